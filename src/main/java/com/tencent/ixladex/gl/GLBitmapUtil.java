package com.tencent.ixladex.gl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;

/**
 * The bitmap that labels are drawn into before they become textures. Textures have sides that are
 * powers of two, so the bitmap is the smallest such size that holds the label; one bitmap is
 * shared, handed out by lockCanvas and given back by unlockCanvas.
 */
public class GLBitmapUtil {

    private static final Object lock = new Object();

    private static Bitmap lockedBitmap;

    private static boolean locked = false;

    /**
     * The smallest power of two that is at least the given size, 1 at the least.
     */
    private static int powerOfTwo(float size) {
        int p = 1;
        while (p < size) {
            p <<= 1;
        }
        return p;
    }

    public static void measureBitmapSize(float width, float height, Point size) {
        size.set(powerOfTwo(width), powerOfTwo(height));
    }

    /**
     * A cleared canvas on the shared bitmap, sized for width by height. Waits while another label
     * holds it.
     */
    public static Canvas lockCanvas(float width, float height) {
        synchronized (lock) {
            while (locked) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            locked = true;
            int w = powerOfTwo(width);
            int h = powerOfTwo(height);
            if (lockedBitmap == null || lockedBitmap.getWidth() != w || lockedBitmap.getHeight() != h) {
                lockedBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(lockedBitmap);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            return canvas;
        }
    }

    public static Bitmap getLockedBitmap() {
        return lockedBitmap;
    }

    public static void unlockCanvas() {
        synchronized (lock) {
            locked = false;
            lock.notifyAll();
        }
    }
}
