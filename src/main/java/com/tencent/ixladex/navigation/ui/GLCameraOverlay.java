/*
 * Draws a camera marker for each passed-camera record on the GL map and merges markers that land
 * close together on screen into one group icon. populate() turns each record into an overlay item,
 * choosing its icon from the record's speed and whether it has a URL. On every assistant pass,
 * drawMark() rebuilds the clusters from those items and draws them, and it keeps that list so that
 * doTap() can hit-test against what was last drawn. Tapping a group zooms the map to the group's
 * geographic bounds, and tapping a single marker passes its record to the listener. The lock
 * guards items and clusters between these paths.
 */
package com.tencent.ixladex.navigation.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.View;

import com.tencent.map.navigation.data.CameraPassedData;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.core.MapAnimation;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.core.MercatorTransform;
import com.tencent.ixladex.gl.GLOverlay;
import com.tencent.ixladex.gl.GLOverlayItem;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.gl.IDirtyManaged;
import com.tencent.ixladex.gl.model.GLIcon2D;
import com.tencent.ixladex.sns.util.MarkerScaleHelper;
import com.tencent.ixladex.sns.util.Pair;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.util.DisplayUtil;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class GLCameraOverlay implements View.OnClickListener, GLOverlay, IDirtyManaged {

    public interface OnCameraClickListener {

        void onCameraClick(CameraPassedData data);
    }

    private boolean dirty;

    private OnCameraClickListener cameraClickListener = null;
    private ArrayList<CameraPassedData> passedDataList = null;
    private boolean visible = true;
    /**
     * Built by populate() and read by buildClusters(); it stays null until the first populate(),
     * and drawMark() skips drawing while it is null.
     */
    protected ArrayList<GLOverlayItem> items = null;
    /**
     * A zero-length array used only as a monitor, so that replacing or clearing items does not
     * race with clustering or tap handling.
     */
    private byte[] lock = new byte[0];

    private int normalMarkImage = 0;
    private int focusMarkImage = 0;
    private int noFocusMarkImage = 0;
    private int speedMarkImage = 0;

    /**
     * Set from the focus bitmap in populate(). The marker size is the unit for the clustering
     * window, the on-screen test, the tap box and the width taken off the visible area when
     * zooming.
     */
    private int markerWidth = 0;
    private int markerHeight = 0;
    private DoublePoint screenPoint = new DoublePoint();
    /**
     * A scratch point that geoToPixel and pixel2GlScreen both write into, so callers that keep a
     * result must copy it, as buildClusters does.
     */
    private DoublePoint tmpPoint = new DoublePoint();

    protected int mFocusIndex = -1;
    protected MapView mapView;
    /**
     * The clusters from the last drawn frame, so taps are matched against on-screen positions as
     * they were when last rendered.
     */
    private ArrayList<CameraOverlayItem> clusters = null;

    private GLOverlayItem groupMarkItem = null;
    private GLOverlayItem speedGroupItem = null;

    /**
     * Stores the caller's list itself rather than a copy, so releaseData() clears the caller's
     * list as well.
     */
    public GLCameraOverlay(MapView mapView, ArrayList<CameraPassedData> data, OnCameraClickListener listener) {
        this.mapView = mapView;
        this.cameraClickListener = listener;
        passedDataList = data;
        visible = true;
        normalMarkImage = R.drawable.test170_;
        focusMarkImage = R.drawable.ic_camera1;
        noFocusMarkImage = R.drawable.ic_camera11;
        speedMarkImage = R.drawable.ic_camera3;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean isDirty() {
        return dirty;
    }

    @Override
    public void setDirtyFlag() {
        dirty = true;
    }

    @Override
    public void clearDirtyFlag() {
        dirty = false;
    }

    @Override
    public void draw(GL10 gl) {
    }

    /**
     * Markers are drawn only in the assistant pass, because draw() is empty.
     */
    @Override
    public void drawAssistantOverlays(GL10 gl) {
        drawMark(gl);
    }

    /**
     * Clusters are rebuilt on every frame because screen positions, and with them which markers
     * overlap, change with each pan or zoom.
     */
    public void drawMark(GL10 gl) {
        synchronized (lock) {
            if (items != null) {
                clusters = buildClusters(gl);

                drawClusters(clusters, gl);
            }
        }
    }

    @Override
    public boolean onTap(float x, float y) {
        return doTap(x, y);
    }

    /**
     * Bounds hold microdegrees, with longitude in left/right and latitude in top/bottom, and are
     * divided by 1e6 back to degrees. A scale level is found that fits them into the screen, less
     * the margins and one marker width.
     */
    private void zoomToRect(Rect bounds) {

        // Pixel margins of 130dp at the top and 95dp at the bottom are kept out of the area that
        // the bounds must fit into.
        int top = DisplayUtil.dip2px(MapApplication.getContext(), 130);
        int bottom = DisplayUtil.dip2px(MapApplication.getContext(), 95);
        Pair<Integer, Double> pair = MercatorTransform.calculateScaleLevelForTwoPoint(
                MapController.MAX_SCALE_LEVEL, MapController.MIN_SCALE_LEVEL,
                (double) bounds.left / 1e6, (double) bounds.top / 1e6,
                (double) bounds.right / 1e6, (double) bounds.bottom / 1e6,
                GLRenderUtil.SCREEN_WIDTH - markerWidth,
                GLRenderUtil.SCREEN_HEIGHT - top - bottom, 0.6f, 0.0);
        GeoPoint centerPoint = new GeoPoint(bounds.centerY(), bounds.centerX());

        // Animates the map so that the centre of the bounds lands in the middle of the reduced
        // visible area, at the level and fraction found above.
        MapAnimation.getInstance()
                .resetCenterForVisualArea(
                        (GLRenderUtil.SCREEN_WIDTH2 - markerWidth / 2),
                        bottom + 0 + (GLRenderUtil.SCREEN_HEIGHT - top) / 2,
                        ((double) bounds.centerX() / 1e6), ((double) bounds.centerY() / 1e6),
                        GLRenderUtil.SCREEN_WIDTH - markerWidth,
                        GLRenderUtil.SCREEN_HEIGHT - top - bottom, pair.first, pair.second,
                        mapView.controller, null);

    }

    public boolean doTap(float x, float y) {
        synchronized (lock) {
            int clusterCount = clusters == null ? 0 : clusters.size();
            // The tap box side is the larger marker dimension, but never below 40 px.
            int maxRadius = Math.max(Math.max(markerWidth, markerHeight), 40);
            for (int i = 0; i < clusterCount; i++) {
                CameraOverlayItem cluster = clusters.get(i);
                double px = cluster.point.x;
                // buildClusters already flipped y into GL space, and flipping it again returns it
                // to the tap's screen coordinates.
                double py = GLRenderUtil.SCREEN_HEIGHT - cluster.point.y;
                // The box runs maxRadius to the right of the anchor and up from it. For example,
                // with a 30x40 marker and a cluster at (100,500), x must be 100..140 and y must be
                // 460..500.
                if (x >= px && x <= px + maxRadius && y <= py && y >= py - maxRadius) {
                    // selected marks a cluster that absorbed at least one more marker, so a tap
                    // zooms in rather than opening a single record.
                    if (cluster.selected) {
                        zoomToRect(cluster.bounds);
                    } else if (cameraClickListener != null) {
                        // cluster.index is the item index of the cluster's first marker. It
                        // matches the record index because populate() adds items in list order.
                        CameraPassedData data = passedDataList.get(cluster.index);
                        if (!Utils.isNull(data.url1) || !Utils.isNull(data.url2)) {
                            cameraClickListener.onCameraClick(data);
                        }
                    }
                    // Only the first cluster hit is handled.
                    break;
                }
            }
        }
        mFocusIndex = -1;
        // Always returns false, so the tap is never reported as consumed.
        return false;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean flag) {
        visible = flag;
    }

    @Override
    public void releaseData() {
        passedDataList.clear();
        synchronized (lock) {
            items.clear();
        }
        mFocusIndex = -1;
    }

    /**
     * Replaces items under the lock, then fills the new list one item at a time, each add also
     * under the lock.
     */
    @Override
    public void populate() {
        if (passedDataList != null) {
            synchronized (lock) {
                items = new ArrayList<GLOverlayItem>();
            }
            int currentLevel = mapView.controller.getScaleLevel();
            Bitmap normalImage = MarkerScaleHelper
                    .getInstance()
                    .getScaledMarkerIcon(mapView.getResources(), normalMarkImage, currentLevel);
            String normalIdString = MarkerScaleHelper.getInstance().getId(normalMarkImage,
                    currentLevel);
            Bitmap focusBitmap = BitmapFactory.decodeResource(MapApplication.getContext()
                    .getResources(), focusMarkImage);
            // Marker dimensions come from the focus bitmap, even for items that use other icons.
            markerHeight = focusBitmap.getHeight();
            markerWidth = focusBitmap.getWidth();
            Bitmap nofocusBmp = BitmapFactory.decodeResource(MapApplication.getContext()
                    .getResources(), noFocusMarkImage);

            Bitmap groupMarkBitmap = BitmapFactory.decodeResource(MapApplication.getContext()
                    .getResources(), R.drawable.ic_camera2);
            // Group items sit at a placeholder point, because drawClusters translates to the
            // cluster position itself and uses only their icons.
            groupMarkItem = new GLOverlayItem(new GeoPoint(0, 0),
                    null, null, false);
            groupMarkItem.setIcon(false, groupMarkBitmap, "group icon", 4);

            String speedIdString = MarkerScaleHelper.getInstance().getId(speedMarkImage,
                    currentLevel);
            Bitmap speedBitmap = BitmapFactory.decodeResource(MapApplication.getContext()
                    .getResources(), speedMarkImage);
            Bitmap speedGroupMarkBitmap = BitmapFactory.decodeResource(MapApplication.getContext()
                    .getResources(), R.drawable.ic_camera4);
            speedGroupItem = new GLOverlayItem(new GeoPoint(0, 0),
                    null, null, false);
            speedGroupItem.setIcon(false, speedGroupMarkBitmap, "speed group", 4);

            for (int i = 0; i < passedDataList.size(); i++) {
                CameraPassedData data = passedDataList.get(i);
                // Coordinates become integer microdegrees, and longitude is stored as its absolute
                // value.
                GeoPoint position = new GeoPoint((int) (data.latitude * 1e6),
                        (int) (Math.abs(data.longitude) * 1e6));
                GLOverlayItem item = new GLOverlayItem(position, null, null, false);
                item.setIndex(i);
                // The speed is rounded before comparing. For example, 60.4 rounds to 60 and is not
                // above a limit of 60, while 60.5 rounds to 61, which marks the item type 1 with
                // the speed icon.
                long sp = Math.round(data.passSpeed);
                if (sp > data.limitSpeed) {
                    item.setType(1);
                    item.setIcon(false, speedBitmap, speedIdString, 4);
                } else {
                    item.setType(0);
                    // Records without a URL get the scaled normal icon and no focus state, while
                    // those with a URL get both an unfocused and a focused icon.
                    if (Utils.isNull(data.url1) && Utils.isNull(data.url2)) {
                        item.setIcon(false, normalImage, normalIdString, 4);
                    } else {
                        item.setIcon(false, nofocusBmp, "nofocus icon", 4);
                        item.setIcon(true, focusBitmap, "normal icon", 4);
                    }

                }
                synchronized (lock) {
                    items.add(item);
                }
            }
        }
    }

    @Override
    public void clearFocus() {
    }

    @Override
    public int getDrawWeight() {
        return 0;
    }

    @Override
    public void setDrawWeight(int weight) {
    }

    @Override
    public int getDrawAssistantWeight() {
        return 0;
    }

    @Override
    public void setDrawAssistantWeight(int weight) {
    }

    /**
     * A marker counts as off-screen only when its whole width or height lies outside the screen,
     * so markers that are partly visible are still drawn.
     */
    private boolean isOnScreen(double x, double y) {
        if (x + markerWidth < 0) {
            return false;
        }

        if (x > GLRenderUtil.SCREEN_WIDTH) {
            return false;
        }

        if (y + markerHeight < 0) {
            return false;
        }

        if (y > GLRenderUtil.SCREEN_HEIGHT) {
            return false;
        }
        return true;
    }

    protected void drawItem(GLIcon2D icon, GeoPoint position, GL10 gl) {
        MapController controller = mapView.controller;
        if (icon != null) {
            gl.glPushMatrix();
            gl.glLoadIdentity();

            // Both conversions write into tmpPoint, and y is then flipped so the origin matches
            // the GL translation.
            DoublePoint pixelPoint = controller.geoToPixel(position, tmpPoint);
            DoublePoint glPoint = controller.pixel2GlScreen(pixelPoint, tmpPoint);
            double screenX = glPoint.x;
            double screenY = GLRenderUtil.SCREEN_HEIGHT - glPoint.y;

            if (isOnScreen(screenX, screenY)) {

                gl.glTranslatef((float) screenX, (float) (screenY), 0);
                icon.draw(gl);
            }
            gl.glPopMatrix();
        }
    }

    /**
     * Clusters greedily in list order. A running cluster is anchored at its first item's screen
     * point, and each later item either joins it or closes it and starts a new one. Only the
     * current cluster is checked, so items that are close on screen but separated in the list stay
     * apart.
     */
    private ArrayList<CameraOverlayItem> buildClusters(GL10 gl) {
        ArrayList<CameraOverlayItem> clusters = new ArrayList<CameraOverlayItem>();
        try {
            MapController controller = mapView.controller;
            CameraOverlayItem cluster = null;
            ArrayList<Bitmap> bmps = new ArrayList<Bitmap>();
            for (int i = 0; i < items.size(); i++) {
                GLOverlayItem item = items.get(i);
                GLIcon2D glIcon = item.getGlIcon2D(gl, mapView, false);
                DoublePoint point = controller.pixel2GlScreen(
                        controller.geoToPixel(item.getPoint(), tmpPoint), tmpPoint);
                point.y = GLRenderUtil.SCREEN_HEIGHT - point.y;

                CameraOverlayItem clone = new CameraOverlayItem(this);
                clone.index = i;
                clone.icon = glIcon;
                clone.point = new DoublePoint(point.x, point.y);
                clone.touched = (item.getType() == 1);
                // At the maximum scale level every item becomes its own cluster, and the running
                // cluster stays null.
                if (mapView.controller.getScaleLevel() >= MapController.MAX_SCALE_LEVEL) {
                    clusters.add(clone);
                    continue;
                }
                // A new cluster's bounds start as the single point of its first record, in signed
                // microdegrees.
                if (cluster == null) {
                    cluster = clone;
                    cluster.bounds.left = (int) (passedDataList.get(i).longitude * 1e6);
                    cluster.bounds.right = cluster.bounds.left;
                    cluster.bounds.top = (int) (passedDataList.get(i).latitude * 1e6);
                    cluster.bounds.bottom = cluster.bounds.top;
                    continue;
                }
                // The join window spans from one marker width left to two widths right, and from
                // two heights above to one height below the anchor.
                double leftx = cluster.point.x - markerWidth;
                double topy = cluster.point.y - markerHeight * 2;
                double rightx = cluster.point.x + markerWidth * 2;
                double bottomy = cluster.point.y + markerHeight;
                // For example, with a 30x40 marker and the anchor at (100,200), the window is x
                // 70..160 and y 120..240. A point at (150,230) joins, while a point at (170,230)
                // is past 160 and starts a new cluster.
                if (point.x + markerWidth < leftx || point.x > rightx
                        || point.y + markerHeight < topy || point.y > bottomy) {
                    clusters.add(cluster);
                    cluster = clone;
                    cluster.bounds.left = (int) (passedDataList.get(i).longitude * 1e6);
                    cluster.bounds.right = cluster.bounds.left;
                    cluster.bounds.top = (int) (passedDataList.get(i).latitude * 1e6);
                    cluster.bounds.bottom = cluster.bounds.top;
                    continue;
                } else {
                    // A merged cluster counts as a group, and it is flagged touched if any of its
                    // members is a speed item.
                    cluster.selected = true;
                    cluster.touched |= clone.touched;
                    int geo_y = (int) (passedDataList.get(i).latitude * 1e6);
                    int geo_x = (int) (passedDataList.get(i).longitude * 1e6);
                    // Widens the bounds to include this record. Left/right and top/bottom are
                    // tested with else-if, since a single value cannot lie both below the minimum
                    // and above the maximum.
                    if (cluster.bounds.left > geo_x) {
                        cluster.bounds.left = geo_x;
                    } else if (cluster.bounds.right < geo_x) {
                        cluster.bounds.right = geo_x;
                    }
                    if (cluster.bounds.top > geo_y) {
                        cluster.bounds.top = geo_y;
                    } else if (cluster.bounds.bottom < geo_y) {
                        cluster.bounds.bottom = geo_y;
                    }
                }
            }
            // Flushes the last running cluster, which the loop never adds itself.
            if (cluster != null) {
                clusters.add(cluster);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clusters;
    }

    /**
     * Cluster points are already in GL coordinates. Groups draw the speed-group icon if any member
     * is a speed item, and the plain group icon otherwise.
     */
    private void drawClusters(ArrayList<CameraOverlayItem> clusters, GL10 gl) {
        for (int i = 0; i < clusters.size(); i++) {
            CameraOverlayItem cluster = clusters.get(i);
            gl.glPushMatrix();
            gl.glLoadIdentity();
            gl.glTranslatef((float) cluster.point.x, (float) cluster.point.y, 0);
            GLIcon2D icon = null;
            if (cluster.selected) {
                if (cluster.touched) {
                    icon = speedGroupItem.getGlIcon2D(gl, mapView, false);
                } else {
                    icon = groupMarkItem.getGlIcon2D(gl, mapView, false);
                }
                icon.draw(gl);
            } else {
                cluster.icon.draw(gl);
            }
            gl.glPopMatrix();
        }
    }

}
