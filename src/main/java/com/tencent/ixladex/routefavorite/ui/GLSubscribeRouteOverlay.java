/*
 * Shows up to three alternative subscribed routes in fixed slots, with the selected one drawn
 * wider and on top, plus start and end icons. addLine fills a slot, and populate styles each line
 * by whether it is selected and then reads the endpoints from the line in slot 0. The draw pass
 * renders the lines and the start icon, and the assistant pass, weighted 60, draws the end icon.
 */
package com.tencent.ixladex.routefavorite.ui;

import com.tencent.ixladex.R;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.GLIconItem;
import com.tencent.ixladex.gl.GLLinesOverlay;
import com.tencent.ixladex.gl.model.GLIcon2D;
import com.tencent.ixladex.navigation.ui.GLNavTrafficOverlay;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * 路线订阅地图Overlay
 *
 */
public class GLSubscribeRouteOverlay extends GLLinesOverlay {

    private GeoPoint from;
    private GeoPoint to;
    /**
     * Assigned only at its declaration, so slot 0 is always the selected line.
     */
    private int selectedIndex = 0;
    /**
     * Three slots, indexed by addLine's index argument; an empty slot is skipped when drawing and
     * styling.
     */
    private GLNavTrafficOverlay[] overlays = new GLNavTrafficOverlay[3];
    private boolean visible = true;
    private float lineWidth = 24;
    private GLIconItem fromIcon = new GLIconItem();
    private GLIconItem toIcon = new GLIconItem();

    public GLSubscribeRouteOverlay(MapView mapView) {
        super(mapView);

        fromIcon = new GLIconItem();
        toIcon = new GLIconItem();
        BitmapDrawable startDrawable = (BitmapDrawable) mapView.getContext().getResources()
                .getDrawable(R.drawable.gl_route_favorite_overlay_start_bitmap_bitmap);
        BitmapDrawable endDrawable = (BitmapDrawable) mapView.getContext().getResources()
                .getDrawable(R.drawable.gl_route_favorite_overlay_end_bitmap_bitmap);
        Bitmap startBitmap = startDrawable.getBitmap();
        Bitmap endBitmap = endDrawable.getBitmap();
        fromIcon.setIcon(false, startBitmap, String.valueOf(R.drawable.gl_route_favorite_overlay_start_bitmap_bitmap), 1);
        toIcon.setIcon(false, endBitmap, String.valueOf(R.drawable.gl_route_favorite_overlay_end_bitmap_bitmap), 1);
        // Replaces the initial 24 with the dimension resource, so that resource sets the base
        // width of every line.
        lineWidth = mapView.getContext().getResources()
                .getDimension(R.dimen.gl_lines_overlay_line_width_size);
        setDrawAssistantWeight(60);
        visible = true;
    }

    public void addLine(ArrayList<GeoPoint> points, ArrayList<Integer> indexes, int index) {
        // An index of 3 or more is ignored, and a line already in the slot is replaced.
        if (index < 3) {
            GLNavTrafficOverlay trafficOverlay = new GLNavTrafficOverlay(mapView, points, indexes);
            overlays[index] = trafficOverlay;
            overlays[index].setLineWidth(lineWidth);
            overlays[index].setId(index);
        }
    }

    /* (non-Javadoc)
     * @see com.tencent.ixladex.gl.GLLinesOverlay#draw(javax.microedition.khronos.opengles.GL10)
     */
    @Override
    public void draw(GL10 gl) {
        synchronized (overlays) {
            // Unselected lines are drawn first, so the selected line drawn after them paints over
            // any overlap.
            for (int i = 0; i < overlays.length; i++) {
                if (overlays[i] != null && i != selectedIndex) {
                    overlays[i].draw(gl);
                }
            }
            if (overlays[selectedIndex] != null) {
                overlays[selectedIndex].draw(gl);
            }
        }
        // The start icon is drawn in the main pass, right after the lines and outside the lock.
        GLIcon2D icon2d = fromIcon.getGlIcon2D(gl, mapView, false);
        drawIcon(gl, icon2d, from);
    }

    /* (non-Javadoc)
     * @see com.tencent.ixladex.gl.GLLinesOverlay#drawAssistantOverlays(javax.microedition.khronos.opengles.GL10)
     */
    @Override
    public void drawAssistantOverlays(GL10 gl) {
        // The end icon is drawn in the assistant pass, which uses this overlay's weight of 60.
        GLIcon2D icon2d = toIcon.getGlIcon2D(gl, mapView, false);
        drawIcon(gl, icon2d, to);
    }

    /* (non-Javadoc)
     * @see com.tencent.ixladex.gl.GLLinesOverlay#populate()
     */
    @Override
    public void populate() {
        synchronized (overlays) {
            for (int i = 0; i < overlays.length; i++) {
                if (overlays[i] != null) {
                    if (i == selectedIndex) {
                        overlays[i].setSelected(true);
                        // The selected line is 1.2 times the base width, so a base of 24 gives
                        // 28.8.
                        overlays[i].setLineWidth(1.2f * lineWidth);
                    } else {
                        overlays[i].setSelected(false);
                        overlays[i].setLineWidth(lineWidth);
                    }
                    overlays[i].populate();
                }
            }
            // The endpoints come from the line in slot 0, whichever line is selected, so populate
            // expects slot 0 to be filled.
            from = (GeoPoint) overlays[0].getPoints().get(0);
            to = (GeoPoint) overlays[0].getPoints().get(overlays[0].getPoints().size() - 1);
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
