/*
 * Shows a help screen with two collapsible panels, a grid of device models and a list of setting
 * shortcuts. initView wires the toolbar, the checkbox toggles, a long-press copy action and the
 * model grid. Tapping a model opens SettingDetailActivity with that model's name. Each onResume
 * re-reads new_setting.json through getlistFromAssert. The first result builds the list adapter
 * and its click handler, and later results replace its data. A tapped list entry's itemtype picks
 * which PermissionUtils settings screen to open.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.GridLayoutManager
import android.text.ClipboardManager
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityHelpAndAdviceBinding
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.Notified_item_bean
import com.melrimex.chat.melrimex.mvp.model.bean.TableBean
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.ui.adapter.Help_andAdviceAdapter
import com.melrimex.chat.melrimex.ui.adapter.SetTableAdapter
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimpleContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimplePresenter
import com.melrimex.chat.melrimex.utils.FileUtils
import com.melrimex.chat.melrimex.utils.GridSpacingItemDecoration
import com.melrimex.chat.melrimex.utils.PermissionUtils
import com.melrimex.chat.melrimex.view.MyRecyLview

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe

import kotlinx.android.synthetic.main.activity_help_and_advice.*

class HelpAndAdviceActivity : BaseActivity<SimplePresenter, ActivityHelpAndAdviceBinding>(), SimpleContract.View {

    // Created on the first non-empty load in doinfalterlist; it stays null until then, and its
    // being non-null marks the list as already set up.
    var help_andAdviceAdapter: Help_andAdviceAdapter? = null
    // The status-bar call runs before the layout id is handed back to the base activity.
    override fun layoutId(): Int {
        setLiaghtSatusTextBarAndFullScreen(false)
        return R.layout.activity_help_and_advice
    }

    override fun createPresenter(): SimplePresenter {
        return SimplePresenter(this)
    }


    // Holds the five model entries built in initView, which SetTableAdapter shows; the click
    // handler keeps at most one entry selected.
    private var mDatas: ArrayList<TableBean>? = null
    private var mTableAdapter: SetTableAdapter? = null
    // Lazy so it is created only when initView first uses it, with four columns per row.
    private val mGridLM: GridLayoutManager by lazy {
        GridLayoutManager(this@HelpAndAdviceActivity, 4)
    }

    //保存下json解析出来的数据
    var noList: ArrayList<Notified_item_bean>? = null

    //布局管理器
    private var gridLayoutManager = GridLayoutManager(this, 1)

    override fun initView(savedInstanceState: Bundle?) {

        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setHomeButtonEnabled(true)
        }

        if (supportActionBar != null) {
            supportActionBar!!.setTitle("  帮助与反馈")
        }
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // The notification-settings panel starts visible, which fits a no_notifaCheck that starts
        // checked.
        val setting_for_phone_notification = findViewById<View>(R.id.setting_for_phone_notification)
        setting_for_phone_notification.visibility = View.VISIBLE

        // Checking shows the notification panel and refreshes the model grid so it redraws once
        // visible; unchecking collapses it with GONE so it takes no space.
        val no_notifaCheck = findViewById<CheckBox>(R.id.no_notifaCheck)
        no_notifaCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                val setting_for_phone_notification =
                    findViewById<View>(R.id.setting_for_phone_notification)
                setting_for_phone_notification.visibility = View.VISIBLE

                mTableAdapter?.notifyDataSetChanged()
            }
            if (!isChecked) {
                val setting_for_phone_notification =
                    findViewById<View>(R.id.setting_for_phone_notification)
                setting_for_phone_notification.visibility = View.GONE
            }
        }

        // Same show/hide toggle for the customer-service panel, with no grid refresh.
        val customer_service_CheckBox = findViewById<CheckBox>(R.id.customer_service_CheckBox)
        customer_service_CheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                val setting_for_phone_notification = findViewById<View>(R.id.custom_server)
                setting_for_phone_notification.visibility = View.VISIBLE
            }
            if (!isChecked) {
                val setting_for_phone_notification = findViewById<View>(R.id.custom_server)
                setting_for_phone_notification.visibility = View.GONE
            }
        }

        val btSubmit = findViewById<AppCompatButton>(R.id.btSubmit)
        btSubmit.setOnClickListener { startActivity(this, FeedBackActivity::class.java) }


        val weixinnumber = findViewById<TextView>(R.id.weixinnumber)
        // Long-pressing the text copies it to the clipboard with surrounding whitespace trimmed,
        // then shows a toast.
        weixinnumber.setOnLongClickListener {
            val cmb =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val weixinnumber = findViewById<TextView>(R.id.weixinnumber)
            val text = weixinnumber.text
            cmb.text = text.trim()
            showToast(this, "已复制，可前往微信搜索公众号")
            // Returning false leaves the long-press unconsumed, so the view's own long-press
            // handling can still run.
            false
        }

        mDatas = ArrayList()
        mDatas?.add(TableBean(getString(R.string.phone_name_huawei), false))
        mDatas?.add(TableBean(getString(R.string.phone_name_meizu), false))
        mDatas?.add(TableBean(getString(R.string.phone_name_xiaomi), false))
        mDatas?.add(TableBean(getString(R.string.phone_name_vivo), false))
        mDatas?.add(TableBean(getString(R.string.phone_name_oppo), false))

        rvTable.setLayoutManager(mGridLM)
        rvTable.addItemDecoration(GridSpacingItemDecoration(4, 10, false))
        mTableAdapter = SetTableAdapter(R.layout.item_table, mDatas!!)
        rvTable.adapter = mTableAdapter
        // Makes the tapped model the only selected one. For example, tapping position 2 sets the
        // third entry to true and the other four to false, then redraws the grid so the highlight
        // moves.
        mTableAdapter?.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                for (social in mDatas!!) {
                    // Entries are matched with ==, so the check uses TableBean's equals.
                    if (mDatas!![position] == social) {
                        mDatas!![position].selected = true
                    } else {
                        social.selected = false
                    }
                }
                //刷新列表
                mTableAdapter?.notifyDataSetChanged()

                // Reuses the intent that launched this activity, so any extras it already carries
                // are sent along with table_name.
                intent.setClass(this@HelpAndAdviceActivity, SettingDetailActivity::class.java)
                //将选中的机型名称传给设置详情页
                intent.putExtra("table_name", mDatas!![position].name)
                startActivity(intent)

            }
        mTableAdapter?.notifyDataSetChanged()

    }

    override fun onResume() {
        super.onResume()
        //从assert中获取数据
        val listRecyView = findViewById<MyRecyLview>(R.id.listRecyView)
        // Runs on every resume, so the list is reloaded each time the user comes back, for example
        // from a settings screen.
        inflater(listRecyView)
    }


    // The Disposable returned by subscribe is not kept, which the lint suppression allows. The
    // error callback is empty, so a failed load leaves the list as it was.
    @SuppressLint("CheckResult")
    private fun inflater(listRecyView: MyRecyLview) {
        getlistFromAssert("new_setting.json")
            .compose(SchedulerUtil.ioToMain())
            .subscribe({ nolist ->
                this.noList = nolist
                //这里加载新的数据结构
                doinfalterlist(nolist)

            }, { })
    }


    // Setup runs only once. Later loads just swap the data, so the item decoration and click
    // listener are not added again on each resume.
    private fun doinfalterlist(totalList: ArrayList<Notified_item_bean>) {
        if (help_andAdviceAdapter == null) {
            listRecyView.setLayoutManager(gridLayoutManager)
            listRecyView.addItemDecoration(GridSpacingItemDecoration(1, 0, true))
            //显示布局
            help_andAdviceAdapter = Help_andAdviceAdapter(
                R.layout.help_and_advice_item,
                totalList
            )
            // 加入动画
            help_andAdviceAdapter?.openLoadAnimation(1)
            // openLoadAnimation(1) is called just before the adapter is attached to the list.
            listRecyView.setAdapter(help_andAdviceAdapter)

            //设置item
            setAdateritem()

        } else {
            // Replaces the adapter's data with the freshly parsed list.
            help_andAdviceAdapter?.replaceData(totalList)

        }


    }

    /***
     * 设置item
     */
    private fun setAdateritem() {

        // Child-view clicks are handled by list position, and the whole item's type decides the
        // action, so the id of the clicked child is not used to branch.
        help_andAdviceAdapter?.onItemChildClickListener =
            MyBaseQuickAdaptetr.OnItemChildClickListener { adaptetr, view, position ->
                val view_id = view.id

                // Looks up noList rather than the adapter. It holds the same list, because
                // inflater stores it before calling doinfalterlist.
                val notification_item_bean: Notified_item_bean? = noList?.get(position)

                // itemtype is parsed from a string, so a non-numeric value throws here. A missing
                // bean or missing itemtype gives null, which matches no branch.
                val item_type: Int? = notification_item_bean?.itemtype?.toInt()

                // Only types 1 to 4 open a screen; any other value does nothing.
                when (item_type) {

                    //应用设置
                    1 -> {
                        PermissionUtils.goToAppSetting(this@HelpAndAdviceActivity)
                    }
                    //悬浮窗
                    2 -> {
                        PermissionUtils.goToCheckFloatSetting(this@HelpAndAdviceActivity)
                    }
                    //去应用详情
                    3 -> {
                        PermissionUtils.getAppDetailSettingIntent(this@HelpAndAdviceActivity)
                    }
                    //自启动管理
                    4 -> {
                        PermissionUtils.selfStartManagerSettingIntent(this@HelpAndAdviceActivity)
                    }


                }


            }


    }

    // Returns a cold Observable, so the file is read and parsed again for each subscriber.
    fun getlistFromAssert(string: String): Observable<ArrayList<Notified_item_bean>> {
        val observable = Observable.create(ObservableOnSubscribe<ArrayList<Notified_item_bean>> { emitter ->
            try {
                val data = FileUtils.getJson(string, this@HelpAndAdviceActivity)

                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // Notified_item_bean objects instead of generic maps.
                val listType =
                    object : TypeToken<ArrayList<Notified_item_bean>>() {

                    }.type

                // If parsing yields null, the size access below throws, and the catch reports it
                // through onError.
                val datalist = Gson().fromJson<ArrayList<Notified_item_bean>>(data, listType)
                val size = datalist.size
                // An empty array emits nothing and only completes, so the subscriber's callback
                // never runs and no adapter is created.
                if (size > 0) {
                    emitter.onNext(datalist)
                }
                emitter.onComplete()
            } catch (e: Exception) {
                e.printStackTrace()
                // The exception is printed and also passed downstream, where inflater's empty
                // error callback receives it.
                emitter.onError(e)
            }
        })

        return observable
    }

    // Loading indicators are passed to the base activity's progress methods.
    override fun showLoading() {

        showProgressOnActivty()
    }

    override fun hideLoading() {

        hideProgressOnActivty()
    }

    override fun showFailMessge(msg: String) {

        TODO("not implemented")
    }

    override fun onClick(v: View?) {

        TODO("not implemented")
    }

    override fun doRequest() {


    }
}
