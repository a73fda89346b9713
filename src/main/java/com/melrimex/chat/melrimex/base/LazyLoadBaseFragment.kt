/* Written for this project from how its own code uses it: the visibility-tracking base of base.BaseFragment and base.baseMvp.BaseFragment. */
package com.melrimex.chat.melrimex.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View

/**
 * Tells a fragment when it is really in front of the user. It follows ViewPager pages
 * (setUserVisibleHint), show and hide (onHiddenChanged), the host's pause and resume, and pages
 * nested inside a parent page (a child counts as visible only while its parent is).
 *
 * For each created view, onFragmentFirstVisible runs once, the first time the page comes into
 * view. onFragmentResume then runs each time the page comes into view, and onFragmentPause each
 * time it leaves it. The first report comes from onResume, so it always follows onViewCreated
 * (and the subclass's initView).
 */
abstract class LazyLoadBaseFragment : Fragment() {

    /** The view exists: set in onViewCreated, cleared in onDestroyView. */
    private var isViewCreated = false

    /** The visibility last reported to the hooks. */
    private var isSupportVisible = false

    /** No visible report yet for the current view. */
    private var isFirstVisible = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A ViewPager sets the hint before the page's view exists; onResume reports it then.
        if (isViewCreated) {
            dispatchVisibleHint(isVisibleToUser)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        dispatchVisibleHint(!hidden)
    }

    override fun onResume() {
        super.onResume()
        dispatchVisibleHint(true)
    }

    override fun onPause() {
        super.onPause()
        dispatchVisibleHint(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
        isSupportVisible = false
        // A new view gets its own first-visible report.
        isFirstVisible = true
    }

    /**
     * The first time the current view comes into view. Runs before onFragmentResume.
     */
    protected open fun onFragmentFirstVisible() {
    }

    /**
     * Each time the page comes into view.
     */
    protected open fun onFragmentResume() {
    }

    /**
     * Each time the page leaves the user's view: another page, hidden, or the host paused.
     */
    protected open fun onFragmentPause() {
    }

    /**
     * The fragment's view. Throws before onCreateView has returned one or after onDestroyView.
     * (The support library's Fragment has no requireView.)
     */
    fun requireView(): View {
        return view ?: throw IllegalStateException(
            "Fragment $this did not return a View from onCreateView() or this was called before onCreateView()."
        )
    }

    /**
     * Reports a change of visibility once: nothing happens while it stays the same. Becoming
     * visible also needs the view, the resumed state, no hide, the pager's hint and a visible
     * parent.
     */
    private fun dispatchVisibleHint(visible: Boolean) {
        if (visible == isSupportVisible) {
            return
        }
        if (visible && !canBeVisible()) {
            return
        }
        isSupportVisible = visible
        if (visible) {
            if (isFirstVisible) {
                isFirstVisible = false
                onFragmentFirstVisible()
            }
            onFragmentResume()
            dispatchChildVisibleHint(true)
        } else {
            dispatchChildVisibleHint(false)
            onFragmentPause()
        }
    }

    private fun canBeVisible(): Boolean {
        return isViewCreated && isResumed && !isHidden && userVisibleHint && !isParentInvisible()
    }

    private fun isParentInvisible(): Boolean {
        val parent = parentFragment ?: return false
        if (parent is LazyLoadBaseFragment) {
            return !parent.isSupportVisible
        }
        return parent.isHidden || !parent.userVisibleHint
    }

    /**
     * Passes the change on to the child pages that would be visible themselves, since the
     * framework does not tell a child that its parent was hidden or shown.
     */
    private fun dispatchChildVisibleHint(visible: Boolean) {
        if (!isAdded) {
            return
        }
        for (child in childFragmentManager.fragments) {
            if (child is LazyLoadBaseFragment && !child.isHidden && child.userVisibleHint) {
                child.dispatchVisibleHint(visible)
            }
        }
    }
}
