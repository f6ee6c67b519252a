/*
 * Handles a choice in the phone-number popup: it closes the popup, passes the number at the chosen
 * position to the window's listener if one is set, and clears the red dot on that row's image when
 * the window shows dots.
 */
package com.tencent.ixladex.oilprices.view;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.ixladex.sns.view.RedDotManager;

class PhoneNumsItemClickListener implements AdapterView.OnItemClickListener {
    final ShowMulPhoneNumsWindow window;

    PhoneNumsItemClickListener(ShowMulPhoneNumsWindow showMulPhoneNumsWindow) {
        this.window = showMulPhoneNumsWindow;
    }

    public void onItemClick(AdapterView<?> parent, View views, int pos, long id) {
        this.window.dismissPopupWindow();
        if (this.window.listener != null) {
            // phoneNumbers and itemImages are both read at pos, so each must stay aligned with the
            // popup's rows.
            this.window.listener.onClick(this.window.phoneNumbers.get(pos));
        }
        if (this.window.showRedDot) {
            new RedDotManager().removeRedDot(this.window.itemImages.get(pos), "IS_V1_1_RED_DOT_LEADER");
        }
    }
}
