/*
 * Mutable pair of a GL icon and its geographic position, linked to the GLSubscribePointOverlay
 * that owns it.
 */
package com.tencent.ixladex.routefavorite.ui;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.gl.GLIconItem;

class MapMarkerItem {
    public GLIconItem icon;
    public GeoPoint position;
    final GLSubscribePointOverlay overlay;

    MapMarkerItem(GLSubscribePointOverlay overlay) {
        this.overlay = overlay;
    }

}
