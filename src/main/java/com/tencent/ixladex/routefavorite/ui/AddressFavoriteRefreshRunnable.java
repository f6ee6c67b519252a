/*
 * Deferred task that, when a handler or thread runs it, asks the held address favorite state to
 * update its refresh time.
 */
package com.tencent.ixladex.routefavorite.ui;

class AddressFavoriteRefreshRunnable implements Runnable
{
	final AddressFavoriteState state;
	AddressFavoriteRefreshRunnable(AddressFavoriteState state)
	{
		this.state = state;
	}
	
	public void run()
	{
		state.updateRefreshTime();
	}
}
