/*
 * Acts as a view in the simple MVP contract, backed by the fragment_dynamic layout and a
 * SimplePresenter it creates around itself. Its loading, failure, init, click and lazy-load hooks
 * all have empty bodies, so none of these callbacks changes the screen.
 */
package com.melrimex.chat.melrimex.Dynamic

import android.os.Bundle
import android.view.View

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseFragment
import com.melrimex.chat.melrimex.databinding.FragmentDynamicBinding
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimpleContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimplePresenter

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class DynamicFragment : BaseFragment<SimplePresenter,FragmentDynamicBinding>(), SimpleContract.View{
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showFailMessge(msg: String) {
    }

    /**
     * Passes this fragment as the view, so the presenter can call back into the
     * SimpleContract.View methods above.
     */
    override fun createPresenter(): SimplePresenter {
        return SimplePresenter(this)
    }

    /**
     * Supplies the layout resource id that BaseFragment asks for.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_dynamic
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun onClick(v: View?) {
    }

    override fun lazyLoad() {
    }

    companion object {
        /**
         * Attaches an empty arguments Bundle to a new instance before returning it.
         */
        fun getInstance(title: String): DynamicFragment {
            val fragment = DynamicFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }


    }
}
