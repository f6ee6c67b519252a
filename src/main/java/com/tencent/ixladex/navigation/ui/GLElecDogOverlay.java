/*
 * Abstract base for a GL map overlay that draws a marker for each POI and shows a popup bubble for
 * the tapped one. Subclasses supply the icon resource ids and the popup view, fill the popup for a
 * given index, and handle clicks on it. populate() builds one item per POI with normal and focus
 * icons scaled to the current level. Scale-level changes reported through the range listener queue
 * a new population through the controller. Taps track the focused index and whether its bubble is
 * shown, raising the assistant draw weight to 100 while a bubble is up and dropping it back to 60
 * otherwise.
 */
package com.tencent.ixladex.navigation.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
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
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public abstract class GLElecDogOverlay implements View.OnClickListener, MapRangeChangeListener,
        GLOverlay, IDirtyManaged {

    /**
     * Mark点点击动画执行类
     */
    public interface MarkClickAnimationExecuter {

        /**
         * 执行动画
         */
        public void executeAnimation(ArrayList<GLOverlayItem> markPoiList, int focusIndex,
                MapView mapView);

        /**
         * 还原动画
         */
        public void revertAnimation(MapView mapView);
    }

    public interface OnPopupClickListener {

        void onClick(Poi data);
    }

    protected Resources mResources = null;
    protected ArrayList<Poi> markPoiList = null;
    protected MapView mapView;
    private DoublePoint hitPoint = new DoublePoint();
    private DoublePoint drawPoint = new DoublePoint();
    protected View popupWindow = null;
    protected ArrayList<GLOverlayItem> items = null;
    /**
     * A monitor guarding the items list between populate(), releaseData(), doTap() and drawMark().
     */
    private byte[] lock = new byte[0];
    private boolean dirty = false;
    private boolean visible = true;
    protected OnPopupClickListener listener = null;
    /**
     * True while the bubble of the focused item is shown. It decides whether a repeat tap hides
     * the bubble or shows it again.
     */
    private boolean itemChecked = false;
    /**
     * When false, doTap() ignores taps and returns false.
     */
    private boolean actionEnabled = true;

    private int drawWeight = 50;
    private int drawAssistantWeight = 50;
    protected int mFocusIndex;

    /**
     * Starts at 0, so the first range change at any non-zero level triggers a new population.
     */
    protected int mLastMapScaleLevel;
    /**
     * The height of the normal icon, used by populate(). It is passed to the bubble as the offset
     * above the item's point.
     */
    protected int mMarkerHeight;

    private MarkClickAnimationExecuter animationExecuter;
    private MultiOverlayTapHelper tapHelper;

    /**
     * Registers as a range listener, which releaseData() undoes. getPopupWindow() runs here,
     * before the subclass constructor body, so an override must not depend on fields that body
     * sets.
     */
    protected GLElecDogOverlay(MapView mapView, List<Poi> poiList,
            OnPopupClickListener listener) {
        setDrawAssistantWeight(60);
        this.mapView = mapView;
        if (markPoiList != null) {
            markPoiList.clear();
        } else {
            markPoiList = new ArrayList<Poi>();
        }
        markPoiList.addAll(poiList);
        popupWindow = getPopupWindow();
        mFocusIndex = -1;
        visible = true;
        this.listener = listener;
        mapView.controller.addRangeChangeListener(this);
        mResources = mapView.getContext().getResources();
    }

    /**
     * If no animator is given, showPopupForItem() later falls back to a PointCenterAnimator.
     */
    protected GLElecDogOverlay(MapView mapView, List<Poi> poiList,
            OnPopupClickListener listener,
            MarkClickAnimationExecuter animationExecuter) {
        this(mapView, poiList, listener);
        this.animationExecuter = animationExecuter;
    }

    /**
     * Once a tap helper is set, onTap() routes taps through it instead of calling doTap()
     * directly.
     */
    public void setMultiOverlayTapHelper(MultiOverlayTapHelper tapHelper) {
        this.tapHelper = tapHelper;
    }

    public void setAction(boolean flag) {
        this.actionEnabled = flag;
    }

    /**
     * The bubble is removed only if this overlay owns it, so a bubble that another overlay is
     * showing survives.
     */
    public void releaseData() {
        if (BubbleManager.getInstance().getUser() == this)
            BubbleManager.getInstance().removeBubble();
        markPoiList.clear();
        synchronized (lock) {
            items.clear();
        }
        mFocusIndex = -1;
        mapView.controller.removeRangeChangeListener(this);
        setDrawAssistantWeight(60);
    }

    /** 获取普通图标的资源id */
    protected abstract int getNormalMarkImage();

    /** 获取选中图标的资源id */
    protected abstract int getFocusMarkImage();

    public void populate() {
        setDrawAssistantWeight(60);
        if (markPoiList != null) {
            synchronized (lock) {
                items = new ArrayList<GLOverlayItem>();
            }
            int currentLevel = mapView.controller.getScaleLevel();
            Bitmap normalImage = MarkerScaleHelper.getInstance()
                    .getScaledMarkerIcon(mapView.getResources(),
                            getNormalMarkImage(), currentLevel);
            String normalIdString = MarkerScaleHelper.getInstance().getId(
                    getNormalMarkImage(), currentLevel);
            Bitmap focusBitmap = MarkerScaleHelper.getInstance()
                    .getScaledMarkerIcon(mapView.getResources(),
                            getFocusMarkImage(), currentLevel);
            String focusIdString = MarkerScaleHelper.getInstance().getId(
                    getFocusMarkImage(), currentLevel);
            // Only the normal icon's height is kept, and it is later used to position the bubble.
            mMarkerHeight = normalImage.getHeight();
            for (int i = 0; i < markPoiList.size(); i++) {
                Poi poi = markPoiList.get(i);
                // Missing names and addresses become empty strings before the item is built.
                String name = StringUtil.isEmpty(poi.name) ? "" : poi.name;
                String addr = TextUtils.isEmpty(poi.addr) ? "" : poi.addr;
                GLOverlayItem item = new GLOverlayItem(poi.point, name, addr,
                        false);
                item.setIndex(i);
                item.setIcon(false, normalImage, normalIdString, 2);
                item.setIcon(true, focusBitmap, focusIdString, 2);
                synchronized (lock) {
                    items.add(item);
                }
            }
        }
    }

    /**
     * Repopulates only when the scale level differs from the last one seen, and the work is
     * deferred through postAction rather than run inline.
     */
    public void onMapRangeChanged() {
        if (mLastMapScaleLevel != mapView.controller.getScaleLevel()) {
            mLastMapScaleLevel = mapView.controller.getScaleLevel();

            mapView.controller.postAction(new ElecDogPopulateRunnable(this));
        }
    }

    public boolean isItemChecked() {
        return itemChecked;
    }

    /**
     * Uses the focus icon for the focused index. The box is maxRadius wide, centred on the point,
     * and extends maxRadius above it. For example, a 30x50 icon at (200,400) accepts x 175..225
     * and y 350..400.
     */
    private boolean hitTestItem(int index, float x, float y) {
        if (items != null && index >= 0 && index < items.size()) {
            GLOverlayItem item = items.get(index);
            MapController controller = mapView.controller;
            DoublePoint pt = controller.pixel2GlScreen(
                    controller.geoToPixel(item.getPoint(), hitPoint),
                    hitPoint);
            GLIconItem.GLIconItemState itemState = item
                    .getIconItemState(index == mFocusIndex);
            if (itemState != null) {
                Bitmap bmp = itemState.mIconBmp;
                int maxRadius = Math.max(Math.max(bmp.getWidth(),
                        bmp.getHeight()), 40);
                if (x >= pt.x - maxRadius / 2 && x <= pt.x + maxRadius / 2 && y <= pt.y
                        && y >= pt.y - maxRadius) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean onTap(float x, float y) {
        if (tapHelper != null)
            return tapHelper.onTap(x, y);
        else
            return doTap(x, y);
    }

    /**
     * tapResult is 0 when nothing is hit, 1 when the focused item is tapped again, and 2 when a
     * new item takes focus.
     */
    public boolean doTap(float x, float y) {
        if (actionEnabled) {
            int tapResult = 0;
            synchronized (lock) {
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    if (hitTestItem(i, x, y)) {
                        if (i == mFocusIndex) {
                            // A repeat tap on the focused item toggles its bubble, hiding it and
                            // lowering the weight, or showing it again and raising the weight.
                            if (itemChecked) {
                                itemChecked = false;
                                BubbleManager.getInstance().removeBubble();
                                setDrawAssistantWeight(60);
                                tapResult = 1;
                            } else {
                                setDrawAssistantWeight(100);
                                showPopupForItem(i);
                                itemChecked = true;
                                tapResult = 1;
                            }
                        } else {
                            setDrawAssistantWeight(100);

                            showPopupForItem(i);
                            mFocusIndex = i;
                            tapResult = 2;
                            itemChecked = true;
                        }
                        break;
                    }
                }
            }
            // A tap that misses every item clears focus and removes the bubble if this overlay
            // owns it.
            if (tapResult == 0) {
                setDrawAssistantWeight(60);
                if (BubbleManager.getInstance().getUser() == this)
                    BubbleManager.getInstance().removeBubble();
                mFocusIndex = -1;
            }
            return (tapResult > 0);
        }
        return false;
    }

    /**
     * The popup content is filled before the bubble is shown. The bubble is anchored at the item
     * without moving the map, and then the animator runs on the full item list.
     */
    private void showPopupForItem(int i) {
        GeoPoint geo = items.get(i).getPoint();

        setPopupWindowContent(i);
        BubbleManager.getInstance().showBubbleWithoutMoveCenter(popupWindow,
                geo, mMarkerHeight, this);
        if (animationExecuter == null) {
            animationExecuter = new PointCenterAnimator();
        }
        animationExecuter.executeAnimation(items, i, mapView);
    }

    protected abstract View getPopupWindow();

    protected abstract void setPopupWindowContent(int index);

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean flag) {
        visible = flag;
    }

    public void clearFocus() {
        mFocusIndex = -1;
        itemChecked = false;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirtyFlag() {
        dirty = true;
    }

    public void clearDirtyFlag() {
        dirty = false;
    }

    public void draw(GL10 gl) {
    }

    public void drawAssistantOverlays(GL10 gl) {
        drawMark(gl);
    }

    public void drawMark(GL10 gl) {
        synchronized (lock) {
            if (items != null) {
                // tappedIndex matters only when findTap is set.
                int tappedIndex = 0;
                boolean findTap = false;
                for (int i = 0; i < items.size(); i++) {
                    // The checked focused item is skipped here and drawn last with its focus icon,
                    // so it appears above the other markers.
                    if (i == mFocusIndex && itemChecked) {
                        tappedIndex = i;
                        findTap = true;
                    } else {
                        drawItem(
                                items.get(i).getGlIcon2D(gl, mapView, false),
                                items.get(i).getPoint(), gl);
                    }
                }
                if (findTap) {
                    drawItem(
                            items.get(tappedIndex).getGlIcon2D(gl, mapView, true),
                            items.get(tappedIndex).getPoint(), gl);
                }
            }
        }
    }

    /**
     * Unlike the camera overlay, there is no off-screen culling here, and y is flipped before the
     * translation.
     */
    protected void drawItem(GLIcon2D icon, GeoPoint position, GL10 gl) {
        MapController controller = mapView.controller;
        if (icon != null) {
            gl.glPushMatrix();
            gl.glLoadIdentity();

            DoublePoint pt = controller.pixel2GlScreen(
                    controller.geoToPixel(position, drawPoint), drawPoint);
            gl.glTranslatef((float) pt.x, (float) (GLRenderUtil.SCREEN_HEIGHT - pt.y), 0);
            icon.draw(gl);
            gl.glPopMatrix();
        }
    }

    protected abstract void performOnClick(View view);

    /**
     * Acts only while an item is focused. After performOnClick() runs, the bubble is removed if
     * this overlay owns it.
     */
    public void onClick(View view) {
        if (mFocusIndex != -1) {
            performOnClick(view);
            // 把气泡删除
            if (BubbleManager.getInstance().getUser() == this) {
                BubbleManager.getInstance().removeBubble();
            }
        }
    }

    public int getDrawAssistantWeight() {
        return drawAssistantWeight;
    }

    /**
     * Weights outside 0..100 throw IllegalArgumentException.
     */
    public void setDrawAssistantWeight(int weight) {
        if (weight > 100 || weight < 0) {
            throw new IllegalArgumentException();
        }
        drawAssistantWeight = weight;
    }

    public int getDrawWeight() {
        return drawWeight;
    }

    public void setDrawWeight(int weight) {
        if (weight > 100 || weight < 0) {
            throw new IllegalArgumentException();
        }
        drawWeight = weight;
    }
}
