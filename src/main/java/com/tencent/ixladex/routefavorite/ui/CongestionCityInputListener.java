/*
 * Accepts a typed city name: it replaces the add-favorite state's city info with a fresh object
 * holding only that name, then switches straight to the add-favorite screen.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.util.Log;
import android.view.View;

import com.tencent.ixladex.MapActivity;

import ixladex.city_info_s;

class CongestionCityInputListener implements View.OnClickListener
{
	CongestionCityInputListener(CongestionCityListState cityListState)
	{
		this.state = cityListState;
	}
	final CongestionCityListState state;
	@Override
	public void onClick(View v)
	{
		MapActivity m = MapActivity.getInstance();
		// A new object is built, so fields other than name, such as city_id, keep their defaults
		// instead of values from a listed city.
		state.addFavoriteState.city_info = new city_info_s();
		state.addFavoriteState.city_info.name = state.cityNameView.getText().toString();
        Log.d(CongestionCityListState.TAG, "city_name:"+state.cityNameView.getText());
		m.setState(state.addFavoriteState);
		
	}
}
