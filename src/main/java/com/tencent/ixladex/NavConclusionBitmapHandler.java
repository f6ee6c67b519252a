/*
 * Turns a screenshot from a Message into two images for the score page's sharing flow, then opens
 * the share dialog. The share image is a band cut below the header and speed tab. The weiboBitmap
 * image is everything below the header, with the speed and score tab views painted over its top
 * and bottom. Heights come from the static views of NavConclusionState, so those views must be
 * laid out before the message arrives.
 */
package com.tencent.ixladex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;

/**
 * 处理截屏结果的Handler，生成分享用的图片并显示分享对话框
 * @class NavConclusionBitmapHandler
 */
class NavConclusionBitmapHandler extends Handler {
    final NavConclusionState state;
    
    NavConclusionBitmapHandler(NavConclusionState state) {
        super();
        this.state = state;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A null payload means there is no screenshot, so no images are built and no dialog opens.
        if (msg.obj == null) {
            return ;
        }
        
        //截屏有效，从截屏中截取分享内容和微博内容，并且显示分享对话框
        Bitmap b = (Bitmap) msg.obj;
        int speedHeight = NavConclusionState.speedTabView.getHeight();
        int scoreHeight = NavConclusionState.scoreTabView.getHeight();
        int headHeight = NavConclusionState.headerView.getHeight();
        int width = b.getWidth();
        // Example: header 100, speed 80, score 120 and a 1000-row screenshot give a start row of
        // 180 and a band height of 1000-100-80-120 = 700, so the band covers rows 180 to 879.
        int equalizerTop = headHeight + speedHeight;
        int equalizerBottom = b.getHeight() - headHeight - speedHeight - scoreHeight;
        state.shareBitmap = Bitmap.createBitmap(b, 0, equalizerTop, width, equalizerBottom);
        // In the same example this takes 900 rows, starting at row 100.
        state.weiboBitmap = Bitmap.createBitmap(b, 0, headHeight, width, b.getHeight() - headHeight);

        // 把速度栏和得分栏拼到微博图片上
        NavConclusionState.speedTabView.setDrawingCacheEnabled(true);
        NavConclusionState.speedTabView.buildDrawingCache();
        Bitmap speedTab = NavConclusionState.speedTabView.getDrawingCache();
        NavConclusionState.scoreTabView.setDrawingCacheEnabled(true);
        NavConclusionState.scoreTabView.buildDrawingCache();
        Bitmap scoreTab = NavConclusionState.scoreTabView.getDrawingCache();

        Canvas canvas = new Canvas(state.weiboBitmap);
        canvas.drawBitmap(speedTab, 0, 0, null);
        // The score tab lines up with the bottom edge: 900 - 120 = 780 in the example.
        canvas.drawBitmap(scoreTab, 0, state.weiboBitmap.getHeight() - scoreHeight, null);
        canvas.save();
        canvas.restore();

        // The share list, the adapter and the dialog are prepared in this order once both images
        // exist.
        state.buildShareList(state.shareItems, state.mMapActivity);
        state.setupShareAdapter(state.shareItems, state.mMapActivity);
        state.showShareDialog(state.mMapActivity);
    }

}
