/*
 * Returns a same-size copy of the bitmap with its corners rounded, or null for a null input.
 */
package com.tencent.ixladex.routefavorite.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * 截图圆角处理
 */
public class ImageRound {

    private static final float CORNER_RADIUS = 8f;

    public static Bitmap getRoundImage(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // ARGB_8888 gives the output an alpha channel, so the corners outside the rounded
        // rectangle stay transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The rectangle covers the whole bitmap, so the shader maps pixels one to one; the radius
        // of 8 is in pixels.
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), CORNER_RADIUS, CORNER_RADIUS, paint);
        return output;
    }
}
