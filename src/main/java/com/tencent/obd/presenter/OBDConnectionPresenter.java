/*
 * Connects the view to an OBD device over Bluetooth. connect() hands off to the settings
 * presenter, which calls back onConnect with the chosen device, and onConnect asks OBDManager to
 * open the socket. Results from OBDManager come back through two ResultReceivers. Each one stops
 * the matching progress indicator and turns the result code, plus an integer error extra, into the
 * view's success or error constants. PIN checking goes through checkSecretKey in the same way.
 */
package com.tencent.obd.presenter;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.tencent.obd.core.OBDManager;
import com.tencent.obd.core.connect.BlueToothClientSocketProxy;
import com.tencent.obd.core.connect.BluetoothHelper;
import com.tencent.obd.core.device.LangRenOBD;
import com.tencent.obd.core.device.OBDDevice;
import com.tencent.obd.view.IView;
import android.os.ResultReceiver;

public class OBDConnectionPresenter implements IBluetoothConnector,IConnectConstant {

    private final static String TAG = OBDConnectionPresenter.class.getSimpleName();
    IView view;
    private BluetoothHelper bluetoothHelper;
    private BuletoothSettingsPresenter settingsPresenter;
    /**
     * Time of the last accepted connect request; -1 lets the first call through.
     */
    private long lastConnectTime = -1;

    public OBDConnectionPresenter(IView view) {
        this.view = view;
        bluetoothHelper = new BluetoothHelper();
        settingsPresenter = new BuletoothSettingsPresenter(view,this);
    }

    public void connect(){
        // ignore repeated requests within 500 ms
        if(System.currentTimeMillis() - lastConnectTime<=500){
            return;
        }else{
            lastConnectTime = System.currentTimeMillis();
        }
        settingsPresenter.processConnect(false);
    }

    public void checkSecretKey(String secretKey,Bundle param){
        view.onStartProgress(CHECK_PIN_PROGRESS);
        // new Handler() binds to the calling thread's Looper, so the result callbacks run on that
        // thread; call from the UI thread so they may touch the view.
        OBDManager.getInstance().checkSecretKey(view.getContext(),secretKey,new OBDConnectionPresenter.PinCheckResultReceiver(this, new Handler()),param);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        settingsPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConnect(BluetoothDevice device) {
        // The device is wrapped in a socket proxy and registered with OBDManager first, because
        // buildSocketConnection takes no device argument.
        OBDDevice obd = new LangRenOBD(new BlueToothClientSocketProxy(device));
        obd.setDeviceName(device.getName());
        OBDManager.getInstance().initDeivce(obd);
        OBDManager.getInstance().buildSocketConnection(view.getContext(),new OBDConnectionPresenter.ConnectionResultReceiver(this, new Handler()));
    }

    static class PinCheckResultReceiver extends ResultReceiver {
      final OBDConnectionPresenter presenter;

      public PinCheckResultReceiver(OBDConnectionPresenter presenter, Handler handler) {
        super(handler);
        this.presenter = presenter;
      }

      @Override
      protected void onReceiveResult(int resultCode, Bundle resultData) {
        presenter.view.onStopProgress(CHECK_PIN_PROGRESS);
        presenter.view.onStopProgress(FW_UPDATE_PROGRESS);
        // Both progress indicators are stopped first. Code 1 is success, 2 is failure, and 3
        // starts the firmware-update progress again.
        switch (resultCode) {
        case 1:
          presenter.view.onSuccess(CHECK_PIN_SUCCESS);
          break;
        case 2:
          // Under code 2 the error extra picks the message, and -105 and -100 both map to
          // CONNECT_FAILED. A missing bundle or any other error value reports nothing.
          if ((resultData != null) && (resultData.getInt("com.tencent.ixladex.EXTRA_ERROR") == -107)) {
            presenter.view.onError(FW_UPDATE_FAILED);
            break;
          }
          if ((resultData != null) && (resultData.getInt("com.tencent.ixladex.EXTRA_ERROR") == -105)) {
            presenter.view.onError(CONNECT_FAILED);
            break;
          }
          if ((resultData != null) && (resultData.getInt("com.tencent.ixladex.EXTRA_ERROR") == -103)) {
            presenter.view.onError(CHECK_PIN_FAILED);
            break;
          }
          if ((resultData != null) && (resultData.getInt("com.tencent.ixladex.EXTRA_ERROR") == -102)) {
            presenter.view.onError(PROTOCOL_NOT_MATCH);
            break;
          }
          if ((resultData != null) && (resultData.getInt("com.tencent.ixladex.EXTRA_ERROR") == -106)) {
            presenter.view.onError(PROTOCOL_STATUS_FAILED);
            break;
          }
          if ((resultData != null) && (resultData.getInt("com.tencent.ixladex.EXTRA_ERROR") == -100)) {
            presenter.view.onError(CONNECT_FAILED);
          }
          break;
        case 3:
          presenter.view.onStartProgress(FW_UPDATE_PROGRESS);
          break;
        default:
          break;
        }
      }
    }

    /**
     * Receives the outcome of buildSocketConnection started in onConnect.
     */
    static class ConnectionResultReceiver extends ResultReceiver {
      final OBDConnectionPresenter presenter;

      public ConnectionResultReceiver(OBDConnectionPresenter presenter, Handler handler) {
        super(handler);
        this.presenter = presenter;
      }

      @Override
      protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        presenter.view.onStopProgress(CONNECT_PROGRESS);
        // Only code 1 counts as success; every other code is a failure.
        if (1 == resultCode) {
          presenter.view.onSuccess(CONNECT_SUCCESS);
        } else {
          //连接失败
          if (resultData != null) {
            // -102 and -106 get their own messages; any other error, or no bundle, falls through
            // to CONNECT_FAILED.
            int err = resultData.getInt("com.tencent.ixladex.EXTRA_ERROR");
            if (-102 == err) {
              presenter.view.onError(PROTOCOL_NOT_MATCH);
              return;
            }
            if (-106 == err) {
              presenter.view.onError(PROTOCOL_STATUS_FAILED);
              return;
            }
          }
          presenter.view.onError(CONNECT_FAILED);
        }
      }
    }
}
