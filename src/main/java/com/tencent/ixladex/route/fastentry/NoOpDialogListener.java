/*
 * Dialog listener whose confirm and cancel callbacks both return without doing anything.
 */
package com.tencent.ixladex.route.fastentry;

import com.tencent.ixladex.common.view.ConfirmDialog;

/**
 * 空的对话框事件监听器
 */
class NoOpDialogListener implements ConfirmDialog.IDialogListener {
    final QMapStateSelectPoint state;

    NoOpDialogListener(QMapStateSelectPoint qmapstateselectpoint) {
        state = qmapstateselectpoint;
    }

    @Override
    public void onSure() {

    }

    @Override
    public void onCancel() {
    }
}
