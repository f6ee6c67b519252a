package com.tencent.ixladex.sns.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of the driving summary page inside the activity's web view.
 */
class SummaryWebViewClient extends WebViewClient {

	final NavSummaryOtherActivity activity;

	SummaryWebViewClient(NavSummaryOtherActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
