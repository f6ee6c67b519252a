/*
 * Deferred task that re-enables the route favorite's alarm button, then removes the global config
 * entry stored under the route id string and commits.
 */
package com.tencent.ixladex.routefavorite.ui;

import com.tencent.ixladex.util.config.GlobalConfigHelper;

class ClearFavoriteRunnable implements Runnable
{
	final RouteFavoriteState state;
	ClearFavoriteRunnable(RouteFavoriteState theState)
	{
		this.state = theState;
	}
	
	public void run()
	{
        state.alarmButton.setEnabled(true);
        GlobalConfigHelper.remove(String.valueOf(state.routeData.routeId));
        GlobalConfigHelper.commit();
	}
}
