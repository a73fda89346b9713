/*
 * Shows a single-instance login dialog. show stores the context, width, page type and callback,
 * builds and displays the Dialog, then setupViews binds the login panel inside the inflated
 * layout. The page type "login_ui" or "switch_account_ui" chooses the title and whether the
 * forgot-password and register links act. Clicks go through onClick, where the login button hides
 * the keyboard, shows a loading dialog and hands the entered credentials to LoginService with a
 * result callback that holds this dialog. release clears the handler and the singleton, so the
 * next getInstance builds a fresh object.
 */
package com.fentenix.login.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fentenix.account.auth.login.LoginNavigator;
import com.fentenix.account.auth.login.core.LoginService;
import com.fentenix.interfaces.authentactor.LoginBean;
import com.fentenix.interfaces.bean.RegisterBean;
import com.fentenix.interfaces.callback.IAuthCallback;
import com.fentenix.ui.resource.ResourceHelper;
import com.fentenix.ui.widget.IPayLoadingDialog;
import com.fentenix.utils.EventTracker;

public class LoginDialog extends BaseAuthDialog implements View.OnClickListener{

	static final String TAG = "h";

    EditText accountInput, passwordInput;

    TextView loginButton;
    private TextView registerAccountView;


    private RegisterBean registerBean = new RegisterBean();
    private LoginBean loginBean = new LoginBean();

    /**
     * Private, so instances come only from getInstance.
     */
    private LoginDialog() {
    }


	private static LoginDialog instance = null;

	/**
	 * Synchronized so concurrent first calls cannot create two instances; the instance lives until
	 * release sets it back to null.
	 */
	public synchronized static LoginDialog getInstance(){ 
		if(instance == null)
			instance = new LoginDialog();
		return instance;
	}



    private void showDialog() {
            // Builds a new Dialog and a new rootView on each call, so setupViews must run after
            // this to bind the fresh views.
            dialog = new Dialog(context, ResourceHelper.getStyleId(context, "custom_dialog"));
            rootView = LayoutInflater.from(context).inflate(
                    ResourceHelper.getLayoutId(context, "ipay_ui_login_layout"), null);
            // Back press and outside touches do not close it, so the user closes it through the
            // close icon handled in onClick.
            dialog.setCancelable(false);
            dialog.setContentView(rootView);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width comes from the caller of show, and the content behind the dialog is dimmed
            // to half.
            lp.width = dialogWidth;
            lp.dimAmount = 0.5f;
            window.setAttributes(lp);
            dialog.show();

    }


    /**
     * Reads both fields at submit time. The type "LP" and forToken 0 are fixed on this path, and
     * the result goes to a LoginResultCallback that holds this dialog.
     */
    private void submitLogin() {
            loginBean.setName(accountInput.getText().toString());
            loginBean.setPwd(passwordInput.getText().toString());
            loginBean.setType("LP");
            loginBean.setForToken(0);
            LoginService.getInstance().login(loginBean, new LoginResultCallback(this));
    }


    @Override
    public void setupViews() {
        //return if rootView is null.
        if (rootView == null) {
            return;
        }

        // show the login layout, hide the others.
        rootView.findViewById(ResourceHelper.getId(context, "rl_login_layout"))
                .setVisibility(View.VISIBLE);
        rootView.findViewById(ResourceHelper.getId(context, "rl_register_layout"))
                .setVisibility(View.GONE);
        rootView.findViewById(ResourceHelper.getId(context, "rl_set_password_layout"))
                .setVisibility(View.GONE);
        rootView.findViewById(ResourceHelper.getId(context, "rl_modify_password_layout"))
                .setVisibility(View.GONE);
        rootView.findViewById(
                ResourceHelper.getId(context, "rl_retrieve_password_layout"))
                .setVisibility(View.GONE);
        rootView.findViewById(
                ResourceHelper.getId(context, "rl_set_new_password_layout"))
                .setVisibility(View.GONE);
        rootView.findViewById(
                ResourceHelper.getId(context, "rl_set_password_modify_layout")).setVisibility(
                View.GONE);

        //close button
        View closeButton = rootView.findViewById(ResourceHelper.getId(
                context, "iv_login_ui_close"));
        closeButton.setOnClickListener(this);


        TextView titleView = (TextView) rootView.findViewById(ResourceHelper.getId(context,
                "tv_login_ui_title"));
        // Any other page type leaves the title text as the layout defines it.
        if (pageType.equals("login_ui")) {
            titleView.setText(context.getString(ResourceHelper.getStringId(context,
                    "ipay_ui_login")));
        }else if(pageType.equals("switch_account_ui")){
            titleView.setText(context.getString(ResourceHelper.getStringId(context,
                    "ipay_person_center_change_account")));
        }

        //input account
        accountInput = (EditText) rootView.findViewById(ResourceHelper.getId(context,
                "et_login_ui_input_account"));
        accountInput.setHint(context.getString(ResourceHelper.getStringId(context,
                "ipay_ui_login_input_account")));

        // Both fields cap input at 24 characters, while the login button check below needs at
        // least 4 and 6.
        accountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});

        // Puts the cursor in the account field and opens the keyboard after the base class's 200
        // ms delay.
        this.focusInput(accountInput);

        //input password
        passwordInput = (EditText) rootView.findViewById(ResourceHelper.getId(context,
                "et_login_ui_input_password"));
        passwordInput.setHint(context.getString(ResourceHelper.getStringId(context,
                "ipay_ui_login_input_pwd")));

        passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());



        //login button
        loginButton = (TextView) rootView.findViewById(ResourceHelper.getId(context, "tv_login_ui_click_btn"));

        // These are the field texts right after binding; for example, an empty account has length
        // 0 < 4, so the button starts disabled.
        String accountInputStr = accountInput.getText().toString();
        String passwordInputStr = passwordInput.getText().toString();

        // Enabled only when the account has at least 4 characters and the password at least 6:
        // "user1" with "abc123" passes, while "abc" with any password fails.
        if (!TextUtils.isEmpty(accountInputStr)
                && accountInputStr.length() >= 4
                && !TextUtils.isEmpty(passwordInputStr)
                && passwordInputStr.length() >= 6) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }

        loginButton.setOnClickListener(this);

        //find password button/forget password button
        View findPasswordButton = rootView.findViewById(ResourceHelper.getId(
                context, "tv_login_ui_forgot_password"));
        // On the switch-account page the link is hidden and disabled and gets no listener, so
        // onClick's forgot-password branch is reached only from the login page.
        if (pageType.equals("login_ui")) {
            findPasswordButton.setOnClickListener(this);
        }else if (pageType.equals("switch_account_ui")) {
            findPasswordButton.setVisibility(View.GONE);
            findPasswordButton.setEnabled(false);
        }

        //register button
        registerAccountView = (TextView) rootView.findViewById(ResourceHelper.getId(context,
                "tv_login_ui_register_account"));
        if (pageType.equals("login_ui")) {
            registerAccountView.setText(context.getString(ResourceHelper.getStringId(context,
                    "ipay_ui_login_regist_account")));
            registerAccountView.setOnClickListener(this);
        }else if(pageType.equals("switch_account_ui")){
            registerAccountView.setVisibility(View.GONE);
            registerAccountView.setEnabled(false);
        }

        // 设置账号与密码输入框的监听
        accountInput.addTextChangedListener(new AccountTextWatcher(this));
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));



    }

	/**
	 * Entry point with a required order: showDialog needs context and dialogWidth, and setupViews
	 * needs the rootView that showDialog inflates.
	 */
	public void show(Context context, int dialogWidth, String pageType,
			IAuthCallback callback) {
		this.context = context;
		this.dialogWidth = dialogWidth;
		this.callback = callback;
        this.pageType = pageType;

        showDialog();
        setupViews();
	}


    /**
     * 释放时把单例 instance 置空
     */
    @Override
    public void release() {
        // Clearing instance after the base release means the next getInstance call creates a new
        // dialog object.
        super.release();
        instance = null;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public IAuthCallback getCallback() {
        return callback;
    }

    public View getRootView() {
        return rootView;
    }

    public RegisterBean getRegisterBean() {
        return registerBean;
    }


    @Override
    public void onClick(View view) {
        // IDs are looked up by name through ResourceHelper on each click and compared in turn; a
        // view that matches none of them does nothing.
        if (view.getId() == ResourceHelper.getId(context,
                "iv_login_ui_close")) {
            dismissDialog(dialog);
            return;
        }


        if (view.getId() == ResourceHelper.getId(context,
                "tv_login_ui_forgot_password")) {
            LoginNavigator.openForgotPassword(context);
            EventTracker.track("login_click_forgetpw");//找回密码点击
            return;
        }

        if (view.getId() == ResourceHelper.getId(
                context, "tv_login_ui_click_btn")) {
            // These casts require the context passed to show to be an Activity.
            hideSoftInput((Activity) context, accountInput);
            hideSoftInput((Activity) context, passwordInput);

            // The loading dialog appears before the request is sent, and this login dialog stays
            // open.
            IPayLoadingDialog.showDialog((Activity) context, context.getString(ResourceHelper.getStringId(context, "ipay_ui_logining")));

            submitLogin();
            return;
        }

        if (view.getId() == ResourceHelper.getId(context,
                "tv_login_ui_register_account")) {
            LoginNavigator.openRegister(context);
            EventTracker.track("login_click_register");//注册点击
            return;
        }

    }


}
