/*
 * Builds the account page view and drives it. It inflates the layout, sends taps on its entry rows
 * through one click handler to a MyAccountMainController or straight to activities, and shows the
 * user's login state, counts and badges. As an IMainPageView it also receives OBD callbacks. Car
 * model details set the displacement, transmission and turbo fields, which
 * instantOilCostToColorBarRatio turns into thresholds that refreshInstantData feeds to the fuel
 * color bar. History, safety level and saving callbacks fill text fields, and progress and error
 * codes map to a loading dialog and toasts. createView must run before the methods that use the
 * views it looks up, and onResume and onPause register and clear this view as the CityDataManager
 * callback.
 */
package com.tencent.ixladex.sns.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.icarlive.view.FeedListActivity;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.account.ui.CompanyHomeSettingActivity;
import com.tencent.ixladex.citydownload.data.CityData;
import com.tencent.ixladex.citydownload.data.CityDataManager;
import com.tencent.ixladex.common.MyRedDotStateConfig;
import com.tencent.ixladex.sns.activity.FeedbackActivity;
import com.tencent.ixladex.sns.controller.MyAccountMainController;
import com.tencent.ixladex.sns.model.NavAbstract;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.model.useraccount.UserDataCount;
import com.tencent.ixladex.sns.model.useraccount.UserDataCountDAO;
import com.tencent.ixladex.sns.util.ImageLoader;
import com.tencent.ixladex.sns.util.LngLatUtil;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.MultiColorBar;
import com.tencent.ixladex.sns.util.MyCustomAnimation;
import com.tencent.ixladex.sns.util.MyTimeUti;
import com.tencent.ixladex.sns.util.MyViewUtil;
import com.tencent.ixladex.sns.util.ObdUtil;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.ixladex.util.SystemUtil;
import com.tencent.ixladex.util.config.GlobalConfigHelper;
import com.tencent.obd.activity.ObdFaultMessageActivity;
import com.tencent.obd.activity.ObdHistoryListActivity;
import com.tencent.obd.activity.ObdSafeScanActivity;
import com.tencent.obd.core.OBDManager;
import com.tencent.obd.core.data.Model;
import com.tencent.obd.provider.OBDCarProviderHelper;
import com.tencent.obd.view.ColorRectBar;
import com.tencent.obd.view.IMainPageView;
import com.tencent.obd.view.LoadingDialog;
import com.tencent.obd.view.TitleTextView;
import com.tencent.obd.view.fullscreen.ObdFullScreenActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import ixladex.share_info_t;

/**
 * Serves as the page's Android view, as the IMainPageView callback target, and as the listener for
 * city data update state registered in onResume.
 */
public class MyAccountMainView extends RelativeLayout implements View.OnClickListener, CityDataManager.RefrashCityDataUpdateState, IMainPageView {

	private Context context;
	
	private MyAccountMainController controller;
	
	private ImageLoader imageLoader;
	
	private View rootView;
	private View titleView;
	private View userPanelView;
	private View historyView;
	View instantDataContainer;
	LinearLayout instantDataLayout;
	private TextView instantOilCostText;
	private TextView sectionOilCostText;
	private ColorRectBar oilColorBar;

	
	private TextView oilSaveLabelText;
	

	
	private View saveIconView;
	
	private TextView oilStateText;
	private View costRiseIconView;
	int instantDataMinHeight;
	/**
	 * Target height of the expand animation started in showInstantDataView; nothing in this class
	 * assigns it, so it stays 0 unless set from outside.
	 */
	int instantDataEndHeight;
	
	//用户标题部分View
	private ImageView userIconView;
	private ImageView userIconBadgeView;
	private TitleTextView nicknameText;
	private TextView loginHintText;
	private View dataCountLayout;
	private TextView kilometersText;
	private TextView helpCountText;
	
	// 我的报告入口
	private View reportsEntry;
	
	// 同步到微博入口
	private View syncWeiboEntry;
	private CheckBox syncWeiboCheckBox;
	
	//离线地图入口
	private View offlineMapEntry;
	
	//去家入口
	private View goHomeEntry;
	private View goHomeNavLayout;
	private View goHomeNavArrow;

	//去家距离和时间的文字显示
	private TextView goHomeDistanceText;
	private TextView goHomeTimeText;
	
	//去公司入口
	private View toCompanyEntryView;
	//去公司面板
	private View toCompanyNavPanel;
	private View toCompanyNavBar;
	
	//去公司距离和时间
	private TextView toCompanyDistanceText;
	private TextView toCompanyTimeText;
	
	// 常用地点入口
	private View frequentPoiEntry;
	
	// 驾驶得分入口
	private View drivingScoreEntry;
	// 我的设置入口
	private View settingsEntry;
	
	// 意见反馈入口
	private View feedbackEntry;
	
	//查看Obd历史入口
	private View obdHistoryEntry;
	
	//obd到底开启没
	private boolean obdActive;
	View mapUpdateIconView;
	private View backButtonView;
	private View secondRedDotView;
	
	private Dialog popupDialog;
	private Button dismissButton;

	private View obdActivationView;

	
	/**
	 * getState returns this value, and nothing in this class changes it after construction.
	 */
	private int state = 100;
	
	private ArrayList<share_info_t> shareInfoList = new ArrayList<share_info_t>();
	
	private MultiColorBar instantFuelBar;
	private MultiColorBar sectionFuelBar;
	
	/**
	 * While this is 0, showInstantDataView skips the expand animation entirely.
	 */
	int instantDataStartHeight = 0;
	// 用户中心的消息提示
	private TextView newGiftBadgeText;
	
	/**
	 * 跳过OBD动画演示：即开启和关闭时过渡演示动画
	 */
	boolean instantDemoSkipped = false;
	/**
	 * These car parameters are read by instantOilCostToColorBarRatio; showCarInfo overwrites them
	 * from the default car model, and until then the initial values here apply.
	 */
	String transmissionType = "";
	double engineDisplacement = 1.6;
	boolean turbocharged = false;
	
	/**
	 * Holds at most one tracked dialog, because showLoadingDialog dismisses the current one before
	 * replacing it.
	 */
	private Dialog loadingDialog;
	
	/**
	 * Set by refreshSafeLevel and read by openObdFaultMessage to decide whether the fault list may
	 * open.
	 */
	private int safeLevel;
	
	/**
	 * The no-arg Handler binds to the looper of the thread that constructs this view;
	 * hideMapUpdateIcon posts its work to it.
	 */
	private Handler handler = new Handler();
	/**
	 * Holds the last instant fuel reading that refreshInstantData accepted; a running-car reading
	 * above 40 is replaced by this value.
	 */
	private float lastInstantOilCost = 0.0f;

    // 全屏模式
    private boolean fullScreenInstantEnabled = false;
    private CityData curCityData;

	/**
	 * Only stores collaborators and reads shared state; no child views exist until createView
	 * runs. The preferences are opened on the application context, and curCityData is a snapshot
	 * of the current city taken when the view is constructed.
	 */
	public MyAccountMainView(Context context, MyAccountMainController controller) {
		super(context);
		this.context = context;
		this.controller = controller;
		imageLoader = new ImageLoader(context);
		preferences = MapApplication.getContext().getSharedPreferences("MyAccountMainView", Context.MODE_PRIVATE);//资源存入MyAccountMainView
		curCityData = CityDataManager.getInstance().getCurCityDate();
	}
	
	/**
	 * Inflates the page and caches its child views in fields, so it must run before any method
	 * that uses them. The OBD block sets the share entry's background, top margin and padding
	 * according to whether the activation hint was dismissed. Afterwards the history, share and
	 * activation panels are all set GONE, so they start hidden whichever branch ran.
	 */
	public void createView() {
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.my_account_main_view, null);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		addView(rootView, lp);
		
		// 历史数据
		historyView = rootView.findViewById(R.id.history_data_root_layout);
		
        instantDataContainer = rootView.findViewById(R.id.instant_data_container);
        // Both layout listeners are added before the view is attached, so they receive its first
        // global layout pass.
        instantDataContainer.getViewTreeObserver().addOnGlobalLayoutListener(new MyAccountObdHeightLayoutListener(this));
        instantDataLayout = (LinearLayout) rootView.findViewById(R.id.instant_data_layout);
        instantDataLayout.getViewTreeObserver().addOnGlobalLayoutListener(new MyAccountWrapperHeightLayoutListener(this));
        instantOilCostText = (TextView) instantDataContainer.findViewById(R.id.instant_oil_rate_counter);
        sectionOilCostText = (TextView) instantDataContainer.findViewById(R.id.section_oil_rate_counter);
        oilColorBar = (ColorRectBar) instantDataContainer.findViewById(R.id.oil_rate_bar);
        oilSaveLabelText = (TextView) instantDataContainer.findViewById(R.id.oil_save_label_text);
        oilStateText = (TextView) instantDataContainer.findViewById(R.id.fuelns_status_text);
        costRiseIconView = instantDataContainer.findViewById(R.id.fuel_cost_rise_icon);
        saveIconView = instantDataContainer.findViewById(R.id.fuel_save_icon);
        // 显示【瞬时数据】部分的容器
     
        rootView.findViewById(R.id.instant_data_container).setOnClickListener(this);
        // 我的账戶触摸面板
        titleView = rootView.findViewById(R.id.user_info_root_panel);
        
		// Inflated with no parent and not added to this view here; showCarInfo, refreshSafeLevel
		// and refreshTimeAndSavingCost look up their views inside it.
		userPanelView = LayoutInflater.from(getContext()).inflate(R.layout.user_panel_view, null);
        
        bindTitleViews(titleView);
        
        bindPanelListeners(userPanelView);
        bindMainListeners();
        
        //----------下面开始就obd相关信息-------------------
        obdActive = GlobalConfigHelper.getBoolean("obd_active_body", false);
        if (!obdActive) {
            //是否显示激活View
            rootView.findViewById(R.id.obd_activate_entry_panel).setVisibility(View.VISIBLE);//使obd相应情况显示
            rootView.findViewById(R.id.be_obd_hint_text).setOnClickListener(this);//obd激活点击事件
            View shareTextView = rootView.findViewById(R.id.obd_share_entry);
            shareTextView.setBackgroundResource(R.drawable.bg_wechat_share_3x);
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) shareTextView.getLayoutParams();
            lp1.topMargin = 0;
            shareTextView.setLayoutParams(lp1);
        } else {
            rootView.findViewById(R.id.obd_activate_entry_panel).setVisibility(View.VISIBLE);//使obd相应情况显示
            View shareTextView = rootView.findViewById(R.id.obd_share_entry);
            shareTextView.setBackgroundResource(R.drawable.bg_wechat_share);
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) shareTextView.getLayoutParams();
            lp1.topMargin = context.getResources().getDimensionPixelSize(R.dimen.obd_share_margin_top);
            shareTextView.setLayoutParams(lp1);
            Resources r = context.getResources();
            int paddingLeft = r.getDimensionPixelSize(R.dimen.about_mynav_padding_left);
            int paddingRight = r.getDimensionPixelSize(R.dimen.about_mynav_padding_right);
            shareTextView.setPadding(paddingLeft, 0, paddingRight, 0);
        }
         
        // historyView itself carries this id, so View.findViewById returns historyView, and its
        // tap reaches the history_data_root_layout case of the switch in onClick.
        historyView.findViewById(R.id.history_data_root_layout).setOnClickListener(this);
        
        historyView.setVisibility(View.GONE);
        rootView.findViewById(R.id.obd_share_entry).setVisibility(View.GONE);
        rootView.findViewById(R.id.obd_activate_entry_panel).setVisibility(View.GONE);//使obd相应情况显示
        
        SystemUtil.initInstallPackage();
	}
	
	private SharedPreferences preferences;
	
	/**
	 * 绑定用户面板的触发事件
	 * 
	 * @param userPanelView
	 */
	private void bindPanelListeners(View userPanelView) {
        // 我的车况
        userPanelView.findViewById(R.id.my_car_conditions_entry).setOnClickListener(this);
		//安全检查
		userPanelView.findViewById(R.id.check_btn).setOnClickListener(this);
		userPanelView.findViewById(R.id.obd_safe_text).setOnClickListener(this);
	}
	
	/**
	 * The parameter shadows the rootView field, so every lookup here goes through the
	 * user_info_root_panel view that createView passes in. The gift badge starts INVISIBLE, and
	 * only showDataCountLayout makes it visible.
	 */
	private void bindTitleViews(View rootView) {
		nicknameText = (TitleTextView) rootView.findViewById(R.id.nickname_text);
	    userIconView = (ImageView) rootView.findViewById(R.id.user_icon);
        userIconBadgeView = (ImageView) rootView.findViewById(R.id.user_icon_badge);

        userIconView.setOnClickListener(this);
        
		loginHintText = (TextView) rootView.findViewById(R.id.login_hint_text);

		dataCountLayout = rootView.findViewById(R.id.data_count_layout);
		helpCountText = (TextView) rootView.findViewById(R.id.help_count_text);
		kilometersText = (TextView) rootView.findViewById(R.id.kilometers_text);
		
		// 用户中心的消息提示
		newGiftBadgeText = (TextView) rootView.findViewById(R.id.badge_of_user_icon);
		newGiftBadgeText.setVisibility(View.INVISIBLE);
		newGiftBadgeText.setOnClickListener(this);
	}
	
	/**
	 * 绑定主面板的触发事件
	 * 
	 */
	private void bindMainListeners() {
	    
	    //是否显示红点的
	    mapUpdateIconView = rootView.findViewById(R.id.update_map_vsersion_icon);
	    // refreshRedDotIconShow toggles these two views from MyRedDotStateConfig flags.
	    secondRedDotView = rootView.findViewById(R.id.second_red_dot_icon);

	    syncWeiboCheckBox = (CheckBox) rootView.findViewById(R.id.sync_control_checkbox);
	    // Checkbox changes go to a separate listener object that holds this view. The sync row's
	    // tap in onClick toggles the box, and CompoundButton.toggle fires this listener when the
	    // state flips.
	    syncWeiboCheckBox.setOnCheckedChangeListener(new MyAccountSyncToWeiboListener(this));
	    
	    
	    // The same panel is both cached and given the click handler; the be_obd_hint_text case in
	    // onClick hides it through this field.
	    obdActivationView = rootView.findViewById(R.id.obd_activate_entry_panel);
	    rootView.findViewById(R.id.obd_activate_entry_panel).setOnClickListener(this);

	    reportsEntry = rootView.findViewById(R.id.my_reports_entry);
	    reportsEntry.setOnClickListener(this);
	    
		syncWeiboEntry = rootView.findViewById(R.id.sync_control_layout);
		syncWeiboEntry.setOnClickListener(this);

		offlineMapEntry = rootView.findViewById(R.id.offline_map_entry);
		offlineMapEntry.setOnClickListener(this);
		

		drivingScoreEntry = rootView.findViewById(R.id.driving_score_entry);
		drivingScoreEntry.setOnClickListener(this);

		settingsEntry = rootView.findViewById(R.id.settings_entry);
		settingsEntry.setOnClickListener(this);

		frequentPoiEntry = rootView.findViewById(R.id.frequent_poi_entry);
		frequentPoiEntry.setOnClickListener(this);

		feedbackEntry = rootView.findViewById(R.id.feedback_entry);
		feedbackEntry.setOnClickListener(this);
		
		//分享入口
		rootView.findViewById(R.id.obd_share_entry).setOnClickListener(this);
		//obd历史信息查看
		obdHistoryEntry = rootView.findViewById(R.id.obd_history_panel);

	}
	
	/**
	 * Dismisses the popup so it does not stay up while paused, and clears the CityDataManager
	 * callback that onResume set, so update notices stop reaching this view.
	 */
	public void onPause() {
		if (popupDialog != null && popupDialog.isShowing()) {
			popupDialog.dismiss();
		}
		CityDataManager.getInstance().setmRefrashCityDataUpdateState(null);
	}

	public void onResume() {
		CityDataManager.getInstance().setmRefrashCityDataUpdateState(this);
	}
	
	/**
	 * 重置Views显示状态
	 */
	public void resetNavAbstract() {
		// Both summaries are hidden first, so an entry shows distance and time again only after a
		// later show call for it.
		hideGoHomeNavAbstract();
		hideToCompanyNavAbstract();
		
		Pair<Double, Double> home = controller.getHomePosition();
		Pair<Double, Double> company = controller.getCompanyPosition();

		// Picks visibility and background for each home/company combination. With both present,
		// each entry gets its paired background; with only one present, that entry gets
		// bg_single_nav and the other is GONE.
		if (home == null && company == null) {
			goHomeEntry.setVisibility(View.GONE);
			toCompanyEntryView.setVisibility(View.GONE);			
		} else if (home != null && company != null) {
			goHomeEntry.setVisibility(View.VISIBLE);
			MyViewUtil.updateBackgroundResourceWithRetainedPadding(goHomeEntry, R.drawable.bg_wechat_share);
			
			toCompanyEntryView.setVisibility(View.VISIBLE);
			MyViewUtil.updateBackgroundResourceWithRetainedPadding(toCompanyEntryView, R.drawable.myaccount_to_office_back);
		} else if (home != null && company == null) {
			goHomeEntry.setVisibility(View.VISIBLE);
			toCompanyEntryView.setVisibility(View.GONE);
			MyViewUtil.updateBackgroundResourceWithRetainedPadding(goHomeEntry, R.drawable.bg_single_nav);
		} else if (company != null && home == null) {
			goHomeEntry.setVisibility(View.GONE);
			toCompanyEntryView.setVisibility(View.VISIBLE);
			MyViewUtil.updateBackgroundResourceWithRetainedPadding(toCompanyEntryView, R.drawable.bg_single_nav);
		}
	}
	
	/**
	 * 显示前往家的NavAbstract信息
	 * 
	 * @param navAbstract
	 */
	public void showGoHomeNavAbstract(NavAbstract navAbstract) {
		// The segment list goes through convertWeightColors to sectionFuelBar, while
		// showToCompanyNavAbstract sends its segments to instantFuelBar.
		goHomeDistanceText.setText(LngLatUtil.metersDistanceToShow(navAbstract
				.getTotalDistanceCost()));
		goHomeTimeText.setText(MyTimeUti.minutesToTimeCostShow(navAbstract.getTotalTimeCost()));

		updateSectionWeightBar(navAbstract.getConditionAndDistanceOfSegments());
		
		// onClick checks goHomeNavLayout's visibility to choose between starting the trip and
		// asking the controller for a fresh summary.
		goHomeNavLayout.setVisibility(View.VISIBLE);
		goHomeNavArrow.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 显示前往公司的NavAbstract信息
	 * 
	 * @param navAbstract
	 */
	public void showToCompanyNavAbstract(NavAbstract navAbstract) {
		toCompanyDistanceText.setText(LngLatUtil.metersDistanceToShow(navAbstract
				.getTotalDistanceCost()));
		toCompanyTimeText.setText(MyTimeUti.minutesToTimeCostShow(navAbstract.getTotalTimeCost()));

		updateInstantWeightBar(navAbstract.getConditionAndDistanceOfSegments());
		
		toCompanyNavPanel.setVisibility(View.VISIBLE);
		toCompanyNavBar.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 隐藏前往家的NavAbstract信息
	 */
	public void hideGoHomeNavAbstract() {
		// INVISIBLE rather than GONE keeps the entry's layout size while the summary is absent.
		goHomeNavArrow.setVisibility(View.INVISIBLE);
		goHomeNavLayout.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * 隐藏前往公司的NavAbstract信息
	 */
	public void hideToCompanyNavAbstract() {
		toCompanyNavBar.setVisibility(View.INVISIBLE);
		toCompanyNavPanel.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Leaves the bar unchanged when the segment list is empty, because convertWeightColors returns
	 * null in that case.
	 */
	private void updateSectionWeightBar(ArrayList<Pair<Integer, Integer>> pairs) {
		ArrayList<Pair<Integer, Integer>> colorWeightPairs = convertWeightColors(pairs);
		if (colorWeightPairs != null) {
			sectionFuelBar.setWeightColorPairs(colorWeightPairs);
		}
	}
	
	private void updateInstantWeightBar(ArrayList<Pair<Integer, Integer>> pairs) {
		ArrayList<Pair<Integer, Integer>> colorWeightPairs = convertWeightColors(pairs);
		if (colorWeightPairs != null) {
			instantFuelBar.setWeightColorPairs(colorWeightPairs);
		}		
	}

	/**
	 * Maps each (type index, weight) pair to (weight, color), putting the weight first. Types 0 to
	 * 2 each get their own ARGB int, and type 3 and any other index share the last one. For
	 * example, [(0, 120), (5, 30)] becomes [(120, -10507207), (30, -2236963)]. An empty input
	 * returns null, not an empty list, and unboxing rawPair.first needs a non-null type index.
	 */
	private ArrayList<Pair<Integer, Integer>> convertWeightColors(ArrayList<Pair<Integer, Integer>> pairs) {
		ArrayList<Pair<Integer, Integer>> weightColorPairs = null;
		if (!pairs.isEmpty()) {
			weightColorPairs = new ArrayList<Pair<Integer, Integer>>();
			for (int i = 0; i < pairs.size(); i++) {
				Pair<Integer, Integer> rawPair = pairs.get(i);

				int typeIdx = rawPair.first;
				Integer weight = rawPair.second;

				int color;
				switch (typeIdx) {
				case 0:
					color = -10507207;
					break;
				case 1:
					color = -802487;
					break;
				case 2:
					color = -2996698;
					break;
				case 3:
					color = -2236963;
					break;
				default:
					color = -2236963;
				}
				
				Pair<Integer, Integer> newPair = new Pair<Integer, Integer>(weight, color);
				Log.d("MyAccountMainView", "weight=" + weight + "; color=" + color);
				weightColorPairs.add(newPair);
			}
		}
		
		return weightColorPairs;
	}
	
	/**
	 * The back and user-icon checks are separate ifs, followed by one if/else chain over the
	 * cached entry views and then a switch on the view id, so a single tap can match a chain
	 * branch and also a switch case. The icon opens the login popup only when there is no QQ
	 * login.
	 */
	@Override
	public void onClick(View v) {
		
		if (v == backButtonView) {
			controller.back();
		}
		
		if (v == userIconView) {
			if (!UserAccountManager.isLoginedQQ()) {
				controller.showLoginPopoupWindow();
			}
		}
		
		if (v == newGiftBadgeText) {
			
			// Any exception in this block is caught and dropped, and the steps completed before
			// the failing one stay done.
			try {
				StatServiceUtil.trackEvent(context, "29", "我-新消息", "点击我的界面的消息提示按钮");
				newGiftBadgeText.setVisibility(View.INVISIBLE);
				MyRedDotStateConfig.getInstance().setShowRedForModul(MyRedDotStateConfig.TYPE_MY_GIFT, false);
				controller.gotoThanksFromOthersPage();
				
			} catch (Exception e) {
			}
			
		} else if (v == reportsEntry) {
			controller.gotoMyReportsPage();
			
		}
			
			else if (v== frequentPoiEntry) {
			StatServiceUtil.trackEvent(context, "92", "我-管理常用地点", "我-管理常用地点");
			controller.gotoFrequentlyUsedPoiSettingPage();
			// Static flag on CompanyHomeSettingActivity, set after the navigation call has been
			// made.
			CompanyHomeSettingActivity.sToHead = true;
		} else if (v == syncWeiboEntry) {
			// With a QQ login the row toggles the checkbox, and its listener reacts; without one
			// the row sends the user to the login page.
			if (UserAccountManager.isLoginedQQ()) {
				syncWeiboCheckBox.toggle();
			} else {
				controller.gotoLoginPage();
			}

		} else if (v == goHomeEntry) {
			// A visible summary means the tap starts the trip home; otherwise the controller is
			// asked to update the home route summary.
			if (goHomeNavLayout.getVisibility() == View.VISIBLE) {
				controller.goHome();
			} else {
				controller.updateGoHomeNav();
			}

		} else if (v == toCompanyEntryView) {
			if (toCompanyNavPanel.getVisibility() == View.VISIBLE) {
				controller.toCompany();
			} else {
				controller.updateToCompanyNav();
			}

		} else if (v == offlineMapEntry) {
			StatServiceUtil.trackEvent(context,
					"93", "我-离线地图",
					"我-离线地图");
			controller.toOfflineMap();

		} else if (v == drivingScoreEntry) {
			StatServiceUtil.trackEvent(context, "89", "我-驾驶得分列表", "我-驾驶得分列表");
			controller.toDrivingSections();
		} else if (v == settingsEntry) {
			StatServiceUtil.trackEvent(context,
					"95", "我-设置", "我-设置");
			controller.toSetting();
		} else if (v == feedbackEntry) {
			// Starts FeedbackActivity directly from this view's context instead of going through
			// the controller.
			StatServiceUtil
					.trackEvent("125");
			Intent intent;
			intent = new Intent(context, FeedbackActivity.class);
			context.startActivity(intent);
		} else if (v == dismissButton) {
			if (popupDialog != null && popupDialog.isShowing()) {
				popupDialog.dismiss();
			}
		} else if (v == obdHistoryEntry) {
			controller.gotoObdHistory();
		} else if (v == carCareEntry) {
			
			// Clears the car-care red-dot flag before asking the controller for the page.
			MyRedDotStateConfig.getInstance().setShowRedForModul(
					MyRedDotStateConfig.TYPE_CAR_CARE, false);
			controller.gotoCarCarePage();
		}
		
		// The cases are resource ids, so they run for any view with that id, including views
		// already matched by the chain above.
		switch (v.getId()) {
	    // 我的车况
        case R.id.my_car_conditions_entry:
            StatServiceUtil.trackEvent(StatisticsKey.MY_TAB_ACTIVE_BOX);
            break;
	    // Hides the activation panel, stores obd_active_body as true and commits it, then gives
	    // the share entry the same background, margin and padding as the active branch of
	    // createView, so the layout matches what the next createView builds.
	    case R.id.be_obd_hint_text:
	    	// obd激活入口
            StatServiceUtil.trackEvent(StatisticsKey.TIPS_IN_MY_PAGE_CLOSE);
            obdActivationView.setVisibility(View.GONE);
            GlobalConfigHelper.putBoolean("obd_active_body", true);
            GlobalConfigHelper.commit();
            View shareTextView = rootView.findViewById(R.id.obd_share_entry);
            shareTextView.setBackgroundResource(R.drawable.bg_wechat_share);
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) shareTextView.getLayoutParams();
            lp1.topMargin = context.getResources().getDimensionPixelSize(R.dimen.obd_share_margin_top);
            shareTextView.setLayoutParams(lp1);
            Resources r = context.getResources();
            int paddingLeft = r.getDimensionPixelSize(R.dimen.about_mynav_padding_left);
            int paddingRight = r.getDimensionPixelSize(R.dimen.about_mynav_padding_right);
            shareTextView.setPadding(paddingLeft, 0, paddingRight, 0);
            break;
	    case R.id.check_btn:
	        // 安全检查
	        StatServiceUtil.trackEvent(StatisticsKey.OBD_SAFE_SCAN);
	        openObdSafeScan();
	        break;
	    // The fault list opens only when the stored safeLevel allows it; see openObdFaultMessage.
	    case R.id.obd_safe_text:
	        openObdFaultMessage();
	        break;
        case R.id.obd_share_entry://分享跳转
			MyRedDotStateConfig.getInstance().setShowRedForModul(MyRedDotStateConfig.TYPE_I_CAR_LIFE_NEW, false);
			FeedListActivity.launchActivity(context);
        	StatServiceUtil.trackEvent(StatisticsKey.ICARLIVE_ENTER_CLICK);
        	break;
        case R.id.history_data_root_layout://obd行程历史信息
        	openObdHistoryList();
        	break;
        // The manual-entry event is recorded on every container tap, even when
        // openFullScreenInstantView declines to start the activity.
        case R.id.instant_data_container://进入全屏模式
        	openFullScreenInstantView();
			StatServiceUtil.trackEvent(StatisticsKey.OBD_MANUAL_ENTER_FULL_SCREEN);
        	break;
        default:
        	break;
		}
	}
	
    /**
     * 打开obd全屏瞬时展示界面
     */
	private void openFullScreenInstantView() {
        // Starts only when ObdFullScreenActivity's static sIsStart is false and full-screen mode
        // is enabled. The fade transition is applied through MapActivity's instance, and only if
        // one exists.
        if (!ObdFullScreenActivity.sIsStart && fullScreenInstantEnabled) {
            Intent intent = new Intent(context, ObdFullScreenActivity.class);
            context.startActivity(intent);
            MapActivity mapActivity = MapActivity.getInstance();
            if (mapActivity != null) {
                mapActivity.overridePendingTransition(R.anim.fullscreen_fade_in, R.anim.fullscreen_fade_out);
            }
        }
    }

    /**
     * 打开obd历史行程列表
     */
    private void openObdHistoryList() {
        Intent intent = new Intent(context, ObdHistoryListActivity.class);
        context.startActivity(intent);
    }
 
	/**
	 * 打开obd安全扫描界面
	 */
    private void openObdSafeScan() {
        Intent intent = new Intent(context, ObdSafeScanActivity.class);
        context.startActivity(intent);
    }
    
	/**
	 * 打开obd故障诊断列表
	 */
    private void openObdFaultMessage() {
    	// safeLevel comes from refreshSafeLevel. At level 200 the fault list does not open; at any
    	// other stored value, including the initial 0, it does.
    	if(200 != safeLevel) {
    		Intent intent = new Intent(context, ObdFaultMessageActivity.class);
    		context.startActivity(intent);
    	}
    }
	
    /**
     * Dismissing first means a second call replaces the dialog instead of leaving the earlier one
     * showing and untracked. The new dialog is tied to MapActivity's instance, not to this view's
     * context.
     */
    private void showLoadingDialog(int resId) {
        dismissLoadingDialog();
        
        loadingDialog = LoadingDialog.show(MapActivity.getInstance(), resId);
    }
 
    /**
     * 关闭加载进度对话框<br/>
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
	
	/**
	 * 用户已经登录，切应该
	 * 
	 * 1.同步至微博设置是否显示 <br/>
	 * 2.获取用户数据 <br/>
	 * 3.更新用户icon 和 用户名字 <br/>
	 *
	 */
	public void displayUserAccountShow() {
		
		// When logged in, this hides the hint and fills counts from the DAO's data count; a null
		// count makes showDataCountLayout return early and leaves the count layout as it was. When
		// logged out, it resets the icon, nickname, badges and sync box.
		if (UserAccountManager.isLoginedQQ()) {
			loginHintText.setVisibility(View.GONE);
			

			showDataCountLayout(UserDataCountDAO.getInstance().getUserDataCount());
			
			// setChecked notifies the sync listener whenever the checked state actually changes,
			// here and in the logged-out reset below.
			syncWeiboCheckBox.setChecked(UserAccountManager.isSyncToWeibo());
			
			
		} else { //--我的界面,显示==登陆==界面显示
			loginHintText.setVisibility(View.VISIBLE);
			dataCountLayout.setVisibility(View.GONE);
			newGiftBadgeText.setVisibility(View.INVISIBLE);
			
			nicknameText.setVisibility(View.GONE);
			userIconView.setImageResource(R.drawable.u2directs);
			
			if (userIconBadgeView.getVisibility() != View.GONE) {
			    userIconBadgeView.setVisibility(View.GONE);
			}
			syncWeiboCheckBox.setChecked(false);
		}
	}
	
	/**
	 * Refreshes the icon and nickname first, then formats the totals into string resources. The
	 * badge is made visible only for a non-zero gift count; a zero count leaves the badge's
	 * current visibility alone.
	 */
	public void showDataCountLayout(UserDataCount userDataCount) {
		if (null == userDataCount) {
			return;
		}
		
		refreshUserAccountInfo();
		
		kilometersText.setText(MapApplication.getContext().getResources()
				.getString(R.string.my_reports_x_kilometers, userDataCount.getTotalKilometers()));
		helpCountText.setText(MapApplication.getContext().getResources().getString(R.string.help_other_to_finish_report,
						userDataCount.getTotalHelps()));
		
		if (userDataCount.getNumNewGifts() != 0) {
			newGiftBadgeText.setText(String.valueOf(userDataCount.getNumNewGifts()));
	        
			newGiftBadgeText.setVisibility(View.VISIBLE);
		}
		
		dataCountLayout.setVisibility(View.VISIBLE);
		
	}
	
	private void refreshUserAccountInfo() {
	    
		 UserAccount userAccount = UserAccountManager.getUserAccount();
         // With a non-empty icon URL, ImageLoader displays the image, the badge appears and the
         // nickname is set. Without one, only the fallback drawable is set and the nickname view
         // is left as it was.
         if (userAccount != null) {
             String userIconUrl = userAccount.getUserIconUrl();
             
             if (!TextUtils.isEmpty(userIconUrl)) {
            	 imageLoader.DisplayImage(userIconUrl, userIconView);
            	 if (userIconBadgeView.getVisibility() != View.VISIBLE) {
            	     userIconBadgeView.setVisibility(View.VISIBLE);
            	 }
            	 
                 String nickname = userAccount.getNickname();
                 nicknameText.setText(nickname);
                 
                 nicknameText.setVisibility(View.VISIBLE);
                 
             } else {
            	 userIconView.setImageResource(R.drawable.u2request);
             }
         }
	}

	public void hideDataCountLayout() {
		// INVISIBLE keeps the layout's space, unlike the GONE used by displayUserAccountShow for
		// logged-out users.
		dataCountLayout.setVisibility(View.INVISIBLE);
	
	}
	
	public void prepareShowDataCountLayout() {
		
	}
	
	/**
	 * 刷新红点View
	 */
	public void refreshRedDotIconShow() {
		// When its flag is off, the offline-map dot is hidden through hideMapUpdateIcon, which
		// posts the change. The settings dot is set GONE immediately.
		if (mapUpdateIconView != null) {
			if (MyRedDotStateConfig.getInstance().isShowRedForModul(MyRedDotStateConfig.TYPE_OFFLINE_MAP)) {
				mapUpdateIconView.setVisibility(View.VISIBLE);
			} else {
				hideMapUpdateIcon();
			}
		}
		
		if (secondRedDotView != null) {
			if (MyRedDotStateConfig.getInstance().isShowRedForModul(MyRedDotStateConfig.TYPE_SETTING_APP_UPDATE)) {
				secondRedDotView.setVisibility(View.VISIBLE);
			} else {
				secondRedDotView.setVisibility(View.GONE);
			}
		}
	}

	public void hideMapUpdateIcon() {
		Log.d("panzz", "hideMapUpdateIcon");
		// Posting lets a caller on any thread request the hide; the runnable runs later on the
		// handler's thread.
		handler.post(new MyAccountHideViewRunnable(this));
	}

	@Override
	public void onNavigate(Class<?> clazz) {
		Intent intent =  new Intent(getContext(), clazz);
		getContext().startActivity(intent);
	}

	@Override
	public void onNavigate(Class<?> clazz, Bundle bundle) {
		Intent intent =  new Intent(getContext(), clazz);
		// A null bundle starts the activity without extras.
		if(bundle != null) {
			intent.putExtras(bundle);
		}
		getContext().startActivity(intent);
	}

	@Override
	public void onNavigate(Intent intent) {
		getContext().startActivity(intent);
	}

	@Override
	public void onNavigateForResult(Class<?> clazz, Bundle bundle, int requestCode) {
		// Both result-returning variants call startActivityForResult on MapActivity's instance, so
		// results come back to that activity, and the instance must be non-null.
		Intent intent = new Intent(MapActivity.getInstance(), clazz);
		if(bundle != null) {
			intent.putExtras(bundle);
		}
		MapActivity.getInstance().startActivityForResult(intent, requestCode);
	}

	@Override
	public void onNavigateForResult(Intent intent, int requestCode) {
		MapActivity.getInstance().startActivityForResult(intent, requestCode);
	}

	@Override
	public void onSuccess(String msg) {
	
		
	}

	@Override
	public void onSuccess(int what) {
		
		// Only code 11 shows a message; every other code is ignored.
		switch (what) {
		case 11:
			ToastHelper.showCustomToast(getContext(), getContext().getString(R.string.help_to_register_successful), Toast.LENGTH_SHORT);
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(String msg) {
	
		
	}

	@Override
	public void onError(int errorCode) {
	
		
		// Codes 12, 13 and 14 log a statistics event before the toast, while 21 and 22 only show a
		// toast. Codes 14 and 21 use the long duration and the rest use the short one; unknown
		// codes do nothing.
		switch (errorCode) {
		case 12:
			StatServiceUtil.trackEvent(StatisticsKey.OLD_USER_OBD_CONNECT_FAILED);
			ToastHelper.showCustomToast(getContext(), getContext().getString(R.string.err_exceed_max_size_of_latlng), Toast.LENGTH_SHORT);
			break;
		case 13:
			StatServiceUtil.trackEvent(StatisticsKey.OLD_USER_OBD_CONNECT_PROTOCO_FAILED);
			ToastHelper.showCustomToast(getContext(), getContext().getString(R.string.err_exceed_max_size_of_help_for_each_contribution_completion), Toast.LENGTH_SHORT);
			break;
		case 14:
			StatServiceUtil.trackEvent(StatisticsKey.OLD_USER_OBD_CONNECT_NO_SUPPORT_PROTOCOL);
			ToastHelper.showCustomToast(getContext(), getContext().getString(R.string.err_no_available_internet), Toast.LENGTH_LONG);
			break;
		case 21:
			ToastHelper.showCustomToast(getContext(), getContext().getString(R.string.bluetooth_disconnect_failed), Toast.LENGTH_LONG);
			break;
		case 22:
			ToastHelper.showCustomToast(getContext(), getContext().getString(R.string.fw_update_exception), Toast.LENGTH_SHORT);
			break;
		default:
			break;
		}
	}

	@Override
	public void onStartProgress(int stringId) {
	
		// Independent checks on the codes 10, 15 and 19, each showing its own string, so any other
		// code shows nothing. Each call replaces an earlier dialog through showLoadingDialog.
		if (10 == stringId) {
			showLoadingDialog(R.string.bluetooth_connecting);
		}
		if (15 == stringId) {
			showLoadingDialog(R.string.fw_updating);
		}
		if (19 == stringId) {
			showLoadingDialog(R.string.bluetooth_disconnecting);
		}
	}

	@Override
	public void onStopProgress(int stringId) {
		
		// Ignores the code, so any stop closes whatever loading dialog is showing.
		dismissLoadingDialog();
	}

	@Override
	public boolean isDestroying() {
		return false;
	}
	
	/**
	 * 设置用户车况界面上的车型号和车的主图标
	 * @param who
	 * @param carBmp
	 */
	@Override
	public void showCarInfo(String who, Bitmap carBmp) {
        // The views come from userPanelView, so createView must have run. The model is read as the
        // default entry of OBDCarProviderHelper. A displacement string that Double.parseDouble
        // rejects is logged, and the earlier value, 1.6 at first, is kept.
        TextView whoText = (TextView) userPanelView.findViewById(R.id.obd_car_info_text);
        whoText.setText(who);
        ImageView logoView = (ImageView) userPanelView.findViewById(R.id.obd_car_icon);
        logoView.setImageBitmap(carBmp);
        
        OBDCarProviderHelper helper = new OBDCarProviderHelper();
        Model carModel = helper.getModelFromDefault(getContext());
        if (null != carModel) {
    		String dataString = carModel.getFEngineDisplacement();
    		try {
    			double disp = Double.parseDouble(dataString);
    			this.engineDisplacement = disp;
    		} catch (Exception e) {
    			Log.d("MyAccountMainView", Log.getStackTraceString(e));
    		}
    		
    		transmissionType = carModel.getFTransmissionType();
    		
    		String inletWay = carModel.getFinletWay();
    		// Turbo is switched on only when the intake value equals one of the four literals;
    		// nothing in this method sets it back to false.
    		if (inletWay.equals("涡轮增压") || inletWay.equals("双涡轮增压") || inletWay.equals("涡轮机械双增压") || inletWay.equals("增压")) {
    			turbocharged = true;
    		}
        }
	}

	@Override
	public void showInstantDataView() {
		IxlaDexLog.d("SHOWIDIDID", "showInstantDataView()");
		// Animates only when the start height is known and the layout is not already VISIBLE, so
		// repeated calls from refreshInstantData do not restart it. It expands over 1000 ms from
		// instantDataStartHeight to instantDataEndHeight.
		if (instantDataStartHeight != 0 && instantDataLayout != null
				&& instantDataLayout.getVisibility() != View.VISIBLE) {
			MyCustomAnimation animation = new MyCustomAnimation(instantDataLayout, instantDataContainer, 1000, MyCustomAnimation.EXPAND,
					instantDataStartHeight, instantDataEndHeight);
			animation.setInterpolator(new AccelerateInterpolator());
			animation.setAnimationListener(new MyAccountInvalidateAnimationListener(this));
			instantDataLayout.startAnimation(animation);
		}
	}

	@Override
	public void hideInstantDataView() {
		IxlaDexLog.d("SHOWIDIDID", "hideInstantDataView()");
		// Collapses over 1000 ms from the layout's current height down to the container's height,
		// and is skipped when the layout is already GONE.
		if (instantDataLayout != null && instantDataLayout.getVisibility() != View.GONE) {
			MyCustomAnimation animation = new MyCustomAnimation(instantDataLayout, instantDataContainer, 1000, MyCustomAnimation.COLLAPSE,
					instantDataLayout.getHeight(), instantDataContainer.getHeight());
			animation.setInterpolator(new AccelerateInterpolator());
			animation.setAnimationListener(new MyAccountFlagAnimationListener(this));
			instantDataLayout.startAnimation(animation);
		}
	}

	/**
	 * 刷新瞬时数据
	 * @param sectionOilCost 路段油耗
	 * @param instantOilCost 瞬时油耗
	 * @param engineRotateSpeed 发动机转速
	 * @param displayValue 显示前除以1000
	 */
	@Override
	public void refreshInstantData(float sectionOilCost, float instantOilCost, float engineRotateSpeed, float displayValue) {
		IxlaDexLog.d("SHOWIDIDID", "refreshInstantData::sectionOilCost=" + sectionOilCost + ", instantOilCost="
				+ instantOilCost + ", engineRoateSpeed=" + engineRotateSpeed);
		// While the demo stage is skipped, readings are only logged, and no text, icon or bar
		// changes.
		if (instantDemoSkipped) {
			IxlaDexLog.d("MyAccountMainView", "refreshInstantData::skip obd instantaneous demostration animation stage");
		} else {
			if (instantDataLayout.getVisibility() != View.VISIBLE) {
				showInstantDataView();
			}
			instantDataLayout.invalidate();
			// The instant text shows sectionOilCost, and the section text shows displayValue
			// divided by 1000, so 12500 becomes 12.5 before ObdUtil formats it.
			instantOilCostText.setText(ObdUtil.numberObdFormat(Float.valueOf(sectionOilCost)));
			sectionOilCostText.setText(ObdUtil.numberObdFormat(Float.valueOf(displayValue / 1000.0f)));
			boolean carStopped;
			if (!OBDManager.getInstance().isCarRunning()) {
				carStopped = true;
			} else {
				carStopped = false;
			}
			// 行驶中过大的瞬时油耗视为无效，沿用上一次的值
			if (!carStopped && instantOilCost > 40.0f) {
				Log.d("MyAccountMainView", "skip unvalid instant oil cost");
				instantOilCost = lastInstantOilCost;
			} else {
				lastInstantOilCost = instantOilCost;
			}
			float ratio = (float) instantOilCostToColorBarRatio(instantOilCost, carStopped, engineRotateSpeed);
			Log.d("MyAccountMainView", "instantOilCostToColorBarRatio, ratio=" + ratio);
			int numBars = oilColorBar.ratioToNumBars(ratio);
			// A stopped car uses start position 11, the reverse direction and the save icon. A
			// running car uses position 12, the forward direction, the rise icon and a status
			// label; the first label appears above 27 bars, which equals lowBars plus midBars on
			// the running scale.
			if (carStopped) {
				oilColorBar.setStartPos(11);
				oilColorBar.setPositiveDirection(false);
				costRiseIconView.setVisibility(View.INVISIBLE);
				saveIconView.setVisibility(View.VISIBLE);
			} else {
				oilColorBar.setStartPos(12);
				oilColorBar.setPositiveDirection(true);
				if (numBars > 27) {
					oilStateText.setText("费油");
					oilStateText.setTextColor(-1174256);
				} else {
					oilStateText.setText("省油");
					oilStateText.setTextColor(-15292370);
				}
				costRiseIconView.setVisibility(View.VISIBLE);
				saveIconView.setVisibility(View.INVISIBLE);
			}
			oilColorBar.animationToRatio(ratio, 200, 2, new MyAccountColorBarAnimationListener(this));
		}
	}

	/**
	 * 将瞬时油耗换算为油耗色条的比例（共48格）
	 */
	private double instantOilCostToColorBarRatio(float oilCost, boolean carStopped, float engineRotateSpeed) {
		// The running scale splits 48 slots into 18 low, 9 mid and 9 high, so its ratio tops out
		// at 36/48 = 0.75. A stopped car uses 0, 6 and 6, which tops out at 12/48 = 0.25.
		double lowBars = 18.0;
		double midBars = 9.0;
		double highBars = 9.0;
		// 每行：排量下限、排量上限、第一段阈值、第二段阈值
		double[][][] thresholds = {{{0.8, 0.8, 6.5, 8.0}, {1.0, 1.2, 7.0, 8.5}, {1.3, 1.4, 8.0, 9.5}, {1.5, 1.7, 9.5, 11.0},
				{1.8, 2.0, 10.5, 13.0}, {2.2, 2.6, 11.5, 14.0}, {2.7, 3.5, 12.5, 15.0}, {3.6, 4.1, 13.5, 17.0},
				{4.2, Double.MAX_VALUE, 15.0, 19.0}, {-1.0, -1.0, 9.5, 11.0}},
				{{0.8, 0.8, 6.5, 7.0}, {1.0, 1.2, 7.0, 8.0}, {1.3, 1.4, 7.5, 8.5}, {1.5, 1.7, 9.0, 11.0},
				{1.8, 2.0, 10.0, 12.0}, {2.2, 2.6, 11.0, 13.0}, {2.7, 3.5, 13.0, 15.0}, {3.6, 4.1, 14.0, 16.0},
				{4.2, Double.MAX_VALUE, 15.0, 17.0}, {-1.0, -1.0, 9.0, 11.0}},
				{{0.8, 0.8, 0.6, 1.0}, {1.0, 1.2, 1.0, 1.4}, {1.3, 1.4, 1.4, 1.6}, {1.5, 1.7, 1.6, 1.8},
				{1.8, 2.0, 1.8, 2.0}, {2.2, 2.6, 2.0, 2.2}, {2.7, 3.5, 2.2, 2.4}, {3.6, 4.1, 2.4, 2.6},
				{4.2, Double.MAX_VALUE, 2.6, 2.8}, {-1.0, -1.0, 1.6, 1.8}}};
		// Copies the car parameters into locals; tableIdx is 0 for a running car and 2 for a
		// stopped one.
		double displacement = this.engineDisplacement;
		boolean turbo = this.turbocharged;
		String transmission = this.transmissionType;
		int tableIdx = 0;
		if (carStopped) {
			tableIdx = 2;
			lowBars = 0.0;
			midBars = 6.0;
			highBars = 6.0;
		}
		double[][] table = thresholds[tableIdx];
		int lastRow = table.length - 1;
		int row = 0;
		// 按排量查找对应行，找不到时使用最后一行
		while (true) {
			// Picks the first row whose inclusive range holds the displacement. A gap between rows
			// falls through to the last row, whose -1 range matches no positive displacement. For
			// example, 1.45 misses both 1.3–1.4 and 1.5–1.7 and gets the fallback thresholds,
			// while 5.0 matches the open-ended 4.2 row.
			if (row >= table.length) {
				row = lastRow;
				break;
			}
			if (table[row][0] <= displacement && displacement <= table[row][1]) {
				break;
			}
			row++;
		}
		double lower = table[row][2];
		double upper = table[row][3];
		double max;
		// When stopped, column 2 becomes the top of the mid band, column 3 the cap, and the low
		// band starts and ends at 0. When running, columns 2 and 3 bound the mid band and the cap
		// is 40.
		if (carStopped) {
			upper = table[row][2];
			max = table[row][3];
			lower = 0.0;
		} else {
			max = 40.0;
		}
		// For a running car the turbo and non-manual factors multiply together: both give ×1.265,
		// so thresholds of 9.5 and 11.0 become about 12.02 and 13.92. A transmission equal to the
		// literal compared here, ignoring case, skips the 1.1 factor.
		if (!carStopped && turbo) {
			lower *= 1.15;
			upper *= 1.15;
		}
		if (!carStopped && !transmission.equalsIgnoreCase("手动")) {
			lower *= 1.1;
			upper *= 1.1;
		}
		// At idle below 1000 rpm, a stopped reading is clamped to the mid-band top, so the ratio
		// stays at or below 6/48 = 0.125.
		if (carStopped && engineRotateSpeed < 1000.0f) {
			oilCost = (float) Math.min(oilCost, upper);
		}
		double ratio;
		// Each band maps linearly onto its slots, and a span below 1e-12 avoids dividing by zero.
		// Running, 1.6, manual, no turbo: the row gives 9.5 and 11.0, so 10.25 maps to
		// ((10.25−9.5)/1.5×9+18)/48 = 0.46875. Stopped, 1.6, a reading of 1.2 at 800 rpm: upper is
		// 1.6, so the ratio is 1.2/1.6×6/48 = 0.09375.
		if (oilCost <= lower) {
			double span = lower - 0.0;
			ratio = span < 1e-12 ? lowBars / 48.0 : (oilCost - 0.0f) / span * lowBars / 48.0;
		} else if (oilCost <= upper) {
			double span = upper - lower;
			ratio = span < 1e-12 ? (lowBars + midBars) / 48.0 : ((oilCost - lower) / span * midBars + lowBars) / 48.0;
		} else if (oilCost <= max) {
			double span = max - upper;
			ratio = span < 1e-12 ? (midBars + lowBars + highBars) / 48.0
					: ((oilCost - upper) / span * highBars + (lowBars + midBars)) / 48.0;
		} else {
			// A reading above the cap fills the whole scale for the current state.
			ratio = (midBars + lowBars + highBars) / 48.0;
		}
		return ratio;
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public void showHistoryView() {
		// The null check covers calls made before createView has set historyView.
		if (null != historyView) {
			historyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideHistoryView() {
		if (null != historyView) {
			historyView.setVisibility(View.GONE);
        }
	}
	
	/**
	 * 展示obd历史数据
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @param duration 时长（秒数）
	 * @param distance 总路程
	 * @param instantCost 平均时速
	 * @param sectionCost 路程平均油耗值
	 * @param oilCost 总油耗
	 */
	@Override
	public void refreshHistoryData(long startTime, long endTime, long duration,
			float distance, float instantCost, float sectionCost, long oilCost) {
		
	    TextView averageOilText = (TextView) historyView.findViewById(R.id.average_oil_cost_text);
	    // This text is filled from distance divided by 1000; for example, 15300 is formatted as
	    // 15.3.
	    averageOilText.setText(formatOilCost((distance / 1000)));
	    
		TextView avgmphText = (TextView) historyView.findViewById(R.id.avg_mph_text);
		avgmphText.setText(ObdUtil.numberObdFormat(instantCost));
		TextView avgmphDescText = (TextView) historyView.findViewById(R.id.avg_mph_desc_text);
		avgmphDescText.setText(R.string.unit_speed);
		
		TextView avgDashboardText = (TextView) historyView.findViewById(R.id.avg_dashboard_text);
		avgDashboardText.setText(formatOilCost(sectionCost));
		
		TextView loseOilText = (TextView) historyView.findViewById(R.id.lose_oil_text);
		// oilCost is a long, and dividing by 1000.0f keeps the fraction: 2350 shows as 2.35 after
		// formatting.
		loseOilText.setText(formatOilCost(oilCost / 1000.0f));
		
		TextView timeHourText = (TextView) historyView.findViewById(R.id.time_hour_text);
		// duration is in seconds. For example, 5000 gives 83 whole minutes, shown as 1 hour and 23
		// minutes. Below 3600 seconds, the hour text and its label are GONE.
		int durationMin = (int) (duration / 60);
		int hourCount = durationMin / 60;
		if (hourCount > 0) {
			timeHourText.setVisibility(View.VISIBLE);
			timeHourText.setText(String.valueOf(hourCount));
			TextView labelView = (TextView) historyView.findViewById(R.id.time_hour_label_text);
			labelView.setVisibility(View.VISIBLE);
		} else {
			timeHourText.setVisibility(View.GONE);
			TextView labelView = (TextView) historyView.findViewById(R.id.time_hour_label_text);
			labelView.setVisibility(View.GONE);
		}
		
		TextView timeMinText = (TextView) historyView.findViewById(R.id.time_minute_text);
		int minCount = durationMin % 60;
		// The minute text shows for any non-negative remainder, 0 included; only a negative
		// duration makes Java's % negative and hides it.
		if (minCount >= 0) {
			timeMinText.setVisibility(View.VISIBLE);
			timeMinText.setText(String.valueOf(minCount));
			TextView labelView = (TextView) historyView.findViewById(R.id.time_minute_label_text);
			labelView.setVisibility(View.VISIBLE);
		} else {
			timeMinText.setVisibility(View.GONE);
			TextView labelView = (TextView) historyView.findViewById(R.id.time_minute_label_text);
			labelView.setVisibility(View.GONE);
		}
		
		TextView dateText = (TextView) historyView.findViewById(R.id.history_date_text);
		String monthDay = formatDateMonthDay(startTime);
		// Produces the month-day text, a space, and the start and end clock times joined by a
		// dash. The color span starts right after the month-day text and runs to the end, so it
		// covers the space and both times.
		String time = String.format("%s %s-%s", monthDay, formatClockTime(startTime), formatClockTime(endTime));
		SpannableStringBuilder ssb = new SpannableStringBuilder(time);
		ssb.setSpan(new ForegroundColorSpan(Color.rgb(115, 168, 228)), monthDay.length(), time.length(),
				Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		dateText.setText(ssb);
	}

	/**
	 * 格式化油耗输出
	 * 
	 * @param oilCost
	 * @return
	 */
	private String formatOilCost(float oilCost) {
		return ObdUtil.numberObdFormat(oilCost);
	}
	
    /**
     * 刷新obd安全状况等级
     * @param level 安全状况等级
     * @param maintainCount 维修检测个数
     */
	@Override
	public void refreshSafeLevel(int level, int maintainCount) {
		// Color and enabled state are reset before the switch, so an earlier disabled state does
		// not carry over. Levels 201 and 202 keep the text enabled in the normal color, while 203
		// and any unlisted level disable it and apply the alternate RGB color.
		safeLevel = level;
		TextView textView = (TextView) userPanelView.findViewById(R.id.obd_safe_text);
	    textView.setTextColor(context.getResources().getColor(R.color.obd_title_normal));
	    textView.setEnabled(true);
		switch (level) {
		case 201:
			textView.setText(R.string.obd_main_safe_text_safelight);
			break;
		case 202:
			textView.setText(R.string.obd_main_safe_text_safedark);
			break;
		case 203:
			textView.setText(R.string.obd_main_safe_text_unsafe);
			textView.setTextColor(Color.rgb(119, 171, 226));
			textView.setEnabled(false);
			break;
		default:
			textView.setEnabled(false);
			textView.setTextColor(Color.rgb(119, 171, 226));
			textView.setText(R.string.obd_main_safe_text_root);
			break;
		}
		
		TextView countText = (TextView) userPanelView.findViewById(R.id.obd_plant_fault_count_text);
		// The fault count is shown only when positive; zero or a negative count hides it with
		// GONE.
		if (maintainCount > 0) {
			countText.setVisibility(View.VISIBLE);
			countText.setText(String.valueOf(maintainCount));
		} else {
			countText.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The input is seconds since the epoch, multiplied by 1000 for Date, and formatted in the
	 * default time zone. A fresh SimpleDateFormat per call avoids sharing one instance, which is
	 * not thread-safe.
	 */
	private String formatClockTime(long timeInSec) {
		Date date = new Date(timeInSec * 1000);
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		return sdf.format(date);
	}
	
	private String formatDateMonthDay(long timeInSec) {
		Date date = new Date(timeInSec * 1000);
		SimpleDateFormat sdf = new SimpleDateFormat("M月d日");
		return sdf.format(date);
	}
	
	/**
	 * 刷新obd省油时间与金钱数据
	 * @param seconds 省油时间（秒）
	 * @param money 省下来的金钱
	 */
	@Override
	public void refreshTimeAndSavingCost(long seconds, float money) {
		TextView textView = (TextView) userPanelView.findViewById(R.id.time_and_cost_text);
		// Nothing is shown for 60 seconds or less. From 3600 seconds the hour template is used
		// with whole hours, so 7300 gives "2"; otherwise whole minutes are used, so 150 gives "2".
		// The spans locate each value with indexOf, which takes its first match in the formatted
		// string, and flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE.
		if (60L < seconds) {
			textView.setVisibility(View.VISIBLE);
			if (0L < seconds / 3600L) {
				String hours = String.valueOf(seconds / 3600L);
				String costString = String.valueOf(formatOilCost(money));
				String totalString = context.getString(R.string.obd_main_time_saving_hour, hours, costString);
				SpannableStringBuilder ssb = new SpannableStringBuilder(totalString);
				int hourIdx = totalString.indexOf(hours);
				int costIdx = totalString.indexOf(costString);
				int color = context.getResources().getColor(R.color.obd_dash_low_saving_color);
				ssb.setSpan(new ForegroundColorSpan(color), hourIdx, hourIdx + hours.length(), 18);
				ssb.setSpan(new ForegroundColorSpan(color), costIdx, costIdx + costString.length(), 18);
				textView.setText(ssb);
			} else {
				String minutes = String.valueOf(seconds / 60L);
				String costString = String.valueOf(formatOilCost(money));
				String totalString = context.getString(R.string.obd_main_time_saving_minute, minutes, costString);
				SpannableStringBuilder ssb = new SpannableStringBuilder(totalString);
				int minIdx = totalString.indexOf(minutes);
				int costIdx = totalString.indexOf(costString);
				int color = context.getResources().getColor(R.color.obd_dash_low_saving_color);
				ssb.setSpan(new ForegroundColorSpan(color), minIdx, minIdx + minutes.length(), 18);
				ssb.setSpan(new ForegroundColorSpan(color), costIdx, costIdx + costString.length(), 18);
				textView.setText(ssb);				
			}
		} else {
			textView.setVisibility(View.INVISIBLE);
		}
	}

	private View carCareEntry;
	
	@Override
	public int getState() {
		return state;
	}

	@Override
	public void notifyCityDataUpdateState(boolean isHasUpdate) {
		// Each link in the MapActivity chain is null-checked, so oldVersion stays 0 while the map
		// is not ready. The icon is hidden only for data version 2 with no update pending, and any
		// exception, including one from the jni call, is swallowed.
		Log.d("panzz", "hasUpdate-->" + isHasUpdate);
		int oldVersion = 0;
		try {
			if (MapActivity.getInstance() != null
					&& MapActivity.getInstance().mapView != null
					&& MapActivity.getInstance().mapView.controller != null
					&& MapActivity.getInstance().mapView.controller.jni != null) {
				oldVersion = MapActivity.getInstance().mapView.controller.jni.getDataVersion();
			}
			
			if (oldVersion == 2) {
				if (!isHasUpdate) {
					hideMapUpdateIcon();
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void destroy() {
		
		
		
	}

	@Override
	public void setInspectionButtonEnable(boolean isEnable) {
		
	}

	@Override
	public void enableFullScreenInstantDataView() {
		// Only this flag changes; the activity starts later, from a tap or from
		// autoOpenFullScreenInstantDataView.
		this.fullScreenInstantEnabled = true;
	}

	@Override
	public void disableFullScreenInsanteDataView() {
		this.fullScreenInstantEnabled = false;
	}

	@Override
    public void autoOpenFullScreenInstantDataView() {
        // Unlike the tap path, this records the auto-entry event, and it does so even when the
        // gate in openFullScreenInstantView stops the activity from starting.
        openFullScreenInstantView();
        StatServiceUtil.trackEvent(StatisticsKey.OBD_AUTO_ENTER_FULL_SCREEN);
    }

	/**
	 * This callback and the VOC, TPMS, single-argument safety level, connection state and mileage
	 * callbacks below have empty bodies, so those updates change nothing on this page.
	 */
	@Override
	public void showAutoConnectResult(int result, Bundle bundle) {
	}

	@Override
	public void showVOCBar(int vocbar) {
		
	}

	@Override
	public void hideVOCBar() {
		
	}

	@Override
	public void refreshVOCState(int value) {
		
	}

	@Override
	public void showTPMSBar(int tpmsbar) {
		
	}

	@Override
	public void hideTPMSBar() {
		
	}

	@Override
	public void refreshTPMSState(int value) {
		
	}

	@Override
	public void refreshSafeLevel(int level) {
		
	}

	@Override
	public void showState(int isConnected) {
		
	}

	@Override
	public void showSumMilege(long sum) {
		
	}




}
