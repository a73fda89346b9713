/* Stand-in for the BasePopup library, 2.x API (not served by any registry): only the members this
   app calls. Backed by android.widget.PopupWindow: the content view from onCreateContentView() is
   shown over a full-window mask, centred (or by popupGravity), or below an anchor view; show/dismiss
   animations, back-key and outside-touch handling follow the flags set by the subclass. */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {
    private final Context mContext;
    private final FrameLayout mRoot;
    private final View mMask;
    private final View mContentView;
    private final PopupHost mWindow;

    private int mWidth;
    private int mHeight;
    private int mOffsetX;
    private int mOffsetY;
    private int mPopupGravity = Gravity.NO_GRAVITY;
    private int mBackgroundRes = -1;
    private boolean mBackPressEnable = true;
    private boolean mAllowDismissWhenTouchOutside = true;
    private boolean mFullScreen = true;
    private boolean mFadeEnable = true;
    private boolean mAlignBackground;
    private boolean mDismissing;

    public BasePopupWindow(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BasePopupWindow(Context context, int width, int height) {
        mContext = context;
        mRoot = new FrameLayout(context);
        mMask = new View(context);
        mRoot.addView(mMask, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContentView = onCreateContentView();
        ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
        mWidth = lp != null && width == ViewGroup.LayoutParams.WRAP_CONTENT ? lp.width : width;
        mHeight = lp != null && height == ViewGroup.LayoutParams.WRAP_CONTENT ? lp.height : height;
        mRoot.addView(mContentView, new FrameLayout.LayoutParams(mWidth, mHeight));
        mContentView.setClickable(true); // touches on the content never reach the mask
        mRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && mAllowDismissWhenTouchOutside) {
                    dismiss();
                }
                return true;
            }
        });
        mWindow = new PopupHost(mRoot);
        mWindow.setOnDismissListener(this);
        setBackground(-1);
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public View createPopupById(int layoutId) {
        FrameLayout parent = new FrameLayout(mContext);
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return mContentView == null ? null : (T) mContentView.findViewById(id);
    }

    public Context getContext() {
        return mContext;
    }

    // ---- showing ----

    public void showPopupWindow() {
        show(null);
    }

    public void showPopupWindow(View anchorView) {
        show(anchorView);
    }

    /** Below the view with this id in the popup's activity (centred when there is none). */
    public void showPopupWindow(int anchorViewResid) {
        View decor = findDecorView();
        show(decor == null ? null : decor.findViewById(anchorViewResid));
    }

    private void show(View anchor) {
        if (isShowing()) {
            return;
        }
        View parent = anchor != null ? anchor.getRootView() : findDecorView();
        if (parent == null) {
            return;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(mWidth, mHeight);
        FrameLayout.LayoutParams maskLp = (FrameLayout.LayoutParams) mMask.getLayoutParams();
        maskLp.topMargin = 0;
        if (anchor != null) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            int anchorBottom = location[1] + anchor.getHeight();
            // With an anchor, only the vertical part of popupGravity counts here. TOP places the
            // popup above the anchor and any other value places it below. The popup always starts
            // at the anchor's left edge plus the x offset. The BasePopup library, by contrast,
            // also applies the horizontal gravity relative to the anchor.
            if ((mPopupGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
                lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
                lp.bottomMargin = parent.getHeight() - location[1] + mOffsetY;
            } else {
                lp.gravity = Gravity.TOP | Gravity.LEFT;
                lp.topMargin = anchorBottom + mOffsetY;
            }
            lp.leftMargin = Math.max(0, location[0] + mOffsetX);
            if (mAlignBackground) {
                maskLp.topMargin = anchorBottom;
            }
        } else {
            lp.gravity = mPopupGravity == Gravity.NO_GRAVITY ? Gravity.CENTER : mPopupGravity;
            lp.leftMargin = mOffsetX;
            lp.topMargin = mOffsetY;
        }
        mContentView.setLayoutParams(lp);
        mMask.setLayoutParams(maskLp);
        mWindow.setClippingEnabled(!mFullScreen);
        mDismissing = false;
        mWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        if (mFadeEnable) {
            mMask.startAnimation(getDefaultAlphaAnimation(true));
        }
        Animation show = onCreateShowAnimation();
        if (show != null) {
            mContentView.startAnimation(show);
        }
    }

    private View findDecorView() {
        Context context = mContext;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                android.view.Window window = ((Activity) context).getWindow();
                return window == null ? null : window.getDecorView();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public boolean isShowing() {
        return mWindow.isShowing();
    }

    public void dismiss() {
        if (!isShowing() || mDismissing) {
            return;
        }
        mDismissing = true;
        Animation anim = onCreateDismissAnimation();
        if (anim == null) {
            mWindow.dismissNow();
            return;
        }
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mRoot.post(new Runnable() {
                    @Override
                    public void run() {
                        mWindow.dismissNow();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        if (mFadeEnable) {
            Animation fade = getDefaultAlphaAnimation(false);
            fade.setDuration(anim.getDuration());
            mMask.startAnimation(fade);
        }
        mContentView.startAnimation(anim);
    }

    /** Called once the popup has been removed from the screen. */
    @Override
    public void onDismiss() {
        mDismissing = false;
    }

    /** PopupWindow dismisses itself on the back key; that only goes through when back press is enabled. */
    private final class PopupHost extends PopupWindow {
        PopupHost(View content) {
            super(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            setBackgroundDrawable(new ColorDrawable(0));
            setOutsideTouchable(false);
        }

        @Override
        public void dismiss() {
            if (mBackPressEnable) {
                BasePopupWindow.this.dismiss();
            }
        }

        void dismissNow() {
            super.dismiss();
        }
    }

    // ---- animations ----

    public Animation getDefaultAlphaAnimation() {
        return getDefaultAlphaAnimation(true);
    }

    public Animation getDefaultAlphaAnimation(boolean in) {
        AlphaAnimation animation = new AlphaAnimation(in ? 0f : 1f, in ? 1f : 0f);
        animation.setDuration(300);
        return animation;
    }

    public Animation getScaleAnimation(float fromX, float toX, float fromY, float toY,
                                       int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        ScaleAnimation animation = new ScaleAnimation(fromX, toX, fromY, toY,
                pivotXType, pivotXValue, pivotYType, pivotYValue);
        animation.setDuration(300);
        return animation;
    }

    // ---- settings ----

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public int getOffsetX() {
        return mOffsetX;
    }

    public void setOffsetX(int offsetX) {
        mOffsetX = offsetX;
    }

    public int getOffsetY() {
        return mOffsetY;
    }

    public void setOffsetY(int offsetY) {
        mOffsetY = offsetY;
    }

    public int getPopupGravity() {
        return mPopupGravity;
    }

    public void setPopupGravity(int popupGravity) {
        mPopupGravity = popupGravity;
    }

    /** The mask drawable/colour resource; 0 removes the mask, -1 is the default dim. */
    public int getBackground() {
        return mBackgroundRes;
    }

    public void setBackground(int drawableRes) {
        mBackgroundRes = drawableRes;
        if (drawableRes == -1) {
            mMask.setBackgroundColor(0x99000000);
        } else if (drawableRes == 0) {
            mMask.setBackground(null);
        } else {
            mMask.setBackgroundResource(drawableRes);
        }
    }

    public boolean isBackPressEnable() {
        return mBackPressEnable;
    }

    public void setBackPressEnable(boolean backPressEnable) {
        mBackPressEnable = backPressEnable;
    }

    public boolean isAllowDismissWhenTouchOutside() {
        return mAllowDismissWhenTouchOutside;
    }

    public void setAllowDismissWhenTouchOutside(boolean allow) {
        mAllowDismissWhenTouchOutside = allow;
    }

    public boolean isPopupWindowFullScreen() {
        return mFullScreen;
    }

    public void setPopupWindowFullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
    }

    public boolean isPopupFadeEnable() {
        return mFadeEnable;
    }

    public boolean getPopupFadeEnable() {
        return mFadeEnable;
    }

    public void setPopupFadeEnable(boolean fadeEnable) {
        mFadeEnable = fadeEnable;
    }

    public void setAlignBackground(boolean alignBackground) {
        mAlignBackground = alignBackground;
    }
}
