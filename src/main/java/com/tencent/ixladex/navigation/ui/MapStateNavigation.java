/*
 * Runs the on-map navigation screen. It loads the route chosen for navigation into NavData, passes
 * each location reading to the shared NavigationHelper, and turns the helper's cb* callbacks into
 * handler messages that update the view controller. It also drives one of two overlays:
 * GLNavRouteOverlay in normal mode or GLFollowNavOverlay in follow mode. The flags routeReady,
 * returning, populated, mapUserControlled and userMapMoved decide whether populate does first-time
 * setup or only restores the view, and whether the camera tracks the car or stays where the user
 * left it. Route searches, retries with growing delays, a one-minute traffic refresh loop,
 * GPS-loss detection and the trip summary are coordinated here. exitNav undoes all of it and hands
 * the activity back to a previous or empty state.
 */
package com.tencent.ixladex.navigation.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.PendingIntent.CanceledException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import com.iflytek.tts.TtsHelper;
import com.iflytek.tts.TtsService.Tts;
import com.tencent.icarlive.view.FeedH5Activity;
import com.tencent.icarlive.view.FeedListActivity;
import com.tencent.locationshare.data.LocationShareMgr;
import com.tencent.map.navigation.data.CallbackData;
import com.tencent.map.navigation.data.CameraPassedData;
import com.tencent.map.navigation.data.CameraPassedResult;
import com.tencent.map.navigation.data.NavigationJNI;
import com.tencent.map.navigation.data.RouteGuidanceGPSPoint;
import com.tencent.map.navigation.data.SummaryResult;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.MapStateEmpty;
import com.tencent.ixladex.NavConclusionState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.RoadConditionEntity;
import com.tencent.ixladex.SettingActivity;
import com.tencent.ixladex.SnsActivityManager;
import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.common.view.ConfirmDialog;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.core.Action;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.core.MercatorTransform;
import com.tencent.ixladex.gl.GLOverlay;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.navigation.data.CrossingInfo;
import com.tencent.ixladex.navigation.data.DistanceAndTime;
import com.tencent.ixladex.navigation.data.NavCarRouteSegment;
import com.tencent.ixladex.navigation.data.NavData;
import com.tencent.ixladex.navigation.data.NavRecord;
import com.tencent.ixladex.navigation.data.ReportDriverDistanceCommand;
import com.tencent.ixladex.navigation.search.NavSearcher;
import com.tencent.ixladex.navigation.simu.MyLinearLayout.OnScreenShortListener;
import com.tencent.ixladex.navigation.simu.NavSimulate;
import com.tencent.ixladex.navigation.util.CameraStreetImageUtil;
import com.tencent.ixladex.navigation.util.EnlargeImageUtil;
import com.tencent.ixladex.navigation.util.ImageDownloader;
import com.tencent.ixladex.navigation.util.NavUtil;
import com.tencent.ixladex.navigation.view.NavigationViewController;
import com.tencent.ixladex.peccancy.ui.MapStatePeccancy;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.legacy.GLHoldMarkOverlay;
import com.tencent.ixladex.poi.legacy.GLLocationOverlay;
import com.tencent.ixladex.route.data.Route;
import com.tencent.ixladex.route.data.RouteDataManager;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.route.fastentry.QMapStateSelectPoint;
import com.tencent.ixladex.route.ui.RouteMultyLineOverlay;
import com.tencent.ixladex.sns.activity.MapStateReport;
import com.tencent.ixladex.sns.activity.RoadCondtionReviewSettingsActivity;
import com.tencent.ixladex.sns.controller.DrivingSectionsMgr;
import com.tencent.ixladex.sns.model.CancelReportCommand;
import com.tencent.ixladex.sns.model.GetOnNavTrafficAndLiftTimeCommand;
import com.tencent.ixladex.sns.model.GetOnNavTrafficAndLiftTimeCommand.GetOnNavTrafficAndLeftTimeCallBack;
import com.tencent.ixladex.sns.model.GetOnNavTrafficAndLiftTimeCommand.ReturnCase;
import com.tencent.ixladex.sns.model.Incident;
import com.tencent.ixladex.sns.model.IncidentOverlayDataManager;
import com.tencent.ixladex.sns.model.SetIncidentInvalidCommand;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.GpsSetting;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.MyTimeUti;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.sns.view.IncidentOverylay;
import com.tencent.ixladex.statistics.UserOpDataManager;
import com.tencent.ixladex.traffic.event.EventDataManager;
import com.tencent.ixladex.traffic.ui.GLEventDotOverlay;
import com.tencent.ixladex.traffic.ui.GLEventOverlay;
import com.tencent.ixladex.util.DisplayUtil;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.ixladex.util.StringUtil;
import com.tencent.ixladex.util.SystemUtil;
import com.tencent.ixladex.util.TransformUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nornefen.OnMapEvent;
import nornefen.OnRouteEvent;

/**
 * Serves as a MapState and as the UI callback of NavigationHelper. Most cb* methods only pack
 * their arguments into a Message for handler instead of touching views themselves, so view updates
 * run one after another in message order.
 */
public class MapStateNavigation extends MapState implements OnClickListener, OnSeekBarChangeListener, OnScreenShortListener, NavUiCallback, GetOnNavTrafficAndLeftTimeCallBack {
	
	/**
	 * Message.what codes that the cb* callbacks and sendSpeedMessage send to handler. Each code
	 * stands for one kind of UI update, and arg1, arg2 and obj carry its data.
	 */
	private static final int MSG_NAV_EVENT = 4;
	private static final int MSG_ARRIVE_DEST = 7;
	private static final int MSG_RE_COMPUTE_ROUTE = 6;
	private static final int MSG_TOLL_SPAP_HIDE = 11;
	private static final int MSG_TOLL_SPAP_REFRESH = 10;
	private static final int MSG_SET_TOTAL_DISTANCE = 12;
	private static final int MSG_SET_CROSSING_INFO = 5;
	private static final int MSG_SHOW_BIG_CROSSING = 1;
	private static final int MSG_SHOW_SMALL_CROSSING = 2;
	private static final int MSG_ROAD_NAME_BOTTOM = 3;
	private static final int MSG_FIX_GPS_TIME = 15;
	private static final int MSG_SCALE_LEVEL = 8;
	private static final int MSG_ARROW_SEGMENT = 9;
	private static final int MSG_SHOW_CAMERA_STREET = 16;
	private static final int MSG_HIDE_CAMERA_STREET = 17;
	private static final int MSG_VERIFY_GPS = 14;

	static final String TAG = MapStateNavigation.class.getSimpleName();
	public static boolean isGpsOpenedByApp = false;
	public static boolean USE_TEST_GPS = false;
	private PhoneCallListener2 navWatcher;
	private ConfirmDialog gpsOffDialog;
	Runnable pendingRunnable;
	NavigationViewController viewController = null;
	private int navStatus = -1;
	/**
	 * Starts at 0, and setFollowMode sets it to 1. The double-slide 2D/3D gestures work only while
	 * it is 0. isFollowMode and getMode read this field, not followMode.
	 */
	int followState = 0;
	public int showMode = 0;
	/**
	 * Set when animateToMode starts a camera animation. While it is true, animateToScaleLevel
	 * parks its zoom in pendingRunnable instead of starting a second animation.
	 */
	boolean animating = false;
	/**
	 * True when the state is being shown again during a running navigation rather than started.
	 * populate clears it after restoring the camera. prepareNav skips the route reset and the
	 * first navigation event while it is set.
	 */
	private boolean returning = false;
	GLNavRouteOverlay routeOverlay = null;
	/**
	 * True while the user, not the car position, controls the camera. cbSetVerifiedGps then only
	 * moves the location marker instead of queuing MSG_VERIFY_GPS, and onPause sets it so that
	 * updates arriving in the background do not move the camera.
	 */
	boolean mapUserControlled = false;
	/**
	 * Set by initNavData and cleared by exitNav. refreshRouteIfStale reposts the periodic refresh
	 * only while this is true, so the one-minute loop stops once navigation ends.
	 */
	private boolean navSearchStarted = false;
	/**
	 * Guards exitNav against running twice. prepareNav clears it when guidance starts again.
	 */
	boolean navExiting = false;
	/**
	 * targetPoint and currentGeoPoint are the two points the keep-in-screen zoom fits onto the
	 * screen: the upcoming route point chosen in updateNavPoint, and the current matched position.
	 */
	private GeoPoint targetPoint = null;
	private GeoPoint currentGeoPoint = null;
	/**
	 * Wait times in ms between failed route searches, indexed by retryCount. The first six
	 * failures wait 10 s to 60 s, rising by 10 s each time. After that, retryCount stays at 6 and
	 * each further retry waits 60000 ms. A successful search resets retryCount to 0.
	 */
	private int[] retryDelays = { 10000, 20000, 30000, 40000, 50000, 60000 };
	private int retryCount = 0;
	private boolean fromSummary = false;
	/**
	 * True once populate has done its first-time setup. A later populate that is not a return
	 * stops early, so initNavData and the GPS wait timer run only once per session. exitNav clears
	 * it.
	 */
	private boolean populated = false;
	public boolean isBackgroundPlayed = false;
	private Poi destinationPoi = null;
	boolean gpsLocated = false;
	/**
	 * Makes sure gpsWaitTask is posted at most once, whether from populate or from onStatusUpdate.
	 */
	private boolean gpsWaitStarted = false;
	ConfirmDialog simulateExitDialog;
	CustomerProgressDialog searchProgressDialog;
	private Runnable mapRefreshTask;
	ConfirmDialog exitConfirmDialog;
	boolean routeReady;
	boolean followMode = false;
	private View contentView;
	GLFollowNavOverlay followOverlay = null;
	/**
	 * 1 when voice broadcast is on in follow mode and 0 when it is off, as taken from the saved
	 * preference in populate. exitNav picks which statistic event to track from it.
	 */
	int speakMode = 1;
	/**
	 * Remaining distance from the last DistanceAndTime update. finishNavRecord and
	 * cbSetReComputeRoad subtract it from route.distance to get the part of the route already
	 * driven.
	 */
	private int leftDistance = 0;
	/**
	 * Top and bottom insets used by animateToModeFollow when it checks whether the car marker is
	 * still on screen.
	 */
	private int topMargin = 0;
	private int bottomMargin = 0;
	private ScreenOffReceiver2 screenReceiver;
	private int contentLayoutId;
	/**
	 * While nonzero, cbSetVerifiedGps only moves the marker and does not queue a camera update.
	 * setFront sets it to 100, and populate resets it to 0.
	 */
	int verifiedGpsState = 0;
	boolean followAnimating = false;
	CameraStreetImageUtil cameraStreetUtil = CameraStreetImageUtil.getInstance();
	EnlargeImageUtil enlargeImageUtil = EnlargeImageUtil.getInstance();
	private ImageDownloader imageDownloader;
	Bitmap enlargeBitmap1;
	Bitmap enlargeBitmap2;
	/**
	 * Records whether the current route came from a park search, as reported to
	 * onNavSearchParkFinished. onNavSearchFinished clears it, and prepareNav passes it to
	 * resetNavigateCondition.
	 */
	private boolean parkRoute = false;
	private GetOnNavTrafficAndLiftTimeCommand trafficCommand = null;
	/**
	 * State the activity returns to when this one exits. Outside user simulation, exitNav replaces
	 * it with a new empty map state.
	 */
	private MapState previousState = null;
	private NavigationHelper navigationHelper;
	private NavSearcher navSearcher;
	private int routeSearchType;
	private Intent returnIntent;
	private int segmentIndex = 0;
	/**
	 * Trip distance taken from the last uploaded summary. recenterToLocation animates the recenter
	 * when this is below 1000 and jumps straight there otherwise.
	 */
	private long navDistance;
	boolean pendingRecenter = false;
	Runnable pendingAction = null;
	/**
	 * When true, computeTopHeight adds roadLineHeight to the top inset. Both search-finish paths
	 * reset it to false before rebuilding the route overlay.
	 */
	boolean roadLineHeightEnabled = false;
	private double roadLineHeight = 0;
	boolean locateInProgress = false;
	boolean userMapMoved = false;
	/**
	 * Time in ms that onUp waits before reposting userAction after the user lets go of the map.
	 */
	private final int idleDelay = 11000;
	boolean routeResumed = false;
	private UserActionRunnable userAction = new UserActionRunnable(this);
	boolean userZoomed = false;
	boolean gpsLost = false;
	/**
	 * Time of the previous invalid location reading, or 0 after a valid one. onGetLocation
	 * compares consecutive invalid readings against it to detect GPS loss.
	 */
	private long lastLocationTime = 0L;
	/**
	 * This state's own copy of the last valid reading, filled by copyLocation. It is used as the
	 * search start point and replayed by the locate button.
	 */
	private LocationResult lastLocation = null;
	Runnable locationTimeoutTask = new LocationTimeoutTask(this);
	/**
	 * Time of the last traffic or event request. onResume re-requests when it is more than 150 s
	 * old.
	 */
	private long lastSearchTime = 0L;
	private Runnable periodicRefreshTask = new RefreshTask(this);
	Handler handler = new MapStateNavigationHandler(this);
	/**
	 * Event that invalidateIncident, cancelReport and onCancelSuccess act on. cancelReport and
	 * onCancelSuccess read its id and type without a null check, so it must be set before they
	 * run.
	 */
	OnRouteEvent currentEvent = null;
	private int eventPosition;
	private boolean simulateFlag;
	/**
	 * Animation delay reported by the helper for user simulation. While it is positive,
	 * updateNavPoint passes it to animateToMode.
	 */
	private int simulateDelay = 0;
	Runnable statusTask = new StatusTask(this);
	Runnable gpsWaitTask;
	Runnable hideMenuTask = new HideMenuTask(this);
	/**
	 * Number shown in brackets on the continue button of the simulation finish dialog.
	 */
	int countdownSeconds = 3;
	Runnable simulateTask = new SimulateTask(this);
	/**
	 * Handler given to NavigationViewController, separate from the handler that receives the MSG_*
	 * codes.
	 */
	private Handler viewHandler = new ViewHandler(this);

	/**
	 * Sets up a navigation session for one route search type. It registers this object with
	 * NavData as the navigation state and builds the view controller on viewHandler.
	 * User-simulated navigation calls setScreenRatation with false as the first argument, and real
	 * navigation calls it with true.
	 */
	public MapStateNavigation(MapActivity activity, MapState pre, Intent return_intent, int routeSearchType) {
		super(activity);
		this.gpsWaitTask = new GpsWaitTask(this);
		this.mapRefreshTask = new MapRefreshTask(this);

		this.previousState = pre;
		this.returnIntent = return_intent;
		this.routeReady = false;
		this.navStatus = -1;
		this.routeSearchType = routeSearchType;
		UserOpDataManager.getInstance().handleStart("A_NAVI");
		NavData.getInstance().setNavigationState(this);
		this.followMode = false;
		this.viewController = new NavigationViewController(this.viewHandler, activity);
		if (NavData.getInstance().getUserSimulate()) {
			setScreenRatation(false, true);
		} else {
			setScreenRatation(true, true);
		}
	}

	public CrossingInfo getCurrentNaviData() {
		return this.viewController.getCurrentNavData();
	}

	/**
	 * Marks the next populate as a return to a navigation that is already running, so the camera
	 * is restored instead of the route being set up again.
	 */
	public void setReturn() {
		this.returning = true;
	}

	public void setFront(boolean front) {
		setFront(front, true);
	}

	/**
	 * Switches between follow and normal view modes. populate and initNavData choose the overlay
	 * and the follow-route list from followMode, so this is meant to be set before populate runs.
	 */
	public void setFollowMode(boolean follow) {
		followMode = follow;
		followState = 1;
		viewController.setNavMode(followMode ? NavigationViewController.NavMode.LIEGHT_NAV : NavigationViewController.NavMode.NORMAL_NAV);
		com.tencent.ixladex.sns.util.Log.d("smart", "follow:" + followMode);
	}

	public void setFromSummary() {
		fromSummary = true;
	}

	/**
	 * Gives the camera to the user when front is true. With animate, it also hides the route
	 * overlay, puts it into user mode and flips the map to 2D. verifiedGpsState 100 stops
	 * cbSetVerifiedGps from queuing camera moves until populate resets it to 0.
	 */
	public void setFront(boolean front, boolean animate) {
		Log.d("smart", "setfront");
		setReturn();
		this.mapUserControlled = front;
		this.verifiedGpsState = 100;
		if (this.mapUserControlled && animate) {
			GLNavRouteOverlay glRouteOverlay = (GLNavRouteOverlay) this.mMapActivity.mapView.getOverlay(GLNavRouteOverlay.class.getName());
			if (glRouteOverlay != null) {
				glRouteOverlay.setVisible(false);
				glRouteOverlay.changleUserMode(true);
			}
			this.mMapActivity.mapView.controller.post2D();
		}
	}

	/**
	 * Simulated navigation sets the simulate view mode before createView runs, so the view is
	 * built for that mode. The layout id is kept in contentLayoutId.
	 */
	@Override
	protected View inflateContentView(int layoutId) {
		contentLayoutId = layoutId;

		if (NavData.getInstance().getUserSimulate()) {
			viewController.setNavMode(NavigationViewController.NavMode.SIMULATE_NAV);
		}
		contentView = this.viewController.createView(this.mMapActivity, layoutId);

		return contentView;
	}

	/**
	 * Called each time this state is shown. On a return it restores orientation and animates the
	 * camera back to the car. Otherwise, on every non-return call, it registers the screen-off
	 * receiver and the phone listener. Only the first such call loads the route through
	 * initNavData and arms a 120 s GPS wait. The overlay, menu and button setup after that runs on
	 * every call that does not stop early.
	 */
	public void populate() {
		Log.d("smart", "nav popupe");

		// A navigation already running in the activity counts as a return even when setReturn was
		// not called.
		if (mMapActivity.isNavigating()) {
			setReturn();
		}
		screenLockCheck(1);
		if (!returning) {
			mMapActivity.removeAudioRunnable();
			TtsHelper.getInstance().adjustAudio();
			if (screenReceiver == null) {
				screenReceiver = new ScreenOffReceiver2(this);
			}
			// Screen-off and close-system-dialogs broadcasts go to ScreenOffReceiver2.
			// exitPlayBackground unregisters it.
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
			intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
			MapApplication.getContext().registerReceiver(screenReceiver, intentFilter);
			this.getNavWatcher().startListening();
		}
		if (!returning && !populated) {
			this.mMapActivity.normalizeLocation();
		}

		this.mMapActivity.mapView.setKeepScreenOn(true);
		this.mMapActivity.mapView.controller.setSatellite(false);
		BubbleManager.getInstance().removeBubble();
		// Hides the map's other overlays. Only the navigation-related overlays are made visible
		// again further down.
		this.mMapActivity.mapView.setOverlaysVisible(false);
		userMapMoved = false;

		if (this.returning) {
			// Re-running onConfigurationChanged with the current configuration lays the views out
			// again for the orientation the device has now, which may have changed while this
			// state was hidden.
			Configuration current = mMapActivity.getResources().getConfiguration();
			this.mMapActivity.onConfigurationChanged(current);
			this.contentView.setVisibility(View.VISIBLE);
		}

		this.viewController.checkButtonStatus();
		this.verifiedGpsState = 0;

		this.mMapActivity.mapView.setIsShowMap(true);

		if (returning) {
			// returning is cleared before the camera animation starts, so prepareNav and the rest
			// of this method treat the session as running.
			returning = false;
			if (!followMode) {
				PopulateParksOilsTask task = new PopulateParksOilsTask(this);
				if (routeOverlay != null) {
					routeOverlay.changleUserMode(true);
				}

				// With the keep-scale setting, the camera is pinned at scale level 19 with GL
				// scale 1.0. Otherwise the keep-in-screen variant picks a scale between levels 16
				// and 19 that fits the car and the next target point.
				if (NavData.getInstance().getIsKeepScale()) {
					animateToMode(MODE_FOLLOW_AND_HEADING, true, 19, 1.0, task);
				} else {
					animateToMode(MODE_FOLLOW_AND_HEADING, true, true, task);
				}
			} else {
				animateToModeFollow(MODE_FOLLOW_AND_HEADING, true, new FollowAnimationCallback(this), false);
			}
		} else {
			mapUserControlled = false;

			// A second non-return populate ends here. The route, timers and overlays from the
			// first run stay as they are, and the overlay and menu setup below is skipped.
			if (populated) {
				return;
			}

			initNavData();

			// The 120 s GPS wait timer starts only when GPS hardware exists and is switched on,
			// and not in user simulation. onGetLocation cancels it on the first valid reading.
			if (!gpsLocated && !gpsWaitStarted && SystemUtil.isGpsExist() && SystemUtil.isGpsOpen()) {
				if (!NavData.getInstance().getUserSimulate()) {
					gpsWaitStarted = true;
					handler.postDelayed(this.gpsWaitTask, 120000);
				}
			}

			populated = true;
			this.destinationPoi = NavData.getInstance().getTo();
		}

		GLEventOverlay glOverlay = (GLEventOverlay) this.mMapActivity.mapView.getOverlay(GLEventOverlay.class.getName());
		if (glOverlay != null) {
			glOverlay.setVisible(true);
		}

		RouteMultyLineOverlay routeMultyLineOverlay = (RouteMultyLineOverlay) this.mMapActivity.mapView.getOverlay(RouteMultyLineOverlay.class.getName());
		if (routeMultyLineOverlay != null) {
			routeMultyLineOverlay.releaseData();
		}

		// Follow mode draws its candidate routes through the follow overlay. An overlay is added
		// to the map view only when none of its class is already there, so repeated populate calls
		// do not stack duplicates.
		if (followMode) {
			if (followOverlay == null) {
				followOverlay = GLFollowNavOverlay.getInstance(this.mMapActivity.mapView, this);
			}
			followOverlay.setLines(NavData.getInstance().getFollowRoutes());
			followOverlay.setSelectRoute(NavData.getInstance().getFollowSelect());
			followOverlay.populate();
			followOverlay.setVisible(true);
			if (this.mMapActivity.mapView.getOverlay(GLFollowNavOverlay.class.getName()) == null) {
				this.mMapActivity.mapView.addOverlay(followOverlay);
			}
			this.followAnimating = false;
			if (!returning) {
				// Reads the saved follow-mode voice preference, which defaults to true. When it is
				// on, speakMode becomes 1 and the helper's follow broadcast is set to 1. When it
				// is off, speakMode becomes 0 and the broadcast is set to 2.
				boolean speak = getSpeakPref();
				viewController.setSpeakMode(speak);
				if (speak) {
					speakMode = 1;
					getNavHelper().setFollowBroad(1);
				} else {
					speakMode = 0;
					getNavHelper().setFollowBroad(2);
				}
			}
		} else {
			if (routeOverlay == null) {
				routeOverlay = GLNavRouteOverlay.getInstance(this.mMapActivity.mapView, this);
			}
			if (this.mMapActivity.mapView.getOverlay(GLNavRouteOverlay.class.getName()) == null) {
				this.mMapActivity.mapView.addOverlay(routeOverlay);
			}
			routeOverlay.setVisible(true);
			routeOverlay.populate();
		}

		if (this.contentLayoutId == 1) {
		}

		// Hidden here, not only by the route page: navigation started from the idle map (sim nav) keeps it.
		mMapActivity.hideBaseView();
		// User simulation hides both menus right away. Real navigation starts the 10 s hide timer
		// instead, so the menus stay briefly visible.
		if (NavData.getInstance().getUserSimulate()) {
			mMapActivity.hideMenu();
			mMapActivity.hideMenuReport();
		} else {
			postHideMenu();
		}

		// Builds with simulation enabled and the lock-scale setting on fix the map at scale level
		// 18 with GL scale 1.0.
		if (NavSimulate.IS_ENABLE_SIMULATE() && RoadCondtionReviewSettingsActivity.isLockScale) {
			this.mMapActivity.mapView.controller.setScaleLevelAndGlScale(18, 1.0);
		}

		GLOverlay holdMarker = this.mMapActivity.mapView.getOverlay(GLHoldMarkOverlay.class.getName());
		if (holdMarker != null) {
			holdMarker.setVisible(true);
		}

		// The standard location marker is hidden while navigating. The route or follow overlay
		// receives the car position through its updateLocation.
		GLOverlay locationOverlay = this.mMapActivity.mapView.getOverlay(GLLocationOverlay.class.getName());
		if (locationOverlay != null) {
			locationOverlay.setVisible(false);
		}

		this.mMapActivity.mapView.removeOverlay(GLNavSearchOverlay.class.getName());
		mMapActivity.hideAllButton();

		if (!NavData.getInstance().getUserSimulate()) {
			viewController.showButton();
		}

		if (NavData.getInstance().getUserSimulate()) {
			viewController.setScaleLocation();
		} else {
			viewController.checkScaleVisiable();
		}

		mMapActivity.mapView.setEnableOnTap(true);
	}

	public boolean getFollowMode() {
		return followMode;
	}

	final void refreshDetailList() {
		viewController.updateDetailList();
	}

	/**
	 * Restores the session when the activity resumes. It re-arms keep-screen-on and the
	 * screen-lock check, asks the user to open GPS if it is off, and puts back the overlay for the
	 * current mode, rebuilding it if the map view no longer holds one. The camera then animates
	 * back to following the car, and traffic data is re-requested if the last request is too old.
	 */
	public void onResume() {
		Log.d("smart", "onResume");

		screenLockCheck(1);
		this.getNavHelper().isScreenOff = false;
		mMapActivity.mapView.setKeepScreenOn(true);
		this.viewController.checkButtonStatus();

		// The GPS settings prompt appears only when none is already showing and the device has
		// GPS.
		if (!GpsSetting.isGpsSettingShowing() && SystemUtil.isGpsExist()) {
			if (!SystemUtil.isGpsOpen()) {
				GpsSetting.openGpsSetting(mMapActivity, R.string.nav_loc_open);
			}
		}

		// When GPS is on again but navigation had marked it lost, the GPS waiting panel is shown
		// until onGetLocation receives a valid reading.
		if (this.routeReady && SystemUtil.isGpsExist() && SystemUtil.isGpsOpen()) {
			if (gpsLost) {
				showGpsWait(true);
			}
		}
		if (followMode) {
			followOverlay = (GLFollowNavOverlay) this.mMapActivity.mapView.getOverlay(GLFollowNavOverlay.class.getName());

			if (followOverlay == null) {
				followOverlay = GLFollowNavOverlay.getInstance(this.mMapActivity.mapView, this);
				followOverlay.setLines(NavData.getInstance().getFollowRoutes());
				followOverlay.setSelectRoute(NavData.getInstance().getFollowSelect());
				followOverlay.populate();
				followOverlay.setVisible(true);
				if (this.mMapActivity.mapView.getOverlay(GLFollowNavOverlay.class.getName()) == null) {
					this.mMapActivity.mapView.addOverlay(followOverlay);
				}
			} else {
				followOverlay.setVisible(true);
			}

			userMapMoved = false;
			animateToModeFollow(MODE_FOLLOW_AND_HEADING, true, new FollowResumeCallback(this), false);
		} else {
			routeOverlay = (GLNavRouteOverlay) this.mMapActivity.mapView.getOverlay(GLNavRouteOverlay.class.getName());
			if (routeOverlay == null) {
				routeOverlay = GLNavRouteOverlay.getInstance(this.mMapActivity.mapView, this);
				if (this.mMapActivity.mapView.getOverlay(GLNavRouteOverlay.class.getName()) == null) {
					this.mMapActivity.mapView.addOverlay(routeOverlay);
				}
				routeOverlay.setVisible(true);
				routeOverlay.populate();
			} else {
				routeOverlay.setVisible(true);
			}

			userMapMoved = false;
			ResumeScaleCallback callback = new ResumeScaleCallback(this);
			if (NavData.getInstance().getIsKeepScale()) {
				animateToMode(MODE_FOLLOW_AND_HEADING, true, 19, 1.0, callback);
			} else {
				animateToMode(MODE_FOLLOW_AND_HEADING, true, true, callback);
			}
		}

		// Example: the last request was at t and the app resumes at t+200 s, so 200000 > 150000.
		// The pending refresh is cancelled, one request is sent for the current route, and the
		// one-minute cycle starts again, which avoids two refresh chains.
		if (System.currentTimeMillis() - lastSearchTime > 150000L) {
			cancelPeriodicRefresh();
			requestRouteEvent(NavData.getInstance().getRouteId(), 0, false, false);
			schedulePeriodicRefresh();
		}

		int screenOrientation = mMapActivity.getResources().getConfiguration().orientation;
		// Time status 0 means portrait and 1 landscape here. onPause sets 2.
		NavRecord.intance.setTimeStatus(screenOrientation == Configuration.ORIENTATION_PORTRAIT ? 0 : 1);

		postHideMenu();
	}

	/**
	 * While the state is hidden, the map counts as user-controlled, so incoming positions do not
	 * move the camera, and the active overlay is hidden. In follow mode the current scale level is
	 * saved so cbAdjustMap can restore it later.
	 */
	public void onPause() {
		Log.d("smart", "onpause");
		this.mapUserControlled = true;
		if (followMode) {
			if (followOverlay != null) {
				followOverlay.setVisible(false);
				NavData.getInstance().setUserLevel(this.mMapActivity.mapView.controller.getScaleLevel());
			}
		} else {
			if (routeOverlay != null) {
				routeOverlay.setVisible(false);
			}
		}

		removePostHide();

		handler.removeCallbacks(mapRefreshTask);

		NavRecord.intance.setTimeStatus(2);

		cancelScreenLockCheck();

	}

	/**
	 * Returns true when no TelephonyManager is available or the call state is idle. playBackground
	 * uses it so the background notice is not spoken during a call.
	 */
	private boolean isCallIdle() {
		boolean callIdle = true;
		TelephonyManager tm = (TelephonyManager) this.mMapActivity.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			int callState = tm.getCallState();
			if (callState != TelephonyManager.CALL_STATE_IDLE) {
				callIdle = false;
			}
		}

		return callIdle;
	}

	/**
	 * Tells the helper the screen is off. onResume sets isScreenOff back to false.
	 */
	public void onStop() {
		IxlaDexLog.d(TAG, "onStop");
		this.getNavHelper().isScreenOff = true;
	}

	/**
	 * Asks for traffic events and remaining times along the route. Results arrive in
	 * afterGetOnNavTrafficCommand and afterGetLeftTimeCommand. A live request needs a matched
	 * point from the helper; without one nothing is sent, but lastSearchTime is still updated.
	 */
	private void requestRouteEvent(long routeId, int wNextSegmentIndex, boolean isPark, boolean omitPreviousNextRoad) {
		Log.d("nav", "get route event,id:" + routeId);
		// When simulation replays recorded events (readEventData 4), the head of the list is
		// removed. Its eventId of -1000 means SUCCESS and anything else means FAIL, and the rest
		// of the list goes to the active overlay. Example: [e0 with id -1000, e1, e2] gives
		// SUCCESS with [e1, e2] and the route id of e0.
		if (NavSimulate.getInstance().isSimulate() && NavSimulate.getInstance().readEventData == 4) {
			ArrayList<OnRouteEvent> eventList = NavSimulate.getInstance().getRouteEvent();
			if (eventList != null&&eventList.size()>0) {
				OnRouteEvent event = eventList.get(0);
				eventList.remove(0);
				if (followMode) {
					followOverlay.afterGetOnNavRoadIncidentsCommand(
							event.eventId == -1000 ? GetOnNavTrafficAndLiftTimeCommand.ReturnCase.SUCCESS : GetOnNavTrafficAndLiftTimeCommand.ReturnCase.FAIL, eventList,
							event.getRouteId());
				} else {
					routeOverlay.afterGetOnNavRoadIncidentsCommand(
							event.eventId == -1000 ? GetOnNavTrafficAndLiftTimeCommand.ReturnCase.SUCCESS : GetOnNavTrafficAndLiftTimeCommand.ReturnCase.FAIL,
							eventList, event.getRouteId());
				}
			}
		} else {
			if (NavSimulate.IS_ENABLE_SIMULATE()) {
				mMapActivity.refreshNavReportTime(System.currentTimeMillis());
			}
			// The next point index and the current segment index come from NavData, so the server
			// sees where along the route the car is.
			int nNextPointIndex = NavData.getInstance().getCurPointIndex();
			int nPreSegmentIndex = NavData.getInstance().getCurrentSegmentIndex();
			trafficCommand = new GetOnNavTrafficAndLiftTimeCommand(this);
			RouteGuidanceGPSPoint point = getNavHelper().getMatchedPoint();
			if (point != null && point.mapPoint != null) {
				String netType = SystemUtil.getNetType();
				// Packs the altitude (as an int), the network type and the speed into one string,
				// in the form altitude$$network&&speed. For example, altitude 45.7 gives 45 before
				// the first separator.
				String locStr = (int) (point.altitude) + "$$" + netType + "&&" + point.velocity;
				this.trafficCommand.execute(routeId, nNextPointIndex, wNextSegmentIndex, nPreSegmentIndex, point.mapPoint, point.heading, locStr, isPark,
						omitPreviousNextRoad);
			}
		}
		lastSearchTime = System.currentTimeMillis();
	}

	public boolean isModelState() {
		return false;
	}

	public boolean showLocateAndMenu() {
		return false;
	}

	/**
	 * Back first closes the detail panel and recalculates the map size. Otherwise it asks for
	 * confirmation, with the text for follow mode taking precedence over simulation, and
	 * simulation over normal navigation.
	 */
	public void onBackKey() {
		if (this.viewController.getDetailOpenStatus()) {
			StatServiceUtil.trackEvent(mMapActivity, "64", "导航-详情-返回", "导航-详情-返回");
			viewController.setDetailOpen(false);
			reCalculateMapVisibleSize(mMapActivity.getResources().getConfiguration().orientation);
		} else {
			if (followMode) {
				showExistComfirmDlg(R.string.nav_follow_exist_confirm_text);
			} else if (NavData.getInstance().getUserSimulate()) {
				showExistComfirmDlg(R.string.nav_simulate_exist_confirm_text);
			} else {

				showExistComfirmDlg(R.string.nav_exist_confirm_text);
			}
		}
	}

	public boolean switchFullScreen() {
		return false;
	}

	/**
	 * Starts guidance on a ready route. On a fresh start it fills the panel with totals and the
	 * first maneuver, resets the helper's conditions and feeds it one location from simulation,
	 * the last reading or the location helper. It then checks GPS and prefetches the next enlarged
	 * junction image. After a return or a reroute it gives the camera back to the car through
	 * userAction. triggerNavEvent is true for reroutes (flag -1) and for park or dynamic routes.
	 */
	private void prepareNav(boolean triggerNavEvent) {
		Log.d("smart", "preparenav..");
		this.navExiting = false;

		Route route = NavData.getInstance().getRoute();
		if (route != null && !this.returning) {

			DistanceAndTime distanceAndTime2 = new DistanceAndTime();
			distanceAndTime2.totalDisLeft = route.distance;
			// timeLeft is route.time multiplied by 60, while estimateTime keeps route.time
			// unscaled for the summary.
			distanceAndTime2.timeLeft = route.time * 60;
			NavData.getInstance().estimateDistance = route.distance;
			NavData.getInstance().estimateTime = route.time;
			distanceAndTime2.segmentDisLeft = 0;

			NavCarRouteSegment navCarRouteSegment = new NavCarRouteSegment();
			// Adds up segment distances up to and including the first segment whose intersection
			// value is above 1. Example: segments 300 (1), 200 (1), 500 (3), 400 give 1000 with
			// direction 3. If no segment qualifies, the whole route is summed and the last
			// segment's road name and intersection are shown. With no segments, an empty
			// NavCarRouteSegment is used.
			for (int i = 0; i < route.segments.size(); ++i) {
				navCarRouteSegment = (NavCarRouteSegment) route.segments.get(i);
				distanceAndTime2.segmentDisLeft += navCarRouteSegment.distance;
				if (navCarRouteSegment.intersection > 1) {
					break;
				}
			}
			CrossingInfo info = new CrossingInfo();
			info.roadname = navCarRouteSegment.roadName;
			info.dt = distanceAndTime2;
			info.directiontype = navCarRouteSegment.intersection;
			this.viewController.navDataChanged(info);
			this.refreshDetailList();
		}

		// Without a reroute trigger, the map is set to scale level 17 and drawn once.
		if (!triggerNavEvent) {
			this.mMapActivity.mapView.controller.setScaleLevel(17);
			this.mMapActivity.mapView.controller.controlThread.requestRender();
		}

		if (!returning) {
			getNavHelper().resetNavigateCondition(triggerNavEvent, this.fromSummary, followMode, parkRoute);
			if (route != null) leftDistance = route.distance;

			LocationResult location = lastLocation;

			// A simulation position takes priority over the last real reading, and the location
			// helper's latest result is the last fallback. With none of these, no first navigation
			// event is sent.
			if (NavSimulate.getInstance().isSimulate()) {
				location = NavSimulate.getInstance().getCurrentLocation();
			}

			if (location == null) {
				LogUtil.i("navi LocationAPI.getInstance().getLatestLocation()");
				location = LocationHelper.getInstance().getLastestResult();
			}

			if (location != null) {
				getNavHelper().triggerNavEventFirstTime(location, triggerNavEvent);
			}

		}

		// Applies to real navigation only. If GPS is off, toggleGPS is called and
		// GpsToggleCallback runs 1 s later. If GPS is on but the latest reading is not valid
		// (status 0 and type 1), GPS is marked lost and the waiting panel is shown, unless this is
		// a return.
		if (SystemUtil.isGpsExist()) {
			if (!NavSimulate.getInstance().isSimulate() && !NavData.getInstance().getUserSimulate()) {
				if (!SystemUtil.isGpsOpen()) {
					toggleGPS();

					handler.postDelayed(new GpsToggleCallback(this), 1000);
				} else {
					LocationResult locResult = LocationHelper.getInstance().getLastestResult();
					boolean validLoc = locResult != null && locResult.status == 0 && locResult.type == 1;
					if (!validLoc) {
						gpsLost = true;
						if (!this.returning) {
							showGpsWait(true);
						}
					}
				}
			}
		}

		// The enlarged junction image is reset and the next one downloaded on a fresh start or a
		// reroute, in normal real navigation only.
		if (!this.returning || triggerNavEvent) {
			if (!followMode && !NavData.getInstance().getUserSimulate()) {
				enlargeImageUtil.resetEnlargParam(null);
				enlargeImageUtil.downLoadNextBitmap();
			}
		}

		// The camera is handed back only if the user is not controlling it. Clearing returning
		// here makes later prepareNav calls treat the session as running normally.
		if ((this.returning || triggerNavEvent) && !this.mapUserControlled) {
			if (this.routeOverlay != null) {
				this.routeOverlay.changleUserMode(true);
			}
			if (this.followOverlay != null) {
				this.followOverlay.changleUserMode(true);
			}
			handler.post(userAction);
			this.returning = false;
		}
	}

	/**
	 * Returns a new point built from the helper's matched point, with mapPoint converted from
	 * server coordinates to E6 longitude in x and latitude in y. Returns null when the helper has
	 * no matched point, and parkSearchRoute treats that as being off the route.
	 */
	public RouteGuidanceGPSPoint getMatchedPoint() {
		RouteGuidanceGPSPoint currentPoint = null;
		RouteGuidanceGPSPoint point = getNavHelper().getMatchedPoint();
		if (point == null) {
			currentPoint = null;
		} else {
			currentPoint = new RouteGuidanceGPSPoint();
			GeoPoint geoPoint = TransformUtil.serverPointToGeoPoint(point.mapPoint.x, point.mapPoint.y);
			currentPoint.mapPoint.x = geoPoint.getLongitudeE6();// 0--经度，
			currentPoint.mapPoint.y = geoPoint.getLatitudeE6();
			currentPoint.heading = point.heading;
			currentPoint.mapPointAccuracy = point.mapPointAccuracy;
			currentPoint.velocity = point.velocity;
		}
		return currentPoint;
	}

	/**
	 * Encodes the navigation kind for the summary: 1 for normal and 2 for follow, plus 2 when the
	 * trip began outside navigation (isFromNonNav), plus 10 in simulation. For example, a
	 * simulated follow trip started outside navigation gives 2 + 2 + 10 = 14.
	 */
	private int getNavFromType() {
		int fromType;
		if (followMode) {
			if (NavSimulate.getInstance().isSimulate()) {
				fromType = NavRecord.intance.isFromNonNav() ? 14 : 12;
			} else {
				fromType = NavRecord.intance.isFromNonNav() ? 4 : 2;
			}
		} else {
			if (NavSimulate.getInstance().isSimulate()) {
				fromType = NavRecord.intance.isFromNonNav() ? 13 : 11;
			} else {
				fromType = NavRecord.intance.isFromNonNav() ? 3 : 1;
			}
		}
		return fromType;
	}

	void updateDistanceInfo(DistanceAndTime dis) {
		leftDistance = dis.totalDisLeft;
		segmentIndex = dis.segmentIndex;
	}

	/**
	 * Builds the trip summary from the helper's SummaryResult and uploads it with the origin,
	 * destination, city, type, detours and camera data filled in. handleArrival passes false. With
	 * true, strTo is not set here, the remaining distance is stored, and isAutoExit becomes 1. The
	 * summary is not built in user simulation, though the detour distance is still recorded first.
	 */
	final void finishNavRecord(boolean autoExit) {

		// When more than 50 remains, the part already driven is stored as the detour distance. For
		// example, a 12000 route with 3000 left stores 9000.
		if (leftDistance > 50 && NavData.getInstance().getRoute() != null && NavData.getInstance() != null) {
			NavData.getInstance().setOutwayDistance(NavData.getInstance().getRoute().distance - leftDistance);
		}

		if (NavData.getInstance().getUserSimulate()) {// 模拟导航中不上传导航记录
			return;
		}

		SummaryResult summary = getNavHelper().getNavSummary();
		if (summary != null) {
			if (summary.summary != null) {
				NavRecord.intance.saveSummarDataTime(summary.summary);
				summary.summary.strFile = NavRecord.intance.getFileName();
				summary.summary.startTime = NavRecord.intance.getBeginTime();
				summary.summary.endTime = System.currentTimeMillis() / 1000;

				// Trips begun outside navigation take their origin name and points from NavRecord.
				// Other trips use the NavData origin and fall back to the current-position label
				// when it has no name or is missing.
				if (NavRecord.intance.isFromNonNav()) {
					if (NavRecord.intance.getFrom() != null) {
						summary.summary.strFrom = NavRecord.intance.getFrom();
					} else {
						summary.summary.strFrom = mMapActivity.getString(R.string.nav_current_position);
					}

					summary.summary.navStartPoint = NavRecord.intance.getFisrtPoint();
					summary.summary.fromPoint = NavRecord.intance.getFromPoint();
				} else {
					if (NavData.getInstance().getFrom() != null) {
						summary.summary.fromPoint = NavData.getInstance().getFrom().point;
						if (NavData.getInstance().getFrom().name != null) {
							summary.summary.strFrom = NavData.getInstance().getFrom().name;
						} else {
							summary.summary.strFrom = mMapActivity.getString(R.string.nav_current_position);
						}
					} else {
						summary.summary.strFrom = mMapActivity.getString(R.string.nav_current_position);
						summary.summary.fromPoint = NavRecord.intance.getFromPoint();
					}

					summary.summary.navStartPoint = NavData.getInstance().navStartPoint;
				}

				// routeRequestTime is divided by 1000, matching endTime, which is also the current
				// millisecond time divided by 1000.
				summary.summary.routeRequestTime = NavData.getInstance().routeRequestTime / 1000;

				summary.summary.endPoint = NavRecord.intance.getEndPoint();
				if (!autoExit) {
					if (NavData.getInstance().getTo() != null && NavData.getInstance().getTo().name != null) {
						summary.summary.strTo = NavData.getInstance().getTo().name;
					} else {
						summary.summary.strTo = mMapActivity.getString(R.string.nav_selected_position);
					}
				}

				// The city is looked up from fromPoint, so fromPoint has to be filled in by the
				// branches above first.
				summary.summary.strCity = MapController.getCity(summary.summary.fromPoint);

				summary.summary.fromNav = getNavFromType();

				summary.summary.leftDistance = autoExit ? leftDistance : 0;
				if (NavData.getInstance().getTo() != null) {
					summary.summary.navEnd = NavData.getInstance().getTo().point;
					summary.summary.navEndName = NavData.getInstance().getTo().name;
				}
				summary.summary.args = NavData.getInstance().getArgs();
				summary.summary.outWayList = NavData.getInstance().getOutwayData();
				summary.summary.isAutoExit = autoExit ? 1 : 0;
				summary.summary.estimateDistance = NavData.getInstance().estimateDistance;
				summary.summary.estimateTime = NavData.getInstance().estimateTime;

				CameraPassedResult result = getNavHelper().getCameraPressedResult();
				if (result != null) {
					ArrayList<CameraPassedData> dataList = result.dataList;
					if (dataList != null) {
						summary.summary.dataList = dataList;
					}
				}

				if (summary.summary.distance > 0) {
					ReportDriverDistanceCommand.instace.reportDistance(summary.summary.distance);
				}

				navDistance = summary.summary.distance;
				DrivingSectionsMgr drivingSectionsMgr = new DrivingSectionsMgr(mMapActivity);
				// Trips of at least 1000 open the conclusion page. Shorter ones are uploaded with
				// an empty argument, followed by a short-distance toast and deletion of the record
				// file. Both paths track a statistic tagged light or normal navigation.
				if (summary.summary.distance >= 1000) {
					drivingSectionsMgr.getInfoAndGoWebActivity(summary.summary, true);
					Map<String, String> params = new HashMap<String, String>();
					if (followMode) {
						params.put("lightNav", "lightNav");
					} else {
						params.put("normalNav", "normalNav");
					}
					StatServiceUtil.trackEvent(StatisticsKey.GENERATE_NAVIGATION_CONCLUTION, params);
				} else {
					drivingSectionsMgr.uploadConclusion(summary.summary, "", null);
					ToastHelper.showCustomToast(mMapActivity, mMapActivity.getString(R.string.nav_toast_distance_too_short), Toast.LENGTH_SHORT);
					NavRecord.intance.deleteFile();
					Map<String, String> params = new HashMap<String, String>();
					if (followMode) {
						params.put("lightNav", "lightNav");
					} else {
						params.put("normalNav", "normalNav");
					}
					StatServiceUtil.trackEvent(StatisticsKey.GENERATE_NAVIGATION_NO_CONCLUTION, params);
				}
			}

		}
	}

	/**
	 * Centers the map on the latest reading after exit, except in user simulation. A reading with
	 * a non-positive latitude or longitude is ignored. With navDistance below 1000 the map
	 * animates to the point; otherwise it jumps there through setCenterByAction.
	 */
	private void recenterToLocation() {
		if (NavData.getInstance().getUserSimulate()) {
			return;
		}
		LocationResult loc = LocationHelper.getInstance().getLastestResult();
		if (loc != null && loc.latitude > 0 && loc.longitude > 0) {
			GeoPoint point = new GeoPoint((int) (loc.latitude * 1e6), (int) (loc.longitude * 1e6));

			if (1000 > navDistance) {
				mMapActivity.mapView.controller.animateToCenter(point, false);
			} else {
				Log.d(TAG, "innerSetCenter");
				mMapActivity.mapView.controller.setCenterByAction(point.getLongitudeE6(), point.getLatitudeE6(), false);
			}
		}
	}

	/**
	 * Places the top bar 8 dp from the edge at the nav menu bar height and shows it, ready for the
	 * state that follows navigation.
	 */
	private void setupTopBar() {
		int pad = DisplayUtil.dip2px(MapApplication.getContext(), 8);
		int height = MapApplication.getContext().getResources().getDimensionPixelSize(R.dimen.nav_menu_bar_height);
		mMapActivity.setViewPosition(R.id.topBar, pad, height);
		mMapActivity.showTopBar();
	}

	public void exitNav() {
		exitNav(true, false, null);
	}

	/**
	 * Tears navigation down in order. It ends the record, stops location and timers, dismisses
	 * dialogs, stops simulation, closes the helper, frees images and overlays, restores the map's
	 * overlays, and then switches state and runs the caller's runnable. The statistic event is
	 * tracked before the navExiting guard, so it is counted even when the call returns early.
	 */
	public synchronized void exitNav(boolean endOfRoute, boolean showNoAnimationMenu, Runnable runnable) {
		if (speakMode == 0) {
			StatServiceUtil.trackEvent(StatisticsKey.LEADER_ROAD_CAMERA_CLOSE);
		} else {
			StatServiceUtil.trackEvent(StatisticsKey.LEADER_ROAD_CAMERA_OPEN);
		}
		Log.d("nav", "exit begin" + navExiting);
		if (navExiting) {
			return;
		}
		cancelScreenLockCheck();
		int screenOrientation = mMapActivity.getResources().getConfiguration().orientation;
		NavRecord.intance.endTime(screenOrientation == Configuration.ORIENTATION_PORTRAIT ? 0 : 1, followMode ? 0 : 1);
		if (mMapActivity.checkReportExit()) {
			mMapActivity.closeReport();
		}
		this.setupTopBar();
		this.mMapActivity.setNavigateStatus(false);
		NavSimulate.getInstance().endRecord();
		this.stopLocation();

		// Any skew left on the map is reset to a flat, unrotated view.
		if (Math.abs(this.mMapActivity.mapView.controller.getSkewAngle()) > 0.000000000001) {
			this.mMapActivity.mapView.controller.setRotateAndSkewByAction(0, 0, true);
		}

		// Recenters only while this is still the activity's current state.
		if (this.mMapActivity.getState() instanceof MapStateNavigation) {
			this.recenterToLocation();
		}
		this.handler.removeCallbacks(gpsWaitTask);
		handler.removeCallbacks(hideMenuTask);
		this.mMapActivity.showNoAnmitionMenus();

		if (this.userAction != null) {
			handler.removeCallbacks(userAction);
		}

		this.mMapActivity.mapView.setKeepScreenOn(false);
		this.navExiting = true;
		this.mMapActivity.mIsMapMode2d = true;
		lastLocation = null;
		this.getNavSearcher().cancel();
		if (this.exitConfirmDialog != null) {
			this.exitConfirmDialog.dismiss();
			this.exitConfirmDialog = null;
		}

		this.getSearchDialog(this.mMapActivity).dismiss();

		if (NavSimulate.getInstance().isSimulate()) {
			NavSimulate.getInstance().exitSimulate();
		}

		// Only an exit at the end of the route clears the TTS queue and releases audio. Other
		// exits leave speech running.
		if (endOfRoute) {
			TtsHelper.getInstance().clear();
			TtsHelper.getInstance().destoryAudio();
		}

		NavRecord.intance.destroy();
		this.cancelPeriodicRefresh();
		this.navSearchStarted = false;
		if (handler.hasMessages(MSG_RE_COMPUTE_ROUTE)) {
			handler.removeMessages(MSG_RE_COMPUTE_ROUTE);
		}

		this.getNavWatcher().stopListening();
		this.getNavHelper().close(false);
		this.routeReady = false;

		if (this.imageDownloader != null) {
			imageDownloader.cancel();
		}

		this.enlargeBitmap1 = null;
		this.enlargeBitmap2 = null;
		this.enlargeImageUtil.resetEnlargParam(null);
		this.cameraStreetUtil.resetCameraStreet();

		this.exitPlayBackground();

		this.searchProgressDialog = null;
		this.exitConfirmDialog = null;

		// At most one overlay is torn down: the route overlay if there is one, otherwise the
		// follow overlay.
		if (this.routeOverlay != null) {
			this.routeOverlay.destroy();
			this.routeOverlay.setVisible(false);
			this.mMapActivity.mapView.removeOverlay(GLNavRouteOverlay.class.getName());
			this.mMapActivity.removeAndFreeOverlay(GLNavRouteOverlay.class.getName());
			this.routeOverlay = null;
		} else if (this.followOverlay != null) {
			this.followOverlay.destroy();
			this.followOverlay.setVisible(false);
			this.followOverlay = null;
			this.mMapActivity.mapView.removeOverlay(GLFollowNavOverlay.class.getName());
			this.mMapActivity.removeAndFreeOverlay(GLFollowNavOverlay.class.getName());
			Log.d("smart", "remove ---");
			GLOverlay delAfter = this.mMapActivity.mapView.getOverlay(GLFollowNavOverlay.class.getName());

			Log.d("smart", "over:" + (delAfter == null ? "null" : delAfter.toString()));
		}
		this.viewController.navFinish();

		// The map's other overlays are shown again unless the current state is point selection,
		// the navigation conclusion or MapStatePeccancy.
		if (!(this.mMapActivity.getState() instanceof QMapStateSelectPoint) && !(mMapActivity.getState() instanceof NavConclusionState) && !(mMapActivity.getState() instanceof MapStatePeccancy)) {
			this.mMapActivity.mapView.setOverlaysVisible(true);
		}

		this.mMapActivity.exitNav();

		// If this is still the active state, user-simulated navigation returns to previousState,
		// and real navigation goes to a new empty state.
		if (this == this.mMapActivity.getState()) {
			if(!NavData.getInstance().getUserSimulate()){
				previousState = new MapStateEmpty(mMapActivity);
			}
			this.mMapActivity.setState(previousState);
		}

		if (this.returnIntent != null) {
			this.mMapActivity.startActivity(returnIntent);
		}

		// When endOfRoute is false, the runnable is queued on the map control thread as an action
		// that cannot be cancelled, with no delay.
		if (!endOfRoute) {
			if (runnable != null) {
				Action action = new Action(runnable);
				action.canNotBeCanceled = true;
				action.delay = 0L;
				this.mMapActivity.mapView.controller.controlThread.addAction(action);
			}
		}
		GLRenderUtil.setMainMenuCurHeight(0);
		NavData.getInstance().destory();

		// Location updates stop completely only when the app is in the background.
		if (SnsActivityManager.instance.appIsInBackground()) {
			LocationHelper.getInstance().exitLocation();
		}

		this.populated = false;
		this.mapUserControlled = false;
		this.followMode = false;

	}

	/**
	 * In simulation, it shows zero distance left, opens the finish dialog and starts simulateTask
	 * after 1 s. In real navigation, it posts ArrivalCallback after 2 s and uploads the trip
	 * record at once with autoExit false.
	 */
	final void handleArrival() {
		this.pendingRecenter = false;
		this.pendingAction = null;

		if (NavData.getInstance().getUserSimulate()) {
			if (exitConfirmDialog != null && exitConfirmDialog.isShowing()) {
				exitConfirmDialog.dismiss();
			}
			DistanceAndTime distanceAndTime = new DistanceAndTime();
			distanceAndTime.totalDisLeft = 0;

			viewController.setLeftDistanceAndTime(distanceAndTime);

			showSimulateExitDialog();

			handler.postDelayed(simulateTask, 1000);
		} else {
			ArrivalCallback runnable = new ArrivalCallback(this);
			handler.postDelayed(runnable, 2000);
			finishNavRecord(false);
		}

	}

	/**
	 * Takes pendingRunnable and clears it before posting, so a deferred zoom from
	 * animateToScaleLevel runs only once.
	 */
	final void runPendingAction() {
		Runnable action = this.pendingRunnable;
		this.pendingRunnable = null;
		if (action != null) {
			this.handler.post(action);
		}
	}

	/**
	 * A two-finger slide down tilts the map to 3D and a slide up returns it to 2D, only while
	 * followState is 0.
	 */
	public void onDoubleSlidDown() {
		if (followState == 0) {
			this.mMapActivity.mapView.controller.post3D(true);
		}
	}

	public void onDoubleSlidUp() {
		if (followState == 0) {
			this.mMapActivity.mapView.controller.post2D();
		}
	}

	/**
	 * On finger up, both idle timers restart: the menus hide after 10 s, and userAction runs after
	 * idleDelay (11 s).
	 */
	public void onUp(GeoPoint point, long duration) {
		Log.d("smart", "onup ..");
		postHideMenu();
		if (this.userAction != null) {
			handler.removeCallbacks(userAction);
		}
		handler.postDelayed(userAction, idleDelay);
	}

	public void onDown(long duration) {
		enterUserMapMode();
	}

	/**
	 * Acts only when neither the user nor a gesture controls the camera. It sets both flags so
	 * updateNavPoint stops moving the camera, puts the overlay into user mode, and animates to the
	 * car with the mode's reset callback.
	 */
	public void resetNavPoint() {
		if (!mapUserControlled && !userMapMoved) {
			mapUserControlled = true;
			userMapMoved = true;
			userZoomed = false;

			if (followMode) {
				followOverlay.changleUserMode(true);
				if (userAction != null) {
					handler.removeCallbacks(userAction);
				}

				animateToModeFollow(MODE_FOLLOW_AND_HEADING, true, new ResetFollowCallback(this), false);
			} else {
				routeOverlay.changleUserMode(true);
				if (userAction != null) {
					handler.removeCallbacks(userAction);
				}
				animateToMode(MODE_FOLLOW_AND_HEADING, true, true, new ResetNavCallback(this));
			}
		}
	}

	
	/**
	 * Camera modes passed on to AnimateCallback. The code here uses only MODE_FOLLOW_AND_HEADING.
	 */
	public final static int MODE_NON_FOLLOW = 0;
	public final static int MODE_FOLLOW_BUT_NOT_HEADING = 1;
	public final static int MODE_FOLLOW_AND_HEADING = 2;

	public synchronized void animateToMode(int mode, boolean animate, int scalelevel, double glScale, Runnable runable) {
		animateToMode(mode, animate, scalelevel, glScale, runable, null);
	}

	/**
	 * Does nothing when routeOverlay or its location is missing, and animating is then left
	 * unchanged. The heading passed is 360 minus the overlay angle, for example angle 90 gives
	 * 270, for both the current and the previous pose. dela is passed through unchanged and may be
	 * null.
	 */
	public synchronized void animateToMode(int mode, boolean animate, int scalelevel, double glScale, Runnable runable, Integer dela) {
		if (routeOverlay == null || routeOverlay.location == null) {
			return;
		}
		this.animating = true;
		AnimateCallback callback = new AnimateCallback(this, mode, runable);
		this.mMapActivity.mapView.controller.animateToNavHeadingPostionAndScale(routeOverlay.location, 360 - routeOverlay.angle, animate, callback, true, scalelevel, glScale, routeOverlay.preLocation, 360 - routeOverlay.preAngle, dela);
	}

	/**
	 * With resetScale, it just centers on the car marker. Otherwise it recenters only when the
	 * marker, including half its size, crosses the top margin, the right edge, 10 px from the
	 * left, or the bottom limit (screen height minus menu height, bottomMargin and 50). Example:
	 * on a 1080 px wide screen, a 60 px marker at x 1060 reaches 1090 > 1080 and is recentred.
	 * Inside the limits, the runnable is posted directly. followAnimating blocks new calls while a
	 * recenter is in progress, and if position or size is null nothing runs.
	 */
	public synchronized void animateToModeFollow(int mode, boolean animate, Runnable runnable, boolean resetScale) {
		if (followOverlay == null || this.followAnimating) {
			return;
		}
		if (resetScale) {
			followAnimating = true;
			mMapActivity.mapView.controller.animateToCenter(followOverlay.location, runnable);
			return;
		}
		DoublePoint follwoLocationPosition = followOverlay.getLocationPosition();
		Pair<Integer,Integer> size = this.followOverlay.getLocationSize();
		int menuViewHeight = this.mMapActivity.getMenuViewHeight();
		if (follwoLocationPosition != null && size != null) {
			if (((follwoLocationPosition.y - size.second / 2) < topMargin) || ((follwoLocationPosition.x + size.first / 2) > GLRenderUtil.SCREEN_WIDTH) || ((follwoLocationPosition.x - size.first / 2) < 10) || ((follwoLocationPosition.y + size.second / 2) > (GLRenderUtil.SCREEN_HEIGHT - menuViewHeight - bottomMargin - 50))) {
				followAnimating = true;
				GeoPoint point = followOverlay.getLocationPoint();
				mMapActivity.mapView.controller.animateToCenter(point, new DelayedPostTask(this, runnable));
			} else {
				if (runnable != null) {
					handler.post(runnable);
				}
			}
		}
	}

	/**
	 * Sets the scale level at once with no animation and then posts the runnable.
	 */
	private synchronized void setScaleLevelAndRun(int arrowDirection, boolean animate, int level, Runnable runnable) {
		this.mMapActivity.mapView.controller.setScaleLevel(level);
		if (runnable != null)
			this.handler.post(runnable);
	}

	/**
	 * Top inset used when fitting two points: the view's top height plus 80, plus the road-line
	 * panel height when that panel is on. For example, 200 plus 80 plus a 120 panel gives 400.
	 */
	private double computeTopHeight() {
		double top = viewController.getTopHeight();

		if (roadLineHeightEnabled) {
			top += 80 + roadLineHeight;
		} else {
			top += 80;
		}
		return top;
	}

	public void setRoadLineHeight(double height) {
		roadLineHeight = height;
	}

	/**
	 * Chooses a scale that keeps the car and targetPoint both on screen, then keeps it between
	 * level 19 and level 16, each with GL scale 1. If the ratio to level 19 is below 1, the level
	 * 19 pair is used. If the ratio to level 16 is above 1, the level 16 pair is used. Fitting is
	 * skipped under lock-scale or when either point is missing, and the current scale is then
	 * clamped the same way.
	 */
	public synchronized void animateToMode(int mode, boolean animate, boolean keepInScreen, Runnable runable, Integer dela) {
		if (this.routeOverlay == null || this.routeOverlay.location == null) {
			return;
		}

		keepInScreen = NavSimulate.IS_ENABLE_SIMULATE() && RoadCondtionReviewSettingsActivity.isLockScale ? false : keepInScreen;
		com.tencent.ixladex.sns.util.Pair<Integer, Double> normalScale = new com.tencent.ixladex.sns.util.Pair<Integer, Double>(mMapActivity.mapView.controller.getScaleLevel(), mMapActivity.mapView.controller.getGlScale());
		if (keepInScreen && targetPoint != null && currentGeoPoint != null) {
			normalScale = MercatorTransform.calculateScaleLevelForTwoPoint(mMapActivity.mapView.controller.getSkewAngle(), (double) currentGeoPoint.getLongitudeE6() / 1E6, (double) currentGeoPoint.getLatitudeE6() / 1E6, (double) targetPoint.getLongitudeE6() / 1E6, (double) targetPoint.getLatitudeE6() / 1E6, (double) GLRenderUtil.SCREEN_WIDTH / (double) 2, (double) GLRenderUtil.getNavCurHeight(), (double) GLRenderUtil.SCREEN_WIDTH - 10, computeTopHeight(), 360 - routeOverlay.angle);
		}

		com.tencent.ixladex.sns.util.Pair<Integer, Double> maxScale = new com.tencent.ixladex.sns.util.Pair<Integer, Double>(19, 1d);
		if (MercatorTransform.multipleOfTwoScaleLevels(normalScale, maxScale) < 1.0) {
			normalScale = maxScale;
		}
		com.tencent.ixladex.sns.util.Pair<Integer, Double> minScale = new com.tencent.ixladex.sns.util.Pair<Integer, Double>(16, 1d);
		if (MercatorTransform.multipleOfTwoScaleLevels(normalScale, minScale) > 1.0) {
			normalScale = minScale;
		}

		this.animateToMode(mode, animate, normalScale.first, normalScale.second, runable, dela);
	}

	/**
	 * Same scale choice as the variant with a delay, but without passing a delay on.
	 */
	public synchronized void animateToMode(int mode, boolean animate, boolean keepInScreen, Runnable runable) {
		if (this.routeOverlay == null || this.routeOverlay.location == null) {
			return;
		}

		keepInScreen = NavSimulate.IS_ENABLE_SIMULATE() && RoadCondtionReviewSettingsActivity.isLockScale ? false : keepInScreen;
		com.tencent.ixladex.sns.util.Pair<Integer, Double> normalScale = new com.tencent.ixladex.sns.util.Pair<Integer, Double>(mMapActivity.mapView.controller.getScaleLevel(), mMapActivity.mapView.controller.getGlScale());
		if (keepInScreen && targetPoint != null && currentGeoPoint != null) {
			normalScale = MercatorTransform.calculateScaleLevelForTwoPoint(mMapActivity.mapView.controller.getSkewAngle(), (double) currentGeoPoint.getLongitudeE6() / 1E6, (double) currentGeoPoint.getLatitudeE6() / 1E6, (double) targetPoint.getLongitudeE6() / 1E6, (double) targetPoint.getLatitudeE6() / 1E6, (double) GLRenderUtil.SCREEN_WIDTH / (double) 2, (double) GLRenderUtil.getNavCurHeight(), (double) GLRenderUtil.SCREEN_WIDTH - 10, computeTopHeight(), 360 - routeOverlay.angle);
		}

		com.tencent.ixladex.sns.util.Pair<Integer, Double> maxScale = new com.tencent.ixladex.sns.util.Pair<Integer, Double>(19, 1d);
		if (MercatorTransform.multipleOfTwoScaleLevels(normalScale, maxScale) < 1.0) {
			normalScale = maxScale;
		}
		com.tencent.ixladex.sns.util.Pair<Integer, Double> minScale = new com.tencent.ixladex.sns.util.Pair<Integer, Double>(16, 1d);
		if (MercatorTransform.multipleOfTwoScaleLevels(normalScale, minScale) > 1.0) {
			normalScale = minScale;
		}

		this.animateToMode(mode, animate, normalScale.first, normalScale.second, runable);
	}

	public MapController getMapController() {
		return this.mMapActivity.mapView.controller;
	}

	/**
	 * While a camera animation runs, the zoom is stored in pendingRunnable, replacing any earlier
	 * one, and queued control actions are cleared; runPendingAction posts it later. Otherwise it
	 * zooms around the route overlay location when toggled in heading mode, else around the last
	 * reading, else with no point.
	 */
	void animateToScaleLevel(int level, boolean fromToggle) {
		if (this.animating) {
			this.pendingRunnable = new DelayedSegmentTask(this, level, fromToggle);
			this.mMapActivity.mapView.controller.controlThread.clearActions();
		} else {
			this.animating = true;

			GeoPoint point = null;
			if (fromToggle && followState == MODE_FOLLOW_AND_HEADING) {
				if (routeOverlay != null) {
					point = routeOverlay.location;
				}
			}

			ScaleAnimationListener animationListener = new ScaleAnimationListener(this, fromToggle);
			GeoPoint finalPoint = point == null && lastLocation != null ? new GeoPoint((int) (lastLocation.latitude * 1e6), (int) (lastLocation.longitude * 1e6)) : point;

			this.mMapActivity.mapView.controller.animateToNavScalelevel(level, finalPoint, animationListener, false);
		}
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Saved under "selected" in the "followMode" preferences, and getSpeakPref reads it back with
	 * true as the default. commit writes synchronously.
	 */
	final void saveFollowModePref(boolean speak) {
		SharedPreferences pref = this.mMapActivity.getSharedPreferences("followMode", Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		editor.putBoolean("selected", speak);
		editor.commit();
	}

	private boolean getSpeakPref() {
		SharedPreferences pref = this.mMapActivity.getSharedPreferences("followMode", Context.MODE_PRIVATE);
		return pref.getBoolean("selected", true);
	}

	final void clearControlActions() {
		this.mMapActivity.mapView.controller.controlThread.clearActions();
	}

	/**
	 * Takes the map out of car-following first, then runs SeeLineInfoTask 500 ms later.
	 */
	public void seeLineInfo(ImageView siblings) {
		this.enterUserMapMode();
		handler.postDelayed(new SeeLineInfoTask(this), 500);
	}

	/**
	 * Centers on the route's bounding rectangle and zooms to its height and width, after setting
	 * the shown segment to -1.
	 */
	void centerOnRoute(Route route) {

		RouteDataManager.getInstance().setShowSegment(-1);
		this.mMapActivity.mapView.controller.setCenter(route.mbr.centerY(), route.mbr.centerX());
		this.mMapActivity.mapView.controller.zoomToSpan(route.mbr.top - route.mbr.bottom, route.mbr.right - route.mbr.left);
		this.mMapActivity.mapView.controller.controlThread.requestRender();
	}

	public boolean dealWithScrollOrFling(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	/**
	 * locateInProgress ignores repeated taps until it is cleared. The last reading is replayed
	 * through onGetLocation, and then the camera animates back to the car; follow mode also resets
	 * the scale.
	 */
	public void onClickLocateBtn() {
		Log.d("smart", "onClickLocateBtn");
		if (!locateInProgress) {
			if (!NavData.getInstance().getUserSimulate())
				postHideMenu();
			this.locateInProgress = true;

			if (userAction != null) {
				handler.removeCallbacks(userAction);
			}
			this.relocateLastLocation();
			userMapMoved = false;
			if (followMode) {
				this.animateToModeFollow(MODE_FOLLOW_AND_HEADING, true, new LocateFollowCallback(this), true);
			} else {
				animateToMode(MODE_FOLLOW_AND_HEADING, true, true, new LocateNavCallback(this));
			}
		}
	}

	/**
	 * A long press on zoom cancels both idle timers, shows the menus in real navigation, and marks
	 * the map as moved and zoomed by the user.
	 */
	public void onLongClickZoom() {
		removePostHide();
		handler.removeCallbacks(userAction);
		if (!NavData.getInstance().getUserSimulate()) {
			if (this.mMapActivity.getState() != null && this.mMapActivity.getState() instanceof MapStateNavigation) {
				mMapActivity.showMenus(viewController.getCurOrientation());
			}
		}
		Log.d("smart", "onlongclickzoom");
		userMapMoved = true;
		userZoomed = true;
		if (routeOverlay != null) {
			routeOverlay.changleUserMode(true);
		} else if (followOverlay != null) {
			followOverlay.changleUserMode(true);
		}
	}

	/**
	 * Ends a long zoom press: it clears queued camera actions, redraws, and reuses onUp to restart
	 * the idle timers.
	 */
	public void onLongClickZoomOver() {
		postHideMenu();
		this.mMapActivity.mapView.controller.controlThread.clearActions();
		this.mMapActivity.mapView.requestRender();
		this.onUp(null, -1);
	}

	/**
	 * Zooms one level in from the current level, going through animateToScaleLevel so the zoom
	 * waits if an animation is still running.
	 */
	public void onClickZoomIn() {
		this.enterUserMapMode();
		this.animateToScaleLevel(MapController.getCurrScaleLevel() + 1, false);
		onUp(null, -1);
	}

	public void onClickZoomOut() {
		this.enterUserMapMode();
		this.animateToScaleLevel(MapController.getCurrScaleLevel() - 1, false);
		onUp(null, -1);
	}

	/**
	 * Replays lastLocation through onGetLocation. A null lastLocation goes down the
	 * invalid-reading branch there.
	 */
	final void relocateLastLocation() {
		onGetLocation(lastLocation);
	}

	/**
	 * Runs on any user touch or zoom. It cancels the menu-hide and userAction timers, shows menus
	 * and buttons in real navigation, clears queued camera actions and puts the active overlay
	 * into user mode.
	 */
	private void enterUserMapMode() {
		removePostHide();

		if (!NavData.getInstance().getUserSimulate()) {
			if (this.mMapActivity.getState() != null && this.mMapActivity.getState() instanceof MapStateNavigation) {
				mMapActivity.showMenus(viewController.getCurOrientation());
				viewController.showButton();
			}
		}
		if (userAction != null) {
			handler.removeCallbacks(userAction);
		}
		userMapMoved = true;
		userZoomed = true;
		this.mMapActivity.mapView.controller.controlThread.clearActions();
		if (routeOverlay != null) {
			routeOverlay.changleUserMode(true);
		} else if (followOverlay != null) {
			followOverlay.changleUserMode(true);
		}
	}

	/**
	 * Reroutes to a parking POI. isComputingRoute blocks concurrent searches; each failure path
	 * here clears it, and onNavSearchParkFinished clears it when the result arrives. Off the route
	 * (no matched point), the last reading is the start, with heading, accuracy and speed all 0,
	 * and with no reading the search is dropped with a toast. On the route, the matched E6 point
	 * and its heading, accuracy and speed are sent. The search mode is 1 in normal navigation and
	 * 3 in follow mode.
	 */
	public void parkSearchRoute(Poi poi) {
		if (!getNavHelper().isComputingRoute) {
			try {
				getNavHelper().isComputingRoute = true;
				float angle = 0;
				float speed = 0;
				int approxPrecision = 0;
				int currentMapPointLongitude;
				int currentMapPointLatitude;

				if (!this.getSearchDialog(mMapActivity).isShowing()) {
					this.getSearchDialog(mMapActivity).show();
				}

				RouteGuidanceGPSPoint currentMapPoint = this.getMatchedPoint();
				Log.d("panzz", "poi.uid-->" + poi.uid);
				if (currentMapPoint == null) {// 离开路线
					LocationResult loc = this.lastLocation;
					if (loc == null) {
						loc = LocationHelper.getInstance().getLastestResult();
					}
					if (loc == null) {
						getSearchDialog(mMapActivity).dismiss();
						getNavHelper().isComputingRoute = false;
						ToastHelper.showCustomToast(mMapActivity, mMapActivity.getString(R.string.return_not_nav_route),Toast.LENGTH_SHORT);
						return ;
					}
					currentMapPointLongitude = (int) (loc.longitude * 1E6);
					currentMapPointLatitude = (int) (loc.latitude * 1E6);

					RouteSearchParams.getInstance().angle = -1;
					NavData.getInstance().setTo(poi);

					Poi startPoi = new Poi();
					startPoi.name = StringUtil.isEmpty(loc.locName) ? MapApplication.getContext().getString(R.string.nav_current_position) : loc.locName;
					startPoi.addr = loc.locAddr;
					startPoi.point = new GeoPoint(currentMapPointLatitude, currentMapPointLongitude);
					RouteSearchParams.getInstance().changeFromInfo(3, startPoi);
					angle = 0;
					approxPrecision = 0;
					speed = 0;

				} else {
					Poi startPoi = new Poi();
					// GeoPoint takes latitude first, so the matched y goes before x.
					startPoi.point = new GeoPoint(currentMapPoint.mapPoint.y, currentMapPoint.mapPoint.x);
					RouteSearchParams.getInstance().changeFromInfo(3, startPoi);
					RouteSearchParams.getInstance().angle = -1;

					NavData.getInstance().setTo(poi);
					angle = currentMapPoint.heading;
					approxPrecision = currentMapPoint.mapPointAccuracy;
					speed = currentMapPoint.velocity;
					currentMapPointLongitude = currentMapPoint.mapPoint.x;
					currentMapPointLatitude = currentMapPoint.mapPoint.y;

				}

				int toLongitude = poi.point.getLongitudeE6();
				int toLatitude = poi.point.getLatitudeE6();
				getNavSearcher().parkSearch(!followMode ? 1 : 3, angle, approxPrecision, SystemUtil.getNetType(), speed, toLongitude, toLatitude,
						currentMapPointLongitude, currentMapPointLatitude, "", poi.uid);
			} catch (Exception e) {
				getSearchDialog(mMapActivity).dismiss();
				getNavHelper().isComputingRoute = false;
				Log.d("parkSearchRoute", "Exception ....");
			}
		}

	}

	/**
	 * Starts a route search from the current position. The progress dialog appears only on the
	 * first attempt (retryCount 0) and not while the off-route bar is visible. Heading -1 means
	 * unknown; when the reading has none, the location overlay's angle, speed and accuracy are
	 * used. An exception clears isComputingRoute so the next retry can start, and
	 * onNavSearchFinished clears it when the result arrives.
	 */
	public void searchNavRoute(int needChangeOrientation) {
		Log.d("smart", "searchNavRoute,isComputingRoute:" + this.getNavHelper().isComputingRoute);
		if (!getNavHelper().isComputingRoute) {
			try {
				this.routeReady = false;
				getNavHelper().isComputingRoute = true;
				float angle = -1;
				float speed = 0;
				int approxPrecision = 0;

				if (!this.getSearchDialog(mMapActivity).isShowing() && retryCount == 0) {
					if (!viewController.isOutwayShow()) {
						this.getSearchDialog(mMapActivity).show();
					}
				}

				LocationResult loc = this.lastLocation;
				if (loc == null) {
					loc = LocationHelper.getInstance().getLastestResult();
				}

				RouteSearchParams.getInstance().angle = -1;
				if (loc != null) {
					Poi startPoi = new Poi();
					startPoi.name = StringUtil.isEmpty(loc.locName) ? MapApplication.getContext().getString(R.string.nav_current_position) : loc.locName;
					startPoi.addr = loc.locAddr;
					startPoi.point = new GeoPoint((int) (loc.latitude * 1e6), (int) (loc.longitude * 1e6));
					RouteSearchParams.getInstance().changeFromInfo(3, startPoi);
				}

				String netType = SystemUtil.getNetType();
				if (loc != null) {
					angle = (float) loc.direction;
					approxPrecision = (int) loc.accuracy;
					speed = (float) loc.speed;
				}

				if (angle == -1) {
					GLLocationOverlay locationOverlay = (GLLocationOverlay) this.mMapActivity.mapView.getOverlay(GLLocationOverlay.class.getName());
					if (locationOverlay != null) {
						angle = locationOverlay.getAngle();
						speed = locationOverlay.getLocationSpeed();
						approxPrecision = (int) locationOverlay.getAccuracy();
					}
				}

				getNavSearcher().search(routeSearchType, needChangeOrientation, angle, approxPrecision, netType, speed);
			} catch (Exception ex) {
				getNavHelper().isComputingRoute = false;
				ex.printStackTrace();
			}
			Log.d("smart", "searchNavRoute end,isComputingRoute:" + this.getNavHelper().isComputingRoute);
		}
	}

	/**
	 * Copies the route chosen on the route page into NavData as the navigation route, together
	 * with its ends, request time and common data. It then calls onNavSearchFinished(true, 0)
	 * directly, so the first start follows the same path as a successful search with flag 0, which
	 * starts location or simulation. With loaded simulation data, follow mode uses the single
	 * navigation route as its only candidate.
	 */
	private void initNavData() {
		RouteDataManager.getInstance().setNavRoute(RouteDataManager.getInstance().getShowRoute());

		NavData instance = NavData.getInstance();
		instance.clear();
		instance.setTo(RouteSearchParams.getInstance().getTo());
		instance.setFrom(RouteSearchParams.getInstance().getFrom());
		instance.setRoute(RouteDataManager.getInstance().getNavRoute(), false);
		instance.routeRequestTime = RouteDataManager.getInstance().getRequestTime();
		instance.setRouteCommon(RouteDataManager.getInstance().getRouteCommon());
		if (followMode) {
			if (NavSimulate.getInstance().isLoadData) {
				ArrayList<Route> routeList = new ArrayList<Route>();
				routeList.add(NavData.getInstance().getRoute());
				NavData.getInstance().setFollowRoutes(routeList);
				NavData.getInstance().setFollowSelect(0);
			} else {
				NavData.getInstance().addFollowRoute(RouteDataManager.getInstance().getNavRoute());
			}
		}

		this.getNavHelper().setIsFollowMode(this.followMode);
		this.leftDistance = 0;
		TtsHelper.getInstance().clear();
		this.onNavSearchFinished(true, 0);
		this.navSearchStarted = true;

		this.mMapActivity.setNavigateStatus(true);
		if (mMapActivity.routeDetail == null) {
			MapStateRouteDetail state = new MapStateRouteDetail(mMapActivity);
			mMapActivity.setDetailState(state);
		}
	}

	/**
	 * Status 0 marks the route ready once, hiding the off-route bar and the search dialog.
	 */
	@Override
	public void chChangeNavStatus(int status) {
		if (status == 0) {
			if (!this.routeReady) {
				this.routeReady = true;
				this.viewController.setOutwayBarVisible(false);
				this.getSearchDialog(mMapActivity).dismiss();
			}
		}
	}

	/**
	 * Handles a route search result. If routeReady is already set, only the dialog and the
	 * computing flag are cleared. Flag -1 reloads NavData from the new route and calls outWay on
	 * the overlay; flag 0 releases overlay data and starts location or simulation; flag 1 skips
	 * the traffic request. When only common data exists, the overlay rebuild is skipped and
	 * guidance starts directly. On failure in real navigation, MSG_RE_COMPUTE_ROUTE is resent
	 * after the retry delay.
	 */
	public void onNavSearchFinished(boolean ok, int flag) {
		this.getSearchDialog(mMapActivity).dismiss();
		parkRoute = false;
		Log.d("smart", "on search finish,ok" + ok + ",flag:" + flag + ",route==null:"+(RouteDataManager.getInstance().getNavRoute()==null)+",mIsGetRouteSuc:"+routeReady);
		getNavHelper().isComputingRoute = false;
		if (routeReady) {
			return;
		}
		if (ok) {
			if (flag == -1) {
				NavData.getInstance().clear();
				NavData.getInstance().setRoute(RouteDataManager.getInstance().getNavRoute(), true);
				if (followMode) {
					NavData.getInstance().setFollowRoutes(RouteDataManager.getInstance().getFollowRoutes());
				}
			}
			this.viewController.setOutwayBarVisible(false);

			this.routeReady = true;
			if (NavData.getInstance().getOnlyCommon()) {
				prepareNav(flag == -1);
			} else {
				enlargeImageUtil.resetEnlargParam(enlargeBitmap1);
				cameraStreetUtil.resetCameraStreet();

				if (followMode) {
					GLFollowNavOverlay gl = (GLFollowNavOverlay) this.mMapActivity.mapView.getOverlay(GLFollowNavOverlay.class.getName());
					if (gl != null) {
						this.mMapActivity.mapView.removeOverlay(gl);
					}
					if (followOverlay == null) {
						followOverlay = GLFollowNavOverlay.getInstance(this.mMapActivity.mapView, this);
					}
					if (flag == -1) {
						followOverlay.outWay();
					} else {
						followOverlay.releaseData();
					}

					followOverlay.setLines(NavData.getInstance().getFollowRoutes());
					followOverlay.setSelectRoute(0);
					followOverlay.populate();

					if (this.needsOverlayAdd()) {
						this.mMapActivity.mapView.addOverlay(followOverlay);

					}
					followOverlay.setVisible(true);
				} else {
					GLNavRouteOverlay gl = (GLNavRouteOverlay) this.mMapActivity.mapView.getOverlay(GLNavRouteOverlay.class.getName());
					if (gl != null) {
						this.mMapActivity.mapView.removeOverlay(gl);
					}
					roadLineHeightEnabled = false;

					if (routeOverlay == null) {
						routeOverlay = GLNavRouteOverlay.getInstance(this.mMapActivity.mapView, this);
					}
					if (flag == -1) {
						routeOverlay.outWay();
					} else if (flag == 0) {
						routeOverlay.releaseData();
					}
					if (this.needsOverlayAdd()) {
						this.mMapActivity.mapView.addOverlay(routeOverlay);
						routeOverlay.setVisible(true);
					}

				}
				if (flag == -1) {
					viewController.reInitView();
				} else if (flag == 0) {
					// On the first start in simulation, recorded GPS points are replayed, the
					// progress bar maximum is set to their count, and real location is stopped.
					if (NavSimulate.getInstance().isSimulate()) {
						if (!NavSimulate.getInstance().isLoadData) {
							NavSimulate.getInstance().setSimulatePoints(true);
						}
						if (NavSimulate.getInstance().gpsResult != null && !NavSimulate.getInstance().gpsResult.isEmpty()) {
							viewController.setTestProgressMax(NavSimulate.getInstance().gpsResult.size());
						}
						NavSimulate.getInstance().startSimulate(this);
						this.stopLocation();
					} else {
						if (!NavData.getInstance().getUserSimulate()) {
							this.startLocation();
						}
					}

					// When recording is on, a new record is named after the route id, and the
					// route data and selected road id are saved.
					if (!NavData.getInstance().getUserSimulate()) {
						if (NavSimulate.getInstance().isRecordData()) {
							NavSimulate sl = NavSimulate.getInstance();
							sl.beginRecord(String.valueOf(NavData.getInstance().getRouteId()));
							sl.dumpRouteData();
							sl.iRouteSelect = RouteSearchParams.getInstance().roadId;
							sl.saveRoute();
						}
					}

				}

				if (!this.followMode) {
					this.routeOverlay.refreshParksAndOilStations(NavData.getInstance().getRoute().parkInfoList, NavData.getInstance().getRoute().oilStationList);
					if(NavData.getInstance().getUserSimulate()){
						routeOverlay.setAction(false);
					}
					this.routeOverlay.resetFromAndToPoi();
					this.routeOverlay.populate();
					this.routeOverlay.setGLArrow(1);// 一开始显示图标
				} else {
					this.followOverlay.addPark(NavData.getInstance().getRoute().parkInfoList);
					this.followOverlay.resetFromAndToPoi();
					this.followOverlay.populate();
					this.followOverlay.setGLArrow(1);// 一开始显示图标
				}

				prepareNav(flag == -1);

				// Requests traffic at the route start, skipping earlier reported roads
				// (omitPreviousNextRoad true), and restarts the one-minute refresh loop.
				if (flag != 1 && !NavData.getInstance().getUserSimulate()) {
					Route route = NavData.getInstance().getRoute();
					Log.d("nav", "on search finied");
					this.requestRouteEvent(route.roadHashCode, 0, false, true);
					this.cancelPeriodicRefresh();
					this.schedulePeriodicRefresh();
				}
			}
			this.retryCount = 0;
		} else {
			if (!NavData.getInstance().getUserSimulate()) {
				Log.d("smart", "search failed,retry......");
				this.routeReady = false;
				// Example: a third failure in a row with retryCount 2 waits retryDelays[2] = 30000
				// ms, and retryCount becomes 3.
				handler.sendEmptyMessageDelayed(MSG_RE_COMPUTE_ROUTE, this.retryCount > 5 ? 60000 : retryDelays[this.retryCount++]);
				this.viewController.setOutwayBarVisible(true);
			}
		}
	}

	/**
	 * Result of a park or dynamic route search. On success it brings this state back to the front
	 * if another was showing, loads the new route, rebuilds the active overlay from scratch, and
	 * restarts guidance with prepareNav(true). It then refreshes traffic and the detail list.
	 * Unlike onNavSearchFinished, it does not check routeReady first.
	 */
	public void onNavSearchParkFinished(boolean ok, boolean isPark) {
		Log.d("smart", "park finish," + ok);
		this.parkRoute = isPark;
		this.getSearchDialog(mMapActivity).dismiss();
		this.getNavHelper().isComputingRoute = false;
		if (ok) {
			if (!(this.mMapActivity.getState() instanceof MapStateNavigation)) {
				this.mMapActivity.setState(this);
				this.mMapActivity.menuCheckedChanged(0, true);
			}

			Log.d("smart", "rm :" + RouteDataManager.getInstance().toString());
			NavData.getInstance().setRoute(RouteDataManager.getInstance().getNavRoute(), true);
			if (followMode) {
				NavData.getInstance().setFollowRoutes(RouteDataManager.getInstance().getFollowRoutes());
			}

			roadLineHeightEnabled = false;
			if (followMode) {
				GLFollowNavOverlay gl = (GLFollowNavOverlay) this.mMapActivity.mapView.getOverlay(GLFollowNavOverlay.class.getName());
				if (gl != null) {
					this.mMapActivity.mapView.removeOverlay(gl);
				}

				if (followOverlay == null) {
					followOverlay = GLFollowNavOverlay.getInstance(this.mMapActivity.mapView, this);
				}

				followOverlay.releaseData();

				followOverlay.setLines(NavData.getInstance().getFollowRoutes());
				followOverlay.setSelectRoute(0);

				followOverlay.populate();

				if (this.needsOverlayAdd()) {
					this.mMapActivity.mapView.addOverlay(followOverlay);
				}
				followOverlay.setVisible(true);

				followOverlay.addPark(NavData.getInstance().getRoute().parkInfoList);
				this.followOverlay.resetFromAndToPoi();
				this.followOverlay.populate();
				this.followOverlay.setGLArrow(1);// 一开始显示图标
			} else {

				GLNavRouteOverlay gl = (GLNavRouteOverlay) this.mMapActivity.mapView.getOverlay(GLNavRouteOverlay.class.getName());
				if (gl != null) {
					this.mMapActivity.mapView.removeOverlay(gl);
				}

				if (routeOverlay == null) {
					routeOverlay = GLNavRouteOverlay.getInstance(this.mMapActivity.mapView, this);
				}
				routeOverlay.releaseData();
				enlargeImageUtil.resetEnlargParam(enlargeBitmap1);
				cameraStreetUtil.resetCameraStreet();
				routeOverlay.delLineInfo();
				routeOverlay.delAllIcon();
				this.viewController.reInitView();

				if (this.needsOverlayAdd()) {
					this.mMapActivity.mapView.addOverlay(routeOverlay);
				}
				routeOverlay.setVisible(true);
				this.routeOverlay.refreshParksAndOilStations(NavData.getInstance().getRoute().parkInfoList, NavData.getInstance().getRoute().oilStationList);
				this.routeOverlay.setEndPoi(this.destinationPoi);
				this.routeOverlay.resetFromAndToPoi();
				this.routeOverlay.populate();
				this.routeOverlay.setGLArrow(1);// 一开始显示图标
			}
			if (NavSimulate.getInstance().isSimulate()) {
				NavSimulate.getInstance().setSimulatePoints(false);
			}
			prepareNav(true);

			Route route = NavData.getInstance().getRoute();
			Log.d("nav", "on search finied");
			this.requestRouteEvent(route.roadHashCode, 0, false, true);
			this.cancelPeriodicRefresh();
			this.schedulePeriodicRefresh();
			this.refreshDetailList();

			// Closes the feed screens if they are open, and any exception from them is swallowed.
			try {
				FeedListActivity.finishInBackground();
				FeedH5Activity.finishInBackground();
			} catch (Exception e) {

			}
		} else {
			Utils.showToast(this.mMapActivity.getString(R.string.nav_search_fail), this.mMapActivity);
		}

	}

	/**
	 * Because && binds tighter than ||, the condition is: the navigation state is current, or the
	 * report state is current while navigating, or the user is not controlling the map. When it
	 * holds, the result is true only if no overlay of the active mode's class is on the map yet.
	 */
	private boolean needsOverlayAdd() {
		if ((this.mMapActivity.getState() instanceof MapStateNavigation) || (this.mMapActivity.getState() instanceof MapStateReport) && this.mMapActivity.isNavigating() || !this.mapUserControlled) {
			return followMode ? this.mMapActivity.mapView.getOverlay(GLFollowNavOverlay.class.getName()) == null : this.mMapActivity.mapView.getOverlay(GLNavRouteOverlay.class.getName()) == null;
		} else {
			return false;
		}
	}

	/**
	 * Text is spoken only when the helper allows speech.
	 */
	public void ttsReadText(String tts) {
		if (getNavHelper().shouldSpeak()) {
			TtsHelper.getInstance().read(tts);
		}
	}

	final void showGpsWait(boolean visible) {
		if (!NavSimulate.getInstance().isSimulate() && !NavData.getInstance().getUserSimulate()) {
			viewController.setGpsWaitVisible(visible);
		}
	}

	/**
	 * Copies only position, status, accuracy, altitude, direction, speed and satellite counts into
	 * this state's own object, creating it on first use.
	 */
	private void copyLocation(LocationResult result) {
		if (lastLocation == null) {
			lastLocation = new LocationResult();
		}
		lastLocation.longitude = result.longitude;
		lastLocation.latitude = result.latitude;
		lastLocation.status = result.status;
		lastLocation.accuracy = result.accuracy;
		// 海拔
		lastLocation.altitude = result.altitude;
		// 方向
		lastLocation.direction = result.direction;
		lastLocation.speed = result.speed;
		lastLocation.viewStar = result.viewStar;
		lastLocation.usedStar = result.usedStar;
	}

	/**
	 * Handles each location update. A valid reading (status 0 and type 1) cancels the GPS wait and
	 * timeout timers, stores a copy, sends the speed, recovers from GPS loss, and passes the
	 * reading to the helper. A 5 s timeout is then armed again. Invalid readings count toward GPS
	 * loss only while the route is ready and GPS is not already marked lost.
	 */
	@Override
	public void onGetLocation(LocationResult result) {
		if (NavSimulate.getInstance().isRecordData()) {
			NavSimulate.getInstance().saveGps(result);
		}

		if (result != null && result.status == 0 && result.type == 1) {

			if (NavSimulate.IS_ENABLE_SIMULATE()) {
				if (mMapActivity != null && mMapActivity.tv_last_location != null) {
					mMapActivity.runOnUiThread(new LocationUiTask(this, result));
				}
			}

			handler.removeCallbacks(locationTimeoutTask);
			this.gpsLocated = true;
			this.handler.removeCallbacks(gpsWaitTask);
			if (gpsOffDialog != null && gpsOffDialog.isShowing()) {
				gpsOffDialog.dismiss();
			}
			copyLocation(result);

			sendSpeedMessage(result.speed);

			// Loss recovery runs on the UI thread, and never in simulation.
			if (gpsLost && !NavSimulate.getInstance().isSimulate()) {
				gpsLost = false;
				mMapActivity.runOnUiThread(new GpsRestoreTask(this));
			}

			// While no route is ready, each valid point is added to the off-route track, and the
			// helper receives 1 as its second argument instead of 0.
			if (!this.routeReady) {
				GeoPoint point = new GeoPoint((int) (result.latitude * 1e6), (int) (result.longitude * 1e6));
				NavData.getInstance().appendOutwayPoint(point);
			}

			getNavHelper().triggerNavEvent(result, !this.routeReady ? 1 : 0);
			lastLocationTime = 0;
			handler.postDelayed(locationTimeoutTask, 5000);
		} else {
			// GPS counts as lost when two invalid readings arrive more than 3 s apart with no
			// valid one between them. Example: invalid readings at 0 s and 2.5 s only move the
			// stamp to 2.5 s; the next one at 6 s gives a gap of 3.5 s and sets gpsLost.
			if (!gpsLost && routeReady) {
				long now = System.currentTimeMillis();
				if (lastLocationTime == 0) {
					lastLocationTime = now;
				} else {
					long gap = now - lastLocationTime;
					if (gap > 3000) {
						gpsLost = true;
						mMapActivity.runOnUiThread(new GpsLostTask(this));
					} else {
						lastLocationTime = now;
					}
				}
			}
		}
	}

	/**
	 * A GPS status of 1 starts the two-minute wait timer once, if no valid reading has come yet,
	 * and closes the GPS settings prompt.
	 */
	@Override
	public void onStatusUpdate(String provider, int status, String extras) {
		if ("gps".equals(provider) && status == 1) {
			if (!gpsLocated && !gpsWaitStarted) {
				gpsWaitStarted = true;
				handler.postDelayed(gpsWaitTask, 2 * 60 * 1000);
			}
			if (GpsSetting.isGpsSettingShowing()) {
				GpsSetting.closeGpsSetting();
			}
		}
	}

	/**
	 * Counts and reacts to map moves only while the camera is following the car.
	 */
	@Override
	public void onMapCenterChanged() {
		if (!this.mapUserControlled && !this.userMapMoved) {
			trackMapMove();
		}
	}

	private void trackMapMove() {
		UserOpDataManager.accumulate("A_NAVI_MOVE_MAP");
		mMapActivity.runOnUiThread(new MapMoveTask(this));
	}

	/**
	 * Action codes 7 to 10 count rotating, double tap, pinch smaller and pinch bigger. Each then
	 * goes through onMapCenterChanged like a drag.
	 */
	@Override
	public void onResult(int actionCode, Object result) {
		switch (actionCode) {
		case 7:
			UserOpDataManager.accumulate("A_NAVI_ROTATE_MAP");
			this.onMapCenterChanged();
			break;
		case 8:
			UserOpDataManager.accumulate("A_NAVI_DOUBLE_TAP");
			this.onMapCenterChanged();
			break;
		case 9:
			UserOpDataManager.accumulate("A_NAVI_GESTURE_SMALLER_MAP");
			this.onMapCenterChanged();
			break;
		case 10:
			UserOpDataManager.accumulate("A_NAVI_GESTURE_BIGGER_MAP");
			this.onMapCenterChanged();
			break;
		}
	}

	/**
	 * Sends a broadcast PendingIntent to the system settings widget provider with data custom:3. A
	 * CanceledException is only printed.
	 */
	public static void toggleGPS() {
		Intent gpsIntent = new Intent();
		gpsIntent.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider");
		gpsIntent.addCategory("android.intent.category.ALTERNATIVE");
		gpsIntent.setData(Uri.parse("custom:3"));
		try {
			PendingIntent.getBroadcast(MapApplication.getContext(), 0, gpsIntent, 0).send();
		} catch (CanceledException e) {
			e.printStackTrace();
		}
	}

	private void removeCallbackSafe(Runnable task) {
		if (task != null) {
			handler.removeCallbacks(task);
		}
	}

	/**
	 * Posts the refresh once, 60 s ahead. refreshRouteIfStale posts it again, which forms a loop,
	 * so callers cancel first to avoid two chains.
	 */
	private void schedulePeriodicRefresh() {
		handler.postDelayed(periodicRefreshTask, 1 * 60 * 1000);
	}

	private void cancelPeriodicRefresh() {
		synchronized (this) {
			removeCallbackSafe(periodicRefreshTask);
		}
	}

	/**
	 * Sends a traffic request only while the route is ready, the app is in the foreground and
	 * getStayLongTimeInMy is false. It keeps the loop going as long as navSearchStarted is true,
	 * and any exception ends this round silently.
	 */
	final void refreshRouteIfStale(boolean isPark) {
		try {
			if (this.routeReady) {
				Route route = NavData.getInstance().getRoute();
				if (route != null) {
					if (!SnsActivityManager.instance.appIsInBackground() && !MapActivity.getInstance().getStayLongTimeInMy())
						this.requestRouteEvent(route.roadHashCode, 0, isPark, false);
					synchronized (this) {
						if (this.navSearchStarted) {
							this.schedulePeriodicRefresh();
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Gets the helper singleton on first use and registers this state as its UI callback.
	 */
	public NavigationHelper getNavHelper() {
		if (this.navigationHelper == null) {
			this.navigationHelper = NavigationHelper.getInstance();
			this.navigationHelper.setNavStateUiCallback(this);
		}
		return this.navigationHelper;
	}

	private NavSearcher getNavSearcher() {
		if (navSearcher == null) {
			navSearcher = new NavSearcher(this);
		}
		return this.navSearcher;
	}

	private PhoneCallListener2 getNavWatcher() {
		if (this.navWatcher == null) {
			this.navWatcher = new PhoneCallListener2(this.getNavHelper());
		}

		return this.navWatcher;
	}

	/**
	 * Built once from the first activity passed in. Its negative button cancels the search through
	 * SearchCancelListener.
	 */
	@SuppressWarnings("deprecation")
	private CustomerProgressDialog getSearchDialog(Activity activity) {
		if (searchProgressDialog == null) {
			searchProgressDialog = new CustomerProgressDialog(activity);
			searchProgressDialog.setMessage(activity.getString(R.string.nav_search_route));
			searchProgressDialog.setTitle(R.string.nav_search_route);
			searchProgressDialog.getNegativeButton().setOnClickListener(new SearchCancelListener(this));
		}
		return searchProgressDialog;
	}

	/**
	 * One dialog is reused, and only its message changes between follow, simulated and normal
	 * exits.
	 */
	public void showExistComfirmDlg(int hintId) {
		if (this.exitConfirmDialog == null) {
			this.exitConfirmDialog = new ConfirmDialog(this.mMapActivity);
			this.exitConfirmDialog.getPositiveButton().setOnClickListener(new ExitConfirmListener(this));
			this.exitConfirmDialog.getNegativeButton().setOnClickListener(new ContinueNavListener(this));
		}

		this.exitConfirmDialog.setMsg(hintId);
		this.exitConfirmDialog.show();
	}

	/**
	 * arg1 holds speed times 100 as an int, keeping two decimals, for example 13.876 becomes 1387.
	 * arg2 holds the current speed limit from NavData.
	 */
	private void sendSpeedMessage(double speed) {
		Message msg = handler.obtainMessage(MSG_FIX_GPS_TIME);
		msg.arg1 = (int) (100 * speed);
		msg.arg2 = NavData.getInstance().getCurLimitSpeed();
		handler.sendMessage(msg);
	}

	@Override
	public void cbHideCameraStreet(int wType) {
		Message msgTest = handler.obtainMessage();
		msgTest.what = MSG_HIDE_CAMERA_STREET;
		msgTest.arg1 = wType;
		handler.sendMessage(msgTest);
	}

	@Override
	public void cbShowCameraStreet(CallbackData data) {
		Message msgTest = handler.obtainMessage();
		msgTest.what = MSG_SHOW_CAMERA_STREET;
		msgTest.obj = data;
		handler.sendMessage(msgTest);
	}

	/**
	 * Camera street images are downloaded only in normal real navigation.
	 */
	@Override
	public void cbDownloadCameraStreet(CallbackData data) {
		if (!followMode && !NavData.getInstance().getUserSimulate()) {
			Log.d("smart", "download street,url:" + data.strText1);
			cameraStreetUtil.downloadNextCameraStreet(data.strText1);
		}
	}

	/**
	 * Sends a speed of 0 with the current limit.
	 */
	@Override
	public void cbChangeSpeed() {
		sendSpeedMessage(0);
	}

	@Override
	public void cbSetSimuDirVisible(boolean previousVisible, boolean nextVisible) {

		viewController.setSimuRewindVisible(previousVisible);
		viewController.setSimuForwordVisible(nextVisible);
	}

	@Override
	public void cbShowBigCrossing() {
		handler.sendEmptyMessage(MSG_SHOW_BIG_CROSSING);
	}

	/**
	 * Both names travel in one string joined by ";", for example "A;B".
	 */
	@Override
	public void cbShowSmallCrossing(String from, String to) {
		String label = from + ";" + to;
		Message msg = handler.obtainMessage(MSG_SHOW_SMALL_CROSSING, label);
		handler.sendMessage(msg);
	}

	@Override
	public void cbToastWindow(OnRouteEvent event) {
	}

	@Override
	public void cbSetRoadnameBottom(String name) {
		Message msg = handler.obtainMessage(MSG_ROAD_NAME_BOTTOM, name);
		handler.sendMessage(msg);
	}

	@Override
	public void cbSetLeftDistanceTimeInfo(DistanceAndTime distanceAndTime) {
		Message msg = handler.obtainMessage(MSG_NAV_EVENT, distanceAndTime);
		handler.sendMessage(msg);
	}

	@Override
	public void cbSetCrossingInfo(CrossingInfo crossingInfo) {
		Message msg = handler.obtainMessage(MSG_SET_CROSSING_INFO, crossingInfo);
		handler.sendMessage(msg);

	}

	/**
	 * arg1 is 1 to show the road line panel and -1 to hide it.
	 */
	@Override
	public void cbRoadLineInfo(boolean isShow, final CallbackData callback) {
		Message msg = handler.obtainMessage(MSG_SHOW_HIDE_ROAD_LINE, callback);
		msg.arg1 = isShow ? 1 : -1;
		handler.sendMessage(msg);
	}

	/**
	 * Shows the event only when event marks are enabled in settings or the event is the user's own
	 * report. A null event or a negative direction hides the panel.
	 */
	@Override
	public void cbShowEvent(final OnRouteEvent event, final int direction, final boolean largeEvent) {
		if (event != null && direction >= 0) {
			if (SettingActivity.isShowEventMark || UserAccountManager.isMyReportEvent(event)) {
				handler.post(new ShowEventTask(this, event, direction, largeEvent));
			}
		} else {
			viewController.setEventVisible(false);
		}
	}

	/**
	 * The report time is multiplied by 1000 and turned into a Timestamp for the display string. A
	 * missing group name or time, or a negative direction, hides the panel instead.
	 */
	void showEventData(OnRouteEvent event, int direction, boolean isNewEvent) {
		String str = Incident.incidentTypeToGroupName(event.getEventType());
		String strTime = MyTimeUti.getTimeShowStr(new Timestamp(event.getReportTime() * 1000L).toString());
		boolean isMoodIncident = Incident.isMoodIncident(event.getEventType());

		if (Utils.isNull(str) || Utils.isNull(strTime) || direction < 0) {
			viewController.setEventVisible(false);
		} else {

			UserAccountManager.getInstance();
			boolean isMyReportEvent = UserAccountManager.isMyReportIncident(event.getUser_id());
			this.viewController.setEventData(str, strTime, direction, isMoodIncident ? 1 : 0, isMyReportEvent, event.getEventType(), event.getEventId(), isNewEvent);
			this.viewController.setEventVisible(true);
		}
	}

	/**
	 * Does nothing without a current event. The location is taken from the route or the last known
	 * position.
	 */
	final void invalidateIncident() {

		if (currentEvent != null) {
			LocationResult location = LocationShareMgr.getInstance().getLocationOnRouteOrLast();
			SetIncidentInvalidCommand command = new SetIncidentInvalidCommand(currentEvent.getEventId(), location);
			command.setCallback(new InvalidateCallback(this));
			command.execute();

		}
	}

	/**
	 * While the user controls the map or verifiedGpsState is nonzero, only the marker moves.
	 * Otherwise the point, the on-path flag (1 or 0) and the shown scale level go to the handler
	 * as MSG_VERIFY_GPS.
	 */
	@Override
	public void cbSetVerifiedGps(RouteGuidanceGPSPoint gpsPoint, int showingMapScalelevel, boolean isOnPath) {
		if (mapUserControlled || verifiedGpsState != 0) {
			GeoPoint geoPoint = TransformUtil.serverPointToGeoPoint(gpsPoint.mapPoint.x, gpsPoint.mapPoint.y);
			this.viewController.updateLocation(geoPoint, gpsPoint.heading);
		} else {
			Message msg = this.handler.obtainMessage(MSG_VERIFY_GPS, null);
			msg.arg1 = isOnPath ? 1 : 0;
			msg.arg2 = showingMapScalelevel;
			msg.obj = gpsPoint;
			this.handler.sendMessage(msg);
		}
	}

	@Override
	public void cbSetSimulateDelayTime(int delayMilliSecond) {
		this.simulateDelay = delayMilliSecond;
	}

	/**
	 * Once the route is ready, arrowDirection -1 drops the update completely. The target is
	 * cleared for values below -1, or for -1 before the route is ready; otherwise it is NavData's
	 * point at that index. The camera follows only while the overlay is not in user mode, and
	 * isPressed is passed on as keepInScreen.
	 */
	void updateNavPoint(boolean isPressed, RouteGuidanceGPSPoint mapPoint, int arrowDirection) {
		
		if(routeReady && arrowDirection ==-1){
			return ;
		}
		
		if (arrowDirection < -1 || (!routeReady && arrowDirection == -1)) {
			targetPoint = null;
		} else {
			targetPoint = NavData.getInstance().getPoint(arrowDirection);
		}

		currentGeoPoint = TransformUtil.serverPointToGeoPoint(mapPoint.mapPoint.x, mapPoint.mapPoint.y);

		GeoPoint gLoc = TransformUtil.serverPointToGeoPoint(mapPoint.mapPoint.x, mapPoint.mapPoint.y);
		if (this.routeOverlay != null) {
			this.routeOverlay.updateLocation(gLoc, mapPoint.heading);

			if (!this.routeOverlay.isUserMode()) {
				this.userMapMoved = false;
			}

			if (!this.userMapMoved) {
				if (NavData.getInstance().getUserSimulate() && simulateDelay > 0) {
					animateToMode(MODE_FOLLOW_AND_HEADING, false, isPressed, null, simulateDelay);
				} else {
					animateToMode(MODE_FOLLOW_AND_HEADING, false, isPressed, null);
				}
			}
		} else if (this.followOverlay != null) {
			this.followOverlay.updateLocation(gLoc, mapPoint.heading, mapPoint.status == 0);

			if (!followOverlay.isUserMode()) {
				userMapMoved = false;
			}

			if (!userMapMoved) {
				animateToModeFollow(MODE_FOLLOW_AND_HEADING, false, null, false);
			}
		}
	}

	/**
	 * Hands the camera to the user and moves the marker to the helper's point. Follow mode
	 * restores the scale level saved in onPause, and normal mode animates with keep-in-screen.
	 */
	@Override
	public void cbAdjustMap(RouteGuidanceGPSPoint mp) {
		mapUserControlled = true;
		GeoPoint geoPoint = TransformUtil.serverPointToGeoPoint(mp.mapPoint.x, mp.mapPoint.y);
		this.viewController.updateLocation(geoPoint, mp.heading);
		if (followMode) {
			if (followOverlay != null) {
				followOverlay.changleUserMode(true);
				followOverlay.updateLocation(geoPoint, mp.heading, true);
				setScaleLevelAndRun(MODE_FOLLOW_AND_HEADING, true, NavData.getInstance().getUserLevel(), new AdjustFollowCallback(this));
			}
		} else {
			if (routeOverlay != null) {
				routeOverlay.changleUserMode(true);
				routeOverlay.updateLocation(geoPoint, mp.heading);
				this.animateToMode(MODE_FOLLOW_AND_HEADING, true, true, new AdjustNavCallback(this));
			}
		}
	}

	/**
	 * Stores the distance already driven as detour distance before asking the handler to search
	 * again.
	 */
	@Override
	public void cbSetReComputeRoad() {
		Log.d("nav", "set recom ....");
		NavData.getInstance().setOutwayDistance(NavData.getInstance().getRoute().distance - leftDistance);
		handler.sendEmptyMessage(MSG_RE_COMPUTE_ROUTE);
	}

	@Override
	public void cbArriveToDestination() {
		handler.sendEmptyMessage(MSG_ARRIVE_DEST);
	}

	@Override
	public void cbSetScaleLevel(int direction, int newLevel, RouteGuidanceGPSPoint mapPoint) {
		Message msg = handler.obtainMessage(MSG_SCALE_LEVEL, null);
		msg.arg1 = direction;
		msg.arg2 = newLevel;
		msg.obj = mapPoint;
		this.handler.sendMessage(msg);
	}

	@Override
	public void cbSetArrowSegment(int dir, int segmentIndex) {
		Message msg = handler.obtainMessage(MSG_ARROW_SEGMENT, dir);
		msg.arg1 = segmentIndex;
		handler.sendMessage(msg);
	}

	@Override
	public void cbRefreshTollSpapPane(CallbackData callback) {
		Message msg = this.handler.obtainMessage(MSG_TOLL_SPAP_REFRESH, null);
		msg.obj = callback;
		this.handler.sendMessage(msg);
	}

	@Override
	public void cbHideTollSpapPane(int index, GeoPoint point) {
		Message msg = handler.obtainMessage(MSG_TOLL_SPAP_HIDE, null);

		msg.arg1 = index;
		msg.obj = point;
		handler.sendMessage(msg);
	}

	@Override
	public void cbSetTotalDistanceInfo(int totalLegth) {
		Message msg = handler.obtainMessage(MSG_SET_TOTAL_DISTANCE, null);
		msg.arg1 = totalLegth;
		handler.sendMessage(msg);
	}

	/**
	 * Reads followState, which setFollowMode sets.
	 */
	public boolean isFollowMode() {
		return (this.followState != 0);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * When the user releases the simulation seek bar, an empty message with what 1 is sent, and
	 * the position is passed to NavSimulate as progress over max.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

		handler.sendEmptyMessage(1);
		NavSimulate.getInstance().setNavSimuPro(seekBar.getProgress(), seekBar.getMax());

	}

	void setCurrentSpeed(double speed, int limitSpeed) {
		viewController.setCurrentSpeed(speed, limitSpeed);
	}

	@Override
	public void screenShot() {

	}

	/**
	 * Landscape has no header height, and portrait uses the nav top layout height.
	 */
	@Override
	public int getHeaderHeight() {
		return screenOrientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : MapApplication.getContext().getResources().getDimensionPixelSize(R.dimen.nav_top_layout_height);
	}

	/**
	 * Needs a network connection and available GPS, and opens the matching prompt when either is
	 * missing. currentEvent must be set.
	 */
	final void cancelReport() {
		if (!SystemUtil.hasNetworkConnection()) {
			SystemUtil.showOpenNetConfirmDlg(mMapActivity);
			return;
		}

		if (!GpsSetting.isGpsAvailable()) {
			GpsSetting.openGpsSetting(mMapActivity);
			return;
		}

		CancelReportCommand command = new CancelReportCommand(currentEvent.getEventId());
		command.setCallback(new CancelReportCallback(this));
		command.execute();
	}

	/**
	 * Shows a toast for a mood report or an event report. It removes the first shown event with
	 * the same id from EventDataManager and repopulates the dot overlay, then clears the incident
	 * data and refreshes the incident overlay.
	 */
	public void onCancelSuccess() {

		if (Incident.isMoodIncident(currentEvent.getEventType())) {
			ToastHelper.showCustomToast(mMapActivity, mMapActivity.getText(R.string.main_map_report_mood_cancel_success).toString(), Toast.LENGTH_SHORT);
		} else {

			ToastHelper.showCustomToast(mMapActivity, mMapActivity.getText(R.string.main_map_report_event_cancel_success).toString(), Toast.LENGTH_SHORT);
		}

		ArrayList<OnMapEvent> showEvents = EventDataManager.instance.showEvents;

		int i = 0;
		int size = showEvents.size();
		for (i = 0; i < size; i++) {
			OnMapEvent tmp = showEvents.get(i);
			if (tmp.getEventId() == currentEvent.getEventId()) {
				break;
			}
		}
		if (i < size) {
			showEvents.remove(i);

			MapView mapView = MapActivity.getInstance().mapView;
			if (mapView != null) {
				GLEventOverlay overlay = (GLEventOverlay) mapView.getOverlay(GLEventOverlay.class.getName());
				if (overlay != null) {
					GLEventDotOverlay mDotOverlay = overlay.mDotOverlay;
					if (mDotOverlay != null) {
						mDotOverlay.populate();
					}
				}

			}
		}

		IncidentOverlayDataManager.getInstance().clear(currentEvent.getEventId());
		IncidentOverylay overlay = IncidentOverylay.getInstance(mMapActivity.mapView);
		if (overlay != null) {
			overlay.onMapRangeChanged();
		}
	}

	public void onCancelFail() {
		ToastHelper.showCustomToast(mMapActivity, mMapActivity.getText(R.string.main_map_report_event_cancel_fail).toString(), Toast.LENGTH_SHORT);
	}

	
	
	/**
	 * Speaks the background notice at most once per session, in normal mode, when TTS is not
	 * playing and no call is active.
	 */
	public void playBackground() {
		if (!followMode && Tts.JniIsPlaying() != 1) {
			if (!this.isBackgroundPlayed && isCallIdle()) {
				isBackgroundPlayed = true;
				TtsHelper.getInstance().read(mMapActivity.getString(R.string.nav_tts_background));
			}
		}
	}

	/**
	 * Unregistering a receiver that is not registered throws, so exceptions here are logged, not
	 * thrown.
	 */
	public void exitPlayBackground() {
		try {
			handler.removeCallbacks(hideMenuTask);
			this.mMapActivity.showNoAnmitionMenus();
			this.handler.removeCallbacks(gpsWaitTask);
			if (this.screenReceiver != null) {
				MapApplication.getContext().unregisterReceiver(this.screenReceiver);
			}
		} catch (Exception p) {
			IxlaDexLog.d(TAG, p.getMessage(), p);
		}
	}

	/**
	 * Only the negative button, labelled with the exit text, is left visible.
	 */
	final void showGpsOffDialog() {
		if (gpsOffDialog == null) {
			gpsOffDialog = new ConfirmDialog(this.mMapActivity);
		}

		gpsOffDialog.setMsg(R.string.report_if_open_GPS);
		gpsOffDialog.getPositiveButton().setVisibility(View.GONE);
		gpsOffDialog.findViewById(R.id.btn_mid).setVisibility(View.GONE);
		gpsOffDialog.getNegativeButton().setText(R.string.nav_confirm_exit);
		gpsOffDialog.show();
	}
	public void removePostHide() {
		handler.removeCallbacks(hideMenuTask);
	}
	/**
	 * Restarts the 10 s menu-hide timer on each call; user simulation never starts it.
	 */
	public void postHideMenu() {
		if (!NavData.getInstance().getUserSimulate()) {
			removePostHide();
			handler.postDelayed(hideMenuTask, 10 * 1000);
		}
	}


	/**
	 * The dialog is reused, and each time it shows, the button text gets the countdown in
	 * brackets, for example "(3)". Cancel and touch-outside are both allowed, and dismissal goes
	 * through SimulateDismissListener.
	 */
	private void showSimulateExitDialog() {
		if (simulateExitDialog == null) {
			simulateExitDialog = new ConfirmDialog(this.mMapActivity);

		}

		this.simulateExitDialog.setMsg(this.mMapActivity.getString(R.string.main_test_navigation_finish));
		this.simulateExitDialog.getPositiveButton().setVisibility(View.GONE);
		this.simulateExitDialog.findViewById(R.id.btn_mid).setVisibility(View.GONE);
		this.simulateExitDialog.getNegativeButton().setText(this.mMapActivity.getString(R.string.nav_confirm_continue) + "（" + countdownSeconds + "）");
		simulateExitDialog.getNegativeButton().setOnClickListener(new SimulateContinueListener(this));
		simulateExitDialog.setCancelable(true);
		simulateExitDialog.setCanceledOnTouchOutside(true);
		simulateExitDialog.setOnDismissListener(new SimulateDismissListener(this));
		this.simulateExitDialog.show();
	}

	/**
	 * Leaves full screen and drops the route detail first, then exits and dismisses the simulation
	 * dialog.
	 */
	final void exitNavConfirmed() {
		if (mMapActivity.routeDetail != null) {
			mMapActivity.removeFullScreen(false);
			mMapActivity.routeDetail = null;
		}
		exitNav(true, true, null);
		simulateExitDialog.dismiss();

	}

	public void forceRefreshTraffic() {
		Log.d("panzz", "get nav traffic.....");
		Route route = NavData.getInstance().getRoute();
		if (route != null) {
			this.requestRouteEvent(route.roadHashCode, 0, false, false);
		}
	}

	/**
	 * Successful results go to the overlay of the active mode. In builds with simulation enabled,
	 * a failure refreshes the shown time with -1.
	 */
	@Override
	public void afterGetOnNavTrafficCommand(ReturnCase returnCase, List<OnRouteEvent> eventList, long routeId) {
		Log.d("panzz", "traffic---returnCase:" + returnCase + "--routeId-->" + routeId);
		if (returnCase == ReturnCase.SUCCESS) {
			if (followMode) {
				if (followOverlay != null) {
					followOverlay.afterGetOnNavRoadIncidentsCommand(returnCase, eventList, routeId);
				}
			} else {
				if (routeOverlay != null) {
					routeOverlay.afterGetOnNavRoadIncidentsCommand(returnCase, eventList, routeId);
				}
			}
		} else {
			if (NavSimulate.IS_ENABLE_SIMULATE()) {
				mMapActivity.refreshNavTrafficTime(-1);
			}
		}
	}

	

	/**
	 * Serializes each segment to bytes and passes them all to the helper with updateType.
	 */
	@Override
	public void afterGetLeftTimeCommand(GetOnNavTrafficAndLiftTimeCommand.ReturnCase returnCase, ArrayList<NavigationJNI.RouteEventSegment> segments, long routeId, int updateType) {
		Log.d("panzz", "left---returnCase:" + returnCase + "--routeId-->" + routeId);
		if (returnCase == ReturnCase.SUCCESS) {
			Log.d("panzz", "routeId:" + NavData.getInstance().getRouteId());
			int segmentNum = segments.size();
			byte[][] push = new byte[segmentNum][];
			for (int i = 0; i < segmentNum; i++) {
				push[i] = segments.get(i).toBytes();
			}
			Log.d("nav", "upate time,return:----->" + getNavHelper().UpdateSegmentTime(push, segmentNum, updateType) + ",s:" + segmentNum);
		}
	}

	/**
	 * Acts only when cloud routes are enabled. Success reuses the park-finish path to rebuild the
	 * route. No route, failure and exception each show a toast; failure and exception share the
	 * same text.
	 */
	public void afterGetDynamicRoute(ReturnCase returnCase, Route route) {
		Log.d("smart", "dynamic route :" + returnCase);
		if (NavData.useCloudRoute) {
			if (returnCase == ReturnCase.SUCCESS) {
				onNavSearchParkFinished(true, true);
				ToastHelper.showHanderToast(MapApplication.getContext(), MapApplication.getContext().getString(R.string.nav_reset_use_cloud_route), Toast.LENGTH_SHORT);
			} else if (returnCase == ReturnCase.NO_ROUTE) {
				ToastHelper.showHanderToast(MapApplication.getContext(), MapApplication.getContext().getString(R.string.nav_cloud_route_no_route), Toast.LENGTH_SHORT);
			} else if (returnCase == ReturnCase.FAIL) {
				ToastHelper.showHanderToast(MapApplication.getContext(), MapApplication.getContext().getString(R.string.nav_cloud_route_fail), Toast.LENGTH_SHORT);
			} else if (returnCase == ReturnCase.EXCEPTION) {
				ToastHelper.showHanderToast(MapApplication.getContext(), MapApplication.getContext().getString(R.string.nav_cloud_route_fail), Toast.LENGTH_SHORT);
			}
		}
	}
	/**
	 * Delays the map refresh so that quick calls in a row produce a single refresh 600 ms after
	 * the last one.
	 */
	private void scheduleMapRefresh() {
		handler.removeCallbacks(mapRefreshTask);
		handler.postDelayed(mapRefreshTask, 600);
	}

	
	/**
	 * Landscape hides the menu and top bar, and portrait shows the top bar. If the camera was
	 * following, the map is marked as moved by the user and queued actions are cleared. The follow
	 * overlay recentres on the car, and a map refresh is scheduled.
	 */
	@Override
	public synchronized void onRatationScreen(int orientation) {
		if (!NavData.getInstance().getUserSimulate()) {
			viewController.checkButtons();
		}
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			mMapActivity.hideMenu();
			mMapActivity.hideTopBar();
		} else {
			mMapActivity.showTopBar();
		}
		viewController.refreshNavData();
		if (!this.mapUserControlled) {
			userMapMoved = true;
			userZoomed = true;

			this.mMapActivity.mapView.controller.controlThread.clearActions();
			if (routeOverlay != null) {
				routeOverlay.changleUserMode(true);
				if (NavData.getInstance().getUserSimulate()) {
					mMapActivity.hideMenuReport();
				}
			} else if (followOverlay != null) {
				followOverlay.changleUserMode(true);
				GeoPoint gLoc = followOverlay.getLocationPoint();
				mMapActivity.mapView.controller.animateToCenter(gLoc, null);
			}
			scheduleMapRefresh();
		}
		
	}

	/**
	 * In landscape, the map view is narrowed by the main bar width. Only the navigation state acts
	 * on this.
	 */
	@Override
	public synchronized void reCalculateMapVisibleSize(int orientation) {
		if (mMapActivity != null) {
			if (this.mMapActivity.getState() != null && this.mMapActivity.getState() instanceof MapStateNavigation) {
				DisplayUtil.dip2px(MapApplication.getContext(), 8);
				int maxWidth = this.viewController.getViewMainBarSize();
				if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
					this.mMapActivity.changeMapViewSize(maxWidth);
				}
				
				
				NavRecord.intance.setTimeStatus(orientation == Configuration.ORIENTATION_PORTRAIT ? 0 : 1);
			}
		}
	}

	public void closeDetail(int orientation) {
		viewController.setDetailOpen(false);
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			viewController.changeLandLeftWidth();
			this.reCalculateMapVisibleSize(orientation);
		}
	}

	/**
	 * Collects values for a road condition report, with -1 for anything missing. The condition,
	 * speed and time come from the helper's current event, the matched position from its newPt,
	 * the raw position from lastLocation, and the heading from the matched point.
	 */
	public RoadConditionEntity onReportRoadCondition() {
		super.onReportRoadCondition();
		int roadCondition = -1;
		int speed = -1;
		long His_time = -1L;
		double mapLat = -1;
		double mapLon = -1;
		OnRouteEvent event = getNavHelper().curRouteEvent;
		GeoPoint mapPoint = getNavHelper().newPt;
		if (event != null) {
			roadCondition = NavUtil.getRodeStatusInt(NavUtil.getLineColor1(event.getEventType(), event.getSpeed()));
			His_time = event.getTimestamp();
			speed = event.getSpeed();
		}

		if (mapPoint != null) {
			mapLat = mapPoint.getLat();
			mapLon = mapPoint.getLng();
		}

		double llLat = -1;
		double llLon = -1;
		int llSource = -1;
		double llAccuracy = -1;
		if (lastLocation != null) {
			llLat = lastLocation.latitude;
			llLon = lastLocation.longitude;
			llSource = lastLocation.type;
			llAccuracy = lastLocation.accuracy;
		}
		RouteGuidanceGPSPoint matchedPoint = getNavHelper().getMatchedPoint();
		float rodeAngle = matchedPoint != null ? matchedPoint.heading : -1;
		RoadConditionEntity entity = new RoadConditionEntity(getMode(), llLat, llLon, llSource, llAccuracy, rodeAngle, His_time, mapLat, mapLon, roadCondition, speed);
		return entity;
	}

	@Override
	public int getMode() {
		// 3 in follow mode and 2 otherwise.
		return isFollowMode() ? 3 : 2;
	}
	public void addRouteDataChangeListener(OnRoutedataChangeListener listener){
		viewController.addDataListener(listener);
	}
	
	public void removeRouteDataChangeListener(OnRoutedataChangeListener listener){
		viewController.removeDataListener(listener);
	}
	/**
	 * The report state is created once and reused.
	 */
	final void openReportState() {
		if(reportState==null){
			reportState = new MapStateReport(mMapActivity, this);
		}
		mMapActivity.setState(reportState);
	}
	MapStateReport reportState;
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();

		cancelScreenLockCheck();
	}

    public abstract static interface MapStateNavigationListener
    {
      public abstract void onUpdate();
    }
}
