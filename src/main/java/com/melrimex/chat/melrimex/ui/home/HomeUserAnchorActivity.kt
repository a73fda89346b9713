/*
 * Hosts HomeAnchorFragment inside the content_view container and makes itself the view of a
 * SimplePresenter. Its loading, failure, click and request callbacks do nothing.
 */
package com.melrimex.chat.melrimex.ui.home

import android.os.Bundle

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityHomeUserAnchorBinding
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimpleContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimplePresenter

import android.view.View

class HomeUserAnchorActivity : BaseActivity<SimplePresenter,ActivityHomeUserAnchorBinding>(),SimpleContract.View {
    override fun doRequest() {
    }

    override fun layoutId(): Int {
        setLiaghtSatusTextBarAndFullScreen(false);
        return R.layout.activity_home_user_anchor
    }

     override fun initView(savedInstanceState: Bundle?) {
         val fm = supportFragmentManager
         val transaction = fm.beginTransaction()
         // The same string is passed to the factory and used as the transaction tag, so
         // findFragmentByTag can find the fragment under that name.
         val fragment = HomeAnchorFragment.getInstance("homeAnchorFragment")
         transaction.add(R.id.content_view, fragment, "homeAnchorFragment")
         transaction.commit()
     }

    override fun onClick(v: View?) {
    }



    /**
     * The presenter receives this activity as its contract view.
     */
    override fun createPresenter(): SimplePresenter {
        return SimplePresenter(this)
    }

    override fun showFailMessge(msg: String) {

    }

    override fun hideLoading() {

    }

    override fun showLoading() {

    }
}
