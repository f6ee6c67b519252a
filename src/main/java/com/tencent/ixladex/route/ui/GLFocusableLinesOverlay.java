/*
 * Abstract overlay that turns a set of subclass-supplied lines into one merged polyline, selects a
 * line when it is tapped, and draws start and end markers on the map. populate asks the subclass
 * for a count (sizeX) and builds each line (createLineX) into mLines; createLine then joins those
 * lines into a single point list with a style triple per line. onTap tests each line's first point
 * and passes a hit to setSelectedLine. mLines is read and rebuilt by taps, populate, createLine
 * and drawAssistantOverlays, always inside synchronized(this).
 */
package com.tencent.ixladex.route.ui;

import android.graphics.drawable.BitmapDrawable;

import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.GLIconItem;
import com.tencent.ixladex.gl.GLLinesOverlay;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.gl.model.GLIcon2D;
import com.tencent.ixladex.gl.model.GLIcon3D;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public abstract class GLFocusableLinesOverlay extends GLLinesOverlay {

    /**
     * Lines in the order populate accepted them; createLineX results that are null are skipped, so
     * an index here can differ from the index passed to createLineX.
     */
    protected ArrayList<OverlayLine> mLines = new ArrayList<OverlayLine>();
    /**
     * Index into mLines of the focused line, or -1 when none; populate resets it to -1.
     */
    protected int mSelectedLine = -1;

    protected GLIconItem mLineJoinMarker = new GLIconItem();
    protected GLIconItem mStartMarker = new GLIconItem();
    protected GLIconItem mEndMarker = new GLIconItem();
    private boolean visible = true;

    public GLFocusableLinesOverlay(MapView map) {
        super(map);
        // 起点和终点图标
        BitmapDrawable drawableStart = (BitmapDrawable) map.getContext()
                .getResources()
                .getDrawable(R.drawable.route_line_start);
        BitmapDrawable drawableEnd = (BitmapDrawable) map.getContext()
                .getResources()
                .getDrawable(R.drawable.route_map_marker_gl);
        // Only the unfocused (false) icon is set for both markers.
        mStartMarker.setIcon(false, drawableStart.getBitmap(),
                String.valueOf(R.drawable.route_line_start), 1);
        mEndMarker.setIcon(false, drawableEnd.getBitmap(),
                String.valueOf(R.drawable.route_map_marker_gl), 1);

        mCurveController.setRenderStyle(true);
    }

    @Override
    public boolean onTap(float x, float y) {
        // The lock covers only the hit test; the bubble check below runs outside it.
        synchronized (this) {

            for (int i = 0; i < mLines.size(); i++) {
                if (isLineHit(mLines.get(i), x, y)) {
                    setSelectedLine(i);
                    return true;
                }
            }
        }
        // A tap that hits no line closes the bubble, but only when this overlay currently owns it.
        if (BubbleManager.getInstance().getUser() == this) {
            BubbleManager.getInstance().removeBubble();
        }
        return false;
    }

    protected void onTap(int index) {
    }

    /**
     * The new index is stored before the range check, so an out-of-range index is kept as the
     * selection but causes no animation. For a valid line with points, the map animates to the
     * line's first point and TapSelectedLineTask is posted 500 ms later.
     */
    protected void setSelectedLine(int index) {
        if (index != mSelectedLine) {
            mSelectedLine = index;
            OverlayLine line;
            synchronized (this) {
                if (mSelectedLine < 0 || mSelectedLine >= mLines.size()) {
                    return;
                }
                line = mLines.get(mSelectedLine);
            }
            if (line != null) {

                ArrayList<GeoPoint> points = line.getPoints();
                int size = points.size();
                if (size > 0) {
                    mapView.controller.animateToCenter(points.get(0));
                    mapView.postDelayed(new TapSelectedLineTask(this), 500);
                }
            }
        }
    }

    private int lineCount;

    protected final int getSelectedLine() {
        return mSelectedLine;
    }

    @Override
    public void populate() {
        mSelectedLine = -1;
        synchronized (this) {
            mLines.clear();
            lineCount = sizeX();
            for (int i = 0; i < lineCount; i++) {
                OverlayLine line = createLineX(i);
                if (line != null) {
                    mLines.add(line);
                }
            }
            super.populate();
        }
    }

    @Override
    protected GLLinesOverlay.Line createLine() {
        ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();
        ArrayList<Integer> styles = new ArrayList<Integer>();
        int startIndex = 0;
        synchronized (this) {
            for (int i = 0; i < mLines.size(); i++) {
                // 只有一个点的线不参与绘制
                if (mLines.get(i).getPoints().size() == 1) {
                    continue;
                }

                appendPoints(mLines.get(i).getPoints(), points);
                if (2 == mLines.get(i).getStyle()) {
                    styles.add(3);
                }
                else {
                    styles.add(7);
                }
                styles.add(startIndex);
                styles.add(points.size() - 1);
                startIndex = points.size() - 1;
            }
        }

        return new GLLinesOverlay.Line(points, styles);
    }

    /**
     * Copies input onto output as new GeoPoints and skips any point equal to the one just added,
     * including output's current last point. This is how a shared boundary point between
     * consecutive lines appears only once.
     */
    private void appendPoints(ArrayList<GeoPoint> input, ArrayList<GeoPoint> output) {
        GeoPoint last = null;
        if (output.size() > 0) {
            last = output.get(output.size() - 1);
        }
        for (int index = 0; index < input.size(); index++) {
            if (last != null && input.get(index).equals(last)) {
                continue;
            }
            last = input.get(index);
            output.add(new GeoPoint(last.getLatitudeE6(), last.getLongitudeE6()));
        }
    }

    @Override
    public void drawAssistantOverlays(GL10 gl) {

        synchronized (this) {
            gl.glColor4f(1, 1, 1, 1);
            int size = mLines.size();
            for (int i = 1; i < size - 1; i++) {
                OverlayLine line = mLines.get(i);
                ArrayList<GeoPoint> points = line.getPoints();
                int pointSize = points.size();
                if (pointSize <= 0) {
                    continue;
                }
                boolean isFocused = (i == getSelectedLine());
                // 起点位置是否需要显示标志
                GLIconItem icon = line.getStartMarker();
                drawMarker(gl, points.get(0), icon, isFocused);

                icon = mLines.get(i).getEndMarker();
                if (pointSize > 0) {
                    drawMarker(gl, points.get(pointSize - 1), icon, isFocused);
                }

            }
        }

    }

    /**
     * Picks the 3D or 2D icon of the marker for the requested focus state and draws it at the
     * point with the marker's angle. A null marker or a null icon draws nothing.
     */
    private final void drawMarker(GL10 gl, GeoPoint point, GLIconItem marker, boolean isFocused) {

        if (marker != null) {
            if (marker.is3D) {
                GLIcon3D icon3D = marker.getGlIcon3D(gl, mapView, isFocused);
                if (icon3D != null) {
                    drawIcon(gl, icon3D, point, marker.angle);
                }
            }
            else {
                GLIcon2D icon2D = marker.getGlIcon2D(gl, mapView, isFocused);
                if (icon2D != null) {
                    drawIcon(gl, icon2D, point, marker.angle);
                }
            }
        }
    }

    /**
     * Moves the origin to the screen centre with y pointing up, then scales by the controller's GL
     * scale. Example: with a half-width of 240, a screen x of 300 becomes 60 before scaling.
     */
    protected final void drawIcon(GL10 gl, GLIcon3D icon3D, GeoPoint geo, float angle) {
        if (icon3D != null) {
            gl.glPushMatrix();
            DoublePoint screenPoint = geoToScreen(geo);
            double x = screenPoint.x - GLRenderUtil.SCREEN_WIDTH2;
            double y = GLRenderUtil.SCREEN_HEIGHT2 - screenPoint.y;
            gl.glTranslatef((float) (x * mapView.controller.getGlScale()),
                    (float) (y * mapView.controller.getGlScale()), 0);
            gl.glRotatef(angle, 0, 0, 1);

            icon3D.draw(gl);
            gl.glPopMatrix();
        }
    }

    protected final void drawIcon(GL10 gl, GLIcon2D icon2D, GeoPoint point, float angle) {
        if (icon2D != null) {
            gl.glPushMatrix();
            // The identity load discards the current transform, so the 2D icon is placed in GL
            // screen coordinates alone. y is flipped against twice SCREEN_HEIGHT2.
            gl.glLoadIdentity();
            DoublePoint dp = mapView.controller.geoToPixel(point, null);
            DoublePoint sp = mapView.controller.pixel2GlScreen(dp, dp);
            gl.glTranslatef((float) sp.x, (float) (GLRenderUtil.SCREEN_HEIGHT2 * 2 - sp.y), 0);
            gl.glRotatef(angle, 0, 0, 1);
            icon2D.draw(gl);
            gl.glPopMatrix();
        }
    }

    protected final DoublePoint geoToScreen(GeoPoint geoPoint) {
        DoublePoint point = new DoublePoint();
        mapView.controller.geoToPixel(geoPoint, point);
        return mapView.controller.pixelToScreen(point, point);
    }

    /**
     * A hit is a 40 by 40 pixel square centred on the line's first point in GL screen coordinates.
     * Example: with the point at (100,200), a tap at (115,185) hits and a tap at (121,200) misses.
     * A null line or an empty line never hits.
     */
    private boolean isLineHit(OverlayLine line, float x, float y) {
        boolean isHit = false;
        if (line == null || line.getPoints().size() < 1) {
            return false;
        }
        DoublePoint dp = new DoublePoint();
        mapView.controller.geoToPixel(line.getPoints().get(0), dp);
        dp = mapView.controller.pixel2GlScreen(dp, dp);
        if (x >= dp.x - 20
                && x <= dp.x + 20
                && y <= dp.y + 20
                && y >= dp.y - 20) {
            isHit = true;
        }
        return isHit;
    }

    /**
     * Number of lines populate asks createLineX for, with indices 0 to sizeX()-1.
     */
    protected abstract int sizeX();

    protected abstract OverlayLine createLineX(int index);

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
