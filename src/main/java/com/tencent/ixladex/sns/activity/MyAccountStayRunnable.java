/*
 * Runnable that calls setStayLongTimeInMy on the map activity held by its account state when it
 * runs.
 */
package com.tencent.ixladex.sns.activity;

class MyAccountStayRunnable implements Runnable {

	final MapStateMyAccount state;
	
	MyAccountStayRunnable(MapStateMyAccount state) {
		this.state = state;
	}
	
	@Override
	public void run() {
		this.state.mMapActivity.setStayLongTimeInMy();
	}

}
