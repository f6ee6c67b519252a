package com.tencent.obd.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.tencent.ixladex.util.IxlaDexLog;

/**
 * Maps protocol connection results to the view. Progress 10 and 15 are always stopped first.
 */
class OBDMainPagePresenter$ConnectionResultReceiver extends ResultReceiver {
	final OBDMainPagePresenter presenter;
	 
	public OBDMainPagePresenter$ConnectionResultReceiver(OBDMainPagePresenter p_presenter,Handler handler) {
		super(handler);
		presenter = p_presenter;
	}
	
	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		super.onReceiveResult(resultCode, resultData);
		presenter.view.onStopProgress(10);
		IxlaDexLog.d("CONNECT", "BuletoothSettingsPresenter::ConnectionResultReceiver::onReceiveResult::mView.stopProgress(CONNECT_PROGRESS);");
		presenter.view.onStopProgress(15);
		if (1 == resultCode) {
			presenter.view.onSuccess(11);
		}
		
		// A missing error key reads as 0 and, like a null bundle, falls through to error 12.
		if (2 == resultCode) {
			if (resultData != null
					&& -101 == resultData
							.getInt("com.tencent.ixladex.EXTRA_ERROR")) {
				// -101 leads to the activation page instead of an error message.
				presenter.activeOBD();
			} else if (resultData != null
					&& -102 == resultData
							.getInt("com.tencent.ixladex.EXTRA_ERROR")) {
				presenter.view.onError(14);
			} else if (resultData != null
					&& -106 == resultData
							.getInt("com.tencent.ixladex.EXTRA_ERROR")) {
				presenter.view.onError(13);
			} else if (resultData != null
					&& -107 == resultData
					.getInt("com.tencent.ixladex.EXTRA_ERROR")) {
				presenter.view.onError(22);
			} else {
				presenter.view.onError(12);
			}
		}
		
		// Code 3 restarts progress 15 right after it was stopped above.
		if(3 == resultCode){
			presenter.view.onStartProgress(15);
		}
	
	}
}
