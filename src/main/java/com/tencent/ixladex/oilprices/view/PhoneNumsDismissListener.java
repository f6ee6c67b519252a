/*
 * Click handler that closes the phone-number popup of the given window through its
 * dismissPopupWindow.
 */
package com.tencent.ixladex.oilprices.view;

import android.view.View;

class PhoneNumsDismissListener implements View.OnClickListener {
    final ShowMulPhoneNumsWindow window;

    PhoneNumsDismissListener(ShowMulPhoneNumsWindow showMulPhoneNumsWindow) {
        this.window = showMulPhoneNumsWindow;
    }

    public void onClick(View v) {
        this.window.dismissPopupWindow();
    }
}
