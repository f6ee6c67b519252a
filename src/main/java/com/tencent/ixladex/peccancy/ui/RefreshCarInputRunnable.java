/*
 * Runnable that calls toggleInputMethod on the car input activity when run.
 */
package com.tencent.ixladex.peccancy.ui;

class RefreshCarInputRunnable implements Runnable{
	final CarInputPeccancyActivity activity ;
	RefreshCarInputRunnable(CarInputPeccancyActivity activity){
		this.activity = activity ;
	}
	@Override
	public void run() {
		activity.toggleInputMethod() ;
	}
}
