/*
 * Deferred task that asks the route favorite state to restore its map view.
 */
package com.tencent.ixladex.routefavorite.ui;

class StateUpdateRunnable implements Runnable
{
	final RouteFavoriteState state;
	StateUpdateRunnable(RouteFavoriteState theState)
	{
		this.state = theState;
	}
	
	public void run()
	{
		state.restoreMapView();
	}
}
