/*
 * Shows one of three settings panels, chosen by the SETTING_FLAG extra that the static start
 * methods put into the launching Intent: 0 for map display toggles, 1 for Wi-Fi-only voice play
 * and download, and 2 for debug switches. For each panel, onCreate inflates a layout, a bind
 * method looks up its views and makes this activity their click listener, and a show or refresh
 * method paints the icons from static flags in SettingActivity, NavData and TafServiceConfig.
 * onClick flips the matching static flag, repaints the icon and mostly commits the value through
 * one preferences editor. The Wi-Fi toggles also notify the static observer list.
 */
package com.tencent.ixladex;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.map.geolocation.internal.TencentExtraKeys;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.kapalaiadapter.MobileIssueSettings;
import com.tencent.ixladex.navigation.data.NavData;
import com.tencent.ixladex.navigation.simu.LoadGpsDataConfirmDialog;
import com.tencent.ixladex.navigation.simu.NavSimLoadDataConfirmDialog;
import com.tencent.ixladex.radio.util.SettingObserver;
import com.tencent.ixladex.simulateroute.SimulateRouteActivity;
import com.tencent.ixladex.sns.activity.RoadCondtionReviewSettingsActivity;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.controller.ReportController;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

import java.util.ArrayList;

public class OtherSettingActivity extends MapBaseActivity implements View.OnClickListener, Observer{

	/**
	 * Message types handed to every SettingObserver by the Wi-Fi toggles: 0 or 1 when
	 * play-only-on-Wi-Fi turns on or off, and 2 or 3 when download-only-on-Wi-Fi turns on or off.
	 */
	public static final int MSG_ONLY_WIFI_PLAY = 0;
	public static final int MSG_NOT_ONLY_WIFI_PLAY = 1;
	public static final int MSG_ONLY_WIFI_DOWNLOAD = 2;
	public static final int MSG_NOT_ONLY_WIFI_DOWNLOAD = 3;
	private ImageView realtimeTrafficIcon;//实时路况開關
	private ImageView cameraIcon;//摄像头開關
	private ImageView roadPicIcon;//实景图开关
	private ImageView onlyWifiPlayIcon;//Wifi下语音播报开关
	private ImageView onlyWifiDownloadIcon;//Wifi下语音下载开关
	private CheckBox eventMarkCheckBox;//事件标注开关
	/**
	 * Opened once in onCreate and reused by every persisted toggle; each write is followed by
	 * commit, so the value is stored synchronously before the click handler returns.
	 */
	private SharedPreferences.Editor prefEditor = null;//首选项编辑器
	/**
	 * Static, so the list is shared by all instances and outlives any one activity; an observer
	 * keeps receiving notifications until it is unregistered or clear is called.
	 */
	protected static ArrayList<SettingObserver> mObservers = new ArrayList<SettingObserver>();
	/**
	 * The camera and road-picture panels are shown while their feature is off and hidden while it
	 * is on; on devices flagged by MobileIssueSettings, the mask anchors supply the height copied
	 * into each panel.
	 */
	private View cameraPanel;
	private View cameraMaskAnchor;
	private View roadPicPanel;
	private View roadPicMaskAnchor;

	// ============= for debug ===========
	private ImageView cloudRouteIcon;
	/**
	 * Like cloudRouteIcon above, these debug-panel views are bound only when SETTING_FLAG is 2 and
	 * stay null for the other panels.
	 */
	private ImageView testEnvironmentIcon;
	private ImageView checkLocationIcon;
	private View simNavDataItem, gpsDataItem;
	private View simulateRouteItem;
	private View roadConditionItem;
	private View extraSettingItemA;
	private View extraSettingItemB;
	
	
	@Override
	protected void initNavView() {
	}

	@Override
	protected void initBodyView() {
	}


	@Override
	protected void setContent(Intent intent) {}

	/*
	 * 進入流量控制界面
	 */
	public static void startFlowControlActivity(Activity activity){
		// A null activity skips the launch, but the flow-control statistics event below is still
		// tracked.
		if(activity!=null){
			Intent intent = new Intent(activity, OtherSettingActivity.class);
			intent.putExtra("SETTING_FLAG", 0);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);

		}
		StatServiceUtil.trackEvent(StatisticsKey.TAB_I_SET_FLOW_CONTROL);
	}
	
	
	/**
	 * Opens the Wi-Fi voice play and download panel (SETTING_FLAG 1) with the same slide-in
	 * transition as the flow-control entry.
	 */
	public static void startRadioSettingActivity(Activity activity){
		if(activity!=null){
			Intent intent = new Intent(activity, OtherSettingActivity.class);
			intent.putExtra("SETTING_FLAG", 1);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
			
		}
	}
	
	/**
	 * Opens the debug panel (SETTING_FLAG 2).
	 */
	public static void startAndroidTestActivity(Activity activity){
		Intent intent = new Intent(activity, OtherSettingActivity.class);
		intent.putExtra("SETTING_FLAG", 2);
		if(activity!=null){
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		superOnCreate(savedInstanceState);
		setContentView(R.layout.radio_other_setting_layout);		
		// The file is named after MapActivity, not this class, so every
		// toggle below writes into that file.
		prefEditor = this.getSharedPreferences(MapActivity.class.getSimpleName(), MODE_PRIVATE).edit();

		// Shared title view; each panel case below sets its text.
		TextView titleTextView=(TextView)findViewById(R.id.btn_text);
		findViewById(R.id.btn_back).setOnClickListener(this);
		
		LinearLayout mainContainer = (LinearLayout) findViewById(R.id.mainContainer);
		View contentView = null;
		if(getIntent() != null ) {
			int settingType = getIntent().getIntExtra("SETTING_FLAG", -1);
			// Each case sets a title and a layout, then binds the views before painting them,
			// because the paint methods use fields that only the bind methods set. For example,
			// flag 1 inflates radio_setting_layout, binds the two Wi-Fi icons and colours them
			// from SettingActivity.
			switch (settingType) {
			case 0:
				titleTextView.setText(getString(R.string.other_settings_flow_control));
				contentView = inflate(R.layout.setting_flow_control);
				bindNavViews(contentView);			
				showMapSettings();
				break;
			case 1:
				titleTextView.setText(getString(R.string.newtab_radio_other));
				contentView = inflate(R.layout.radio_setting_layout);
				bindWifiViews(contentView);
				showDownloadSettings();
				break;
			case 2:
				titleTextView.setText(getString(R.string.android_test));
				contentView = inflate(R.layout.navi_setting_for_debug);
				bindDebugViews(contentView);
				refreshDebugSwitches();
			default:
				break;
			}
			mainContainer.addView(contentView);
		}
	}
	
	/**
	 * The check box gets a click listener rather than a change listener, so the programmatic
	 * setChecked in showMapSettings does not reach onClick or send a statistics event.
	 */
	private void bindNavViews(View contentView){
		realtimeTrafficIcon = (ImageView)contentView.findViewById(R.id.realtime_traffic_ImageView);
		eventMarkCheckBox = (CheckBox)contentView.findViewById(R.id.mEventTagCB);
		cameraIcon = (ImageView)contentView.findViewById(R.id.camera_ImageView);
		cameraPanel = contentView.findViewById(R.id.camera_panel);
		cameraMaskAnchor = contentView.findViewById(R.id.camera_mask_anchor);
		roadPicIcon = (ImageView) contentView.findViewById(R.id.road_pic_ImageView);
		roadPicPanel = contentView.findViewById(R.id.road_pic_panel);
		roadPicMaskAnchor = contentView.findViewById(R.id.road_pic_mask_anchor);
				
		realtimeTrafficIcon.setOnClickListener(this);
		eventMarkCheckBox.setOnClickListener(this);
		cameraIcon.setOnClickListener(this);
		roadPicIcon.setOnClickListener(this);
	}
	
	
	/**
	 * Paints the map toggles from SettingActivity's static flags, with cloud_open meaning on. Each
	 * of the camera and road-picture panels is the inverse of its flag: it is hidden when the
	 * feature is on and visible when it is off.
	 */
	private void showMapSettings() {
		
		if(SettingActivity.isShowRealtimeTraffic){
			realtimeTrafficIcon.setImageResource(R.drawable.cloud_open);
		}else{
			realtimeTrafficIcon.setImageResource(R.drawable.cloud_close);
		}
		eventMarkCheckBox.setChecked(SettingActivity.isShowEventMark);
		if (SettingActivity.isShowCamera) {
			cameraIcon.setImageResource(R.drawable.cloud_open);
			cameraPanel.setVisibility(View.GONE);
		} else {
			cameraIcon.setImageResource(R.drawable.cloud_close);
			cameraPanel.setVisibility(View.VISIBLE);
		}
		
		if (SettingActivity.isShowRoadPic) {
			roadPicIcon.setImageResource(R.drawable.cloud_open);
			roadPicPanel.setVisibility(View.GONE);
		} else {
			roadPicIcon.setImageResource(R.drawable.cloud_close);
			roadPicPanel.setVisibility(View.VISIBLE);
		}
	}
	
	private void bindWifiViews(View contentView) {
		onlyWifiDownloadIcon=(ImageView)contentView.findViewById(R.id.only_wifi_download);
		onlyWifiPlayIcon=(ImageView)contentView.findViewById(R.id.only_wifi_play);

		onlyWifiDownloadIcon.setOnClickListener(this);
		onlyWifiPlayIcon.setOnClickListener(this);
	}
	
	/**
	 * Called right after bindWifiViews; without that call the icon fields are still null here.
	 */
	private void showDownloadSettings() {
		if(SettingActivity.isOnlyWifiDownload){
			onlyWifiDownloadIcon.setImageResource(R.drawable.cloud_open);
		}else{
			onlyWifiDownloadIcon.setImageResource(R.drawable.cloud_close);
		}
		
		if(SettingActivity.isOnlyWifiPlay){
			onlyWifiPlayIcon.setImageResource(R.drawable.cloud_open);
		}else{
			onlyWifiPlayIcon.setImageResource(R.drawable.cloud_close);
		}
		
	}
	
	
	/**
	 * Every view looked up here must exist in navi_setting_for_debug, because each one is
	 * dereferenced at once to attach the listener.
	 */
	private void bindDebugViews(View contentView){
		cloudRouteIcon = (ImageView) contentView.findViewById(R.id.cloud_route_ImageView);
		testEnvironmentIcon= (ImageView) contentView.findViewById(R.id.test_environment_ImageView);
		checkLocationIcon = (ImageView) contentView.findViewById(R.id.ban_call_location_ImageView);
		simNavDataItem = contentView.findViewById(R.id.sim_nav_data);
		gpsDataItem = contentView.findViewById(R.id.gps_data);
		simulateRouteItem = contentView.findViewById(R.id.simulator);
		roadConditionItem = contentView.findViewById(R.id.road_condition_list);

		cloudRouteIcon.setOnClickListener(this);
		testEnvironmentIcon.setOnClickListener(this);
		checkLocationIcon.setOnClickListener(this);
		simNavDataItem.setOnClickListener(this);
		gpsDataItem.setOnClickListener(this);
		simulateRouteItem.setOnClickListener(this);
		roadConditionItem.setOnClickListener(this);
		
		extraSettingItemA = contentView.findViewById(R.id.setting_extra_a);
		extraSettingItemA.setOnClickListener(this);
		extraSettingItemB = contentView.findViewById(R.id.setting_extra_b);
		extraSettingItemB.setOnClickListener(this);
	}

	/**
	 * The location icon is inverted: sCheckLocation true shows cloud_close and false shows
	 * cloud_open, the same mapping onClick uses.
	 */
	private void refreshDebugSwitches(){
		if (NavData.useCloudRoute) {
			cloudRouteIcon.setImageResource(R.drawable.cloud_open);
		} else {
			cloudRouteIcon.setImageResource(R.drawable.cloud_close);
		}

		if (TafServiceConfig.USE_TEST_ENVIRONMENT) {
			testEnvironmentIcon.setImageResource(R.drawable.cloud_open);
		} else {
			testEnvironmentIcon.setImageResource(R.drawable.cloud_close);
		}
		
		if(SettingActivity.sCheckLocation){
			checkLocationIcon.setImageResource(R.drawable.cloud_close);
		}else{
			checkLocationIcon.setImageResource(R.drawable.cloud_open);
		}
	}

	
	/**
	 * Every toggle follows the same order: flip the static flag, repaint the icon, then persist
	 * the flag. Tracking and storage read the flag after the flip. For example, if isShowCamera
	 * was false, one click makes it true, tracks CAMERA_SHOW, hides the camera panel and stores
	 * true.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBackKey();
			break;
		case R.id.realtime_traffic_ImageView://实时路况開關
			// The event id and labels sent below depend on the new value: 32 after turning on, 31
			// after turning off.
			SettingActivity.isShowRealtimeTraffic = !SettingActivity.isShowRealtimeTraffic;
			if (SettingActivity.isShowRealtimeTraffic) {
				StatServiceUtil.trackEvent(OtherSettingActivity.this,
						"32",
						"\u6211-\u8bbe\u7f6e-\u5b9e\u65f6\u8def\u51b5-\u5f00",
						"\u5f00\u542f");
				realtimeTrafficIcon.setImageResource(R.drawable.cloud_open);
			} else {
				StatServiceUtil.trackEvent(OtherSettingActivity.this,
						"31",
						"\u6211-\u8bbe\u7f6e-\u5b9e\u65f6\u8def\u51b5-\u5173",
						"\u5173\u95ed");
				realtimeTrafficIcon.setImageResource(R.drawable.cloud_close);
			}
			if (prefEditor != null) {
				prefEditor.putBoolean("isShowRealtimeTraffic", SettingActivity.isShowRealtimeTraffic);
				prefEditor.commit();
			}
			break;
			
		case R.id.camera_ImageView://摄像头開關
			SettingActivity.isShowCamera = !SettingActivity.isShowCamera;
			if (SettingActivity.isShowCamera) {
				// 设置面板-摄像头-摄像头打开
				StatServiceUtil.trackEvent(StatisticsKey.CAMERA_SHOW);
				cameraIcon.setImageResource(R.drawable.cloud_open);
				cameraPanel.setVisibility(View.GONE);
			} else {
				// 设置面板-摄像头-摄像头关闭
				StatServiceUtil.trackEvent(StatisticsKey.CAMERA_CLOSE);
				
				if (MobileIssueSettings.isCanNotGetMaskHeight) {
					// will get the view height, then set the layout param height
					ViewGroup.LayoutParams layoutParams = cameraPanel.getLayoutParams();
					// getHeight gives the anchor's laid-out size at click time, and an anchor that
					// has not been laid out yet yields 0.
					layoutParams.height = cameraMaskAnchor.getHeight();
					cameraPanel.setLayoutParams(layoutParams);
				}
				
				cameraIcon.setImageResource(R.drawable.cloud_close);
				cameraPanel.setVisibility(View.VISIBLE);
			}
			if (prefEditor != null) {
				prefEditor.putBoolean("isShowCamera", SettingActivity.isShowCamera);
				prefEditor.commit();
			}
			break;
		case R.id.road_pic_ImageView://实景图开关
			SettingActivity.isShowRoadPic = !SettingActivity.isShowRoadPic;
			// Same pattern as the camera toggle, with event id 34 when turning on and 33 when
			// turning off.
			if (SettingActivity.isShowRoadPic) {
				StatServiceUtil.trackEvent(OtherSettingActivity.this,
						"34",
						"\u6211-\u8bbe\u7f6e-\u5b9e\u666f\u56fe-\u5f00",
						"\u5f00\u542f");
				roadPicIcon.setImageResource(R.drawable.cloud_open);
				roadPicPanel.setVisibility(View.GONE);
			} else {
				StatServiceUtil.trackEvent(OtherSettingActivity.this,
						"33",
						"\u6211-\u8bbe\u7f6e-\u5b9e\u666f\u56fe-\u5173",
						"\u5173\u95ed");

				if (MobileIssueSettings.isCanNotGetMaskHeight) {
					// will get the view height, then set the layout param height
					ViewGroup.LayoutParams layoutParams = roadPicPanel.getLayoutParams();
					layoutParams.height = roadPicMaskAnchor.getHeight();
					roadPicPanel.setLayoutParams(layoutParams);
				}

				roadPicIcon.setImageResource(R.drawable.cloud_close);
				roadPicPanel.setVisibility(View.VISIBLE);
			}
			if (prefEditor != null) {
				prefEditor.putBoolean("isShowRoadPic", SettingActivity.isShowRoadPic);
				prefEditor.commit();
			}
			break;
		// A CheckBox changes its own state before the click listener runs, so isChecked already
		// holds the new value. This setting goes to ReportController instead of prefEditor.
		case R.id.mEventTagCB:
			if(eventMarkCheckBox != null){
				boolean isChecked = eventMarkCheckBox.isChecked();
				ReportController.setShowEventMark(isChecked);
				//事件
				if(isChecked){
					StatServiceUtil.trackEvent(StatisticsKey.SETTING_CHECK_REPORT_OPEN);
				}else{
					StatServiceUtil.trackEvent(StatisticsKey.SETTING_CHECK_REPORT_CLOSE);
				}
			}
			break;
		
		case R.id.only_wifi_play:

			// The new value is committed before observers are notified, so an observer that reads
			// the preference sees the updated value.
			SettingActivity.isOnlyWifiPlay=!SettingActivity.isOnlyWifiPlay;
			if (SettingActivity.isOnlyWifiPlay) {
				onlyWifiPlayIcon.setImageResource(R.drawable.cloud_open);
			}else{
				onlyWifiPlayIcon.setImageResource(R.drawable.cloud_close);
			}
			
			if(prefEditor!=null){
				prefEditor.putBoolean("isOnlyWifiPlay", SettingActivity.isOnlyWifiPlay);
				prefEditor.commit();
			}
			if (SettingActivity.isOnlyWifiPlay) {
				notifyStateChanged(MSG_ONLY_WIFI_PLAY, null);
			}else{
				notifyStateChanged(MSG_NOT_ONLY_WIFI_PLAY, null);
			}
			break;
		case R.id.only_wifi_download:
			SettingActivity.isOnlyWifiDownload=!SettingActivity.isOnlyWifiDownload;
			if (SettingActivity.isOnlyWifiDownload) {
				onlyWifiDownloadIcon.setImageResource(R.drawable.cloud_open);
			}else{
				onlyWifiDownloadIcon.setImageResource(R.drawable.cloud_close);
			}
			
			if(prefEditor!=null){
				prefEditor.putBoolean("isOnlyWifiDownload", SettingActivity.isOnlyWifiDownload);
				prefEditor.commit();
			}
			if (SettingActivity.isOnlyWifiDownload) {
				notifyStateChanged(MSG_ONLY_WIFI_DOWNLOAD, null);
			}else{
				notifyStateChanged(MSG_NOT_ONLY_WIFI_DOWNLOAD, null);
			}
			break;

		// for debug
		case R.id.cloud_route_ImageView:
			// The debug toggles are stored under useCloudRoute and USE_TEST_ENVIRONMENT in the
			// same preferences file as the user settings.
			NavData.useCloudRoute = !NavData.useCloudRoute;
			if (NavData.useCloudRoute) {
				cloudRouteIcon.setImageResource(R.drawable.cloud_open);
			} else {
				cloudRouteIcon.setImageResource(R.drawable.cloud_close);
			}
			if (prefEditor != null) {
				prefEditor.putBoolean("useCloudRoute", NavData.useCloudRoute);
				prefEditor.commit();
			}
			break;
		case R.id.test_environment_ImageView:
			TafServiceConfig.USE_TEST_ENVIRONMENT = !TafServiceConfig.USE_TEST_ENVIRONMENT;
			if (TafServiceConfig.USE_TEST_ENVIRONMENT) {
				testEnvironmentIcon.setImageResource(R.drawable.cloud_open);
			} else {
				testEnvironmentIcon.setImageResource(R.drawable.cloud_close);
			}
			if (prefEditor != null) {
				prefEditor.putBoolean("USE_TEST_ENVIRONMENT", TafServiceConfig.USE_TEST_ENVIRONMENT);
				prefEditor.commit();
			}
			break;
		case R.id.ban_call_location_ImageView:
			// This toggle is not written to preferences, so its value lives only in the static
			// field; the new value is also passed straight to the location library's mock-location
			// filter.
			SettingActivity.sCheckLocation = !SettingActivity.sCheckLocation;
			TencentExtraKeys.enableMockLocationFilter(SettingActivity.sCheckLocation); 
			if(SettingActivity.sCheckLocation){
				checkLocationIcon.setImageResource(R.drawable.cloud_close);
			}else{
				checkLocationIcon.setImageResource(R.drawable.cloud_open);
			}
			break;
		// Before show, both loader dialogs get this activity assigned to their context and seta
		// fields, in addition to the constructor argument.
		case R.id.sim_nav_data:{
				NavSimLoadDataConfirmDialog dialog = new NavSimLoadDataConfirmDialog(this);
				dialog.context = this;
				dialog.seta = this;
				dialog.show();
			}
			break;
		// Calling finish after starting the simulator removes this screen from the back stack; the
		// road-condition entry below leaves it in place.
		case R.id.simulator:
			startActivity(new Intent(this, SimulateRouteActivity.class));
			finish();
			break;
		case R.id.gps_data:{
				LoadGpsDataConfirmDialog dialog = new LoadGpsDataConfirmDialog(this);
				dialog.context = this;
				dialog.seta = this;
				dialog.show();
			}
			break;
		case R.id.road_condition_list:
			startActivity(new Intent(this, RoadCondtionReviewSettingsActivity.class));
			break;
			
		default:
			break;
		}
	}

	/**
	 * The title-bar back button routes here as well, so both paths let the base class handle the
	 * key first and then close the screen.
	 */
	@Override
	public void onBackKey() {
		super.onBackKey();
		this.finish();
	}
	
	
	/**
	 * 注册观察者
	 * @param observer
	 */
	public static void registerObserver(SettingObserver observer) {
		// An observer already in the list is ignored, so registering twice still gives one
		// callback per notification.
		if (mObservers !=  null && !mObservers.contains(observer)){
			mObservers.add(observer);
		}
	}
	/** 将该观察者从队列中删除
	 * 反注册
	 * @param observer
	 * @return 是否已删除
	 */
	public static boolean unregisterObserver(SettingObserver observer) {
		// Returns false when the observer was not registered.
		return mObservers.remove(observer);
	}
	/**清空观察者列表*/
	public static void clear() {
		// Because the list is static, this drops the observers registered by every screen.
		mObservers.clear();
	}
	
	@Override
	public void onResult(int type,Object info1) {
		// Loops over an array copy, so an observer may unregister itself inside onSettingResult
		// without disturbing the loop; observers are called in registration order on the caller's
		// thread.
		SettingObserver array[] = mObservers.toArray(new SettingObserver[mObservers.size()]);
		for(SettingObserver observer : array) {
			observer.onSettingResult(type, info1);
		}	
	}
	/**notify all observers when states is changed*/
	public void notifyStateChanged(int type,Object info1) {
		// Only the Wi-Fi toggles call this, passing one of the MSG_ constants with null info.
		onResult(type, info1);
	}
}
