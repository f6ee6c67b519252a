/*
 * Routes a tap on the city list's back button to the list's own back-key handling, so both exits
 * behave the same.
 */
package com.tencent.ixladex.poi.state;

import android.view.View;

/**
 * 返回上一级页面.
 */
class CityListBackClickListener implements View.OnClickListener {
	
	final MapStatePoiCityList	list;

	
	CityListBackClickListener(MapStatePoiCityList list){
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		list.onBackKey();
	}
	
}
