/*
 * Shows subscribed route segments and titled point markers on the map. Each addLine call builds
 * its own GLNavTrafficOverlay, styled by a level and a selected flag; the draw pass renders these
 * lines, and the assistant pass draws the markers added by addMark. clear and releaseData release
 * and drop the lines under the shared lock, but the markers stay.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.graphics.Bitmap;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.GLIconItem;
import com.tencent.ixladex.gl.GLLinesOverlay;
import com.tencent.ixladex.gl.model.GLIcon2D;
import com.tencent.ixladex.navigation.ui.GLNavTrafficOverlay;
import com.tencent.ixladex.navigation.util.LanelineUtil;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * 路线订阅地图Overlay
 *
 */
public class GLSubscribePointOverlay extends GLLinesOverlay {

    private ArrayList<GLNavTrafficOverlay> overlays = null;
    private boolean visible = true;
    private byte[] lock = new byte[0];
    private ArrayList<MapMarkerItem> marks = null;
    /**
     * Base line width in the units setLineWidth takes; a selected line is drawn 1.75 times wider.
     */
    private int lineWidth = 24;

    public GLSubscribePointOverlay(MapView mapView) {
        super(mapView);
        visible = true;
    }

    public void addLine(ArrayList<GeoPoint> points, int sameLv, boolean selected) {
        ArrayList<Integer> indexes = new ArrayList<Integer>();
        // sameLv picks the first index value; any value other than 0 to 3, including a negative
        // one, takes the final branch.
        if (sameLv == 0) {
            indexes.add(4);
        } else if (sameLv == 1) {
            indexes.add(5);
        } else if (sameLv == 2) {
            indexes.add(6);
        } else if (sameLv == 3) {
            indexes.add(2);
        } else {
            indexes.add(7);
        }
        indexes.add(0);
        // The list ends with the first and last point indexes: for 5 points with sameLv 1 it is
        // [5, 0, 4]. An empty points list gives -1 here.
        indexes.add(points.size() - 1);
        GLNavTrafficOverlay trafficOverlay = new GLNavTrafficOverlay(mapView, points, indexes);
        if (overlays == null) {
            overlays = new ArrayList<GLNavTrafficOverlay>();
        }
        int tempWidth = lineWidth;
        if (selected) {
            // With the base width of 24, a selected line is 42 wide, because 24 × 1.75 = 42 after
            // the int cast.
            tempWidth = (int) (tempWidth * 1.75);
        }
        trafficOverlay.setLineWidth(tempWidth);
        trafficOverlay.setTextureFlag(2);
        trafficOverlay.populate();
        trafficOverlay.setSelected(true);
        overlays.add(trafficOverlay);
    }

    @Override
    public void populate() {
        if (overlays != null) {
            for (int i = 0; i < overlays.size(); i++) {
                overlays.get(i).populate();
            }
        }
    }

    /**
     * The marker bitmap is rendered from the title, and the title also serves as the icon key, so
     * marks with equal titles pass the same key.
     */
    public void addMark(GeoPoint point, String title) {
        Bitmap mapMark = LanelineUtil.getSubscribePointMark(title);
        GLIconItem icon = new GLIconItem();
        icon.setIcon(false, mapMark, title, 2);
        MapMarkerItem mapMarker = new MapMarkerItem(this);
        mapMarker.icon = icon;
        mapMarker.position = point;
        if (marks == null) {
            marks = new ArrayList<MapMarkerItem>();
        }
        marks.add(mapMarker);
    }

    public void clear() {
        synchronized (lock) {
            if (overlays != null) {
                for (int i = 0; i < overlays.size(); i++) {
                    overlays.get(i).releaseData();
                }
                // Each line's data is released before the list is emptied; the list object itself
                // is kept for later addLine calls.
                overlays.clear();
            }
        }
    }

    @Override
    public void releaseData() {
        // The lines are released here first, then the superclass does its own release.
        clear();
        super.releaseData();
    }

    /**
     * @see com.tencent.ixladex.gl.GLLinesOverlay#draw(javax.microedition.khronos.opengles.GL10)
     */
    @Override
    public void draw(GL10 gl) {
        synchronized (lock) {
            if (overlays != null) {
                for (int i = 0; i < overlays.size(); i++) {
                    if (overlays.get(i) != null) {
                        overlays.get(i).draw(gl);
                    }
                }
            }
        }
    }

    @Override
    public void drawAssistantOverlays(GL10 gl) {
        synchronized (lock) {
            if (marks != null) {
                for (int i = 0; i < marks.size(); i++) {
                    MapMarkerItem mark = marks.get(i);
                    GLIcon2D icon2d = mark.icon.getGlIcon2D(gl, mapView, false);
                    drawIcon(gl, icon2d, mark.position);
                }
            }
        }
    }

    @Override
    public boolean onTap(float mx, float my) {
        return false;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    protected Line createLine() {
        return null;
    }

    @Override
    public void clearFocus() {

    }

}
