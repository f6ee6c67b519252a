/*
 * Deferred task that re-enables the address favorite's alarm button, then deletes the global
 * config entry keyed by the route id as a decimal string and commits the removal at once.
 */
package com.tencent.ixladex.routefavorite.ui;

import com.tencent.ixladex.util.config.GlobalConfigHelper;

class AddressFavoriteResetRunnable implements Runnable
{
	final AddressFavoriteState state;
	AddressFavoriteResetRunnable(AddressFavoriteState theState)
	{
		this.state = theState;
	}
	
	public void run()
	{
        state.alarmButton.setEnabled(true);
        GlobalConfigHelper.remove(String.valueOf(state.data.routeId));
        GlobalConfigHelper.commit();
	}
}
