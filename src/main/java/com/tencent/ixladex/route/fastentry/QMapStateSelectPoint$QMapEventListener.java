package com.tencent.ixladex.route.fastentry;

import com.tencent.ixladex.basemap.GeoPoint;

/**
 * 地图事件监听器
 *
 */
public interface QMapStateSelectPoint$QMapEventListener {
        /**
         * Touch gesture callbacks from the map for the select-point state.
         */
        public void onDown(long delay);

        public void onUp(GeoPoint point, long delay);

        public void onDoubleSlidUp();

        public void onDoubleSlidDown();
}
