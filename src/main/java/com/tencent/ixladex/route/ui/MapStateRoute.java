/*
 * A map screen state that shows the routes of one route search as tabs, draws them on the map
 * through a RouteMultyLineOverlay, and lists the segments of the selected route. From here the
 * user can start navigation, add the route to favorites, or go back to the previous state.
 * Selecting a route goes through initShowRoute, which writes roadId into the shared
 * RouteSearchParams and the shown route into RouteDataManager. The tabs, overlay, red-light header
 * and segment list then read the selection back from those two singletons. inflateContentView must
 * build the views before populate, onClick or onBackKey touch them. One Handler runs the
 * three-minute auto-refresh, the 500 ms click block and the delayed menu reset.
 */
package com.tencent.ixladex.route.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.icarlive.view.FeedH5Activity;
import com.tencent.icarlive.view.FeedListActivity;
import com.tencent.icarlive.view.ICarLiveLocationMapState;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapActivityOnStopWatcher;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.data.SearchHistoryManager;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.common.view.CustomableListAdapter;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.core.MapScreentTransform;
import com.tencent.ixladex.favorite.data.FavoriteRouteDataManager;
import com.tencent.ixladex.gl.GLMapSurfaceChangeListener;
import com.tencent.ixladex.gl.GLOverlay;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.navigation.data.NavData;
import com.tencent.ixladex.navigation.simu.NavSimuConfirmDialog;
import com.tencent.ixladex.navigation.simu.NavSimulate;
import com.tencent.ixladex.oilprices.state.MapStatePoiDetail;
import com.tencent.ixladex.oilprices.util.OilPriceSettingDialog;
import com.tencent.ixladex.peccancy.ui.GLPeccanyPointOverlay;
import com.tencent.ixladex.peccancy.ui.PeccancyDetailActivity;
import com.tencent.ixladex.peccancy.ui.TrafficDepartmentActivity;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.data.PoiSearchParam;
import com.tencent.ixladex.poi.legacy.GLLocationOverlay;
import com.tencent.ixladex.poi.legacy.MapStatePoiList;
import com.tencent.ixladex.poi.ui.PoiSearchHelper;
import com.tencent.ixladex.route.data.Route;
import com.tencent.ixladex.route.data.RouteDataManager;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.route.data.RouteSegment;
import com.tencent.ixladex.routefavorite.ui.RouteFavoriteSetClockState;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.Pair;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.view.ShowPopupWindow;
import com.tencent.ixladex.statistics.UserOpDataManager;
import com.tencent.ixladex.util.DisplayUtil;
import com.tencent.ixladex.util.ScreenOrientCheck;
import com.tencent.ixladex.util.SystemUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MapStateRoute extends MapState implements View.OnClickListener, ListView.OnItemClickListener, MapActivityOnStopWatcher  {

    /**
     * Log tag taken from the class's simple name.
     */
    static final String  TAG                      = MapStateRoute.class.getSimpleName();

    /**
     * State to return to on back or on activity stop; it may be null or already destroyed, and
     * onBackKey checks for both.
     */
    private MapState     previousState;

    private Intent       intent;
    /**
     * Chooses whether onItemClick reads detailSegments or segments; the constructor sets it to
     * false.
     */
    private boolean      detailMode;
    ImageView            toggleButton;
    /**
     * Destination of the route shown at the last populate, exposed through getLastDestination.
     */
    private Poi          lastDestination;
    CustomableListAdapter listAdapter;
    private View         headerView;

    /**
     * Collects the oil stations that each route marks for display: every index in
     * searchShowStation that is below the size of that route's oilStationList. The scan stops at
     * the first route that is null or has no station list, so routes after it are not looked at.
     * The price panel is built and shown only when at least one station was found; otherwise the
     * layout is left as it is.
     */
    private void showOilStations(ArrayList<Route> routes) {
        if(routes == null)
            return;
        int sum = routes.size();
        List oilStations = new ArrayList();
        for (int i = 0; i < sum; i++) {
            Route route = (Route) routes.get(i);
            // break, not continue: one route without stations ends the whole scan.
            if (route == null || route.oilStationList == null) {
                break;
            }
            for (Integer j : route.searchShowStation) {
                // Indices outside the station list are skipped instead of throwing.
                if (j < route.oilStationList.size())
                    oilStations.add(route.oilStationList.get(j));
            }
        }
        if (oilStations.size() > 0) {
            oilPriceLayout = (LinearLayout) contentView.findViewById(R.id.ll_route_oil_price_result);
            oilPriceDialog = new OilPriceSettingDialog();
            View view = oilPriceDialog.createDialogView(mMapActivity, oilPriceLayout);
            if (view != null) {
                // The dialog view fills the oil price layout in both directions.
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                oilPriceLayout.addView(view);
                oilPriceLayout.setVisibility(View.VISIBLE);
                // Replaces any earlier listener on the panel, so tapping the panel itself does
                // nothing.
                oilPriceLayout.setOnClickListener(null);
            }
            return;
        }
        return;

    }

    /**
     * Set only by the favorite constructor; onMapActivityStop uses it to clear the favorite being
     * shown.
     */
    private boolean fromFavorite = false;
    /**
     * Read from the intent extra EXTRA_ROUTE_FROM_SEARCH; it decides whether the search info bar
     * is shown and where onBackKey leads.
     */
    private boolean fromSearch = false;

    /**
     * Base constructor; the other two delegate to it. It clears map content but keeps the route,
     * and removes any open bubble so nothing from the previous state stays on screen. A null
     * intent leaves fromSearch false and routeName null.
     */
    public MapStateRoute(MapActivity activity, MapState previousState, Intent intent) {
        super(activity);

        this.previousState = previousState;
        this.intent = intent;
        activity.mapView.clearContentButKeepRoute();
        BubbleManager.getInstance().removeBubble();
        detailMode = false;

        if(intent != null){
            fromSearch =intent.getBooleanExtra("EXTRA_ROUTE_FROM_SEARCH", false);
            routeName = intent.getStringExtra("EXTRA_ROUTE_NAME");
        }
        
    }

    /** 从违章模块跳转而来时携带的数据 */
    public Bundle peccantBundle;

    public MapStateRoute(MapActivity activity, MapState previousState,
            Intent intent, Bundle bundle) {
        // Keeps the peccancy bundle so that onBackKey can reopen the matching activity and then
        // clear it.
        this(activity, previousState, intent);
        this.peccantBundle = bundle;
    }

    public MapStateRoute(MapActivity activity, MapState previousState,
            Intent intent, boolean fromFavorite) {
        // Chained constructor; fromFavorite is set after the base constructor has run.
        this(activity, previousState, intent);
        this.fromFavorite = fromFavorite;
    }

    private View contentView;
    private ListView routeListView;
    private ShowPopupWindow popupMenu;
    RouteMultyLineOverlay routeOverlay;
    private LinearLayout searchLayout;
    private LinearLayout oilPriceLayout;
    private OilPriceSettingDialog oilPriceDialog;

    /**
     * Builds the content view on the first call only. Later calls return the cached view and
     * restart the refresh countdown. A pending restoreTask is always cancelled first, so a menu
     * reset queued by an earlier back press cannot fire after the state is shown again.
     */
    @Override
    public View inflateContentView(int type) {

        this.handler.removeCallbacks(restoreTask);
        /** 判断是否已经创建获取contentView */
        if (contentView != null ) {
        	// Removes any pending refresh before posting a new one, so only one refresh is queued;
        	// 180000 ms is three minutes.
        	this.stopAutoRefresh();
        	this.handler.postDelayed(autoRefreshTask, 180000);
            return contentView;
        }

        contentView = mMapActivity.inflate(R.layout.map_state_route);

        // 设置回到当前定位按钮的监听
        contentView.findViewById(R.id.btn_route_relocation).setOnClickListener(this);

        // 设置菜单键的监听
        toggleButton = (ImageView) contentView.findViewById(R.id.btn_top_right_menu);
        toggleButton.setOnClickListener(this);

        // 设置返回键的监听
        View leftBottomBack= contentView.findViewById(R.id.btn_route_left_search);
        leftBottomBack.setOnClickListener(this);

        searchLayout = (LinearLayout) contentView.findViewById(R.id.ll_route_search_info);
        // The search bar is shown only when the route came from a search.
        searchLayout.setVisibility(fromSearch ? View.VISIBLE : View.GONE);
        if (fromSearch) {
            TextView label = (TextView) contentView.findViewById(R.id.tv_start_poi_name);
            String prefix = contentView.getResources().getString(R.string.search_info);
            SpannableString text = new SpannableString(prefix + routeName);
            // Only the route name after the prefix is bold. With prefix "to " and name "Park", the
            // span covers characters 3 to 7.
            text.setSpan(new StyleSpan(Typeface.BOLD), prefix.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            label.setText(text);
        }

        routeListView = (ListView) contentView.findViewById(R.id.route_list);
        routeListView.setOnItemClickListener(this);

        // 创建导航方案头部信息
        buildRouteTabs(0); // 初始化路线显示Tab
        initShowRoute(selectedIndex);

        detailToggleText = (TextView) contentView.findViewById(R.id.tv_toggle_detail_text);
        detailToggleText.setOnClickListener(this);
        contentView.findViewById(R.id.ll_route_search_info).setOnClickListener(this);
        contentView.setVisibility(View.VISIBLE);

        // In add-favorite mode (unless also viewing favorites) the start text becomes the
        // add-favorite label. In view-favorite mode the left/right buttons replace the bottom bar,
        // which is set to INVISIBLE rather than GONE.
        if (MapActivity.sRouteAddFavorite) {
            if (!MapActivity.sRouteLookFavorite) {
                detailToggleText.setText(R.string.btn_add_route_favorite);
            }
        } else if (MapActivity.sRouteLookFavorite) {
            contentView.findViewById(R.id.ll_route_buttons).setVisibility(
                    View.VISIBLE);
            routeButtonRight = (Button) contentView.findViewById(R.id.btn_route_right);
            routeButtonRight.setOnClickListener(this);
            routeButtonLeft = (Button) contentView
                    .findViewById(R.id.btn_route_left);
            routeButtonLeft.setOnClickListener(this);
            contentView.findViewById(R.id.detail_btn_layout).setOnClickListener(this);
            contentView.findViewById(R.id.ll_route_bottom).setVisibility(
                    View.INVISIBLE);
        }

        // 添加自动刷新路线任务 传入毫秒 3 分钟
        this.stopAutoRefresh();
        // Same pairing as in the cached path: clear, then post, so at most one refresh task is
        // pending.
        this.startAutoRefresh();

        //展示三级导航控件
        mMapActivity.showBaseView();
        return contentView;
    }


    /**
     * 自动刷新任务停止
     */
    public void stopAutoRefresh() {
        // The handler is created with the field initializer; the null check only guards calls made
        // before construction has finished.
        if (this.handler != null) {
            this.handler.removeCallbacks(autoRefreshTask);
        }
    }

    /**
     * Clears the field after dismissing, so a second call does nothing.
     */
    public void dismissPopupWindow()
    {
        if (popupMenu != null) {
            popupMenu.dismissPopupWindow();
            popupMenu = null;
        }
    }


    /**
     * 自动刷新任务启动
     */
    final void startAutoRefresh() {
        // Posts one delayed run three minutes ahead; it has no effect on tasks that are already
        // queued.
        if (this.handler != null) {
            this.handler.postDelayed(autoRefreshTask, 180000);
        }
    }

    /** 是否为模式状态 */
    @Override
    public boolean isModelState() {
        return false;
    }

    /**
     * The header must be added before setAdapter, because the header is inflated once in
     * updateRedLightHeader. The adapter is the single lazily built instance, refreshed with the
     * detail routes of the current selectedIndex.
     */
    private void updateRouteList() {
        updateRedLightHeader();
        routeListView.setAdapter(getRouteAdapter());
        getRouteAdapter().update(getDetailRoutes());
    }

    /**
     * Adds the parking points of the current route and highlights the line for roadId, then asks
     * the map to render. The oil-station panel runs even when there is no overlay or route.
     */
    private void refreshRouteOverlay() {
        if (routeOverlay != null && getCurrentRoute() != null) {
            routeOverlay.addPark(getCurrentRoute().parkInfoList);
            routeOverlay.showLine(RouteSearchParams.getInstance().roadId);
            routeOverlay.populate();
        }
        mMapActivity.mapView.controller.requestRender();
        showOilStations(RouteDataManager.getInstance().getRoutes(RouteSearchParams.getInstance().getType(), RouteSearchParams.getInstance().getFeature()));
    }

    @Override
    public int getHeaderHeight() {
        Resources resources = mMapActivity.getResources();
        return resources.getDimensionPixelSize(R.dimen.route_header_height);
    }

    /**
     * Entry into the state on the map: it shows the location overlay and hides the peccancy
     * overlay. If there is no current route, it leaves at once through onBackKey. Otherwise it
     * straightens a rotated map, rebuilds the route overlay, stamps the request time, and
     * registers the surface change listener that onDestroy removes.
     */
    @Override
    public void populate() {
        ScreenOrientCheck.getInstance();
        screenLockCheck(0);
        mMapActivity.stopMapViewMove();

        mMapActivity.setButtonLocationShowPosition(R.dimen.i_car_live_location_map_state_populate_size);

        GLOverlay gLLocationOverlay = mMapActivity.mapView.getOverlay(GLLocationOverlay.class.getName());
        if (gLLocationOverlay != null) {
            gLLocationOverlay.setVisible(true);
        }
        GLOverlay glPeccanyPointOverlay = mMapActivity.mapView.getOverlay(GLPeccanyPointOverlay.class.getName());
        if (glPeccanyPointOverlay != null) {
            glPeccanyPointOverlay.setVisible(false);
        }
        mMapActivity.mapView.setIsShowMap(true);
        Route route = getCurrentRoute();
        if (route == null) {
            this.onBackKey();
        } else {
            mMapActivity.normalizeLocation();
            lastDestination = route.to;
            updateRouteList();
            // Only a rotated map is animated back to zero; the flag tells the controller whether
            // the map is also skewed.
            if (this.mMapActivity.mapView.controller.getRotateAngle() != 0) {
                this.mMapActivity.mapView.controller.postRotate2ZeroByNav(
                        this.mMapActivity.mapView.controller.getSkewAngle() != 0);
            }
            // Called before refreshRouteOverlay so that the park info and line highlight go onto
            // the fresh overlay.
            rebuildRouteOverlay();
            RouteDataManager.getInstance().setRequestTime(System.currentTimeMillis());
            refreshRouteOverlay();

            // The redraw is queued on the map controller instead of running right away.
            mMapActivity.mapView.controller.postAction(new RouteRedrawTask(this));
            mMapActivity.setButtonLocationShowPosition(R.dimen.i_car_live_location_map_state_populate_size);

            // 隐藏refind视图
            mMapActivity.hideMenuReport();
            mMapActivity.hideBaseView();

            this.mMapActivity.mapView.controller.addSurfaceChangedListener(surfaceChangeListener);
            this.mMapActivity.mapView.setScaleTranslateYType(0);
        }
    }

    public Poi getLastDestination() {
        return lastDestination;
    }

    /**
     * Built once with the detail routes of the index selected at that moment; updateRouteList
     * refreshes its data afterwards.
     */
    private CustomableListAdapter getRouteAdapter() {
        if (listAdapter == null) {
            listAdapter = new CustomableListAdapter(this.getDetailRoutes(), new RouteSegmentPopulator(this));
        }
        return listAdapter;
    }

    /**
     * Segment rows of the detail route for selectedIndex, taken from RouteDataManager.
     */
    private ArrayList<?> getDetailRoutes() {
        return RouteDataManager.getInstance().getDetailShowRoute(selectedIndex).routeList;
    }

    /**
     * Unwinds one layer per press. An open oil-price panel is closed first. If the detail list is
     * visible, it is only hidden and the state stays. Only when neither applies does the state
     * exit: it returns to a peccancy activity, to the previous state, or to a menu page, then
     * resets the favorite flags and releases the route overlay.
     */
    @Override
    public void onBackKey() {

        if ((oilPriceDialog != null) && (oilPriceLayout != null) && (oilPriceLayout.getVisibility() == View.VISIBLE)) {
            oilPriceDialog.closeThisView();
            return;
        }

        // Clears the saved bounds and stops the refresh even when the press only hides the list;
        // populate does not restart the refresh.
        routeBounds = null;
        stopAutoRefresh();
        if (routeListView.getVisibility() == View.VISIBLE) {
            toggleButton.setImageResource(R.drawable.nav_btn_menu);
            hideDetailList();
            if (MapActivity.sRouteLookFavorite) {
                contentView.findViewById(R.id.ll_route_buttons).setVisibility(View.VISIBLE);

                contentView.findViewById(R.id.detail_btn_layout).setVisibility(View.GONE);
            }
        } else {

            StatServiceUtil.trackEvent(mMapActivity, "50", "\u591a\u65b9\u6848-\u8fd4\u56de",
                    "\u591a\u65b9\u6848-\u8fd4\u56de");

            // The location is requested only outside navigation and grading, and only when NavData
            // has a state.
            if (!MapActivity.isNavigating()
                    && !MapActivity.isGrading()
                    && NavData.getInstance().getState() != null) {
                  this.mMapActivity.getLocate();
            }
            // ++++ 三级违章界面打开并显示：

            if (this.peccantBundle != null) {

                // The menu reset runs 400 ms later, after the new activity has started.
                handler.removeCallbacks(restoreTask);
                handler.postDelayed(restoreTask, 400);

                Intent mIntent;
                // A bundle holding traffic_park_list opens the traffic department screen; any
                // other bundle opens the peccancy detail screen.
                if (this.peccantBundle
                        .getSerializable("traffic_park_list") != null) {
                    mIntent = new Intent(this.mMapActivity,
                            TrafficDepartmentActivity.class);
                } else {
                    mIntent = new Intent(this.mMapActivity,
                            PeccancyDetailActivity.class);
                }

                mIntent.putExtras(this.peccantBundle);
                this.mMapActivity.menuCheckedChanged(3, true);
                this.mMapActivity.startActivity(mIntent);
                // Cleared after use, so a later back press takes the normal path instead of
                // reopening the activity.
                this.peccantBundle = null;

                this.mMapActivity.overridePendingTransition(
                        R.anim.shrink_to_middle, R.anim.splash_alpha_out);

            } else {
                // 添加新路线 或 查看我的收藏
                if (MapActivity.sRouteAddFavorite || MapActivity.sRouteLookFavorite) {
                    GLOverlay gLLocationOverlay = this.mMapActivity.mapView.getOverlay(GLLocationOverlay.class.getName());
                    if (gLLocationOverlay != null) {
                        gLLocationOverlay.setVisible(false);
                    }

                    this.mMapActivity.setState(previousState);
                } else {
                    // The order of these checks matters: a PoiDetail previous state wins over
                    // fromSearch, and fromSearch wins over a missing or destroyed state. setState
                    // runs before refreshPoint, so the point is refreshed on the state that is
                    // already active.
                    if (previousState instanceof MapStatePoiDetail) {
                        this.mMapActivity.setState(previousState);
                        ((MapStatePoiDetail) previousState).refreshPoint();
                    } else if (fromSearch) {
                        this.mMapActivity.menuCheckedChanged(1, false);// 修改显示搜索界面
                    } else if (previousState == null || previousState.isDestroyed()) {
                        this.mMapActivity.menuCheckedChanged(0, false);// 修改显示地图界面
                    } else {
                        this.mMapActivity.setState(previousState);
                    }
                }
            }

            // 设置定位按钮位置
            if (!(previousState instanceof ICarLiveLocationMapState)) {
                if (MapActivity.isNavigating() || MapActivity.isGrading()) {
                    mMapActivity.setButtonLocationShowPosition(R.dimen.map_enter2_navi_state_size);

                    GLOverlay gLLocationOverlay = this.mMapActivity.mapView.getOverlay(GLLocationOverlay.class.getName());
                    if (gLLocationOverlay != null) {
                        gLLocationOverlay.setVisible(false);
                    }

                } else {
                    if (!(previousState instanceof MapStatePoiList)) {
                        this.mMapActivity.setButtonLocationShowPosition(R.dimen.map_exit_nav_size);
                    }

                }
            }
            // Both favorite flags are static on MapActivity, so they must be reset here or the
            // next route state would start in favorite mode.
            MapActivity.sRouteLookFavorite = false;
            MapActivity.sRouteAddFavorite = false;
            SystemUtil.cancelGrayMap(this.mMapActivity.mapView);

            // Releases the overlay data and removes it from the map; the null field then makes
            // later overlay calls skip it.
            if (routeOverlay != null) {
                routeOverlay.releaseData();
                this.mMapActivity.mapView.removeOverlay(routeOverlay);
            }
            routeOverlay = null;
        }
    }

    /**
     * Creates a new overlay from the current route list each time, replacing the one that onPause
     * released and removed.
     */
    @Override
    public void onResume() {
        ScreenOrientCheck.getInstance();
        screenLockCheck(0);

        routeOverlay = new RouteMultyLineOverlay(mMapActivity.mapView);
        routeOverlay.initRoute(RouteDataManager.getInstance().getRoutes(RouteSearchParams.getInstance().getType(), RouteSearchParams.getInstance().getFeature()));
        mMapActivity.mapView.addOverlay(routeOverlay);
        refreshRouteOverlay();
    }

    /**
     * The overlay is released and removed, but the field still points to it until onResume
     * replaces it.
     */
    @Override
    public void onPause() {
        cancelScreenLockCheck();
        if (routeOverlay != null) {
            routeOverlay.releaseData();
            mMapActivity.mapView.removeOverlay(routeOverlay);
        }
    }

    @Override
    public boolean switchFullScreen() {
        return false;
    }
    TextView detailToggleText = null;
    private Button routeButtonLeft, routeButtonRight = null;

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Several branches call onBackKey so that the back button and the
        // on-screen buttons leave the state the same way.
        switch (view.getId()) {
        case R.id.btn_top_right_menu: // 切换路线列表显示与隐藏
        {
            StatServiceUtil.trackEvent(StatisticsKey.MULTI_PLANE_MORE);
            // With the list hidden, a three-entry popup opens: add favorite, share, and a list
            // entry. That entry is show_route_list because the list is hidden in this branch. With
            // the list visible, the button closes it instead.
            if (routeListView.getVisibility() == View.GONE) {
                List<Integer> keyList = new ArrayList<Integer>();
                keyList.add(R.string.menu_route_add_favorite);
                keyList.add(R.string.menu_route_share);
                if (routeListView.getVisibility() == View.GONE) {
                    keyList.add(R.string.show_route_list);
                } else {
                    keyList.add(R.string.hide_route_list);
                }
                popupMenu = new ShowPopupWindow(mMapActivity, Boolean.valueOf(false));
                popupMenu
                        .OpenPopup(
                                mMapActivity.findViewById(R.id.rl_route_btn_layout),
                                keyList, new RouteMenuClickListener(this));
            } else {
                // 关闭详情
                toggleButton.setImageResource(R.drawable.nav_btn_menu);
                toggleDetailList();
                if (MapActivity.sRouteLookFavorite) {
                    contentView.findViewById(R.id.ll_route_buttons).setVisibility(View.VISIBLE);
                }
            }
            break;
        }
        // No break: after showing the button row, control falls through to the back handling
        // below.
        case R.id.detail_btn_layout:
            contentView.findViewById(R.id.ll_route_buttons).setVisibility(View.VISIBLE);
            // 继续执行返回
        case R.id.btn_route_left_search: {
            onBackKey();
            break;
        }
        case R.id.tv_toggle_detail_text:
        {
            // Starting navigation is ignored while viewing a favorite, and it is debounced so a
            // double tap cannot enter navigation twice.
            if (!MapActivity.sRouteLookFavorite) {
                if (tryAcquireClick()) {

                    FeedListActivity.finishInBackground();
                    FeedH5Activity.finishInBackground();

                    stopAutoRefresh(); // 关闭路径刷新
                    // 用户实际统计
                    switch (this.selectedIndex) {
                    case 0:
                        StatServiceUtil.trackEvent("47");
                        break;
                    case 1:
                        StatServiceUtil.trackEvent("48");
                        break;
                    case 2:
                        StatServiceUtil.trackEvent("49");
                        break;
                    }

                    StatServiceUtil.trackEvent(mMapActivity, "55", "\u591a\u65b9\u6848-\u5f00\u59cb\u5bfc\u822a",
                            "\u591a\u65b9\u6848-\u5f00\u59cb\u5bfc\u822a");

                    // In add-favorite mode the route goes to the alarm setting state, which
                    // returns to previousState after adding, and the overlay is freed.
                    if (MapActivity.sRouteAddFavorite && !MapActivity.sRouteLookFavorite) {
                        // 直接到添加收藏界面
                        RouteFavoriteSetClockState fsState = new RouteFavoriteSetClockState(mMapActivity, this);
                        fsState.setFromMapRouteNav(true);
                        fsState.setBackAfterAdd(previousState);
                        mMapActivity.setState(fsState);
                        if (routeOverlay != null) {
                            routeOverlay.releaseData();
                            mMapActivity.mapView.removeOverlay(routeOverlay);
                        }
                        routeOverlay = null;
                    } else {
                        /** 判断是否是模拟导航,如果是弹窗提示 */
                        NavSimulate.getInstance();
                        if (NavSimulate.isShowSimulate()) {
                            new NavSimuConfirmDialog(mMapActivity).show();
                        } else {
                            BubbleManager.getInstance().removeBubble();
                            MapActivity.sRouteAddFavorite = false;
                            MapActivity.sRouteLookFavorite = false;
                            mMapActivity.enter2NaviState();
                            mMapActivity.menuCheckedChanged(0, true);
                            if (routeOverlay != null) {
                                routeOverlay.releaseData();
                                mMapActivity.mapView.removeOverlay(routeOverlay);
                            }
                            routeOverlay = null;
                        }
                    }
                    // Reset on every accepted tap, whichever branch ran.
                    MapStatePoiList.sIsFromOilSettting = false;
                }
            }
            break;
        }
        case R.id.btn_route_relocation: {
            this.mMapActivity.getLocate();
            break;
        }
        case R.id.btn_route_left: {
            // Opens the list above the detail button bar. The ABOVE rule is added to the existing
            // layout params, which are then set again so the layout change takes effect.
            toggleButton.setImageResource(R.drawable.nav_btn_close);
            contentView.findViewById(R.id.ll_route_buttons).setVisibility(View.GONE);
            contentView.findViewById(R.id.detail_btn_layout).setVisibility(View.VISIBLE);
            // 路线列表显示在详情按钮区域之上
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) routeListView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.detail_btn_layout);
            routeListView.setLayoutParams(layoutParams);
            toggleDetailList();
            break;
        }
        case R.id.btn_route_right: {
            if (routeListView.getVisibility() == View.VISIBLE) {
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set to the drawable's minimum size first.
                Drawable dr_lt = mMapActivity.getResources().getDrawable(R.drawable.btn_left_reset);
                dr_lt.setBounds(0, 0, dr_lt.getMinimumWidth(), dr_lt.getMinimumHeight());
                routeButtonLeft.setCompoundDrawables(null, dr_lt, null, null);
                routeButtonLeft.setText(mMapActivity.getString(R.string.btn_route_left));
                hideDetailList();
            } else {
                onBackKey();
            }
            break;
        }
        case R.id.ll_route_search_info: {
            // One point is reused both as input and as output of glScreen2Pixel. It first holds
            // the screen corner (SCREEN_WIDTH, SCREEN_HEIGHT), which gives the max geo point, and
            // then (0,0), which gives the min point.
            DoublePoint leftBottomPoint = new DoublePoint(GLRenderUtil.SCREEN_WIDTH, GLRenderUtil.SCREEN_HEIGHT);
            MapController controller = this.mMapActivity.mapView.controller;
            GeoPoint geoMaxPoint = controller.pixelToGeo(controller.glScreen2Pixel(leftBottomPoint, leftBottomPoint), null);

            leftBottomPoint.set(0.0, 0.0);
            GeoPoint geoMinPoint = controller.pixelToGeo(controller.glScreen2Pixel(leftBottomPoint, leftBottomPoint), null);

            // The Rect holds E6 integers: left/top from the min point, right/bottom from the max
            // point.
            Rect mapBounds = new Rect(geoMinPoint.getLongitudeE6(),geoMinPoint.getLatitudeE6(),geoMaxPoint.getLongitudeE6(),geoMaxPoint.getLatitudeE6());

            String city = MapController.getCurCity();

            // Repeats the most recent search, the first history entry, inside the area that is
            // visible now.
            String keyword = (String) SearchHistoryManager.getInstance(mMapActivity).getHistory().get(0);

            PoiSearchParam param = new PoiSearchParam(keyword, city,mapBounds);

            PoiSearchHelper helper = new PoiSearchHelper(mMapActivity,previousState);
            helper.setFromMapStateRoute(true);
            helper.searchPoi(param, true);
            break;
        }
        default:
            break;
        }
    }

    /**
     * Returns false while clicks are blocked. Otherwise it blocks clicks and returns true, so only
     * the first of two quick taps gets through.
     */
    final boolean tryAcquireClick() {
        if (!this.clickEnabled) {
            return false;
        }
        blockClicksTemporarily();
        return true;
    }

    /**
     * clickEnabled stays false until something sets it again; a RouteEnableTask is posted to run
     * 500 ms later.
     */
    private void blockClicksTemporarily() {
        clickEnabled = false;
        handler.postDelayed(new RouteEnableTask(this), 500);
    }

    /**
     * Index of the selected route tab; buildRouteTabs, switchTab and update change it.
     */
    int selectedIndex = 0;


    /**
     * Only the GONE and VISIBLE states are toggled; an INVISIBLE list is left as it is.
     */
    final void toggleDetailList() {
        if (routeListView.getVisibility() == View.GONE) {
            showDetailList();
        } else if (routeListView.getVisibility() == View.VISIBLE) {
            hideDetailList();
        }
    }

    private void hideDetailList() {
        StatServiceUtil.trackEvent(mMapActivity, "57", "\u591a\u65b9\u6848-\u5173\u95ed\u8be6\u60c5",
                "\u591a\u65b9\u6848-\u5173\u95ed\u8be6\u60c5");
        routeListView.setVisibility(View.GONE);
        // The start button text goes back to the detail label; showDetailList does not change it.
        detailToggleText.setText(R.string.nav_detail);
    }

    private void showDetailList() {
        StatServiceUtil.trackEvent(mMapActivity, "56", "\u591a\u65b9\u6848-\u8be6\u60c5",
                "\u591a\u65b9\u6848-\u8be6\u60c5");
        routeListView.setVisibility(View.VISIBLE);
    }

    /**
     * Positions below the segment count select that segment on the map. On a car route, the
     * position just after the last segment focuses the parking spots. Other positions and a
     * missing route do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position,
            long id) {
        Route route = this.getCurrentRoute();
        if (route != null) {
            ArrayList<RouteSegment> segments = detailMode ? route.detailSegments : route.segments;
            if (position < segments.size()) {
                // 点击列表项时，地图上显示对应路段
                UserOpDataManager.accumulate("A_RR_C");
                RouteDataManager.getInstance().setShowSegment(position);
                GLRouteOverlay routeOverlay = (GLRouteOverlay) mMapActivity.mapView.
                        getOverlay(GLRouteOverlay.class.getName());

                if (routeOverlay != null) {
                    routeOverlay.setSelectedLine(position, true);
                }
            } else if (route.type == Route.ROUTE_TYPE_CAR && position == segments.size()) {
                GLRouteOverlay routeOverlay = (GLRouteOverlay) mMapActivity.mapView.
                        getOverlay(GLRouteOverlay.class.getName());
                if (routeOverlay != null) {
                    routeOverlay.focusOnParkings();
                }
            }
        }
    }

    @Override
    public void onMapActivityStop() {
        // Only with a state to return to does it free the route overlays and switch back; the
        // favorite reset runs either way.
        if (previousState != null) {
            mMapActivity.removeAndFreeOverlay(GLRouteOverlay.class.getName());
            mMapActivity.removeAndFreeOverlay(RouteMultyLineOverlay.class.getName());
            mMapActivity.removeAndFreeOverlay(RouteMultyLineOverlay.class.getName());
            mMapActivity.setState(previousState);
        }
        if (fromFavorite) { // 检查是否是从收藏界面打开的线路信息
             FavoriteRouteDataManager.instance.showFavorite = null;
        }
    }

    /**
     * The route stored by the last initShowRoute call.
     */
    final Route getCurrentRoute() {
        return RouteDataManager.getInstance().getShowRoute();
    }

    private LinearLayout tabContainer;

    /**
     * Rebuilds one weighted tab per route and clamps the selection: for selected 2 with 2 routes,
     * selectedIndex becomes 0. Each tab's view id is set to its route index for the click
     * listener. A lone route gets a disabled, unselected tab.
     */
    private void buildRouteTabs(int selected) {
        if (this.tabContainer == null) {
            tabContainer = (LinearLayout) contentView.findViewById(R.id.ll_tab_container);
        }
        tabContainer.removeAllViews();
        int sum = RouteDataManager.getInstance().getRoutes(
                RouteSearchParams.getInstance().getType(),
                RouteSearchParams.getInstance().getFeature()).size();
        this.selectedIndex = selected < sum ? selected : 0;
        for (int i = 0; i < sum; i++) {
            Route route = (Route) RouteDataManager
                    .getInstance()
                    .getRoutes(
                            RouteSearchParams.getInstance().getType(),
                            RouteSearchParams.getInstance().getFeature())
                    .get(i);

            View view = LayoutInflater.from(mMapActivity).inflate(R.layout.route_tab, null);
            ((TextView) view.findViewById(R.id.route_time)).setText(formatTime(route.time));
            ((TextView) view.findViewById(R.id.route_distance)).setText(formatDistance(route));
            TextView buttonView = ((TextView) view.findViewById(R.id.route_label));
            String viaShanglu = mMapActivity.getResources().getString(R.string.via_shanglu);
            String viaJiaosu = mMapActivity.getResources().getString(R.string.via_jiaosu);
            // A route labelled with either via string always shows the via_jiaosu text; failing
            // that, only the first route is marked as recommended.
            if (viaShanglu.equals(route.label) || viaJiaosu.equals(route.label)) {
                buttonView.setText(viaJiaosu);
            } else if (i == 0) {
                buttonView.setText(mMapActivity.getResources().getString(R.string.recommand));
            } else {
                buttonView.setText(null);
            }
            view.setId(i);
            view.setOnClickListener(new RouteTabClickListener(this));

            // Zero width with weight 1 makes every tab share the row equally; 2 dp margins on each
            // side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.gravity = Gravity.CENTER;
            int dimensionPixelSize = DisplayUtil.dip2px(mMapActivity, 2);
            params.bottomMargin = dimensionPixelSize;
            params.leftMargin = dimensionPixelSize;
            params.rightMargin = dimensionPixelSize;
            params.topMargin = dimensionPixelSize;

            tabContainer.addView(view, params);

            if (i == this.selectedIndex) {
                view.setSelected(true);
                buttonView.setSelected(true);
                if(1==sum){
                    view.setEnabled(false);
                    view.setSelected(false);
                }
            }
        }
    }

    /**
     * Clears the gas station focus, then switches with a redraw.
     */
    public void switchTab(int index) {
                routeOverlay.clearGasOverlaysFocus();
                switchTab(index, true);
    }

    /**
     * Does nothing when index already equals roadId. Otherwise only the tab at index is marked
     * selected, and the view refreshes without rebuilding the overlay.
     */
    public void switchTab(int index, boolean redraw) {
        if (RouteSearchParams.getInstance().roadId != index) {
            this.selectedIndex = index;
            StatServiceUtil.trackEvent("102");
            int childCount = tabContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View iterator = tabContainer.getChildAt(i);
                if (i != index) {
                    iterator.setSelected(false);
                } else {
                    iterator.setSelected(true);
                }
            }
            refreshRouteView(index, redraw, false);
        }
    }

    /**
     * Rebuilds the tabs keeping the selection (clamped to 0 if routes were removed), rebuilds the
     * overlay for it, and stamps the request time.
     */
    public void update() {
        buildRouteTabs(selectedIndex);
        selectRoute(selectedIndex);
        RouteDataManager.getInstance().setRequestTime(System.currentTimeMillis());
    }

    /**
     * Unlike update(), this re-runs the whole populate for the given index.
     */
    public void update(int index) {
        buildRouteTabs(index);
        initShowRoute(index);
        this.populate();
        RouteDataManager.getInstance().setRequestTime(System.currentTimeMillis());
    }

    private void selectRoute(int index) {
        refreshRouteView(index, true, true);
    }

    /**
     * initShowRoute must come first, because the overlay, the list and the header all read the
     * route it stores. When addOverlay is true the overlay is rebuilt from scratch. When redraw is
     * true, the bubble is removed and an index redraw is queued on the map controller.
     */
    private void refreshRouteView(int index, boolean redraw, boolean addOverlay) {
        initShowRoute(index);
        if (addOverlay) {
            rebuildRouteOverlay();
        }
        refreshRouteOverlay();
        updateRouteList();
        if (redraw) {
            BubbleManager.getInstance().removeBubble();
            mMapActivity.mapView.controller.postAction(new RouteIndexRedrawTask(this, index));
        }
    }

    /**
     * Removes whatever overlay is registered under the RouteMultyLineOverlay class name, releases
     * the field's data, and adds a new overlay built from the current route list.
     */
    private void rebuildRouteOverlay() {
        RouteMultyLineOverlay overlay = (RouteMultyLineOverlay) mMapActivity.mapView.getOverlay(RouteMultyLineOverlay.class.getName());
        if (overlay != null) {
            mMapActivity.mapView.removeOverlay(overlay);
        }
        if (routeOverlay != null) {
            routeOverlay.releaseData();
        }
        routeOverlay = new RouteMultyLineOverlay(mMapActivity.mapView);
        routeOverlay.initRoute(RouteDataManager.getInstance().getRoutes(RouteSearchParams.getInstance().getType(), RouteSearchParams.getInstance().getFeature()));
        mMapActivity.mapView.addOverlay(routeOverlay);
    }

    /**
     * The header is inflated and added once. The count is turned into a String because setText
     * with an int would be read as a resource id.
     */
    private void updateRedLightHeader() {
        if (headerView == null) {
            headerView = View.inflate(mMapActivity, R.layout.route_list_red_header,  null);
            routeListView.addHeaderView(headerView);
        }
        TextView view = ((TextView) headerView.findViewById(R.id.light_value));
        view.setText("" + RouteDataManager.getInstance().getDetailShowRoute(selectedIndex).redLightCount);
    }

    /**
     * 切换显示谋一条路线
     */
    public void initShowRoute(int index) {
        // roadId is written before the lookup; index must lie inside the route list, or
        // ArrayList.get throws.
        RouteSearchParams.getInstance().roadId = index;
        Route route = (Route) RouteDataManager.getInstance().getRoutes(RouteSearchParams.getInstance().getType(), RouteSearchParams.getInstance().getFeature()).get(index);
        RouteDataManager.getInstance().setShowRoute(route);
    }

    /**
     * time is in minutes. 45 gives 45 followed by the short and the full minute units. 135 gives
     * 2, the hour unit, 15, the short minute unit. 615 gives 10 and the hour unit, since minutes
     * are dropped at ten hours or more. A whole hour such as 120 gives 2 and the hour unit only.
     */
    private String formatTime(int time) {
        int hour = time / 60;
        int minute = time % 60;
        String result_hour = contentView.getResources().getString(R.string.hour_unit);
        String result = contentView.getResources().getString(
                R.string.minute_unit_short);
        String result2 = contentView.getResources().getString(R.string.minute_unit);
        StringBuilder builder = new StringBuilder();
        if (hour == 0) {
            builder.append(minute);
            builder.append(result);
            builder.append(result2);
        } else {
            if (hour >= 10) {
                builder.append(hour);
                builder.append(result_hour);
            } else {
                builder.append(hour);
                builder.append(result_hour);
                if (minute != 0) {
                    builder.append(minute);
                    builder.append(result);
                }
            }
        }
        return builder.toString();
    }

    private Rect routeBounds = null;

    /**
     * Fits the route's MBR into the map area left after the header, twice the bottom bar height
     * and 50 dp margins. Then it moves the center so the route sits in the middle of that area. An
     * index outside the route list returns without changing anything.
     */
    final void zoomToRoute( int index) {
        Log.d(TAG, "zoomMapToProperScale index=" + index);
        ArrayList<Route> routes = RouteDataManager.getInstance().
                getRoutes(RouteSearchParams.getInstance().getType(),
                RouteSearchParams.getInstance().getFeature());
        if (index >= routes.size() || index < 0) {
            return;
        }
        Route routeTemp = routes.get(index);
        // 保存边距
        routeBounds = routeTemp.mbr;
        float headerHeight = mMapActivity.getResources().getDimensionPixelSize(R.dimen.route_header_height);

        // 设置zoomLevel与中心点
        float padding = mMapActivity.getResources().getDimensionPixelSize(R.dimen.route_bottom_height) * 2;
        // The MBR is in E6 units; dividing by 1000000.0 gives degrees.
        mMapActivity.mapView.controller.zoomToSpan(routeBounds.left / 1000000.0,
                routeBounds.top / 1000000.0,
                routeBounds.right / 1000000.0,
                routeBounds.bottom / 1000000.0,
                GLRenderUtil.SCREEN_WIDTH - DisplayUtil.dip2px(
                        mMapActivity, 50),
                GLRenderUtil.SCREEN_HEIGHT
                - headerHeight
                - padding
                - DisplayUtil.dip2px(
                        mMapActivity, 50));

        // 设置中心点
        Pair<Double, Double> centerPoint = MapScreentTransform.calculateCenterForPointOnScreen(
                this.mMapActivity.mapView.controller.getScaleLevel(),
                this.mMapActivity.mapView.controller.getGlScale(),
                this.mMapActivity.mapView.controller.getSkewAngle(),
                this.mMapActivity.mapView.controller.getRotateAngle(),
                routeBounds.centerX() / 1000000.0,// 被动点经度
                routeBounds.centerY() / 1000000.0,// 被动点纬度
                GLRenderUtil.SCREEN_WIDTH / 2,
                (headerHeight - padding) / 2.0f + GLRenderUtil.SCREEN_HEIGHT / 2);

        // 设置最终的中心点
        this.mMapActivity.mapView.controller.setCenter((int) (centerPoint.second * 1000000),
                (int) (centerPoint.first * 1000000));

        // 赋值给定位视图状态
        scaleState = new Pair<Integer, Double>(this.mMapActivity.mapView.controller.getScaleLevel(),
                this.mMapActivity.mapView.controller.getGlScale());

        mapCenter = new Pair<Integer, Integer>((int) (centerPoint.second * 1000000),
                (int) (centerPoint.first * 1000000));
    }

    /** 地图缩放级别 */
    private Pair<Integer, Double> scaleState = null;

    /** 当前地图的中心点(二维数据经度,纬度*) */
    private Pair<Integer, Integer> mapCenter = null;

    /**
     * 刷新路线规划列表(3分钟触发一次)
     */
    private Handler                handler        = new Handler();
    /**
     * Posted three minutes ahead by startAutoRefresh and removed by stopAutoRefresh and by the
     * reuse path of inflateContentView.
     */
    private Runnable               autoRefreshTask   = new RouteRefreshTask(this);

    /**
     * 变化中的回调函数
     */
    private GLMapSurfaceChangeListener surfaceChangeListener = new MapSurfaceChangeListener(this);
    private double mapTolerance = 0.002;

    /**
     * Returns false so scroll and fling gestures are not consumed here.
     */
    public boolean dealWithScrollOrFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    public void onDown(MotionEvent e) {
    }

    /**
     * 0 or less gives 0 m; 850 gives 850 m. From 1000 up to 99999 it gives one decimal, so 12345
     * gives 12.3 km. From 100000 up, integer division drops the rest, so 150999 gives 150 km.
     */
    private String formatDistance(Route route) {
        int distance = route.distance;
        String result = MapApplication.getContext().getResources().getString(R.string.unit_m);
        String result2 = MapApplication.getContext().getResources().getString(R.string.unit_km);
        StringBuilder sb = new StringBuilder();
        if (1 > distance) {
            sb.append(0);
            sb.append(result);
            result = sb.toString();
        } else if (1000 > distance) {
            sb.append(distance);
            sb.append(result);
            result = sb.toString();
        } else if (distance >= 1000 && distance < 100000) {
            DecimalFormat df = new DecimalFormat("#.#");
            sb.append(df.format((double) distance / 1000));
            sb.append(result2);
            result = sb.toString();
        } else {
            sb.append(distance / 1000);
            sb.append(result2);
            result = sb.toString();
        }
        return result;
    }
    /**
     * 设置是否可点击
     */
    boolean                  clickEnabled   = true;

    private String routeName;

    /**
     * Measured height of the bottom bar, or 0 before the content view exists.
     */
    @Override
    public int getFooterHeight() {
        return this.contentView != null ? this.contentView.findViewById(R.id.ll_route_bottom).getMeasuredHeight() : 0;
    }

    /**
     * Posted 400 ms after back into a peccancy screen; inflateContentView removes it when the
     * state is shown again.
     */
    private Runnable restoreTask = new RouteMenuResetTask(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelScreenLockCheck();
        // Removes any pending hide-base-view task and the surface listener that populate
        // registered, so neither runs on this destroyed state.
        this.handler.removeCallbacks(this.cleanupTask);
        this.mMapActivity.mapView.controller.removeSurfaceChangedListener(surfaceChangeListener);
    }

    private Runnable cleanupTask = new RouteHideBaseViewTask(this);
}
