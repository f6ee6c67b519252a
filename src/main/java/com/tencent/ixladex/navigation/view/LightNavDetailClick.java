/*
 * Click handler that first reports DETAIL_OPEN through LightNavView.doCallback and then asks the
 * same view to open its detail page.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

class LightNavDetailClick implements View.OnClickListener{

	final LightNavView lightNavView;

	LightNavDetailClick(LightNavView liNavView) {
		this.lightNavView = liNavView;
	}

	@Override
	public void onClick(View v) {
		lightNavView.doCallback(NavigationView.ViewClick.DETAIL_OPEN);
		lightNavView.openDetail();

	}
}
