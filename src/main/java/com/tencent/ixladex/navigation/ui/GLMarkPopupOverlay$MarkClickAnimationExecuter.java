package com.tencent.ixladex.navigation.ui;

import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.GLOverlayItem;

import java.util.ArrayList;

public interface GLMarkPopupOverlay$MarkClickAnimationExecuter {
    /**
     * Receives the overlay's item list itself and the index of the newly focused item.
     */
    public void executeAnimation(ArrayList<GLOverlayItem> items, int focusIndex, MapView mapView);

    public void revertAnimation(MapView mapView);
}
