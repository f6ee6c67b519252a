/*
 * Click handler tied to one gas station that switches the nearby-station view into its report
 * state for that station. A null station makes the click do nothing.
 */
package com.tencent.ixladex.oilprices.view;

import android.view.View;

import ixladex.gpc_gas_station_t;

class GasStationReportClickListener implements View.OnClickListener{
	final SearchStationNearbyView view;
	final gpc_gas_station_t station;
	
	GasStationReportClickListener(SearchStationNearbyView view,gpc_gas_station_t station){
		this.view = view;
		this.station = station;
	}
	
	@Override
	public void onClick(View v) {
		if(station!=null){
			view.gotoReportState(station);
		}
	}
}
