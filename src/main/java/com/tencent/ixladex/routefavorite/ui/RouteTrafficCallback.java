/*
 * Receives route traffic results for the route favorite screen. It stores new data on success,
 * schedules the tip to hide and arranges the next periodic refresh. Its other three callbacks are
 * empty.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.os.Handler;

import com.tencent.ixladex.routefavorite.data.FavoriteData;
import com.tencent.ixladex.routefavorite.data.RouteFavoriteData;
import com.tencent.ixladex.routefavorite.search.RouteFavoriteCommand.IRouteFavoriteCallback;

import java.util.ArrayList;

class RouteTrafficCallback implements IRouteFavoriteCallback
{
	final RouteFavoriteState routeFavoriteState;
	RouteTrafficCallback(RouteFavoriteState theState)
	{
		this.routeFavoriteState = theState;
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
		if(ret == 0)
		{
			// The data must be a RouteFavoriteData, or the cast throws.
			routeFavoriteState.routeData = (RouteFavoriteData) routeData;
			routeFavoriteState.refreshRouteInfo();
		}
		// This runs for every result code. A Handler built without a Looper argument binds to the
		// calling thread's Looper, so this method must run on a thread that has one.
		new Handler().postDelayed(new HideTrafficViewRunnable(this), 2000);

		// With resumeAction 0, the next refresh is queued for 180 * 1000 ms, that is 3 minutes;
		// otherwise no refresh is queued and resumeAction becomes 2.
		if(routeFavoriteState.resumeAction == 0)
			routeFavoriteState.handler.postDelayed(routeFavoriteState.refreshRunnable, 180 * 1000);
		else
			routeFavoriteState.resumeAction = 2;

	}

	@Override
	public void onSubRouteResult(int ret, FavoriteData routeData)
	{
		
	}
}
