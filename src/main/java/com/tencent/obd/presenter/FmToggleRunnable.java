/*
 * Reports a successful FM toggle to the presenter's view with the fixed value 102.4.
 */
package com.tencent.obd.presenter;

class FmToggleRunnable implements Runnable {
	
	final CarServiceFmPresenter presenter;
	
	FmToggleRunnable(CarServiceFmPresenter p_presenter){
		presenter = p_presenter;
	}

	@Override
	public void run() {
		presenter.view.onFmToggleSuccess(102.4f);
	}
}
