package com.tencent.ixladex.core;

import android.graphics.Bitmap;

/**
 * 截屏完成回调
 */
public interface MapViewSnapshot$OnSnapshotFinish {
    /**
     * Bitmaps built in drawSnapshot are RGB_565 and carry no alpha.
     */
    public void onSnapshotFinish(String key, Bitmap bm, long time);
    
    public void onOOM(String key);
}
