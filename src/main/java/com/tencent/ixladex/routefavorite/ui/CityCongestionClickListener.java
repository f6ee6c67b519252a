/*
 * Handles the two title-bar buttons of the city congestion add-favorite screen: the right one
 * opens a city list preset to the screen's current city, and the left one runs the screen's back
 * handling.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;

class CityCongestionClickListener implements View.OnClickListener
{
	final CityCongestionAddFavoriteState state;
	MapActivity mapActivity;
	CityCongestionClickListener(CityCongestionAddFavoriteState theState)
	{
		// The activity instance is fetched once here and reused on every click.
		mapActivity = MapActivity.getInstance();
		this.state = theState;
	}
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.title_right_btn:
			// 转到城市选择界面
			CongestionCityListState cityListState = new CongestionCityListState(mapActivity, mapActivity.getState());
			// city_info must be non-null when the right button is tapped; its name is handed to
			// the list before the list becomes the active state.
			cityListState.setCity(state.city_info.name);//设置当前界面城市为进入此页面前选中的城市
			mapActivity.setState(cityListState);
			break;

		case R.id.title_left_btn:
			state.onBackKey();
			break;
		}
	}

}
