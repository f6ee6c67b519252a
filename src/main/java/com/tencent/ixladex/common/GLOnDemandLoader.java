package com.tencent.ixladex.common;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.GLRenderUtil;

/**
 * Loads an overlay's data for the part of the map on screen. When the map moves out of the area
 * last loaded, the screen's bound (E6 degrees, top is north) is taken and, once the map has been
 * still for LOAD_DELAY ms, sendLoadRequest runs; a newer move drops the older request.
 */
public abstract class GLOnDemandLoader {

    private static final long LOAD_DELAY = 500L;

    protected MapView mapView;

    /**
     * The screen's bound when the last load was asked for.
     */
    protected Rect bound;

    /**
     * A wider bound around the location, for the load after a location change; null when none.
     */
    protected Rect boundByLocation;

    long lastRequestTime;

    private Rect loadedBound;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public GLOnDemandLoader(MapView mapView) {
        this.mapView = mapView;
    }

    public void onMapRangeChanged() {
        Rect rect = getScreenBound();
        if (rect != null && needLoad(rect)) {
            bound = rect;
            loadedBound = rect;
            lastRequestTime = System.currentTimeMillis();
            handler.postDelayed(new LoadRequestTask(lastRequestTime, this), LOAD_DELAY);
        }
    }

    /**
     * True when the rect reaches out of the area last loaded.
     */
    protected boolean needLoad(Rect rect) {
        if (loadedBound == null) {
            return true;
        }
        return Math.min(rect.left, rect.right) < Math.min(loadedBound.left, loadedBound.right)
                || Math.max(rect.left, rect.right) > Math.max(loadedBound.left, loadedBound.right)
                || Math.min(rect.top, rect.bottom) < Math.min(loadedBound.top, loadedBound.bottom)
                || Math.max(rect.top, rect.bottom) > Math.max(loadedBound.top, loadedBound.bottom);
    }

    public abstract void sendLoadRequest();

    /**
     * Drops the pending request; later moves load again.
     */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        loadedBound = null;
    }

    private Rect getScreenBound() {
        if (mapView == null || mapView.controller == null) {
            return null;
        }
        DoublePoint corner = new DoublePoint(0.0, 0.0);
        GeoPoint topLeft = mapView.controller.pixelToGeo(mapView.controller.glScreen2Pixel(corner, corner), null);
        corner.set(GLRenderUtil.SCREEN_WIDTH, GLRenderUtil.SCREEN_HEIGHT);
        GeoPoint bottomRight = mapView.controller.pixelToGeo(mapView.controller.glScreen2Pixel(corner, corner), null);
        return new Rect(topLeft.getLongitudeE6(), topLeft.getLatitudeE6(), bottomRight.getLongitudeE6(),
                bottomRight.getLatitudeE6());
    }
}
