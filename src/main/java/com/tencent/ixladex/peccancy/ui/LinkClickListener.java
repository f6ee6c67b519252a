/*
 * Opens a fixed partner web page in the browser when the left or right link view of a
 * PartnerLinkView is clicked.
 */
package com.tencent.ixladex.peccancy.ui;

import android.view.View;

import com.tencent.ixladex.util.SystemUtil;

class LinkClickListener implements View.OnClickListener {

	final PartnerLinkView partnerLinkView;

	LinkClickListener(final PartnerLinkView partnerLinkView) {
		this.partnerLinkView = partnerLinkView;
	}

	@Override
	public void onClick(final View v) {
		// Views are compared by identity, so any other view using this listener does nothing.
		if (v == partnerLinkView.leftLink) {
			SystemUtil.openBrowser(partnerLinkView.activity, "http://m.cx580.com/index.htm");
		} else if (v == partnerLinkView.rightLink) {
			SystemUtil.openBrowser(partnerLinkView.activity, "http://u.shequan.com/iB");
		}
	}
}
