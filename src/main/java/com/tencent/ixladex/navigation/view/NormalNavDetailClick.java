/*
 * On click, reports DETAIL_OPEN through NormalNavView.doCallback and then opens that view's detail
 * page.
 */
package com.tencent.ixladex.navigation.view;

import android.view.View;

class NormalNavDetailClick implements View.OnClickListener{
	final NormalNavView navView;
	NormalNavDetailClick( final NormalNavView norView) {
		this.navView = norView;
	}
	@Override
	public void onClick(View v) {
		navView.doCallback(NavigationView.ViewClick.DETAIL_OPEN);
		navView.openDetail();
	}
	
}
