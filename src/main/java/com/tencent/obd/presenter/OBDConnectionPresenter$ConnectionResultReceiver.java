package com.tencent.obd.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

class OBDConnectionPresenter$ConnectionResultReceiver extends ResultReceiver {
  final OBDConnectionPresenter presenter;

  public OBDConnectionPresenter$ConnectionResultReceiver(OBDConnectionPresenter presenter, Handler handler) {
    super(handler);
    this.presenter = presenter;
  }

  @Override
  protected void onReceiveResult(int resultCode, Bundle resultData) {
    super.onReceiveResult(resultCode, resultData);
    // Progress 10 is stopped for every result code.
    presenter.view.onStopProgress(10);
    // Only 1 counts as success. Errors -102 and -106 get their own messages; anything else,
    // including a missing bundle, ends in error 12.
    if (1 == resultCode) {
      presenter.view.onSuccess(11);
    } else {
      //连接失败
      if (resultData != null) {
        int err = resultData.getInt("com.tencent.ixladex.EXTRA_ERROR");
        if (-102 == err) {
          presenter.view.onError(14);
          return;
        }
        if (-106 == err) {
          presenter.view.onError(13);
          return;
        }
      }
      presenter.view.onError(12);
    }
  }
}
