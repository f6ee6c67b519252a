/*
 * Writes each console message from the web view's page to the debug log, together with its line
 * number and source id.
 */
package com.tencent.ixladex.navigation.ui;

import android.webkit.WebChromeClient;

import com.tencent.ixladex.sns.util.Log;

class StreetViewChromeClient extends WebChromeClient {
    final StreeViewActivity activity;

    StreetViewChromeClient(StreeViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        Log.d("panzz", "message--" + message + " -- From line " + lineNumber
                + " of " + sourceID);
    }
}
