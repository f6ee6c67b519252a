/*
 * Runs the app's main map screen: it builds the map view and its buttons, then shows one MapState
 * screen at a time through setState, which tears down the old state's view, inflates the new one
 * into the container and decides which tabs, zoom buttons, overlays and popups stay visible.
 * Start-up goes from onCreate (splash window, InitTask, broadcast receivers) to initAfterSplash,
 * and mIsInitializing holds back resumes and intent handling until that ends. Navigation and grade
 * mode keep long-lived states in mNavState and mGradeMapState that the map tab returns to, while
 * lastState is where it goes otherwise. Map gestures, back presses and activity results are passed
 * on to the current state, and the static sInstance lets other code reach the one running
 * activity. It also runs the notify bar with its priority rule, the traffic buttons, the
 * simulation road-condition report panel, parking and incident popups, and exit handling that
 * saves settings to preferences.
 */
package com.tencent.ixladex;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.iflytek.tts.TtsHelper;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.icarlive.NewFeedCheckHelper;
import com.tencent.icarlive.util.OpenWithAppUtil;
import com.tencent.icarlive.view.FeedH5Activity;
import com.tencent.icarlive.view.ICarLiveLocationMapState;
import com.tencent.locationshare.data.LocationShareMgr;
import com.tencent.map.navigation.data.CameraPassedData;
import com.tencent.ixladex.banner.state.MapStateCarService;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.basemap.MapRangeChangeListener;
import com.tencent.ixladex.citydownload.QCopyManager;
import com.tencent.ixladex.citydownload.QDataVersionManager;
import com.tencent.ixladex.citydownload.data.CityDataManager;
import com.tencent.ixladex.citydownload.data.DownloadListManager;
import com.tencent.ixladex.citydownload.download.CityDataDownloader;
import com.tencent.ixladex.citydownload.ui.OffMapRecommendedDialog;
import com.tencent.ixladex.common.MyRedDotStateConfig;
import com.tencent.ixladex.common.MyRedDotStateReceiver;
import com.tencent.ixladex.common.NotificationOperator;
import com.tencent.ixladex.common.Observable;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.common.OrientationManager;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.common.view.ConfirmDialog;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.eventbus.MapEngineDataFileTruncatedEvent;
import com.tencent.ixladex.eventbus.MapEngineDataVersionChangedEvent;
import com.tencent.ixladex.favorite.data.FavoritePoiDataManager;
import com.tencent.ixladex.gl.GLOverlay;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.holdmark.data.HoldMarkDataManager;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.navigation.data.NavData;
import com.tencent.ixladex.navigation.simu.NavSimulate;
import com.tencent.ixladex.navigation.ui.MapStateGrade;
import com.tencent.ixladex.navigation.ui.MapStateNavigation;
import com.tencent.ixladex.navigation.ui.MapStateRouteDetail;
import com.tencent.ixladex.navigation.util.NavUtil;
import com.tencent.ixladex.net.NetTypeUtil;
import com.tencent.ixladex.oilprices.db.GasCityDBManager;
import com.tencent.ixladex.oilprices.db.GasNumByCityBean;
import com.tencent.ixladex.oilprices.db.GasNumJsonBean;
import com.tencent.ixladex.park.bean.ParkingInfoBean;
import com.tencent.ixladex.park.manager.ParkingJudgeManager;
import com.tencent.ixladex.park.ui.ParkEnterObserver;
import com.tencent.ixladex.park.ui.ParkPopupView;
import com.tencent.ixladex.park.ui.ParkPosOverlay;
import com.tencent.ixladex.peccancy.ui.MapStatePeccancy;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.legacy.AnnoDetail;
import com.tencent.ixladex.poi.legacy.GLHoldMarkOverlay;
import com.tencent.ixladex.poi.legacy.GLLocationOverlay;
import com.tencent.ixladex.poi.legacy.MapStatePoiList;
import com.tencent.ixladex.poi.state.MapStateMyPoiSearch;
import com.tencent.ixladex.poi.data.PoiSearchParam;
import com.tencent.ixladex.poi.ui.PoiSearchHelper;
import com.tencent.ixladex.poi.taf.SearchDataManager;
import com.tencent.ixladex.radio.presenter.RadioPlayingReceiver;
import com.tencent.ixladex.radio.service.RadioBroadcastingService;
import com.tencent.ixladex.radio.state.IRadioPlayingWidget;
import com.tencent.ixladex.radio.state.MapStateRadioDetail;
import com.tencent.ixladex.radio.state.MapStateRadioDowningList;
import com.tencent.ixladex.radio.state.MapStateRadioRecommand;
import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.data.Route;
import com.tencent.ixladex.route.data.RouteDataManager;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.route.fastentry.QMapStateSeePoint;
import com.tencent.ixladex.route.fastentry.QMapStateSelectPoint;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView;
import com.tencent.ixladex.route.search.GetForbiddenRuleContent;
import com.tencent.ixladex.route.search.RouteSearcher;
import com.tencent.ixladex.route.ui.MapStateRoute;
import com.tencent.ixladex.route.util.RouteUtil;
import com.tencent.ixladex.routefavorite.data.RouteInfosDB;
import com.tencent.ixladex.routefavorite.ui.AddressFavoriteState;
import com.tencent.ixladex.routefavorite.ui.CongestionDetailState;
import com.tencent.ixladex.routefavorite.ui.MapStateSubscribe;
import com.tencent.ixladex.routefavorite.ui.RouteFavoriteState;
import com.tencent.ixladex.sns.activity.MapStateMyAccount;
import com.tencent.ixladex.sns.activity.MapStateReport;
import com.tencent.ixladex.sns.activity.NavConclusionActivity;
import com.tencent.ixladex.sns.activity.RoadCondtionReviewSettingsActivity;
import com.tencent.ixladex.sns.adapter.DrivingSectionsAdapter;
import com.tencent.ixladex.sns.config.SplashConfig;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.controller.IncidentPopupController;
import com.tencent.ixladex.sns.controller.ReportManager;
import com.tencent.ixladex.sns.db.DrivingSectionsDBManager;
import com.tencent.ixladex.sns.db.DrivingSectionsInfo;
import com.tencent.ixladex.sns.model.AddHelpManager;
import com.tencent.ixladex.sns.model.Incident;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.model.xg.XgPushHelper;
import com.tencent.ixladex.sns.util.GpsSetting;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.sns.view.TrafficDialog;
import com.tencent.ixladex.statistics.NetFlowDataManager;
import com.tencent.ixladex.statistics.UserOpDataManager;
import com.tencent.ixladex.traffic.ui.GLEventOverlay;
import com.tencent.ixladex.upgrade.AppUpgradeInfo;
import com.tencent.ixladex.upgrade.AppVersionAutoPromptStrategy;
import com.tencent.ixladex.upgrade.CheckRadioFavoriteUpdateService;
import com.tencent.ixladex.upgrade.UpdateOBDService;
import com.tencent.ixladex.util.KeyObjectPreferences;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.ixladex.util.Settings;
import com.tencent.ixladex.util.SystemUtil;
import com.tencent.ixladex.util.TransformUtil;
import com.tencent.ixladex.util.config.GlobalConfigHelper;
import com.tencent.obd.activity.ObdFaultMessageActivity;
import com.tencent.obd.core.OBDManager;
import com.tencent.obd.core.RecordCreateBroadcast;
import com.tencent.obd.core.TroubleCodeBroadcast;
import com.tencent.obd.core.connect.OBDAutoConnectService;
import com.tencent.obd.history.UploadOBDHistoryService;
import com.tencent.obd.history.WifiConnectChangedReceiver;
import com.tencent.obd.presenter.AutoFullScreenHelper;
import com.tencent.obd.taf.ReportRoadConditionCommand;
import com.tencent.obd.util.ConnectivityState;
import com.tencent.obd.util.OilHelper;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

import nornefen.OnMapEvent;
import nornefen.OnRouteEvent;

/**
 * Serves as the map's event listener (set in initContentView), the city-data download observer,
 * the red-dot listener and the click and radio-group listener for its own buttons; most callbacks
 * test the runtime type of currentState and forward to that state.
 */
public class MapActivity extends MapBaseActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener,
        QDataVersionManager.ICheckUpdateListener,
        CityDataManager.ICityDataLoadStateListener,
        MyRedDotStateReceiver.MyRedDotStateChangedListener, Observer, QMapStateSelectPoint.QMapEventListener {
    /**
     * Holds the activity that passed onCreate's running check; onDestroy clears it, and
     * MapApplication.isRunning, only while it still points at the instance being destroyed, so a
     * duplicate that finished early in onCreate resets neither.
     */
    static MapActivity sInstance;

    static final String TAG = MapActivity.class.getSimpleName();
    /**
     * Values for EXTRA_MAP_STATE. handleIntent defaults to KEEP_MAP_STATE when the extra is absent
     * and acts only on EMPTY or POI_SEARCH with a keyword, ROUTE_SEARCH with the direct flag,
     * DISMEASURE and SELECT_POINT; getIntentToMe writes the value.
     */
    public static final int KEEP_MAP_STATE = -1;
    public static final int MAP_STATE_EMPTY = 0;
    public static final int MAP_STATE_ROUTE_SEARCH = 1;
    public static final int MAP_STATE_ROUTE = 2;
    public static final int MAP_STATE_POI = 3;
    public static final int MAP_STATE_CIRCUM_SEARCH = 4;
    public static final int MAP_STATE_POI_SEARCH = 5;
    public static final int MAP_STATE_BUS = 6;
    public static final int MAP_STATE_LOCATION_SHARE = 7;
    public static final int MAP_STATE_DISMEASURE = 8;
    public static final int MAP_STATE_NAV = 9;
    public static final int MAP_STATE_SELECT_POINT = 10;
    public static final int MAP_STATE_SEE_POINT = 11;
    public static final int MAP_STATE_NAV_CONCLUSION = 12;

    /**
     * Entry types of the car service page (the values of the array car_service_entry_types).
     */
    public static final int TAB_OPER_INVALID_SUBSCRIBE = 1;
    public static final int TAB_OPER_INVALID_PECCANCHECKING = 2;
    public static final int TAB_OPER_INVALID_ENERGY = 3;
    public static final int TAB_OPER_INVALID_ICARLIVE = 4;
    public static final int TAB_OPER_INVALID_OBD = 5;
    public static final int TAB_OPER_INVALID_GLOVO = 6;
    public static final int TAB_OPER_INVALID_COMMON_WEBPAGE = 7;

    /**
     * 设置里面的key
     */
    public static final String PREFERENCE_KEY_ZOOMLEVEL = "ZOOMLEVEL";
    /**
     * exit() writes CENTER_LAT and CENTER_LON as degrees times one million in ints, SKEW_ANGLE as
     * a float and KEEP_SCREEN_ON, all in this activity's private preferences; initContentView
     * reads KEEP_SCREEN_ON and SHOW_EVENT_MARK back with true as the default.
     */
    public static final String PREFERENCE_KEY_CENTER_LAT = "CENTER_LAT";
    public static final String PREFERENCE_KEY_CENTER_LON = "CENTER_LON";
    public static final String PREFERENCE_KEY_SKEW_ANGLE = "SKEW_ANGLE";
    public static final String PREFERENCE_KEY_SHOW_FAV = "SHOW_FAV";
    public static final String PREFERENCE_KEY_SHOW_EVENT_MARK = "SHOW_EVENT_MARK";
    public static final String PREFERENCE_KEY_KEEP_SCREEN_ON = "PREFERENCE_KEY_KEEP_SCREEN_ON";
    public static boolean sRouteAddFavorite = false;
    public static boolean sFromRouteAddFavoriteLineHomeOrCompany = false;
    public static boolean sIsUseMyLocalStart = false;
    public static boolean sRouteLookFavorite = false;
    public static boolean sFromMultiRoute = false;

    public static int sRouteAddFavoriteFrom = 1;

    /**
     * Written only through setNavigateStatus; getStaticsKey, onStop, playBackgroundIfTop, both
     * traffic refresh buttons and closeNavDetail read it through isNavigating.
     */
    static boolean sNavigating = false;

    public static boolean isNavigating() {
        return sNavigating;
    }

    /**
     * exitGrade clears it directly and setGradeStaus writes it; getStaticsKey and the hide-task
     * cleanup in setState read it through isGrading.
     */
    static boolean sGrading = false;

    public static boolean isGrading() {
        return sGrading;
    }

    public static MapActivity getInstance() {
        return sInstance;
    }

    public static boolean sUserTrafficMode = false;
    public static final String EXTRA_BUTTON_EDIT_STATE = "EXTRA_BUTTON_EDIT_STATE";
    public static final String EXTRA_MAP_STATE = "EXTRA_MAP_STATE";
    public static final String EXTRA_POINT = "EXTRA_POINT";
    public static final String EXTRA_SHOW_POINT = "EXTRA_SHOW_POINT";
    public static final String EXTRA_CITY = "EXTRA_CITY";
    public static final String EXTRA_ROUTE_NAME = "EXTRA_ROUTE_NAME";
    public static final String EXTRA_DIRECT_ROUTE_SEARCH = "EXTRA_DIRECT_ROUTE_SEARCH";
    public static final String EXTRA_DIRECT_ROUTE_SEARCH_FEATURE = "EXTRA_DIRECT_ROUTE_SEARCH_FEATURE";
    /**
     * Unlike the other extra keys this one is not final; startFromRecord puts it and onNewIntent
     * reads it.
     */
    public static String EXTRA_IS_FROM_RECODE = "EXTRA_IS_FROM_RECODE";
    public static final String EXTRA_DIRECT_ROUTE_SEARCH_TYPE = "EXTRA_DIRECT_ROUTE_SEARCH_TYPE";
    public static final String EXTRA_ROUTE_FROM_FAV = "EXTRA_ROUTE_FROM_FAV";
    public static final String EXTRA_ROUTE_FROM_ROUTE_SEARCH_TO_EMPTY_MAP = "EXTRA_ROUTE_FROM_ROUTE_SEARCH_TO_EMPTY_MAP";
    public static final String EXTRA_ROUTE_FROM_SEARCH = "EXTRA_ROUTE_FROM_SEARCH";
    public static final String EXTRA_SELECTED_DOT = "EXTRA_SELECTED_DOT";
    public static final String EXTRA_BACK_ACTIVITY = "EXTRA_BACK_ACTIVITY";
    public static final String EXTRA_BACK_WORDING = "EXTRA_BACK_WORDING";
    public static final String EXTRA_BACK_BUNDLE_EXTRA = "EXTRA_BACK_BUNDLE_EXTRA";
    public static final String EXTRA_NAV_FAST_ENTRY_POI = "EXTRA_NAV_FAST_ENTRY_POI";
    public static final String EXTRA_ROUTE_FROM_BUS_PLANS_TO_EMPTY_MAP = "EXTRA_ROUTE_FROM_BUS_PLANS_TO_EMPTY_MAP";
    public static final String EXTRA_TERMINATE = "EXTRA_TERMINATE";
    public static final String EXTRA_FROM_COMPANY_HOME_SETTING = "EXTRA_FROM_COMPANY_HOME_SETTING";
    public static final String EXTRA_FROM_COMPANY_HOME_SETTING_VOICE = "EXTRA_FROM_COMPANY_HOME_SETTING_VOICE";
    public static final String EXTRA_FROM_NAV_FAST_ENTRY = "EXTRA_FROM_NAV_FAST_ENTRY";
    public static final String EXTRA_LAUNCH_FROM_WELCOM = "EXTRA_LAUNCH_FROM_WELCOM";
    public static final String EXTRA_LAUNCH_FROM_GUIDE = "EXTRA_LAUNCH_FROM_GUIDE";
    public static final String EXTRA_CLEAR_SV_BACK_LOGIC = "EXTRA_CLEAR_SV_BACK_LOGIC";
    public static final String EXTRA_LOCATION_SHARE_SESSION_ID = "LOCATION_SHARE_SESSION_ID";

    public static final String EXTRA_KEYWORD = "EXTRA_KEYWORD";
    public static final String EXTRA_POINT_SRC = "EXTRA_POINT_SRC";
    public static final String EXTRA_SNAPSHOT = "EXTRA_SNAPSHOT";
    public static final String EXTRA_CENTER = "EXTRA_CENTER";
    /**
     * The key string differs from the constant's name, so senders and readers must both go through
     * the constant, as handleIntent does.
     */
    public static final String EXTRA_SCALElEVEL = "EXTRA_SCALOElEVEL";
    public static final String EXTRA_SELECTED_FAV = "EXTRA_SELECTED_FAV";
    public static final String EXTRA_LAT_SPAN = "EXTRA_POIS_LAT_SPAN";
    public static final String EXTRA_LON_SPAN = "EXTRA_POIS_LON_SPAN";
    public static final String EXTRA_SELECTED_POI = "EXTRA_SELECTED_POI";
    private View baseContainer;
    private View baseView;
    View zoomButtons;
    private View trafficButton;
    TextView trafficNotifyView;
    private View baseHeaderView;
    private View splashView;
    ViewTab menuTab;
    boolean initFlag;
    /**
     * TAB_SERVICE_NUMBER and TAB_ME_NUMBER match the tab indices 2 and 3 that updateTabRedDot uses
     * for the service and me tabs.
     */
    public static final int TAB_SERVICE_NUMBER = 2;

    public static final int TAB_ME_NUMBER = 3;
    public static final boolean TRAFFIC_ENABLE = false;
    FrameLayout splashContainer;
    FrameLayout container;
    private FrameLayout reportContainer;
    FrameLayout simulateContainer;
    public MapView mapView;
    private LinearLayout leftMapLayout;
    public MapStateGrade mGradeMapState;
    boolean locateFinished = false;
    /**
     * Starts as an empty-map state; setState assigns only non-null states, and exitNav and
     * exitGrade assign lastState or a fresh empty state.
     */
    MapState currentState = new MapStateEmpty(this);
    private boolean stateSwitching = false;
    /**
     * Carries the delayed start-up and map work: the OBD start runnables, the service-start task,
     * both resume tasks, the locate-button hide task and the compass reset.
     */
    public Handler mSplashHandler = new CoverHandler(this);
    private boolean fastEntryHandled = false;
    private boolean welcomeShown = false;
    public boolean mShowMoreNew = false;
    public boolean mIsMapMode2d = true;
    /**
     * True from onCreate until the end of initAfterSplash; while true onResume skips resume() and
     * push routing, onNewIntent skips handleIntent and isBrowserReady reports false.
     */
    private boolean mIsInitializing = true;
    private int mSplashCounter = 0;
    private boolean mIsSplashShowing = false;
    /**
     * Monitor that waitAndRemoveSplash waits on and notifyHideFirstCover signals.
     */
    private Object mLock = new Object();
    boolean mIsFirstLaunch = false;
    /**
     * Set in onPause and cleared in onResume; isShowLocAndMenu treats landscape as a reason to
     * hide buttons only while this is false.
     */
    private boolean mIsPaused = false;
    private boolean loadPending = false;
    boolean mIsWideScreen = false;
    boolean mSimulateHidden = false;
    boolean canPlayVideo = false;
    boolean needInitCityDB = false;
    public MapStateNavigation mNavState;
    public MapStateRadioRecommand mRadioRecommandState;
    VideoGuidView videoGuidView;
    /**
     * Screen the map tab returns to when neither grade nor navigation is active; switchMenu,
     * exitNav and exitGrade create it lazily as an empty map.
     */
    private MapState lastState;
    private MapStateReport reportState;
    private MapStateMyAccount myAccountState;
    private MapStateMyPoiSearch poiSearchState;
    private MapStateCarService carServiceState;
    private Animation menuShowAnimation;
    private Animation menuHideAnimation;
    Bitmap screenBitmap;
    public ImageView mLocateBtn;
    @SuppressLint("HandlerLeak")
    Handler uiHandler = new MapActivityBitmapHandler(this);
    private boolean serviceBound = false;
    private ServiceConnection serviceConnection = new ObdServiceConnection(this);
    private View reportButton;
    private boolean pendingRestore = false;
    private boolean useImageGuide = true;
    /**
     * Posted 10 seconds after exitNav; enter2NaviState cancels it and calls TtsHelper.recoverAudio
     * itself, and removeAudioRunnable cancels it too.
     */
    Runnable hideAudioTask = new TtsRecoverRunnable(this);
    /**
     * Set by menuCheckedChanged; when true the next switchMenu swaps no screen and only clears it,
     * so the tab highlight can move without changing states.
     */
    private boolean menuSwitching = false;
    /**
     * Held false only while menuCheckedChanged calls menuTab.setSelected, and true the rest of the
     * time.
     */
    private boolean ignoreMenuCallback = true;
    private boolean stayLongTime = false;
    private View.OnClickListener tabClickListener = new CloseReportClickListener(this);
    private TroubleCodeBroadcast.TCBroadcastReceiver troubleCodeReceiver;
    /**
     * Set when the user closes an UPDATE_OFFLINE prompt and when the engine data version event
     * reports version 2.
     */
    private boolean offlineUpdatePending;
    private LinearLayout roadConditionPanel;
    private View roadConditionView;
    private RadioGroup roadConditionGroup;
    private RadioGroup roadSpeedGroupA;
    private RadioGroup roadSpeedGroupB;
    private View incidentView = null;
    public TextView tv_last_location;
    TextView simulateText1;
    TextView simulateText2;
    TextView simulateText3;
    /**
     * Type last passed through by showNotifyBar; hiding the bar does not clear it, so onClick's
     * UPDATE_OFFLINE check sees the most recent type shown.
     */
    PromptType notifyType;
    boolean trafficErrorShown = false;
    private long lastActionTime = 0L;
    private NewFeedCheckHelper feedCheckHelper;
    WifiConnectChangedReceiver wifiReceiver;
    private RecordCreateBroadcast.RecordCreateBroadcastReceiver recordReceiver;

    private IncidentPopupController incidentPopupController;

    public IncidentPopupController getIncidentPopupController() {
        return incidentPopupController;
    }

    private LocalBroadcastManager localBroadcastManager;

    private RadioPlayingReceiver radioPlayingReceiver;

    /**
     * Listens through LocalBroadcastManager, so only broadcasts sent inside this process arrive,
     * for the playing, error, close and pause actions; onDestroy unregisters it. Any exception
     * during setup is logged and start-up goes on.
     */
    private void registerRadioReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        try {
            radioPlayingReceiver = new RadioPlayingReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.tencent.ixladex.radio.service.PLAYING");
            filter.addAction("com.tencent.ixladex.radio.service.ERROR");
            filter.addAction("com.tencent.ixladex.radio.service.CLOSE");
            filter.addAction("com.tencent.ixladex.radio.service.PAUSE");
            localBroadcastManager.registerReceiver(radioPlayingReceiver, filter);
        } catch (Exception e) {
            Log.d("debug_trace", Log.getStackTraceString(e));
        }
    }

    /**
     * Passes the widget to the receiver; before registerRadioReceiver has run in onCreate there is
     * no receiver and the call does nothing.
     */
    public void setIRadioPlayingWidget(IRadioPlayingWidget iRadioPlayingWidget) {
        if (radioPlayingReceiver != null) {
            radioPlayingReceiver.setIRadioPlayingWidget(iRadioPlayingWidget);
        }
    }

    private boolean autoRefreshEnabled = true;
    Handler delayHandler = new Handler();
    /**
     * delayedResumeTask runs 250 ms after each resume() and postResumeTask as soon as the main
     * queue reaches it; resume() removes both first, so repeated resumes leave one of each
     * pending.
     */
    Runnable delayedResumeTask = new GLEventOverlayRunnable(this);
    Runnable postResumeTask = new ApplyPendingRunnable(this);
    private XGPushClickedResult pushClickedResult = null;
    private MapRangeChangeListener rangeChangeListener = new MapRangeListener(this);
    private Handler timerHandler = new Handler();
    /**
     * First posted by initAfterSplash three minutes (180000 ms) after start-up, on timerHandler.
     */
    private Runnable periodicTask = new TrafficUpdateRunnable(this);
    /**
     * roadCondition and roadSpeed hold the labels of the checked radio buttons in the report
     * panel; onClick requires both before reporting and reportRoadCondition resets them to null
     * after sending.
     */
    private String roadCondition = null;
    private String roadSpeed = null;
    /**
     * Both start at -1; reportRoadCondition copies lastRefreshTime into each report and uses
     * serverTime when the entity carries the -1000 server-time marker.
     */
    long lastRefreshTime = -1L;
    long serverTime = -1L;
    /**
     * One-shot watcher set by watchOnStopOnce and consumed in onStop.
     */
    private MapActivityOnStopWatcher onStopWatcher = null;
    private Runnable locateHideTask = new HideLocateBtnRunnable(this);
    boolean gpsDialogShown = false;
    public MapState routeDetail = null;
    boolean detailShowing = false;
    public boolean isShowNorthArrowCompass = false;
    /**
     * Posted 10 seconds after a plain-map locate tap, which sets isShowNorthArrowCompass first.
     */
    private Runnable compassResetTask = new ResetNorthArrowRunnable(this);
    private Runnable trafficHideTask = new HideViewRunnable(this);
    public boolean hidingMenu = false;
    private int tabOffset = 0;
    float tabHeight = 0.0f;
    /**
     * Animator of the last hideTabs call; showNoAnmitionMenus and forceShowMenus strip its
     * listeners so a running hide stops changing the tab bar.
     */
    private ValueAnimator tabAnimator = null;
    /**
     * These three flags form a one-time rendezvous between the engine data-version event and the
     * end of city loading; see adjustGaodeOnEngine and adjustGaodeOnLoad.
     */
    private boolean gaodeDataAdjusted = false;
    private boolean cityLoadFinished = false;
    private boolean dataVersionChanged = false;
    /**
     * Reentry guard for onCheckedChanged while it clears the other speed group.
     */
    private Boolean radioCheckBusy = false;
    Observable routeObserver = new RouteSearchObserver(this);
    private ParkPopupView parkPopup = null;
    Runnable startupTask = new ForbidenRemindTask(this);

    /**
     * Builds the single "mode" entry for statistics. Navigation is tested before grade mode, so
     * with both flags set the value is lightNav or normalNav; it expects mNavState to be set
     * whenever isNavigating() is true.
     */
    public Map<String, String> getStaticsKey() {
        Map<String, String> map = new HashMap<>();
        if (isNavigating()) {
            if (mNavState.getFollowMode()) {//轻导航
                map.put("mode", "lightNav");
            } else {//普通导航
                map.put("mode", "normalNav");
            }
        } else if (isGrading()) { //电子狗
            map.put("mode", "elecDog");
        } else {
            map.put("mode", "normal");//正常模式
        }
        return map;
    }

    /**
     * Draws screenBitmap, then the window's drawing cache on top, and saves the result without the
     * status bar; nothing happens while screenBitmap is null.
     */
    @SuppressLint("NewApi")
    final void captureScreen() {
        if (screenBitmap != null) {
            Display display = getWindowManager().getDefaultDisplay();
            int w = display.getWidth();
            int h = display.getHeight();
            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            canvas.drawBitmap(screenBitmap, 0, 0, null);

            View decview = getWindow().getDecorView();
            decview.setDrawingCacheEnabled(true);
            canvas.drawBitmap(decview.getDrawingCache(), 0, 0, null);
            Rect frame = new Rect();
            decview.getWindowVisibleDisplayFrame(frame);
            int statusBarHeight = frame.top;

            // frame.top is the status bar height, so a 1080x1920 display with a 72 px bar gives a
            // 1080x1848 crop taken from y 72 down.
            saveScreenshot(Bitmap.createBitmap(bmp, 0, statusBarHeight, w, h - statusBarHeight));
        }
    }

    /**
     * Writes to one fixed file, Screen_1.png under /Demo/ScreenImages of external storage, so each
     * capture overwrites the last; the PNG encoder is lossless and ignores the quality of 90. A
     * failure inside the try is printed and no toast is shown.
     */
    private void saveScreenshot(Bitmap b) {
        String strCaptureFilePath = getSdcardPath() + "/Demo/ScreenImages";

        try {
            File dir = new File(strCaptureFilePath);
            String capturedFileName = strCaptureFilePath + "/Screen_1.png";
            File file = new File(capturedFileName);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fout = new FileOutputStream(file);
            if (fout != null) {
                b.compress(Bitmap.CompressFormat.PNG, 90, fout);
                fout.flush();
                fout.close();
                ToastHelper.showCustomToast(this, "截屏文件已保存至SDCard/ScreenImages/目录下");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the external storage root as a string when its state is MEDIA_MOUNTED.
     */
    private String getSdcardPath() {
        return (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? Environment.getExternalStorageDirectory() : null).toString();
    }

    /**
     * Only the first instance sets the app up: when MapApplication.isRunning is already true the
     * new activity finishes at once and registers nothing. Otherwise it marks the app running,
     * starts location, shows the splash, runs InitTask and registers the Wi-Fi, OBD trouble-code,
     * record, parking and radio listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IxlaDexLog.d("gps", "onCreate \n");
        Log.d(TAG, "onCreate");
        super.superOnCreate(savedInstanceState);
        // sInstance is set only when the running check below lets this activity continue.

        IxlaDexLog.d(TAG, "onCreate");

        if (MapApplication.isRunning) {
            finish();
        } else {
            sInstance = this;
            NavUtil.getScreenState(this);
            MapApplication application = (MapApplication) getApplication();
            application.initMapReceiver();
            MyRedDotStateReceiver.getInstance().addListener(this);
            feedCheckHelper = new NewFeedCheckHelper(getApplicationContext());
            EventBus.getDefault().register(this);
            mIsInitializing = true;

            MapApplication.isRunning = true;
            StatServiceUtil.initEvent();
            LocationHelper.getInstance().init(this);

            // First launch means the guide has never been shown; needInitCityDB is also true when
            // EXTRA_LAUNCH_FROM_GUIDE is set.
            mIsFirstLaunch = !Guide.hasShown();
            needInitCityDB = mIsFirstLaunch || getIntent().getBooleanExtra(EXTRA_LAUNCH_FROM_GUIDE, false);
            // The splash window goes up before InitTask starts so it covers start-up;
            // waitAndRemoveSplash in initAfterSplash takes it down.
            showSplashIfNeeded();
            InitTask initTask = new InitTask(this);

            initTask.execute();
            IxlaDexLog.d("gps", "InitTask().execute(); \n");

            // 注册WiFi状态变化监听器
            wifiReceiver = new WifiConnectChangedReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.wifi.STATE_CHANGE");
            // Registered on the application context for the Wi-Fi network-state action, so its
            // lifetime is tied to the application rather than this activity's window.
            MapApplication.getContext().registerReceiver(wifiReceiver, filter);

            // 注册OBD故障码广播监听
            troubleCodeReceiver = new TroubleCodeReceiver(this);
            // onDestroy unregisters it with the same application context.
            TroubleCodeBroadcast.getInstance().registerBroadcastListener(getApplicationContext(), troubleCodeReceiver);

            reserveHook();

            // OBD work starts half a second after onCreate; onResume posts a similar runnable
            // after every later resume.
            mSplashHandler.postDelayed(new StartObdRunnableAlt(this), 500L);
            recordReceiver = new RecordCreateReceiver(this);
            RecordCreateBroadcast.getInstance().registerBroadcastListener(getApplicationContext(), recordReceiver);
            // Parking detection reports its results to ParkEnterObserver, which holds this
            // activity.
            ParkingJudgeManager.getInstance().registerObserver(new ParkEnterObserver(this));
            OilHelper.refreshOilFromServer(getApplicationContext(), false);

            registerRadioReceiver();
        }
    }

    private void reserveHook() {
    }

    private void releaseHook() {
    }

    /**
     * Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, so this is false only in landscape
     * while the activity is resumed; setState uses it to keep the tab bar, zoom and locate buttons
     * off a landscape map.
     */
    public boolean isShowLocAndMenu() {
        if (2 == getResources().getConfiguration().orientation && !mIsPaused) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds an intent back to this activity with CLEAR_TOP and no transition animation; the state
     * goes into EXTRA_MAP_STATE, which handleIntent reads.
     */
    public static Intent getIntentToMe(int state, Context context) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(EXTRA_MAP_STATE, state);
        return intent;
    }

    /**
     * Each touch or key the user makes restarts the idle timer of AutoFullScreenHelper.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        AutoFullScreenHelper.getInstance().resetActionTime();
    }

    /**
     * Runs only when the guide has been shown before, so first launches get the guide instead. The
     * layout depends on the release channel SplashConfig reports, and the view is added straight
     * to the WindowManager as a full-screen application window that never takes focus, so it sits
     * over the activity while InitTask runs. The activity window's background is cleared while it
     * shows.
     */
    private void showSplashIfNeeded() {
        if (Guide.hasShown()) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (SplashConfig.releaseBy() == SplashConfig.AppMarketType.TENCENT_BABY) {
                splashView = inflater.inflate(R.layout.map_splash_view_layout_3, null);
            } else if (SplashConfig.releaseBy() == SplashConfig.AppMarketType.NINE_ONE) {
                splashView = inflater.inflate(R.layout.map_splash_view_layout_2, null);
            } else if (SplashConfig.releaseBy() == SplashConfig.AppMarketType.ANDROID_MARKET) {
                splashView = inflater.inflate(R.layout.map_splash_view_layout, null);
            } else {
                splashView = inflater.inflate(R.layout.map_splash_view_else_layout, null);
            }
            WindowManager window = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.addView(splashView, layoutParams);
            getWindow().setBackgroundDrawable(null);
            mIsSplashShowing = true;
        }
    }

    /**
     * Order matters here: the splash is removed before enter() builds the map UI, and when enter()
     * leaves container null (a terminate intent) the rest is skipped. Services, the map tab, the
     * radio check, a pending conclusion intent and push clicks are then handled before start-up is
     * marked done.
     */
    final void initAfterSplash() {
        IxlaDexLog.d(TAG, "init");
        waitAndRemoveSplash();
        reportContainer = (FrameLayout) findViewById(R.id.map_view_body_sub);
        enter();
        if (container == null) {
            return;
        }
        scheduleSplashDismiss();
        ReportManager.getInstance(this).init();

        IxlaDexLog.d(TAG, "switchMenu prepare");
        switchMenu(R.id.menu0);
        checkRadioFavUpdate();
        goToConclusion(getIntent());
        // Cleared only after the map tab is showing, so from now on onResume resumes the map and
        // onNewIntent handles map-state extras directly.
        mIsInitializing = false;
        startUploadOBDService();

        // A push click captured in onStart or onResume during start-up could not be routed then;
        // it is routed once here and cleared.
        if (pushClickedResult != null) {
            XgPushHelper.routeClickedResult(pushClickedResult);
            pushClickedResult = null;
        }
        // Removing first keeps at most one periodic task pending if this runs again.
        timerHandler.removeCallbacks(periodicTask);
        timerHandler.postDelayed(periodicTask, 180000L);
        // Publishes the map's measured size into MapView's static fields; a view not yet laid out
        // reports 0 for both.
        if (mapView != null) {
            MapView.MAP_HEIGHT = mapView.getHeight();
            MapView.MAP_WIDTH = mapView.getWidth();
        }

        mScreenHeight = getWindow().getDecorView().getHeight();

        // Map-state extras of the launch intent are handled one more second after start-up.
        timerHandler.postDelayed(new HandleIntentRunnable(this), 1000L);
    }

    /**
     * wait(1000) releases mLock and returns when notifyHideFirstCover calls notifyAll or after one
     * second; no flag records a signal sent before the wait starts, so such a signal leaves the
     * full second to run. Errors while removing the splash window are ignored.
     */
    private void waitAndRemoveSplash() {
        // 最多等待1秒，直到闪屏可以隐藏
        synchronized (mLock) {
            try {
                mLock.wait(1000L);
            } catch (InterruptedException e) {
                IxlaDexLog.e(TAG, "lock::" + e.getMessage(), e);
            }
        }
        try {
            if (mIsSplashShowing) {
                WindowManager window = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                if (window != null) {
                    window.removeView(splashView);
                    splashView.setBackgroundDrawable(null);
                    splashView = null;
                    mIsSplashShowing = false;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Wakes waitAndRemoveSplash so the splash can go before its one-second limit.
     */
    public void notifyHideFirstCover() {
        synchronized (mLock) {
            mLock.notifyAll();
        }
    }

    /**
     * Loads upgrade info first; when its mode is 1 the service-start task runs at once, otherwise
     * 5000 ms later on mSplashHandler.
     */
    private void scheduleSplashDismiss() {
        AppUpgradeInfo.load();
        AppVersionAutoPromptStrategy.tryResetAutoPrompt();

        long delay = AppUpgradeInfo.getInstance().getMode() == 1 ? 0 : 5000;
        mSplashHandler.postDelayed(new StartServicesTask(this), delay);
    }

    /**
     * Starts CheckRadioFavoriteUpdateService; initAfterSplash calls this once per start-up.
     */
    public synchronized void checkRadioFavUpdate() {
        Log.d("debug_trace", "--checkRadioFavUpdate--");
        startService(new Intent(this, CheckRadioFavoriteUpdateService.class));
    }

    /**
     * Sets mIsWideScreen when the display is at least 720 by 1280 pixels and the SDK level is
     * above 13. Example: 720x1280 on level 14 hides the guide image and starts the video, while
     * 480x800 keeps the image and never starts it. Once the guide has been shown, the splash
     * container is cleared, hidden and the map view goes into mapview_container.
     */
    private void setupVideoGuide() {
        DisplayMetrics metric = getResources().getDisplayMetrics();
        int width = metric.widthPixels;
        int height = metric.heightPixels;
        if (720 <= width && 1280 <= height && 13 < Build.VERSION.SDK_INT) {
            mIsWideScreen = true;
        } else {
            mIsWideScreen = false;
        }

        if (!Guide.hasShown()) {
            if (videoGuidView != null) {
                videoGuidView.setImageVisible(mIsWideScreen ? false : true);
                videoGuidView.setVideoGuidViewListener(new VideoGuidFinishListener(this));
                splashContainer.removeAllViews();
                splashContainer.setVisibility(View.VISIBLE);
                splashContainer.setBackgroundColor(Color.BLACK);
                splashContainer.addView(videoGuidView);
                if (mIsWideScreen) {
                    videoGuidView.start();
                }
            }
        } else {
            splashContainer.removeAllViews();
            splashContainer.setClickable(false);
            splashContainer.setVisibility(View.GONE);
            videoGuidView = null;
            if (mapView != null) {
                ((LinearLayout) findViewById(R.id.mapview_container)).addView(mapView);
                mapView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Before the guide has been shown an image guide is added to the splash container; afterwards
     * the container is cleared, made non-clickable and hidden, and the map view is added to
     * mapview_container and made visible.
     */
    private void setupImageGuide() {
        if (!Guide.hasShown()) {
            ImageGuidView view = new ImageGuidView(this);
            view.setListener(new ImageGuidEnterListener(this));
            splashContainer.addView(view);
        } else {
            splashContainer.removeAllViews();
            splashContainer.setClickable(false);
            splashContainer.setVisibility(View.GONE);
            videoGuidView = null;
            if (mapView != null) {
                ((LinearLayout) findViewById(R.id.mapview_container)).addView(mapView);
                mapView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * useImageGuide is true from its initializer, so the image path runs unless that field
     * changes. The splash container is made clickable so touches stop there during the guide, and
     * the disclaimer area is hidden once Guide reports it shown.
     */
    final void setupGuideView() {
        splashContainer = (FrameLayout) findViewById(R.id.map_view_splash);
        splashContainer.setClickable(true);
        if (useImageGuide) {
            setupImageGuide();
        } else {
            setupVideoGuide();
        }
        View btn = findViewById(R.id.disclaimer_i_know);
        btn.setOnClickListener(new GuideDismissListener(this));
        if (Guide.hasDisclaimerShown()) {
            findViewById(R.id.disclaimer_area).setVisibility(View.GONE);
        }
    }

    /**
     * Describes a slide from one full own height below up to the resting place, over 1000 ms.
     */
    public void splashAnimation() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        int duration = 1000;
        animation.setDuration(duration);
    }

    /**
     * Builds the map UI through initMapView and resumes it only when a container was found, since
     * a terminate intent returns before the container is looked up.
     */
    public void enter() {
        IxlaDexLog.d(TAG, "enter");
        initMapView();
        if (container == null) {
            return;
        }
        resume();
    }

    /**
     * User registration runs before the terminate check; an EXTRA_TERMINATE intent then exits and
     * skips the content setup, which is why enter() and initAfterSplash test container for null.
     */
    private void initMapView() {
        IxlaDexLog.d(TAG, "initMapView");
        initMapHook();
        UserAccountManager.registerForUid(this, true);

        try {
            Intent intent = getIntent();
            if (intent != null && intent.getBooleanExtra(EXTRA_TERMINATE, false)) {
                exit();
                return;
            }
        } catch (Exception e) {
        }
        initContentView();
        registerDownloadObserver();

        MapApplication.isMapRunning = true;
    }

    @Override
    protected void initNavView() {
    }

    /**
     * Copies saved settings into SettingActivity's static fields and forces 2D; mapView must
     * already exist because it is used without a null check. initBaseView has to run before the
     * tab listener is set, since it assigns menuTab.
     */
    @Override
    protected void initContentView() {
        IxlaDexLog.d(TAG, "initContentView");
        leftMapLayout = (LinearLayout) findViewById(R.id.mapSpace);
        mapView.setMapEventListener(this);
        mapView.setVisibility(View.VISIBLE);
        SharedPreferences pref = getPreferences(MODE_PRIVATE);
        // Of the values read in this method only isChooseAvoidfee, useCloudRoute, isLockScale,
        // isKeepRoadConditionView and isLocateFinished default to false; the rest default to true.
        SettingActivity.mIsKeepScreenOn = pref.getBoolean(PREFERENCE_KEY_KEEP_SCREEN_ON, true);
        SettingActivity.isMapMode2D = true;
        SettingActivity.isShowEventMark = pref.getBoolean(PREFERENCE_KEY_SHOW_EVENT_MARK, true);
        SettingActivity.isShowRoadPic = pref.getBoolean("isShowRoadPic", true);
        SettingActivity.isBroadcastEye = pref.getBoolean("isBroadcastEye", true);
        SettingActivity.isBroadcastTraffic = pref.getBoolean("isBroadcastTraffic", true);
        SettingActivity.iskeepNaviWhenScreenOff = pref.getBoolean("iskeepNaviWhenScreenOff", true);
        SettingActivity.isShowRealtimeTraffic = pref.getBoolean("isShowRealtimeTraffic", true);
        SettingActivity.isOnlyWifiDownload = pref.getBoolean("isOnlyWifiDownload", true);
        SettingActivity.isOnlyWifiPlay = pref.getBoolean("isOnlyWifiPlay", true);
        SettingActivity.isChooseTimeGood = pref.getBoolean("isChooseTimeGood", true);
        SettingActivity.isChooseAvoidfee = pref.getBoolean("isChooseAvoidfee", false);
        SettingActivity.isShowCamera = pref.getBoolean("isShowCamera", true);
        if (NavSimulate.isShowSimulate()) {
            NavData.useCloudRoute = pref.getBoolean("useCloudRoute", false);
        }
        if (NavSimulate.IS_ENABLE_SIMULATE()) {
            RoadCondtionReviewSettingsActivity.isLockScale = pref.getBoolean("isLockScale", false);
            RoadCondtionReviewSettingsActivity.isKeepRoadConditionView = pref.getBoolean("isKeepRoadConditionView", false);
        }

        // sInstance is already this, as onCreate set it before InitTask ran.
        sInstance.locateFinished = pref.getBoolean("isLocateFinished", false);
        container = (FrameLayout) findViewById(R.id.map_view_container);
        if (NavSimulate.IS_ENABLE_SIMULATE()) {
            simulateContainer = (FrameLayout) findViewById(R.id.road_condition_container);
        }

        // On first launch a stored mDefaultOilNum other than -1 gives the pair mDefaultOilNum1 and
        // mDefaultOilNum2, with the old single value as fallback for the first; otherwise, and on
        // every later launch, InitDefultOilNum picks numbers by location.
        if (mIsFirstLaunch) {
            int oNum = pref.getInt("mDefaultOilNum", -1);
            if (oNum != -1) {
                SettingActivity.mDefaultOilNum[0] = pref.getInt("mDefaultOilNum1", oNum);
                SettingActivity.mDefaultOilNum[1] = pref.getInt("mDefaultOilNum2", -1);
            } else {
                InitDefultOilNum();
            }
        } else {
            InitDefultOilNum();
        }
        initBaseView();
        if (NavSimulate.IS_ENABLE_SIMULATE()) {
            initRoadConditionView();
        }
        menuTab.setTabOnClickListener(new TabClickListener(this));
        menuTab.setSelected(R.id.menu0);
        findViewById(R.id.input).setOnClickListener(new SearchClickListener(this));
        findViewById(R.id.voiceBtn).setOnClickListener(new VoiceSearchClickListener(this));

        findViewById(R.id.grade_button).setOnClickListener(new GradeClickListener(this));

        initOverlayHook();
        // Arms locateHideTask once the locate button exists.
        resetLocateTimeout();
    }

    public int mScreenHeight;

    /**
     * One grade state is created and reused; the grade button is hidden and the search box's right
     * padding is made equal to its left.
     */
    public void startGrade() {
        if (mGradeMapState == null) {
            mGradeMapState = new MapStateGrade(sInstance);
        }
        setState(mGradeMapState);
        shrinkTopBarPadding();
    }

    /**
     * Leaves navigation: shows the base view, resets the map to 2D with zero skew and drops the
     * navigation and report states. In landscape the top bar returns and the locate button moves
     * to map_height_size_2 margins.
     */
    public synchronized void exitNav() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showTopBar();
            int height = getResources().getDimensionPixelSize(R.dimen.map_height_size_2);
            setViewPosition(R.id.locate, height, height);
        }

        showBaseView();
        mIsMapMode2d = true;
        mapView.controller.setSkewAngle(0);
        reportState = null;
        mNavState = null;

        hidingMenu = false;
        // With a report view open, child index 1 of container is taken to be that report view; it
        // is removed and currentState goes back to lastState directly, without setState.
        if (reportContainer.getChildCount() > 0) {
            container.removeViewAt(1);

            currentState = lastState != null ? lastState : (lastState = new MapStateEmpty(
                    sInstance));
        }
        restoreTopBarPadding();
        mapView.setKeepScreenOn(false);
        // Removing first restarts the 10-second countdown instead of adding a second task.
        delayHandler.removeCallbacks(hideAudioTask);
        delayHandler.postDelayed(hideAudioTask, 10000L);
        // Route screens keep their own locate button position.
        if (!(currentState instanceof MapStateRoute)) {
            setButtonLocationShowPosition(R.dimen.map_exit_nav_size);
        }
        setButtonLocationShowRestore(true);
    }

    public void removeAudioRunnable() {
        delayHandler.removeCallbacks(hideAudioTask);
    }

    /**
     * Tells the navigation and grade states the map is being left for another tab.
     */
    public void stopMapViewMove() {
        if (mNavState != null) {
            mNavState.setFront(true);
        }
        if (mGradeMapState != null) {
            mGradeMapState.exitFront();
        }
    }

    public void setStayLongTimeInMy() {
        stayLongTime = true;
    }

    public void resetStayLongTimeInMy() {
        stayLongTime = false;
    }

    /**
     * True once start-up has finished, so that screens may take input.
     */
    public boolean isBrowserReady() {
        return !mIsInitializing;
    }

    public boolean getStayLongTimeInMy() {
        return stayLongTime;
    }

    /**
     * menu0 shows grade, else navigation, else lastState, in that order; menu1 the radio screen,
     * menu2 car service, menu3 the account screen with mNavState as its back state. With
     * menuSwitching set nothing is switched, and the flag is cleared at the end in every case.
     */
    synchronized void switchMenu(int checkedId) {
        IxlaDexLog.d(TAG, "switchMenu");
        stayLongTime = false;

        if (!menuSwitching) {
            switch (checkedId) {
                case R.id.menu0:
                    if (mGradeMapState != null) {
                        setState(mGradeMapState);
                    } else if (mNavState != null) {
                        mNavState.setReturn();
                        setState(mNavState);
                    } else {
                        if (lastState == null) {
                            lastState = new MapStateEmpty(sInstance);
                        }
                        if (mapView != null) {
                            mapView.setOverlaysVisible(true);
                        }
                        setState(lastState);
                        if (mapView != null) {
                            // Queued map actions are cleared after the plain map is shown, then
                            // location is applied and button margins reset.
                            mapView.controller.controlThread.clearActions();
                        }

                        getLocate();
                        setButtonLocationShowPosition(R.dimen.map_exit_nav_size);
                    }
                    if (mIsInitializing) {
                    }
                    break;
                case R.id.menu1:
                    StatServiceUtil.trackEvent(StatisticsKey.RADIO_TAB_CLICK);
                    if (mRadioRecommandState == null) {
                        mRadioRecommandState = new MapStateRadioRecommand(sInstance, mNavState);
                    } else {
                        mRadioRecommandState.refreshPlayBtn();
                    }
                    setState(mRadioRecommandState);
                    stopMapViewMove();

                    // The radio tab's red-dot flag is cleared the first time the tab opens with it
                    // set and the icon switches back; the statistics event records which case it
                    // was.
                    if (GlobalConfigHelper.getBoolean("RADIO_FAVORITE_TAB_RED", false)) {
                        GlobalConfigHelper.putBoolean("RADIO_FAVORITE_TAB_RED", false);
                        GlobalConfigHelper.commit();
                        menuDrawableUpdate(1, R.drawable.map_switch_menu_2131101473_icon);
                        StatServiceUtil.trackEvent(StatisticsKey.RADIO_TAB_RED_CLICK);
                    } else {
                        StatServiceUtil.trackEvent(StatisticsKey.RADIO_TAB_NO_RED_CLICK);
                    }
                    break;
                case R.id.menu2:
                    showCarServiceState();
                    StatServiceUtil.trackEvent(StatisticsKey.TAB_SERVER_BUTTON);
                    break;
                case R.id.menu3:
                    if (myAccountState == null) {
                        myAccountState = new MapStateMyAccount(sInstance, mNavState);
                    }
                    myAccountState.setBackState(mNavState);
                    setState(myAccountState);
                    stopMapViewMove();
                    break;
                default:
                    break;
            }
        }
        menuSwitching = false;
    }

    /**
     * 显示地点搜索页面
     *
     * @param methodTag 1：显示语音对话框，2：显示搜索方式
     */
    void showPoiSearchState(int methodTag) {
        // One search state is reused; a methodTag other than 1 or 2 sets neither flag here. Its
        // back target is whatever screen is current, and the map centre seeds the search.
        if (poiSearchState == null) {
            poiSearchState = new MapStateMyPoiSearch(this);
        }
        poiSearchState.setParentMapState(getState());
        if (1 == methodTag) {
            poiSearchState.setShowVoiceDialog(true);
        } else if (2 == methodTag) {
            poiSearchState.setShowMethod(true);
        }
        SearchDataManager.getInstance().setCenterGeoPoint(
                mapView.controller.getCenter());
        poiSearchState.initInScreenBound();
        poiSearchState.reset();
        setState(poiSearchState);
    }

    private void showCarServiceState() {
        // One car service state is reused, with the current screen as its back target.
        if (carServiceState == null) {
            carServiceState = new MapStateCarService(this);
        }
        carServiceState.setBackMapState(getState());
        setState(carServiceState);
    }

    public void restoreMenu02() {
        findViewById(R.id.menu2).setVisibility(View.VISIBLE);
    }

    /**
     * sGrading and hidingMenu clear on every call, but the rest runs only while a grade state
     * exists. With a report view open it is removed and lastState restored directly; with grade on
     * screen lastState is shown; otherwise the current state is set again.
     */
    public void exitGrade() {
        sGrading = false;
        hidingMenu = false;
        if (mGradeMapState != null) {
            mGradeMapState = null;
            reportState = null;
            if (reportContainer.getChildCount() > 0) {
                container.removeViewAt(1);

                currentState = lastState != null ? lastState : (lastState = new MapStateEmpty(
                        sInstance));
            } else if (currentState instanceof MapStateGrade) {
                if (lastState == null) {
                    lastState = new MapStateEmpty(sInstance);
                }
                setState(lastState);
            } else {
                setState(currentState);
            }
            if (mapView != null) {
                mapView.setScaleTranslateYType(0);
            }
            restoreTopBarPadding();
            if (!(currentState instanceof MapStateRoute)) {
                setButtonLocationShowPosition(R.dimen.map_exit_nav_size);
            }
            setButtonLocationShowRestore(true);
        }
    }

    public void setViewPosition(int id, int leftMargin, int bottomMargin) {
        // The view must live in baseView and carry RelativeLayout parameters, or the cast throws.
        View locateBtn = baseView.findViewById(id);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) locateBtn.getLayoutParams();
        param.leftMargin = leftMargin;
        param.bottomMargin = bottomMargin;
        locateBtn.setLayoutParams(param);
    }

    public void setMenuReportPosition() {
        // Hides tabs, locate and zoom; during navigation the navigation state's pending hide task
        // is removed.
        menuTab.setVisibility(View.GONE);
        mLocateBtn.setVisibility(View.GONE);
        zoomButtons.setVisibility(View.GONE);
        if (isNavigating() && mNavState != null) {
            mNavState.removePostHide();
        }
    }

    public int getMenuVisiable() {
        return menuTab.getVisibility();
    }

    public void setButtonLocationShowPosition(int dimenId) {
        // One bottom margin from the dimension resource goes to the locate, zoom and report
        // buttons so they stay aligned, then the locate icon is chosen for the current state.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mLocateBtn.getLayoutParams();
        int b = getResources().getDimensionPixelSize(dimenId);
        param.setMargins(param.leftMargin, param.topMargin, param.rightMargin, b);
        mLocateBtn.setLayoutParams(param);

        RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) findViewById(R.id.zoom).getLayoutParams();
        param2.setMargins(param2.leftMargin, param2.topMargin, param2.rightMargin, b);
        findViewById(R.id.zoom).setLayoutParams(param2);

        RelativeLayout.LayoutParams param3 = (RelativeLayout.LayoutParams) reportButton.getLayoutParams();
        param3.setMargins(param3.leftMargin, param3.topMargin, param3.rightMargin, b);
        reportButton.setLayoutParams(param3);
        setButtonLocationShowRestore();
    }

    public void setButtonLocationShowRestore() {
        // Navigation and grade screens get the alternate locate icon.
        if ((currentState instanceof MapStateNavigation) || (currentState instanceof MapStateGrade)) {
            setButtonLocationShowRestore(false);
        } else {
            setButtonLocationShowRestore(true);
        }
    }

    public void setButtonLocationShowRestore(boolean flag) {
        if (flag) {
            mLocateBtn.setImageResource(R.drawable.map_m_locate_btn_icon);
        } else {
            mLocateBtn.setImageResource(R.drawable.map_m_locate_btn_else_icon);
        }
    }

    public void hideTopBar() {
        findViewById(R.id.search_box_area).setVisibility(View.GONE);
    }

    public void showTopBar() {
        findViewById(R.id.search_box_area).setVisibility(View.VISIBLE);
    }

    /**
     * Pairs with shrinkTopBarPadding: this one shows the grade button with zero right padding, the
     * other hides it and copies the left padding to the right.
     */
    private void restoreTopBarPadding() {
        findViewById(R.id.grade_button).setVisibility(View.VISIBLE);
        int paddingTop = findViewById(R.id.search_box_area).getPaddingTop();
        int paddingLeft = findViewById(R.id.search_box_area).getPaddingLeft();
        int paddingBottom = findViewById(R.id.search_box_area).getPaddingBottom();
        findViewById(R.id.search_box_area).setPadding(paddingLeft, paddingTop, 0, paddingBottom);
    }

    final void shrinkTopBarPadding() {
        findViewById(R.id.grade_button).setVisibility(View.GONE);
        int paddingTop = findViewById(R.id.search_box_area).getPaddingTop();
        int paddingLeft = findViewById(R.id.search_box_area).getPaddingLeft();
        int paddingBottom = findViewById(R.id.search_box_area).getPaddingBottom();
        findViewById(R.id.search_box_area).setPadding(paddingLeft, paddingTop, paddingLeft, paddingBottom);
    }

    /**
     * checkedId is a tab index turned into the id named "menu" plus the index, so 2 resolves by
     * name to the menu2 id. isTabChanged true moves only the highlight because switchMenu then
     * skips; false also swaps the screen, as onNewIntent does for a record launch with index 2.
     */
    public synchronized void menuCheckedChanged(int checkedId, boolean isTabChanged) {
        menuSwitching = isTabChanged;
        String name = String.format("menu%d", checkedId);
        int id = getResources().getIdentifier(name, "id", getPackageName());

        switchMenu(id);
        ignoreMenuCallback = false;
        menuTab.setSelected(id);
        ignoreMenuCallback = true;
    }

    public void menuDrawableUpdate(int index, int resId) {
        if (menuTab != null) {
            menuTab.updateDrawable(index, resId);
        }
    }

    /**
     * Keeps one incident popup at a time: the old view is removed and a new controller and view
     * are built on each call.
     */
    public void addIncidentPopupWindowView() {
        removeIncidentView();
        incidentPopupController = new IncidentPopupController(this);
        incidentView = incidentPopupController.getIncidentPopupView();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        container.addView(incidentView, params);
    }

    private void removeIncidentView() {
        if (incidentView != null) {
            container.removeView(incidentView);
        }
        incidentView = null;
    }

    /**
     * True when the incident popup consumed the back press; false without a popup.
     */
    private boolean dispatchIncidentBack() {
        if (incidentPopupController != null) {
            return incidentPopupController.onBackKey();
        }
        return false;
    }

    @Override
    protected void initBodyView() {
    }

    public void showBaseView() {
        baseView.setVisibility(View.VISIBLE);
    }

    public void hideBaseView() {
        baseView.setVisibility(View.GONE);
    }

    public void hideBaseLocView() {
        mLocateBtn.setVisibility(View.GONE);
    }

    public void hideBaseContainer() {
        baseContainer.setVisibility(View.GONE);
    }

    public void showBaseContainer() {
        baseContainer.setVisibility(View.VISIBLE);
    }

    public void showBaseLocView() {
        mLocateBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the platform's internal status_bar_height dimension by reflection; any failure is
     * printed and 0 is returned.
     */
    public int getStatebarHeight() {
        int statusbarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            statusbarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusbarHeight;
    }

    public int getMenuViewHeight() {
        // 0 while the tab bar is gone.
        if (menuTab.getVisibility() == View.GONE) {
            return 0;
        }
        return menuTab.getHeight();
    }

    /**
     * Inflates the base overlay (zoom, locate, report and traffic buttons, bubble area) into
     * container; simulation builds also show the traffic time readouts.
     */
    @SuppressLint("NewApi")
    protected void initBaseView() {
        baseView = inflate(R.layout.map_base_view_layout);
        container.addView(baseView);

        baseHeaderView = baseView.findViewById(R.id.sky);
        zoomButtons = baseView.findViewById(R.id.zoom);

        mLocateBtn = (ImageView) baseView.findViewById(R.id.locate);
        mLocateBtn.setOnClickListener(this);

        menuTab = (ViewTab) findViewById(R.id.map_view_menu);

        reportButton = baseView.findViewById(R.id.menu_report);
        reportButton.setOnClickListener(this);
        BubbleManager.getInstance().setFactoryView(mapView, (ViewGroup) baseView.findViewById(R.id.bubble_manager));
        baseContainer = baseView.findViewById(R.id.base_container);
        FavoritePoiDataManager.instance.registerObserver(new NoOpObserver(this));
        baseView.findViewById(R.id.btn_refresh_traffic).setOnClickListener(this);
        trafficButton = baseView.findViewById(R.id.iv_realtime_traffic);
        trafficNotifyView = (TextView) baseView.findViewById(R.id.tv_traffic_notiy);
        trafficButton.setOnClickListener(this);
        if (NavSimulate.IS_ENABLE_SIMULATE()) {
            baseView.findViewById(R.id.ll_traffic_time).setVisibility(View.VISIBLE);
            simulateText1 = (TextView) baseView.findViewById(R.id.tv_traffic_time);
            simulateText2 = (TextView) baseView.findViewById(R.id.tv_nav_traffic_time);
            simulateText3 = (TextView) baseView.findViewById(R.id.tv_nav_refresh_time);
            tv_last_location = (TextView) baseView.findViewById(R.id.tv_last_location);
        }
    }

    protected void initRoadConditionView() {
        // Builds the simulation road-condition panel, visible except on first launch; all three
        // radio groups report to onCheckedChanged.
        if (!mIsFirstLaunch)
            if (simulateContainer != null)
                simulateContainer.setVisibility(View.VISIBLE);
        roadConditionView = inflate(R.layout.map_road_condition_view_layout);
        simulateContainer.addView(roadConditionView);
        Button btn = (Button) roadConditionView.findViewById(R.id.btn_show_traffic);
        btn.setOnClickListener(this);
        roadConditionPanel = (LinearLayout) roadConditionView.findViewById(R.id.road_jam_bar);
        ((Button) roadConditionView.findViewById(R.id.btn_refresh_road_condition))
                .setOnClickListener(this);
        ((Button) roadConditionView.findViewById(R.id.btn_report_road_condition))
                .setOnClickListener(this);
        roadConditionGroup = (RadioGroup) roadConditionView.findViewById(R.id.road_jam_title);
        roadSpeedGroupA = (RadioGroup) roadConditionView.findViewById(R.id.road_speed_content1);
        roadSpeedGroupB = (RadioGroup) roadConditionView.findViewById(R.id.road_speed_content2);
        roadConditionGroup.setOnCheckedChangeListener(this);
        roadSpeedGroupA.setOnCheckedChangeListener(this);
        roadSpeedGroupB.setOnCheckedChangeListener(this);
    }

    @Override
    protected void setContent(Intent intent) {
    }

    public MapState getState() {
        return currentState;
    }

    /**
     * Swaps screens; a null state does nothing. The old state's view is removed and the state gets
     * onPause then onDestroy before the new one is inflated for the current orientation, tagged
     * with its class name and added unless a view with that tag is already in container. It then
     * settles tabs, zoom and locate buttons, the incident popup, hold marks and the bubble,
     * renders, and populates the new state.
     */
    public void setState(MapState state) {
        Log.d(TAG, "setState");
        if (state != null) {
            // A navigation state with no active mNavState is replaced by an empty map.
            if (mNavState == null && (state instanceof MapStateNavigation)) {
                Log.d("debug_trace", "mNavState is null");
                state = new MapStateEmpty(this);
            }
            // The simulation panel shows only on the empty, navigation and grade screens, and only
            // while the user has not hidden it.
            if (NavSimulate.IS_ENABLE_SIMULATE() && !mSimulateHidden) {
                if (simulateContainer != null) {
                    if (state instanceof MapStateEmpty
                            || state instanceof MapStateNavigation
                            || state instanceof MapStateGrade) {
                        simulateContainer.setVisibility(View.VISIBLE);
                    } else {
                        simulateContainer.setVisibility(View.GONE);
                    }
                }
            }

            stateSwitching = true;
            // Leaving a route screen stops its auto refresh and closes its popup first.
            if (currentState instanceof MapStateRoute) {
                MapStateRoute routeState = (MapStateRoute) currentState;
                routeState.stopAutoRefresh();
                routeState.dismissPopupWindow();
            }
            // The controller's navigation flag follows the new state, buildings are switched on in
            // every branch, and leaving navigation removes the traffic data updater.
            if (state instanceof MapStateNavigation) {
                mapView.controller.setNav(true);
                mapView.controller.toggleBuildingDisplay(true);
            } else if (mapView != null) {
                mapView.controller.setNav(false);
                if (state instanceof MapStateGrade) {
                    mapView.controller.toggleBuildingDisplay(true);
                } else {
                    mapView.controller.toggleBuildingDisplay(true);
                }
                if (currentState instanceof MapStateNavigation) {
                    mapView.controller.setTrafficDataUpdater(null);
                }
            }
            if (currentState instanceof MapStateMyAccount) {
                MapStateMyAccount myaccountState = (MapStateMyAccount) currentState;
                myaccountState.resetStatus();
            }
            // Going to the empty map clears the overlays.
            if (state instanceof MapStateEmpty && mapView != null) {
                mapView.clearOverlays(true);
            }
            // Fast-entry screens centre on the stored entry's place when it has one and zoom to
            // level 17.
            if (!fastEntryHandled
                    && (state instanceof QMapStateSeePoint || state instanceof QMapStateSelectPoint)) {
                QRouteFastEntryView.QRouteFastEntryInfo info = QRouteFastEntryManager
                        .getData(QRouteFastEntryManager.entryType);
                if (info != null) {
                    Poi poi = info.poi;
                    if (poi != null && poi.point != null) {
                        int lat = poi.point.getLatitudeE6();
                        int lon = poi.point.getLongitudeE6();
                        mapView.controller.setCenter(lat, lon);
                    }
                }
                mapView.controller.setScaleLevel(17);
            }

            // Report views are dropped and the report container raised before the old view goes
            // away.
            reportContainer.removeAllViews();
            reportContainer.bringToFront();
            currentState.removeAnimate(currentState.getStateView());
            container.removeView(currentState.getStateView());

            if (currentState != null)
                currentState.onPause();
            if (currentState != null)
                currentState.onDestroy();
            baseContainer.setPadding(0, 0, 0, 0);
            // Orientation is locked to portrait unless the new state allows rotation.
            setRequestedOrientation(state.canScreenRatation() ?
                    ActivityInfo.SCREEN_ORIENTATION_USER :
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            currentState = state;
            int orientation = getResources().getConfiguration().orientation;
            View ret = currentState.inflateView(orientation, true);
            ret.setTag(currentState.getClass().getName());

            // The tag check keeps a view already in container, such as one left by a reused state,
            // from being added twice.
            if (container.findViewWithTag(currentState.getClass().getName()) == null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                int toTopMargin = (int) getResources().getDimension(R.dimen.map_to_top_margin_size);
                // Account, car service and radio detail screens fill from the top; all others
                // leave the top margin.
                if (!((currentState instanceof MapStateMyAccount) || (currentState instanceof MapStateCarService) || (currentState instanceof MapStateRadioDetail))) {
                    params.setMargins(0, toTopMargin, 0, 0);
                }
                container.addView(ret, params);
            }
            // Navigation's view stays only while navigation is the state being shown.
            if (mNavState != null && state != mNavState) {
                container.removeView(mNavState.getStateView());
            }

            // This first pass also decides whether the incident popup exists; the block below then
            // settles the tab bar. Example: for MapStateRadioRecommand this pass hides the tabs
            // and the next shows them, and on a landscape empty map this pass skips showMenu but
            // the next shows it.
            if (currentState instanceof MapStateEmpty
                    || currentState instanceof MapStateNavigation
                    || currentState instanceof MapStateGrade
                    || currentState instanceof MapStateMyAccount
                    || currentState instanceof MapStateReport
                    || currentState instanceof MapStateMyAccount) {
                if (isShowLocAndMenu() || currentState instanceof MapStateMyAccount) {
                    showMenu();
                }
                addIncidentPopupWindowView();
            } else {
                hideMenu();
                removeIncidentView();
            }
            if (state instanceof MapStateEmpty ||
                    state instanceof MapStateNavigation ||
                    state instanceof MapStateCarService ||
                    state instanceof MapStateGrade ||
                    state instanceof MapStateMyAccount ||
                    state instanceof MapStateReport ||
                    state instanceof MapStateRadioRecommand) {
                showMenu();
            } else {
                hideMenu();
            }
            // The listed screens hide zoom and locate; the rest show them when isShowLocAndMenu
            // allows, except the peccancy screen.
            if (currentState instanceof QMapStateSeePoint ||
                    currentState instanceof NavConclusionState ||
                    currentState instanceof MapStateNavigation ||
                    currentState instanceof RouteFavoriteState ||
                    currentState instanceof AddressFavoriteState ||
                    currentState instanceof MapStateGrade ||
                    currentState instanceof MapStatePoiList ||
                    currentState instanceof QMapStateSelectPoint) {
                hideZoomButtonsAndLocateBtn();
            } else if (isShowLocAndMenu()) {
                if (!(currentState instanceof MapStatePeccancy)) {//违章界面不显示
                    showZoomButtonsAndLocateBtn();
                }
            }
            // Any notify bar inside the freshly inflated view starts hidden.
            currentState.layoutAnimate(ret);
            if (ret != null) {
                View notifyView = ret.findViewById(R.id.notifyView);
                if (notifyView != null) {
                    notifyView.setVisibility(View.GONE);
                }
            }
            // Model states detach and empty the hold-mark overlay; others attach it for map
            // events.
            if (!currentState.isModelState()) {
                mapView.addSpecialEventObserver(getHoldMarkOverlay());
            } else {
                GLHoldMarkOverlay holdMarkOverlay = getHoldMarkOverlay();
                holdMarkOverlay.releaseData();
                holdMarkOverlay.populate();
                mapView.removeSpecialEventObserver(getHoldMarkOverlay());
            }

            mapView.populateOverlays();
            // The bubble is removed unless an overlay still uses it or an AnnoDetail owns it.
            boolean needRemoveBubble = !mapView.isBubbleUsedByOverlay();

            // AnnoDetail 的气泡保留
            if (needRemoveBubble && !(BubbleManager.getInstance().getUser() != null && BubbleManager.getInstance().getUser().getClass().getName().equals(AnnoDetail.class.getName()))) {
                BubbleManager.getInstance().removeBubble();
            }

            // Pending hide tasks of a background navigation or grade state are removed once
            // another screen is showing.
            if (!(currentState instanceof MapStateNavigation) && mNavState != null && isNavigating()) {
                mNavState.removePostHide();
            }
            if (!(currentState instanceof MapStateGrade) && mGradeMapState != null && isGrading()) {
                mGradeMapState.removePostHide();
            }

            // Render first, then let the new state fill its view.
            mapView.controller.controlThread.requestRender();

            currentState.populate();
        }
    }

    /**
     * Updates the tab red dots and starts the feed check every time. Before start-up ends only the
     * push click is captured; afterwards the map resumes, the click is routed and cleared, and OBD
     * work starts 500 ms later.
     */
    @Override
    public void onResume() {
        IxlaDexLog.d("gps", "onResume \n");

        Log.d(TAG, "onResume");
        IxlaDexLog.d(TAG, "onResume");
        super.onResume();
        showRedDotForTabMe();
        showRedDotForTabService();
        feedCheckHelper.startCheck();
        mIsPaused = false;
        if (pushClickedResult == null) {
            pushClickedResult = XGPushManager.onActivityStarted(this);
        }
        if (pushClickedResult != null) {
            Log.d(TAG, "mClickedResult=" + pushClickedResult.toString());
        } else {
            Log.d(TAG, "mClickedResult=null");
        }
        if (!mIsInitializing) {
            resume();
            IxlaDexLog.d(TAG, "onResume:: over");
            if (videoGuidView != null) {
                videoGuidView.resume();
            }
            if (pushClickedResult != null) {
                XgPushHelper.routeClickedResult(pushClickedResult);
                pushClickedResult = null;
            }
            mSplashHandler.postDelayed(new StartObdRunnable(this), 500L);
        }
    }

    /**
     * A positive width shows the left panel at that width and tells the map; zero or less
     * collapses it and passes orientation 1 to the engine.
     */
    public void changeMapViewSize(int leftWidth) {
        if (leftWidth > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(leftWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            leftMapLayout.setLayoutParams(params);
            leftMapLayout.setVisibility(View.VISIBLE);
            mapView.setLeftWidth(leftWidth);
        } else {
            mapView.setLeftWidth(0);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            leftMapLayout.setLayoutParams(params);
            leftMapLayout.setVisibility(View.GONE);
            mapView.controller.jni.setScreenOrientation(1);
        }
    }

    public FrameLayout getContainer() {
        return container;
    }

    /**
     * For states that allow rotation the engine gets 2 for any non-portrait orientation and 1 for
     * portrait, and the state's view is inflated again: a report view goes into reportContainer
     * with no margin, others into container with the top margin. Other states keep the engine at 1
     * with the left panel hidden.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mapView != null) {
            NavUtil.getScreenState(this);
            Log.d(TAG, "onConfigurationChanged " + newConfig.orientation);
            if (currentState != null && currentState.canScreenRatation()) {
                if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
                    mapView.controller.jni.setScreenOrientation(2);
                } else {
                    mapView.setLeftWidth(0);
                    leftMapLayout.setVisibility(View.GONE);
                    mapView.controller.jni.setScreenOrientation(1);
                    changeMapViewSize(0);
                }
                reportContainer.removeAllViews();
                reportContainer.bringToFront();
                container.removeView(currentState.getStateView());

                View ret = currentState.inflateView(newConfig.orientation, true);
                if (currentState instanceof MapStateReport) {
                    reportContainer.addView(ret);
                } else {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(0, (int) getResources().getDimension(R.dimen.map_to_top_margin_size), 0, 0);
                    container.addView(ret, params);
                }
                currentState.reCalculateMapVisibleSize(newConfig.orientation);
                currentState.onRatationScreen(newConfig.orientation);
            } else {
                mapView.setLeftWidth(0);
                leftMapLayout.setVisibility(View.GONE);
                mapView.controller.jni.setScreenOrientation(1);
            }
        }
    }

    /**
     * Does nothing without a map. It re-adds the range and hold-mark listeners, resumes the map,
     * re-posts both resume tasks, hides the city-update prompt when no city has updates, sets
     * traffic, shows network and GPS prompts outside the guide, then resumes the state.
     */
    public void resume() {
        if (mapView != null) {
            mSplashHandler.removeCallbacks(postResumeTask);
            mSplashHandler.removeCallbacks(delayedResumeTask);
            mapView.controller.addRangeChangeListener(rangeChangeListener);
            mapView.onResume();

            HoldMarkDataManager.instance.addListener(getHoldMarkOverlay());
            mSplashHandler.post(postResumeTask);
            mSplashHandler.postDelayed(delayedResumeTask, 250L);
            if (!CityDataManager.getInstance().hasUpdatedCity()) {
                dismissNotifyOfType(PromptType.CITYDATA_UPDATE);
            }
            // With traffic on and the city covered, any state but a NavConclusionState starts
            // traffic, and a conclusion screen stops it. In a city without traffic a subscribe or
            // congestion screen stops it while the empty map leaves it unchanged. With the setting
            // off traffic always stops.
            if (SettingActivity.isShowRealtimeTraffic) {
                if (mapView.controller.isCurCityHasTraffic() && (!(currentState instanceof NavConclusionState) || currentState instanceof MapStateSubscribe
                        || currentState instanceof CongestionDetailState)) {
                    mapView.controller.startTraffic();
                } else if (currentState instanceof NavConclusionState || currentState instanceof MapStateSubscribe
                        || currentState instanceof CongestionDetailState) {
                    mapView.controller.stopTraffic();
                }
            } else {
                mapView.controller.stopTraffic();
            }
            if (splashContainer.getVisibility() != View.VISIBLE) {
                showDialogs();
            }

            if (currentState != null) {
                currentState.onResume();
            }
            menu3Text();
        }
    }

    /**
     * Tab 3 gets the menu_me label whichever way obd_active is set.
     */
    public void menu3Text() {
        if (GlobalConfigHelper.getBoolean("obd_active", false)) {
            menuTab.updateText(3, R.string.menu_me);
        } else {
            menuTab.updateText(3, R.string.menu_me);
        }
    }

    /**
     * Without network the net dialog appears. With GPS present but off, a confirm dialog is
     * scheduled once, and after that the location notify bar opens with LocationModeController as
     * its click target. Otherwise an open GPS settings screen is closed and the locating bar shown
     * with this as listener.
     */
    public void showDialogs() {
        if (!SystemUtil.hasNetworkConnection()) {
            showOpenNetDialog();
        }
        if (SystemUtil.isGpsExist() && !SystemUtil.isGpsOpen()) {
            if (!showOpenGpsConfirmDlg()) {
                showNotifyBar(PromptType.LOCATION, MapApplication.getContext().getString(R.string.gps_tips), LocationModeController.getInstance(this));
            }
        } else {
            if (SystemUtil.isGpsExist() && SystemUtil.isGpsOpen() && GpsSetting.isGpsSettingShowing()) {
                GpsSetting.closeGpsSetting();
            }
            showNotifyBar(PromptType.LOCATION, MapApplication.getContext().getString(R.string.locating), this);
        }
    }

    @Override
    public void onPause() {
        // Stops range updates, the map, location listening and the state, and pauses a guide
        // video.
        super.onPause();
        IxlaDexLog.d(TAG, "onPause");
        mIsPaused = true;
        if (mapView != null) {
            mapView.controller.removeRangeChangeListener(rangeChangeListener);
            mapView.onPause();
        }
        LocationModeController.getInstance(this).stopListening();
        if (currentState != null) {
            currentState.onPause();
        }

        if (videoGuidView != null) {
            videoGuidView.pause();
        }
    }

    @Override
    protected void onStart() {
        // Only captures a push click; onResume or initAfterSplash routes it. Exceptions are
        // ignored.
        super.onStart();
        Log.d(TAG, "onStart");
        try {
            if (pushClickedResult == null) {
                pushClickedResult = XGPushManager.onActivityStarted(this);
            }
            if (pushClickedResult != null) {
                Log.d(TAG, "mClickedResult=" + pushClickedResult.toString());
            } else {
                Log.d(TAG, "mClickedResult=null");
            }
        } catch (Exception exp) {
        }
    }

    @Override
    protected void onStop() {
        IxlaDexLog.d(TAG, "onPause");

        // The watcher runs when it is the current state or not a MapState at all, and is cleared
        // only when it runs.
        if (onStopWatcher != null
                && (currentState == onStopWatcher || !(onStopWatcher instanceof MapState))) {
            onStopWatcher.onMapActivityStop();
            onStopWatcher = null;
        }

        super.onStop();
        if (isNavigating() && mNavState != null) {
            mNavState.onStop();
        }
        // Navigation's onStop runs before the background prompt check.
        playBackgroundIfTop();
        XGPushManager.onActivityStoped(this);
    }

    /**
     * Plays navigation's background prompt while mNavState.isBackgroundPlayed is false; it checks
     * the top activity of up to ten running tasks and returns when none of them is MapActivity.
     */
    private void playBackgroundIfTop() {
        // 任务栈顶为本 activity 时播放后台提示
        if (isNavigating() && mNavState != null && !mNavState.isBackgroundPlayed) {
            ActivityManager mAm = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> alist = mAm.getRunningTasks(10);
            if (alist != null && alist.size() > 0) {
                boolean isBreak = false;
                for (int i = 0; i < alist.size(); i++) {
                    if (alist.get(i).topActivity.getClassName().equals(MapActivity.class.getName())) {
                        isBreak = true;
                        break;
                    }
                }
                if (!isBreak) {
                    return;
                }
                if (isNavigating() && mNavState != null) {
                    mNavState.playBackground();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases location, receivers and the red-dot listener, and clears the running flag and
        // sInstance only for the instance that set them. It also cancels notification 10001 from
        // showTickerNotification, starts the OBD background reconnect, stops the radio and OBD
        // update services and closes the OBD connection.
        Log.d(TAG, "onDestroy");

        if (mapView != null) {
            mapView.setKeepScreenOn(false);
        }
        LocationHelper.getInstance().exitLocation();
        super.onDestroy();
        TroubleCodeBroadcast.getInstance().unregisterBroadcastListener(getApplicationContext(), troubleCodeReceiver);
        RecordCreateBroadcast.getInstance().unregisterBroadcastListener(getApplicationContext(), recordReceiver);
        MyRedDotStateReceiver.getInstance().removeListener(this);

        if (sInstance == this) {
            MapApplication.isRunning = false;
            sInstance = null;
        }
        if (currentState != null) {
            currentState.onDestroy();
        }
        releaseHook();
        NotificationManager notManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notManager.cancel(10001);
        OBDAutoConnectService.startAutoBackConnect(getApplicationContext());

        try {
            if (radioPlayingReceiver != null)
                localBroadcastManager.unregisterReceiver(radioPlayingReceiver);
        } catch (Exception e) {
            Log.d("debug_trace", Log.getStackTraceString(e));
        }
        // The radio playing flag is static, so it is cleared here along with stopping the service.
        RadioPlayingReceiver.isRadioPlaying = false;//清除电台播放状态
        getContext().stopService(new Intent(getContext(), RadioBroadcastingService.class));

        getContext().stopService(new Intent(getContext(), UpdateOBDService.class));

        OBDManager.getInstance().closeConnection(this, null);

        Log.d("debug_trace", "mapActivity----onDestroy");
    }

    public void addAuthBackListener(onAuthBackListener listener) {
        // One listener slot; a later call replaces the earlier listener.
        authBackListener = listener;
    }

    public void removeAuthBackListener() {
        if (authBackListener != null) {
            authBackListener = null;
        }
    }

    private onAuthBackListener authBackListener;

    public interface onAuthBackListener {
        void onAuthBack();
    }

    /**
     * Back press order: during the guide, on the apply or verify tag view, a set auth listener
     * takes it; then an open park popup closes; then the incident popup may consume it; then an
     * open route detail; finally the current state.
     */
    @Override
    public void onBackKey() {
        if (!Guide.hasShown()) {
            String tagName = Settings.getInstance().getString("current_tag_name");
            if (tagName != null && ("APPLY_TAG_VIEW".equals(tagName) || "VERIFY_TAG_VIEW".equals(tagName))) {
                if (authBackListener != null) {
                    authBackListener.onAuthBack();
                    return;
                }
            }
        }
        if (parkPopup != null && parkPopup.isShow()) {
            removeParkPopupWindowView();
        } else if (!dispatchIncidentBack()) {
            if (detailShowing && routeDetail != null) {
                routeDetail.onBackKey();
            } else {
                currentState.onBackKey();
            }
        }
    }

    public void getLocate() {
        // Applies the current location mode.
        LocationModeController.getInstance(this).applyLocationMode();
    }

    final void onBlankInit() {
    }

    /**
     * Restarts traffic; any exception, such as one from a map not yet built, is ignored.
     */
    public void resetTreeTrafficTimer() {
        try {
            mapView.controller.startTraffic();
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Navigation, grade and car-live states handle locate themselves; elsewhere the compass
        // flag is set, location applied and the flag reset 10 seconds later.
        if (R.id.locate == id) {
            if (currentState instanceof MapStateNavigation) {
                ((MapStateNavigation) currentState).onClickLocateBtn();
                if (StatServiceUtil.isFollowMode()) {
                    StatServiceUtil.trackEvent(StatisticsKey.LEADER_LOCATE);
                } else {
                    StatServiceUtil.trackEvent(this, "60", "导航-定位", "导航-定位");
                }
            } else if (currentState instanceof MapStateGrade) {
                ((MapStateGrade) currentState).onClickLocate();
                StatServiceUtil.trackEvent("103");
            } else if (currentState instanceof ICarLiveLocationMapState) {
                ((ICarLiveLocationMapState) currentState).onClickLocate();
            } else {
                isShowNorthArrowCompass = true;
                LocationModeController.getInstance(this).applyLocationMode();
                mSplashHandler.postDelayed(compassResetTask, 10000L);
                StatServiceUtil.trackEvent(this, "1", "首页定位", "首页定位");
            }
            // Every locate tap restarts the hide timeout and, with real-time traffic on, switches
            // traffic to the current city and starts it.
            resetLocateTimeout();
            if (SettingActivity.isShowRealtimeTraffic) {
                mapView.controller.autoSwapCityTraffic();
                mapView.controller.startTraffic();
            }
        } else if (R.id.iv_realtime_traffic == id) {
            // This branch does not change isShowRealtimeTraffic; the button background and prompt
            // follow the setting as it stands. Navigation and grade menus are scheduled to hide,
            // and the empty map opens the traffic dialog anchored to the button.
            if (currentState instanceof MapStateNavigation) {
                ((MapStateNavigation) currentState).postHideMenu();
            } else if (currentState instanceof MapStateGrade) {
                ((MapStateGrade) currentState).postHideMenu();
            }

            if (currentState instanceof MapStateEmpty) {
                TrafficDialog trafficDialog = new TrafficDialog();
                trafficDialog.clickShowDialog(trafficButton);
            }
            if (SettingActivity.isShowRealtimeTraffic) {
                trafficButton.setBackgroundResource(R.drawable.map_traffic_button_bg);
                showTraffic();
                StatServiceUtil.trackEvent("100");
            } else {
                trafficButton.setBackgroundResource(R.drawable.map_traffic_button_else_bg);
                closeTrafficNotiy();
                StatServiceUtil.trackEvent("101");
            }
            // Traffic runs only with the setting on, a covered city and no conclusion screen.
            if (SettingActivity.isShowRealtimeTraffic &&
                    mapView.controller.isCurCityHasTraffic() && !(currentState instanceof NavConclusionState)) {
                mapView.controller.startTraffic();
            } else {
                mapView.controller.stopTraffic();
            }
        } else if (R.id.menu_report == id) {
            if (StatServiceUtil.isFollowMode()) {
                StatServiceUtil.trackEvent(StatisticsKey.LEADER_REPORT);
            }
            setState(new MapStateReport(this, currentState));
        } else if (R.id.notifyCloseBtn == id) {
            // Dismisses the prompt of the type the bar carries; closing an offline-update prompt
            // records offlineUpdatePending.
            View view = findViewInContainer(R.id.notifyView);
            if (view != null) {
                PromptType type = (PromptType) view.getTag();
                dismissNotifyOfType(type);
            }
            if (notifyType != null && notifyType == PromptType.UPDATE_OFFLINE) {
                offlineUpdatePending = true;
            }
        } else if (R.id.btn_refresh_traffic == id) {
            // Both refresh buttons force a traffic update; during navigation the navigation state
            // refreshes as well.
            if (isNavigating()) {
                if (currentState instanceof MapStateNavigation) {
                    MapStateNavigation naviState = (MapStateNavigation) currentState;
                    naviState.forceRefreshTraffic();
                }
                mapView.controller.updateForceTraffic();
            } else {
                mapView.controller.updateForceTraffic();
            }
        } else if (R.id.btn_show_traffic == id) {
            if (roadConditionPanel != null) {
                if (roadConditionPanel.isShown())
                    roadConditionPanel.setVisibility(View.GONE);
                else
                    roadConditionPanel.setVisibility(View.VISIBLE);
            }
        } else if (R.id.btn_refresh_road_condition == id) {
            if (isNavigating()) {
                if (currentState instanceof MapStateNavigation) {
                    MapStateNavigation naviState = (MapStateNavigation) currentState;
                    naviState.forceRefreshTraffic();
                }
                mapView.controller.updateForceTraffic();
            } else {
                mapView.controller.updateForceTraffic();
            }
        } else if (R.id.btn_report_road_condition == id) {
            // A condition and a speed must both be picked; a sent report hides the panel unless
            // the keep setting is on.
            if (roadCondition == null) {
                ToastHelper.showCustomToast(this, "请选择路况", Toast.LENGTH_LONG);
                return;
            } else if (roadSpeed == null) {
                ToastHelper.showCustomToast(this, "请选择速度", Toast.LENGTH_LONG);
                return;
            }
            boolean succ = reportRoadCondition();
            if (RoadCondtionReviewSettingsActivity.isKeepRoadConditionView == false && succ) {
                roadConditionPanel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills in the entity the current state returns and starts ReportRoadConditionCommand; true
     * means the command was started, and the upload result arrives in RoadConditionUploadCallback.
     * With no state or no entity it toasts and returns false.
     */
    public boolean reportRoadCondition() {
        boolean ret = false;
        if (currentState == null) {
            ToastHelper.showCustomToast(this, "底图信息异常", Toast.LENGTH_LONG);
        } else {
            RoadConditionEntity entity = currentState.onReportRoadCondition();
            if (entity == null) {
                ToastHelper.showCustomToast(this, "无法获取上报信息", Toast.LENGTH_LONG);
            } else {
                // Case environment is 0 when the test environment is configured and 1 otherwise.
                int sandbox = TafServiceConfig.USE_TEST_ENVIRONMENT ? 0 : 1;
                entity.setCaseEnv(sandbox);
                entity.setVersion(MapApplication.getAppVersionName());
                entity.setCurTime(System.currentTimeMillis());
                entity.setLastRrefreshTime(lastRefreshTime);
                entity.setCustomRoadCondition(formatString(roadCondition));
                entity.setCustomRoadSpeed(roadSpeed);
                // -1000 marks an entity without a server time; this activity's serverTime is used
                // instead.
                if (entity.getServerTime() == -1000) {
                    entity.setServerTime(serverTime);
                }

                // On the plain map the last fix is attached; with no fix every one of those fields
                // is -1.
                if (currentState instanceof MapStateEmpty) {
                    double gpsLatitude = -1, gpsLongitude = -1, latAccuracy = -1;
                    int nMode = -1;
                    double direction = -1;
                    LocationResult lcs = LocationHelper.getInstance().getLastestResult();

                    if (lcs != null) {
                        gpsLatitude = lcs.latitude;
                        gpsLongitude = lcs.longitude;
                        nMode = lcs.type;
                        latAccuracy = lcs.accuracy;
                        direction = lcs.direction;
                    }

                    entity.setOldLat(gpsLatitude);
                    entity.setOldLng(gpsLongitude);
                    entity.setLocateMode(nMode);
                    entity.setAccuracy(latAccuracy);
                    entity.setDirection(direction);
                }

                ReportRoadConditionCommand command = new ReportRoadConditionCommand(entity);
                command.setCallback(new RoadConditionUploadCallback(this));
                command.execute();
                // Selections and stored labels are cleared once the command starts, so the next
                // report begins empty.
                if (roadConditionGroup.getCheckedRadioButtonId() != -1)
                    roadConditionGroup.clearCheck();
                if (roadSpeedGroupA.getCheckedRadioButtonId() != -1)
                    roadSpeedGroupA.clearCheck();
                if (roadSpeedGroupB.getCheckedRadioButtonId() != -1)
                    roadSpeedGroupB.clearCheck();
                roadCondition = null;
                roadSpeed = null;
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Maps the four road-condition labels (clear, slow, congested, severely congested) to 0
     * through 3 in that order; any other text gives -1, and the argument must not be null.
     * Example: "缓行" gives 1.
     */
    public int formatString(String roadCondition) {
        int speed = -1;
        if (roadCondition.equals("畅通"))
            speed = 0;
        else if (roadCondition.equals("缓行"))
            speed = 1;
        else if (roadCondition.equals("拥堵"))
            speed = 2;
        else if (roadCondition.equals("极其拥堵"))
            speed = 3;
        return speed;
    }

    public void showMenu() {
        // Restores the full tab height, which the hide animation shrinks toward 0, before showing
        // the bar.
        int height = getResources().getDimensionPixelSize(R.dimen.map_height_size);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) menuTab.getLayoutParams();
        params.height = height;
        menuTab.setLayoutParams(params);
        menuTab.setVisibility(View.VISIBLE);
        hidingMenu = false;
    }

    public void hideMenu() {
        menuTab.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch first pauses automatic location following; an exception while dispatching is
        // swallowed and reported as not handled.
        boolean ret = false;
        try {
            LocationModeController.getInstance(this).suspendAutoLocate();
            ret = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }

    public void modifyNavEnd(Poi poi) {
        // Null is ignored. During navigation a confirm dialog of type 3 asks to change the end;
        // otherwise a route from the current location to the place is searched at once.
        if (poi != null) {
            if (isNavigating()) {
                showModiyNavEnd(poi, 3);
            } else {
                RouteSearchParams.getInstance().setFromMyLocationToSomeWhere(poi);
                RouteUtil.directRouteSearchFromOverlay(poi, this, 1);
            }
        }
    }

    public void showModiyNavEnd(Poi poi, int type) {
        // For bus stops (poiType 1) and subway stops (poiType 2) the type label is appended unless
        // the name already holds the label minus its first and last characters; for a
        // five-character label the middle three are searched for.
        ConfirmDialog dialog = new ConfirmDialog(this);
        String name = poi.name;
        if (1 == poi.poiType) {
            String tmp = getString(R.string.type_bus_stop);
            if (!name.contains(tmp.substring(1, tmp.length() - 1))) {
                name = name + tmp;
            }
        } else if (2 == poi.poiType) {
            String tmp = getString(R.string.type_subway_stop);
            if (!name.contains(tmp.substring(1, tmp.length() - 1))) {
                name = name + tmp;
            }
        }
        dialog.setMsg(String.format("%s:\r\n%s?", getString(R.string.message_modify_nav_end), name));
        dialog.setTitle(R.string.title_modify_nav_end);
        dialog.getPositiveButton().setOnClickListener(new PoiActionClickListener(this, type, poi, dialog));
        dialog.show();
        StatServiceUtil.trackEvent(StatisticsKey.NAV_MODIFY_END_DIALOG);
    }

    public void showExitDialog() {
        // Navigation and grade screens use their own exit confirmation, navigation with a
        // simulation variant of the text; otherwise the dialog adds an FM warning when isFMEnable
        // returns 1.
        if (mNavState != null) {
            if (NavData.getInstance().getUserSimulate()) {
                mNavState.showExistComfirmDlg(R.string.confirm_exist_sium_navi);
            } else {
                mNavState.showExistComfirmDlg(R.string.confirm_exist_navi);
            }
        } else if (mGradeMapState != null) {
            mGradeMapState.showExitDialog();
        } else {
            boolean isFmEnable = false;
            isFmEnable = (OBDManager.getInstance().isFMEnable() == 1);
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setMsg(R.string.exit_message);
            if (isFmEnable) {
                dialog.setMsg("确定要退出车行助手？\n盒子FM信号会断开");
            }
            dialog.setTitle(R.string.exit_dialog_title);
            dialog.getPositiveButton().setOnClickListener(new ExitDialogClickListener(this, dialog));
            dialog.show();
        }
    }

    /**
     * Counts the exit by network type: 3 and 5 have their own keys, and every other value,
     * including no network, counts under the 2G key.
     */
    private void reportExitNetType() {
        int networkType = NetTypeUtil.getNetType();
        switch (networkType) {
            case 3:
                UserOpDataManager.accumulate("APP_EXIT_NETTYPE_3G");
                break;
            case 5:
                UserOpDataManager.accumulate("APP_EXIT_NETTYPE_WIFI");
                break;
            default:
                UserOpDataManager.accumulate("APP_EXIT_NETTYPE_2G");
                break;
        }
    }

    /**
     * Saves the map centre, skew and switches, then the city of the last fix and the statistics,
     * stops listeners and closes the OBD link before finishing and posting the exit runnables.
     */
    public void exit() {
        reportExitNetType();
        NotificationOperator.getInstance().cancelAllNotification();

        SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
        if (mapView != null) {
            LocationResult lastLr = LocationHelper.getInstance().getLastestResult();

            // A fix at exactly 0,0 counts as none and the map centre is saved instead. Example:
            // latitude 39.9 is stored as 39900000.
            if (lastLr != null && (lastLr.latitude != 0 || lastLr.longitude != 0)) {
                int lat = (int) (lastLr.latitude * 1E6);
                int lon = (int) (lastLr.longitude * 1E6);
                editor.putInt(PREFERENCE_KEY_CENTER_LAT, lat);
                editor.putInt(PREFERENCE_KEY_CENTER_LON, lon);
            } else {
                GeoPoint geoPoint = mapView.controller.getCenter();
                editor.putInt(PREFERENCE_KEY_CENTER_LAT, geoPoint.getLatitudeE6());
                editor.putInt(PREFERENCE_KEY_CENTER_LON, geoPoint.getLongitudeE6());
            }
            editor.putFloat(PREFERENCE_KEY_SKEW_ANGLE, (float) mapView.controller.getSkewAngle());
        }
        editor.putBoolean(PREFERENCE_KEY_KEEP_SCREEN_ON, SettingActivity.mIsKeepScreenOn);
        editor.putBoolean("isShowRoadPic", SettingActivity.isShowRoadPic);
        editor.putBoolean("isBroadcastEye", SettingActivity.isBroadcastEye);
        editor.putBoolean("isBroadcastTraffic", SettingActivity.isBroadcastTraffic);
        editor.putBoolean("iskeepNaviWhenScreenOff", SettingActivity.iskeepNaviWhenScreenOff);
        editor.putBoolean("isShowRealtimeTraffic", SettingActivity.isShowRealtimeTraffic);
        editor.putBoolean("isChooseTimeGood", SettingActivity.isChooseTimeGood);
        editor.putBoolean("isChooseAvoidfee", SettingActivity.isChooseAvoidfee);
        if (NavSimulate.IS_ENABLE_SIMULATE()) {
            editor.putBoolean("isLockScale", RoadCondtionReviewSettingsActivity.isLockScale);
            editor.putBoolean("isKeepRoadConditionView", RoadCondtionReviewSettingsActivity.isKeepRoadConditionView);
        }

        // commit() writes synchronously, so the values are on disk before the exit steps below.
        editor.commit();
        {
            LocationResult lastLr = LocationHelper.getInstance().getLastestResult();
            if (lastLr != null) {
                int lat = (int) (lastLr.latitude * 1E6);
                int lon = (int) (lastLr.longitude * 1E6);
                GeoPoint cp = new GeoPoint(lat, lon);
                String city = MapController.getCity(cp);
                Settings.getInstance().put("CITY", city);
            }
        }

        NetFlowDataManager.instance.save();

        AddHelpManager.saveDataToFile();
        UserOpDataManager.instance.save();

        LocationModeController.getInstance(this).stopListening();
        OrientationManager.getInstance().destroy();
        QCopyManager.getInstance().cancelNotification();
        if (mapView != null) {
            mapView.setKeepScreenOn(false);
            //退出时关闭事件
            GLEventOverlay evtOverlay = (GLEventOverlay) mapView.getOverlay(GLEventOverlay.class.getName());
            if (evtOverlay != null) {
                evtOverlay.close();
            }
        }

        OBDManager.getInstance().closeConnection(this, null);

        finish();
        // A Handler made with no arguments posts to the looper of the thread calling exit, so
        // these runnables run after this method returns.
        new Handler().post(new ExitMapRunnable(this));

        finish();
        new Handler().post(new ExitAppRunnable(this));
    }

    /**
     * Frees the location share in every case. Returns true when nothing is downloading; otherwise
     * it shows the confirm dialog and returns false, leaving the outcome to the OK and cancel
     * listeners.
     */
    final boolean confirmExitIfDownloading() {
        LocationShareMgr.getInstance().free();

        boolean isContinue = true;
        if (DownloadListManager.getInstance().isDownloading) {
            AlertDialog dialog = new AlertDialog.Builder(this).create();

            LinearLayout llDialogViews = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.map_ll_dialog_views_layout, null);
            // show() comes before setContentView so the custom layout replaces the dialog's own
            // content.
            dialog.show();
            dialog.setContentView(llDialogViews);

            TextView tvTitle = (TextView) llDialogViews.findViewById(R.id.text_title);
            TextView tvOK = (TextView) llDialogViews.findViewById(R.id.btn_ok);
            TextView tvCancel = (TextView) llDialogViews.findViewById(R.id.btn_cancel);

            tvTitle.setText(getString(R.string.confirm_cancel_all));
            tvOK.setText(R.string.confirm);
            tvCancel.setText(R.string.continue_downlaod);
            tvOK.setOnClickListener(new CancelDownloadExitClickListener(this, dialog));
            tvCancel.setOnClickListener(new DismissDialogClickListener2(this, dialog));

            isContinue = false;
        }

        return isContinue;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 201 goes to the snapshot handler first; every result then reaches the current
        // state.
        switch (requestCode) {
            case 201:
                SnapshotHandler.getInstance(this).handleSaveResult(resultCode);
                break;
            default:
                break;
        }
        currentState.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResult(int type, Object arg) {
        // Type 2 clears the engine's data cache, re-renders and refreshes the city list; other
        // types are ignored.
        if (type == 2) {
            mapView.controller.clearDataCache();
            mapView.controller.controlThread.requestRender();
            CityDataManager.getInstance().updateManagerList();
        }
    }

    public void removeAndFreeOverlay(String tag) {
        // Removes the overlay by tag and frees its data; a null tag, no map or no overlay does
        // nothing.
        if (tag != null && mapView != null) {
            GLOverlay overlay = mapView.removeOverlay(tag);
            if (overlay != null) overlay.releaseData();
        }
    }

    private GLHoldMarkOverlay getHoldMarkOverlay() {
        // Overlays are keyed by class name; the hold-mark overlay is made and populated on first
        // use and reused after that.
        GLHoldMarkOverlay holdMarkOverlay = (GLHoldMarkOverlay) mapView.getOverlay(GLHoldMarkOverlay.class.getName());
        if (holdMarkOverlay == null) {
            holdMarkOverlay = new GLHoldMarkOverlay(mapView);
            holdMarkOverlay.populate();
            mapView.addOverlay(holdMarkOverlay);
        }
        return holdMarkOverlay;
    }

    final GLLocationOverlay getLocationOverlay() {
        // Same lazy pattern, but a new location overlay is not populated here.
        GLLocationOverlay locationOverlay = (GLLocationOverlay) mapView.getOverlay(GLLocationOverlay.class.getName());
        if (locationOverlay == null) {
            locationOverlay = new GLLocationOverlay(mapView);
            mapView.addOverlay(locationOverlay);
        }
        return locationOverlay;
    }

    /**
     * A location prompt is skipped while the last fix has status 0. While the bar is visible, a
     * type declared earlier in the enum than the shown one is dropped, and an equal or later one
     * replaces it. Offline update uses the long title and close button, forbidden remind a
     * multi-line short title and button, all others a single-line title without button.
     */
    void showNotifyBar(PromptType type, String text, View.OnClickListener listener) {
        if (type == PromptType.LOCATION) {
            LocationResult lcs = LocationHelper.getInstance().getLastestResult();
            Log.d("nav", "showNotifyBar location:" +
                    (lcs == null ? "null" : lcs.toString()));
            if (lcs != null && lcs.status == 0)
                return;
        }

        View notifyView = findViewInContainer(R.id.notifyView);
        if (notifyView == null) {
            Log.e(TAG, "notifyView == null");
        } else {
            if (notifyView.getVisibility() == View.GONE) {
                notifyView.setVisibility(View.VISIBLE);
                mapView.controller.controlThread.requestRender();
            } else {
                PromptType oldType = (PromptType) notifyView.getTag();
                // Enum compareTo compares declaration order: with ordinal 2 shown, an incoming
                // ordinal 1 returns here.
                if (oldType != null && oldType.compareTo(type) > 0) {
                    Log.d(TAG, "优先级没有当前显示的高，则直接返回");
                    return;
                }
            }
            notifyType = type;
            notifyView.setTag(type);
            TextView shortTitleView = (TextView) notifyView.findViewById(R.id.notifyTV);
            TextView longTitleView = (TextView) notifyView.findViewById(R.id.notify_update);
            View buttonView = getNotifyButton();
            switch (type) {
                case UPDATE_OFFLINE:
                    shortTitleView.setSingleLine(true);
                    shortTitleView.setVisibility(View.GONE);
                    longTitleView.setVisibility(View.VISIBLE);
                    if (buttonView != null) buttonView.setVisibility(View.VISIBLE);
                    break;
                case FORBIDEN_REMIND:
                    shortTitleView.setSingleLine(false);
                    shortTitleView.setVisibility(View.VISIBLE);
                    longTitleView.setVisibility(View.GONE);
                    if (buttonView != null) buttonView.setVisibility(View.VISIBLE);
                    break;
                default:
                    shortTitleView.setSingleLine(true);
                    shortTitleView.setVisibility(View.VISIBLE);
                    longTitleView.setVisibility(View.GONE);
                    if (buttonView != null) buttonView.setVisibility(View.GONE);
                    break;
            }
            longTitleView.setText(text);
            shortTitleView.setText(text);
            notifyView.setOnClickListener(listener);
            // The close button's clicks reach onClick's notifyCloseBtn branch.
            if (buttonView != null && buttonView.getVisibility() == View.VISIBLE) {
                buttonView.setOnClickListener(this);
            }
        }
    }

    /**
     * Hides the bar only while it shows that exact type.
     */
    void dismissNotifyOfType(PromptType type) {
        View notifyview = findViewInContainer(R.id.notifyView);
        if (notifyview != null && notifyview.getVisibility() != View.GONE) {
            PromptType oldType = (PromptType) notifyview.getTag();
            if (oldType == type) {
                hideNotifyBar(type);
            }
        }
    }

    void hideNotifyBar(PromptType type) {
        // Hides whatever the bar shows and clears its tag and listener, whatever type is passed.
        View notifyView = findViewInContainer(R.id.notifyView);
        if (notifyView != null && notifyView.getVisibility() != View.GONE) {
            notifyView.setVisibility(View.GONE);
            notifyView.setTag(null);
            notifyView.setOnClickListener(null);
            mapView.controller.controlThread.requestRender();
        }
    }

    final void clearLocatingNotify(PromptType type) {
        // Hides the bar only while its short title contains the locating text "正在定位".
        View notifyView = findViewInContainer(R.id.notifyView);
        if (notifyView == null || notifyView.getVisibility() == View.GONE) {
            return;
        }
        TextView locatingTitle = (TextView) notifyView.findViewById(R.id.notifyTV);
        String text = locatingTitle.getText().toString();
        if (text.indexOf("正在定位") != -1) {
            notifyView.setVisibility(View.GONE);
            notifyView.setTag(null);
            notifyView.setOnClickListener(null);
            mapView.controller.controlThread.requestRender();
        }
    }

    private View getNotifyButton() {
        // The close button, or null when container has no notify bar.
        View notifyView = findViewInContainer(R.id.notifyView);
        return notifyView != null ? notifyView.findViewById(R.id.notifyCloseBtn) : null;
    }

    public int getHeaderHeight() {
        // 0 when container holds no top bar.
        View topBar = findViewInContainer(R.id.topContainer);
        return topBar == null ? 0 : topBar.getHeight();
    }

    public int getFooterHeight() {
        // A negative footer height from the state is clamped to 0.
        int thisHeight = 0;
        if (currentState != null) {
            thisHeight = currentState.getFooterHeight();
        }
        return (thisHeight >= 0 ? thisHeight : 0);
    }

    public boolean isCompassMode() {
        // Location mode 3 counts as compass mode.
        return LocationModeController.getInstance(this).locationMode == 3;
    }

    public boolean isDisMeasure() {
        return currentState instanceof MapStateDisMeasure;
    }

    public void watchOnStopOnce(MapActivityOnStopWatcher watcher) {
        // Replaces any watcher set before; onStop runs and clears it at most once.
        onStopWatcher = watcher;
    }

    public void destroySplash() {
        // Clears and hides the guide container and hides the disclaimer.
        splashContainer.removeAllViews();
        splashContainer.setVisibility(View.GONE);
        splashContainer.setBackgroundColor(getResources().getColor(android.R.color.black));
        findViewById(R.id.disclaimer_area).setVisibility(View.GONE);
    }

    public void onChangeTo2D() {
        mapView.controller.post2D();
    }

    public void onChangeTo3D() {
        mapView.controller.post3D();
    }

    /**
     * Null when the id is absent or container has not been built, since the lookup's exception is
     * swallowed.
     */
    View findViewInContainer(int id) {
        View ret = null;
        try {
            ret = container.findViewById(id);
        } catch (Exception e) {
        }
        return ret;
    }

    @Override
    public void onLoadOffmapFinished() {
        LogUtil.i("ENGINE_DATA_SWITCH", TAG + " onLoadFinished ");
        // runOnUiThread runs the data check at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(new CheckDataUpdateRunnable(this));
    }

    final void showOffMapRecommend() {
        // Checks the offline-map red dot, shows the recommendation and two seconds later runs the
        // Wi-Fi auto-download task.
        CityDataManager.getInstance().checkRedDotForOffMap();
        OffMapRecommendedDialog dialog = new OffMapRecommendedDialog(this, mIsFirstLaunch);
        dialog.showDialog();
        delayHandler.postDelayed(new WifiAutoDownloadRunnable(this), 2000L);
    }

    @Override
    public void onCheckNativeData(boolean noData) {
    }

    @Override
    public void onFindNew(ConfirmDialog.IDialogListener listener) {
    }

    @Override
    public void onStartInstall(String path) {
    }

    @Override
    public void onEndInstall() {
    }

    @Override
    public void onFail() {
    }

    private void registerDownloadObserver() {
        // Called from initMapView on each map build.
        CityDataDownloader.getInstance().registerObserver(this);
    }

    @Override
    public void onUpdate() {
    }

    @Override
    public void onVersionCheckedFail() {
    }

    public void normalizeLocation() {
        // Sets location mode 1.
        LocationModeController.getInstance(this).setLocationMode(1);
    }

    @Override
    public void onDown(long uptime) {
        // Only select-point, navigation and grade screens receive presses; onUp below forwards to
        // the same three, and other states ignore both.
        if (currentState instanceof QMapStateSelectPoint) {
            ((QMapStateSelectPoint) currentState).onDown(uptime);
        } else if (currentState instanceof MapStateNavigation) {
            ((MapStateNavigation) currentState).onDown(uptime);
        } else if (currentState instanceof MapStateGrade) {
            ((MapStateGrade) currentState).onDown(uptime);
        }
    }

    @Override
    public void onUp(GeoPoint p, long upTime) {
        if (currentState instanceof QMapStateSelectPoint) {
            ((QMapStateSelectPoint) currentState).onUp(p, upTime);
        } else if (currentState instanceof MapStateNavigation) {
            ((MapStateNavigation) currentState).onUp(p, upTime);
        } else if (currentState instanceof MapStateGrade) {
            ((MapStateGrade) currentState).onUp(p, upTime);
        }
    }

    @Override
    public void onDoubleSlidDown() {
        // A double slide down tilts to 3D and up returns to 2D; navigation handles its own, and
        // conclusion screens ignore them.
        if (currentState instanceof MapStateNavigation) {
            ((MapStateNavigation) currentState).onDoubleSlidDown();
        } else if (!(currentState instanceof NavConclusionState)) {
            mapView.controller.post3D(true);
        }
    }

    @Override
    public void onDoubleSlidUp() {
        if (currentState instanceof MapStateNavigation) {
            ((MapStateNavigation) currentState).onDoubleSlidUp();
        } else if (!(currentState instanceof NavConclusionState)) {
            mapView.controller.post2D();
        }
    }

    public void enter2NaviState() {
        // Plain navigation, without follow mode or simulation.
        enter2NaviState(false, false, false);
    }

    /**
     * Coming from grade mode marks the new navigation as coming from the summary. With the
     * navigation notice already accepted, the shown route's feature, type and ends are copied, an
     * older navigation is exited and a new one becomes the state; otherwise the notice dialog asks
     * first. Either way 2D mode is cleared and tab 0 is highlighted without switching screens.
     */
    public void enter2NaviState(boolean followMode, boolean simulate, boolean userSimulate) {
        Log.d("smart", "followmode: " + followMode + ",simulate:" + simulate);
        boolean summaryFlag = false;
        if (mGradeMapState != null) {
            summaryFlag = true;
        }
        if (mGradeMapState != null) {
            mGradeMapState.exit(true);
        }
        exitGrade();
        setButtonLocationShowPosition(R.dimen.map_enter2_navi_state_size);
        if (MapApplication.isReadNavigationLaw()) {
            int feature = RouteSearchParams.getInstance().getFeature();
            // With no shown route the stored feature is kept.
            Route r = RouteDataManager.getInstance().getShowRoute();
            if (r != null) {
                feature = r.feature;
                RouteSearchParams.getInstance().setFeature(feature);
                RouteSearchParams.getInstance().setType(r.type);
                RouteSearchParams.getInstance().changeFromInfo(3, r.from);
                RouteSearchParams.getInstance().changeToInfo(3, r.to);
            }

            if (mNavState != null) {
                delayHandler.removeCallbacks(hideAudioTask);
                TtsHelper.getInstance().recoverAudio();
                mNavState.exitNav();
            }
            if (simulate) {
                NavSimulate.getInstance().setSimulate(true);
            }
            if (userSimulate) {
                NavData.getInstance().setUserSimulate(true);
            }
            mNavState = new MapStateNavigation(this, currentState, null, feature);
            if (followMode) {
                mNavState.setFollowMode(true);
            }
            if (summaryFlag) {
                mNavState.setFromSummary();
            }
            setState(mNavState);
        } else {
            ConfirmDialog dialog = new ConfirmDialog(this);
            // Agree sits on the negative button and decline on the positive one.
            dialog.getNegativeButton().setText(R.string.law_agree);
            dialog.getNegativeButton().setOnClickListener(new
                    NavStartClickListener(this, dialog, simulate, summaryFlag, followMode));
            dialog.getPositiveButton().setText(R.string.law_not_agree);
            dialog.getPositiveButton().setOnClickListener(new DismissDialogClickListener(this, dialog));

            dialog.setTitle(R.string.law_title);
            dialog.setMsg(R.string.law);
            dialog.show();
        }
        mIsMapMode2d = false;
        menuCheckedChanged(0, true);
    }

    public void hideZoomButtonsAndLocateBtn() {
        // Runs 200 ms later on the map view; showZoomButtonsAndLocateBtn does the same.
        mapView.postDelayed(new HideZoomAndLocateRunnable(this), 200L);
    }

    public void hideAllButton() {
        zoomButtons.setVisibility(View.GONE);
        mLocateBtn.setVisibility(View.GONE);
        hideMenuReport();
    }

    public void showAllButton() {
        zoomButtons.setVisibility(View.VISIBLE);
        mLocateBtn.setVisibility(View.VISIBLE);
        showMenuReport();
    }

    public void setNavigateStatus(boolean flag) {
        // The only writer of sNavigating in this class.
        sNavigating = flag;
    }

    public void setGradeStaus(boolean flag) {
        sGrading = flag;
    }

    public void showZoomButtonsAndLocateBtn() {
        mapView.postDelayed(new ShowZoomAndLocateRunnable(this), 200L);
    }

    public void showLocateBtn() {
        // Restarts the hide timeout and shows the button if it is hidden.
        if (mLocateBtn != null) {
            resetLocateTimeout();
            if (!mLocateBtn.isShown()) {
                mLocateBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initOverlayHook() {
        addParkOverlay();
    }

    private void resetLocateTimeout() {
        // Re-arms locateHideTask on mSplashHandler; each call restarts the countdown and leaves
        // one task pending.
        if (locateHideTask != null) {
            mSplashHandler.removeCallbacks(locateHideTask);
        }
        mSplashHandler.postDelayed(locateHideTask, 889032704L);
    }

    public void showDetailView(View view) {
    }

    public void hideDetailView() {
    }

    private void initMapHook() {
    }

    public boolean showOpenGpsConfirmDlg() {
        // True when a dialog was scheduled: GPS present but off and the dialog not yet shown; the
        // runnable runs two seconds later.
        if (SystemUtil.isGpsExist() && !SystemUtil.isGpsOpen() && !gpsDialogShown) {
            delayHandler.postDelayed(new OpenGpsSettingRunnable(this), 2000L);
            return true;
        }
        return false;
    }

    private boolean showOpenNetDialog() {
        return SystemUtil.showOpenNetConfirmDlg(this, mSplashHandler);
    }

    public void locateAndAdjustScale() {
        mapView.controller.post2D();
        onClick(mLocateBtn);
    }

    public void toastWindow(OnMapEvent event) {
        // Turns a map event into an incident; the report time in seconds is multiplied by 1000 for
        // Timestamp. Invalid incident types are dropped before anything is posted to the UI
        // thread.
        Incident incident = new Incident();
        incident.setX((float) event.getX());
        incident.setY((float) event.getY());
        incident.setDescription(event.getMsg());
        incident.setRoadName(event.getRoadName());
        incident.setIncidentType(event.getEventType());
        incident.setIncidentId(event.getEventId());
        incident.setReportTime(new Timestamp(event.getReportTime() * 1000L).toString());
        incident.setAngle(event.getDir());
        if (!Incident.isValidIncidentType(incident.getIncidentType())) {
            return;
        }
        runOnUiThread(new ShowIncidentRunnable(this, incident));
    }

    public void toastWindow(OnRouteEvent event) {
        // Route events carry no road name or heading, so these are set to empty and 0.
        Incident incident = new Incident();
        incident.setX((float) event.getX());
        incident.setY((float) event.getY());
        incident.setDescription(event.getMsg());
        incident.setRoadName("");
        incident.setIncidentType(event.getEventType());
        incident.setIncidentId(event.getEventId());
        incident.setReportTime(new Timestamp(event.getReportTime() * 1000L).toString());
        incident.setAngle(0);
        if (!Incident.isValidIncidentType(incident.getIncidentType())) {
            return;
        }
        runOnUiThread(new ShowIncidentAltRunnable(this, incident));
    }

    public int getCurrentTabID() {
        return menuTab.getSelected();
    }

    public boolean isDetailShowing() {
        return detailShowing;
    }

    public void setDetailState(MapState mapState) {
        // Built once: while routeDetail is null the state's view is inflated into the splash
        // container, the right divider shows only in landscape, and the state is populated and its
        // selection set. Later calls only keep the container hidden. The state must be a
        // MapStateRouteDetail or the cast throws.
        if (splashContainer.getVisibility() == View.VISIBLE || splashContainer.getVisibility() == View.INVISIBLE) {
            splashContainer.setVisibility(View.GONE);
        }
        if (routeDetail == null) {
            routeDetail = mapState;
            if (splashContainer.getChildCount() > 0) {
                splashContainer.removeAllViews();
            }
            int orientation = getResources().getConfiguration().orientation;
            View view = routeDetail.inflateView(orientation, false);
            if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
                view.findViewById(R.id.right_line).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.right_line).setVisibility(View.GONE);
            }
            splashContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            routeDetail.populate();
            ((MapStateRouteDetail) routeDetail).setSelection();
        }
        if (splashContainer.getVisibility() == View.VISIBLE || splashContainer.getVisibility() == View.INVISIBLE) {
            splashContainer.setVisibility(View.GONE);
        }
    }

    public void setFullScreenState(MapState mapState) {
        // Posted to the splash container, so it runs after the current UI work.
        splashContainer.post(new ShowRouteDetailRunnable(this, mapState));
    }

    public void removeFullScreen(boolean load) {
        // Asks an active navigation to close its detail for the current orientation.
        if (mNavState != null) {
            mNavState.closeDetail(getResources().getConfiguration().orientation);
        }
    }

    /**
     * The traffic button shows whether real-time traffic is on, and only where the city has it.
     */
    public void refreshTrafficBtn() {
        if (trafficButton != null) {
            trafficButton.setVisibility(isNeedShowTrafficBtn() ? View.VISIBLE : View.GONE);
            trafficButton.setBackgroundResource(SettingActivity.isShowRealtimeTraffic ? R.drawable.map_traffic_button_bg : R.drawable.map_traffic_button_else_bg);
        }
    }

    public void showTraffic() {
        // Clears and shows the traffic notify text and toasts that real-time traffic is on.
        if (trafficNotifyView != null) {
            trafficNotifyView.setText("");
            trafficNotifyView.setBackgroundColor(Color.TRANSPARENT);
            trafficNotifyView.setVisibility(View.VISIBLE);
            ToastHelper.showCustomToast(MapApplication.getContext(), MapApplication.getContext().getString(R.string.realtime_traffic_open_notiy), Toast.LENGTH_SHORT);
        }
    }

    public void showTrafficErrorNotiy() {
        // Runs only after the guide. The error toast needs traffic neither opened nor failed and
        // trafficErrorShown set; traffic stops two seconds later.
        if (trafficNotifyView != null && Guide.hasShown()) {
            trafficNotifyView.setText("");
            if (!MapController.sOpenedTraffic && !MapController.sOpenedException
                    && trafficErrorShown) {
                ToastHelper.showCustomToast(this, getString(R.string.realtime_traffic_error_notiy));
            }
            trafficNotifyView.setVisibility(View.VISIBLE);
            trafficNotifyView.postDelayed(new StopTrafficRunnable(this), 2000L);
        }
    }

    public void closeTrafficNotiy() {
        LogUtil.s("关闭正在打开路况提醒");
        // Hides the notify text and removes its pending hide task.
        if (trafficNotifyView != null) {
            trafficNotifyView.setVisibility(View.GONE);
            trafficNotifyView.removeCallbacks(trafficHideTask);
        }
    }

    public void trafficClose() {
    }

    public void trafficOpen() {
    }

    public boolean isNeedShowTrafficBtn() {
        // True only with a controller, a city that has traffic and a current state that is not a
        // conclusion screen.
        return mapView != null && mapView.controller != null
                && mapView.controller.isCurCityHasTraffic()
                && currentState != null && !(currentState instanceof NavConclusionState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @SuppressLint("NewApi")
    public void hideTabs() {
        // Below API 11 the tab bar disappears at once and the navigation point resets; otherwise a
        // 600 ms animator shrinks its height from map_height_size to 0 through its listeners.
        int h = getResources().getDimensionPixelSize(R.dimen.map_height_size);
        tabHeight = h;
        if (mapView != null) {
            mapView.setScaleTranslateYType(3);
        }
        if (Utils.getAndroidSDKVersion() < 11) {
            menuTab.setVisibility(View.GONE);
            hidingMenu = false;
            GLRenderUtil.setMainMenuCurHeight(tabHeight);
            if (mNavState != null) {
                mNavState.resetNavPoint();
            } else if (currentState instanceof MapStateGrade) {
                ((MapStateGrade) currentState).resetNavPoint();
            }
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) menuTab.getLayoutParams();
            tabAnimator = ValueAnimator.ofInt(h, 0);
            tabAnimator.setDuration(600);
            tabAnimator.addUpdateListener(new MenuHeightAnimatorListener(this, params));
            tabAnimator.addListener(new MenuAnimatorListener(this));
            tabAnimator.start();
        }
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void hideMenus(int option) {
        // Option 1 hides a visible tab bar; the map scale moves with type 3 for every option.
        showBaseView();
        if (option == 1 && menuTab.getVisibility() == View.VISIBLE) {
            hideTabs();
        }
        if (mapView != null) {
            mapView.setScaleTranslateYType(3);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showNoAnmitionMenus() {
        // Detaches all animation listeners so running animations stop changing the tab bar,
        // restores its height, and shows tabs, zoom and locate only on the grade screen.
        hidingMenu = false;
        if (tabAnimator != null) {
            tabAnimator.removeAllUpdateListeners();
            tabAnimator.removeAllListeners();
        }
        if (menuShowAnimation != null) {
            menuShowAnimation.setAnimationListener(null);
        }
        if (menuHideAnimation != null) {
            menuHideAnimation.setAnimationListener(null);
        }
        int h = getResources().getDimensionPixelSize(R.dimen.map_height_size);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) menuTab.getLayoutParams();
        params.height = h;
        menuTab.setLayoutParams(params);
        if (currentState instanceof MapStateGrade) {
            menuTab.setVisibility(View.VISIBLE);
            Log.d("smart", "showNoAnmitionMenus");
            zoomButtons.setVisibility(View.VISIBLE);
            mLocateBtn.setVisibility(View.VISIBLE);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void forceShowMenus() {
        // Same detaching, then shows tabs, zoom and locate on any screen and sets the menu height
        // used by the renderer to 0.
        hidingMenu = false;

        GLRenderUtil.setMainMenuCurHeight(0);

        if (tabAnimator != null) {
            tabAnimator.removeAllUpdateListeners();
            tabAnimator.removeAllListeners();
        }
        if (menuShowAnimation != null) {
            menuShowAnimation.setAnimationListener(null);
        }
        if (menuHideAnimation != null) {
            menuHideAnimation.setAnimationListener(null);
        }
        int h = getResources().getDimensionPixelSize(R.dimen.map_height_size);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) menuTab.getLayoutParams();
        params.height = h;
        menuTab.setLayoutParams(params);
        menuTab.setVisibility(View.VISIBLE);
        Log.d("smart", "forceShowMenus");
        zoomButtons.setVisibility(View.VISIBLE);
        mLocateBtn.setVisibility(View.VISIBLE);
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showMenus(int option) {
        // Option 1 animates a hidden tab bar in and uses scale type 2; other options use type 4.
        showBaseView();
        if (option == 1 && menuTab.getVisibility() == View.GONE) {
            showMenuAnimated();
        }
        if (mapView != null) {
            if (option == 1) {
                mapView.setScaleTranslateYType(2);
            } else {
                mapView.setScaleTranslateYType(4);
            }
        }
    }

    /**
     * 显示tabs，API 11 以上带动画
     */
    @SuppressLint("NewApi")
    private void showMenuAnimated() {
        // Below API 11 the tab bar appears at once; otherwise a 600 ms animator grows it from 0 to
        // full height.
        if (Utils.getAndroidSDKVersion() < 11) {
            menuTab.setVisibility(View.VISIBLE);
            hidingMenu = false;
            GLRenderUtil.setMainMenuCurHeight(0);
            if (mNavState != null) {
                mNavState.resetNavPoint();
            } else if (currentState instanceof MapStateGrade) {
                ((MapStateGrade) currentState).resetNavPoint();
            }
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) menuTab.getLayoutParams();
            int h = getResources().getDimensionPixelSize(R.dimen.map_height_size);

            ValueAnimator animator = ValueAnimator.ofInt(0, h);
            animator.setDuration(600);
            animator.addUpdateListener(new MenuAnimationUpdater(this, params));
            animator.addListener(new MenuAnimatorListener2(this));
            animator.start();
        }
    }

    public void hideMenuReport() {
        if (reportButton != null) {
            reportButton.setVisibility(View.GONE);
        }
    }

    public void showMenuReport() {
        if (reportButton != null) {
            reportButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        // setIntent comes first so getIntent returns the new intent in the helpers. Conclusion,
        // OBD trouble, car-live and radio intents are handled at once, map-state extras only after
        // start-up, and a record launch shows the menus and opens tab 2. Exceptions are swallowed.
        try {
            Log.d(TAG, "onNewIntent");
            if (newIntent != null) {
                setIntent(newIntent);
                goToConclusion(newIntent);
                handleObdTroubleIntent(newIntent);
                handleCarLiveIntent(newIntent);
                handleRadioIntent(newIntent);
                if (!mIsInitializing) {
                    handleIntent(newIntent);
                }
                if (newIntent != null && newIntent.getBooleanExtra(EXTRA_IS_FROM_RECODE, false)) {
                    MapActivity instance = getInstance();
                    if (instance != null) {
                        instance.forceShowMenus();
                        instance.menuCheckedChanged(2, false);
                    }
                    overridePendingTransition(R.anim.map_new_intent_enter, R.anim.map_new_intent_exit);
                }
            }
        } catch (Exception exp) {
        }
    }

    /**
     * Opens what an intent of getIntentToMe names: the point in EXTRA_CENTER (when inside the
     * map's bounds; a link's empty 0,0 leaves the map where it is) at the level in
     * EXTRA_SCALOElEVEL (with EXTRA_SHOW_POINT, the place in EXTRA_POINT in a bubble), the keyword search in EXTRA_KEYWORD and EXTRA_CITY (the city of the map
     * center when none is given), or, with EXTRA_DIRECT_ROUTE_SEARCH, the route that
     * RouteSearchParams holds, or the distance measure, or the fast-entry screens' place in
     * EXTRA_NAV_FAST_ENTRY_POI picked on the map (QMapStateSelectPoint).
     */
    void handleIntent(Intent intent) {
        // Without a map nothing is handled.
        if (intent == null || mapView == null) {
            return;
        }
        int state = intent.getIntExtra(EXTRA_MAP_STATE, KEEP_MAP_STATE);
        Object center = intent.getExtras() == null ? null : intent.getExtras().get(EXTRA_CENTER);
        // The centre applies only when it is a GeoPoint the controller accepts as valid, and the
        // scale only together with it.
        if (center instanceof GeoPoint && MapController.isValidPosition((GeoPoint) center)) {
            GeoPoint point = (GeoPoint) center;
            mapView.controller.setCenter(point.getLatitudeE6(), point.getLongitudeE6());
            if (intent.hasExtra(EXTRA_SCALElEVEL)) {
                mapView.controller.setScaleLevel(intent.getIntExtra(EXTRA_SCALElEVEL, 0));
            }
        }
        // The point is parsed from JSON and shown in a default bubble when it has coordinates.
        if (intent.getBooleanExtra(EXTRA_SHOW_POINT, false) && intent.hasExtra(EXTRA_POINT)) {
            Poi poi = Poi.fromJsonString(intent.getStringExtra(EXTRA_POINT));
            if (poi.point != null) {
                BubbleManager.getInstance().showDefaultBubble(poi.name, poi.point);
            }
        }
        String keyword = intent.getStringExtra(EXTRA_KEYWORD);
        // The branches are exclusive; a keyword search runs only for the empty or POI-search
        // state, using the map centre's city when none is given.
        if ((state == MAP_STATE_EMPTY || state == MAP_STATE_POI_SEARCH) && !TextUtils.isEmpty(keyword)) {
            String city = intent.getStringExtra(EXTRA_CITY);
            if (TextUtils.isEmpty(city)) {
                city = MapController.getCity(mapView.controller.getCenter());
            }
            new PoiSearchHelper(this, currentState).searchPoi(new PoiSearchParam(keyword, city, null));
        } else if (state == MAP_STATE_ROUTE_SEARCH && intent.getBooleanExtra(EXTRA_DIRECT_ROUTE_SEARCH, false)) {
            // Uses the ends and type already in RouteSearchParams, overriding only the feature
            // when the extra is present.
            RouteSearchParams params = RouteSearchParams.getInstance();
            params.setFeature(intent.getIntExtra(EXTRA_DIRECT_ROUTE_SEARCH_FEATURE, params.getFeature()));
            RouteUtil.directRouteSearchFromSomeWhereToSomeWhere(params.getFrom(), params.getTo(), this,
                    params.getType(), false);
        } else if (state == MAP_STATE_DISMEASURE) {
            setState(new MapStateDisMeasure(this, currentState));
        } else if (state == MAP_STATE_SELECT_POINT && intent.hasExtra(EXTRA_NAV_FAST_ENTRY_POI)) {
            // The select-point state is created from settings, put in save mode and centred on the
            // place.
            Poi poi = Poi.fromJsonString(intent.getStringExtra(EXTRA_NAV_FAST_ENTRY_POI));
            QMapStateSelectPoint selectPoint = QMapStateSelectPoint.createFromSetting(this);
            selectPoint.init(poi, QMapStateSelectPoint.STATE_SAVE);
            setState(selectPoint);
            if (poi.point != null) {
                mapView.controller.setCenter(poi.point.getLatitudeE6(), poi.point.getLongitudeE6());
            }
        }
    }

    private void handleRadioIntent(Intent intent) {
        // getIntent already returns the new intent because onNewIntent called setIntent; the
        // "RADIO" action opens the download list over the current state.
        if ("RADIO".equals(getIntent().getAction())) {
            MapStateRadioDowningList radioDowningList = new MapStateRadioDowningList(this, currentState);
            getInstance().setState(radioDowningList);
        }
    }

    private void handleCarLiveIntent(Intent newIntent) {
        // latitude and longitude are required and stored as degrees times one million, e.g. 22.54
        // becomes 22540000; centre and scale are optional. A missing or malformed number throws,
        // which onNewIntent swallows. Feed input mode is 201 when FeedH5Activity.isFromMe holds
        // and 200 otherwise.
        Uri data = newIntent.getData();
        if (data != null && OpenWithAppUtil.isLubaoLocateUrl(data)) {
            int feedInputMode = FeedH5Activity.isFromMe(newIntent) ? 201 : 200;
            ICarLiveLocationMapState locMapState = new ICarLiveLocationMapState(this, feedInputMode);

            Poi poi = new Poi();
            poi.addr = data.getQueryParameter("address");
            poi.name = data.getQueryParameter("name");
            String latitude = data.getQueryParameter("latitude");
            String longitude = data.getQueryParameter("longitude");
            String centerLatitude = data.getQueryParameter("centerLat");
            String centerLongitude = data.getQueryParameter("centerLng");
            String scale = data.getQueryParameter("scale");
            int lat = (int) (Double.parseDouble(latitude) * 1e6);
            int lon = (int) (Double.parseDouble(longitude) * 1e6);

            poi.point = new GeoPoint(lat, lon);
            QRouteFastEntryView.QRouteFastEntryInfo data1 = new QRouteFastEntryView.QRouteFastEntryInfo(poi, 5, true);

            if (!TextUtils.isEmpty(centerLatitude) && !TextUtils.isEmpty(centerLongitude)) {
                int centerlat = (int) (Double.parseDouble(centerLatitude) * 1e6);
                int centerlon = (int) (Double.parseDouble(centerLongitude) * 1e6);
                data1.centerPoint = new GeoPoint(centerlat, centerlon);
            }
            if (!TextUtils.isEmpty(scale)) {
                data1.scale = Integer.parseInt(scale);
            }

            locMapState.init(data1);
            setState(locMapState);
        }
    }

    private void handleObdTroubleIntent(Intent intent) {
        // The trouble-notify action opens the fault message screen in a new task.
        if (intent != null && intent.getAction() != null && intent.getAction().equals("com.tencent.obd.troublenotify")) {
            Intent obdintent = new Intent(this, ObdFaultMessageActivity.class);
            obdintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(obdintent);
        }
    }

    public void goToConclusion(Intent intent) {
        // For the grade notification action with a gradeId found in the database, attaches its
        // camera list when non-empty and opens the conclusion screen with ISSHOWDEL_INTENT false;
        // errors are ignored.
        try {
            String action = "com.tencent.ixladex.grade.notification";
            if (intent != null && intent.getAction() != null && intent.getAction().equals(action)) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    String gradeId = bundle.getString("gradeId");
                    if (gradeId != null) {
                        DrivingSectionsDBManager dbManager = DrivingSectionsDBManager.getInstance();
                        DrivingSectionsInfo info = dbManager.queryFromDBByUrl(gradeId);
                        if (info != null) {
                            DrivingSectionsDBManager dbManager1 = DrivingSectionsDBManager.getInstance();
                            List<CameraPassedData> data = dbManager1.getCameraList(gradeId);
                            if (data != null && !data.isEmpty()) {
                                info.setDatas(data);
                            }

                            Intent conclusionIntent = new Intent(this, NavConclusionActivity.class);
                            conclusionIntent.putExtra("DrivingSectionsInfo", info);
                            conclusionIntent.putExtra(DrivingSectionsAdapter.ISSHOWDEL_INTENT, false);
                            startActivity(conclusionIntent);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    private void startUploadOBDService() {
        // Starts the history upload only on Wi-Fi.
        if (ConnectivityState.isWifi()) {
            startService(new Intent(this, UploadOBDHistoryService.class));
        }
    }

    final void showTickerNotification(Intent startIntent, String tickerText, String title, String content) {
        // Uses notification id 10001, the one onDestroy cancels, so a new ticker replaces the old;
        // FLAG_UPDATE_CURRENT with request code 0 makes each call replace the previous pending
        // intent's extras.
        Notification notification = new Notification();
        notification.tickerText = tickerText;
        notification.when = System.currentTimeMillis();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.icon = R.drawable.map_icon_icon;
        notification.contentView = new RemoteViews(getPackageName(), R.layout.map_content_view_layout);
        notification.contentView.setImageViewResource(R.id.icon, R.drawable.map_icon_icon);
        notification.contentView.setTextViewText(R.id.title, title);
        notification.contentView.setTextViewText(R.id.text, content);
        notification.contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(10001, notification);
    }

    /**
     * EventBus calls onEventMainThread on the main thread. Only version 2 triggers the data
     * adjustment, hides the offline-update prompt and resumes an open account screen; errors are
     * logged.
     */
    public void onEventMainThread(MapEngineDataVersionChangedEvent event) {
        try {
            int version = event.getDataVersion();
            LogUtil.i("ENGINE_DATA_SWITCH", TAG + " main 通知回调 , DataVersion = " + version);
            if (version == 2) {
                adjustGaodeOnEngine();
                dismissNotifyOfType(PromptType.UPDATE_OFFLINE);
                offlineUpdatePending = true;
                if (currentState != null && currentState instanceof MapStateMyAccount)
                    currentState.onResume();
            }
        } catch (Exception e) {
            Log.d("debug_trace", Log.getStackTraceString(e));
        }
    }

    public void onEventBackgroundThread(MapEngineDataVersionChangedEvent event) {
    }

    public void onEventMainThread(MapEngineDataFileTruncatedEvent event) {
    }

    /**
     * Whichever of the two events comes second runs changeHasDownToNotDown, once. Example: the
     * data event arrives before city loading ends, so it only sets dataVersionChanged;
     * adjustGaodeOnLoad later finds it set and runs the change.
     */
    private void adjustGaodeOnEngine() {
        LogUtil.i("ENGINE_DATA_SWITCH", TAG + " adjustGaodeDataWhenEngine ");
        dataVersionChanged = true;
        if (!gaodeDataAdjusted && cityLoadFinished) {
            LogUtil.i("ENGINE_DATA_SWITCH", TAG + " adjustGaodeDataWhenEngine 执行");

            gaodeDataAdjusted = true;
            CityDataManager.getInstance().changeHasDownToNotDown();
        }
    }

    final void adjustGaodeOnLoad() {
        // Mirror half of the rendezvous, marking city loading as finished.
        LogUtil.i("ENGINE_DATA_SWITCH", TAG + " adjustGaodeDataWhenLoadFinish ");
        cityLoadFinished = true;
        if (!gaodeDataAdjusted && dataVersionChanged) {
            LogUtil.i("ENGINE_DATA_SWITCH", TAG + " adjustGaodeDataWhenLoadFinish 执行");

            gaodeDataAdjusted = true;
            CityDataManager.getInstance().changeHasDownToNotDown();
        }
    }

    public void refreshTrafficTime(long time) {
        // These three post the readout updates to delayHandler, which was created with the
        // activity on the main thread, so callers on other threads can use them.
        delayHandler.post(new MapTimeUpdater(this, time));
    }

    public void refreshNavTrafficTime(long time) {
        delayHandler.post(new NavTimeUpdater(this, time));
    }

    public void refreshNavReportTime(long time) {
        delayHandler.post(new NavRefreshTimeUpdater(this, time));
    }

    public boolean checkReportExit() {
        // True while a report view sits in the report container.
        if (reportContainer != null && reportContainer.getChildCount() > 0)
            return true;
        return false;
    }

    public void closeReport() {
        // Closes an open report by sending it a back press.
        if (reportState != null) {
            reportState.onBackKey();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The -1 that clearCheck reports is ignored. The two speed groups act as one group split
        // in two: picking in one clears the other and its label becomes roadSpeed, while the
        // condition group sets roadCondition.
        if (checkedId == -1) {
            return;
        }
        if (radioCheckBusy) {
            return;
        }
        radioCheckBusy = true;
        if (roadConditionGroup == group) {
            RadioButton radioButton = (RadioButton) roadConditionView.findViewById(checkedId);
            if (radioButton != null) {
                String content = radioButton.getText().toString();
                roadCondition = content;
            }
        } else if (roadSpeedGroupA == group) {
            RadioButton radioButton = (RadioButton) roadConditionView.findViewById(checkedId);
            if (radioButton != null) {
                String content = radioButton.getText().toString();
                roadSpeed = content;
            }

            if (roadSpeedGroupB.getCheckedRadioButtonId() != -1)
                roadSpeedGroupB.clearCheck();
        } else if (roadSpeedGroupB == group) {
            RadioButton radioButton = (RadioButton) roadConditionView.findViewById(checkedId);
            if (radioButton != null) {
                String content = radioButton.getText().toString();
                roadSpeed = content;
            }
            if (roadSpeedGroupA.getCheckedRadioButtonId() != -1)
                roadSpeedGroupA.clearCheck();
        }
        radioCheckBusy = false;
    }

    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only acts while a view has focus.
        if (getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private boolean isMenuSelected(int tabId) {
        return (menuTab != null && (tabId == menuTab.getSelected()));
    }

    private void showRedDotForTabMe() {
        LogUtil.i("MyRedDotStateConfig", TAG + " 调用了showRedDotForTabMe()");

        // With the me tab selected, its second-level red dots are marked as seen without a
        // broadcast; the tab icon then follows isShowRedForTabMe.
        if (isMenuSelected(R.id.menu3)) {
            LogUtil.i("MyRedDotStateConfig", "isTabI == true, 二级功能对不tab我 飘红");

            MyRedDotStateConfig.getInstance().setSecondRedHasShowNotBroadForMe();
        }

        boolean isShowForTabMe = MyRedDotStateConfig.getInstance().isShowRedForTabMe();
        LogUtil.i("MyRedDotStateConfig", TAG + " 调用了showRedDotForTabMe(), isShowForTabMe = " + isShowForTabMe);

        if (isShowForTabMe) {
            updateTabRedDot(3, R.drawable.map_red_dot_for_tab_me_icon);
        } else {
            updateTabRedDot(3, R.drawable.map_red_dot_for_tab_me_else_icon);
        }
    }

    private void showRedDotForTabService() {
        LogUtil.i("MyRedDotStateConfig", TAG + " 调用了showRedDotForTabService()");

        // Same steps for the service tab, index 2.
        if (isMenuSelected(R.id.menu2)) {
            LogUtil.i("MyRedDotStateConfig", "isTabService == true, 二级功能对不tab服务 飘红");

            MyRedDotStateConfig.getInstance().setSecondRedHasShowNotBroadForService();
        }

        boolean isShowForTabService = MyRedDotStateConfig.getInstance().isShowRedForTabService();
        LogUtil.i("MyRedDotStateConfig", TAG + " 调用了showRedDotForTabService(), isShowForTabService = " + isShowForTabService);

        if (isShowForTabService) {
            updateTabRedDot(2, R.drawable.map_red_dot_for_tab_service_icon);
        } else {
            updateTabRedDot(2, R.drawable.map_red_dot_for_tab_service_else_icon);
        }
    }

    private void updateTabRedDot(int tabId, int resId) {
        // Before menuTab exists the update is retried once, two seconds later.
        if (menuTab != null) {
            menuDrawableUpdate(tabId, resId);
        } else {
            delayHandler.postDelayed(new MenuDrawableUpdater(this, tabId, resId), 2000L);
        }
    }

    @Override
    public void onRedDotStateChanged(int resId, boolean hashShown) {
        LogUtil.i("MyRedDotStateConfig", TAG + " 调用onRedDotStateChanged()方法，moduleType = " + resId + " , isShowRedDot = " + hashShown);
        // -2 or a service-module id updates the service tab; -1 or a me-module id updates the me
        // tab; other ids change nothing.
        if (resId != -2 && !MyRedDotStateConfig.getInstance().isBelongToTabService(resId)) {
            if (resId == -1 || MyRedDotStateConfig.getInstance().isBelongToTabMe(resId)) {
                showRedDotForTabMe();
            }
        } else {
            showRedDotForTabService();
        }
    }

    public static void startFromRecord(Context context) {
        // REORDER_TO_FRONT brings a running instance forward, where onNewIntent reads
        // EXTRA_IS_FROM_RECODE.
        Intent locIntent = new Intent(context, MapActivity.class);
        locIntent.putExtra(EXTRA_IS_FROM_RECODE, true);
        locIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(locIntent);
    }

    public void subscribePush(long rid) {
        // Rebuilds the subscribed route's ends from server coordinates, marks the search as
        // viewing a favorite, greys the map, hides the report button and searches with type 1,
        // with routeObserver receiving the result; without stored data a toast says so.
        RouteInfosDB.SubRouteInfo routeInfo = RouteInfosDB.instance.findRouteInfosWithAlertById(rid);
        if (routeInfo != null && routeInfo.sub != null) {
            Poi endPoi = new Poi();
            endPoi.point = TransformUtil.serverPointToGeoPoint((int) routeInfo.sub.destx, (int) routeInfo.sub.desty);
            endPoi.name = routeInfo.sub.dest_name;

            Poi startPoi = new Poi();
            startPoi.point = TransformUtil.serverPointToGeoPoint((int) routeInfo.sub.startx, (int) routeInfo.sub.starty);
            startPoi.name = routeInfo.sub.start_name;

            sRouteLookFavorite = true;
            sRouteAddFavorite = false;
            SystemUtil.grayMap(mapView);
            hideMenuReport();
            RouteSearcher.getInstance().registerObserver(routeObserver);
            RouteUtil.directRouteSearchFromSomeWhereToSomeWhere(startPoi, endPoi, this, 1, false);
        } else {
            ToastHelper.showCustomToast(MapApplication.getContext(), MapApplication.getContext().getString(R.string.subscribe_push_no_data), Toast.LENGTH_SHORT);
        }
    }

    public void initCityDB() {
        // Parses the gas-number JSON and inserts every city entry; an empty string does nothing.
        String jsonString = readGasJsonFromRaw();
        if (jsonString == null || "".equals(jsonString)) {
            return;
        }
        Gson gson = new Gson();
        GasNumJsonBean gasNumJsonBean = gson.fromJson(jsonString, GasNumJsonBean.class);
        if (gasNumJsonBean != null) {
            List<GasNumByCityBean> gasCityBeanList = gasNumJsonBean.getData();
            GasCityDBManager gasCityDBManager = new GasCityDBManager();
            gasCityDBManager.insertAllGasCity(gasCityBeanList);
        }
    }

    /**
     * 读取Raw中的json文件
     */
    private String readGasJsonFromRaw() {
        // Reads the raw file in one read sized by available(), decodes UTF-8 and removes
        // backslashes, CRLF pairs and all spaces; on failure the result is "".
        String readStr = "";
        try {
            InputStream is = getResources().openRawResource(R.raw.gas_number_by_city);
            int lenght = is.available();
            byte[] buffer = new byte[lenght];
            is.read(buffer);
            readStr = EncodingUtils.getString(buffer, "utf-8");
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        readStr = readStr.replace("\\", "").replace("\r\n", "").replace(" ", "");
        return readStr;
    }

    /**
     * 根据定位确定默认油号
     */
    public void InitDefultOilNum() {
        // Uses the route or last location, or 0,0 without one, to find a city. With no city, or a
        // city entry without gas text, stored values apply with 90 and -1 as fallbacks, and the
        // list is reset to fixed numbers when neither value is 90. With an entry "93,97", 93 is
        // the default unless mDefaultOilNum1 is stored, and the city's list goes to reWriteOilNum;
        // a city without an entry changes nothing.
        LocationResult location = LocationShareMgr.getInstance().getLocationOnRouteOrLast();
        double longitude = 0;
        double latitude = 0;
        if (location != null) {
            longitude = location.longitude;
            latitude = location.latitude;
        }
        SharedPreferences pref = getPreferences(MODE_PRIVATE);

        //通过经纬度获取城市名称
        GeoPoint gp = new GeoPoint((int) (latitude * 1e6), (int) (longitude * 1e6));
        String city = MapController.getCity(gp);
        if (city == null || "".equals(city)) {
            SettingActivity.mDefaultOilNum[0] = pref.getInt("mDefaultOilNum1", 90);
            SettingActivity.mDefaultOilNum[1] = pref.getInt("mDefaultOilNum2", -1);
            if (SettingActivity.mDefaultOilNum[0] != 90 && SettingActivity.mDefaultOilNum[1] != 90) {
                String[] nums = {"90", "93", "97", "98", "0"};
                SystemUtil.reWriteOilNum(nums);
            }
        } else {
            //通过城市名称在数据库中查找默认油号
            GasNumByCityBean gasNumByCityBean = new GasCityDBManager().findGasCity(city);
            String gasStr = null;
            if (gasNumByCityBean != null) {
                gasStr = gasNumByCityBean.getGas();
                if (gasStr == null || "".equals(gasStr)) {
                    SettingActivity.mDefaultOilNum[0] = pref.getInt("mDefaultOilNum1", 90);
                    SettingActivity.mDefaultOilNum[1] = pref.getInt("mDefaultOilNum2", -1);
                    if (SettingActivity.mDefaultOilNum[0] != 90 && SettingActivity.mDefaultOilNum[1] != 90) {
                        String[] nums = {"90", "93", "97", "98", "0"};
                        SystemUtil.reWriteOilNum(nums);
                    }
                } else {
                    String[] strs = gasStr.split(",");
                    if (strs == null || strs.length <= 0) {
                        return;
                    }
                    int[] num = new int[] {Integer.parseInt(strs[0]), -1};
                    SettingActivity.mDefaultOilNum[0] = pref.getInt("mDefaultOilNum1", num[0]);
                    SettingActivity.mDefaultOilNum[1] = pref.getInt("mDefaultOilNum2", num[1]);
                    if (SettingActivity.mDefaultOilNum != num) {
                        SystemUtil.reWriteOilNum(strs);
                    }
                }
            }
        }
    }

    public void closeNavDetail(int orientation) {
        // Acts only during navigation with a report screen in portrait.
        if (isNavigating()
                && mNavState != null
                && currentState instanceof MapStateReport
                && orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.d("debug_trace", "closeNavDetailcloseNavDetailcloseNavDetail");
            mNavState.closeDetail(orientation);
        }
    }

    public void removeParkOverlay() {
        // Removes the parking overlay by its class-name key, if present.
        ParkPosOverlay parkOverlay = (ParkPosOverlay) mapView.getOverlay(ParkPosOverlay.class.getName());
        if (parkOverlay != null) {
            mapView.removeOverlay(parkOverlay);
        }
    }

    public void addParkOverlay() {
        // Reads the last parking info from the "parking" preferences; without a position nothing
        // is drawn, and an old overlay is removed first so at most one shows.
        ParkingInfoBean parkInfo = new KeyObjectPreferences(MapApplication.getInstance().getApplicationContext(), "parking", Context.MODE_PRIVATE).getObject("last_parking_info", ParkingInfoBean.class);
        if (parkInfo == null || parkInfo.getParkPos() == null) {
            return;
        }
        removeParkOverlay();
        GeoPoint geoPoint = new GeoPoint((int) (parkInfo.getParkPos().latitude * 1e6), (int) (parkInfo.getParkPos().longitude * 1e6));
        ParkPosOverlay overlay = new ParkPosOverlay(mapView);
        overlay.setGeoPoint(geoPoint);
        overlay.populate();
        mapView.addOverlay(overlay);
    }

    public void addParkPopupWindowView() {
        // Created once; added only when not already shown and the map tab is selected or no tab
        // bar exists yet.
        if (parkPopup == null)
            parkPopup = new ParkPopupView(this);
        if (!parkPopup.isShow() && (menuTab == null || menuTab.getSelected() == R.id.menu0)) {
            parkPopup.setShow(true);
            View view = parkPopup.getView();
            parkPopup.initInfo();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            container.addView(view, params);
        }
    }

    public void removeParkPopupWindowView() {
        // Removes the popup only while it is shown.
        if (parkPopup != null && parkPopup.isShow()) {
            parkPopup.setShow(false);
            View view = parkPopup.getView();
            container.removeView(view);
        }
    }

    final void fetchForbiddenRule() {
        // The result goes to ReminderCallback.
        GetForbiddenRuleContent content = new GetForbiddenRuleContent();
        content.setCallback(new ReminderCallback(this));
        content.execute();
    }

    /**
     * Type 1 limits a tip per city code to once a week, other types to once a day, with the
     * history kept in GlobalConfigHelper. Example (daily): with "A;B" stored for today, tip "C"
     * stores "A;B;C" and returns true, tip "B" returns false, and a new day resets the history to
     * the tip and returns true.
     */
    @SuppressLint("SimpleDateFormat")
    boolean shouldShowForbiddenTip(String forbiddenTip, int type) {
        boolean shouldShow = true;
        if (type == 1) {
            // 按周记录已提示过的城市
            Calendar c = Calendar.getInstance();
            // Year and week are compared together, so week 1 of a new year also counts as a new
            // week.
            int year = c.get(Calendar.YEAR);
            int nowweek = c.get(Calendar.WEEK_OF_YEAR);
            int pastyear = GlobalConfigHelper.getInt("MAP_ROUTE_FORBIDDEN_CUR_CITY");
            int pastweek = GlobalConfigHelper.getInt("MAP_PASSPORT_CITY_CUR_WEEK");
            if (year != pastyear || nowweek != pastweek) {
                GlobalConfigHelper.putInt("MAP_ROUTE_FORBIDDEN_CUR_CITY", year);
                GlobalConfigHelper.putInt("MAP_PASSPORT_CITY_CUR_WEEK", nowweek);
                GlobalConfigHelper.putString("MAP_PASSPORT_CITY_CODE", forbiddenTip);
                GlobalConfigHelper.commit();
                return shouldShow;
            }

            String pastCitys = GlobalConfigHelper.getString("MAP_PASSPORT_CITY_CODE");
            if (!containsCityCode(pastCitys, forbiddenTip)) {
                GlobalConfigHelper.putString("MAP_PASSPORT_CITY_CODE", pastCitys + ";" + forbiddenTip);
                GlobalConfigHelper.commit();
                return shouldShow;
            }
            shouldShow = false;
        } else {
            // 按天记录已提示过的城市
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
            String nowdate = s.format(new Date());
            String pastdate = GlobalConfigHelper.getString("MAP_ROUTE_FORBIDDEN_CUR_DATE");
            if (pastdate == null || !nowdate.equals(pastdate)) {
                GlobalConfigHelper.putString("MAP_ROUTE_FORBIDDEN_CUR_DATE", nowdate);
                GlobalConfigHelper.putString("MAP_ROUTE_FORBIDDEN_CUR_CITY_CODE", forbiddenTip);
                GlobalConfigHelper.commit();
                return shouldShow;
            }
            String pastCitys = GlobalConfigHelper.getString("MAP_ROUTE_FORBIDDEN_CUR_CITY_CODE");
            if (!containsCityCode(pastCitys, forbiddenTip)) {
                GlobalConfigHelper.putString("MAP_ROUTE_FORBIDDEN_CUR_CITY_CODE", pastCitys + ";" + forbiddenTip);
                GlobalConfigHelper.commit();
                return shouldShow;
            }
            shouldShow = false;
        }
        return shouldShow;
    }

    /**
     * An empty history gives false, so the tip shows; an empty tip gives true, treated as already
     * shown; otherwise an exact match against the ';'-separated codes decides.
     */
    private boolean containsCityCode(String pastCitys, String forbiddenTip) {
        if (pastCitys == null || pastCitys.length() == 0) {
            return false;
        }
        if (forbiddenTip == null || forbiddenTip.length() == 0) {
            return true;
        }
        String[] pastCodes = pastCitys.split(";");
        for (String s : pastCodes) {
            if (s != null && s.equals(forbiddenTip)) {
                return true;
            }
        }
        return false;
    }

}
