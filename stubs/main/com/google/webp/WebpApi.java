// Stand-in for the native WebP decoder (com.google.webp.WebpApi): hands on to Android's BitmapFactory,
// which decodes WebP itself.
package com.google.webp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class WebpApi {
    public static Bitmap getWebpImage(byte[] data) {
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static Bitmap getWebpImage(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
