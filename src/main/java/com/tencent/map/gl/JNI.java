/*
 * Loads the map engine's native library and exposes its JNI entry points, covering engine and GL
 * setup and teardown, render preparation, tile and text drawing, traffic data and data-block
 * writes. The two static methods take a notice about a truncated data file or a changed data
 * version and post it as an EventBus event. Other parts of the app can then react by subscribing
 * to the event type instead of holding a reference to this class.
 */
package com.tencent.map.gl;

import com.tencent.ixladex.eventbus.MapEngineDataFileTruncatedEvent;
import com.tencent.ixladex.eventbus.MapEngineDataVersionChangedEvent;
import com.tencent.ixladex.sns.util.Log;

import de.greenrobot.event.EventBus;

public class JNI {

	private static final String TAG = JNI.class.getSimpleName();

    static {
        // Any Throwable, including UnsatisfiedLinkError when the library is absent, is caught
        // here, so loading this class never fails. The first native method call then throws
        // instead.
        try {
            System.loadLibrary("mapengine");
        } catch (Throwable e) {
            // ignore exception
        }
    }

    public native int nativeInitEngine(String dataPath, String stylePath, float maxZoomLevel, int minZoomLevel,
                                       float scale, boolean needFilter);

    public native int nativePrepareRender(int tx, int ty, int level, double budget, double elapsed, double zoom,
                                          double vs, double kineticTime, int[] tileBuffer, int vecTileWidth,
                                          int[] rgba, int[] num, int[] x, int[] y, int[] idx);

    public native void nativeClearCache();

    public native void nativeInitGL(boolean needResetTexture);

    public native float nativeResize(int mapWidth, int mapHeight);

    public native void nativeRender();

    public native void nativeDestroyEngine();

    public native void nativeDestroyGL();

    /**
     * Static and driven only by its argument, so it needs no JNI instance. It logs the name, then
     * posts a MapEngineDataFileTruncatedEvent on the default EventBus, and each subscriber to that
     * type receives it.
     */
    public static void onFileTruncated(String fileName) {
    	Log.d(TAG, "onFileTruncated, fileName=" + fileName);
    	EventBus.getDefault().post(new MapEngineDataFileTruncatedEvent(fileName));
    }

    /**
     * Same log-then-post pattern as onFileTruncated, carrying the new data version number in the
     * event.
     */
    public static void onDataVersionChanged(int newVersion) {
    	Log.d(TAG, "onDataVersionChanged, dataVersion=" + newVersion);
    	EventBus.getDefault().post(new MapEngineDataVersionChangedEvent(newVersion));
    }

    /**
     * @param dataBlock
     * 要写入的地图引擎基础数据。
     */
    public native int nativeWriteMapDataBlock(byte[] dataBlock, int offset);

    public native int getDataVersion();

    public native void getCryptKey(int[] key);

    public native int nativeDrawTile(int x, int y, int z, int level, int scale, int[] buffer, int[] vertexCount, int[] cuboidCount);

    public native int nativeIsCityHasTraffic(String cityCode);

    public native void nativeRefreshTrafficData(byte[] data, int length, boolean isIncrementData, String city, boolean isAddData);

    public native int nativeUpdateTrafficCfg(byte[] data, int length);

    public native String[] nativeLoadText(int w, int h, int sw, int sh, int imgTop, int x, int y, int dpi, double gpsX, double gpsY, int[] buf, int[] dataLen);

    public native String getCityName(float x, float y);

    /**
     * 设置是否有导航状态.
     */
    public native void nativeSetNav(int navigatingState);

    public native void QMapGpsEncrypt(double longitude, double latitude, double[] outLongitude, double[] outLatitude);

    /**
     * 设置地图的灰度显示模式
     * @param mode
     */
    public native void setGrayMode(int mode);

    public native void setScreenOrientation(int orientation);

    public native void nativeToggleBuidlingsDisplay(int visible);

    public native void nativeSwitchRenderBuildings();
}
