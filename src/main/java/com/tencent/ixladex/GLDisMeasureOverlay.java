/*
 * Map overlay for measuring a path by tapping. Each tap is turned from screen to map coordinates
 * and appended to a point list, the running length of the polyline is summed, and a bubble at the
 * newest point shows that length as text. The base lines overlay draws the segments through
 * createLine, and draw then places a start icon on the first point and a mid icon on every later
 * one. Taps, reset and drawing all touch the points and distance while holding the lock on the
 * points list.
 */
package com.tencent.ixladex;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.GLIconItem;
import com.tencent.ixladex.gl.GLLinesOverlay;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.route.util.DistanceToStringUtil;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.TransformUtil;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class GLDisMeasureOverlay extends GLLinesOverlay {

    private MapView mapView;
    /**
     * Owner state whose top bar text is changed on each tap and restored by setVisible(true).
     */
    private MapStateDisMeasure mapState;

    private ArrayList<GeoPoint> points;

    /**
     * Sum of the segment lengths in tap order, as returned by TransformUtil.distanceBetweenPoints;
     * it returns to zero together with the list.
     */
    private double distance;
    private GLIconItem startIcon;
    private GLIconItem midIcon;
    private Bitmap texture;

    private boolean visible = true;

    /**
     * Formatted form of distance shown in the bubble, refreshed by getVisibleGeoBounds.
     */
    private String distanceText = "";

    public GLDisMeasureOverlay(MapView mapView, MapStateDisMeasure mapState) {
        super(mapView);
        this.mapView = mapView;
        this.mapState = mapState;
        points = new ArrayList<GeoPoint>();
        Resources res = mapView.getContext().getResources();
        BitmapDrawable bDraw = (BitmapDrawable)res.getDrawable(R.drawable.ranging_point_start);
        Bitmap bmpStartPoint = bDraw.getBitmap();
        startIcon = new GLIconItem();
        startIcon.setIcon(false, bmpStartPoint, "ranging_point_start",
                1);

        bDraw = (BitmapDrawable)res.getDrawable(R.drawable.ranging_point_mid);
        Bitmap bmpMidPoint = bDraw.getBitmap();
        midIcon = new GLIconItem();
        midIcon.setIcon(false, bmpMidPoint, "ranging_point_mid",
                1);

        // Line texture handed to the base overlay through getTexture.
        texture = BitmapFactory.decodeResource(mapView.getResources(),
                R.drawable.ranging_segment);

        reset();
    }

    /**
     * Starts a fresh measurement: it removes the bubble, empties the points and distance under the
     * lock, calls populate, asks the control thread for a redraw and resets the text to the zero
     * distance.
     */
    public void reset() {
        BubbleManager.getInstance().removeBubble();
        synchronized (points){
            points.clear();
            distance = 0;
        }
        populate();
        mapView.controller.controlThread.requestRender();
        getVisibleGeoBounds();
    }

    private void getVisibleGeoBounds() {
        // get distance text
        Context context = mapView.getContext();
        // The distance is truncated to an int before formatting, so 152.9 is formatted as 152.
        distanceText = DistanceToStringUtil.distance2string(context, (int)distance);
    }

    @Override
    public void clearFocus() {

    }

    @Override
    public boolean onTap(float x, float y) {
        DoublePoint screen = new DoublePoint(x, y);
        // Converts screen to GL pixel to geographic point; the screen object doubles as the output
        // of the first conversion.
        DoublePoint pixel = mapView.controller.glScreen2Pixel(screen, screen);
        GeoPoint geo = mapView.controller.pixelToGeo(pixel, null);
        synchronized(points){

            points.add(geo);
            int size = points.size();
            // A single point has no length, so the first tap only adds the start point. From the
            // second tap on, the segment from the previous point is added: taps A, B, C give
            // distance AB + BC.
            if(size > 1){
                GeoPoint before = points.get(size-2);
                distance += TransformUtil.distanceBetweenPoints(geo, before);
                getVisibleGeoBounds();

                // add distance bubble
                View bubble = LayoutInflater.from(mapView.getContext()).inflate(R.layout.bubble, null);
                TextView bubbleTT = (TextView) bubble.findViewById(R.id.bubble_main_text);
                LogUtil.i("set distance:" + distance + "str:" + distanceText);
                bubbleTT.setText(distanceText);
                bubble.findViewById(R.id.bubble_more_panel).setVisibility(View.GONE);

                // The bubble is anchored at the newest point and shows the total so far, not just
                // the last segment.
                BubbleManager.getInstance().showBubble(bubble, geo,
                        Gravity.NO_GRAVITY, null);

                populate();
            }
            mapView.controller.controlThread.requestRender();
        }
        //change top bar
        mapState.updateTopView(R.string.continue_dis_measure);

        return true;
    }

    @Override
    public void draw(GL10 gl) {
        // Holds the points lock for the whole pass, so a tap cannot change the list between
        // reading its size and drawing the last icon.
        synchronized (points) {
            int size = points.size();

            MapController controller = mapView.controller;
            super.draw(gl);

            DoublePoint tempPoint = new DoublePoint();
            GeoPoint geoPoint;
            float x, y;
            for (int i = 0; i < size; i++) {
                gl.glPushMatrix();

                geoPoint = points.get(i);
                DoublePoint pixelPoint = controller.geoToPixel(geoPoint, tempPoint);
                DoublePoint screenPoint = controller.pixelToScreen(pixelPoint, tempPoint);

                double mapScale = controller.getGlScale();
                // Converts screen pixels to GL units around the screen centre. Y is flipped
                // because screen y grows downward, and both axes scale with the map's GL scale.
                x = (float) ((screenPoint.x - GLRenderUtil.SCREEN_WIDTH2)
                        * GLRenderUtil.PX * mapScale);

                y = (float) ((GLRenderUtil.SCREEN_HEIGHT2 - screenPoint.y)
                        * GLRenderUtil.PX * mapScale);
                gl.glTranslatef(x, y, 0.00f);
                // Applies the map's rotation angle about the z axis before the icon is drawn at
                // this point.
                gl.glRotatef((float)controller.getRotateAngle(), 0.0f, 0.0f, 1.0f);

                if(i == 0) {
                    startIcon.getIconItemState(false).getGLIcon3D(gl, mapView).draw(gl);
                }else {
                    midIcon.getIconItemState(false).getGLIcon3D(gl, mapView).draw(gl);
                }

                gl.glPopMatrix();
            }
        }
    }

    @Override
    public void drawAssistantOverlays(GL10 gl) {
    }

    @Override
    protected GLLinesOverlay.Line createLine() {
        // The base overlay builds its line from the same points list that reset and onTap fill.
        return new GLLinesOverlay.Line(points);
    }

    @Override
    protected float getLineWidth() {
        return mapView.getContext().getResources().getDimension(R.dimen.geo_point_g);
    }

    protected Bitmap getTexture() {
        return texture;
    }

    @Override
    public void releaseData() {
        super.releaseData();
        synchronized (points) {
            points.clear();
        }
        // After clearing the points under the lock, the view and state references are dropped.
        mapView = null;
        mapState = null;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        // Showing the overlay again always starts a new measurement and restores the default top
        // bar; hiding it leaves the points as they are.
        if(visible){
            reset();
            mapState.resetTopView();
        }
    }

}
