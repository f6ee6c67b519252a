/*
 * Routes a tap on the city list's back control to the list state's own back-key handling.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.view.View;

class CongestionCityListBackListener implements View.OnClickListener
{
	CongestionCityListBackListener(CongestionCityListState cityListState)
	{
		this.state = cityListState;
	}
	final CongestionCityListState state;
	@Override
	public void onClick(View v)
	{
		state.onBackKey();
		
	}
}
