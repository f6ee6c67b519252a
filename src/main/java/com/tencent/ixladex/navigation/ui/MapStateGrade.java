/*
 * Runs the speed-camera drive mode as a map state: it follows the car on the map without a planned
 * route, records the drive and warns about cameras ahead. Location fixes enter through
 * onGetLocation and handleLocation, which draw the trace on the GL overlay and feed each point to
 * NavigationJNI for the trip summary and to ElecDogJni for camera detection. ElecDogJni answers
 * through the Callback methods, which mostly post Message objects to handler so the dog views are
 * updated on the handler's thread, while voice prompts go straight to the TTS helper. The expected
 * order is construction, inflateContentView (whose first call runs initNavigation once), populate,
 * pause/resume cycles, and finally exit, which tears everything down and turns the native summary
 * into a trip conclusion. Shared flags such as isPaused, userControlling, isLocating and
 * pendingState decide whether each new fix re-centres the map or only re-renders it.
 */
package com.tencent.ixladex.navigation.ui;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.iflytek.tts.TtsHelper;
import com.iflytek.tts.TtsService.Tts;
import com.tencent.locationshare.data.LocationShareMgr;
import com.tencent.map.navigation.data.CameraPassedData;
import com.tencent.map.navigation.data.ColorPoint;
import com.tencent.map.navigation.data.NaviSummary;
import com.tencent.map.navigation.data.NaviSummary.OverSpeed;
import com.tencent.map.navigation.data.NavigationJNI;
import com.tencent.map.navigation.data.SummaryResult;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.NavConclusionState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.RoadConditionEntity;
import com.tencent.ixladex.ServiceProtocol;
import com.tencent.ixladex.SettingActivity;
import com.tencent.ixladex.SnsActivityManager;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.NotificationOperator;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.elecdogjni.CarLocation;
import com.tencent.ixladex.elecdogjni.ElecDogJni;
import com.tencent.ixladex.elecdogjni.ElecEye;
import com.tencent.ixladex.gl.GLOverlay;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.navigation.data.GetDistanceInNoneNav;
import com.tencent.ixladex.navigation.data.NavRecord;
import com.tencent.ixladex.navigation.data.NoneNavData;
import com.tencent.ixladex.navigation.data.ReportDriverDistanceCommand;
import com.tencent.ixladex.navigation.simu.NavSimulate;
import com.tencent.ixladex.navigation.util.CameraStreetImageUtil;
import com.tencent.ixladex.poi.legacy.GLHoldMarkOverlay;
import com.tencent.ixladex.poi.legacy.GLLocationOverlay;
import com.tencent.ixladex.poi.state.MapStateMyPoiSearch;
import com.tencent.ixladex.poi.taf.SearchDataManager;
import com.tencent.ixladex.route.fastentry.QMapStateSelectPoint;
import com.tencent.ixladex.route.search.GetForbiddenRuleContent;
import com.tencent.ixladex.sns.activity.MapStateReport;
import com.tencent.ixladex.sns.activity.RoadCondtionReviewSettingsActivity;
import com.tencent.ixladex.sns.controller.DrivingSectionsMgr;
import com.tencent.ixladex.sns.db.DrivingSectionsDBManager;
import com.tencent.ixladex.sns.model.CancelReportCommand;
import com.tencent.ixladex.sns.model.Incident;
import com.tencent.ixladex.sns.model.IncidentOverlayDataManager;
import com.tencent.ixladex.sns.model.SetIncidentInvalidCommand;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.GpsSetting;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.sns.view.IncidentOverylay;
import com.tencent.ixladex.storage.QStorageManager;
import com.tencent.ixladex.traffic.event.EventDataManager;
import com.tencent.ixladex.traffic.ui.GLEventDotOverlay;
import com.tencent.ixladex.traffic.ui.GLEventOverlay;
import com.tencent.ixladex.util.DisplayUtil;
import com.tencent.ixladex.util.ScreenOrientCheck;
import com.tencent.ixladex.util.SystemUtil;
import com.tencent.ixladex.util.config.GlobalConfigHelper;
import com.tencent.obd.core.ConnectionStateBroadcast;
import com.tencent.obd.core.OBDManager;
import com.tencent.obd.core.device.EngineStateBroadcast;
import com.tencent.obd.view.fullscreen.ObdFullScreenActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import nornefen.OnMapEvent;
import nornefen.OnRouteEvent;

/**
 * 电子眼状态
 */
public class MapStateGrade extends MapState implements ElecDogJni.Callback {
    private final static String TAG = MapStateGrade.class.getSimpleName();
    /**
     * 当前地图的状态
     */
    private final int stateNone = 0;
    private final int stateSearch = 2;
    private final int stateCamera = 3;
    private final int stateSpeed = 4;
    private final int stateSpeedHigh = 5;
    private final int stateTraffic = 6;
    private final int stateRoute = 7;
    private final int stateEnd = 8;
    private final int levelNone = 0;
    private final int levelOne = 1;
    private final int levelTwo = 2;
    private final int levelThree = 3;
    /**
     * Speed a fix must exceed before the mode counts the car as moving; the code turns location
     * speeds into km/h by multiplying by 3.6, so 2.7 here is about 9.7 km/h.
     */
    private final double speedThreshold = 2.7;
    /**
     * Used only in exit: a trip shorter than this travelDistance animates the map back to the
     * current point, a longer one jumps there without animation.
     */
    private final int distanceThreshold = 1000;

    /**
     * Previous fix passed to animateToLocation; it becomes the anchor and heading of the next
     * animation and is also the position reported by onReportRoadCondition.
     */
    private LocationResult lastRouteLocation = null;

    /**
     * Camera whose panel is currently shown; updateViews, updateDogInfo, updateSurplusDistance and
     * releaseCameraBitmap read it, and hideCameraViews sets it back to null.
     */
    ElecEye currentElecEye;
    int cameraIndex = 0;
    /**
     * Speed of the last fix handled by handleLocation, -1 until the first one arrives;
     * onGetLocation reads it before it is updated, so there it is the previous fix's speed.
     */
    private double currentSpeed = -1;
    /**
     * Distance driven so far as reported by nativeGetNoneNavDistance after each fix; zero means
     * nothing is shown in the dog view.
     */
    private int travelDistance = 0;

    private NavigationJNI navigationJni = null;
    private ElecDogJni elecDogJni = null;

    private CameraStreetImageUtil cameraStreetUtil = null;
    private RelativeLayout contentLayout;
    private View rootView;
    private ElecDogLandView landDogView;
    private ElecDogPortView portDogView;
    GLNoNavRouteOverlay noNavRouteOverlay;
    ElecDogView elecDogView;

    private GeoPoint fromPoint = null;

    /**
     * True while the state is behind another screen (onPause, exitFront); touches are ignored and
     * fixes do not move the camera.
     */
    boolean isPaused = false;
    /**
     * When true the user has taken over the map, so new fixes only request a render instead of
     * re-centring; onClickLocate and populate hand control back by clearing it.
     */
    boolean userControlling = false;
    /**
     * Delay in milliseconds before hideMenuTask runs after a touch ends (onUp); recenterDelay is
     * the short delay used by forceChangeUserAction after a rotation.
     */
    private final int autoHideDelay = 11000;
    private final int recenterDelay = 1000;
    private ClearActionsTask hideMenuTask = new ClearActionsTask(this);
    /**
     * Guards the first-entry work in populate (zoom level, location start, record setup); exit
     * clears it so the next entry repeats that work.
     */
    private boolean populated = false;
    /**
     * Last fix used for re-centring; onGetLocation only stores fixes faster than 1, so a slow or
     * stopped car keeps the last moving position.
     */
    LocationResult latestLocation = null;

    /**
     * 详情中展示时的状态
     **/
    private int pendingState = 0;
    /**
     * Zoom level saved by onPause; animateToLocation uses it instead of the current zoom while it
     * is above zero, and populate resets it to -1.
     */
    private int savedScaleLevel = -1;
    private double savedGlScale = -1;
    /**
     * Set once initNavigation has run; also enables rotation stats and button checks on later
     * inflates.
     */
    private boolean isInitialized = false;
    int currentOrientation = -1;
    private Bitmap cameraBitmap = null;
    /**
     * Becomes true on the first accepted fix and never goes back; showExitDialog logs a different
     * event depending on it.
     */
    private boolean hasLocationFix = false;
    /**
     * Distance to the current camera from the last distanceToNextElecEyePrompt; updateViews only
     * redraws the camera panel when it is positive.
     */
    private int surplusDistance = 0;
    /**
     * When not -1, updateViews reapplies this status code to a freshly inflated dog view so the
     * title survives rotation.
     */
    int pendingTitleState = -1;
    private View dogViewContent = null;
    /**
     * passedEyes and passedSpeeds are filled together in voicePrompt, so entry i of one belongs to
     * entry i of the other; buildPassedData relies on that pairing.
     */
    private ArrayList<ElecEye> passedEyes = new ArrayList<ElecEye>();
    private ArrayList<Float> passedSpeeds = new ArrayList<Float>();
    /**
     * Set by the user's close action; while true no street image is downloaded or drawn for
     * cameras.
     */
    public boolean isCloseBigPic = false;
    boolean isTtsMuted = false;
    private boolean hasPlayedPassTip = false;
    /**
     * Only set by refreshMapLayout so it knows to schedule the quick recenter after a rotation.
     */
    private boolean needsRefresh = false;
    /**
     * Created on the first closed over-speed record and attached to the trip summary in exit.
     */
    private ArrayList<OverSpeed> overSpeedList = null;
    /**
     * Over-speed record opened by voicePrompt when a camera is passed too fast; handleLocation
     * closes it with the next later fix timestamp and moves it to overSpeedList.
     */
    private OverSpeed overSpeedRecord;
    private String eventCameraIdKey = "eventCameraId";
    /**
     * Last event shown through cbShowEvent; cancelReport, onCancelSuccess and invalidateIncident
     * all act on it.
     */
    OnRouteEvent routeEvent;

    /**
     * Single listener that receives elecEyeResult updates and the finish notice from exit; a new
     * add replaces the old one.
     */
    OnRoutedataChangeListener routeDataChangeListener = null;

    /**
     * Receives the driving-section result when exit runs in the background with a long enough
     * trip.
     */
    private Observer drivingInfoCallback = new GradeResultObserver(this);
    /**
     * Becomes true when a fix exceeds speedThreshold; nothing in this class sets it back to false,
     * so the scanning animation and drawing stay on for the rest of the session.
     */
    private boolean isMoving = false;
    // 是否开始计时
    private boolean isTimerStarted = false;

    // 状态接收
    private EngineStateReceiver engineListener;
    /**
     * Both OBD listeners are registered in the constructor and unregistered only in exit; they
     * feed refreshObdButton.
     */
    private ConnectionStateReceiver connectionListener;

    /**
     * 屏灭监听
     */
    private ScreenOffReceiver screenOffReceiver;
    /**
     * Started by initNavigation and stopped in exit, alongside the screen-off receiver.
     */
    private PhoneCallListener lifecycleHelper;

    /**
     * Snapshot handed to routeDataChangeListener; in this class only mSpeed (updateDogInfo) and
     * mMsg (updateStatusText) are written, and hasElecEye reports whether mElecEye is set.
     */
    public static class ElecEyeResult {

        public ElecEye mElecEye;
        public double mDistance;
        public double mSpeed;
        public String mMsg;

        public boolean hasElecEye() {
            return mElecEye != null;
        }

    }

    /**
     * One instance created in the constructor and mutated in place, so the listener always
     * receives the same object with the latest values.
     */
    ElecEyeResult elecEyeResult;

    public ElecEyeResult getElecEyeResult() {
        return elecEyeResult;
    }

    /**
     * idleCount, lastCheckTime and nowTime drive the idle check in checkIdleSpeed and
     * requestDistanceCheck; onPause, onResume and populate reset them.
     */
    int idleCount = 0;
    Runnable movingStartTask = new TravelTimeRunnable(this);
    long nowTime = 0;

    /**
     * Status codes sent through sendStateMessage and turned into title text by updateStatusText.
     */
    private static final int STATE_ELEC = 0;
    private static final int STATE_GPS_CLOSE = 1;
    private static final int STATE_GPS_AVAILABLE = 2;
    private static final int GPS_FOUND = 3;

    /**
     * Posted once by initNavigation and removed in exit.
     */
    Runnable initJniTask = new ElapsedTimeRunnable(this);
    // 计时方式的管理
    Observer distanceCallback = new NavStateObserver(this);
    /**
     * True only while paused (set in onPause, cleared in onResume and populate); checkIdleSpeed
     * does nothing unless it is set.
     */
    boolean isWaitingStop = false;
    /**
     * Set when a distance request goes out so checkIdleSpeed does not start a second one.
     */
    boolean isRequesting = false;

    /**
     * Posted by postHideMenu with a 10 second delay and cancelled by removePostHide, touches and
     * exit.
     */
    Runnable hideMenuRunnable = new MenuHideRunnable(this);
    /**
     * While true, locateAndAnimate, onClickLocate and the follow step in handleLocation do
     * nothing, so animations do not overlap.
     */
    boolean isLocating = false;

    /**
     * Every callback and location message is routed through this handler; exit removes its pending
     * tasks.
     */
    Handler handler = new GradeMessageHandler(this);
    /**
     * Handed to both dog views as their channel back to this state.
     */
    @SuppressLint("HandlerLeak")
    private Handler elecHandler = new ActionMessageHandler(this);

    public MapStateGrade(MapActivity mapActivity) {
        super(mapActivity);

        // Start with no saved zoom so the first animation uses whatever zoom the map has.
        savedScaleLevel = -1;
        // 横竖屏切换
        setScreenRatation(true, true);

        elecEyeResult = new ElecEyeResult();
        // 注册蓝牙监听
        engineListener = new EngineStateReceiver(this);
        // Registered here rather than in populate, so exit is the only place that removes them.
        connectionListener = new ConnectionStateReceiver(this);
        // 注册obd状态广播接收器
        ConnectionStateBroadcast.getInstance().registerBroadcastListener(mMapActivity, connectionListener);
        EngineStateBroadcast.getInstance().registerBroadcastListener(mMapActivity, engineListener);
    }

    /**
     * The OBD button is shown only when a device is connected and its engine is on; it needs
     * elecDogView, which initDogView assigns.
     */
    final void refreshObdButton() {
        if (OBDManager.getInstance().isDeviceConnected() && OBDManager.getInstance().isEngineON()) {
            elecDogView.showObdBtn();
        } else {
            elecDogView.hideObdBtn();
        }
    }

    /** 获取引导导航的视图 **/
    @Override
    public View inflateContentView(int orientation) {
        // Builds or reuses the root view, swaps in the dog view for the orientation, restores its
        // state, lays out the map and, on the first call only, starts navigation through
        // initNavigation. Any exception is logged and the possibly half-built root view is still
        // returned.
        currentOrientation = orientation;
        Log.d("panzz", "orientation:" + orientation);
        try {
            // The root view is inflated once and kept, so rotations reuse it and only the dog view
            // inside changes.
            if (rootView == null) {
                rootView = LayoutInflater.from(MapApplication.getContext()).inflate(
                        R.layout.layout_dog_view, null);
            }
            initDogView();
            updateViews();
            if (!isMoving) {
                elecDogView.stopScanningGif();
            } else {
                elecDogView.playScanningGif();
            }

            refreshMapLayout();

            updateDogViewState();

            initNavigation();
        } catch (Exception e) {
            Log.d("panzz", Log.getStackTraceString(e));
        }
        return rootView;
    }

    /**
     * Restores state on a freshly attached dog view: the camera panel only when a camera is set
     * and its distance is positive, the speed and distance once initialised, and a pending title.
     */
    private void updateViews() {
        if (currentElecEye != null && surplusDistance > 0) {
            showCamera(currentElecEye, surplusDistance);
        } else {
            hideCameraViews();
        }

        if (isInitialized) {
            updateDogInfo();
        }

        if (pendingTitleState != -1) {
            updateStatusText(pendingTitleState);
        }
    }

    /**
     * Landscape uses the land view, anything else the portrait view; each is created once and
     * cached, and the view being left has its scanning animation stopped. Rotation stats are
     * tracked only after initialisation, so the first inflate is not counted.
     */
    private void initDogView() {
        if (contentLayout == null) {
            contentLayout = (RelativeLayout) rootView.findViewById(R.id.content_layout);
        }

        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (landDogView == null) {
                landDogView = new ElecDogLandView(mMapActivity, elecHandler, this);
            }
            elecDogView = landDogView;

            if (portDogView != null) {
                portDogView.stopScanningGif();
            }
            if (isInitialized) {
                StatServiceUtil.trackEvent(StatisticsKey.ELECDOG_LANDSCAPE);
            }
        } else {
            if (portDogView == null) {
                portDogView = new ElecDogPortView(mMapActivity, elecHandler, this);
            }

            elecDogView = portDogView;
            resetTopBarLayout();

            if (landDogView != null) {
                landDogView.stopScanningGif();
            }
            if (isInitialized) {
                StatServiceUtil.trackEvent(StatisticsKey.ELECDOG_PORTRAIT);
            }
        }

        // Clearing the container first keeps a single dog view attached after each rotation.
        if (contentLayout != null) {
            contentLayout.removeAllViews();
            if (elecDogView != null) {
                dogViewContent = elecDogView.initView();
            }

            if (dogViewContent != null) {
                contentLayout.addView(dogViewContent, LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
            }
        }
    }

    /**
     * In landscape the activity's top bar and menu are hidden because the dog view takes the side
     * of the screen.
     */
    private void updateDogViewState() {
        if (isInitialized) {
            elecDogView.checkButton();
        }

        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            mMapActivity.hideTopBar();
            mMapActivity.hideMenu();
        }
        elecDogView.checkScaleVisiable(currentOrientation);
        refreshObdButton();
    }

    /**
     * On a re-inflate after initialisation, switches the overlay to user mode and sets
     * needsRefresh, so forceChangeUserAction schedules hideMenuTask after recenterDelay (1 s)
     * instead of the 11 s touch delay.
     */
    private void refreshMapLayout() {
        if (isInitialized && noNavRouteOverlay != null && !userControlling) {
            userControlling = true;
            needsRefresh = true;
            noNavRouteOverlay.changeUserMode(true);
        }

        reCalculateMapVisibleSize(currentOrientation);
        if (needsRefresh) {
            needsRefresh = false;
            forceChangeUserAction();
        }
    }

    /**
     * One-time start-up guarded by isInitialized: registers screen-off and close-dialog receivers,
     * starts the phone listener, begins GPS recording when not simulating, opens the camera
     * database, initialises the native summary and line snapping, prepares TTS, requests
     * forbidden-road rules and checks GPS.
     */
    private void initNavigation() {
        Log.d("panzz", "initJni::" + isInitialized);
        if (!isInitialized) {
            if (screenOffReceiver == null) {
                screenOffReceiver = new ScreenOffReceiver(this);
            }
            IntentFilter screenStatusIF = new IntentFilter();
            screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);
            screenStatusIF.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

            if (lifecycleHelper == null) {
                lifecycleHelper = new PhoneCallListener(this);
            }
            lifecycleHelper.startListening();

            MapApplication.getContext().registerReceiver(screenOffReceiver, screenStatusIF);
            isInitialized = true;

            // Recording only happens for real drives; exit ends it under the same condition.
            if (!NavSimulate.getInstance().isSimuGrade) {
                NavSimulate.getInstance().setRecordData(true);
                if (NavSimulate.getInstance().isRecordData()) {
                    NavSimulate.getInstance().readEventData = 0;
                    NavSimulate.getInstance().beginRecord("0");
                }
            }

            // The camera engine is opened once with a database path under the app storage root; a
            // failure is swallowed, and the callback is then not registered, so no camera prompts
            // arrive.
            if (elecDogJni == null) {
                elecDogJni = ElecDogJni.getInstance();
                try {
                    String dataFilePath = QStorageManager.getInstance().getStorageRootDir(3)
                            .getAbsolutePath()
                            + QStorageManager.APP_ROOT_DIR + "elec_eyes/cameras.dat";
                    elecDogJni.openElecDog(dataFilePath);
                    elecDogJni.setCallback(this);
                } catch (Exception e) {
                }
            }

            if (navigationJni == null) {
                navigationJni = NavigationJNI.instance;
            }

            if (cameraStreetUtil == null) {
                cameraStreetUtil = CameraStreetImageUtil.getInstance();
            }

            // The native summary must be initialised here before handleLocation feeds it GPS
            // points and exit reads nativeGetSummaryData.
            navigationJni.nativeInitSummary();
            navigationJni.nativeSetSummaryMode(0);

            // 初始化
            NavRecord.intance.init();
            NavRecord.intance.beginSave();

            // 简易吸附
            navigationJni.nativeLineSimpleInit();
            // 初始化tts
            TtsHelper.getInstance().initNav();
            TtsHelper.getInstance().clear();
            // 恢复音量大小
            TtsHelper.getInstance().adjustAudio();

            // 请求禁行信息
            getForbiddenRule();

            checkGpsSetting();

            // 计时
            handler.post(initJniTask);
        }
    }


    // =================真正的入口===============================
    @Override
    public void populate() {
        // Main entry each time the state becomes active: shows the map without other overlays,
        // attaches the route overlay and decides where the camera goes. First-entry work (zoom,
        // simulated GPS, location start, record mode) runs only while populated is false. An
        // exception anywhere silently skips the remaining steps.
        try {
            if (!populated) {
                mMapActivity.normalizeLocation();
            }
            mMapActivity.mapView.setIsShowMap(true);

            pendingState = 0;
            ScreenOrientCheck.getInstance();

            screenLockCheck(1);
            mMapActivity.mapView.setKeepScreenOn(true);
            mMapActivity.mapView.controller.setSatellite(false);
            mMapActivity.mapView.setOverlaysVisible(false);

            GLEventOverlay eventOverlay = (GLEventOverlay) mMapActivity.mapView
                    .getOverlay(GLEventOverlay.class.getName());
            if (eventOverlay != null) {
                eventOverlay.setVisible(true);
            }

            // The overlay is looked up by class name so a second instance is never added; the
            // field keeps one instance across pause and resume.
            GLNoNavRouteOverlay overlay = (GLNoNavRouteOverlay) mMapActivity.mapView
                    .getOverlay(GLNoNavRouteOverlay.class.getName());
            if (noNavRouteOverlay == null) {
                noNavRouteOverlay = new GLNoNavRouteOverlay(mMapActivity.mapView);
            }
            if (overlay == null) {
                mMapActivity.mapView.addOverlay(noNavRouteOverlay);
            }

            noNavRouteOverlay.setCompassMode(true);
            noNavRouteOverlay.setVisible(true);
            noNavRouteOverlay.populate();

            if (!populated) {
                if (NavSimulate.IS_ENABLE_SIMULATE()) {
                    // Starting zoom: a simulated drive with the scale lock setting gets level 18,
                    // every other case level 17.
                    if (RoadCondtionReviewSettingsActivity.isLockScale) {
                        mMapActivity.mapView.controller.setScaleLevelAndGlScale(18, 1);
                    } else {
                        mMapActivity.mapView.controller.setScaleLevelAndGlScale(17, 1);
                    }
                } else {
                    mMapActivity.mapView.controller.setScaleLevelAndGlScale(17, 1);
                }
            }

            // Entering clears the idle check that onPause started.
            isWaitingStop = false;
            lastCheckTime = 0;
            idleCount = 0;
            // 如果是模拟导航，关闭之后继续开启
            if (!populated) {
                if (NavSimulate.getInstance().isSimuGrade) {
                    NavSimulate.getInstance().startGpsSpeed(this);
                }
            }

            if (!isMoving) {
                elecDogView.stopScanningGif();
            }

            userControlling = false;
            // With no stored fix, the map goes to the point the location overlay already shows;
            // otherwise it animates to latestLocation only while the overlay is in user mode.
            if (latestLocation == null) {
                if (noNavRouteOverlay != null && !noNavRouteOverlay.isUserMode()) {
                    noNavRouteOverlay.changeUserMode(true);
                }
                locateToLastPosition();
            } else {
                if (noNavRouteOverlay != null && noNavRouteOverlay.isUserMode()) {
                    locateAndAnimate(latestLocation);
                } else {
                    isPaused = false;
                }
            }
            if (!populated) {
                NavRecord.intance.setNoNav();
                startLocation();
            }

            populated = true;
            // =============开启电子眼模式时隐藏所有的控件================
            if (currentOrientation != Configuration.ORIENTATION_PORTRAIT) {
                mMapActivity.hideMenu();
            }
            // =============开启电子眼模式时隐藏所有的控件================

            mMapActivity.setGradeStaus(true);
            postHideMenu();
            // Zero coordinates mean no usable fix and are skipped; degrees are stored as integer
            // micro-degrees, so latitude 39.9 becomes 39900000.
            LocationResult result = LocationHelper.getInstance().getLastestResult();
            if (result != null && result.latitude != 0 && result.longitude != 0) {
                GeoPoint npoint = new GeoPoint((int) (result.latitude * 1e6),
                        (int) (result.longitude * 1e6));
                NavRecord.intance.setFirstPoint(npoint);
            }
            // Clearing the saved zoom makes later animations follow the zoom the user currently
            // has.
            savedScaleLevel = -1;

            // 给地图添加晃动的图标
            GLOverlay gLHoldMarkOverlay = mMapActivity.mapView
                    .getOverlay(GLHoldMarkOverlay.class.getName());
            if (gLHoldMarkOverlay != null) {
                gLHoldMarkOverlay.setVisible(true);
            }

            if (elecDogView != null) {
                elecDogView.refreshPlaying();
            }

            // Hides every activity button, then lets the dog view decide which of its own buttons
            // to show.
            mMapActivity.hideAllButton();
            elecDogView.checkButton();
        } catch (Exception e) {
        }
    }


    /**
     * Does not open a dialog: it closes an open report, destroys both dog views, logs whether a
     * fix was ever obtained and exits with a trip summary (isToNav false).
     */
    public void showExitDialog() {
        if (mMapActivity.checkReportExit()) {
            mMapActivity.closeReport();
        }
        if (portDogView != null) {
            portDogView.destory();
        }
        if (landDogView != null) {
            landDogView.destory();
        }
        if (hasLocationFix) {
            StatServiceUtil.trackEvent(StatisticsKey.ELECDOG_EXIT_LOC);
        } else {
            StatServiceUtil.trackEvent(StatisticsKey.ELECDOG_EXIT_NO_LOC);
        }

        StatServiceUtil.trackEvent(StatisticsKey.ELECDOG_EXIT_CLICK);
        exit(false);
    }

    /**
     * Destroys the overlay and removes it from the map by class name; the field still refers to
     * the destroyed instance afterwards.
     */
    private void removeNoNavOverlay() {
        if (noNavRouteOverlay != null) {
            noNavRouteOverlay.destroy();
        }

        mMapActivity.mapView.removeOverlay(GLNoNavRouteOverlay.class.getName());
    }

    /**
     * Moves the mode behind another screen: stops following, flattens the map to 2D, keeps an
     * overlay attached but hidden in user mode, and sets pendingState to 100 so handleLocation
     * stops moving the camera until populate or onResume set it back to 0.
     */
    public void exitFront() {
        isPaused = true;
        userControlling = true;
        if (mMapActivity != null && mMapActivity.mapView != null
                && mMapActivity.mapView.controller != null) {
            mMapActivity.mapView.controller.post2D();
        }

        if (noNavRouteOverlay == null && mMapActivity != null && mMapActivity.mapView != null) {
            noNavRouteOverlay = new GLNoNavRouteOverlay(mMapActivity.mapView);
            mMapActivity.mapView.addOverlay(noNavRouteOverlay);
        }

        if (noNavRouteOverlay != null) {
            noNavRouteOverlay.setVisible(false);
            noNavRouteOverlay.changeUserMode(true);
        }

        pendingState = 100;
    }

    public LocationResult getLatestLocation() {
        return latestLocation;
    }

    /**
     * 放到后台继续计时
     **/
    public void exitInBackground() {
        exit(false, true);
    }

    /**
     * 进入导航
     **/
    public void exit(boolean isToNav) {
        exit(isToNav, false);
    }

    /**
     * Full teardown: notifies the listener, unregisters receivers, stops TTS and location, ends
     * recording, restores the map layout and overlays, re-centres the map, and unless isToNav
     * builds and uploads the trip summary. It finishes by closing the camera engine, stopping
     * simulated GPS and marking the state destroyed.
     */
    public void exit(boolean isToNav, boolean isInBackground) {
        Log.i(TAG, "exit grade: isToNav=" + isToNav + ", isInBackground=" + isInBackground);
        if (routeDataChangeListener != null) {
            routeDataChangeListener.onElecEyeFinish();
        }

        ConnectionStateBroadcast.getInstance().unregisterBroadcastListener(mMapActivity,
                connectionListener);
        EngineStateBroadcast.getInstance().unregisterBroadcastListener(mMapActivity,
                engineListener);
        mMapActivity.setGradeStaus(false);

        // 恢复tts
        TtsHelper.getInstance().clear();
        TtsHelper.getInstance().destoryAudio();

        stopLocation();

        if (cameraStreetUtil != null) {
            cameraStreetUtil.resetCameraStreet();
        }

        // Mirrors the start condition in initNavigation, so only real recorded drives are closed.
        if (NavSimulate.getInstance().isRecordData() && !NavSimulate.getInstance().isSimuGrade) {
            NavSimulate.getInstance().endRecord();
        }
        // unregisterReceiver throws when the receiver is not registered, which the empty catch
        // absorbs.
        try {
            if (screenOffReceiver != null) {
                MapApplication.getContext().unregisterReceiver(screenOffReceiver);
            }
        } catch (Exception e) {
        }

        if (hideMenuTask != null) {
            handler.removeCallbacks(hideMenuTask);
        }

        if (lifecycleHelper != null) {
            lifecycleHelper.stopListening();
        }

        isCloseBigPic = false;
        // Lets the next populate run its first-entry work again.
        populated = false;
        if (landDogView != null) {
            landDogView.clearScanningCache();
        }

        if (portDogView != null) {
            portDogView.clearScanningCache();
        }
        handler.removeCallbacks(initJniTask);
        handler.removeCallbacks(hideMenuRunnable);

        resetTopBarLayout();
        // Gives the map back its full width after reCalculateMapVisibleSize narrowed it in
        // landscape.
        mMapActivity.changeMapViewSize(0);
        mMapActivity.showNoAnmitionMenus();
        removeNoNavOverlay();

        mMapActivity.mapView.setKeepScreenOn(false);
        mMapActivity.mapView.controller.setRotateAndSkewByAction(0, 0, true);

        Log.d(TAG, "mMapActivity.mapView.controller.post2D()");
        // Other overlays come back except when the next state is point selection or the trip
        // conclusion.
        if (!(mMapActivity.getState() instanceof QMapStateSelectPoint)
                && !(mMapActivity.getState() instanceof NavConclusionState)) {
            mMapActivity.mapView.setOverlaysVisible(true);
        }

        // Only re-centres when the activity still shows this mode or the report screen, and only
        // for positive coordinates; for example a 800 m trip animates to the fix while a 5000 m
        // trip jumps there.
        if (mMapActivity.getState() instanceof MapStateGrade
                || mMapActivity.getState() instanceof MapStateReport) {
            LocationResult result = LocationHelper.getInstance().getLastestResult();
            if (result != null && result.latitude > 0 && result.longitude > 0) {
                GeoPoint npoint = new GeoPoint((int) (result.latitude * 1e6),
                        (int) (result.longitude * 1e6));
                if (npoint != null) {
                    if (travelDistance < distanceThreshold) {
                        Log.d(TAG, "animateToCenter");
                        mMapActivity.mapView.controller.animateToCenter(npoint, false);
                    } else {
                        Log.d(TAG, "innerSetCenter");
                        mMapActivity.mapView.controller.setCenterByAction(npoint.getLongitudeE6(),
                                npoint.getLatitudeE6(), false);
                    }
                }
            }
        }

        // 上传sdk结果
        if (!isToNav) {
            SummaryResult summaryResult = navigationJni.nativeGetSummaryData();
            if (summaryResult != null) {
                NaviSummary summary = summaryResult.summary;
                if (overSpeedList != null) {
                    summary.overSpeed = overSpeedList;
                }
                // Over-speed records collected during the drive replace the native list only when
                // at least one was closed.
                summary.mNavType = 1;

                NavRecord.intance.saveSummarDataTime(summary);

                summaryResult.summary.strFile = NavRecord.intance.getFileName();
                summaryResult.summary.startTime = NavRecord.intance.getBeginTime();
                // End time is in seconds since the epoch, from the current time divided by 1000.
                summaryResult.summary.endTime = System.currentTimeMillis() / 1000;
                summaryResult.summary.strFrom = NavRecord.intance.getFrom();
                summaryResult.summary.endPoint = NavRecord.intance.getEndPoint();
                summaryResult.summary.fromPoint = NavRecord.intance.getFromPoint();
                summaryResult.summary.strCity = MapController
                        .getCity(summaryResult.summary.fromPoint);
                summaryResult.summary.navStartPoint = NavRecord.intance.getFisrtPoint();
                // fromNav takes 10 for a simulated drive and 0 otherwise.
                if (NavSimulate.getInstance().isSimuGrade) {
                    summaryResult.summary.fromNav = 10;
                } else {
                    summaryResult.summary.fromNav = 0;
                }

                if (!passedEyes.isEmpty()) {
                    summaryResult.summary.dataList = buildPassedData(passedEyes);
                }
                DrivingSectionsMgr mgr = new DrivingSectionsMgr(mMapActivity);
                // Trips of at least 1000 get a full conclusion: in the background through
                // drivingInfoCallback, in the foreground by opening the web page. Shorter trips,
                // say 999, are uploaded without it, the record file is deleted and a short-trip
                // toast is shown.
                if (summaryResult.summary.distance >= 1000) {
                    if (isInBackground) {
                        StatServiceUtil.trackEvent("106");
                        mgr.getInfoAndCallback(summaryResult.summary, drivingInfoCallback);
                    } else {
                        mgr.getInfoAndGoWebActivity(summaryResult.summary, true);
                    }

                    Map<String, String> eMap = new HashMap<String, String>();
                    eMap.put("elecDog", "elecDog");
                    StatServiceUtil.trackEvent(StatisticsKey.GENERATE_NAVIGATION_CONCLUTION, eMap);
                } else {
                    mgr.uploadConclusion(summaryResult.summary, "", null);

                    if (isInBackground) {
                        StatServiceUtil.trackEvent("107");
                        showNotification(mMapActivity.getString(R.string.elec_gone_background));
                    }
                    NavRecord.intance.deleteFile();
                    ToastHelper.showCustomToast(mMapActivity,
                            mMapActivity.getString(R.string.end_short_nav), Toast.LENGTH_SHORT);

                    Map<String, String> eMap = new HashMap<String, String>();
                    eMap.put("elecDog", "elecDog");
                    StatServiceUtil.trackEvent(StatisticsKey.GENERATE_NAVIGATION_NO_CONCLUTION, eMap);
                }
                // Any positive distance is reported, whether or not a conclusion was generated.
                if (summaryResult.summary.distance > 0) {
                    ReportDriverDistanceCommand.instace
                            .reportDistance(summaryResult.summary.distance);
                }
            }

            NavRecord.intance.destroy();
        }
        elecDogJni.closeElecDog();

        GLRenderUtil.setMainMenuCurHeight(0);

        mMapActivity.exitGrade();
        NavSimulate.getInstance().isSimuGrade = false;
        NavSimulate.getInstance().stopGpsSpeed();

        // Location is shut down globally only when the whole app is in the background; in the
        // foreground other screens keep using it.
        if (SnsActivityManager.instance.appIsInBackground()) {
            LocationHelper.getInstance().exitLocation();
        }

        setDestroyed(true);
    }

    @Override
    public void onBackKey() {
        showExitDialog();
    }

    // ============没用的接口==========
    @Override
    public boolean switchFullScreen() {
        return false;
    }

    /** 触摸屏幕工具栏 **/
    private void onMapTouched() {
        if (!isPaused) {
            removePostHide();

            if (mMapActivity.getState() != null && (mMapActivity.getState() instanceof MapStateGrade)) {
                mMapActivity.showMenus(currentOrientation);
                if (elecDogView != null) {
                    elecDogView.showButton();
                }
            }

            if (hideMenuTask != null) {
                handler.removeCallbacks(hideMenuTask);
            }
            userControlling = true;
            mMapActivity.mapView.controller.controlThread.clearActions();

            if (noNavRouteOverlay != null) {
                noNavRouteOverlay.changeUserMode(true);
            }
            mMapActivity.mapView.requestRender();
        }
    }

    // ================地图事件兼容================
    public void onLongClickZoom() {
        removePostHide();
        if (mMapActivity.getState() != null && (mMapActivity.getState() instanceof MapStateGrade)) {
            mMapActivity.showMenus(currentOrientation);
        }
        userControlling = true;
        if (noNavRouteOverlay != null) {
            noNavRouteOverlay.changeUserMode(true);
        }
    }

    /**
     * Ends a long-press zoom by restarting both hide timers through postHideMenu and onUp.
     */
    public void onLongClickZoomOver() {
        postHideMenu();
        mMapActivity.mapView.controller.controlThread.clearActions();
        mMapActivity.mapView.requestRender();
        onUp(null, -1);
    }

    /**
     * Each zoom button counts as a touch and a release, so the menu stays up and hideMenuTask is
     * scheduled 11 s later.
     */
    public void onClickZoomIn() {
        Log.d(TAG, "onClickZoomIn");
        onMapTouched();
        mMapActivity.mapView.controller.postZoomIn(null);
        onUp(null, -1);
    }

    public void onClickZoomOut() {
        Log.d(TAG, "onClickZoomOut");
        onMapTouched();
        mMapActivity.mapView.controller.postZoomOut(null);
        onUp(null, -1);
    }

    /** 定位事件 **/
    public void onClickLocate() {
        Log.d(TAG, "onClickLocate");
        postHideMenu();

        if (!isLocating) {
            if (hideMenuTask != null) {
                handler.removeCallbacks(hideMenuTask);
            }

            if (!isPaused) {
                userControlling = false;
                locateAndAnimate(latestLocation);
            }
        }
    }

    public void onDown(long timestamp) {
        Log.d("panzz", "onDownonDownonDown");
        onMapTouched();
    }

    /**
     * Two timers run after a touch: hideMenuRunnable after 10 s through postHideMenu and
     * hideMenuTask after autoHideDelay (11 s); removing before posting keeps only one of each
     * pending.
     */
    public void onUp(GeoPoint point, long timestamp) {
        Log.d("panzz", "onUponUponUp");
        postHideMenu();
        if (hideMenuTask != null) {
            handler.removeCallbacks(hideMenuTask);
        }
        handler.postDelayed(hideMenuTask, autoHideDelay);
    }

    long lastCheckTime;

    /**
     * Same task as onUp but after recenterDelay (1 s); refreshMapLayout uses it after a rotation.
     */
    public void forceChangeUserAction() {
        if (hideMenuTask != null) {
            handler.removeCallbacks(hideMenuTask);
        }
        handler.postDelayed(hideMenuTask, recenterDelay);
    }

    // ===========定位接口======================
    @Override
    public void onGetLocation(LocationResult result) {
        if (result != null && result.status == 0 && result.type == 1) {
            if (!hasLocationFix) {
                sendStateMessage(GPS_FOUND);
            }
            hasLocationFix = true;

            if (NavSimulate.getInstance().isRecordData() && !NavSimulate.getInstance().isSimuGrade) {
                NavSimulate.getInstance().saveGps(result);
            }

            if (fromPoint == null) {
                fromPoint = new GeoPoint((int) (result.latitude * 1e6),
                        (int) (result.longitude * 1e6));
                NavRecord.intance.getFromAdr(fromPoint);
            }

            // 速度
            if ((currentSpeed < 1 || result.direction <= 0) && latestLocation != null) {
                result.direction = latestLocation.direction;
            }
            if (result.speed > 1f) {
                latestLocation = result;
            }

            handleLocation(result);
        }
    }

    @Override
    public void onStatusUpdate(String name, final int status, final String msg) {
        super.onStatusUpdate(name, status, msg);

        if (LocationManager.GPS_PROVIDER.equals(name)) {
            if (status == 1) {
                sendStateMessage(STATE_GPS_AVAILABLE);
                if (GpsSetting.isGpsSettingShowing()) {
                    GpsSetting.closeGpsSetting();
                }
            }
        }
    }

    /**
     * Re-centres on latestLocation only when the user has not taken over the map.
     */
    public void resetNavPoint() {
        if (!userControlling) {
            if (hideMenuTask != null) {
                handler.removeCallbacks(hideMenuTask);
            }
            userControlling = false;
            noNavRouteOverlay.changeUserMode(true);
            locateAndAnimate(latestLocation);
        }
    }

    /**
     * 屏幕称点
     *
     * @param location
     * @param anim
     * @param onFinishRunnable
     */
    private void animateToLocation(LocationResult location, boolean anim, Runnable onFinishRunnable) {
        if (location != null) {
            Log.d("smart", "----------" + location.toString());
            GeoPoint center = new GeoPoint((int) (location.latitude * 1e6),
                    (int) (location.longitude * 1e6));
            GeoPoint anchorPoint = null;
            double direction = 0;
            int scale = -1;
            double glScale = -1;
            if (savedScaleLevel <= 0) {
                scale = mMapActivity.mapView.controller.getScaleLevel();
                glScale = mMapActivity.mapView.controller.getGlScale();
            } else {
                scale = savedScaleLevel;
                glScale = savedGlScale;
            }
            if (lastRouteLocation != null) {
                anchorPoint = new GeoPoint((int) (lastRouteLocation.latitude * 1e6),
                        (int) (lastRouteLocation.longitude * 1e6));
                direction = lastRouteLocation.direction;
            }
            mMapActivity.mapView.controller.animateToNavHeadingPostionAndScale(center, 360 - location.direction, anim,
                    onFinishRunnable, true, scale, glScale, anchorPoint, 360 - direction, null);

            lastRouteLocation = location;
        }
    }

    /**
     * With a point on the location overlay, seeds the route overlay with it, builds a
     * LocationResult from its micro-degrees (39900000 becomes 39.9) and animates there, keeping it
     * as latestLocation. Without one, the map switches to 3D, the overlay leaves user mode and the
     * mode is unpaused so the next fix takes over.
     */
    private void locateToLastPosition() {
        GLLocationOverlay overlay = (GLLocationOverlay) mMapActivity.mapView
                .getOverlay(GLLocationOverlay.class.getName());
        if (overlay != null) {
            GeoPoint gpoint = overlay.getLocationPoint();
            if (gpoint != null) {
                float direction = overlay.getAngle();
                noNavRouteOverlay.updateLocationFirst(gpoint, direction);
                LocationResult location = new LocationResult();
                location.longitude = gpoint.getLongitudeE6() / 1E6;
                location.latitude = gpoint.getLatitudeE6() / 1E6;
                location.direction = direction;
                locateAndAnimate(location);

                latestLocation = location;
            } else {
                mMapActivity.mapView.controller.post3D();
                if (noNavRouteOverlay != null) {
                    noNavRouteOverlay.changeUserMode(false);
                }
                isPaused = false;
            }
        } else {
            mMapActivity.mapView.controller.post3D();
            if (noNavRouteOverlay != null) {
                noNavRouteOverlay.changeUserMode(false);
            }
            isPaused = false;
        }
    }

    /** 画线 **/
    private synchronized void handleLocation(LocationResult location) {
        if (location != null) {
            if (!isMoving) {
                if (location.speed > speedThreshold) {
                    isMoving = true;
                    // 开启扫描眼
                    StatServiceUtil.trackEvent(StatisticsKey.ELECDOG_INTO_WORK);
                    sendStateMessage(STATE_ELEC);
                    playTtsRead(mMapActivity.getString(R.string.elec_started));
                }
            }
            currentSpeed = location.speed;

            if (isMoving) {
                if (!isTimerStarted) {
                    // 开始计时
                    handler.post(movingStartTask);
                    isTimerStarted = true;
                }

                // A stopped car (speed 0) is not drawn or recorded, so the trace and summary only
                // contain moving points.
                if (location.speed > 0) {
                    // Any of pendingState set by exitFront, a pause or a running locate animation
                    // stops the camera from following.
                    if (pendingState == 0 && !isPaused && !isLocating) {
                        // 画线
                        if (!userControlling) {
                            animateToLocation(location, false, null);
                        } else {
                            mMapActivity.mapView.controller.requestRender();
                        }
                    }
                    if (noNavRouteOverlay == null) {
                        noNavRouteOverlay = new GLNoNavRouteOverlay(mMapActivity.mapView);
                        mMapActivity.mapView.addOverlay(noNavRouteOverlay);
                    }

                    // 调用简易吸附点
                    ArrayList<ColorPoint> pointList;
                    ArrayList<ColorPoint> tmpPoint = null;
                    // Normally the point is snapped by the native simplifier, which also returns
                    // temporary points; when NoneNavData reports the simplifier is running, the
                    // raw point is drawn alone.
                    if (!NoneNavData.getInstance().getLineSimpleRun()) {
                        pointList = navigationJni.nativeDoLineSimple(
                                (int) (location.longitude * 1e6),
                                (int) (location.latitude * 1e6), 0, 0, 0);
                        tmpPoint = navigationJni.nativeGetTmpPoint();
                    } else {
                        pointList = new ArrayList<ColorPoint>();
                        ColorPoint pointX = new ColorPoint();
                        pointX.x = (int) (location.longitude * 1e6);
                        pointX.y = (int) (location.latitude * 1e6);
                        pointList.add(pointX);
                    }

                    noNavRouteOverlay.addLocation(pointList, tmpPoint, new GeoPoint(
                            (int) (location.latitude * 1e6), (int) (location.longitude * 1e6)),
                            location.direction);

                    float direction = (float) location.direction;
                    float speed = (float) location.speed;
                    // Fixes with timestamp 0 or 1 are drawn but not recorded; an over-speed record
                    // is closed only by a fix later than its begin time.
                    if (location.timestamp > 1) {
                        if (overSpeedRecord != null && overSpeedRecord.beginTimestamp > 0
                                && overSpeedRecord.endTimestamp == 0
                                && location.timestamp > overSpeedRecord.beginTimestamp) {
                            overSpeedRecord.endTimestamp = location.timestamp;
                            if (overSpeedList == null) {
                                overSpeedList = new ArrayList<OverSpeed>();
                            }

                            overSpeedList.add(overSpeedRecord);
                        }

                        NavRecord.intance.appendGps((float) location.latitude,
                                (float) location.longitude, location.timestamp);
                        if (navigationJni != null && location != null) {
                            navigationJni.nativeAddGps((float) location.latitude,
                                    (float) location.longitude, speed, direction,
                                    location.timestamp, (float) location.accuracy);

                            // The camera engine only gets fixes with a positive heading, while the
                            // native summary gets every recorded fix.
                            if (direction > 0) {
                                CarLocation carLocation = new CarLocation();
                                carLocation.lat = location.latitude;
                                carLocation.lng = location.longitude;
                                carLocation.speed = location.speed;
                                carLocation.heading = direction;
                                carLocation.timestamp = location.timestamp;
                                carLocation.accuracy = location.accuracy;
                                elecDogJni.updateCarLocation(carLocation);
                            }

                            travelDistance = navigationJni.nativeGetNoneNavDistance();
                        }
                    }
                }
            } else {
                latestLocation = location;
                noNavRouteOverlay.updateLocationFirst(new GeoPoint((int) (location.latitude * 1e6),
                        (int) (location.longitude * 1e6)), (float) location.direction);

                if (!userControlling) {
                    animateToLocation(location, false, null);
                } else {
                    mMapActivity.mapView.controller.requestRender();
                }
            }
            // A message is sent after every handled fix, moving or not.
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Runs only while paused. Moving faster than 7 km/h (currentSpeed times 3.6) restarts the
     * wait; otherwise, once nowTime is at least 300 past lastCheckTime and no request is out, a
     * distance check goes out. For example 1.5 gives 5.4 km/h, so after a gap of 320
     * requestDistanceCheck is called.
     */
    final void checkIdleSpeed() {
        if (isWaitingStop) {
            if (currentSpeed * 3.6 > 7) {
                lastCheckTime = nowTime;
                idleCount = 0;
            } else {
                long timeFlag = (nowTime - lastCheckTime);
                // 缩短时间调用
                if (timeFlag >= 300 && isWaitingStop && !isRequesting) {
                    requestDistanceCheck();
                }
            }
        }
    }

    /** 发起请求 **/
    private void requestDistanceCheck() {
        LocationResult lLocation = latestLocation;
        if (lLocation != null) {
            isRequesting = true;
            GetDistanceInNoneNav request = new GetDistanceInNoneNav(distanceCallback,
                    lLocation.latitude, lLocation.longitude);
            request.doRequest();
        } else {
            if (idleCount >= 1 && isWaitingStop) {
                handler.removeMessages(2);
                handler.sendEmptyMessage(2);

                isWaitingStop = false;
            } else {
                idleCount++;
                lastCheckTime = nowTime;
            }
        }
    }

    @Override
    public boolean isModelState() {
        return false;
    }

    @Override
    public int getHeaderHeight() {
        return screenOrientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : MapApplication
                .getContext().getResources().getDimensionPixelSize(R.dimen.header_bar_height);
    }

    @Override
    public void onPause() {
        super.onPause();

        cancelScreenLockCheck();
        if (!isPaused && mMapActivity != null && mMapActivity.mapView != null
                && mMapActivity.mapView.controller != null) {
            savedScaleLevel = mMapActivity.mapView.controller.getScaleLevel();
            savedGlScale = mMapActivity.mapView.controller.getGlScale();
            Log.d("smart", "level:" + savedScaleLevel + ",s:" + savedGlScale);
        }
        if (mMapActivity != null && mMapActivity.mapView != null) {
            mMapActivity.mapView.setKeepScreenOn(false);
        }
        isPaused = true;
        lastCheckTime = nowTime;
        isWaitingStop = true;
        idleCount = 0;
        if (mMapActivity != null && mMapActivity.mapView != null) {
            // 防止没关干净
            mMapActivity.mapView.removeOverlay(noNavRouteOverlay);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        ScreenOrientCheck.getInstance();
        screenLockCheck(1);
        if (elecDogView != null) {
            elecDogView.refreshPlaying();
        }

        if (mMapActivity != null && mMapActivity.mapView != null) {
            mMapActivity.mapView.setKeepScreenOn(true);
        }
        isWaitingStop = false;
        lastCheckTime = 0;
        idleCount = 0;
        isPaused = false;
        pendingState = 0;
        onClickLocate();
        checkGpsSetting();

        if (mMapActivity != null && mMapActivity.mapView != null) {
            GLNoNavRouteOverlay overlay = (GLNoNavRouteOverlay) mMapActivity.mapView
                    .getOverlay(GLNoNavRouteOverlay.class.getName());
            if (noNavRouteOverlay == null) {
                noNavRouteOverlay = new GLNoNavRouteOverlay(mMapActivity.mapView);
            }
            if (overlay == null) {
                mMapActivity.mapView.addOverlay(noNavRouteOverlay);
            }

            noNavRouteOverlay.setCompassMode(true);
            noNavRouteOverlay.setVisible(true);
            noNavRouteOverlay.populate();
        }

        // 重新显示被隐藏的除north_icon和location之外的控件
        if (mMapActivity != null) {
            mMapActivity.showBaseView();
        }
    }


    /**
     * Shows an event only for a non-negative index and when event marks are enabled or the event
     * is the user's own report; the event is stored for cancel and invalidate, and the view work
     * is posted to the handler.
     */
    public void cbShowEvent(final OnRouteEvent event, int index) {
        if (event != null && index >= 0
                && (SettingActivity.isShowEventMark || UserAccountManager.isMyReportEvent(event))) {
            this.routeEvent = event;
            handler.post(new EventViewRunnable(this, event, index));
        }
    }

    /**
     * Notifies only when a driving-section record for gradeId exists; tapping opens MapActivity
     * with the grade action and gradeId. createNotification fills notifyId[0], which is then used
     * to update the same notification.
     */
    void showGradeNotification(String text, String content, String gradeId) {
        if (DrivingSectionsDBManager.getInstance().queryFromDBByUrl(gradeId) != null) {
            Intent intentRedirect = new Intent(MapApplication.getContext(), MapActivity.class);
            intentRedirect.setAction("com.tencent.ixladex.grade.notification");
            intentRedirect.putExtra("gradeId", gradeId);

            String msg = mMapActivity.getString(R.string.grade_finished) + text
                    + mMapActivity.getString(R.string.grade_tips1) + "，" + content;
            int[] notifyId = new int[1];
            Notification notification = NotificationOperator.getInstance().createNotification(msg,
                    intentRedirect, notifyId);
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.vibrate = new long[]{0, 100, 200, 300};
            int UPDATE_NOTIFY_ID = notifyId[0];

            String contentTitle = mMapActivity.getString(R.string.grade_tips2);
            NotificationOperator.getInstance().updateNotification(UPDATE_NOTIFY_ID, notification,
                    msg, contentTitle, intentRedirect);
        }
    }

    /**
     * Same notification setup as showGradeNotification, but tapping simply launches the app.
     */
    private void showNotification(String msg) {
        String packageName = mMapActivity.getPackageName();
        Intent intentRedirect = mMapActivity.getPackageManager().getLaunchIntentForPackage(
                packageName);
        int[] notifyId = new int[1];
        Notification notification = NotificationOperator.getInstance().createNotification(msg,
                intentRedirect, notifyId);
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.vibrate = new long[]{0, 100, 200, 300};
        int UPDATE_NOTIFY_ID = notifyId[0];

        String contentTitle = mMapActivity.getString(R.string.grade_tips2);
        NotificationOperator.getInstance().updateNotification(UPDATE_NOTIFY_ID, notification, msg,
                contentTitle, intentRedirect);
    }

    /**
     * Only on a device with GPS that is switched off: the title shows the GPS-off text and the
     * settings prompt opens.
     */
    private void checkGpsSetting() {
        if (SystemUtil.isGpsExist()) {
            if (!SystemUtil.isGpsOpen()) {
                if (!SystemUtil.isGpsOpen()) {
                    sendStateMessage(STATE_GPS_CLOSE);
                    GpsSetting.openGpsSetting(mMapActivity);
                }
            }
        }
    }

    /**
     * Restarting keeps a single pending hideMenuRunnable, 10 seconds after the latest call.
     */
    public void postHideMenu() {
        handler.removeCallbacks(hideMenuRunnable);
        handler.postDelayed(hideMenuRunnable, 10 * 1000);
    }

    public void removePostHide() {
        handler.removeCallbacks(hideMenuRunnable);
    }

    /**
     * 异步执行方法
     *
     * 在屏幕中央显示myle(自动跟随)的rounate调这个
     *
     * @param latestLocation
     */
    void locateAndAnimate(LocationResult latestLocation) {
        if (!isLocating && latestLocation != null) {
            isLocating = true;
            UserModeResetRunnable onFinishRunnable = new UserModeResetRunnable(this);
            animateToLocation(latestLocation, true, onFinishRunnable);
        }
    }

    @Override
    public boolean canScreenRatation() {
        return true;
    }

    /**
     * Without a current camera the speed view gets -1 for type and limit; the distance is only
     * shown once non-zero, and any exception such as a missing dog view is swallowed.
     */
    final synchronized void updateDogInfo() {
        try {
            double limitSpeed = -1;
            int eyeType = -1;
            if (currentElecEye != null) {
                limitSpeed = currentElecEye.speedLimit;
                eyeType = currentElecEye.type;
            }
            elecDogView.updateTravelSpeed(eyeType, currentSpeed, limitSpeed);
            if (travelDistance != 0) {
                elecDogView.updateTravelDistance(travelDistance, null);
            }

            elecEyeResult.mSpeed = currentSpeed;
            if (routeDataChangeListener != null) {
                routeDataChangeListener.onElecEyeDataChanged(elecEyeResult);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Turns a status code into title text; STATE_ELEC also starts the scanning animation,
     * GPS_FOUND depends on orientation, and an unknown code sets a null title. The same text goes
     * into elecEyeResult for the listener.
     */
    synchronized void updateStatusText(int state) {
        try {
            String statusText = null;
            switch (state) {
                case STATE_ELEC:
                    elecDogView.playScanningGif();
                    statusText = mMapActivity.getString(R.string.elec_moving);
                    break;
                case STATE_GPS_CLOSE:
                    statusText = mMapActivity.getString(R.string.no_open_gps);
                    break;
                case STATE_GPS_AVAILABLE:
                    statusText = mMapActivity.getString(R.string.text_gps_locating);
                    break;
                case GPS_FOUND:
                    if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                        statusText = mMapActivity.getString(R.string.nav_grade_title_land);
                    } else {
                        statusText = mMapActivity.getString(R.string.nav_grade_title);
                    }
                    break;
                default:
                    break;
            }
            elecDogView.setTitleText(statusText);
            elecEyeResult.mMsg = statusText;
            if (routeDataChangeListener != null) {
                routeDataChangeListener.onElecEyeDataChanged(elecEyeResult);
            }
        } catch (Exception e) {

        }
    }

    /** 释放内存 **/
    private synchronized void releaseCameraBitmap() {
        try {
            if (currentElecEye != null && cameraStreetUtil != null) {
                String panoId = currentElecEye.panoId;
                cameraStreetUtil.removeCache(panoId);
            }

            if (cameraBitmap != null) {
                if (!cameraBitmap.isRecycled()) {
                    cameraBitmap.recycle();
                }
            }

            cameraBitmap = null;

        } catch (Exception e) {

        }
    }

    /**
     * Hides the panel in both orientation views, not just the active one, so the other does not
     * show a stale camera after rotation; then frees the image and resizes the map.
     */
    final synchronized void hideCameraViews() {
        try {

            if (portDogView != null) {
                portDogView.hideCameraView();
            }

            if (landDogView != null) {
                landDogView.hideCameraView();
            }
            elecDogView.hideCameraView();
            // 释放内存
            releaseCameraBitmap();
            reCalculateMapVisibleSize(currentOrientation);

            currentElecEye = null;
        } catch (Exception e) {

        }
    }

    /** 渲染图片 **/
    synchronized void showCamera(ElecEye currentElecEye, int distance) {
        try {
            String panoId = currentElecEye.panoId;
            boolean isShowCamera = SettingActivity.isShowCamera;
            if (!isCloseBigPic && isShowCamera && !TextUtils.isEmpty(panoId)) {
                cameraBitmap = null;
                cameraBitmap = cameraStreetUtil.getCameraCacheBitmapById(panoId);

                if (cameraBitmap != null) {
                    if (!cameraBitmap.isRecycled()) {
                        elecDogView.showCameraView(currentElecEye, cameraBitmap, distance);
                    } else {
                        elecDogView.showCameraView(currentElecEye, null, distance);
                    }
                } else {
                    elecDogView.showCameraView(currentElecEye, null, distance);
                }
            } else {
                elecDogView.showCameraView(currentElecEye, null, distance);
            }

            reCalculateMapVisibleSize(currentOrientation);
        } catch (Exception e) {

        }
    }

    /**
     * Old camera marks are removed first, so null data clears the map; the array is walked from
     * last to first when adding marks.
     */
    void showElecEyes(Object data) {
        if (noNavRouteOverlay != null) {
            noNavRouteOverlay.removeElecDogs();
        }

        if (data == null) {
            return;
        }

        ElecEye[] elecEyes = (ElecEye[]) data;
        if (elecEyes == null) {
            return;
        }

        Resources resources = mMapActivity.getResources();
        for (int i = elecEyes.length - 1; i >= 0; i--) {
            ElecEye eye = elecEyes[i];
            if (eye != null) {
                int lat = (int) (eye.lat * 1e6);
                int lng = (int) (eye.lng * 1e6);
                GeoPoint point = new GeoPoint(lat, lng);
                if (noNavRouteOverlay != null) {
                    noNavRouteOverlay.addElecDogs(resources, point, eye.speedLimit, eye.type);
                }
            }
        }
    }

    /**
     * Stores the distance and, when no image has been drawn yet, retries the cache in case the
     * download has finished since the panel appeared.
     */
    void updateSurplusDistance(int distance) {
        surplusDistance = distance;
        if (currentElecEye != null) {
            if (cameraBitmap == null) {
                String panoId = currentElecEye.panoId;
                boolean isShowCamera = SettingActivity.isShowCamera;
                if (!isCloseBigPic && isShowCamera && !TextUtils.isEmpty(panoId)) {
                    cameraBitmap = cameraStreetUtil.getCameraCacheBitmapById(panoId);
                    if (cameraBitmap != null && !cameraBitmap.isRecycled()) {
                        elecDogView.showCameraView(currentElecEye, cameraBitmap, surplusDistance);
                    }
                }

            }
        }
        elecDogView.updateSurplusDistance(distance);
    }

    // ===================测速回调接口===================
    @Override
    public void prepareElecEyes(ElecEye[] elecEyes) {
        if (elecEyes != null && elecEyes.length != 0) {
            boolean isShowCamera = SettingActivity.isShowCamera;
            if (isShowCamera && !isCloseBigPic) {
                ElecEye Eye = elecEyes[0];
                if (elecEyes != null && elecEyes[0] != null) {
                    String url = ServiceProtocol.DOWNLOAD_CAMERA_STREET_HOST + Eye.panoId
                            + ".webp?type=hwebp";
                    cameraStreetUtil.downloadNextCameraStreet(url);
                }
            }
        }
    }

    @Override
    public void showElecEyesOnMap(ElecEye[] elecEyes) {
        if (elecEyes != null && elecEyes.length > 0) {
            Message msg = new Message();
            msg.what = 5;
            msg.obj = elecEyes;
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(6);
        }
    }

    @Override
    public int voicePrompt(ElecEye eye, String prompt, int type, double speed,
                           double timestamp) {
        switch (type) {
            case 1:
                // 接近
                return playTtsWithText(prompt);
            case 2: {
                // 通过
                if (eye != null) {
                    passedEyes.add(eye);
                    passedSpeeds.add((float) speed);

                    double speedKM = Math.round(speed * 3.6 * 1.05);
                    double speedLimit = eye.speedLimit;
                    if (eye.type == 3 || eye.type == 4) {
                        if (eye.speedLimit > 0 && speedLimit < speedKM) {
                            overSpeedRecord = new OverSpeed();
                            overSpeedRecord.maxSpeedLimit = (float) speedLimit;
                            overSpeedRecord.sampleSpeed = (float) speedKM;

                            if (timestamp > 0) {
                                overSpeedRecord.beginTimestamp = timestamp;
                            } else {
                                overSpeedRecord.beginTimestamp = latestLocation.timestamp;
                            }
                        }

                    }
                }
                return playTtsWithText("");
            }
            default:
                return playTtsRead(prompt);
        }
    }

    /**
     * Returns -1 while the TTS engine or an MP3 is playing, else 0 even when muted; empty text
     * plays the pass sound instead of the tone with text.
     */
    private int playTtsWithText(String prompt) {
        if (Tts.JniIsPlaying() == 1 || TtsHelper.getInstance().isPlayingMp3()) {
            return -1;
        } else {
            if (!isTtsMuted) {
                if (!TextUtils.isEmpty(prompt)) {
                    TtsHelper.getInstance().playDuduWithText(prompt);
                } else {
                    TtsHelper.getInstance().playEclcPassMap3();
                }
            }
            return 0;
        }
    }

    /**
     * Same busy rule as playTtsWithText, but empty text plays nothing.
     */
    private int playTtsRead(String prompt) {
        if (Tts.JniIsPlaying() == 1 || TtsHelper.getInstance().isPlayingMp3()) {
            return -1;
        } else {
            if (!TextUtils.isEmpty(prompt)) {
                if (!isTtsMuted) {
                    TtsHelper.getInstance().read(prompt);
                }
            }

            return 0;
        }
    }

    // 更新距离
    @Override
    public void distanceToNextElecEyePrompt(double distance) {
        Message msg = new Message();
        msg.what = 7;
        msg.arg1 = (int) distance;
        handler.sendMessage(msg);
    }

    @Override
    public void visualPrompt(ElecEye eye, double distance) {
        if (eye != null) {
            sendVisualMessage(eye, (int) distance);
        } else {
            handler.sendEmptyMessage(4);
        }
    }

    private void sendVisualMessage(ElecEye eye, int distance) {
        Message msg = new Message();
        msg.what = 3;
        msg.obj = eye;
        msg.arg1 = distance;
        handler.sendMessage(msg);
    }

    /**
     * Pending status messages are dropped first so only the newest status reaches the handler.
     */
    private void sendStateMessage(int state) {
        Message msg = new Message();
        msg.what = 8;
        msg.arg1 = state;
        handler.removeMessages(8);
        handler.sendMessage(msg);
    }

    private void resetTopBarLayout() {
        int submarginleft = DisplayUtil.dip2px(mMapActivity, 8);
        int marginTop = mMapActivity.getResources()
                .getDimensionPixelSize(R.dimen.map_exit_nav_size);
        mMapActivity.setViewPosition(R.id.top_layout, submarginleft, marginTop);
        mMapActivity.showTopBar();
    }

    /**
     * 重新设置地图可视区域的位置和大小
     *
     * @param orientation
     */
    @Override
    public void reCalculateMapVisibleSize(int orientation) {
        if (mMapActivity == null || mMapActivity.getState() == null
                || !(mMapActivity.getState() instanceof MapStateGrade)) {
            return;
        }

        // 地图的可视区域大小
        int submarginleft = DisplayUtil.dip2px(mMapActivity, 8);
        int eventViewWidth = elecDogView.getViewMainBarSize();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mMapActivity.changeMapViewSize(eventViewWidth);
            // 控制layout_traffic
            mMapActivity.setViewPosition(R.id.top_layout, eventViewWidth
                    + submarginleft, submarginleft);

            // 控制指南针
            mMapActivity.setViewPosition(R.id.north_icon, 0, submarginleft);
        } else {
            int marginTop = mMapActivity.getResources()
                    .getDimensionPixelSize(R.dimen.map_enter2_navi_state_size);
            // 控制layout_traffic
            mMapActivity.setViewPosition(R.id.top_layout, submarginleft, marginTop);

            // 控制指南针
            mMapActivity.setViewPosition(R.id.north_icon, 0, marginTop);
        }
    }

    /**
     * Builds one entry per non-null passed camera, taking the pass speed from the same index in
     * passedSpeeds and converting it like voicePrompt (20 gives 76). The stats map reuses one key,
     * so only the last camera's id is tracked; an exception returns the entries built so far.
     */
    private ArrayList<CameraPassedData> buildPassedData(ArrayList<ElecEye> passedEyes) {
        ArrayList<CameraPassedData> dataList = new ArrayList<CameraPassedData>();
        ElecEye eye;
        CameraPassedData cameraData;
        Map<String, String> extraMap = new HashMap<String, String>();
        try {

            int size = passedEyes.size();
            int speedSize = 0;
            if (!passedSpeeds.isEmpty()) {
                speedSize = passedSpeeds.size();
            }
            for (int i = 0; i < size; i++) {
                eye = passedEyes.get(i);
                if (eye != null) {
                    extraMap.put(eventCameraIdKey, String.valueOf(eye.id));
                    cameraData = new CameraPassedData();
                    cameraData.latitude = eye.lat;
                    cameraData.longitude = eye.lng;
                    cameraData.limitSpeed = eye.speedLimit;
                    cameraData.cameraType = eye.type;
                    if (i < speedSize) {
                        cameraData.passSpeed = Math.round(passedSpeeds.get(i) * 3.6 * 1.05);
                    }

                    if (eye != null && eye.panoId != null) {
                        cameraData.url2 = ServiceProtocol.STREET_CAMERA_HOST
                                + "pano=" + eye.panoId + "&heading=" + eye.panoHeading + "&pitch="
                                + eye.panoPitch + "&zoom=" + eye.panoZoom;
                    }
                    dataList.add(cameraData);
                }
            }

            StatServiceUtil.trackEvent(StatisticsKey.ELECDOG_ID, extraMap);

        } catch (Exception e) {

        }
        return dataList;
    }

    /**
     * Reads the pass tip at most once per instance, and only when TTS is idle and not muted.
     */
    final void playPassTipOnce() {
        if (Tts.JniIsPlaying() != 1 && !hasPlayedPassTip && !isTtsMuted) {
            TtsHelper.getInstance().read(mMapActivity.getString(R.string.elec_pass_tip));
            hasPlayedPassTip = true;
        }
    }

    public void setCloseBigPic(boolean isClose) {
        this.isCloseBigPic = isClose;
        StatServiceUtil.trackEvent(StatisticsKey.ELECDOG_CLOSE_CLICK);
    }

    @Override
    public RoadConditionEntity onReportRoadCondition() {
        super.onReportRoadCondition();
        double lat = -1;
        double lng = -1;
        int type = -1;
        double acc = -1;
        double dir = -1;
        if (lastRouteLocation != null) {
            lat = lastRouteLocation.latitude;
            lng = lastRouteLocation.longitude;
            type = lastRouteLocation.type;
            acc = lastRouteLocation.accuracy;
            dir = lastRouteLocation.direction;
        }
        return new RoadConditionEntity(getMode(), lat, lng, type, acc, dir, -1L, -1.0, -1.0, -1, -1);
    }

    @Override
    public int getMode() {
        return 0;
    }

    // 获取接口
    public void addRouteDataChangeListener(OnRoutedataChangeListener listener) {
        this.routeDataChangeListener = listener;
    }

    public void removeRouteDataChangeListener(OnRoutedataChangeListener listener) {
        this.routeDataChangeListener = null;
    }

    // =========================obd开始===============================
    final void openPoiSearch() {
        if (mMapActivity != null && mMapActivity.mapView != null
                && mMapActivity.mapView.controller != null) {
            SearchDataManager.getInstance().setCenterGeoPoint(
                    mMapActivity.mapView.controller.getCenter());
            MapStateMyPoiSearch mapStateMyPoiSearch = new MapStateMyPoiSearch(mMapActivity);
            mapStateMyPoiSearch.reset();
            mapStateMyPoiSearch.setParentMapState(this);
            mapStateMyPoiSearch.initInScreenBound();
            mapStateMyPoiSearch.setShowMethod(true);
            mMapActivity.setState(mapStateMyPoiSearch);
        }
    }

    final void openReport() {
        MapStateReport mapStateReport = new MapStateReport(mMapActivity, this);
        mMapActivity.setState(mapStateReport);
    }

    /**
     * The full-screen OBD activity is started from the activity as a new task.
     */
    final void openObdScreen() {
        Intent intent = new Intent(mMapActivity, ObdFullScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mMapActivity.startActivity(intent);
        MapActivity.getInstance().overridePendingTransition(R.anim.anim_enter,
                R.anim.anim_photo_out);
        StatServiceUtil.trackEvent(StatisticsKey.OBD_FULL_SCREEN_ELECEYE_BACK_2_OBD);
    }

    /**
     * Requires a network connection and a GPS fix first, prompting for whichever is missing; the
     * cancel command uses the event stored by cbShowEvent.
     */
    final void cancelReport() {
        if (!SystemUtil.hasNetworkConnection()) {// 是否有网络连接
            SystemUtil.showOpenNetConfirmDlg(mMapActivity);
        } else if (!GpsSetting.isGpsAvailable()) {// 判断定位是否成功
            GpsSetting.openGpsSetting(mMapActivity);
        } else {
            CancelReportCommand cmd = new CancelReportCommand(routeEvent.getEventId());
            cmd.setCallback(new CancelIncidentCallback(this));
            cmd.execute();
        }
    }

    /**
     * Shows a mood or generic toast, removes the first shown event with the same id and
     * repopulates the dot overlay, then clears the cached incident and refreshes the incident
     * overlay for the current map range.
     */
    public void onCancelSuccess() {
        if (Incident.isMoodIncident(routeEvent.getEventType())) {
            ToastHelper.showCustomToast(mMapActivity, mMapActivity
                    .getText(R.string.incident_cancel_mood).toString(), Toast.LENGTH_SHORT);
        } else {
            ToastHelper.showCustomToast(mMapActivity,
                    mMapActivity.getText(R.string.incident_cancel).toString(), Toast.LENGTH_SHORT);
        }

        // 从showEvents 里删除当前 Event
        ArrayList<OnMapEvent> showEvents = EventDataManager.instance.showEvents;
        int index = -1;
        for (int i = 0; i < showEvents.size(); i++) {
            OnMapEvent event = showEvents.get(i);
            if (event.getEventId() == routeEvent.getEventId()) {
                index = i;
                break;
            }
        }

        if (index >= 0) {
            showEvents.remove(index);
            MapView mapView = MapActivity.getInstance().mapView;
            if (mapView != null) {
                GLEventOverlay eventOverlay = (GLEventOverlay) mapView
                        .getOverlay(GLEventOverlay.class.getName());
                if (eventOverlay != null) {
                    GLEventDotOverlay gLEventDotOverlay = eventOverlay.mDotOverlay;
                    if (gLEventDotOverlay != null) {
                        gLEventDotOverlay.populate();
                    }
                }
            }
        }

        // 更新 IncidentOverylay 视图状态
        // 清空缓存，重新请求事件
        IncidentOverlayDataManager.getInstance().clear(routeEvent.getEventId());
        IncidentOverylay incidentOverlay = IncidentOverylay.getInstance(MapActivity.getInstance().mapView);
        if(incidentOverlay!=null){
            incidentOverlay.onMapRangeChanged();
        }
    }

    public void onCancelFail() {

        ToastHelper.showCustomToast(mMapActivity,
                        mMapActivity.getText(R.string.incident_cancel_fail).toString(), Toast.LENGTH_SHORT);
    }

    /**
     * Marks the stored event invalid from the on-route or last known position; without a shown
     * event nothing is sent.
     */
    final void invalidateIncident() {
        if (routeEvent != null) {
            LocationResult location = LocationShareMgr.getInstance().getLocationOnRouteOrLast();
            SetIncidentInvalidCommand cmd = new SetIncidentInvalidCommand(routeEvent.getEventId(),
                    location);
            cmd.setCallback(new ClearIncidentCallback(this));
            cmd.execute();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelScreenLockCheck();
    }

    /**
     * 获取禁行信息
     */
    public void getForbiddenRule() {
        GetForbiddenRuleContent request = new GetForbiddenRuleContent();
        ReminderCallback mReminderCallback = new ReminderCallback(this);
        request.setCallback(mReminderCallback);
        request.execute();
    }

    /**
     * Stores the cities already shown in settings and returns true the first time a city appears
     * in the current day, or the current week when needShow is 1. A new day or week resets the
     * list to this city alone; otherwise a missing city is appended, so "A;B" with "C" becomes
     * "A;B;C" and true, while "B" returns false.
     */
    @SuppressLint("SimpleDateFormat")
    /**
     * 判断是否需要展示禁行信息，并记录已展示的城市
     * @param cityCode 当前的城市编码
     * @param needShow 1 按周展示，其它按日展示
     * @return 是否需要展示
     */
    boolean shouldShowForbiddenRule(String cityCode, int needShow) {
        boolean needShowForbiddenRule = true;
        // 按日展示
        if (needShow != 1) {
            // The date string uses the device's default time zone, so the day boundary follows
            // local time.
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            String date = GlobalConfigHelper.getString("DOG_ROUTE_FORBIDDEN_CUR_DATE");
            // 城市判断逻辑
            String cityCodeTemp;
            if (date == null || !today.equals(date)) {
                GlobalConfigHelper.putString("DOG_ROUTE_FORBIDDEN_CUR_DATE", today);
                GlobalConfigHelper.putString("DOG_ROUTE_FORBIDDEN_CUR_CITY_CODE", cityCode);
                GlobalConfigHelper.commit();
                needShowForbiddenRule = true;
            } else {
                cityCodeTemp = GlobalConfigHelper
                        .getString("DOG_ROUTE_FORBIDDEN_CUR_CITY_CODE");
                if (!containsCityCode(cityCodeTemp, cityCode)) {
                    GlobalConfigHelper.putString("DOG_ROUTE_FORBIDDEN_CUR_CITY_CODE",
                            cityCodeTemp + ";" + cityCode);
                    GlobalConfigHelper.commit();
                    needShowForbiddenRule = true;
                } else {
                    needShowForbiddenRule = false;
                }
            }
        } else {// 按周展示
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int week = calendar.get(Calendar.WEEK_OF_YEAR);

            int spYear = GlobalConfigHelper.getInt("DOG_ROUTE_FORBIDDEN_CUR_CITY");
            int spWeek = GlobalConfigHelper.getInt("DOG_PASSPORT_CITY_CUR_WEEK");

            if (year != spYear || week != spWeek) {// 在新的周
                GlobalConfigHelper.putInt("DOG_ROUTE_FORBIDDEN_CUR_CITY", year);
                GlobalConfigHelper.putInt("DOG_PASSPORT_CITY_CUR_WEEK", week);
                GlobalConfigHelper.putString("DOG_PASSPORT_CITY_CODE", cityCode);
                GlobalConfigHelper.commit();
                needShowForbiddenRule = true;
            } else {// 在固定周
                String curCodes = GlobalConfigHelper
                        .getString("DOG_PASSPORT_CITY_CODE");
                if (!containsCityCode(curCodes, cityCode)) {// 是否包含
                    GlobalConfigHelper.putString("DOG_PASSPORT_CITY_CODE",
                            curCodes + ";" + cityCode);
                    GlobalConfigHelper.commit();
                    needShowForbiddenRule = true;
                } else {
                    needShowForbiddenRule = false;
                }
            }
        }
        return needShowForbiddenRule;
    }

    /**
     * An empty or null list contains nothing, while an empty or null code counts as contained;
     * otherwise the list is split on ";" and matched exactly.
     */
    private boolean containsCityCode(String cityCode, String code) {
        if (cityCode == null || cityCode.length() == 0) {
            return false;
        }

        if (code == null || code.length() == 0) {
            return true;
        }

        String[] cityCodes = cityCode.split(";");
        for (String ct : cityCodes) {
            if (ct != null && ct.equals(code)) {
                return true;
            }
        }
        return false;
    }

}
