/*
 * Deferred task that makes the map activity show the state recorded as the alarm clock state's
 * previous state.
 */
package com.tencent.ixladex.routefavorite.ui;

class ReturnToClockStateRunnable implements Runnable
{
	
	final RouteFavoriteSetClockState clockState;
	ReturnToClockStateRunnable(RouteFavoriteSetClockState theState)
	{
		this.clockState = theState;
	}

	@Override
	public void run() {
		clockState.mMapActivity.setState(clockState.previousState);
	}

}
