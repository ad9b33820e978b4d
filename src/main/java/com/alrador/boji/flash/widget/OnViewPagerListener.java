package com.alrador.boji.flash.widget;

/**
 * Callbacks a paging view fires when it finishes setting up, releases a page and selects one.
 */
public interface OnViewPagerListener {

    /**
     * 初始化完成
     */
    void onInitComplete();

    /**
     * 释放的时候的回调
     *
     * @param isNext 是否滑到了下一个
     * @param position 当前位置
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中的时候回调
     *
     * @param position 当前位置
     */
    void onPageSelected(int position, boolean isBottom);
}
