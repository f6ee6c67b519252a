/*
 * Reads and changes the OBD device's FM state through OBDManager. Each request carries a new
 * ResultReceiver that forwards the answer to the matching view callback. Each receiver is built
 * with a Handler on the calling thread, so that thread must have a Looper. Result code 1 means
 * success and the payload is read from the Bundle; any other code reports failure with code 1.
 */
package com.tencent.obd.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.tencent.obd.core.OBDManager;
import com.tencent.obd.view.CarServiceFmView;

public class CarServiceFmPresenter {
	
	CarServiceFmView view;
	
	private Runnable pollTask = new FmToggleRunnable(this);
	private Handler handler = new Handler();
	
	public CarServiceFmPresenter(CarServiceFmView view) {
		this.view = view;
	}
	
	public void initFm() {
		OBDManager.getInstance().getFMState(view.getContext(), new FMStateResultReceiver(this, new Handler()));
	}
	
	public void changeFmState(boolean state) {
		OBDManager.getInstance().setFMEnable(view.getContext(), state, new ChangeFMEnabelResultReceiver(this, new Handler()));
	}

	public void changeFmString(float f) {
		OBDManager.getInstance().setFMFrequency(view.getContext(),f, new ChangeFMFrequencyResultReceiver(this, new Handler()));
	
	}
	
	/**
	 * On success, reports both the enabled flag and the frequency from a single answer.
	 */
	private class FMStateResultReceiver extends ResultReceiver{
		
		final CarServiceFmPresenter presenter;
		
		public FMStateResultReceiver(CarServiceFmPresenter pre, Handler handler) {
			super(handler);
			presenter = pre;
		}
		
		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {
			super.onReceiveResult(resultCode, resultData);
			// The Bundle is read only on success, so a failure answer may carry no data.
			if (1 == resultCode) {
				float f = resultData.getFloat("com.tencent.ixladex.KEY_FM_FREQUENCY");
				boolean state = resultData.getBoolean("com.tencent.ixladex.KEY_FM_ENABLE");
				presenter.view.onGetToggleStateSuccess(state, f);
			} else {
				presenter.view.onGetToggleStateFail(1);
			}
		}

		
	}

	/**
	 * Reports the frequency returned after the FM enable state is changed.
	 */
	private class ChangeFMEnabelResultReceiver extends ResultReceiver{
		
		final CarServiceFmPresenter presenter;
		
		public ChangeFMEnabelResultReceiver(CarServiceFmPresenter pre,Handler handler) {
			super(handler);
			presenter = pre;
		}
		
		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {
			super.onReceiveResult(resultCode, resultData);
			if (1 == resultCode) {
				float fm = resultData.getFloat("com.tencent.ixladex.KEY_FM_FREQUENCY");
				presenter.view.onFmToggleSuccess(fm);
			} else {
				presenter.view.onFmToggleFail(1);
			}
		}

	}

	/**
	 * Reports the frequency that the device confirms after a frequency change.
	 */
	private class ChangeFMFrequencyResultReceiver  extends ResultReceiver{
		
		final CarServiceFmPresenter presenter;
		
		public ChangeFMFrequencyResultReceiver(CarServiceFmPresenter pre, Handler handler) {
			super(handler);
			presenter = pre;
		}
		
		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {
			super.onReceiveResult(resultCode, resultData);
			if (1 == resultCode) {
				float fm = resultData.getFloat("com.tencent.ixladex.KEY_FM_FREQUENCY");

				presenter.view.onFmValueSuccess(fm);
			} else {
				presenter.view.onFmValueFail(1);
			}
		}
		
	}
	
}
