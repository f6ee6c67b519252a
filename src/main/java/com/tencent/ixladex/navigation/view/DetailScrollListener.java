/*
 * Restores the detail list's scroll position once the view tree has been laid out. On a global
 * layout it sets the shared DetailView.scrolling flag and moves the list so the item at
 * DetailView.selectedIndex sits position pixels below the top. It then unregisters itself from the
 * list's ViewTreeObserver, so each registration runs at most once.
 */
package com.tencent.ixladex.navigation.view;

import android.util.Log;
import android.view.ViewTreeObserver;

/**
 * 详情页加载后的滚动监听器
 */
class DetailScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {

    // 外部类实例的引用
    final DetailView detailView;

    // 选中项距列表顶部的偏移
    final int position;

    /**
     * 构造函数
     * 
     * @param detailView 外部详情页，即DetailView的实例
     * @param position 选中项距列表顶部的偏移
     */
    DetailScrollListener(DetailView detailView, int position) {
        this.detailView = detailView;
        this.position = position;
    }

    /**
     * 详情页已加载，处理滚动到当前位置
     */
    @Override
    public void onGlobalLayout() {
        // 滚动到当前位置
        if (!detailView.scrolling) {

            // The flag is set before scrolling, so another listener on this DetailView skips its
            // scroll for as long as the flag stays true.
            detailView.scrolling = true;

            // 滚动
            try {
                // Any exception from the list is only logged at debug level, so the listener is
                // still removed afterwards.
                detailView.listView.setSelectionFromTop(detailView.selectedIndex, position);
            } catch (Exception e) {
                Log.d("navdebug", Log.getStackTraceString(e));
            }
        }

        // 移除监听器
        detailView.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

}
