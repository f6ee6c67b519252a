package com.tencent.ixladex.sns.activity;

import android.webkit.JavascriptInterface;

public class NavSummaryPKActivity$WebAppInterface {
    final NavSummaryPKActivity activity;
    
    public NavSummaryPKActivity$WebAppInterface(NavSummaryPKActivity activity)
    {
      this.activity = activity;
    }
    
    @JavascriptInterface
    public void initShareText(String pkTitle, String pkDesc)
    {
        // Called from JavaScript off the main thread, so the update is posted to the activity's
        // handler.
        this.activity.handler.post(new NavSummaryPKActivity$WebAppInterface$SetTokenRunnable(this, pkTitle, pkDesc));
    }
  }
