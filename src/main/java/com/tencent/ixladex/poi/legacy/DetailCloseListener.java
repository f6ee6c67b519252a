/*
 * Click listener holding one AnnoDetail and calling its release() on every click of the view it is
 * attached to.
 */
package com.tencent.ixladex.poi.legacy;

import android.view.View;

class DetailCloseListener implements android.view.View.OnClickListener {
	final AnnoDetail detail ;
	DetailCloseListener(AnnoDetail detail) {
		this.detail = detail ;
	}

	@Override
	public void onClick(View v) {
		detail.release();
	}
}
