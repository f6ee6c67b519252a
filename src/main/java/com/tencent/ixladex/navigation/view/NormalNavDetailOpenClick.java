/*
 * Click handler that sends DETAIL_OPEN through doCallback before calling openDetail on the same
 * NormalNavView.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

class NormalNavDetailOpenClick implements View.OnClickListener{
	final NormalNavView navView;
	NormalNavDetailOpenClick(NormalNavView norView) {
		this.navView = norView;
	}

	@Override
	public void onClick(View v) {
		navView.doCallback(NavigationView.ViewClick.DETAIL_OPEN);
		navView.openDetail();
	}
	
}
