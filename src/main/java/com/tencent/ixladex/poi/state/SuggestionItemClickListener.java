/*
 * Turns a tapped suggestion row into a place, searches it, and records the tapped position in
 * statistics.
 */
package com.tencent.ixladex.poi.state;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.data.Suggestion;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

import java.util.Map;

class SuggestionItemClickListener implements AdapterView.OnItemClickListener {

	final MapStateMyPoiSearch	outer;

	SuggestionItemClickListener(MapStateMyPoiSearch outer) {
		this.outer = outer;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Each row carries its suggestion as a tag. Its uid, point, name, address, city and type
		// are copied into a new place.
		Suggestion suggestion = (Suggestion) view.getTag();
		Poi poi = new Poi();
		poi.uid = suggestion.uid;
		poi.point = suggestion.point;
		poi.name = suggestion.name;
		poi.addr = suggestion.address;
		poi.city = suggestion.city;
		poi.poiType = suggestion.type;
		outer.searchPoi(poi);
		// 点击提示信息后的埋点
		Map<String, String> map = outer.mMapActivity.getStaticsKey();
		// The activity's statistics map gains a value entry holding the row index, for example 3
		// for the fourth row.
		map.put("value", String.valueOf(position));// 在那个位置点了
		StatServiceUtil.trackEvent(StatisticsKey.POI_SEACH_SUGGESTION_CLICK, map);
	}

}
