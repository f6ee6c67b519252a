/*
 * Opens the phone dialer with a number taken from the given TextView after closing the detail
 * activity's popup. Only the first five characters of the trimmed text are used, so "12345 (24h)"
 * dials "tel:12345".
 */
package com.tencent.obd.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

class DialPhoneClickListener implements View.OnClickListener {
    final ObdFaultCodeDetailActivity activity;
    final TextView phoneView;

    DialPhoneClickListener(ObdFaultCodeDetailActivity activity, TextView phoneView)
    {
        this.activity = activity;
        this.phoneView = phoneView;
    }

    public void onClick(View v) {
        activity.dismissPopup();
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + this.phoneView.getText().toString().trim().substring(0, 5)));
        activity.startActivity(intent);
    }
}
