/* Stand-in for the FlycoTabLayout library (not served by any registry): only the members this app
   calls. A horizontal strip with one clickable tab (a FrameLayout holding a title TextView) per
   page of a support ViewPager: a tab click selects its page, paging moves the selected tab. */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Unlike FlycoTabLayout, this reads no XML attributes. Tabs share the width equally, titles are
 * 14sp in fixed dark or light grey and bold when selected, and no indicator is drawn. A click on
 * the selected tab only reports a reselect.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private static final int SELECTED_COLOR = 0xFF222222;
    private static final int UNSELECTED_COLOR = 0xFF888888;

    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private int currentTab;
    private OnTabSelectListener listener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Nothing is checked here. FlycoTabLayout throws IllegalStateException for a missing pager or
     * adapter, empty titles, or a title count that differs from the page count.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        this.viewPager = vp;
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateTabSelection();
                scrollToCurrentTab();
            }
        });
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            addTab(i, titles[i]);
        }
        currentTab = vp.getCurrentItem();
        updateTabSelection();
    }

    private void addTab(final int position, String title) {
        FrameLayout tab = new FrameLayout(getContext());
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = Math.round(10 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, 0, padding, 0);
        tab.addView(titleView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab != position) {
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            }
        });
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    private void updateTabSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView title = getTitleView(i);
            boolean selected = i == currentTab;
            title.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            title.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    public void setCurrentTab(int currentTab) {
        setCurrentTab(currentTab, true);
    }

    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        this.currentTab = currentTab;
        updateTabSelection();
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab, smoothScroll);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** The title TextView of a tab; its parent is the clickable tab view. */
    public TextView getTitleView(int tab) {
        FrameLayout tabView = (FrameLayout) tabsContainer.getChildAt(tab);
        return (TextView) tabView.getChildAt(0);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
