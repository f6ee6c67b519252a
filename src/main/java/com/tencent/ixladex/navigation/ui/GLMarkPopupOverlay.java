/*
 * Abstract map overlay that draws one marker per distinct POI and opens a popup bubble when a
 * marker is tapped. The constructor removes duplicate POIs by uid. populate() builds one
 * GLOverlayItem per POI with scaled normal and focus icons, and it runs again whenever the map
 * scale level changes. Taps go through an optional MultiOverlayTapHelper or through doTap, which
 * hit-tests the items, updates mFocusIndex and itemChecked, and shows or removes the shared
 * BubbleManager bubble. Drawing and tap handling both read items while holding the lock object,
 * and subclasses supply the icons, the popup view, its content and the click action.
 */
package com.tencent.ixladex.navigation.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.basemap.MapRangeChangeListener;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.GLIconItem;
import com.tencent.ixladex.gl.GLOverlay;
import com.tencent.ixladex.gl.GLOverlayItem;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.gl.IDirtyManaged;
import com.tencent.ixladex.gl.model.GLIcon2D;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.sns.util.MarkerScaleHelper;
import com.tencent.ixladex.util.StringUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public abstract class GLMarkPopupOverlay implements View.OnClickListener, MapRangeChangeListener, GLOverlay,
        IDirtyManaged {
    private static final String className = GLMarkPopupOverlay.class.getSimpleName();
    protected MapView mapView = null;
    protected ArrayList<Poi> markPoiList = null;
    /**
     * Used only by hitTestItem, while drawItem uses drawScratchPoint, so hit testing and drawing
     * never write into the same point object.
     */
    private DoublePoint scratchPoint = new DoublePoint();
    private DoublePoint drawScratchPoint = new DoublePoint();
    protected View popupWindow = null;
    protected ArrayList<GLOverlayItem> items = null;
    /**
     * Index into items of the focused marker, or -1 for none; the marker gets the focus icon and
     * the bubble only while itemChecked is also true.
     */
    protected int mFocusIndex;
    /**
     * Zero-length array used only as a monitor; populate, releaseData, doTap and drawMark hold it
     * while touching items.
     */
    private byte[] lock = new byte[0];
    private boolean dirty = false;
    private boolean visible = true;
    protected GLMarkPopupOverlay.OnPopupClickListener listener = null;
    private boolean itemChecked = false;
    private GLMarkPopupOverlay.MarkClickAnimationExecuter animationExecuter;
    private MultiOverlayTapHelper tapHelper;
    private boolean actionEnabled = true;
    private int drawWeight = 50;
    /**
     * Kept in the range 0 to 100; it is 60 in the idle state and 100 while a popup is open.
     */
    private int drawAssistantWeight = 50;
    protected Resources mResources;

    protected int mMarkerHeight;
    protected boolean popIsShow = false;
    protected String selectPoi = null;

    protected int mLastMapScaleLevel;

    /**
     * drawAssistantOverlays draws nothing while the current scale level is below this value.
     */
    private int minVisibleMapScaleLevel = MapController.MIN_SCALE_LEVEL;

    protected GLMarkPopupOverlay(MapView mapView, List<Poi> poiList, GLMarkPopupOverlay.OnPopupClickListener listener) {
        setDrawAssistantWeight(60);
        this.mapView = mapView;
        // 去重。
        if (markPoiList != null) {
            markPoiList.clear();
        } else {
            markPoiList = new ArrayList<Poi>();
        }
        // Keeps the first POI for each uid, so uids a, b, a keep the first a and b. Each uid must
        // be non-null, because Hashtable rejects null keys.
        Hashtable<String, String> htPoi = new Hashtable<String, String>();
        for (int i = 0; i < poiList.size(); ++i) {
            Poi pd = poiList.get(i);
            String id = pd.uid;
            if (htPoi.get(id) != null) {
                continue;
            }
            markPoiList.add(pd);
            htPoi.put(id, id);
        }
        htPoi.clear();
        // The popup view is made once and reused for every bubble; setPopupWindowContent refills
        // it for the tapped item.
        popupWindow = getPopupWindow();
        this.mFocusIndex = -1;
        this.visible = true;
        this.listener = listener;
        // Registering here lets onMapRangeChanged rebuild the icons on zoom; releaseData
        // unregisters.
        mapView.controller.addRangeChangeListener(this);
        mResources = mapView.getContext().getResources();
    }

    protected GLMarkPopupOverlay(MapView mapView, List<Poi> poiList, GLMarkPopupOverlay.OnPopupClickListener listener,
            GLMarkPopupOverlay.MarkClickAnimationExecuter executer) {
        this(mapView, poiList, listener);
        this.animationExecuter = executer;
    }

    public void setMultiOverlayTapHelper(MultiOverlayTapHelper helper) {
        this.tapHelper = helper;
    }

    public void setAction(boolean enabled) {
        this.actionEnabled = enabled;
    }

    @Override
    public void releaseData() {
        // The bubble is removed only if this overlay owns it, so a bubble opened by another
        // overlay stays.
        if (BubbleManager.getInstance().getUser() == this) {
            BubbleManager.getInstance().removeBubble();
        }
        markPoiList.clear();
        synchronized (lock) {
            items.clear();
        }
        mFocusIndex = -1;
        mapView.controller.removeRangeChangeListener(this);
        setDrawAssistantWeight(60);
    }

    @Override
    public void populate() {
        setDrawAssistantWeight(60);
        if (markPoiList != null) {
            synchronized (lock) {
                // A fresh list is assigned and then filled one item at a time under the lock, so a
                // draw that runs between steps sees a partial list.
                items = new ArrayList<GLOverlayItem>();
            }
            final int scale = mapView.controller.getScaleLevel();
            // The icons are scaled for the current scale level, and every item shares the same
            // bitmaps; the id names that scaled variant.
            Bitmap iconNormal = MarkerScaleHelper.getInstance().getScaledMarkerIcon(mapView.getResources(),
                    getNormalMarkImage(), scale);
            String iconNormalId = MarkerScaleHelper.getInstance().getId(getNormalMarkImage(), scale);
            Bitmap iconFocus = MarkerScaleHelper.getInstance().getScaledMarkerIcon(mapView.getResources(),
                    getFocusMarkImage(), scale);
            String iconFocusId = MarkerScaleHelper.getInstance().getId(getFocusMarkImage(), scale);
            // Used in showPopup as the offset that places the bubble above the marker.
            mMarkerHeight = iconNormal.getHeight();
            for (int i = 0; i < markPoiList.size(); ++i) {
                Poi pd = markPoiList.get(i);
                String name = StringUtil.isEmpty(pd.name) ? "" : pd.name;
                String desc = TextUtils.isEmpty(pd.addr) ? "" : pd.addr;
                GLOverlayItem item = new GLOverlayItem(pd.point, name, desc, false);
                // Each item index equals its position in markPoiList, which lets drawMark map a
                // focused item back to its POI uid.
                item.setIndex(i);
                item.setIcon(false, iconNormal, iconNormalId, 2);
                item.setIcon(true, iconFocus, iconFocusId, 2);
                synchronized (lock) {
                    items.add(item);
                }
            }
        }
    }

    @Override
    public void onMapRangeChanged() {
        // Only a change in scale level triggers a rebuild, so panning does not; the rebuild is
        // posted to the controller rather than run inline.
        if (mLastMapScaleLevel != mapView.controller.getScaleLevel()) {
            mLastMapScaleLevel = mapView.controller.getScaleLevel();
            mapView.controller.postAction(new MarkPopulateRunnable(this));
        }
    }

    public boolean isItemChecked() {
        return itemChecked;
    }

    /*
     * 判断屏幕坐标是否落在该item的图标范围内。
     */
    private boolean hitTestItem(int item, float x, float y) {
        // Returns false for a null list or an index out of range.
        if (items == null || item < 0 || item >= items.size()) {
            return false;
        }
        GLOverlayItem overlayItem = items.get(item);
        MapController controller = mapView.controller;
        DoublePoint pt = controller.geoToPixel(overlayItem.getPoint(), scratchPoint);
        pt = controller.pixel2GlScreen(pt, scratchPoint);
        // The focused index is tested with its focus icon, because that icon may differ in size
        // from the normal one.
        GLIconItem.GLIconItemState icon = overlayItem.getIconItemState(item == mFocusIndex);
        if (icon == null) {
            return false;
        }
        Bitmap bmp = icon.mIconBmp;
        // The hit box is a square with a side of at least 40 pixels. For a 30 by 50 bitmap the
        // side is 50 and dx is 25, so a hit needs x within 25 of pt.x and y between pt.y - 50 and
        // pt.y.
        int size = Math.max(Math.max(bmp.getWidth(), bmp.getHeight()), 40);
        int dx = size / 2;
        if (x >= pt.x - dx && x <= pt.x + dx && y <= pt.y && y >= pt.y - size) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onTap(float x, float y) {
        if (tapHelper != null) {
            // When a helper is set, it handles the tap and doTap is not called here.
            return tapHelper.onTap(x, y);
        }
        return doTap(x, y);
    }

    protected void resetPopWindow() {
    }

    public boolean doTap(float x, float y) {
        // 0 means no marker was hit, 1 means the focused marker was toggled, and 2 means a
        // different marker became focused.
        int ret = 0;
        if (!actionEnabled) {
            return false;
        }
        synchronized (lock) {
            int count = items.size();
            resetPopWindow();
            // Items are tested in index order, and the first hit wins.
            for (int i = 0; i < count; ++i) {
                if (!hitTestItem(i, x, y)) {
                    continue;
                }
                // Tapping the focused marker toggles its popup between closed and open.
                if (i == mFocusIndex) {
                    if (itemChecked) {
                        // 释放
                        itemChecked = false;
                        BubbleManager.getInstance().removeBubble();
                        setDrawAssistantWeight(60);
                        ret = 1;
                    } else {
                        // 打开
                        setDrawAssistantWeight(100);
                        showPopup(i);
                        itemChecked = true;
                        ret = 1;
                    }
                    break;
                } else {
                    // 点击其他item
                    setDrawAssistantWeight(100);
                    showPopup(i);
                    mFocusIndex = i;
                    itemChecked = true;
                    ret = 2;
                    break;
                }
            }
        }
        // A tap that misses every marker drops focus and removes the bubble only if this overlay
        // owns it.
        if (ret == 0) {
            setDrawAssistantWeight(60);
            if (BubbleManager.getInstance().getUser() == this) {
                BubbleManager.getInstance().removeBubble();
            }
            mFocusIndex = -1;
        }
        return ret > 0;
    }

    private void showPopup(int i) {
        GeoPoint point = items.get(i).getPoint();
        setPopupWindowContent(i);
        // The bubble is anchored at the marker point, lifted by mMarkerHeight, without recentering
        // the map.
        BubbleManager.getInstance().showBubbleWithoutMoveCenter(popupWindow, point, mMarkerHeight, this);
        // Without an executer from the constructor, a MarkCenterAnimator is created on the first
        // popup and reused after that.
        if (animationExecuter == null) {
            animationExecuter = new MarkCenterAnimator();
        }
        animationExecuter.executeAnimation(items, i, mapView);
        popIsShow = true;
    }

    protected abstract void setPopupWindowContent(int i);

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void clearFocus() {
        // Resets focus without removing a bubble that is already shown.
        mFocusIndex = -1;
        itemChecked = false;
    }

    protected abstract int getNormalMarkImage();

    protected abstract int getFocusMarkImage();

    protected abstract View getPopupWindow();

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
        // do nothing
    }

    @Override
    public void drawAssistantOverlays(GL10 gl) {
        final MapController controller = mapView.controller;
        // Reads the static current scale level, not the controller held by this overlay.
        if (MapController.getCurrScaleLevel() < minVisibleMapScaleLevel) {
            return;
        }
        // drawOtherMark runs after drawMark, so subclass extras are drawn over the markers.
        drawMark(gl);
        drawOtherMark(gl);
    }

    protected void drawOtherMark(GL10 gl) {
    }

    public void drawMark(GL10 gl) {
        synchronized (lock) {
            if (items == null) {
                return;
            }

            // Reset on every frame, so it holds the checked POI's uid only while a marker is
            // checked.
            selectPoi = null;
            boolean drawFocus = false;
            int focusIndex = 0;
            for (int i = 0, size = items.size(); i < size; i++) {
                // The checked focus item is skipped in this loop and drawn after it.
                if (i == mFocusIndex && itemChecked) {
                    if (markPoiList != null && i >= 0 && i < markPoiList.size()) {
                        selectPoi = markPoiList.get(i).uid;
                        focusIndex = i;
                        drawFocus = true;
                    } else {
                        focusIndex = i;
                        drawFocus = true;
                    }
                } else {
                    drawItem(items.get(i).getGlIcon2D(gl, mapView, false), items.get(i).getPoint(), gl);
                }
            }
            if (drawFocus) {
                // Drawing the focused marker last puts it on top of any marker it overlaps.
                drawItem(items.get(focusIndex).getGlIcon2D(gl, mapView, true), items.get(focusIndex).getPoint(), gl);
            }
        }
    }

    protected void drawItem(GLIcon2D icon, GeoPoint gp, GL10 gl) {
        MapController mapController = mapView.controller;
        if (icon != null) {
            // Each icon is placed from the identity matrix, and the pushed matrix is restored
            // afterwards.
            gl.glPushMatrix();
            gl.glLoadIdentity();
            DoublePoint pt = mapController.geoToPixel(gp, drawScratchPoint);
            pt = mapController.pixel2GlScreen(pt, drawScratchPoint); // 转换坐标系
            // GL puts y = 0 at the bottom of the screen, so a screen y of 100 on a 1920-pixel
            // screen becomes 1820.
            gl.glTranslatef((float) pt.x, (float) (GLRenderUtil.SCREEN_HEIGHT - pt.y), 0);
            icon.draw(gl);
            gl.glPopMatrix();
        }
    }

    @Override
    public void onClick(View v) {
        Log.d("smart", "click ,focuse:" + mFocusIndex);
        // Clicks are ignored while nothing is focused; after the subclass handles the click, the
        // bubble is closed if this overlay owns it.
        if (mFocusIndex != -1) {
            performOnClick(v);
            if (BubbleManager.getInstance().getUser() == this) {
                BubbleManager.getInstance().removeBubble();
            }
        }
    }

    protected abstract void performOnClick(View v);

    @Override
    public int getDrawAssistantWeight() {
        return drawAssistantWeight;
    }

    @Override
    public void setDrawAssistantWeight(int drawAssistant) {
        // Accepts 0 to 100 inclusive and throws IllegalArgumentException for any value outside
        // that range.
        if (drawAssistant > 100 || drawAssistant < 0) {
            throw new IllegalArgumentException();
        }
        this.drawAssistantWeight = drawAssistant;
    }

    @Override
    public int getDrawWeight() {
        return drawWeight;
    }

    @Override
    public void setDrawWeight(int drawWeight) {
        // Same 0 to 100 rule as the assistant weight.
        if (drawWeight > 100 || drawWeight < 0) {
            throw new IllegalArgumentException();
        }
        this.drawWeight = drawWeight;
    }

    public int getMinVisiableMapScaleLevel() {
        return minVisibleMapScaleLevel;
    }

    public void setMinVisiableMapScaleLevel(int minVisibleMapScaleLevel) {
        this.minVisibleMapScaleLevel = minVisibleMapScaleLevel;
    }

    public static interface MarkClickAnimationExecuter {
        /**
         * showPopup calls this each time a popup opens, passing the full item list and the index
         * of the tapped marker.
         */
        public void executeAnimation(ArrayList<GLOverlayItem> items, int focusIndex, MapView mapView);

        public void revertAnimation(MapView mapView);
    }

    /**
     * Passed to the constructor and kept in the listener field for subclasses.
     */
    public static interface OnPopupClickListener {
        void onClick(Poi pd);
    }
}
