/*
 * Callback that receives an auto-connect result code with its Bundle payload.
 */
package com.tencent.obd.core;

import android.os.Bundle;

/**
 * 自动连接 结果监听
 *
 */
public interface IAutoConnectResultListener {

    void onReceiveResult(int resultCode, Bundle resultData);
}
