package com.tencent.obd.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

class OBDConnectionPresenter$PinCheckResultReceiver extends ResultReceiver {
  final OBDConnectionPresenter presenter;

  public OBDConnectionPresenter$PinCheckResultReceiver(OBDConnectionPresenter presenter, Handler handler) {
    super(handler);
    this.presenter = presenter;
  }

  @Override
  protected void onReceiveResult(int resultCode, Bundle resultData) {
    // Both 16 and 15 are stopped on every result, so a code 3 result's progress ends with the next
    // result.
    presenter.view.onStopProgress(16);
    presenter.view.onStopProgress(15);
    switch (resultCode) {
    case 1:
      presenter.view.onSuccess(17);
      break;
    case 2:
      // Code 2 maps known error values to view errors; -105 and -100 share 12. A null bundle or an
      // unlisted value shows nothing.
      if ((resultData != null) && (resultData.getInt("com.tencent.ixladex.EXTRA_ERROR") == -107)) {
        presenter.view.onError(22);
        break;
      }
      if ((resultData != null) && (resultData.getInt("com.tencent.ixladex.EXTRA_ERROR") == -105)) {
        presenter.view.onError(12);
        break;
      }
      if ((resultData != null) && (resultData.getInt("com.tencent.ixladex.EXTRA_ERROR") == -103)) {
        presenter.view.onError(18);
        break;
      }
      if ((resultData != null) && (resultData.getInt("com.tencent.ixladex.EXTRA_ERROR") == -102)) {
        presenter.view.onError(14);
        break;
      }
      if ((resultData != null) && (resultData.getInt("com.tencent.ixladex.EXTRA_ERROR") == -106)) {
        presenter.view.onError(13);
        break;
      }
      if ((resultData != null) && (resultData.getInt("com.tencent.ixladex.EXTRA_ERROR") == -100)) {
        presenter.view.onError(12);
      }
      break;
    case 3:
      // Code 3 means the check is still pending.
      presenter.view.onStartProgress(15);
      break;
    default:
      break;
    }
  }
}
