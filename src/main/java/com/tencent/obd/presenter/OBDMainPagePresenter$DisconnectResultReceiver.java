package com.tencent.obd.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

class OBDMainPagePresenter$DisconnectResultReceiver extends ResultReceiver {
	final OBDMainPagePresenter presenter;
	 
	public OBDMainPagePresenter$DisconnectResultReceiver(OBDMainPagePresenter p_presenter ,Handler handler) {
		super(handler);
		presenter = p_presenter;
	}
	
	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		super.onReceiveResult(resultCode, resultData);
		//关闭进度条
		presenter.view.onStopProgress(19);
		// Only code 1 counts as success. Any other code shows error 21 and leaves the connected
		// layout as it is.
		if (1 == resultCode) {
			//显示未连接状态
			presenter.showDisconnectedState();
			presenter.view.onSuccess(20);
		}else{
			presenter.view.onError(21);
		}

	}
}
