package com.tencent.ixladex.sns.activity;

import android.webkit.JavascriptInterface;

/**
 * Bridge object behind "detail", "gas" and "safe".
 */
public class NavConclusionActivity$WebAppInterface {
	final NavConclusionActivity activity;

	public NavConclusionActivity$WebAppInterface(NavConclusionActivity activity) {
		this.activity = activity;
	}

	/**
	 * Bridge calls arrive off the main thread. Each method posts to the activity handler, so the
	 * UI work runs on the handler's thread.
	 */
	@SuppressWarnings("unused")
	@JavascriptInterface
	public void clickOnDetail() {
		activity.handler.post(new ConclusionRunnable(this));
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void clickOnGas(final String gasStr) {
		activity.handler.post(new GoToGasRunnable(this, gasStr));
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void clickOnSafe(final String safeStr) {
		activity.handler.post(new GoToSafeRunnable(this, safeStr));
	}
}
