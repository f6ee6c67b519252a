/*
 * Click handler for the favorite-delete dialog that closes the dialog without changing any
 * favorites. It is the cancel counterpart to DeletePositionClickListener.
 */
package com.tencent.ixladex.radio.state;

import android.app.Dialog;
import android.view.View;

/**
 * 响应收藏删除的View点击事件 -- 关闭dialog
 *
 */
class DismissDialogClickListener implements View.OnClickListener {
    DismissDialogClickListener(MapStateRadioFavorite fav, Dialog dialog) {
        this.favorite = fav;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
    final MapStateRadioFavorite favorite;
    final Dialog dialog;
}
