/*
 * Handles the result of the route favorite screen's alarm request. Failure shows an error dialog;
 * success locks the alarm button for ten minutes and stores the request time. The other three
 * callbacks are empty.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.widget.Toast;
import com.tencent.ixladex.routefavorite.SubscibeFailedDialog;
import com.tencent.ixladex.routefavorite.data.FavoriteData;
import com.tencent.ixladex.routefavorite.search.RouteFavoriteCommand.IRouteFavoriteCallback;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.config.GlobalConfigHelper;

import java.util.ArrayList;

class SubscribeResultCallback implements IRouteFavoriteCallback
{
	final RouteFavoriteState state;
	SubscribeResultCallback(RouteFavoriteState theState)
	{
		this.state = theState;
	}

	@Override
	public void onSubRouteResult(int ret, FavoriteData routeData)
	{
		if (ret != 0)
		{
			new SubscibeFailedDialog(state.mMapActivity, ret, 9).show();
		}
		else
		{
			// Any pending re-enable is dropped first, so only one is queued and the ten-minute
			// window restarts from this result.
			state.handler.removeCallbacks(state.enableAlarmRunnable);
			state.alarmButton.setEnabled(false);

			// 保存记录
			long time = System.currentTimeMillis();
			// The key is the route id as a string, so route 42 is stored as "42" with the current
			// epoch milliseconds; ClearFavoriteRunnable removes a key built the same way.
			GlobalConfigHelper.putLong(String.valueOf(routeData.routeId), time);
			GlobalConfigHelper.commit();
			
			// 10分钟后闹钟才可以再次点击
	        state.handler.postDelayed(state.enableAlarmRunnable, 10 * 60 * 1000);
	        // The toast text matches the 10 * 60 * 1000 = 600000 ms delay queued just before it.
	        ToastHelper.showCustomToast(state.mMapActivity, "将会在10分钟后提醒你", Toast.LENGTH_LONG);
		}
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
	public void onRouteTrafficResult(int ret, FavoriteData routeData, int arr_size, long serverTime)
	{
		
		
	}
}
