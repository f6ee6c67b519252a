/*
 * A modal map state lets the user pick a place for a fast entry (home, company or common place,
 * chosen by QRouteFastEntryManager.entryType) by moving the map under a fixed center pin. The two
 * static factories capture the activity's current state as the back state and attach back runners;
 * init then supplies the starting Poi, and inflateContentView and populate build and show the
 * panes. Each map touch cancels the pending lookup in onDown, and onUp or onFling re-posts
 * locateRunner for the new point. Lookup results arrive through onResult(int, Object), which
 * updates mStatus, poi and the views and asks DistanceManager for a distance that comes back
 * through onResult(int, String). onConfirm then saves the chosen poi and moves to a state that
 * depends on mFrom.
 */
package com.tencent.ixladex.route.fastentry;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.MapStateEmpty;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.common.view.ConfirmDialog;
import com.tencent.ixladex.gl.GLOverlay;
import com.tencent.ixladex.holdmark.data.DistanceListener;
import com.tencent.ixladex.holdmark.data.DistanceManager;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.navigation.ui.GLFollowNavOverlay;
import com.tencent.ixladex.navigation.ui.GLNavRouteOverlay;
import com.tencent.ixladex.navigation.ui.GLNavSearchOverlay;
import com.tencent.ixladex.navigation.ui.GLNavTrafficOverlay;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.legacy.AnnoDetail;
import com.tencent.ixladex.poi.legacy.GLLocationOverlay;
import com.tencent.ixladex.poi.legacy.GLPoiOverlay;
import com.tencent.ixladex.poi.legacy.MapStatePoiList;
import com.tencent.ixladex.poi.state.MapStateMyPoiSearch;
import com.tencent.ixladex.poi.taf.SearchDataManager;
import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.ui.RouteMultyLineOverlay;
import com.tencent.ixladex.route.util.RouteUtil;
import com.tencent.ixladex.sns.activity.SaveCommonPlaceActivity;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.traffic.ui.GLEventDotOverlay;
import com.tencent.ixladex.traffic.ui.GLEventOverlay;

import java.text.DecimalFormat;

/**
 * 地图上选择点作为快速入口的地点
 */
public class QMapStateSelectPoint extends MapState implements View.OnClickListener, Observer, DistanceListener {
        /**
         * Static and shared by all instances: createFromPoiSearch sets it to true and
         * createFromSetting sets it to false, so it reflects whichever factory ran last.
         */
        public static boolean IS_FROM_SEARCH = false;
        /**
         * Mode values passed to init as its status argument; in STATE_EDIT, onFling schedules no
         * new lookup, so dragging the map does not replace the poi.
         */
        public static final int STATE_SAVE = 1;
        public static final int STATE_EDIT = 2;
        public boolean mAddPoint = false;
        /**要编辑的poi*/
        Poi poi = null;
        private String mText = "";
        /**是否强制退出状态机*/
        public boolean mForceExit = false;
        /**编辑状态还是添加状态*/
        private int mMode;
        /**是否需要隐藏键盘*/
        private boolean mNeedHideKeyboard = false;
        /**
         * Decides how onBackKey and saveAndFinish leave this state; TRAFFIC and any other value
         * reach only the default branches, where onBackKey just re-enables map taps.
         */
        private QMapStateSelectPoint.QMapStateSelectPointFrom mFrom = QMapStateSelectPoint.QMapStateSelectPointFrom.SETTING;

        /**
         * Runs only in the SETTING branch of onBackKey; saveAndFinish uses finishRunner instead.
         */
        private QMapStateSelectPoint.BackRunner backRunner;

        private Runnable populateRunnable = new DistanceUpdateRunnable(this);

        /**
         * Stores the runner that saveAndFinish calls after a successful save when mFrom is
         * SETTING.
         */
        public void setFinishBackRunner(QMapStateSelectPoint.BackRunner runner) {
                finishRunner = runner;
        }

        public void setBackRunner(QMapStateSelectPoint.BackRunner runner) {
                backRunner = runner;
        }


        /**
         * Builds the state for the search flow and falls back to MapStateEmpty when the activity
         * has no current state, so backState is never null for a state built here.
         */
        public static QMapStateSelectPoint createFromPoiSearch(MapActivity activity) {
                QMapStateSelectPoint.IS_FROM_SEARCH = true;
                MapState from = activity.getState();
                if (from == null) {
                        from = new MapStateEmpty(activity);
                }
                QMapStateSelectPoint ret = new QMapStateSelectPoint(activity, from);
                ret.setFrom(QMapStateSelectPoint.QMapStateSelectPointFrom.SEARCH);
                // Through BackRunnerFactory, POI_SEARCH_RUNNNER yields a MenuCheckBackAction and
                // POI_SEARCH_FINISH_RUNNNER yields a SelectPointBackAction.
                ret.setBackRunner(QMapStateSelectPoint.BackRunnerFactory.create(QMapStateSelectPoint.BackRunnerFactory.POI_SEARCH_RUNNNER));
                ret.setFinishBackRunner(QMapStateSelectPoint.BackRunnerFactory.create(QMapStateSelectPoint.BackRunnerFactory.POI_SEARCH_FINISH_RUNNNER));

                return ret;
        }

        public void setFrom(QMapStateSelectPoint.QMapStateSelectPointFrom from) {
                mFrom = from;
        }

        /**
         * Same construction as createFromPoiSearch, but for the settings flow; both runners come
         * from DEFAULT_RUNNNER, which gives a CompanyHomeBackAction each.
         */
        public static QMapStateSelectPoint createFromSetting(MapActivity activity) {
                IS_FROM_SEARCH = false;
                MapState from = activity.getState();
                if (from == null) {
                        from = new MapStateEmpty(activity);
                }
                QMapStateSelectPoint ret = new QMapStateSelectPoint(activity, from);
                ret.setFrom(QMapStateSelectPoint.QMapStateSelectPointFrom.SETTING);
                ret.setBackRunner(QMapStateSelectPoint.BackRunnerFactory.create(QMapStateSelectPoint.BackRunnerFactory.DEFAULT_RUNNNER));
                ret.setFinishBackRunner(QMapStateSelectPoint.BackRunnerFactory.create(QMapStateSelectPoint.BackRunnerFactory.DEFAULT_RUNNNER));
                return ret;
        }

        /**
         * Private, so instances come only from the two factories, which always pass a non-null
         * back state.
         */
        private QMapStateSelectPoint(MapActivity activity, MapState state) {
                super(activity);
                backState = state;
        }

        /**
         * Lets saveAndFinish skip two levels back when this state's own back state is another
         * QMapStateSelectPoint.
         */
        public MapState getBackState() {
                return this.backState;
        }

        private View rootLayout;
        private Handler handler = new Handler();
        /**
         * A single task is reused for every lookup: onFling and init re-target it with
         * setSearchTarget and post it again, and onDown removes any pending post before a new
         * drag.
         */
        private SelectPointSearchTask locateRunner = new SelectPointSearchTask(this);
        /** 3: 正在定位, 4: 定位失败, 5: 定位成功 */
        int mStatus;
        private View mainPane;
        private RelativeLayout container;
        private MapState backState;
        private View searchBar;
        Button actionButton;
        View actionButton2;
        private View saveButton;
        private View backButton;
        private View infoPane;
        private View pinView;
        private View bottomPane;
        private View routeButton;
        View resultPane;
        ProgressBar progressBar;

        private TextView nameView;
        TextView addrView;
        TextView distanceView;
        private ImageView entryIcon;

        /**
         * Builds the layout and wires clicks by view id, registers this state as the
         * DistanceManager listener so distances reach onResult(int, String), and picks icon and
         * button text from the entry type (1, 2 or 5; other values keep the layout defaults). It
         * then hides map overlays and turns off map taps while the user is selecting.
         */
        @Override
        public View inflateContentView(int flag) {
                mMapActivity.stopMapViewMove();

                BubbleManager.getInstance().removeBubble();

                LinearLayout root = new LinearLayout(mMapActivity);
                View content = mMapActivity.inflate(R.layout.route_add_favorite_select_point_content);
                searchBar = content.findViewById(R.id.poi_search_bar);

                container = (RelativeLayout) content.findViewById(R.id.poi_myroute_select_point_container);
                mainPane = content.findViewById(R.id.poi_myroute_select_point_main);
                infoPane = content.findViewById(R.id.poi_myroute_select_point_info);
                pinView = content.findViewById(R.id.poi_route_select_point_pin);
                bottomPane = content.findViewById(R.id.poi_myroute_select_point_bottom);
                routeButton = content.findViewById(R.id.poi_myroute_select_point_route_button);
                routeButton.setOnClickListener(this);
                content.findViewById(R.id.poi_search_back_button).setOnClickListener(this);

                content.findViewById(R.id.poi_myroute_select_point_bottom_save_button).setOnClickListener(this);

                View bottomLayout = content.findViewById(R.id.poi_myroute_select_point_bottom_layout);
                entryIcon = (ImageView) content.findViewById(R.id.poi_myroute_select_point_icon);
                actionButton = (Button) bottomLayout.findViewById(R.id.btn_confirm);
                actionButton2 = bottomLayout.findViewById(R.id.voice_btn);
                distanceView = (TextView) content.findViewById(R.id.poi_myroute_select_point_distance_item_distance_text);
                // Registration must come before any successful lookup: onResult(int, Object) calls
                // DistanceManager.onGet, and the answer is delivered to this listener.
                DistanceManager.getInstance().setListener(this);
                // 根据快速入口的不同类型,设置不同的图标
                if (QRouteFastEntryManager.entryType == 1) {
                        entryIcon.setImageResource(R.drawable.route_fast_entry_home_icon);
                        actionButton.setText(R.string.set_home);

                } else if (QRouteFastEntryManager.entryType == 2) {
                        entryIcon.setImageResource(R.drawable.route_fast_entry_company_icon);
                        actionButton.setText(R.string.set_company);
                } else if (QRouteFastEntryManager.entryType == 5) {
                        entryIcon.setImageResource(R.drawable.route_fast_entry_common_place_icon);
                        actionButton.setText(R.string.set_common_place);
                }
                actionButton.setOnClickListener(this);
                actionButton2.setOnClickListener(this);
                actionButton.setFocusable(false);
                actionButton.setLongClickable(false);
                saveButton = content.findViewById(R.id.btn_confirm3);
                saveButton.setOnClickListener(this);

                resultPane = content.findViewById(R.id.poi_route_select_point_result);
                nameView = (TextView) content.findViewById(R.id.poi_route_select_point_name);
                addrView = (TextView) content.findViewById(R.id.poi_route_select_point_address);
                progressBar = (ProgressBar) content.findViewById(R.id.poi_route_select_point_progress_bar);

                // Fills name and address only if init has already stored a poi; otherwise only the
                // pin position is set here.
                updateViews();

                // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the content fills the root in both
                // directions.
                root.addView(content, new ViewGroup.LayoutParams(-1, -1));

                // 隐藏图层项
                hideOverlays();
                // Map taps stay off while a point is being selected; onBackKey and several onClick
                // branches turn them back on.
                mMapActivity.mapView.setEnableOnTap(false);

                mMapActivity.normalizeLocation();
                rootLayout = root;
                return root;
        }

        /**
         * Looks up each overlay by its class name and hides it; overlays that are not registered
         * come back null and are skipped. populate calls this again, so overlays shown in between
         * are hidden once more.
         */
        private void hideOverlays() {
                GLOverlay overlay = null;

                // 定位图标
                overlay = mMapActivity.mapView.getOverlay(GLLocationOverlay.class.getName());
                if (overlay != null) {
                        overlay.setVisible(false);
                }

                // 事件中心
                overlay = mMapActivity.mapView.getOverlay(GLEventOverlay.class.getName());
                if (overlay != null) {
                        overlay.setVisible(false);
                }
                overlay = mMapActivity.mapView.getOverlay(GLEventDotOverlay.class.getName());
                if (overlay != null) {
                        overlay.setVisible(false);
                }

                // 引导线
                overlay = mMapActivity.mapView.getOverlay(GLNavRouteOverlay.class.getName());
                if (overlay != null) {
                        overlay.setVisible(false);
                }
                // 交通诱导
                overlay = mMapActivity.mapView.getOverlay(GLNavTrafficOverlay.class.getName());
                if (overlay != null) {
                        overlay.setVisible(false);
                }

                // 地点输入
                overlay = mMapActivity.mapView.getOverlay(GLPoiOverlay.class.getName());
                if (overlay != null) {
                        overlay.setVisible(false);
                }
                // 路线
                overlay = mMapActivity.mapView.getOverlay(RouteMultyLineOverlay.class.getName());
                if (overlay != null) {
                        overlay.setVisible(false);
                }
                // 巡航
                overlay = mMapActivity.mapView.getOverlay(GLFollowNavOverlay.class.getName());
                if (overlay != null) {
                        overlay.setVisible(false);
                }
                // 查询
                overlay = mMapActivity.mapView.getOverlay(GLNavSearchOverlay.class.getName());
                if (overlay != null) {
                        overlay.setVisible(false);
                }
        }

        /**
         * 设置初始地点；名称为 unknown 或地址为空时重新查询该点
         */
        public void init(Poi poi, int status) {
                // Rejects a null poi or one whose point is exactly 0,0 in E6 units, with a toast
                // and no state change; a poi whose point is null passes this check.
                if (poi == null || (poi != null && poi.point != null && poi.point.getLatitudeE6() == 0 && poi.point.getLongitudeE6() == 0)) {
                        ToastHelper.showCustomToast(this.mMapActivity, mMapActivity.getString(R.string.locate_error), Toast.LENGTH_SHORT);
                        return;
                }

                // Stored before any view exists; updateViews shows it only if inflateContentView
                // runs afterwards.
                this.poi = poi;
                mMode = status;
                mMapActivity.hideBaseView();

                boolean locate = false;

                if (poi != null && locateRunner != null && handler != null) {
                        // A new lookup runs when the name is "unknown" in any letter case or the
                        // address is empty: a poi named "Unknown" with address "X" is looked up,
                        // while a named poi with an address is shown as given.
                        if ((!TextUtils.isEmpty(poi.name) && "unknown".equalsIgnoreCase(poi.name)) || TextUtils.isEmpty(poi.addr)) {
                                locate = true;
                        } else {
                                locate = false;
                        }
                }

                if (locate) {
                        locateRunner.setSearchTarget(this, poi.point);
                        // The lookup starts 100 ms later on the handler's thread, and its result
                        // replaces poi through onResult(int, Object).
                        handler.postDelayed(locateRunner, 100);
                }
        }



        /**
         * Below 1000 m it prints whole meters; above that it prints kilometers with one decimal up
         * to 100 km and none beyond. For example, 850 gives "850" plus the meter text, 12345 gives
         * "12.3" plus the km text, and 150000 gives "150".
         */
        String formatDistance(int meters) {
                StringBuilder builder = new StringBuilder();
                Resources res = mMapActivity.getResources();
                if (meters < 1000) {
                        // %s with an int prints the number as is, and the unit text follows with
                        // no space.
                        builder.append(String.format("%s%s", meters, res.getString(R.string.meter_in_english)));
                } else {
                        double km = (double) meters / 1000;
                        DecimalFormat df = null;
                        // The comparison is strict, so exactly 100 km still uses "#.#" and prints
                        // "100".
                        if (100 < km) {
                                df = new DecimalFormat("#");
                        } else {
                                df = new DecimalFormat("#.#");
                        }
                        String dis = df.format(km);
                        builder.append(String.format("%s%s", dis, res.getString(R.string.kilometer_in_english)));
                }
                return builder.toString();
        }

        /**
         * Overwrites poi.name with the get_poi_of_area formatted string, so the dialog message and
         * the saved entry use that formatted form. It also places the pin relative to the map's
         * vertical middle.
         */
        private void updateViews() {
                if (addrView != null && poi != null) {
                        addrView.setText(poi.addr);
                        poi.name = this.mMapActivity.getString(R.string.get_poi_of_area, poi.name);
                        nameView.setText(poi.name);
                }

                if (pinView != null) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pinView.getLayoutParams();
                        // Half the map height minus a fixed dimension: a map 1000 px tall with a
                        // 60 px dimension gives a top margin of 440 px.
                        params.topMargin = mMapActivity.mapView.getHeight() / 2 - mMapActivity.getResources().getDimensionPixelSize(R.dimen.map_state_select_point_pin_top);
                        pinView.setLayoutParams(params);
                }
        }

        /**
         * Runs when the state becomes current; it also resets the keyboard flag, re-hides overlays
         * and bubbles, and returns to the main pane.
         */
        @Override
        public void populate() {
                mNeedHideKeyboard = false;
                mMapActivity.mapView.setIsShowMap(true);
                mMapActivity.mapView.setScaleTranslateYType(-1);
                try {
                        // Posted so centering runs after the root is laid out; if populate runs
                        // before inflateContentView, rootLayout is null, and the
                        // NullPointerException is caught and printed here.
                        rootLayout.post(new CenterOnPointRunnable(this));
                } catch (Exception e) {
                        e.printStackTrace();
                }
                hideOverlays();
                onBackPane();

                BubbleManager.getInstance().removeBubble();
                AnnoDetail.getInstance().removeBubble();

                mMapActivity.hideBaseContainer();
        }

        /**
         * Undoes what the actionButton and actionButton2 clicks do: it drops the embedded search
         * view from container and shows the main pane and search bar again.
         */
        public void onBackPane() {
                if (container != null) {
                        container.removeAllViews();
                }
                if (mainPane != null) {
                        mainPane.setVisibility(View.VISIBLE);
                }
                if (searchBar != null) {
                        searchBar.setVisibility(View.VISIBLE);
                }
        }

        /**
         * While the embedded search view is open (main pane hidden) and mForceExit is false, back
         * only closes that view. These early returns skip the setEnableOnTap(true) at the end.
         * Otherwise SETTING runs backRunner, may hide the keyboard, calls finishState and clears
         * MapStatePoiList.sFrom, and SEARCH switches straight to backState.
         */
        @Override
        public void onBackKey() {
                switch (mFrom) {
                case SETTING:
                        if (!mForceExit && mainPane.getVisibility() != View.VISIBLE) {
                                onBackPane();
                                return;
                        }
                        backRunner.doBack();
                        if (mNeedHideKeyboard) {
                                hideKeyboard();
                        }
                        // finishState changes state only when MapActivity.sRouteAddFavorite is
                        // set; otherwise the SETTING path relies on backRunner.doBack.
                        finishState();
                        MapStatePoiList.sFrom = 0;
                        break;
                case SEARCH:
                        if (!mForceExit && mainPane.getVisibility() != View.VISIBLE) {
                                onBackPane();
                                return;
                        }
                        if (backState != null) {
                                mMapActivity.setState(backState);
                        }
                        break;
                default:

                        break;
                }
                mMapActivity.mapView.setEnableOnTap(true);
        }

        /**
         * Switches to backState only when the global MapActivity.sRouteAddFavorite flag is set and
         * a back state exists; otherwise it does nothing.
         */
        public void finishState() {
                if (MapActivity.sRouteAddFavorite && backState != null) {
                        mMapActivity.setState(backState);
                }
        }

        @Override
        public boolean switchFullScreen() {
                return false;
        }

        /**
         * The back and bottom-save views are matched by id, since they are wired by id in
         * inflateContentView, while the other views are compared by reference.
         */
        @Override
        public void onClick(View v) {
                if (v == backButton || R.id.poi_search_back_button == v.getId()) {
                        onBackKey();
                } else if (v == saveButton || R.id.poi_myroute_select_point_bottom_save_button == v.getId()) {
                        // onConfirm may only show a toast or a dialog, yet map taps are turned
                        // back on either way.
                        onConfirm();
                        mMapActivity.mapView.setEnableOnTap(true);
                } else if (v == actionButton2) {
                        // Hides the picker panes and embeds a MapStateMyPoiSearch view inside
                        // container, with this state as its parent and the voice dialog on;
                        // onBackPane removes it again.
                        mainPane.setVisibility(View.GONE);
                        searchBar.setVisibility(View.GONE);
                        // 需要有语音搜索的入口
                        final MapStateMyPoiSearch state = new MapStateMyPoiSearch(mMapActivity);
                        state.setParentMapState(this);
                        state.setShowVoiceDialog(true);
                        state.setAutoSetSearchType(false);
                        // The search type is reset to 0 before the child view is inflated, and
                        // setAutoSetSearchType(false) leaves that choice in place.
                        SearchDataManager.getInstance().setSearchType(0);


                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        View searchContent = state.inflateView(mMapActivity.getResources().getConfiguration().orientation, false);

                        container.addView(searchContent, layoutParams);
                        state.populate();

                        mMapActivity.mapView.setEnableOnTap(true);
                } else if (v == actionButton) {
                        // Same embedding as the voice branch, but with setShowMethod(true) and no
                        // voice dialog.
                        mainPane.setVisibility(View.GONE);
                        searchBar.setVisibility(View.GONE);
                        final MapStateMyPoiSearch state = new MapStateMyPoiSearch(mMapActivity);
                        SearchDataManager.getInstance().setSearchType(0);
                        state.setParentMapState(this);
                        state.setShowMethod(true);
                        state.setAutoSetSearchType(false);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        View searchContent = state.inflateView(mMapActivity.getResources().getConfiguration().orientation, false);

                        container.addView(searchContent, layoutParams);
                        state.populate();
                        mMapActivity.mapView.setEnableOnTap(true);
                        mNeedHideKeyboard = false;


                } else if (v == routeButton) {
                        // Starts a route search to the current poi, which can still be null if
                        // init rejected its input.
                        RouteUtil.directRouteSearchFromOverlay(poi, mMapActivity, 1);
                }
        }


        /**
         * 确认点位置，并让返回的时候回到进入该状态前的状态
         */
        private void onConfirm() {
                // mStatus 3 only shows a "loading" toast and saves nothing, and 4 asks first
                // through the failure dialog. Any other value, including 5 or the initial 0 when
                // init started no lookup, saves at once. After a failure poi keeps its earlier
                // value, so confirming the dialog saves the last good or initial point.
                if (3 == this.mStatus) {
                        ToastHelper.showCustomToast(this.mMapActivity, mMapActivity.getString(R.string.loading_poi), Toast.LENGTH_SHORT);
                } else if (4 == this.mStatus) {
                        showConfirmDialog(new ConfirmDialog.IDialogListener() {

                                // Only the positive button is shown, so onSure is the one that saves.
                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onSure() {
                                        saveAndFinish();
                                        MapStatePoiList.sFrom = 0;
                                }
                        });
                } else {
                        saveAndFinish();
                        MapStatePoiList.sFrom = 0;
                }
        }

        /**
         * A null poi shows only an information dialog. For entry type 5 the entry is handed to
         * SaveCommonPlaceActivity and this method changes no state. For other types the entry is
         * saved through QRouteFastEntryManager, and the next state follows mFrom. When
         * MapActivity.sRouteAddFavorite is set, the later setState(backState) runs after the mFrom
         * switch and decides the final state.
         */
        private void saveAndFinish() {
                if (poi == null) {
                        showNoPoiDialog();
                } else {
                        if (5 == QRouteFastEntryManager.entryType) {
                                QRouteFastEntryView.QRouteFastEntryInfo entry = new QRouteFastEntryView.QRouteFastEntryInfo(poi, QRouteFastEntryManager.entryType, true);
                                Intent i = SaveCommonPlaceActivity.getIntent2Me(entry);
                                mMapActivity.startActivity(i);
                        } else {
                                QRouteFastEntryView.QRouteFastEntryInfo entry = new QRouteFastEntryView.QRouteFastEntryInfo(poi, QRouteFastEntryManager.entryType, true);
                                QRouteFastEntryManager.saveData(entry);

                                ToastHelper.showCustomToast(this.mMapActivity, mMapActivity.getString(R.string.save_sucess), Toast.LENGTH_SHORT);

                                switch (mFrom) {
                                case SEARCH:
                                        // From a search started on top of another select-point
                                        // state, this goes back to that state's own back state, so
                                        // the user does not land on the earlier picker.
                                        if (backState instanceof QMapStateSelectPoint) {
                                                MapState start = ((QMapStateSelectPoint) backState).getBackState();
                                                mMapActivity.setState(start);
                                        } else {
                                                mMapActivity.setState(backState);
                                        }
                                        break;
                                case SETTING:
                                        // In the SETTING flow finishRunner decides where to go;
                                        // createFromSetting sets it to a CompanyHomeBackAction.
                                        finishRunner.doBack();

                                        break;
                                default:
                                }
                                MapStatePoiList.sFrom = 0;
                                if (MapActivity.sRouteAddFavorite == true) {
                                        if (backState != null) {
                                                mMapActivity.setState(backState);
                                        }
                                }
                                if (mNeedHideKeyboard) {
                                        hideKeyboard();
                                }
                        }
                }
        }
        /**
         * Set through setFinishBackRunner and used only by saveAndFinish; if neither factory set
         * it, a SETTING save would hit a null runner.
         */
        private QMapStateSelectPoint.BackRunner finishRunner;
        /**
         * Shows a one-button dialog whose message formats poi.name into
         * confirm_select_point_is_start; when poi is null no dialog appears, so the listener never
         * runs and nothing is saved.
         */
        private void showConfirmDialog(ConfirmDialog.IDialogListener listener) {
                if (mMapActivity != null && poi != null) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(mMapActivity);
                        String str = mMapActivity.getResources().getString(R.string.confirm_select_point_is_start);
                        confirmDialog.setMsg(String.format(str, poi.name));
                        confirmDialog.setTitle(R.string.route_pos_adjust_fail_title);
                        confirmDialog.setPositiveButton(R.string.confirm_default);
                        confirmDialog.getNegativeButton().setVisibility(View.GONE);
                        confirmDialog.hideSpaceLine();
                        confirmDialog.setListener(listener);
                        confirmDialog.show();
                }

        }

        /**
         * Information only: it registers no listener, so closing it changes nothing.
         */
        private void showNoPoiDialog() {
                if (mMapActivity != null) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(mMapActivity);

                        String msgString = mMapActivity.getResources().getString(R.string.confirm_select_point_empty);
                        confirmDialog.setMsg(msgString);
                        confirmDialog.setTitle(R.string.route_pos_invaild_title);
                        confirmDialog.setPositiveButton(R.string.confirm_default);
                        confirmDialog.getNegativeButton().setVisibility(View.GONE);
                        confirmDialog.show();
                }
        }

        /**
         * toggleSoftInput flips the soft keyboard rather than only hiding it, so callers run this
         * only while mNeedHideKeyboard is true, and the flag is cleared at once.
         */
        private void hideKeyboard() {
                InputMethodManager inputManager = (InputMethodManager)
                mMapActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                mNeedHideKeyboard = false;
        }

        /**
         * Called when a touch on the map starts: it hides the info and bottom panes and removes
         * any pending lookup, so a point the user is dragging away from is not looked up.
         */
        public void onDown(long time) {

                if (handler != null && locateRunner != null) {
                        infoPane.setVisibility(View.INVISIBLE);
                        bottomPane.setVisibility(View.INVISIBLE);

                        handler.removeCallbacks(locateRunner);
                }

                if (mNeedHideKeyboard) {
                        hideKeyboard();
                }
        }

        /**
         * A normal release looks up the new center after 500 ms, and a new touch within that time
         * cancels it through onDown.
         */
        public void onUp(GeoPoint point, long time) {
                onFling(point, time, 500);
        }

        /**
         * Outside STATE_EDIT it re-targets locateRunner to the given point, posts it after delay,
         * and shows the progress bar in place of the result pane until onResult answers. mStatus
         * is not changed here.
         */
        public void onFling(GeoPoint point, long time, long delay) {
                if (STATE_EDIT != this.mMode) {
                        if (handler != null && locateRunner != null) {
                                locateRunner.setSearchTarget(this, point);

                                handler.postDelayed(locateRunner, delay);
                                infoPane.setVisibility(View.VISIBLE);
                                bottomPane.setVisibility(View.VISIBLE);

                                resultPane.setVisibility(View.GONE);
                                progressBar.setVisibility(View.VISIBLE);
                        }

                        if (addrView != null) {
                        }
                }

        }

        /**
         * 模态状态，不接受直接的事件分类
         */
        @Override
        public boolean isModelState() {
                return true;
        }

        /**
         * Observer callback for a lookup: status 1 gives a toast and status 2 the failure pane,
         * and both set mStatus to 4 and keep poi. Any other status with a Poi result stores it and
         * sets mStatus to 5. Off the main thread, poi and mStatus are still updated, but no view
         * is touched and no distance is requested.
         */
        @Override
        public void onResult(int status, Object result) {
                if (1 == status) {
                        mStatus = 4;
                        // Unlike status 2, this path leaves the progress bar showing and the
                        // result pane hidden.
                        ToastHelper.showCustomToast(this.mMapActivity, mMapActivity.getString(R.string.loading_poi_failed), Toast.LENGTH_SHORT);
                } else if (2 == status) {
                        mStatus = 4;
                        showLoadFailed();
                } else {
                        if (addrView != null && progressBar != null && result instanceof Poi) {
                                poi = (Poi) result;
                                mStatus = 5;
                                if (Looper.myLooper() == Looper.getMainLooper()) {
                                        resultPane.setVisibility(View.VISIBLE);
                                        progressBar.setVisibility(View.GONE);

                                        if (!TextUtils.isEmpty(poi.addr)) {
                                                addrView.setVisibility(View.VISIBLE);
                                                addrView.setText(poi.addr);
                                        } else {
                                                addrView.setVisibility(View.GONE);

                                        }

                                        // The looked-up name is wrapped with get_poi_of_area, the
                                        // same way updateViews wraps the initial name.
                                        poi.name = this.mMapActivity.getString(R.string.get_poi_of_area, poi.name);
                                        nameView.setText(poi.name);

                                        /**
                                         * 计算直线距离
                                         */

                                        LocationResult locationResult = LocationHelper
                                                        .getInstance().getLastestResult();
                                        // Without a last known location no distance is requested,
                                        // and distanceView keeps what it showed before.
                                        if (locationResult != null) {
                                                double lng = locationResult.longitude;
                                                double lat = locationResult.latitude;
                                                DistanceManager.getInstance().onGet(lng, lat,
                                                                poi.point);
                                        }

                                }
                        }
                }

        }

        /**
         * Replaces the spinner with the result pane, showing the generic map_select_point text as
         * the name and hiding the address.
         */
        private void showLoadFailed() {
                resultPane.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                nameView.setText(mMapActivity.getString(R.string.map_select_point));
                addrView.setVisibility(View.GONE);
        }

        /**
         * DistanceListener callback: status 0 means distance holds whole meters as text, and
         * Long.parseLong throws on anything non-numeric. For example, 850 gives "850" plus the
         * meter text, 2500 gives "2.5" and 123456 gives "123" plus the km text. Any other status
         * hides the distance.
         */
        @Override
        public void onResult(int status, String distance) {
                if (distanceView != null) {
                        if (status == 0) {
                                long dis = Long.parseLong(distance);
                                if (dis < 1000) {
                                        StringBuilder sb = new StringBuilder();
                                        distanceText = sb.append(dis).append(MapApplication.getInstance().getString(R.string.meter)).toString();
                                }
                                else {
                                        StringBuilder sb = new StringBuilder();
                                        DecimalFormat df = null;
                                        // Same threshold as formatDistance: above 100 km no
                                        // decimals, and up to 100 km one decimal.
                                        if (100 < dis / 1000.0) {
                                                df = new DecimalFormat("#");
                                        } else {
                                                df = new DecimalFormat("#.#");
                                        }
                                        distanceText = sb.append(df.format(dis / 1000.0)).append(MapApplication.
                                                        getInstance().getString(R.string.kilometer)).toString();
                                }
                                distanceView.setText(distanceText);
                                distanceView.setVisibility(View.VISIBLE);
                        }
                        else {
                                // 如果没取到距离就不显示
                                distanceView.setVisibility(View.GONE);
                        }
                }

        }

        /**
         * Last formatted distance; it is only written by onResult(int, String) and is not cleared
         * when a lookup fails.
         */
        private String distanceText;

    /**
     * 地图事件监听器
     *
     */
    public static interface QMapEventListener {
            /**
             * These have the same signatures as this state's public onDown and onUp, though
             * QMapStateSelectPoint does not declare this interface.
             */
            public void onDown(long delay);

            public void onUp(GeoPoint point, long delay);

            public void onDoubleSlidUp();

            public void onDoubleSlidDown();
    }

    /**
     * Single callback to leave the picker: onBackKey runs backRunner and saveAndFinish runs
     * finishRunner, each only on its SETTING path.
     */
    public static interface BackRunner {
            void doBack();

    }

    /**
     * The int value is used only by toString, so SETTING prints as "1"; neither factory produces
     * TRAFFIC, but setFrom is public.
     */
    public static enum QMapStateSelectPointFrom {
            SEARCH(0), SETTING(1), TRAFFIC(2)
            ;
            private int value;
            QMapStateSelectPointFrom(int value) { this.value = value; }
            @Override
            public String toString() {
                    return String.valueOf(value);
            }
    }

    /**
     * Maps the three runner codes to back actions, and any unknown code falls through to
     * CompanyHomeBackAction.
     */
    public final static class BackRunnerFactory {
            public static final int DEFAULT_RUNNNER = 100;
            public static final int POI_SEARCH_RUNNNER = 101;
            public static final int POI_SEARCH_FINISH_RUNNNER = 102;

            public static QMapStateSelectPoint.BackRunner create(int stackPop) {
                    QMapStateSelectPoint.BackRunner runner;
                    switch (stackPop) {
                    case POI_SEARCH_FINISH_RUNNNER:
                            runner = new SelectPointBackAction();
                            break;
                    case POI_SEARCH_RUNNNER:
                            runner = new MenuCheckBackAction();
                            break;
                    case DEFAULT_RUNNNER:
                    default:
                            runner = new CompanyHomeBackAction();
                    }
                    return runner;
            }
    }
}
