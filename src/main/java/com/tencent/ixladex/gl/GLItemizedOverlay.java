/*
 * Keeps a list of map items built by a subclass, draws each item's icon with OpenGL at the item's
 * projected screen position, and turns screen taps into item hits. populate() swaps in a fresh
 * list from populateItemList() and closes the shared bubble when this overlay owns it and the list
 * has changed. onTap hit-tests every item: no hit clears focus, one hit posts a tap task chosen by
 * the MapActivity state, and several hits open a list bubble whose rows lead back into the default
 * tap task. The focus index is shared by drawing, hit testing and the tap tasks, and the focused
 * item is drawn last. Helpers pan the map to keep a point in view and build numbered or
 * price-labelled marker bitmaps.
 */
package com.tencent.ixladex.gl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.common.view.CustomableListAdapter;
import com.tencent.ixladex.common.view.Populator;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.anim.GLAnim;
import com.tencent.ixladex.gl.anim.GLAnimScale;
import com.tencent.ixladex.gl.model.GLIcon2D;
import com.tencent.ixladex.gl.model.GLIcon3D;
import com.tencent.ixladex.navigation.ui.MapStateGrade;
import com.tencent.ixladex.navigation.ui.MapStateNavigation;
import com.tencent.ixladex.poi.legacy.GLPoiOverlay;
import com.tencent.ixladex.sns.model.Incident;
import com.tencent.ixladex.sns.view.OnMapEventOverlayItem;

import java.math.BigDecimal;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Abstract base for item overlays: subclasses supply items through populateItemList and may
 * override onTap(int) to handle a tapped index themselves.
 */
public abstract class GLItemizedOverlay<Item extends GLOverlayItem> extends GLIconItem implements
        GLOverlay {
    /**
     * Replaced as a whole by populate rather than edited in place; reads of it synchronize on
     * lock.
     */
    private ArrayList<Item> items;
    /**
     * A zero-length array used only as a monitor; the list swap in populate and every loop over
     * items hold it.
     */
    private byte[] lock;// 有些overlay会间隔一段时间populate一次，这里lock做个线程同步

    /**
     * -1 means no focus. populate resets it only when it falls beyond the new list's end, so a
     * surviving index may now point at a different item. It is written without holding lock.
     */
    protected int mFocusIndex = -1;
    private boolean visible;
    /**
     * Scratch geo point that ajustCenter fills through glScreen2Geo before it animates there.
     */
    private GeoPoint tempGeo = new GeoPoint(0, 0);
    /**
     * Scratch point that hitTest passes as the output buffer to geoToPixel and pixel2GlScreen, so
     * each call overwrites the previous result.
     */
    private DoublePoint tempPixel = new DoublePoint();
    private DoublePoint tempScreen = new DoublePoint();// 用来做转换的中间变量
    /**
     * Set by showBubbleList from the first hit item, then read by fillBubbleView and the row
     * adapter when rows are inflated and filled.
     */
    boolean incidentMode;
    /**
     * Built lazily on first use by ajustTop and ajustCenter and cached afterwards, so later
     * changes in view size are not reflected.
     */
    private Rect mapBounds, centerBounds;

    /**
     * Both weights start at 50; their setters accept only 0 to 100 inclusive.
     */
    private int DrawWeight = 50;
    private int DrawAssistantWeight = 50;

    public MapView mMapView;

    /**
     * Called by populate outside the lock; the returned list is stored as is and becomes the
     * overlay's item list.
     */
    protected abstract ArrayList<Item> populateItemList();

    /**
     * The overlay starts visible with no focus and an empty list until populate is called.
     */
    public GLItemizedOverlay(MapView mapview) {
        mMapView = mapview;
        items = new ArrayList<Item>();
        mFocusIndex = -1;
        lock = new byte[0];
        tempGeo = new GeoPoint(0, 0);
        visible = true;
    }

    /**
     * 根据populateItemList()重新生成overlay item列表，列表有变化时移除当前气泡
     */
    @Override
    public void populate() {

        // tmpLst stays null unless this overlay owns the current bubble, and then it holds a
        // snapshot of the old list to compare against.
        ArrayList<Item> tmpLst = null;
        ArrayList<Item> cpyList = null;

        // The snapshot is copied under the lock so the later comparison sees the list exactly as
        // it was before the swap.
        if (BubbleManager.getInstance().getUser() == this) {
            cpyList = new ArrayList<Item>();
            synchronized (lock) {
                cpyList.addAll(items);
            }
            tmpLst = cpyList;
        }

        // Built outside the lock, so a slow subclass does not block drawing or hit testing while
        // the new list is prepared.
        ArrayList<Item> newItems = populateItemList();

        synchronized (lock) {
            items = newItems;
            int itemSize = items.size();
            if (mFocusIndex >= itemSize) {
                // 如果焦点item被删除，那么重置焦点item
                mFocusIndex = -1;
            }

            // The bubble is removed when the size differs or any position fails equals. For
            // example, old [A, B] against new [A, C] removes it at index 1, while an equal list
            // keeps it open.
            if (tmpLst != null) {
                if (tmpLst.size() != items.size())
                    BubbleManager.getInstance().removeBubble();
                else
                    for (int i = 0; i < items.size(); i++) {
                        if (!items.get(i).equals(tmpLst.get(i))) {
                            BubbleManager.getInstance().removeBubble();
                            break;
                        }
                    }
            }
        }
    }


    /**
     * 当overlay item被点击时触发该事件
     * 
     * @param px
     *            被点击时，手指在地图上的屏幕坐标
     * @param py
     * @return 如果overlay item命中了px、py，那么返回true
     */
    @Override
    public boolean onTap(float px, float py) {
        // 使用Handler，在主UI线程里执行点击互动
        ArrayList<Integer> hitRecords = new ArrayList<Integer>();
        // Every item is tested, not just the first hit, so overlapping items all land in
        // hitRecords in list order.
        synchronized (lock) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                if (hitTest(i, px, py)) { // 找出所有命中点击点的overlay item，因为有些item覆盖在一起
                    hitRecords.add(i);
                }
            }
        }

        // This is the only path that returns false; any hit, including a tap that posts nothing,
        // returns true.
        if (hitRecords.isEmpty()) {// 点击处没有命中overlay item
            if (!(this instanceof GLPoiOverlay)) {// POI搜索条目不需要隐藏touch
                                                  // icon
                focusOnItem(-1);
            }
            if (BubbleManager.getInstance().getUser() == this)
                BubbleManager.getInstance().removeBubble();
            return false;
        } else if (hitRecords.size() == 1) { // 只命中一个
            int hitIndex = hitRecords.get(0);
            // The single-hit work is posted through a new Handler, so it runs after onTap has
            // returned.
            Handler handler = new Handler();
            MapActivity mapActivity = MapActivity.getInstance();
            // Without a MapActivity the tap still counts as handled, but no task is posted and
            // focus is unchanged.
            if (mapActivity == null) {
                return true;
            }
            // The navigation task needs all three conditions; if any fails, the grade state is
            // checked, and then the default task is used.
            if (mapActivity.getState() instanceof MapStateNavigation
                    && MapActivity.isNavigating()
                    && mapActivity.mNavState != null) {// 在导航状态下,且已经开始导航
                handler.post(this.new NavigationTapTask(hitIndex));
            } else if (mapActivity.getState() instanceof MapStateGrade
                    && mapActivity.mGradeMapState != null) {
                handler.post(this.new GradeTapTask(hitIndex));
            } else {
                handler.post(this.new DefaultTapTask(hitIndex));// 默认的处理方式
            }
        } else { // 命中多个，那么显示列表
            if (!(this instanceof GLPoiOverlay)) {// POI搜索条目不需要隐藏touch
                                                  // icon
                focusOnItem(-1);
            }

            // The list bubble takes over; focus is set only later, when a row is picked.
            showBubbleList(hitRecords);
        }
        return true;
    }

    /**
     * Uses the same test as onTap without posting tasks or changing focus, and stops at the first
     * hit.
     */
    public boolean isOnTap(float px, float py) {
        synchronized (lock) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                if (hitTest(i, px, py)) { // 找出所有命中点击点的overlay item
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void clearFocus() {
        mFocusIndex = -1;
    }

    /**
     * A real index first calls mMapView.clearOverlayFocus with this overlay; -1 skips that call
     * and only clears this overlay's focus. A redraw is requested either way.
     */
    public void focusOnItem(int focusIndex) {
        if (focusIndex != -1)
            mMapView.clearOverlayFocus(this);
        mFocusIndex = focusIndex;
        requestRender();
    }

    /**
     * Redraws go through the controller's control thread rather than straight to the view.
     */
    protected void requestRender() {
        mMapView.controller.controlThread.requestRender();
    }

    /**
     * Any out-of-range index, including -1, yields null, so getFocus returns null when nothing is
     * focused.
     */
    public final Item getItem(int i) {
        synchronized (lock) {
            return i >= 0 && i < items.size() ? items.get(i) : null;
        }
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean vis) {
        this.visible = vis;
    }

    /**
     * Empty on purpose: items are drawn in drawAssistantOverlays.
     */
    @Override
    public void draw(GL10 gl) {
    }
    
    @Override
    public void drawAssistantOverlays(GL10 gl) {
        // Drawing holds the lock so populate cannot swap the list in the middle of a frame.
        synchronized (lock) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                if (i == mFocusIndex)
                    continue;
                drawItem(i, gl);
            }
            // The focused item is drawn after all the others so it lies on top; drawItem ignores
            // -1.
            drawItem(mFocusIndex, gl);
        }
    }

    public final int getFocusIndex() {
        return mFocusIndex;
    }

    /**
     * 根据item的坐标，判断点（px，py）是否命中第i个overlay item
     */
    private boolean hitTest(int i, float px, float py) {
        // Callers hold lock. The item's geo point is projected to GL screen coordinates, reusing
        // tempPixel for both steps.
        if (i >= 0 && i < items.size()) {
            MapController ctrl = mMapView.controller;
            DoublePoint mapCoord = ctrl
                    .pixel2GlScreen(
                            ctrl.geoToPixel(((GLOverlayItem) items.get(i)).getPoint(), tempPixel),
                            tempPixel);
            // The item's own state for its focus status is used first, then the overlay's default;
            // with neither, the item cannot be hit.
            GLIconItemState st = items.get(i).getIconItemState(i == mFocusIndex);
            if (st == null)
                st = getIconItemState(i == mFocusIndex);
            if(st==null){
                return false;
            }
            Bitmap icon = st.mIconBmp;
            // For example, a 24x32 icon gets a 40 px box and a 60x50 icon a 60 px box.
            int minSz = Math.max(Math.max(icon.getWidth(), icon.getHeight()), 40);
            // 点击区域至少40px，防止图标过小时难以点中
            int layout = st.mLayout;
            // With mapCoord (100, 200) and minSz 40: layout 1 centres the box, x 80..120 and y
            // 180..220; layout 4 anchors at one corner, x 100..140 and y 160..200; any other
            // layout centres horizontally above the anchor, x 80..120 and y 160..200. minSz / 2 is
            // integer division, so 41 gives 20.
            if (layout == 1) {
                if (px >= mapCoord.x - minSz / 2 && px <= mapCoord.x + minSz / 2
                        && py <= mapCoord.y + minSz / 2 && py >= mapCoord.y - minSz / 2)
                    return true;
            } else if (layout == 4) {
                if (px >= mapCoord.x && px <= mapCoord.x + minSz && py <= mapCoord.y
                        && py >= mapCoord.y - minSz)
                    return true;
            } else {
                if (px >= mapCoord.x - minSz / 2 && px <= mapCoord.x + minSz / 2 && py <= mapCoord.y
                        && py >= mapCoord.y - minSz)
                    return true;
            }
        }
        return false;
    }

    /**
     * 绘制单个overlay item的图标
     */

    protected void drawItem(int i, GL10 gl) {
        // Out-of-range indexes, including -1, draw nothing; drawAssistantOverlays calls this with
        // lock held.
        if (i >= 0 && i < items.size()) {
            MapController ctrl = mMapView.controller;
            // The item's own icon for its focus status is used first, and the overlay's default
            // icon only when the item returns null.
            GLIcon2D icon = items.get(i).getGlIcon2D(gl, mMapView, i == mFocusIndex);
            GLOverlayItem item = items.get(i);
            boolean speicialItem = false;
            // OnMapEventOverlayItem icons are drawn with a GL_ONE source factor, the blend for
            // premultiplied-alpha colours, and the blend is set back to GL_SRC_ALPHA afterwards.
            if (item != null && item instanceof OnMapEventOverlayItem) {
                speicialItem = true;
            }
            if (icon == null)
                icon = getGlIcon2D(gl, mMapView, i == mFocusIndex);

            if (icon != null) {
                gl.glPushMatrix();
                // The identity load makes the translation an absolute screen position, and
                // push/pop restores whatever matrix was current before.
                gl.glLoadIdentity();
                DoublePoint mapCoord = ctrl.pixel2GlScreen(
                        ctrl.geoToPixel(items.get(i).mPoint, tempScreen), tempScreen);
                // The y value is flipped against SCREEN_HEIGHT: with a height of 800, a screen y
                // of 200 becomes a GL y of 600.
                gl.glTranslatef((float) mapCoord.x, (float) (GLRenderUtil.SCREEN_HEIGHT - mapCoord.y),
                        0);
                if (speicialItem) {
                    gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
                }
                icon.draw(gl);
                gl.glPopMatrix();
                if (speicialItem) {
                    gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                }
            }
        }
    }

    /**
     * 在地图上的某个geopoint绘制某个icon
     */
    protected final void drawIcon(GL10 gl, GLIcon2D icon, GeoPoint point) {
        if (icon != null) {
            gl.glPushMatrix();
            gl.glLoadIdentity();
            MapController ctrl = mMapView.controller;
            DoublePoint pixel = ctrl.geoToPixel(point, tempScreen);
            DoublePoint mapCoord = ctrl.pixel2GlScreen(pixel, tempScreen);
            // Same placement as drawItem, but y is flipped against twice SCREEN_HEIGHT2 instead of
            // SCREEN_HEIGHT.
            gl.glTranslatef((float) mapCoord.x, (float) (2 * GLRenderUtil.SCREEN_HEIGHT2 - mapCoord.y),
                    0);

            // A false result from draw requests another frame, so the icon keeps being drawn until
            // it reports completion.
            boolean drawComplete = icon.draw(gl);
            gl.glPopMatrix();
            if (!drawComplete)
                requestRender();
        }
    }


    /**
     * 在地图上的某个geopoint绘制某个icon
     */
    protected final void drawIcon(GL10 gl, GLIcon3D icon, GeoPoint point) {
        // Without glLoadIdentity, the translation composes with the current matrix. The offset
        // from the screen centre is converted by GLRenderUtil.PX and the controller's GL scale;
        // for example, a point 10 px right of SCREEN_WIDTH2 moves by 10 * PX * glScale.
        if (icon != null) {
            gl.glPushMatrix();
            MapController ctrl = mMapView.controller;
            DoublePoint pixel = ctrl.geoToPixel(point, tempScreen);
            DoublePoint mapCoord = ctrl.pixelToScreen(pixel, tempScreen);
            double dPixelX = (mapCoord.x - GLRenderUtil.SCREEN_WIDTH2) * GLRenderUtil.PX;
            double dPixelY = (GLRenderUtil.SCREEN_HEIGHT2 - mapCoord.y) * GLRenderUtil.PX;
            gl.glTranslatef((float) (dPixelX * mMapView.controller.getGlScale()), (float) (dPixelY * mMapView.controller.getGlScale()),
                    0);

            icon.draw(gl);
            gl.glPopMatrix();
        }
    }

    /**
     * If the point projects outside a box spanning the map's width and the display's height, the
     * map animates until the point itself is at the centre; a point already inside leaves the map
     * unchanged.
     */
    protected void ajustTop(GeoPoint gp) {
        int screenHeight = ((Activity) mMapView.getContext()).getWindowManager().getDefaultDisplay().getHeight();

        MapController ctrl = mMapView.controller;
        if (mapBounds == null) {
            // the map's width, down to the screen's bottom
            mapBounds = new Rect(0, 0, mMapView.getWidth(), screenHeight);
        }
        DoublePoint mapCoord = ctrl.pixel2GlScreen(
                ctrl.geoToPixel(gp, tempScreen), tempScreen);
        if (!mapBounds.contains((int) mapCoord.x, (int) mapCoord.y))
            ctrl.animateToCenter(ctrl.glScreen2Geo(tempScreen, null));
    }

    /**
     * Keeps a point inside a content box that runs from the header height down to the map height
     * minus header_btn_height, with the preview_ajust_boundary inset applied to the left, top and
     * right edges but not the bottom.
     */
    protected void ajustCenter(GeoPoint gp) {
        if (centerBounds == null) {
            int topBarHeight = mMapView.getResources().getDimensionPixelSize(
                    R.dimen.header_btn_height);
            int contentTop = ((MapActivity) mMapView.getContext()).getHeaderHeight();
            int contentLeft = 0;
            int contentRight = mMapView.getWidth();
            int contentBottom = mMapView.getHeight() - topBarHeight;
            centerBounds = new Rect(contentLeft, contentTop, contentRight, contentBottom);
            // topBarHeight is reused here to hold the inset, not the bar height.
            topBarHeight = mMapView.getResources().getDimensionPixelSize(
                    R.dimen.preview_ajust_boundary);
            centerBounds.left += topBarHeight;
            centerBounds.top += topBarHeight;
            centerBounds.right -= topBarHeight;
        }

        double deltaX = 0, deltaY = 0;
        MapController ctrl = mMapView.controller;
        ctrl.pixel2GlScreen(ctrl.geoToPixel(gp, tempScreen), tempScreen);
        if (!centerBounds
                .contains((int) tempScreen.x, (int) tempScreen.y)) {
            // A shift is computed only for coordinates below 0 or beyond the right or bottom edge.
            // A point between 0 and the inset edge gets no shift. For example, x = -30 with left =
            // 20 gives deltaX = 50, and the point lands at x = 20 after the pan.
            if (tempScreen.x < 0)
                deltaX = centerBounds.left - tempScreen.x;
            else if (tempScreen.x > centerBounds.right)
                deltaX = centerBounds.right - tempScreen.x;

            if (tempScreen.y < 0)
                deltaY = centerBounds.top - tempScreen.y;
            else if (tempScreen.y > centerBounds.bottom)
                deltaY = centerBounds.bottom - tempScreen.y;

            // tempScreen is overwritten with the current centre; the point's coordinates are no
            // longer needed once the deltas are known.
            ctrl.pixel2GlScreen(
                    ctrl.geoToPixel(ctrl.getCenter(), tempScreen), tempScreen);
            tempScreen.x -= deltaX;
            tempScreen.y -= deltaY;
            ctrl.glScreen2Geo(tempScreen, tempGeo);
            ctrl.animateToCenter(tempGeo);
        }
    }

    /**
     * Each call returns a fresh animation object, so items never share animation state.
     */
    protected final GLAnim createOnFocusAnim() {
        return new GLAnimScale(0, 1, 0, 1.1f, 300L);
    }

    /**
     * Default: no detail view exists; subclasses that have one override this and closeDetailView.
     */
    public boolean isDetailViewOpen() {
        return false;
    }

    public void closeDetailView() {
    }

    public Item getFocus() {
        return getItem(mFocusIndex);
    }

    /**
     * 以列表的形式显示命中的多个item
     * 
     * @param hitRecords
     *            命中的索引
     */
    private void showBubbleList(ArrayList<Integer> hitRecords) {

        // The list style is decided by the first hit item alone: a non-null getType switches every
        // row to the incident layout.
        incidentMode = false;
        if (!hitRecords.isEmpty()) {
            Item in = getItem(hitRecords.get(0));
            if (in.getType() != null)
                incidentMode = true;
        }

        Context context = mMapView.getContext();
        View previewBg;
        ListView list;
        if(incidentMode){
            previewBg = LayoutInflater.from(context).inflate(R.layout.gl_bubble_incident_list, null);
            list = (ListView) previewBg.findViewById(R.id.incident_bubble_list);
        }else{
            previewBg = LayoutInflater.from(context).inflate(R.layout.gl_bubble_list, null);
            list = (ListView) previewBg.findViewById(R.id.gl_bubblelv);
        }

        // Each row's position maps through hitRecords to an item index in this overlay.
        list.setAdapter(new CustomableListAdapter(hitRecords, new BubbleListAdapterSource(this,
                hitRecords)));
        OnItemClickListener itemCl = new BubbleItemClickListener(this, hitRecords);
        list.setOnItemClickListener(itemCl);

        int itemHeight = mMapView.getContext().getResources()
                .getDimensionPixelSize(R.dimen.bubble_item_height);

        if(incidentMode)
            itemHeight = mMapView.getContext().getResources()
                .getDimensionPixelSize(R.dimen.incident_bubble_item_height);

        int mapFrame = mMapView.getHeight();
        int maxHeight = mapFrame / 2; // 列表最大高度为地图高度的一半
        // 最多显示3个条目的高度
        int maxItem = hitRecords.size() > 3 ? 3 : hitRecords.size();
        int halfHitSize = itemHeight * maxItem;
        int decidedHeight = Math.min(maxHeight, halfHitSize);

        int incidentWidthBeta = mMapView.getContext().getResources()
                .getDimensionPixelSize(R.dimen.incident_bubble_width);
        int jiuLgWidth = mMapView.getContext().getResources()
                .getDimensionPixelSize(R.dimen.bubble_width_large);
        // The width comes from a fixed dimension for each mode, not from the row content.
        int decideWidth = incidentMode ? incidentWidthBeta : jiuLgWidth;
        ViewGroup.LayoutParams lParam = list.getLayoutParams();
        lParam.width = decideWidth;
        lParam.height = decidedHeight;
        list.setLayoutParams(lParam);

        // The first hit item is used only as a null check before the bubble is shown.
        Item gl = getItem(hitRecords.get(0));
        ArrayList<GeoPoint> allItemLoc = new ArrayList<GeoPoint>();
        int hsz = hitRecords.size();
        for(int i=0; i<hsz;++i)
            allItemLoc.add(getItem(hitRecords.get(i)).getPoint());

        // A scrollbar is shown only when rows exist beyond the three that fit.
        if (hsz > 3) {
            list.setVerticalScrollBarEnabled(true);
        } else {
            list.setVerticalScrollBarEnabled(false);
        }

        if (gl != null) {
            // The bubble receives every hit location, not just the first one.
            BubbleManager.getInstance().showListBubble(previewBg, allItemLoc, incidentMode);
        }
    }

    /**
     * A null item leaves the row view unchanged. Incident rows show a type icon and group name;
     * other rows show the title and snippet at pixel sizes taken from dimensions.
     */
    private void fillBubbleView(View v, Item item) {
        if (item != null) {
            if(incidentMode){
                ((ImageView) v.findViewById(R.id.bubble_type_icon)).setImageResource(Incident.incidentTypeToColorIconResource(item.getType()));
                ((TextView)v.findViewById(R.id.tv_incident_type)).setText(Incident.incidentTypeToGroupName(item.getType()));
            }else{
                TextView title = (TextView) v.findViewById(R.id.bubble_title);
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMapView.getContext().getResources()
                        .getDimension(R.dimen.bubble_title_font_size));
                title.setText(item.getTitle());
                TextView addr = (TextView) v.findViewById(R.id.tv_bubble_addr);
                addr.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMapView.getContext().getResources()
                        .getDimension(R.dimen.bubble_snippet_font_size));
                addr.setText(item.getSnippet());
    
                // The per-row detail button is hidden in list rows.
                v.findViewById(R.id.btn_bubble_detail).setVisibility(View.GONE);   
            }
        }
    }

    /**
     * Called when item index is tapped; true when the subclass handled the tap itself.
     */
    protected boolean onTap(int index) {
        // The default returns false. DefaultTapTask focuses either way, GradeTapTask shows a
        // default bubble on false, and NavigationTapTask does nothing on false.
        return false;
    }

    /**
     * Rows of the list bubble: one per hit item, filled by fillBubbleView.
     */
    private class BubbleListAdapterSource implements Populator {
        /**
         * The overlay argument is not stored; the inner class reads the outer instance directly.
         */
        private final ArrayList<Integer> hitRecords;

        BubbleListAdapterSource(GLItemizedOverlay<Item> overlay, ArrayList<Integer> hitRecords) {
            this.hitRecords = hitRecords;
        }

        @Override
        public View populate(int position, View convertView, ViewGroup parent, Object object) {
            // A recycled row keeps the layout it was inflated with; incidentMode is checked only
            // when a new row is inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(mMapView.getContext()).inflate(
                        incidentMode ? R.layout.gl_bubble_incident_list_item : R.layout.gl_bubble_list_item,
                        null);
            }
            fillBubbleView(convertView, getItem(hitRecords.get(position)));
            return convertView;
        }
    }

    /**
     * A row picked in the list bubble closes the list and is tapped as a single hit.
     */
    private class BubbleItemClickListener implements OnItemClickListener {
        private final ArrayList<Integer> hitRecords;

        BubbleItemClickListener(GLItemizedOverlay<Item> overlay, ArrayList<Integer> hitRecords) {
            this.hitRecords = hitRecords;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The list bubble closes first, then the default tap task runs right away on the
            // click's thread rather than being posted.
            BubbleManager.getInstance().removeBubble();
            new DefaultTapTask(hitRecords.get(position)).run();
        }
    }

    /**
     * 使一张位图变宽一点的算法
     * 
     * @param src
     * @return
     */
    private static Bitmap widenBitmap(Bitmap src) {
        // Only the width is scaled, with filtering: a 40x30 bitmap becomes 46x30.
        Matrix matrix = new Matrix();
        matrix.postScale(1.15f, 1.0f);// 宽放大1.15倍

        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * 取得和油价消息吻合的选定图
     * 
     * @param index
     * @param oilExprice
     * @param isOilPrice
     */
    protected Bitmap getSelectedWithOilPrice(int index, double oilExprice, boolean isOilPrice) {
        // Builds the price marker with the background at the top and the number badge centred
        // beneath it after marginTop. The canvas is the background's width, so a wider badge is
        // cropped. For example, an 80x50 background, a margin of 4 and a 30x30 badge give an 80x84
        // canvas with the badge at (25, 54).
        Bitmap NumberBackground = BitmapFactory.decodeResource(mMapView.getResources(),
                R.drawable.overlay_oil_number_bg);
        Bitmap bm = BitmapFactory.decodeResource(mMapView.getResources(),
                isOilPrice ? R.drawable.incident_speed_bg_selected : R.drawable.gl_itemized_overlay_bm_bitmap);

        // Prices of 10 or more get the widened background; new BigDecimal(double) compares the
        // exact double, so 9.99 stays narrow and 10.0 widens.
        if (BigDecimal.TEN.compareTo(new BigDecimal(oilExprice)) <= 0) {
            bm = widenBitmap(bm);
        }

        int marginTop = mMapView.getResources().getDimensionPixelSize(
                R.dimen.margin_gl_oil_number_select);

        int w = bm.getWidth();
        int h = bm.getHeight() + marginTop + NumberBackground.getHeight();

        Bitmap bitmap = Bitmap.createBitmap(w, NumberBackground.getHeight() + bm.getHeight() + marginTop, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // 1 num backgound
        TextPaint tpaint = new TextPaint();
        tpaint.setColor(Color.WHITE);

        tpaint.setTextAlign(Paint.Align.CENTER);
        tpaint.setAntiAlias(true);
        tpaint.setTextSize(mMapView.getResources().getDimensionPixelSize(
                R.dimen.gl_overlay_oil_text_size));

        canvas.drawBitmap(NumberBackground, Math.abs(bm.getWidth() - NumberBackground.getWidth())
                / 2, bm.getHeight() + marginTop, null);
        Paint.FontMetrics fm = tpaint.getFontMetrics();
        float textH = fm.bottom - fm.top;

        // The label is index + 1. Its baseline is marginTop + bm height + (textH / 2 + badge
        // height) / 2 * 0.7; with textH 20, badge 30, margin 4 and background 50, that is 4 + 50 +
        // 14 = 68.
        canvas.drawText(String.format("%d", index + 1), canvas.getWidth() / 2,
                marginTop + ((textH / 2.f + NumberBackground.getHeight()) / 2.f * 0.7f
                        + bm.getHeight()), tpaint);

        // Each source bitmap is recycled only after its last draw onto the canvas; the returned
        // composite is separate.
        NumberBackground.recycle();

        // 2 leaf gl

        canvas.drawBitmap(bm, 0, 0, null);
        TextPaint tpaint2 = new TextPaint();

        tpaint2.setColor(isOilPrice ? mMapView.getResources().getColor(
                R.color.gl_overlay_bubble_text_price_select) : mMapView.getResources().getColor(
                R.color.blue_gl_text));

        tpaint2.setTextAlign(Paint.Align.CENTER);
        tpaint2.setAntiAlias(true);

        tpaint2.setTextSize(mMapView.getResources().getDimensionPixelSize(
                R.dimen.gl_overlay_oil_text_size));

        fm = tpaint2.getFontMetrics();
        float textH2 = fm.bottom - fm.top;
        // The price is printed with two decimals after the yen sign, so 7.5 becomes ￥7.50. The
        // baseline sits half the text height below the margin_gl_oil_price_select offset.
        canvas.drawText(String.format("￥%.2f", oilExprice), canvas.getWidth() / 2, textH2 / 2.f
                + mMapView.getResources().getDimensionPixelSize(R.dimen.margin_gl_oil_price_select),
                tpaint2);

        bm.recycle();

        return bitmap;
    }

    /**
     * 取得和油价消息吻合的非选定图
     * 
     * @param index
     * @param oilExprice
     * @param isOilPrice
     */
    protected Bitmap getUnSelectedWithOilPrice(int index, double oilExprice, boolean isOilPrice) {
        // Same composition as getSelectedWithOilPrice, but with the unselected badge, blue number
        // text and no 0.7 factor on the number's baseline.
        Bitmap NumberBackground = BitmapFactory.decodeResource(mMapView.getResources(),
                R.drawable.overlay_oil_number_un_select_bg);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 100;
        Bitmap bm = BitmapFactory.decodeResource(mMapView.getResources(),
                isOilPrice ? R.drawable.incident_speed_bg_selected : R.drawable.gl_itemized_overlay_bm_bitmap,
                options);

        if (BigDecimal.TEN.compareTo(new BigDecimal(oilExprice)) <= 0) {
            bm = widenBitmap(bm);
        }

        int marginTop = mMapView.getResources().getDimensionPixelSize(
                R.dimen.margin_gl_oil_number_select);

        int w = bm.getWidth();
        int h = NumberBackground.getHeight() + bm.getHeight() + marginTop;

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // 1 num backgound
        TextPaint tpaint = new TextPaint();
        tpaint.setColor(mMapView.getResources().getColor(R.color.blue_gl_text));
        tpaint.setTextAlign(Paint.Align.CENTER);
        tpaint.setAntiAlias(true);
        tpaint.setTextSize(mMapView.getResources().getDimensionPixelSize(
                R.dimen.gl_overlay_oil_text_size));

        canvas.drawBitmap(NumberBackground, Math.abs(bm.getWidth() - NumberBackground.getWidth()) / 2,
                bm.getHeight() + marginTop, null);

        Paint.FontMetrics fm = tpaint.getFontMetrics();
        float textH = fm.bottom - fm.top;

        // Without the 0.7 factor, textH 20 and a 30 px badge put the baseline 20 px below the
        // badge top instead of 14.
        canvas.drawText(
                String.format("%d", index + 1),
                canvas.getWidth() / 2,
                marginTop + ((textH / 2.f + NumberBackground.getHeight()) / 2.f
                        + bm.getHeight()), tpaint);

        NumberBackground.recycle();

        // 2 leaf gl
        canvas.drawBitmap(bm, 0, 0, null);
        TextPaint tpaint2 = new TextPaint();

        tpaint2.setColor(isOilPrice ? mMapView.getResources().getColor(
                R.color.gl_overlay_bubble_text_price_select) : mMapView.getResources().getColor(
                R.color.blue_gl_text));

        tpaint2.setTextAlign(Paint.Align.CENTER);
        tpaint2.setAntiAlias(true);

        tpaint2.setTextSize(mMapView.getResources().getDimensionPixelSize(
                R.dimen.gl_overlay_oil_text_size));

        fm = tpaint2.getFontMetrics();
        float textH2 = fm.bottom - fm.top;
        canvas.drawText(String.format("￥%.2f", oilExprice), canvas.getWidth() / 2, textH2 / 2.f
                + mMapView.getResources().getDimensionPixelSize(R.dimen.margin_gl_oil_price_select),
                tpaint2);

        bm.recycle();

        return bitmap;
    }

    /**
     * 取得带序号的选定图
     * 
     * @param index
     */
    protected Bitmap getSelected(int index) {
        // The background is copied onto a same-size ARGB canvas and the white number index + 1 is
        // drawn at its horizontal centre.
        Bitmap c = BitmapFactory.decodeResource(mMapView.getResources(),
                R.drawable.overlay_bg_selected);

        Bitmap out = Bitmap.createBitmap(c.getWidth(), c.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);

        TextPaint tpaint = new TextPaint();
        tpaint.setColor(Color.WHITE);
        tpaint.setTextAlign(Paint.Align.CENTER);
        tpaint.setAntiAlias(true);

        tpaint.setTextSize(mMapView.getResources().getDimensionPixelSize(
                R.dimen.gl_overlay_oil_text_size));

        canvas.drawBitmap(c, 0, 0, null);

        Paint.FontMetrics fm = tpaint.getFontMetrics();
        float textH = fm.bottom - fm.top;
        // The baseline is (textH / 2 + height) / 2 * 0.7; with a height of 60 and textH 20, that
        // is 24.5, in the upper part of the marker.
        canvas.drawText(String.format("%d", index + 1), out.getWidth() / 2, (textH / 2.f + out.getHeight()) / 2.f
                * 0.7f, tpaint);

        c.recycle();

        return out;
    }

    /**
     * 取得带序号的非选定图
     * 
     * @param index
     */
    protected Bitmap getUnSelected(int index) {
        // Same as getSelected, but with the unselected background and blue text.
        Bitmap c = BitmapFactory.decodeResource(mMapView.getResources(),
                R.drawable.overlay_number_un_select_bg);

        Bitmap out = Bitmap.createBitmap(c.getWidth(), c.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);

        TextPaint tpaint = new TextPaint();
        tpaint.setColor(mMapView.getResources().getColor(R.color.blue_gl_text));
        tpaint.setTextAlign(Paint.Align.CENTER);
        tpaint.setAntiAlias(true);

        tpaint.setTextSize(mMapView.getResources().getDimensionPixelSize(
                R.dimen.gl_overlay_oil_text_size));

        canvas.drawBitmap(c, 0, 0, null);

        Paint.FontMetrics fm = tpaint.getFontMetrics();
        float textH = fm.bottom - fm.top;
        // The baseline has no 0.7 factor: a height of 60 and textH 20 give 35, lower than the
        // selected marker's 24.5.
        canvas.drawText(String.format("%d", index + 1), out.getWidth() / 2, (out.getHeight() + textH / 2.f) / 2.f, tpaint);

        c.recycle();

        return out;
    }

    /* *************************************************************************
     * TAP TASK **
     **************************************************************************/
    /**
     * 默认的点击处理
     */
    private class DefaultTapTask implements Runnable {
        /**
         * Calls onTap(int) for whatever the subclass does, then pans with ajustTop and focuses;
         * both outcomes end up the same.
         */
        private int hitIndex;
        private GLItemizedOverlay<Item> whichOl;

        public DefaultTapTask(int hitIndex) {
            this.hitIndex = hitIndex;
            this.whichOl = GLItemizedOverlay.this;
        }

        public void run() {
            // The index is resolved when the task runs, so a list swapped by populate in between
            // can give another item, or null, in which case nothing happens.
            Item item = whichOl.getItem(hitIndex);
            if (item == null)
                return;
            if (whichOl.onTap(hitIndex)) {
                ajustTop(item.getPoint());
                whichOl.focusOnItem(hitIndex);
            } else {
                ajustTop(item.getPoint());
                whichOl.focusOnItem(hitIndex);
            }
        }
    }

    /**
     * 正在进行导航时的点击处理
     */
    private class NavigationTapTask implements Runnable {
        private int hitIndex;
        private GLItemizedOverlay<Item> whichOl;

        public NavigationTapTask(int hitIndex) {
            this.hitIndex = hitIndex;
            whichOl = GLItemizedOverlay.this;
        }

        public void run() {
            // Focus, and the route bubble for IAlongRouteOverlay, happen only when the subclass
            // reports the tap as handled.
            if (whichOl.onTap(hitIndex)) {
                whichOl.focusOnItem(hitIndex);
                if (whichOl instanceof IAlongRouteOverlay) {
                    ((IAlongRouteOverlay)whichOl).showBubble(hitIndex);
                }
            }
        }
    }

    /**
     * MapStateGrade状态下的点击处理
     */
    private class GradeTapTask implements Runnable {
        private int hitIndex;
        private GLItemizedOverlay<Item> whichOl;

        public GradeTapTask(int hitIndex) {
            this.hitIndex = hitIndex;
            this.whichOl = GLItemizedOverlay.this;
        }

        /**
         * A missing item does nothing; otherwise the default bubble is shown only when the
         * subclass did not handle the tap, and the item is focused either way.
         */
        public void run() {
            Item item = whichOl.getItem(hitIndex);
            if (item == null)
                return;

            if (!whichOl.onTap(hitIndex)) {
                BubbleManager.getInstance().showDefaultBubble(null, item.getPoint());
            }

            whichOl.focusOnItem(hitIndex);
        }
    }

	/**
	 * Read by the overlay host when it orders assistant drawing; defaults to 50.
	 */
	@Override
	public int getDrawAssistantWeight() {
		return DrawAssistantWeight;
	}

	@Override
	public void setDrawAssistantWeight(int draw) {
		// Values outside 0 to 100 throw IllegalArgumentException and leave the old weight in
		// place; 0 and 100 are accepted.
		if (draw > 100 || draw < 0)
			throw new IllegalArgumentException();
		else
			DrawAssistantWeight = draw;
	}
    
    /**
     * 对象绘制权重,取值0-100
     */
	@Override
	public int getDrawWeight() {
		return DrawWeight;
	}

	/**
	 * @see getDrawWeight
	 * @param drawWeight
	 */
	@Override
	public void setDrawWeight(int drawWeight) {
		// Same range check as setDrawAssistantWeight: -1 or 101 throws, and the stored weight is
		// unchanged.
		if (drawWeight > 100 || drawWeight < 0)
			throw new IllegalArgumentException();
		else
			this.DrawWeight = drawWeight;
	}
}
