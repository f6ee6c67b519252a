/*
 * Captures the map view into bitmaps, one request at a time. Each post method builds a
 * SnapshotRequest with its own flags and queues it, and doNextSnapshot keeps the four newest
 * pending requests and starts one when none is current. prepareSnapshot saves the view parameters,
 * optionally grays the map, zooms to the requested bounds, swaps in the request's overlay and asks
 * for a render. drawSnapshot is then called with the GL context; it reads the centered pixels,
 * restores the view, and either posts the result to the main looper or moves to the next request.
 * stopAll drops the queue and undoes a prepared capture, and doNextSnapshot, stopAll and
 * drawSnapshot synchronize on the shared instance.
 */
package com.tencent.ixladex.core;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.SettingActivity;
import com.tencent.ixladex.gl.GLOverlay;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.poi.legacy.GLLocationOverlay;
import com.tencent.ixladex.traffic.ui.GLEventOverlay;
import com.tencent.ixladex.util.SystemUtil;

import java.nio.IntBuffer;
import java.util.LinkedList;

import javax.microedition.khronos.opengles.GL10;

/**
 * MapView截屏对象
 * 截屏时可自动加黑白滤镜
 */
public class MapViewSnapshot {
    /**
     * Created together with the class, and the constructor reads MapApplication's context, so that
     * context must exist before first use. init must supply the MapView before any request is
     * posted.
     */
    public static MapViewSnapshot instance = new MapViewSnapshot();

    /**
     * 截屏前保存的实时路况开关状态
     */
    private boolean wasRealtimeTraffic;

    MapView mapView = null;
    /**
     * 待处理的截图请求队列
     */
    private LinkedList<SnapshotRequest> pendingSnapshots = new LinkedList<SnapshotRequest>();
    /**
     * 正在处理的截图请求
     */
    SnapshotRequest curSnapshotData = null;
    /**
     * Posts bubble removal and callbacks to the main looper instead of running them on the thread
     * that calls drawSnapshot.
     */
    private Handler mainHandler;
    /**
     * true,表示有截图任务需要处理
     */
    private boolean snapshotPending = false;
    /**
     * 是否正在截屏
     */
    boolean doSnapshot = false;
    /**
     * 最近一次渲染的时间
     */
    long renderTime = 0;

    /**
     * 当前截屏使用的线程
     */
    private RenderTimeoutThread snapshotThread = null;
    /**
     * 是否已强制停止截屏
     */
    private boolean forceStop = false;


    /**
     * 初始化为准备好截屏状态
     */
    private MapViewSnapshot() {
        mainHandler = new Handler(MapApplication.getContext().getMainLooper());
        snapshotPending = false;
    }

    public void init(MapView mv) {
        mapView = mv;
    }

    /**
     * Plain capture. finished makes prepareSnapshot save the view parameters and drawSnapshot
     * restore them, and ready set to false skips graying.
     */
    public void postSnapshotQuiet(String id, int wh, int ht, GLOverlay overlay,
            Rect rect, MapViewSnapshot.OnSnapshotFinish finish) {
        SnapshotRequest sData = new SnapshotRequest(this);
        sData.tag = id;
        sData.size = new Pair<Integer, Integer>(wh, ht);
        sData.overlay = overlay;
        sData.bounds = rect;
        sData.finishCallback = finish;
        sData.finished = true;
        sData.ready = false;
        sData.timestamp = System.currentTimeMillis();
        pendingSnapshots.add(sData);
        doNextSnapshot();
    }

    /**
     * 以灰色地图截屏
     * 
     * @param id
     * @param wh
     * @param ht
     * @param overlay
     * @param rect
     * @param finish
     */
    public void postSnapshotQuietGlay(String id, int wh, int ht,
            GLOverlay overlay, Rect rect, MapViewSnapshot.OnSnapshotFinish finish) {
        // Like postSnapshotQuiet, but with ready set, which grays the map before the capture.
        SnapshotRequest sData = new SnapshotRequest(this);
        sData.tag = id;
        sData.size = new Pair<Integer, Integer>(wh, ht);
        sData.overlay = overlay;
        sData.bounds = rect;
        sData.finishCallback = finish;
        sData.finished = true;
        sData.ready = true;
        sData.timestamp = System.currentTimeMillis();
        pendingSnapshots.add(sData);
        doNextSnapshot();
    }

    /**
     * strokeWidth goes into index, which prepareSnapshot subtracts from both dimensions of size
     * before fitting the bounds, so 300x200 with 20 fits into 280x180. visible hides the location
     * and event overlays during the capture.
     */
    public void postSnapshotQuietGlay(String id, int wh, int ht,
            GLOverlay overlay, Rect rect, int strokeWidth,
            MapViewSnapshot.OnSnapshotFinish finish) {
        SnapshotRequest sData = new SnapshotRequest(this);
        sData.tag = id;
        sData.size = new Pair<Integer, Integer>(wh, ht);
        sData.overlay = overlay;
        sData.bounds = rect;
        sData.finishCallback = finish;
        sData.finished = true;
        sData.index = strokeWidth;
        sData.ready = true;
        sData.timestamp = System.currentTimeMillis();
        sData.visible = true;
        pendingSnapshots.add(sData);
        doNextSnapshot();
    }

    /**
     * 入队当前Task
     * 
     * @param id
     * @param size
     *        copy的图片大小
     * @param origin
     *        读取像素的区域大小
     * @param overlay
     *        增加显示的overlay
     * @param rect
     * @param finish
     *        回调
     */
    public void postSnapshotQuietGlay(String id,
            Pair<Integer, Integer> size, Pair<Integer, Integer> origin,
            GLOverlay overlay, Rect rect, MapViewSnapshot.OnSnapshotFinish finish) {
        // size drives the fit to the bounds. origin, when set, is the width and height of the
        // region actually read from the screen.
        SnapshotRequest sData = new SnapshotRequest(this);
        sData.tag = id;
        sData.size = size;
        sData.overlay = overlay;
        sData.bounds = rect;
        sData.finishCallback = finish;
        sData.origin = origin;
        sData.finished = true;
        sData.ready = true;
        sData.timestamp = System.currentTimeMillis();
        sData.visible = true;
        pendingSnapshots.add(sData);
        doNextSnapshot();
    }

    
    /**
     * 当前没有正在处理的请求时，取出队列中的下一个请求并准备截屏
     */
    final synchronized void doNextSnapshot() {
        Log.d("smart", "get and do,curSnapshotData:" + ((curSnapshotData == null) ? "null" : curSnapshotData.tag));
        // Does nothing while a request is current. The finish path clears curSnapshotData and
        // calls back in here.
        if (curSnapshotData == null) {

            /* 删除多余的未处理数据，防止内存泄露 */
            if (pendingSnapshots.size() > 4) {
                // Keeps only the newest four. With 7 queued, the 3 oldest are dropped without any
                // callback, and the poll below then takes the oldest request left.
                int len = pendingSnapshots.size() - 4;
                int i = 0;
                while (i < len) {
                    SnapshotRequest removed = pendingSnapshots.poll();
                    i++;
                }
            }
            SnapshotRequest data = pendingSnapshots.poll();
            if (data != null) {
                curSnapshotData = data;
                // 保存截屏前的实时路况开关状态
                wasRealtimeTraffic = SettingActivity.isShowRealtimeTraffic;
                // A new request clears the stop flag left by stopAll.
                forceStop = false;
                prepareSnapshot();
            }
        }
    }

    /**
     * 取消所有后续请求和正在处理的图片
     */
    public synchronized void stopAll() {
        Log.d("smart", "stop all ");
        forceStop = true;
        // Turns graying off with the same setGrayMode(0) call that drawSnapshot makes after a
        // capture.
        mapView.controller.setGrayMode(0);
        // A snapshot prepared but not yet taken gives back the view it zoomed and the overlays it hid.
        if (snapshotPending && curSnapshotData != null) {
            if (curSnapshotData.finished)
                mapView.controller.restoreMapView(curSnapshotData.params);
            showLocationAndEventOverlays();
        }
        // Clearing the queue and the current request means a later drawSnapshot call finds nothing
        // to capture; the running snapshot thread is cancelled as well.
        snapshotPending = false;
        pendingSnapshots.clear();
        if(snapshotThread != null)
        {
            snapshotThread.cancel();
        }
        mapView.clearOverlays(false);
        curSnapshotData = null;
    }

    /**
     * True from the moment prepareSnapshot asks for a render until drawSnapshot reads the pixels
     * or stopAll runs.
     */
    public boolean needSnapshot() {
        return snapshotPending;
    }

    /**
     * Overlays are found by class name, and absent ones are skipped.
     */
    private void hideLocationAndEventOverlays() {
        GLOverlay iOverlay = mapView.getOverlay(GLLocationOverlay.class
                .getName());
        if (iOverlay != null) {
            iOverlay.setVisible(false);
        }
        GLEventOverlay eOverlay = (GLEventOverlay) mapView
                .getOverlay(GLEventOverlay.class.getName());
        if (eOverlay != null) {
            eOverlay.setVisible(false);
        }
    }

    /**
     * drawSnapshot calls this after every capture, whether or not the request's visible flag hid
     * these overlays.
     */
    private void showLocationAndEventOverlays() {
        GLOverlay iOverlay = mapView.getOverlay(GLLocationOverlay.class
                .getName());
        if (iOverlay != null) {
            iOverlay.setVisible(true);
        }
        GLEventOverlay eOverlay = (GLEventOverlay) mapView
                .getOverlay(GLEventOverlay.class.getName());
        if (eOverlay != null) {
            eOverlay.setVisible(true);
        }
    }

    /**
     * 截屏之前的准备工作
     * 保存当前的地图状态，地图灰化，显示rect范围，只有在forceStop为false时
     * 清空mapview的overlays、移除气泡并开始截屏
     */
    private void prepareSnapshot() {

        Log.d("smart", "preparesnapshot ,curSnapshotData=" + ((curSnapshotData == null) ? "null" : curSnapshotData.toString()));
        if (curSnapshotData != null ) {
            // Params are saved only for finished requests; drawSnapshot and stopAll restore them
            // under the same flag.
            if (curSnapshotData.finished )
                curSnapshotData.params = mapView.controller.copyCurParams();

            // 灰化
            if(curSnapshotData.ready)
            {
                SystemUtil.grayMap(mapView);
            }

            Rect rect = curSnapshotData.bounds;

            // 设置需要显示的图像范围
            if (rect != null) {
                int wh = curSnapshotData.size.first;
                int ht = curSnapshotData.size.second;
                if(curSnapshotData.index > 0)
                {
                    wh -= curSnapshotData.index;
                    ht -= curSnapshotData.index;
                }
                // The Rect holds coordinates scaled by 1E6. setCenter gets the raw centers with
                // centerY first, and zoomToSpan gets each edge divided by 1E6 along with the width
                // and height to fit into.
                mapView.controller.setCenter(rect.centerY(), rect.centerX());
                mapView.controller.zoomToSpan(rect.left/1E6,rect.top/1E6,rect.right/1E6,rect.bottom/1E6,wh,ht);
            }

            Log.d("smart", "forceStop:" + forceStop);
            if (!forceStop ) {
                // Clears the map's overlays and removes bubbles on the main looper before the
                // request's own overlay is added.
                mapView.clearOverlays(false);
                mainHandler.post(new BubbleRemoveTask(this));
                if (curSnapshotData.visible) {
                    hideLocationAndEventOverlays();
                }
                MapActivity.sIsUseMyLocalStart = false;
                if (curSnapshotData.overlay != null)
                    mapView.addOverlay(curSnapshotData.overlay);
                // snapshotPending, which needSnapshot reports, is set before requestRender is
                // called.
                snapshotPending = true;
                doSnapshot = false;
                // A new RenderTimeoutThread starts for each capture, and stopAll cancels it.
                snapshotThread = new RenderTimeoutThread(this);
                snapshotThread.start();
                mapView.requestRender(); // 请求渲染
            }
        }
    }

    

    /**
     * 在Renderer的回调中进行实际的截屏处理，利用opengl API读取像素。处理内容依次为：
     * 截屏，转换为位图，清除overlay，恢复参数状态，回调，如果回调为空，处理下一个截屏
     * 
     * @param gl
     */
    public synchronized void drawSnapshot(GL10 gl) {
        IntBuffer intBuffer = null;
        Log.d("smart", "curSnapshotData =" + (curSnapshotData == null));
        if (curSnapshotData != null) {
            Log.d("smart", "--draw snapshot,id:" +
                    curSnapshotData.tag);
            try {
                // origin, when set, overrides size for the region that is read.
                int width = curSnapshotData.size.first;
                int height = curSnapshotData.size.second;
                if(curSnapshotData.origin != null)
                {
                    width = curSnapshotData.origin.first;
                    height = curSnapshotData.origin.second;
                }
                // Allocates two int arrays of width * height. At 1080x1920 each holds 2,073,600
                // ints, about 8.3 MB, which is why OutOfMemoryError is caught below.
                int[] buffer = new int[width * height];
                int[] rgb_result = new int[buffer.length];
                intBuffer = IntBuffer.wrap(buffer);
                intBuffer.position(0);

                // Centers the read region on the screen: a 600x400 read on a 1080x1920 screen
                // starts at (240, 760).
                int left = (GLRenderUtil.SCREEN_WIDTH - width) / 2;
                int top = (GLRenderUtil.SCREEN_HEIGHT - height) / 2;

                gl.glReadPixels(left,top,
                        width, height,
                        GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, intBuffer);

                // 上下翻转并交换红蓝通道
                for (int i = 0; i < height; i++) {
                    for (int k = 0; k < width; k++) {
                        int t = buffer[i * width + k];
                        // glReadPixels returns rows bottom-up, so row i goes to row height - 1 -
                        // i. Within each int, the lowest and third bytes swap while the second and
                        // top bytes stay, so 0xFF112233 becomes 0xFF332211.
                        rgb_result[(height - i - 1) * width + k] = t & 0xff00ff00 | t << 16 & 0xff0000 | t >> 16 & 0xff;
                     }
                }

                // RGB_565 drops alpha and stores 16 bits per pixel.
                Bitmap bitmap = Bitmap.createBitmap(rgb_result,
                        width,
                        height,
                        Bitmap.Config.RGB_565);

                // Undoes prepareSnapshot: it removes the overlay, restores the saved params, turns
                // graying off and shows the hidden overlays again.
                snapshotPending = false;
                if (curSnapshotData.overlay != null)
                    mapView.removeOverlay(curSnapshotData.overlay);
                if (curSnapshotData.finished)
                    mapView.controller.restoreMapView(curSnapshotData.params);
                mapView.controller.setGrayMode(0);
                showLocationAndEventOverlays();
                // With a callback, SnapshotFinishTask is posted with this instance and the bitmap,
                // and curSnapshotData stays set. doNextSnapshot therefore starts nothing new until
                // curSnapshotData is cleared.
                if (curSnapshotData.finishCallback != null) {
                    // 回调处理
                    mainHandler.post(new SnapshotFinishTask(this, bitmap));
                }
                else
                {
                    // Without a callback, the bitmap is dropped and the queue advances right away
                    // on this thread.
                    curSnapshotData = null;
                    doNextSnapshot();
                }
            } catch (OutOfMemoryError ex) {

                // The same restore steps as the success path run here. The callback's onOOM is
                // posted like onSnapshotFinish, and the queue moves on.
                Log.e("smart", Log.getStackTraceString(ex));
                snapshotPending = false;
                if (curSnapshotData.overlay != null)
                    mapView.removeOverlay(curSnapshotData.overlay);
                if (curSnapshotData.finished)
                    mapView.controller.restoreMapView(curSnapshotData.params);
                mapView.controller.setGrayMode(0);
                showLocationAndEventOverlays();
                if (curSnapshotData.finishCallback != null) {
                    // The request is kept in a final local because curSnapshotData is set to null
                    // right after posting and may be replaced by the next request, so the Runnable
                    // must not read it.
                    final SnapshotRequest failed = curSnapshotData;
                    mainHandler.post(new Runnable() {
                        public void run() {
                            failed.finishCallback.onOOM(failed.tag);
                        }
                    });
                }
                curSnapshotData = null;
                System.gc();
                doNextSnapshot();
            } finally {
                // IntBuffer.clear only resets position and limit; it does not free the arrays.
                if (intBuffer != null) {
                    intBuffer.clear();
                }
            }
        }
    }

    public void setRenderTime() {
        renderTime = System.currentTimeMillis();
    }

    public boolean getIsDoSnapshot() {
        return doSnapshot;
    }

    /**
     * 截屏完成回调
     */
    public static interface OnSnapshotFinish {
        public void onSnapshotFinish(String key, Bitmap bm, long time);
    
        /**
         * Posted to the main looper with the request's tag when the capture runs out of memory,
         * and no bitmap follows.
         */
        public void onOOM(String key);
    }
}
