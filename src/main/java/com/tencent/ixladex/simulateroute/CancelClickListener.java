/*
 * Closes the input box's favorite dialog on any click, without checking which view was clicked.
 */
package com.tencent.ixladex.simulateroute;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final RouteSearchInputBox inputBox;

    CancelClickListener(RouteSearchInputBox box) {
        this.inputBox = box;
    }

    @Override
    public void onClick(View view) {
        this.inputBox.favoriteDialog.dismiss();
    }
}
