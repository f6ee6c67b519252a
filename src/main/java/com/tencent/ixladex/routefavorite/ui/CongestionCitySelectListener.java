/*
 * When a city row is tapped, stores that city from the state's city list as the add-favorite
 * screen's city info, logs its id and leaves the list through the normal back path.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.ixladex.MapActivity;

// 选择城市变化Listener
class CongestionCitySelectListener implements AdapterView.OnItemClickListener
{
	CongestionCitySelectListener(CongestionCityListState cityListState)
	{
		this.state = cityListState;
	}
	
	final CongestionCityListState state;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		MapActivity.getInstance();
		// position indexes state.cities directly, so that list must be in the same order as the
		// rows shown.
		state.addFavoriteState.city_info = state.cities.get(position);
        Log.d(CongestionCityListState.TAG, "city_id:"+state.cities.get(position).city_id);

		state.onBackKey();
	}

}
