/*
 * Each click inverts the enabled flag of the ImageView captured at construction, whatever view
 * reported the click; the owning view is stored but not read in this listener.
 */
package com.tencent.ixladex.oilprices.view;

import android.view.View;
import android.widget.ImageView;

class ToggleClickListener implements android.view.View.OnClickListener {
    final SubscribePriceChangeView owner;
    final ImageView switchView;
    ToggleClickListener(SubscribePriceChangeView subscribepricechangeview, ImageView imageview) {
        owner = subscribepricechangeview;
        switchView = imageview;
    
    }

    public void onClick(View view) {
        if (switchView.isEnabled()) {
            switchView.setEnabled(false);
        } else
        if (!switchView.isEnabled()) {
            switchView.setEnabled(true);
        }
    }
}
