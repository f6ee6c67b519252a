/*
 * Handles one annotation search reply for a map point. On code 0 with a Poi, it adds a station
 * suffix to the name, caches the Poi in the detail's poiMap keyed by the point, and fills the
 * address view. On code 2 it caches a placeholder Poi named after the keyword. Nothing is handled
 * when keyword or point is null.
 */
package com.tencent.ixladex.poi.legacy;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.search.AnnoSearcher;
import com.tencent.ixladex.sns.util.ToastHelper;

class AnnoSearchObserver implements Observer {
	final AnnoDetail detail;
	final String keyword;
	final GeoPoint point;
	final Context context;
	
	AnnoSearchObserver(AnnoDetail detail, String keyword, GeoPoint point, Context context){
		this.detail = detail;
		this.keyword = keyword;
		this.point = point;
		this.context = context;
	}
	
	@Override
	public void onResult(int resultCode, Object result) { 
		// Unregistering comes before any other work, so the observer is detached whichever branch
		// runs next.
		AnnoSearcher.getInstance().unregisterObserver(this);
		if(keyword != null && point != null){
			Poi poi;
			String suffix = "";
			switch(resultCode){
			case 0:
				if(result == null){
					ToastHelper.showCustomToast(context, context.getString(R.string.poi_search_error_network), Toast.LENGTH_SHORT);
				}else{
					poi = (Poi)result;
					
					// poiType 1 gets the bus suffix and 2 the subway suffix. Any other type keeps
					// the empty suffix, so the name stays the same and the name view is not
					// rewritten.
					if(1 == poi.poiType){
						suffix = context.getString(R.string.bus_station_suffix);
					}else if(2 == poi.poiType){
						suffix = context.getString(R.string.subway_station_suffix);
					}
					poi.name += suffix;
					if(!TextUtils.isEmpty(suffix)){
						detail.nameView.setText(poi.name);
					}
					
					// Clearing the cache when it already holds 50 entries keeps it at 50 or fewer
					// after the put.
					if(detail.poiMap.size() >= 50){
						detail.poiMap.clear();
					}
					
					poi.point = point;
					detail.poiMap.put(point, poi);
					
					if(detail.addrView != null && poi != null){
						if(!TextUtils.isEmpty(poi.addr)){
							detail.addrView.setVisibility(View.VISIBLE);
							detail.addrView.setText(poi.addr);
						}
						detail.addrView.setTag(poi);
					}
					
					// A further detail request goes out only for a Poi with a uid whose classes or
					// name contain the fixed keyword.
					if(poi != null && !TextUtils.isEmpty(poi.uid) && 
							(poi.classes.contains("加油站") || poi.name.contains("加油站"))){
						detail.requestPoiDetail(poi);
					}
	                
	                BubbleManager.getInstance().refreshBubble();
				}
				break;
			case 2:{
				poi = new Poi();
				poi.poiType = 0;
				poi.name = keyword;
				poi.point = point;
				if(detail.poiMap.size() >= 50){
					detail.poiMap.clear();
				}
				detail.poiMap.put(point, poi);}
				break;
			default:
				break;
			}
		}
    }
}
