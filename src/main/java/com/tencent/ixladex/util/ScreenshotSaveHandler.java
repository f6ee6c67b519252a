/*
 * Handler that composes a screenshot when a message arrives. It draws the activity window, then an
 * optional bitmap from msg.obj below the status bar, then the target view near the bottom, into
 * one ARGB_8888 bitmap. It then saves the bitmap as a time-named JPEG at quality 85 in saveDir and
 * shows a success or failure toast.
 */
package com.tencent.ixladex.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.ToastHelper;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

final class ScreenshotSaveHandler extends Handler {
    final View targetView;
    /**
     * Extra vertical shift added to the status bar height when placing the msg.obj bitmap.
     */
    final int offsetY;
    final String saveDir;

    ScreenshotSaveHandler(View targetView, int offsetY, String saveDir) {

        this.targetView = targetView;
        this.offsetY = offsetY;
        this.saveDir = saveDir;
    }

    @Override
    public void handleMessage(Message msg) {
        FileOutputStream fos = null;
        super.handleMessage(msg);
        Bitmap canvasBmpBoard = null;
        Bitmap rotImage = null;
        if (msg.obj != null) {
            rotImage = (Bitmap) msg.obj;
        }
        // 获取当前窗口的View快照
        View mapView = MapActivity.getInstance().getWindow().getDecorView();
        mapView.setDrawingCacheEnabled(true);
        mapView.buildDrawingCache();
        Bitmap mapBmp = mapView.getDrawingCache();

        // 获取当前底部栏快照
        targetView.setDrawingCacheEnabled(true);
        targetView.buildDrawingCache();
        Bitmap bottomBarBmp = targetView.getDrawingCache();

        // 获取窗口可见区域，其top即状态栏高度
        Rect outRect = new Rect();
        mapView.getWindowVisibleDisplayFrame(outRect);
        // The visible frame's top is taken as the status bar height; for example, top 72 and
        // offsetY 100 place the msg.obj bitmap at y 172.
        int statusBarHeight = outRect.top;
        canvasBmpBoard = Bitmap.createBitmap(mapBmp.getWidth(),
                mapBmp.getHeight(), Bitmap.Config.ARGB_8888);
        // 创建Bitmap Canvas
        Canvas canvas = new Canvas(canvasBmpBoard);
        // 首先画入地图截图
        canvas.drawBitmap(mapBmp, 0, 0, null);
        // 画入导轨截图
        if (rotImage != null) {
            canvas.drawBitmap(rotImage, 0, statusBarHeight + offsetY, null);
        }
        // 画入底部栏截图
        if (bottomBarBmp != null) {
            View BottomContainer = MapActivity.getInstance().findViewById(R.id.layout_main_bottom_bar);
            // The target view's bottom edge lands one main-bottom-bar height above the window
            // bottom: for a 1920-pixel window, a 150-high bar and a 200-high target view, y = 1920
            // - 350 = 1570.
            canvas.drawBitmap(
                    bottomBarBmp,
                    0,
                    mapBmp.getHeight() - (BottomContainer.getHeight()
                            + targetView.getHeight()), null);
        }

        try {
            // 生成时间戳
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyyMMddhhmmss");
            // Second resolution with hh as a 12-hour field and no AM/PM marker.
            String fileName = formatter.format(new Date());
            String fileFullName = saveDir + "/" + fileName + ".jpg";
            fos = new FileOutputStream(fileFullName);
            if (null != fos) {
                canvasBmpBoard.compress(Bitmap.CompressFormat.JPEG, 85, fos);
                fos.flush();
            }
            String toastTxt = "截屏成功" + "\n" + "文件夹：" + saveDir;
            ToastHelper.showCustomToast(
                    MapApplication.getContext(), toastTxt, Toast.LENGTH_SHORT);

        } catch (Exception e) {
            ToastHelper.showCustomToast(
                    MapApplication.getContext(), "截屏失败", Toast.LENGTH_SHORT);
            e.printStackTrace();
        } finally {
            // Closing is attempted after both success and failure; an exception from close is
            // ignored.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
