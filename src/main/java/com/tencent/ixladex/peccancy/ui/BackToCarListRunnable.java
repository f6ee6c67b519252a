/*
 * Runnable that sends the car input screen back to the car list page through
 * PeccantActivityManager, passing false.
 */
package com.tencent.ixladex.peccancy.ui;

import com.tencent.ixladex.peccancy.data.PeccantActivityManager;

class BackToCarListRunnable  implements Runnable{
	final CarInputPeccancyActivity activity ; 
	BackToCarListRunnable(CarInputPeccancyActivity activity){
		this.activity = activity; 
	}
	@Override
	public void run() {
		PeccantActivityManager.getInstance().backCarInputToCarListPage(activity ,  false);	
	}
}
