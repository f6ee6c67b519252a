/*
 * Click handler for the navigate button in a station row's dialog. It closes the dialog, then
 * needs a network and a usable last location fix. It reads the station from adapter.parkList by
 * the row view's tag and builds its GeoPoint. It then starts navigation through
 * PeccantActivityManager with the adapter's violation list, index, station list and stored
 * coordinates.
 */
package com.tencent.ixladex.peccancy.ui;

import android.view.View;
import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.view.CustomerDialog;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.peccancy.data.LawStationLocInfo;
import com.tencent.ixladex.peccancy.data.PeccantActivityManager;
import com.tencent.ixladex.sns.util.ToastHelper;

class NavigateToStationClickListener implements View.OnClickListener{
	final TrafficDepartmentAdapter adapter  ;
	final CustomerDialog dialog ;
	/**
	 * The row view whose tag holds the station index, as distinct from v, the view actually
	 * clicked.
	 */
	final View view ;
	NavigateToStationClickListener(TrafficDepartmentAdapter adapter,CustomerDialog dialog,View view){
		this.adapter = adapter ; 
		this.dialog = dialog ;
		this.view = view ;
	}
	
	@Override
	public void onClick(View v){
		dialog.dismiss();
		if(!NetUtil.isNetAvailable()){	
			ToastHelper.showCustomToast(adapter.context, adapter.context.getString(R.string.networks_exception), Toast.LENGTH_LONG);
		}else{
			LocationResult result = LocationHelper.getInstance().getLastestResult() ;
			// A fix is accepted only with status 0 and non-zero latitude and longitude; otherwise
			// a toast reports that the position could not be found.
			if(result !=null && result.latitude !=0 && result.longitude !=0 && result.status ==0){
				int idx = ((Integer) view.getTag()).intValue() ;
				LawStationLocInfo info = adapter.parkList.get(idx);
				// Degrees are scaled to millionths and truncated to int, e.g. 39.5 becomes
				// 39500000; GeoPoint is given the scaled y value first.
				int srcLat = (int)(info.getX()*1E06);
				int srcLon = (int)(info.getY()*1E06) ;;
				final GeoPoint destGeo = new GeoPoint(srcLon, srcLat) ;
				PeccantActivityManager.getInstance().fromTrafficListToNavigation(
						adapter.context, adapter.peccantList, adapter.index, destGeo, info.getName(), adapter.parkList, new LocationResult(adapter.lon, adapter.lat));
			}else {
				ToastHelper.showCustomToast(adapter.context, adapter.context.getString(R.string.peccant_fail_to_get_current_position), Toast.LENGTH_LONG);
			}
		}
	}
}
