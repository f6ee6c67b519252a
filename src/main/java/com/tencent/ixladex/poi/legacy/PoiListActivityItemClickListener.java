/*
 * Handles taps on the POI list: the footer row restarts the search from page one, and any other
 * row opens the map on that POI.
 */
package com.tencent.ixladex.poi.legacy;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.data.PoiDataManager;
import com.tencent.ixladex.poi.data.PoiPage;
import com.tencent.ixladex.statistics.UserOpDataManager;

class PoiListActivityItemClickListener implements OnItemClickListener{
	
	final PoiListActivity activity;
	
	PoiListActivityItemClickListener(PoiListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id){
        // 如果是footer就点击footer并返回
        if(activity.footerView == view){
            UserOpDataManager.accumulate("A_PR_UF");
            activity.searchFromFirstPage();
            return;
        }
        // Each non-footer tap is counted, even one that then goes back.
        UserOpDataManager.accumulate("A_PR_L_DETAIL");
        PoiPage page = PoiDataManager.instance.getPage();
        // A missing page or a position past the end leaves the list: with 10 POIs, a tap at
        // position 10 calls onBackKey.
        if(page == null || page.result.pois.size() <= position){
            activity.onBackKey();
            return;
        }
        Poi p = page.result.pois.get(position);
        // A null entry at a valid position does nothing beyond the usage count.
        if(p != null){
            Intent intent = MapActivity.getIntentToMe(-1, activity);
            // The map receives the row position, not the POI, plus the list activity's class name as
            // the back target.
            intent.putExtra("EXTRA_SELECTED_POI", position);
            intent.putExtra("EXTRA_BACK_ACTIVITY", activity.getClass().getName());
            activity.startActivity(intent);
        }
    }

}
