package com.tencent.ixladex.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.tencent.ixladex.MapApplication;

import java.io.File;

/**
 * Screenshots of an activity's window below the status bar, and the temporary shot that sharing
 * leaves behind.
 */
public class ScreenShotUtils {

    /**
     * Height of the status bar above the content, measured by the last takeScreenShot.
     */
    public static int titleHeight = 0;

    public static Bitmap takeScreenShot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);
        titleHeight = frame.top;
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight() - titleHeight, 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(0, -titleHeight);
        view.draw(canvas);
        return bitmap;
    }

    public static void delTmpShot() {
        File dir = MapApplication.getContext().getExternalCacheDir();
        if (dir != null) {
            new File(dir, "tmp_shot.png").delete();
        }
    }
}
