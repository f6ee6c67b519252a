/*
 * Copies the share text from a web-interface call into the PK summary activity. It keeps both the
 * raw strings and URL-decoded copies, which serve as the default share title and description.
 */
package com.tencent.ixladex.sns.activity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class InitShareTextRunnable implements Runnable {
	final NavSummaryPKActivity.WebAppInterface webAppInterface;
	final String pkTitle;

	InitShareTextRunnable(NavSummaryPKActivity.WebAppInterface webAppInterface, String pkTitle, String pkDesc) {
		this.webAppInterface = webAppInterface;
		this.pkTitle = pkTitle;
		this.pkDesc = pkDesc;
	}

	final String pkDesc;

	/**
	 * The arguments are stored as the activity's pkTitle and pkDesc. The URL-decoded copies
	 * go to defaultTitle and defaultDesc.
	 */
	public void run() {
		this.webAppInterface.activity.pkTitle = this.pkTitle;
		this.webAppInterface.activity.pkDesc = this.pkDesc;
		// Both decodes share one try. If the title fails to decode, the description is not decoded
		// either and both defaults keep their earlier values. A null argument or a malformed
		// escape such as '%zz' throws, and the exception is caught and printed here.
		try {
			this.webAppInterface.activity.defaultTitle = URLDecoder.decode(this.webAppInterface.activity.pkTitle, "UTF-8");
			this.webAppInterface.activity.defaultDesc = URLDecoder.decode(this.webAppInterface.activity.pkDesc, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException | NullPointerException e) {
			e.printStackTrace();
		}
	}
}
