/*
 * Scales a bitmap by one factor on both axes through a matrix and returns a new filtered bitmap.
 */
package com.tencent.ixladex.sns.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 图片工具
 */
public class BitmapUtil {

    /**
     * 按比例缩放，比如 scale 为0.7时 100x100 的图缩为 70x70
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        // A null bitmap gives null rather than an exception.
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
