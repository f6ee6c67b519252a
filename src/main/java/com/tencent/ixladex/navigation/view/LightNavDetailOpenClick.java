/*
 * On click, sends DETAIL_OPEN through LightNavView.doCallback and then calls openDetail on that
 * view, in that order.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

class LightNavDetailOpenClick implements View.OnClickListener{

	final LightNavView lightNavView;

	LightNavDetailOpenClick(LightNavView liNavView) {
		this.lightNavView = liNavView;
	}

	@Override
	public void onClick(View v) {
		lightNavView.doCallback(NavigationView.ViewClick.DETAIL_OPEN);
		lightNavView.openDetail();

	}
	
}
