/*
 * Click handler for the confirm button of a dialog that starts a parking-search route to a POI.
 * With no network it shows a toast and leaves the dialog open. Otherwise it switches the shared
 * MapActivity to menu item 0 and asks its navigation state to route to the POI. It then finishes
 * the hosting activity, dismisses the dialog and records a statistics event. The context must be
 * an Activity, since it is cast to one for the toast and for finish.
 */
package com.tencent.ixladex.peccancy.data;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.ConfirmDialog;
import com.tencent.ixladex.navigation.ui.MapStateNavigation;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.util.SystemUtil;

class ParkSearchClickListener implements View.OnClickListener{
    final PeccantActivityManager manager;
    final Context context;
    /**
     * Destination passed to parkSearchRoute.
     */
    final Poi poi;
    /**
     * Dismissed after every online click, whether or not a route was started.
     */
    final ConfirmDialog dialog;

    ParkSearchClickListener(PeccantActivityManager manager,Context context,Poi poi,ConfirmDialog dialog) {
        this.manager = manager;
        this.context = context;
        this.poi = poi;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
    	if(!SystemUtil.hasNetworkConnection()){
    		Utils.showToast(context.getString(R.string.mapNoInternetTips),(Activity)context);
    		// Returning here keeps the dialog showing, so the user can retry once online.
    		return;
    	}else {
    		MapActivity mapActivity =MapActivity.getInstance();
        	MapStateNavigation naviState = mapActivity.mNavState;

            // With no navigation state, no route is planned and the current activity stays open.
            // The dialog is still dismissed and the event still counted.
            if (naviState != null) {
            	// The menu is switched first, so the map view is active before the route request.
            	mapActivity.menuCheckedChanged(0, true);
                naviState.parkSearchRoute(poi);
                ((Activity) context).finish();
            }
            dialog.dismiss();
            //统计路线规划
       	 	StatServiceUtil.trackEvent(StatisticsKey.NAV_MODIFY_END_DIALOG_OK);	
		} 
    }
    
}
