/*
 * Clears the selected state of both the start and end drop-down buttons whenever the choice popup
 * closes, whichever button opened it.
 */
package com.tencent.ixladex.route.ui;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final RouteSearchInputBox inputBox;

    PopupDismissListener(RouteSearchInputBox inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void onDismiss() {
        inputBox.fromButton.setSelected(false);
        inputBox.toButton.setSelected(false);
    }

}
