/*
 * Drives the map's POI search screen: a search input, a voice button, a view flipper of panels, a
 * row of quick category buttons and a suggestion list whose header holds home and company
 * shortcuts. Typed text reaches afterTextChanged, which enables the search button, switches panels
 * and filters suggestions. Clicks go through onClick to the voice dialog, a keyword search, a
 * category search, a shortcut route or the nearby state. performSearch checks the network and then
 * takes one of three paths: a delayed PoiSearchTask, SearchCommandAdapter, or NearByCommandAdapter
 * centred on selectedPoi. The flags fromBackState, fromPoiSearch, voiceMode, handInput and
 * mIsFromSettingPage decide what populate and showPanel show.
 */
package com.tencent.ixladex.poi.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.MapStateEmpty;
import com.tencent.ixladex.R;
import com.tencent.ixladex.audio.AudioRecognizeDialog;
import com.tencent.ixladex.audio.AudioRecognizeListener;
import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.data.SearchHistory;
import com.tencent.ixladex.common.data.SearchHistoryManager;
import com.tencent.ixladex.common.view.CommonPlacesItemView;
import com.tencent.ixladex.common.view.SuggestionGridView;
import com.tencent.ixladex.common.view.SuggestionListView;
import com.tencent.ixladex.common.view.SuggestionListViewWithHeader;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.navigation.ui.MapStateNavigation;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.data.PoiDataManager;
import com.tencent.ixladex.poi.data.PoiSearchParam;
import com.tencent.ixladex.poi.legacy.MapStatePoiList;
import com.tencent.ixladex.poi.taf.NearByCommandAdapter;
import com.tencent.ixladex.poi.taf.SearchCommandAdapter;
import com.tencent.ixladex.poi.ui.PoiCategoryGridViewAdapter.PoiCategoryItem;
import com.tencent.ixladex.radio.service.AudioManagerProxy;
import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.route.fastentry.QMapStateSelectPoint;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView.QRouteFastEntryInfo;
import com.tencent.ixladex.route.util.RouteUtil;
import com.tencent.ixladex.routefavorite.ui.RouteAddFavoriteState;
import com.tencent.ixladex.routefavorite.ui.RouteFavoriteSetClockState;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.statistics.UserOpDataManager;
import com.tencent.ixladex.util.StringUtil;
import com.tencent.ixladex.util.SystemUtil;

/**
 * 搜索界面
 */
public class MapStatePoiSearch extends MapState implements TextWatcher,
        View.OnClickListener, AdapterView.OnItemClickListener, BackStateClearable {

    public static final int TYPE_GLOBAL_SEARCH = 0;
    public static final int TYPE_NAV_NEAR_BY_SEARCH = 1;
    public static final int TYPE_NAV_GLOBAL_SEARCH = 2;
    public static final int TYPE_NOT_NAV_NEAR_BY_SEARCH = 3;
    public static final int TYPE_NOT_NAV_GLOBAL_SEARCH = 4;

    /**
     * When true, showPanel(PANEL_NEARBY) focuses the input instead of showing the near pane, and
     * populate skips refreshing history and header. setBackState, updateInputAddFavorite and the
     * back button reset it to false.
     */
    boolean fromBackState = false;
    View rootView;
    LinearLayout commonPlacesLayout;
    private ViewFlipper viewFlipper;
    /**
     * Read by the next populate to decide whether to clear the input; populate resets it to false
     * after showing the nearby panel, so it affects one populate only.
     */
    private boolean fromPoiSearch = false;

    private boolean populated = false;
    Button searchInput;
    private View searchBarView;
    View searchButton;
    private ImageView voiceButton;
    View backButton;
    private View nearPane;
    private View gasStationButton;
    private View parkingButton;
    private View toiletButton;
    private View foodButton;
    private View nearbyButton;
    private ScrollView scrollView;
    /**
     * State to return to. goBack switches to it when entered from settings or nearby.
     * performSearch overwrites it with the activity's current state while
     * MapActivity.sRouteAddFavorite is set.
     */
    MapState backState;
    // 家单位快捷方式
    private QRouteFastEntryView homeEntry = null;
    /**
     * Home and company shortcut views are looked up inside the suggestion list header by
     * refreshFastEntries and stay null if the header lacks them.
     */
    private ImageView homeEntryImage = null;
    private QRouteFastEntryView companyEntry = null;
    private ImageView companyEntryImage = null;
    private CommonPlacesItemView commonPlacesItem;

    /**
     * When true, the default hotword panel neither takes focus nor posts the soft input task.
     */
    private boolean voiceMode = false;
    AudioRecognizeDialog audioDialog = null;
    private boolean initialized = true;
    /**
     * Cleared by onItemClick just before it sets the text; afterTextChanged sets it back to true
     * at its end.
     */
    private boolean textFromUser = true;
    /**
     * Centre for nearby searches. onClick replaces it with the current location on every click,
     * and populate clears it to null. While it is null, performSearch's nearby branch returns
     * without searching.
     */
    private Poi selectedPoi;

    /**
     * Static flag for other code: true after populate, goBack, any click or empty input; false
     * only while non-blank text is being filtered.
     */
    public static boolean sIsCancelSuggestion;
    public static boolean sIsCancelSearch;

    private int pendingStatus = 0;

    /**
     * 是否来自公司配置页面
     */
    public boolean mIsFromSettingPage = false;

    public boolean mIsFromPoiNearby = false;

    private int initStatus = 0;

    /**
     * Suggestion list with history, favorites and the shortcut header; filter(text) narrows it to
     * the typed text.
     */
    SuggestionListViewWithHeader suggestionList;

    PoiSearchHelper searchHelper;

    private SuggestionGridView.SelectListener gridSelectListener = new SearchSuggestionSelectListener(
            this);

    /**
     * When true, empty text only disables the search button; the panel switch and the voice icon
     * reset are skipped.
     */
    boolean skipEmptyHandling = false;

    /**
     * 是否单击Item列表的监听
     */
    private SuggestionListView.SelectListener listSelectListener = new SuggestionSelectListener(
            this);

    /**
     * 是否从输入法输入
     */
    private boolean handInput = true;

    /**
     * 是否显示周边搜索
     */
    private boolean shouldShowNearBy = true;

    /**
     * 是否使用新的搜索命令
     */
    private boolean useSearchAdapter = true;

    /**
     * Visible map area in E6 longitude/latitude, built in the constructor. It stays null if the
     * activity or its map view was null.
     */
    private Rect mapBounds;

    /**
     * Set by populate when entering from a POI search without a back state. The next empty text
     * then shows the nearby panel with voice and hand input off, instead of the default hotword
     * panel, and clears this flag.
     */
    private boolean voiceInputPending = false;

    /**
     * 系统语音界面的回调接口。当过去某种状态的时候，执行相应的操作
     */
    private AudioRecognizeListener recognizeListener = new VoiceRecognizeListener(
            this);

    /**
     * Number last passed to showPanel, or -1 before the first call. It is exposed through
     * getFrom/setFrom. When fromBackState redirects PANEL_NEARBY, it records PANEL_DEFAULT_HOTWORD
     * even though child 1 stays displayed.
     */
    private int panelMode = -1;

    /**
     * 初始化数据
     */
    public MapStatePoiSearch(MapActivity context) {
        super(context);
        this.searchHelper = new PoiSearchHelper(context, this.backState);
        // Converts the (SCREEN_WIDTH, SCREEN_HEIGHT) screen point and then the (0, 0) point to geo
        // points, reusing one DoublePoint for both conversions.
        if (context != null && context.mapView != null) {
            MapController cc = context.mapView.controller;
            DoublePoint c = new DoublePoint(GLRenderUtil.SCREEN_WIDTH,
                    GLRenderUtil.SCREEN_HEIGHT);
            c = cc.glScreen2Pixel(c, c);
            GeoPoint p1 = cc.pixelToGeo(c, null);

            c.set(0, 0);
            c = cc.glScreen2Pixel(c, c);
            GeoPoint p2 = cc.pixelToGeo(c, null);

            // The (0, 0) point supplies left/top and the opposite corner supplies right/bottom.
            // For example, p2 at longitude 116.30, latitude 39.95 gives left 116300000 and top
            // 39950000.
            mapBounds = new Rect(p2.getLongitudeE6(), p2.getLatitudeE6(),
                    p1.getLongitudeE6(), p1.getLatitudeE6());
        }
        // Initial city; populate reads it again from MapController, and the keyword constructor
        // may override it.
        currentCity = MapController.getCurCity();
        mIsFromSettingPage = false;
        initViews();
    }

    /**
     * Only takes effect at the next populate, which reads it and then clears it.
     */
    public void setFromPoiSearch(boolean fromPoiSearch) {
        this.fromPoiSearch = fromPoiSearch;
    }

    /**
     * Resets fromBackState so the next populate and showPanel treat the screen as a fresh entry.
     */
    public void setBackState(MapState bkstate) {
        backState = bkstate;
        fromBackState = false;
    }

    /**
     * 构造函数
     */
    public MapStatePoiSearch(MapActivity context, String word, String city) {
        // this(context) already ran initViews while initialKeyword was still null, so the keyword
        // is put into the input here. That setText also runs afterTextChanged, which enables
        // search and filters the suggestions.
        this(context);
        initialKeyword = word;
        if (!StringUtil.isEmpty(initialKeyword)) {
            searchInput.setText(initialKeyword); // 如果传过来关键字
        }
        if (!StringUtil.isEmpty(city)) {
            this.currentCity = city;
        }
    }

    @Override
    public boolean isModelState() {
        return true;
    }

    /**
     * 按照语音搜索的状态构造
     */
    public MapStatePoiSearch(MapActivity context, boolean voice) {
        // Only sets the flag; panels read voiceMode later, in populate and showPanel.
        this(context);
        voiceMode = voice;
    }

    /**
     * 构造函数
     */
    public MapStatePoiSearch(MapActivity context, boolean voice, MapState state) {
        // The back state is assigned after the chained constructors finish.
        this(context, voice);
        backState = state;
        // A navigation back state is told setFront(true) when this search state is built on top of
        // it.
        if (backState instanceof MapStateNavigation) {
            ((MapStateNavigation) backState).setFront(true);
        }
    }

    /**
     * The setting flag is applied last, because the base constructor resets mIsFromSettingPage to
     * false.
     */
    public MapStatePoiSearch(MapActivity activity, boolean voice,
            MapState backState, boolean isSetting) {
        this(activity, voice, backState);
        this.mIsFromSettingPage = isSetting;
    }

    /**
     * Prepares the view for embedding in the settings page. It marks the setting mode, hides the
     * back arrow, removes the input's click listener and shows the default panel. With an empty
     * history, that panel becomes the common-places child.
     */
    public View getRootView() {
        mIsFromSettingPage = true;
        backButton.setVisibility(View.GONE);
        searchInput.setOnClickListener(null);
        rootView.setClickable(false);
        showPanel(PANEL_DEFAULT_HOTWORD);
        return rootView;
    }

    /**
     * Shows the nearby panel with the search bar hidden, for the add-favorite flow.
     */
    public View getAddFavoriteView() {
        showPanel(PANEL_NEARBY);
        rootView.findViewById(R.id.search_bar).setVisibility(View.GONE);
        return rootView;
    }

    /**
     * num == 0 restores the search bar on the default panel with the back arrow hidden. Any other
     * value clears the filter, reloads history, shortcuts and header, and shows the nearby panel
     * without the search bar.
     */
    public void updateInputAddFavorite(int num) {
        if (num == 0) {
            showPanel(PANEL_DEFAULT_HOTWORD);
            rootView.findViewById(R.id.search_back).setVisibility(View.GONE);
            rootView.findViewById(R.id.search_bar).setVisibility(View.VISIBLE);
        } else {
            fromBackState = false;
            suggestionList.filter("");
            suggestionList.refreshHistoryAndFavorite();
            refreshFastEntries();
            suggestionList.refreshHeader();
            showPanel(PANEL_NEARBY);
            rootView.findViewById(R.id.search_bar).setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the layout once and wires every listener to this state. The constructor calls it,
     * so the views exist before populate or showPanel can run.
     */
    private void initViews() {
        rootView = mMapActivity.inflate(R.layout.poi_search_activity);
        searchBarView = rootView.findViewById(R.id.action_bar); // 顶部的搜索框
        scrollView = (ScrollView) rootView.findViewById(R.id.keyword_scroller);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.keyword_pane);

        searchInput = (Button) rootView.findViewById(R.id.search_input); // 顶部的搜索输入框

        searchInput.addTextChangedListener(this);// 添加输入的监听事件

        searchButton = searchBarView.findViewById(R.id.button_search); // 搜索按钮
        // Stays disabled until afterTextChanged sees non-blank text.
        searchButton.setEnabled(false);
        searchButton.setOnClickListener(this);
        voiceButton = (ImageView) rootView.findViewById(R.id.button_voice); // 语音按钮
        // The Boolean tag is read by onClick: true opens voice recognition, false clears the input
        // and returns to the default panel.
        voiceButton.setTag(true);
        voiceButton.setOnClickListener(this);

        suggestionList.setHearderBgColor(mMapActivity.getResources().getColor(
                R.color.map_bubble_bg_blue));

        commonPlacesLayout = (LinearLayout) rootView
                .findViewById(R.id.poi_common_places_layout);
        commonPlacesItem = (CommonPlacesItemView) rootView
                .findViewById(R.id.search_poi_commonplaces_container);
        commonPlacesItem.changeMode(102, null);
        commonPlacesLayout.setVisibility(View.GONE);
        commonPlacesItem.setOnClickListener(new CommonPlacesClickListener(this));

        suggestionList.setSelectListener(listSelectListener);
        suggestionList.setOnScrollListener(new SearchListScrollListener(this));
        suggestionList
                .setOnCommonPlacesScrollListener(new CommonPlacesScrollListener(
                        this));

        // 输入框的触摸和key事件监听
        searchInput.setOnTouchListener(new SearchBoxTouchListener(this));
        searchInput.setOnKeyListener(new SearchBoxKeyListener(this));

        // During construction initialKeyword has not been assigned yet, so this branch finds it
        // empty.
        if (!StringUtil.isEmpty(initialKeyword)) {
            searchInput.setText(initialKeyword); // 如果传过来关键字
        } else {
            if (PoiDataManager.instance.getPage() != null
                    && PoiDataManager.instance.getPage().searchParam != null
                    && !StringUtil
                            .isEmpty(PoiDataManager.instance.getPage().searchParam.keyword)) {
            }

        }

        backButton = searchBarView.findViewById(R.id.search_back); // 搜索返回箭头
        backButton.setOnClickListener(this);
        nearPane = rootView.findViewById(R.id.search_nearby_pane); // 搜索界面的提供四个搜索条件的面板
        gasStationButton = nearPane.findViewById(R.id.search_gas_station); // 搜索加油站的按钮
        parkingButton = nearPane.findViewById(R.id.search_parking); // 搜索停车场的按钮
        toiletButton = nearPane.findViewById(R.id.search_wc); // 搜索厕所的按钮
        foodButton = nearPane.findViewById(R.id.search_food); // 搜索餐饮的按钮
        nearbyButton = nearPane.findViewById(R.id.search_nearby); // 进入周边搜索界面的按钮

        gasStationButton.setOnClickListener(this);
        parkingButton.setOnClickListener(this);
        toiletButton.setOnClickListener(this);
        foodButton.setOnClickListener(this);
        nearbyButton.setOnClickListener(this);

        // Lays out five square category buttons across the screen width. For example, with width
        // 1080 and extraMargin 120: maxMargin = 54, and margin = (1080 - 108 - 600) / 4 = 93. The
        // row then takes 54 + 600 + 4 × 93 = 1026 pixels, leaving 54 on the right.
        int extraMargin = mMapActivity.getResources().getDimensionPixelSize(
                R.dimen.search_category_button_margin_extra);

        int maxMargin = (mMapActivity.getWindowManager().getDefaultDisplay()
                .getWidth() / 20);

        int margin = (mMapActivity.getWindowManager().getDefaultDisplay()
                .getWidth()
                - maxMargin
                * 2 - extraMargin * 5) / 4;

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                extraMargin, extraMargin);
        lp.setMargins(margin, 0, 0, 0);
        LinearLayout.LayoutParams lpfrist = new LinearLayout.LayoutParams(
                extraMargin, extraMargin);
        lpfrist.setMargins(maxMargin, 0, 0, 0);

        // The first button gets the edge margin maxMargin; the other four get the computed gap.
        foodButton.setLayoutParams(lpfrist);
        parkingButton.setLayoutParams(lp);
        gasStationButton.setLayoutParams(lp);
        toiletButton.setLayoutParams(lp);
        nearbyButton.setLayoutParams(lp);

    }

    /**
     * Returns the view built in initViews, whatever the style.
     */
    @Override
    public View inflateContentView(int style) {
        return rootView;
    }

    public void setShouldShowNearBy(boolean flag) {
        shouldShowNearBy = flag;
    }

    /**
     * Read by showPanel: false keeps the default hotword panel from grabbing focus and showing the
     * keyboard.
     */
    public void setHowInput(boolean handInput) {
        this.handInput = handInput;

    }

    /**
     * 隐藏附近搜索的面板
     */
    public void hideNearPane() {
        this.nearPane.setVisibility(View.GONE);
    }

    /**
     * Collapses the shortcut header; goBack restores a height of 1.
     */
    public void hideHomeAndCompany() {
        this.suggestionList.setHeadHeight(0);
    }

    /**
     * 显示附近搜索的面板
     */
    public void showNearPane() {
        // Has no effect when setShouldShowNearBy(false) was called.
        if (shouldShowNearBy) {
            nearPane.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示搜索面板中的城市热词面板
     */
    public void showHotWordPane() {
        // Resets voice and hand-input flags first, so the default panel takes focus and schedules
        // the soft input task.
        handInput = true;
        voiceMode = false;
        showPanel(PANEL_DEFAULT_HOTWORD);
    }

    /**
     * 显示最近搜索的面板
     */
    public void showDestinationPane() {
        showPanel(PANEL_NEARBY);
    }

    /**
     * Panel numbers passed to showPanel. After remapping, the value is used directly as the view
     * flipper child index.
     */
    private static final int PANEL_HOTWORD = 0;
    private static final int PANEL_NEARBY = 1;
    private static final int PANEL_DEFAULT_HOTWORD = 2;
    private static final int PANEL_COMMONPLACES = 3;

    /**
     * Records the requested number in panelMode, adjusts focus and visibility for that case, and
     * then displays the resulting child. PANEL_DEFAULT_HOTWORD is remapped, so it is never
     * displayed under its own index.
     */
    void showPanel(int number) {

        // 判断是否是从设置常用地址进来的
        if (mIsFromSettingPage) {
            viewFlipper.setBackgroundResource(R.color.map_bubble_bg); // 显示背景
        }
        int panel = number;
        this.panelMode = panel;
        switch (panel) {
        case PANEL_HOTWORD:
            searchInput.setFocusable(false);
            break;
        case PANEL_NEARBY:
            // An empty input is made unfocusable so the nearby panel shows without the keyboard.
            if (TextUtils.isEmpty(searchInput.getText().toString())) {
                searchInput.setFocusable(false);
            }
            if (!fromBackState) {
                showNearPane(); // 显示四个简单的搜索项面板
                // The footer is given wrap-content height only when search history has entries.
                if (SearchHistory.getInstance().getHistory().size() > 0) {
                    suggestionList
                            .setFootHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                suggestionList.refreshHeader(); // 刷新头部的快捷方式头部信息
            } else {
                // Returning from a back state records the default mode and focuses the input,
                // while child 1 stays displayed.
                panelMode = PANEL_DEFAULT_HOTWORD;
                searchInput.setFocusable(true);
                searchInput.setFocusableInTouchMode(true);
                searchInput.requestFocus();
            }
            break;
        case PANEL_DEFAULT_HOTWORD: // 默认搜索热词
            // The back arrow is shown only outside the settings page and outside
            // route-add-favorite mode.
            if (!mIsFromSettingPage && !MapActivity.sRouteAddFavorite) {
                backButton.setVisibility(View.VISIBLE);
            }
            // Non-empty history shows the nearby child. Empty history shows common places on the
            // settings page and the nearby child elsewhere. For example, the settings page with no
            // history displays child 3.
            if (SearchHistoryManager.getInstance(mMapActivity).getHistory()
                    .size() > 0) {
                panel = PANEL_NEARBY;
            } else if (this.mIsFromSettingPage) {
                panel = PANEL_COMMONPLACES;
            } else {
                panel = PANEL_NEARBY;
            }
            if (voiceMode || !handInput) {
            } else {
                // The input takes focus, and SearchBoxSoftInputRetryTask is posted on the root
                // view 100 ms later.
                searchInput.setFocusable(true);
                searchInput.setFocusableInTouchMode(true);
                searchInput.requestFocus();
                rootView.postDelayed(new SearchBoxSoftInputRetryTask(this), 100);
            }
            break;
        case PANEL_COMMONPLACES: // 常用地址设置
            // Overrides the setting-page background set at the top of this method.
            viewFlipper.setBackgroundColor(Color.TRANSPARENT); // 背景透明
            break;
        default:
            break;
        }
        viewFlipper.setDisplayedChild(panel);
    }

    /**
     * 从我的常用路线选择一条展示在搜索界面
     */
    private void refreshFastEntries() {
        if (suggestionList == null) {
            return;
        }
        // Each shortcut is optional; a missing view is skipped.
        homeEntry = (QRouteFastEntryView) suggestionList
                .findViewById(R.id.route_fastentry_home);
        if (homeEntry != null) {
            // Type 1 is home and 2 is company; the same codes go to QRouteFastEntryManager.getData
            // and to entryType in the click handlers.
            homeEntry.init(1);
            homeEntry.setOnClickListener(this);
            QRouteFastEntryInfo info = QRouteFastEntryManager
                    .getData(1);
            // An entry gets its data only when it is valid and has a POI; otherwise refresh(null)
            // leaves it with no info. Its click then falls back to picking the current location.
            if (info != null && info.valid && info.poi != null) {
                homeEntry.refresh(info);
            } else {
                homeEntry.refresh(null);
            }
        }
        companyEntry = (QRouteFastEntryView) suggestionList
                .findViewById(R.id.route_fastentry_company);
        if (companyEntry != null) {
            companyEntry.init(2);
            companyEntry.setOnClickListener(this);
            QRouteFastEntryInfo info = QRouteFastEntryManager
                    .getData(2);
            if (info != null && info.valid && info.poi != null) {
                companyEntry.refresh(info);
            } else {
                companyEntry.refresh(null);
            }
        }
    }

    /**
     * Without a network it shows a toast and stops. Otherwise a saved home POI starts a route, and
     * a missing one opens point selection at the current location.
     */
    private void onHomeEntryClick() {
        if (!SystemUtil.hasNetworkConnection()) {
            Utils.showToast(mMapActivity.getResources().getString(
                    R.string.setting_unnetaddress), mMapActivity);
            return;
        }
        if (homeEntry != null) {
            // The shared entry type is stored before either branch runs.
            QRouteFastEntryManager.entryType = 1; // 进入的类型
            QRouteFastEntryInfo info = homeEntry.getCurrentInfo();
            if (info != null) {
                routeToEntryPoi(info.poi);
            } else {
                // Home sets sFrom to 1; the company handler sets 2.
                MapStatePoiList.sFrom = 1;
                selectCurrentLocation();
            }
        }
    }

    /**
     * Builds a POI from the last location result. The name falls back to the "mypose" string when
     * locName is empty, and the coordinates are scaled to E6 (latitude 39.9087 becomes 39908700).
     * It then opens QMapStateSelectPoint with that POI.
     */
    private void selectCurrentLocation() {
        MapActivity activity = MapActivity.getInstance();
        if (activity != null) {
            activity.getLocate();
            LocationResult result = LocationHelper.getInstance()
                    .getLastestResult();
            Poi poi = new Poi();
            if (result != null) {
                if (StringUtil.isEmpty(result.locName)) {
                    poi.name = activity.getString(R.string.mypose);
                } else {
                    poi.name = result.locName;
                }
                poi.addr = result.locAddr;
                poi.point = new GeoPoint((int) (result.latitude * 1e6),
                        (int) (result.longitude * 1e6));
            }

            QMapStateSelectPoint state = QMapStateSelectPoint
                    .createFromPoiSearch(activity);
            state.init(poi, 1);
            activity.setState(state);
            // With no location result, point stays null and the map is not recentred.
            if (poi.point != null) {
                activity.mapView.controller.setCenter(
                        poi.point.getLatitudeE6(), poi.point.getLongitudeE6());
            }
        }

    }

    /**
     * In route-add-favorite mode, a RouteAddFavoriteState with sRouteAddFavoriteFrom 0 takes the
     * POI as its start and returns. Otherwise the route endpoints are set and
     * RouteFavoriteSetClockState opens with backState. Outside that mode, roadId is reset to 0 and
     * a direct route search to the POI starts.
     */
    private void routeToEntryPoi(Poi poi) {
        /**
         * 添加常用路线，目的线路为家（单位）的情况下，进入搜索之后，再进入输入家的输入框，
         * 当点击家（单位）路线后，重新生成路线进行 添加常用路线到此步骤结束
         */
        if (MapActivity.sFromRouteAddFavoriteLineHomeOrCompany) {
            // 是从添加常用路线进入
            MapState state = mMapActivity.getState();
            if (state instanceof RouteAddFavoriteState) {
                if (MapActivity.sRouteAddFavoriteFrom == 0) {
                    if (state instanceof RouteAddFavoriteState) {
                        ((RouteAddFavoriteState) state).setStartData(poi);
                        ((RouteAddFavoriteState) state).populate();
                    }
                    return;
                } else {
                    // With a stored start, both endpoints are set explicitly and
                    // sIsUseMyLocalStart is flagged. Without one, the route runs from the current
                    // location to the POI.
                    Poi start = ((RouteAddFavoriteState) state).getStartData();
                    if (start != null) {
                        MapActivity.sIsUseMyLocalStart = true;
                        RouteSearchParams.getInstance().changeFromInfo(
                                3, start);
                        RouteSearchParams.getInstance().changeToInfo(
                                3, poi);

                    } else {
                        RouteSearchParams.getInstance()
                                .setFromMyLocationToSomeWhere(poi);
                    }
                }

            }
            MapActivity activity = MapActivity.getInstance();
            if (null != activity) {
                Log.i("devlog", null == backState?"null" : backState.toString());
                activity.setState(new RouteFavoriteSetClockState(activity,backState));
            }
            return;
        } else {
            // 根据家(单位)来构造路线结构
            RouteSearchParams.getInstance().roadId = 0;
            RouteUtil.directRouteSearchFromHomeCompanyNotSaveHistory(poi,
                    mMapActivity, 1);
        }
    }

    /**
     * Company counterpart of onHomeEntryClick, using type 2 for entryType and sFrom.
     */
    private void onCompanyEntryClick() {
        if (!SystemUtil.hasNetworkConnection()) {
            Utils.showToast(mMapActivity.getResources().getString(
                    R.string.setting_unnetaddress), mMapActivity);
            return;
        }
        if (companyEntry != null) {
            QRouteFastEntryManager.entryType = 2;
            QRouteFastEntryInfo info = companyEntry.getCurrentInfo();
            if (info != null) {
                routeToEntryPoi(info.poi);
            } else {
                MapStatePoiList.sFrom = 2;
                selectCurrentLocation();
            }
        }
    }

    public void setVoice(boolean flag) {
        voiceMode = flag;
    }

    /**
     * Set only by the keyword constructor.
     */
    private String initialKeyword;

    /**
     * 当前所在城市
     */
    private String currentCity;

    @Override
    public void populate() {
        // The city refresh sits in a try block; a failure, such as a missing map view, is printed
        // and the previous city is kept.
        try {
            MapController mc = mMapActivity.mapView.controller;
            currentCity = MapController.getCurCity();
            suggestionList.setCity(currentCity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mIsFromSettingPage
                && 1 == QRouteFastEntryManager.entryType) {
        }

        sIsCancelSuggestion = true;

        // On the settings page without voice only the default panel is shown. Otherwise the input
        // is prepared from fromPoiSearch/fromBackState and the nearby panel is shown.
        if (mIsFromSettingPage && !voiceMode) {
            showPanel(PANEL_DEFAULT_HOTWORD);
        } else {
            if (fromPoiSearch == false) {
                // setText runs afterTextChanged synchronously. With empty text and no pending
                // voice input, it shows the default hotword panel before the nearby panel below
                // replaces it.
                searchInput.setText("");
                voiceButton.setTag(true);
                voiceButton.setImageResource(R.drawable.search_box_button_voice);
            } else {
                if (fromBackState == false) {
                    // The flag is set before setText(""). The resulting afterTextChanged therefore
                    // turns voice and hand input off, shows the nearby panel and clears the flag
                    // again.
                    voiceInputPending = true;
                    searchInput.setText("");
                    voiceButton.setTag(true);
                    voiceButton
                            .setImageResource(R.drawable.search_box_button_voice);
                } else {
                    // Returning from a back state keeps the current text and only switches voice
                    // and hand input off.
                    setHowInput(false);
                    setVoice(false);
                }
            }

            showPanel(PANEL_NEARBY);
            fromPoiSearch = false;
        }

        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        populated = true;

        // In the non-setting branch fromPoiSearch was just reset, so only fromBackState decides
        // whether history and header reload.
        if (fromPoiSearch == false && fromBackState == false) {
            suggestionList.refreshHistoryAndFavorite();
        }
        refreshFastEntries();
        if (fromBackState == false) {
            suggestionList.refreshHeader();
        }

        initialized = false;
        ViewGroup vg = (ViewGroup) searchBarView;
        // Each focusable child of the search bar takes focus in turn, so the last focusable one
        // keeps it.
        for (int i = 0; i < vg.getChildCount(); i++) {
            View v = vg.getChildAt(i);
            v.requestFocus();
            v.invalidate();
        }

        Log.i("MapStatePoiSearch", "===================显示顶部的周边搜索");
        // Scrolls to the top both at once and smoothly, and clears any earlier nearby centre.
        scrollView.scrollTo(0, 0);
        scrollView.smoothScrollTo(0, 0);
        selectedPoi = null;
    }

    @Override
    public void onBackKey() {
        // Any Error, AndroidRuntimeException or other Exception from goBack is caught and dropped,
        // so a back press does not propagate the failure.
        try {
            goBack();
        } catch (Error | AndroidRuntimeException e) {
        } catch (Exception e) {
        }
    }

    public void setIsFromPoiNearby(boolean flag) {
        mIsFromPoiNearby = flag;
    }

    /**
     * Restores the header height that typing set to 0. From settings or from nearby it returns to
     * backState; otherwise it calls menuCheckedChanged(0, false) instead.
     */
    private void goBack() {
        sIsCancelSuggestion = true;
        this.suggestionList.setHeadHeight(1);
        if (!mIsFromSettingPage && !mIsFromPoiNearby) {
            mMapActivity.menuCheckedChanged(0, false);
        } else {
            mMapActivity.setState(backState);
        }
    }

    @Override
    public boolean switchFullScreen() {
        return false;
    }

    /**
     * After this, getBackBackState returns a new MapStateEmpty.
     */
    @Override
    public void clearBaceState() {
        backState = null;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Text changes that arrive before the voice button and suggestion list exist are ignored.
        if (null == voiceButton || null == suggestionList) {
            return;
        }
        // Trimmed text decides emptiness, so "   " disables search just like "".
        String amazing = s.toString().trim();
        searchInput.setHint(R.string.search_input_hint_update);
        if (TextUtils.isEmpty(amazing)) {
            searchButton.setEnabled(false);
            if (skipEmptyHandling) {
                return;
            }

            // The untrimmed check means whitespace-only input skips the panel switch but still
            // resets the voice icon and cancels suggestions.
            if (TextUtils.isEmpty(searchInput.getText().toString())) {
                if (voiceInputPending) {
                    setVoice(false);
                    setHowInput(false);
                    showPanel(PANEL_NEARBY);
                    voiceInputPending = false;
                } else {
                    showPanel(PANEL_DEFAULT_HOTWORD);
                }
            }
            voiceButton.setTag(true);
            voiceButton.setImageResource(R.drawable.search_box_button_voice);
            sIsCancelSuggestion = true;
        } else {
            searchButton.setEnabled(true);
            sIsCancelSuggestion = false;
            // Non-blank text hides the shortcut header and near pane. It filters suggestions
            // unless the screen came from nearby search.
            suggestionList.setHeadHeight(0);
            nearPane.setVisibility(View.GONE);
            if (suggestionList != null && !mIsFromPoiNearby) {
                suggestionList.filter(amazing);
            }
        }
        textFromUser = true;
    }

    /**
     * Forces the tag to true so the simulated click opens the voice dialog rather than clearing
     * the input.
     */
    public void voiceOnClick() {
        voiceButton.setTag(true);
        voiceButton.setImageResource(R.drawable.search_box_button_voice);
        onClick(voiceButton);
    }

    @Override
    public void onClick(View view) {

        // Every click first clears the search cancel flag, cancels suggestions and hides the
        // keyboard. It also replaces selectedPoi with the current location, which is null when
        // there is no fix.
        sIsCancelSearch = false;
        sIsCancelSuggestion = true;
        hideInputMethod();
        selectedPoi = currentLocationPoi();
        int param = 0;

        // param becomes 1 during navigation or grading, which selects the navigation statistics
        // keys for the category buttons.
        if (MapActivity.isNavigating() || MapActivity.isGrading()) {
            param = 1;
        }

        if (view == voiceButton) {
            if ((Boolean) voiceButton.getTag()) {
                if (!SystemUtil.hasNetworkConnection()) {
                    SystemUtil.showOpenNetConfirmDlg(mMapActivity);
                } else {
                    StatServiceUtil.trackEvent(
                            mMapActivity,
                            "10",
                            "搜索页语音入口",
                            "搜索页面的语音入口点击");
                    // The dialog is created on first use and reused. It is shown, and the audio
                    // proxy paused, only when it is not already showing.
                    if (null == audioDialog) {
                        audioDialog = new AudioRecognizeDialog(mMapActivity,
                                recognizeListener);
                    }
                    if (!audioDialog.isShowing()) {
                        audioDialog.show();
                        AudioManagerProxy.getInstance(MapApplication.getContext()).pause();
                    }
                }
            } else {
                searchInput.setText("");
                voiceButton.setTag(true);
                voiceButton.setImageResource(R.drawable.search_box_button_voice);
                setVoice(false);
                setHowInput(true);
                showPanel(PANEL_DEFAULT_HOTWORD);
            }
        } else if (view == searchButton) {
            String keyword = searchInput.getText().toString().trim();

            // A blank keyword only changes the hint; no search runs.
            if (TextUtils.isEmpty(keyword)) {
                searchInput.setHint(R.string.no_destination);
            } else {
                // 统计信息
                StatServiceUtil.trackEvent(mMapActivity, "78", "搜索页-搜索btn",
                        "搜索页-搜索btn");
                // Typed keywords are searched with history recording on.
                searchText(keyword, true);
            }
        } else if (view == backButton) {
            // 统计信息
            StatServiceUtil.trackEvent(mMapActivity, "77", "搜索页-返回btn",
                    "搜索页-返回btn");

            // Cleared before going back so the next showing of this state starts fresh.
            fromBackState = false;
            onBackKey();
        } else if (view.getId() == R.id.route_fastentry_home) {
            StatServiceUtil.trackEvent(mMapActivity, "11", "家", "搜索点击家列表");
            // home fastentry click
            onHomeEntryClick();
        } else if (view.getId() == R.id.route_fastentry_company) {
            StatServiceUtil.trackEvent(mMapActivity, "12", "搜索页-单位",
                    "搜索点击单位列表");
            // company fastentry click
            onCompanyEntryClick();
        } else if (view == gasStationButton) {
            if (param != 0) {
             // 统计信息
                StatServiceUtil.trackEventWithMap(
                        StatisticsKey.NAVIGATION_TAB_SEARCH, "option",
                        StatServiceUtil.encode("加油站"));
            } else {
                StatServiceUtil.trackEventWithMap(
                        StatisticsKey.NOT_NAVIGATION_TAB_SEARCH, "option",
                        StatServiceUtil.encode("加油站"));
            }
            // Category searches skip history and pass search = true, so they take the nearby path
            // around the location taken at the top of this method. With no location fix they end
            // silently.
            performSearch(mMapActivity.getString(R.string.search_gas_station),
                    false, true);
        } else if (view == parkingButton) {
            if (param != 0) {
                StatServiceUtil.trackEventWithMap(
                        StatisticsKey.NAVIGATION_TAB_SEARCH, "option",
                        StatServiceUtil.encode("停车场"));
            } else {
                StatServiceUtil.trackEventWithMap(
                        StatisticsKey.NOT_NAVIGATION_TAB_SEARCH, "option",
                        StatServiceUtil.encode("停车场"));
            }
            performSearch(mMapActivity.getString(R.string.search_parking),
                    false, true);
        } else if (view == toiletButton) {
            if (param != 0) {
                StatServiceUtil.trackEventWithMap(
                        StatisticsKey.NAVIGATION_TAB_SEARCH, "option",
                        StatServiceUtil.encode("厕所"));
            } else {
                StatServiceUtil.trackEventWithMap(
                        StatisticsKey.NOT_NAVIGATION_TAB_SEARCH, "option",
                        StatServiceUtil.encode("厕所"));
            }

            performSearch(mMapActivity.getString(R.string.search_toilet),
                    false, true);
        } else if (view == foodButton) {
            if (param != 0) {
                StatServiceUtil.trackEventWithMap(
                        StatisticsKey.NAVIGATION_TAB_SEARCH, "option",
                        StatServiceUtil.encode("餐饮"));
            } else {
                StatServiceUtil.trackEventWithMap(
                        StatisticsKey.NOT_NAVIGATION_TAB_SEARCH, "option",
                        StatServiceUtil.encode("餐饮"));
            }
            performSearch(mMapActivity.getString(R.string.search_food), false,
                    true);
        } else if (view == nearbyButton) {
            if (param != 0) {
                StatServiceUtil
                        .trackEvent(StatisticsKey.NAVIGATION_TAB_SEARCH_MORE);
            } else {
                StatServiceUtil
                        .trackEvent(StatisticsKey.NOT_NAVIGATION_TAB_SEARCH_MORE);
            }

            // The nearby state opens only when a last location result exists; otherwise the click
            // only records statistics.
            MapStatePoiNearby state = new MapStatePoiNearby(mMapActivity,
                    false, this, true);
            LocationResult ret = LocationHelper.getInstance()
                    .getLastestResult();
            if (ret != null) {
                Poi poi = new Poi();
                poi.point = new GeoPoint((int) (ret.latitude * 1e6),
                        (int) (ret.longitude * 1e6));
                state.setSelectPoi(poi);
                mMapActivity.setState(state);
            }
        }
    }

    /**
     * The search flag follows mIsFromPoiNearby, so typed keywords use the nearby path only when
     * the screen was entered from nearby search.
     */
    private void searchText(String key, boolean addHistory) {
        performSearch(key, addHistory, mIsFromPoiNearby);
    }

    /**
     * 执行搜索
     */
    private void performSearch(String key, boolean addHistory, boolean search) {

        boolean hasCenter = false;

        // Stops with a toast when there is no network. Only the command-adapter path records
        // history; the legacy path below never reads addHistory.
        boolean network = SystemUtil.hasNetworkConnection();

        if (!network) {
            Utils.showToast(mMapActivity.getResources().getString(
                    R.string.setting_unnetaddress), mMapActivity);
            return;
        }

        // Legacy path: it fills an empty city, frees the current POI page with errors ignored, and
        // centres on the route-favorite start POI when one exists. It then posts PoiSearchTask 200
        // ms later.
        if (!useSearchAdapter) {
            // 使用原来的poi take命令查询
            if (TextUtils.isEmpty(currentCity)) {
                MapController mc = mMapActivity.mapView.controller;
                currentCity = MapController.getCurCity();
            }
            PoiSearchParam param = new PoiSearchParam(key, currentCity,
                    mapBounds);

            try {
                PoiDataManager.instance.free();
            } catch (Exception e) {

            }

            // 选择线路时带起点和终点的搜索；
            if (MapActivity.sRouteAddFavorite) {
                backState = mMapActivity.getState();
                if (backState instanceof RouteAddFavoriteState) {
                    Poi startPoi = ((RouteAddFavoriteState) backState)
                            .getStartData();
                    if (null != startPoi) {
                        param.center = startPoi;
                    }
                }
            }

            rootView.postDelayed(new PoiSearchTask(this, param), 200);
        } else {
            // Keyword search through SearchCommandAdapter. The centre is the route-favorite start
            // POI when available, otherwise the current location, which may be null.
            if (!search) {
                // 使用新的命令查询
                SearchCommandAdapter commandAdapter = new SearchCommandAdapter();
                commandAdapter.setBackState(backState);
                commandAdapter.setKeyWord(key);
                commandAdapter.setIsFromCommonPlaceSetting(mIsFromSettingPage);
                commandAdapter.setMapActivity(mMapActivity);

                // 选择线路时带起点和终点的搜索；
                if (MapActivity.sRouteAddFavorite) {
                    // In route-add-favorite mode backState becomes the current state before the
                    // start POI is read from it.
                    backState = mMapActivity.getState();
                    if (backState instanceof RouteAddFavoriteState) {
                        Poi startPoi = ((RouteAddFavoriteState) backState)
                                .getStartData();
                        if (null != startPoi) {
                            commandAdapter.setSelectPoi(startPoi);
                            hasCenter = true;
                        }
                    }
                }
                // 没有起点时以当前位置作为搜索中心点
                if (!hasCenter) {
                    commandAdapter.setSelectPoi(currentLocationPoi());
                }
                commandAdapter.searchPoi();
            } else {
                // 使用周边搜索的命令查询
                PoiSearchParam param = new PoiSearchParam(key, currentCity,
                        mapBounds);

                // Without a centre, nearby search returns before history is recorded.
                if (null == selectedPoi) {
                    return;
                }
                param.center = selectedPoi;

                NearByCommandAdapter commandAdapter = new NearByCommandAdapter();
                commandAdapter.setContext(mMapActivity);
                // The centre's coordinates are copied into a fresh LocationResult, which is what
                // NearByCommandAdapter.update takes.
                LocationResult result = new LocationResult();
                result.latitude = selectedPoi.point.getLat();
                result.longitude = selectedPoi.point.getLng();
                commandAdapter.update(param.keyword, result, param.city, 5000,
                        0, 10);
                commandAdapter.execute();
            }
            // The keyword goes into both history stores.
            if (addHistory) {
                SearchHistoryManager.getInstance(mMapActivity).add(mMapActivity,
                        key);
                // 同时添加进搜索历史结构体中
                SearchHistory.getInstance().add(mMapActivity, key, "", key,
                        new GeoPoint(-100, -100));
            }
        }
    }

    public void setSelectPoi(Poi poi) {
        selectedPoi = poi;
    }

    /**
     * Returns null when there is no last location. Otherwise it returns a POI with only a point,
     * in truncated E6 units (longitude 116.3975 becomes 116397500).
     */
    private Poi currentLocationPoi() {

        Poi selectPoi = null;

        LocationResult ret = LocationHelper.getInstance()
                .getLastestResult();
        if (null != ret) {
            selectPoi = new Poi();
            GeoPoint p = new GeoPoint();
            p.setLatitudeE6((int) (ret.latitude * 1e6));
            p.setLongitudeE6((int) (ret.longitude * 1e6));
            selectPoi.point = p;
        }
        return selectPoi;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        PoiCategoryGridViewAdapter adapter = (PoiCategoryGridViewAdapter) parent
                .getAdapter();
        // Positions outside the adapter and null items are ignored.
        if (adapter == null || position >= adapter.getCount()) {
            return;
        }

        PoiCategoryItem item = (PoiCategoryItem) adapter.getItem(position);
        if (item == null) {
            return;
        }

        // Usage is counted before the placeholder check, so tapping the empty-hint item is still
        // counted.
        UserOpDataManager.accumulate(item.op);

        if (R.string.search_box_empty_hint == item.name) {
            return;
        }
        // setText(item.name) resolves the string resource and runs afterTextChanged, which sets
        // textFromUser back to true. The simulated search button click then searches the item's
        // text with history.
        textFromUser = false;
        searchInput.setText(item.name);
        onClick(searchButton);

    }

    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) mMapActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method manager is active.
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
    }

    final void focusInputDelayed() {
        // Posts SearchBoxShowSoftInputTask on the root view 100 ms later.
        rootView.postDelayed(new SearchBoxShowSoftInputTask(this), 100);
    }

    /**
     * 获取当前状态的后向状态，如果为空，可以返回一个空地图状态
     */
    public MapState getBackBackState() {
        // Unwraps one level when the back state is QMapStateSelectPoint. If that yields nothing, a
        // new MapStateEmpty is created on each call.
        MapState back = null;
        if (backState != null) {
            if (backState instanceof QMapStateSelectPoint) {
                back = ((QMapStateSelectPoint) backState).getBackState();
            }
        }
        if (back == null) {
            back = new MapStateEmpty(mMapActivity);
        }
        return back;
    }

    /**
     * 获取当前状态的后向状态
     */
    public MapState getBackState() {
        return backState;
    }

    public int getFrom() {
        // Returns the last number passed to showPanel, or -1 if showPanel has not run yet.
        return panelMode;
    }

    public void setFrom(int from) {
        panelMode = from;
    }
}
