package com.tencent.ixladex.sns.activity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class SetTokenRunnable implements Runnable {
	final NavSummaryPKActivity.WebAppInterface webAppInterface;
	final String token;

	SetTokenRunnable(NavSummaryPKActivity.WebAppInterface webAppInterface, String token, String refreshToken) {
		this.webAppInterface = webAppInterface;
		this.token = token;
		this.refreshToken = refreshToken;
	}

	final String refreshToken;

	/**
	 * The token argument becomes pkTitle and refreshToken becomes pkDesc. The URL-decoded copies
	 * go to defaultTitle and defaultDesc.
	 */
	public void run() {
		this.webAppInterface.activity.pkTitle = this.token;
		this.webAppInterface.activity.pkDesc = this.refreshToken;
		try {
			// If decoding throws, defaultTitle may already be updated while defaultDesc keeps its
			// earlier value.
			this.webAppInterface.activity.defaultTitle = URLDecoder.decode(this.webAppInterface.activity.pkTitle, "UTF-8");
			this.webAppInterface.activity.defaultDesc = URLDecoder.decode(this.webAppInterface.activity.pkDesc, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException | NullPointerException e) {
			e.printStackTrace();
		}
	}
}
