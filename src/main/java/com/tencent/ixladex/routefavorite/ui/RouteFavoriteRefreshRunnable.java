/*
 * Deferred task that asks the route favorite state to refresh its traffic data.
 */
package com.tencent.ixladex.routefavorite.ui;

class RouteFavoriteRefreshRunnable implements Runnable
{
	RouteFavoriteRefreshRunnable(RouteFavoriteState theState)
	{
		this.state = theState;
	}
	
	final RouteFavoriteState state;
	public void run()
	{
		state.refreshTraffic();
	}
}
