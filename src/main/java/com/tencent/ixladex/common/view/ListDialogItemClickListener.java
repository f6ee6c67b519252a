/*
 * Wraps an item click listener so the owning list dialog closes before the wrapped listener
 * receives the same parent, view, position and id.
 */
package com.tencent.ixladex.common.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 显示列表对话框中选中项的监听器包装类。
 * 处理用户选中后，关闭对话框。 
 */
class ListDialogItemClickListener implements AdapterView.OnItemClickListener {
    final ListDialog dialog;
    final AdapterView.OnItemClickListener listener;
    
    ListDialogItemClickListener(ListDialog dialog, AdapterView.OnItemClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
            View view, int position, long id) {
        // Dismissing first means the wrapped listener always runs with the dialog already closed.
        dialog.dismiss();
        listener.onItemClick(parent, view, position, id);
    }
}
