/*
 * Opens the report state for the POI in the tapped row of the nearby-station list. Rows whose item
 * is null are ignored.
 */
package com.tencent.ixladex.oilprices.view;

import android.view.View;
import android.widget.AdapterView;

import ixladex.sps_poi_info_t;

class StationItemClickListener implements AdapterView.OnItemClickListener{
	final SearchStationNearbyView view;
	
	StationItemClickListener(SearchStationNearbyView view){
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The cast expects every list item to be an sps_poi_info_t.
		sps_poi_info_t poi=(sps_poi_info_t) view.listView.getItemAtPosition(position);
		if (poi!=null) {
			view.gotoReportState(poi);
		}
	}
}
