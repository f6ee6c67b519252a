/*
 * Handles the subscribe result for the alarm clock settings screen; only onSubRouteResult has
 * code. It closes any progress dialog. On success it marks the route subscribed in memory and in
 * the driving sections database, shows a toast and returns to the navigation conclusion. On
 * failure it re-enables the save button and shows an error dialog.
 */
package com.tencent.ixladex.routefavorite.ui;

import com.tencent.ixladex.R;
import com.tencent.ixladex.routefavorite.SubscibeFailedDialog;
import com.tencent.ixladex.routefavorite.SubscibeSucessToast;
import com.tencent.ixladex.routefavorite.data.FavoriteData;
import com.tencent.ixladex.routefavorite.search.RouteFavoriteCommand.IRouteFavoriteCallback;
import com.tencent.ixladex.sns.db.DrivingSectionsDBManager;

import java.util.ArrayList;

class RouteSubscribeCallback implements IRouteFavoriteCallback
{
	final RouteFavoriteSetClockState clockState;
	RouteSubscribeCallback(RouteFavoriteSetClockState theClockState)
	{
		this.clockState = theClockState;
	}
	
	@Override
	public void onDelRoute(int ret, long routeId)
	{
		
	}

	@Override
	public void onAllRouteResult(int ret, ArrayList<FavoriteData> arr)
	{
		
	}

	@Override
	public void onRouteTrafficResult(int ret, FavoriteData dataList, int arr_size, long serverTime)
	{
		
	}
	
	@Override
	public void onSubRouteResult(int ret, FavoriteData routeData)
	{
		if(clockState.progressDialog != null)
		{
			clockState.progressDialog.hide();
			// Nulled so that a later save creates a new dialog instead of reusing this one.
			clockState.progressDialog = null;
		}

		// Success needs a zero code and non-null data; a zero code with null data takes the
		// failure branch.
		if (ret == 0 && routeData != null) {
			// 符合条件的闹钟创建成功
			if (clockState.drivingSectionsInfo != null) {
				clockState.drivingSectionsInfo.setHasSubscibe(1);
			}

			// The database row for the state's file URL is marked even when drivingSectionsInfo is
			// null.
			DrivingSectionsDBManager.getInstance()
					.updateInfoIfSubscibe(clockState.fileUrl, 1);
			
			// 显示订阅成功toast
			SubscibeSucessToast.showCustomToast(clockState.mMapActivity,
					routeData.alarm_day);
			clockState.backToNavConclusion();
		} else {
			// The click handler disabled this button before sending the request.
			clockState.contentView.findViewById(R.id.btnSaveName).setEnabled(true);
			SubscibeFailedDialog dialog = new SubscibeFailedDialog(
					clockState.mMapActivity, ret, 0);
			dialog.show();
		}
	}
}
