/*
 * Click handler bound to one favorite position and its dialog. A click removes that entry from the
 * given MapStateRadioFavorite, then closes the dialog.
 */
package com.tencent.ixladex.radio.state;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

/**
 * 响应收藏删除View点击事件 -- 删除position处的收藏
 * 
 */
class DeletePositionClickListener implements View.OnClickListener {
    DeletePositionClickListener(MapStateRadioFavorite fav,
            int position, Dialog dialog) {
        this.favorite = fav;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Log.d("panzz", "del-position->" + position);
        favorite.removeFavoriteAt(position);
        // Dismissal comes after the removal call, so the dialog stays open if that call throws.
        dialog.dismiss();
    }

    final MapStateRadioFavorite favorite;
    final int position;
    final Dialog dialog;
}
