/*
 * Takes screenshot results on the handler's thread. A message with what 0 stores its Bitmap on the
 * activity and calls captureScreen when that bitmap is not null.
 */
package com.tencent.ixladex;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * MapActivity的Handler对象，用于处理截屏的请求回调
 * @class MapActivityBitmapHandler
 */
class MapActivityBitmapHandler extends Handler {
    final MapActivity activity;
    
    MapActivityBitmapHandler(MapActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // The field is assigned before the null check, so a null result still replaces any
            // earlier screenshot.
            activity.screenBitmap = (Bitmap) msg.obj;
            if (null != activity.screenBitmap) {
                activity.captureScreen();
            }
        }
    }
}
