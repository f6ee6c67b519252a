/*
 * Holds the state of one camera overlay entry: its map point, icon, selection and touch flags,
 * bounds and index. The constructor starts with no icon, unselected and untouched, and an empty
 * bounds rectangle.
 */
package com.tencent.ixladex.navigation.ui;

import android.graphics.Rect;

import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.gl.model.GLIcon2D;

class CameraOverlayItem {
    public DoublePoint point;
    public GLIcon2D icon;
    public boolean selected;
    public Rect bounds;
    public boolean touched;
    public int index;
    final GLCameraOverlay overlay;

    CameraOverlayItem(GLCameraOverlay overlay) {
        this.overlay = overlay;
        this.icon = null;
        this.selected = false;
        this.bounds = new Rect();
        this.touched = false;
    }
}
