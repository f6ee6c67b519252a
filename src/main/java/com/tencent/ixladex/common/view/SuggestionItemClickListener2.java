/*
 * Handles a click on a suggestion cell. It reads the list item stored in the cell's tag. When both
 * the item name and the grid's select listener are set, it hides the soft keyboard and passes the
 * name, city, uid and point to that listener.
 */
package com.tencent.ixladex.common.view;

import android.view.View;

/**
 * 监听器，用于监听用户点击联想词选项的事件。
 */
class SuggestionItemClickListener2 implements View.OnClickListener {
    final SuggestionGridPopulator populator;

    /**
     * 初始化监听器。
     * @param populator 填充器，用于访问所属的网格视图。
     */
    SuggestionItemClickListener2(SuggestionGridPopulator populator) {
        this.populator = populator;
    }

    /**
     * 将选中的联想词通知给选择监听器。
     * @param view 视图，用于获得视图中设置的联想词列表项标签。
     * @see android.view.View.OnClickListener#onClick(View)
     */
    @Override
    public void onClick(View view) {
        SuggestionGridView.ListItem listItem = (SuggestionGridView.ListItem)view.getTag();
        // A cell with no tag, an item with a null name, or a grid with no select listener makes
        // the click do nothing.
        if (listItem != null && listItem.name != null
                && populator.gridView.selectListener != null) {
            populator.gridView.selectListener.hideSoft();//关闭手机键盘。
            populator.gridView.selectListener.onSelected(listItem.name, listItem.city, listItem.uid, listItem.point);
        }
    }
}
