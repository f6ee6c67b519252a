/*
 * Wraps an item click listener so the owning popup list closes before the wrapped listener
 * receives the same parent, view, position and id.
 */
package com.tencent.ixladex.common.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 弹出列表中选中项的监听器包装类。
 * 处理用户选中后，关闭弹出列表。 
 */
class PopupListItemClickListener implements AdapterView.OnItemClickListener {
    final PopupList popupList;
    final AdapterView.OnItemClickListener listener;
    
    PopupListItemClickListener(PopupList popupList, AdapterView.OnItemClickListener listener) {
        this.popupList = popupList;
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
            View view, int position, long id) {
        // Dismissing first means the wrapped listener always runs with the popup already closed.
        popupList.dismiss();
        listener.onItemClick(parent, view, position, id);
    }
}
