/*
 * Draws one favourite-address marker on the GL map. The constructor registers a bitmap icon, and
 * setGeoPoint supplies the position, which has to be set before drawAssistantOverlays projects and
 * draws the marker. The normal draw pass, tap handling and draw weights do nothing here.
 */
package com.tencent.ixladex.routefavorite.ui;

import com.tencent.ixladex.R;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.GLIconItem;
import com.tencent.ixladex.gl.GLOverlay;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.gl.model.GLIcon2D;

import javax.microedition.khronos.opengles.GL10;

/**
 * 地图上收藏点的图层
 *
 */
public class GLAddressFavoriteOverlay extends GLIconItem implements GLOverlay {

    private MapView mapView;
    private GeoPoint geoPoint;
    private boolean visible = true;

    public GLAddressFavoriteOverlay(MapView mapView) {
        this.mapView = mapView;
        // The drawable is cast to BitmapDrawable, so this icon resource must be a bitmap drawable
        // or the cast throws.
        Drawable drawable = mapView.getContext().getResources().getDrawable(R.drawable.gl_address_favorite_overlay_drawable_icon);
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Both values of the first flag get the same bitmap under two distinct keys, so the marker
        // looks the same in either state.
        setIcon(false, bitmap, "GLAddressFavoriteOverlay0", 2);
        setIcon(true, bitmap, "GLAddressFavoriteOverlay1", 2);
    }

    public void setGeoPoint(GeoPoint geoPoint) {
        this.geoPoint = geoPoint;
    }

    @Override
    public void draw(GL10 gl) {
    }

    @Override
    public void drawAssistantOverlays(GL10 gl) {
        GLIcon2D icon2d = getGlIcon2D(gl, mapView, false);
        // The matrix is saved and reset to identity so the translation below is absolute, then
        // popped so overlays drawn later keep their own transform.
        gl.glPushMatrix();
        gl.glLoadIdentity();
        DoublePoint lastPoint = new DoublePoint();
        // The geo point is turned into map pixels and then into GL screen coordinates, with
        // lastPoint handed to both conversions.
        DoublePoint screenPoint = mapView.controller.pixel2GlScreen(mapView.controller.geoToPixel(geoPoint, lastPoint), lastPoint);
        // Y is flipped against SCREEN_HEIGHT because GL's origin is bottom-left: with a height of
        // 1920 and a screen y of 300, the icon is placed at GL y 1620.
        gl.glTranslatef((float) screenPoint.x, (float) (GLRenderUtil.SCREEN_HEIGHT - screenPoint.y), 0.0f);
        icon2d.draw(gl);
        gl.glPopMatrix();
    }

    @Override
    public void populate() {
    }

    @Override
    public boolean onTap(float mx, float my) {
        return false;
    }

    @Override
    public void clearFocus() {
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
    public void releaseData() {

    }

    @Override
    public int getDrawWeight() {
        return 0;
    }

    @Override
    public void setDrawWeight(int drawWeight) {

    }

    @Override
    public int getDrawAssistantWeight() {
        return 0;
    }

    @Override
    public void setDrawAssistantWeight(int drawAssistantWeight) {

    }

}
