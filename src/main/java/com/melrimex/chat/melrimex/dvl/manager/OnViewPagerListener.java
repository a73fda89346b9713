package com.melrimex.chat.melrimex.dvl.manager;

/**
 * Paging callbacks: layout finished, a page released in a given direction, and a page selected
 * with a flag for the last one.
 */
public interface OnViewPagerListener {

    /**
     * 初始化完成
     */
    void onInitComplete();

    /**
     * 释放时是否是下一页,和索引（也就是 position）
     *
     * @param isNext   true 是下一页, false 是上一页
     * @param position 索引
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 是否选择了position索引并且是底部
     *
     * @param position 选择索引
     * @param bottom   是否是底部
     */
    void onPageSelected(int position, boolean bottom);
}
