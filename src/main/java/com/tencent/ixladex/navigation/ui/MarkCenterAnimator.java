/*
 * Animates the map to center on the point of the item at index in items. Reverting does nothing,
 * so the map stays where the animation left it.
 */
package com.tencent.ixladex.navigation.ui;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.GLOverlayItem;

import java.util.ArrayList;

final class MarkCenterAnimator implements GLMarkPopupOverlay.MarkClickAnimationExecuter {
    @Override
    public void executeAnimation(ArrayList<GLOverlayItem> items,
            int index, MapView mapView) {
        GeoPoint g = items.get(index).getPoint();
        mapView.controller.animateToCenter(g);
    }

    @Override
    public void revertAnimation(MapView mapView) {
    }
}
