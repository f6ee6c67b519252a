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

/**
 * Presenter that starts the Bluetooth connect flow and the secret-key check, and turns their
 * results into view callbacks.
 */
public class OBDConnectionPresenter implements IBluetoothConnector,IConnectConstant {

    private final static String TAG = OBDConnectionPresenter.class.getSimpleName();
    IView view;
    private BluetoothHelper bluetoothHelper;
    private BuletoothSettingsPresenter settingsPresenter;
    private long lastConnectTime = -1;

    public OBDConnectionPresenter(IView view) {
        this.view = view;
        bluetoothHelper = new BluetoothHelper();
        settingsPresenter = new BuletoothSettingsPresenter(view,this);
    }

    /**
     * lastConnectTime starts at -1, so the first call always goes through. It is only updated on
     * accepted calls, so with calls at 1000, 1400 and 1600 ms the second is dropped and the third
     * runs.
     */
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
        view.onStartProgress(16);
        // new Handler() binds to the calling thread's Looper, so call this from a Looper thread;
        // the receiver then stops progress 16.
        OBDManager.getInstance().checkSecretKey(view.getContext(),secretKey,new OBDConnectionPresenter$PinCheckResultReceiver(this, new Handler()),param);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        settingsPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConnect(BluetoothDevice device) {
        OBDDevice obd = new LangRenOBD(new BlueToothClientSocketProxy(device));
        obd.setDeviceName(device.getName());
        OBDManager.getInstance().initDeivce(obd);
        // The device must be registered with OBDManager before the socket connection is built; the
        // result arrives on this thread's Looper.
        OBDManager.getInstance().buildSocketConnection(view.getContext(),new OBDConnectionPresenter$ConnectionResultReceiver(this, new Handler()));
    }
}
