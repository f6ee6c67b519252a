/*
 * Builds the light navigation screen for NavigationView and keeps references to its widgets so
 * later callbacks can update them. initView inflates the main layout and, depending on whether the
 * orientation value is 1, assembles one of two widget trees. Both trees share an event card,
 * GPS-wait and off-route overlays, the navigation button and a test bottom bar. onNavDataChange
 * and refreshData push remaining distance, time and speed into the stored widgets, and the
 * visibility setters toggle the overlays. The widget fields stay null until initView runs, so any
 * method that touches them needs initView called first.
 */
package com.tencent.ixladex.navigation.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.navigation.data.CrossingInfo;

public class LightNavView extends NavigationView {
	
	/**
	 * Survives view rebuilds, because initView reapplies it to the freshly inflated icon.
	 */
	boolean speakMode;
	private ImageView speakModeIcon = null;
	private LinearLayout gpsWaitBar = null;
	private TextView gpsWaitText = null;
	private LinearLayout outwayBar = null;
	private TextView outwayText = null;
	private LinearLayout navInfoBar = null;
	private TextView speedText = null;
	private ImageView roadLimitIcon = null;
	private TextView distanceText = null;
	private TextView timeText = null;
	private TextView remainText = null;
	private TextView dataText = null;
	LinearLayout bottomBar = null;
	private LinearLayout navView = null;
	
	boolean testMode = false;
	SeekBar testSeekBar = null;
	
	private TextView roadNameText = null;
	private LinearLayout leftContainer = null;
	/**
	 * Pixel width of main_bar_width, read once in the constructor and used by getMainBarSize and
	 * changeLandLeftWidth.
	 */
	private int mainBarSize = 0;
	private FrameLayout landContainer = null;

	public LightNavView(Handler handler) {
		super(handler);
		mainBarSize = MapApplication.getContext().getResources().getDimensionPixelSize(R.dimen.main_bar_width);
	}

	@Override
	protected View initView(int orientation1) {
		// Pieces are inflated without a parent and attached to their containers by hand below.
		LayoutInflater inflater = LayoutInflater.from(mapActivity);
		mainView = inflater.inflate(R.layout.nav_ui_light_main, null);
		
		leftContainer = (LinearLayout)mainView.findViewById(R.id.big_screen_left);
		
		LinearLayout bigScreenHorizontalV = (LinearLayout)mainView.findViewById(R.id.big_screen_horizontal_v);
		LinearLayout bigScreenVerticalV = (LinearLayout)mainView.findViewById(R.id.big_screen_vertical_v);
		
		// Orientation value 1 puts the navigation panel in the left container and the info bar in
		// the vertical container. Any other value builds the panel from the _v layouts and wraps
		// it in landContainer.
		if(orientation1 == 1) {
			navView = (LinearLayout) inflater.inflate(R.layout.nav_ui_panel_light, null);
			((LinearLayout) navView.findViewById(R.id.tv_nav_dir)).setOnClickListener(new LightNavPortraitExitClick(this));
			speakModeIcon = (ImageView)navView.findViewById(R.id.nav_sound_ic);
			speakModeIcon.setOnClickListener(new LightNavSpeakModeClick(this));
			leftContainer.addView(navView);
			
			// The event card fields are inherited; this branch wires them to the LightNav
			// listeners, and the other branch wires them to the LightNavLand ones.
			eventView = (LinearLayout)inflater.inflate(R.layout.callback_container, null);
			event_btn_line = eventView.findViewById(R.id.event_btn_line);
			reportBottonView = eventView.findViewById(R.id.report_button_contener);
			eventNoExist = (TextView)eventView.findViewById(R.id.don_t_no_this_one);
			eventNoExist.setOnClickListener(new LightNavEventNotExistClick(this));
			eventView.findViewById(R.id.i_know_what_have_heppened).setOnClickListener(new LightNavEventCloseClick(this));
			eventThank = (TextView)eventView.findViewById(R.id.thank_heppen);
			eventThank.setOnClickListener(new LightNavEventThankClick(this));
			eventTitle = (TextView)eventView.findViewById(R.id.call_back_title);
			eventTime = (TextView)eventView.findViewById(R.id.call_back_time);
			eventDesc = (TextView)eventView.findViewById(R.id.call_back_desc);
			eventIcon = (ImageView)eventView.findViewById(R.id.call_back_yiso);
			
			LinearLayout gpsAndOutway = (LinearLayout) inflater.inflate(R.layout.nav_ui_gps_outway, null);
			
			gpsWaitBar = (LinearLayout)gpsAndOutway.findViewById(R.id.gps_wait_search);
			gpsWaitText = (TextView)gpsAndOutway.findViewById(R.id.gps_wait_search_tv);
			
			outwayBar = (LinearLayout)gpsAndOutway.findViewById(R.id.out_way);
			outwayText = (TextView)gpsAndOutway.findViewById(R.id.out_way_hint);
			
			// Children stack in the order they are added, so the GPS/off-route overlay added last
			// draws above the event card, which draws above the navigation button.
			FrameLayout FrameLayout_layout = new FrameLayout(mapActivity, null);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.CENTER;
			FrameLayout_layout.setLayoutParams(params);
			FrameLayout_layout.addView(createNavButton());
			int height = mapActivity.getResources().getDimensionPixelSize(R.dimen.nav_callback_height);
			// addView with a width and height gives eventView FrameLayout params, which is why the
			// cast two lines down holds.
			FrameLayout_layout.addView(eventView, FrameLayout.LayoutParams.MATCH_PARENT, height);
			int bottomHeight = mapActivity.getResources().getDimensionPixelSize(R.dimen.callback_margin_top);
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) eventView.getLayoutParams();
			// The top margin is twice the side margin here. With a callback_margin_top of 10 px
			// the card sits 20 px down, against 10 px in the other branch.
			layoutParams.setMargins(bottomHeight, 2 * bottomHeight, bottomHeight, 0);
			FrameLayout_layout.addView(gpsAndOutway);
			
			bigScreenHorizontalV.addView(FrameLayout_layout);
			
			navInfoBar = (LinearLayout)inflater.inflate(R.layout.nav_ui_panel_inf_light, null);
			speedText = (TextView)navInfoBar.findViewById(R.id.nav_inf_speed_tv);
			roadLimitIcon = (ImageView)navInfoBar.findViewById(R.id.nav_inf_speed_bg_img);
			distanceText = (TextView)navInfoBar.findViewById(R.id.nav_inf_distance_tv);
			dataText = (TextView)navInfoBar.findViewById(R.id.nav_inf_distance_unit_tv);
			// This info bar has no time, remaining or road-name views, so these stay null and
			// onNavDataChange passes nulls to the inherited setters.
			timeText = null;
			remainText = null;
			roadNameText = null;
			
			ImageView view=(ImageView) navInfoBar.findViewById(R.id.btn_amplify);
			// In this branch btn_amplify toggles speech, while in the other branch it opens the
			// detail list.
			view.setOnClickListener(new LightNavSpeakToggleClick(this));
			bigScreenVerticalV.addView(navInfoBar);
			
		} else {
			landContainer = new FrameLayout(mapActivity, null);
			// The width follows the panel's content; changeLandLeftWidth can later set the left
			// container's width.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.CENTER;
			landContainer.setLayoutParams(params);
			navView  = (LinearLayout) inflater.inflate(R.layout.nav_ui_panel_light_v, null);
			ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			navView.setLayoutParams(params1);
			LinearLayout directionContainer = (LinearLayout)navView.findViewById(R.id.nav_ui_land_container);
			directionContainer.addView((LinearLayout) inflater.inflate(R.layout.nav_ui_right_direction_v, null));
			
			((LinearLayout)navView.findViewById(R.id.nva_exit)).setOnClickListener(new LightNavExitClick(this));
			
			((ImageView)navView.findViewById(R.id.btn_amplify)).setOnClickListener(new LightNavDetailOpenClick(this));
			
			// Sub-layouts go into navView's slots before any findViewById on their children,
			// because looking the children up earlier would return null.
			LinearLayout panel = (LinearLayout)inflater.inflate(R.layout.nav_ui_panel_land_center_v, null);
			LinearLayout landCenterContainer = (LinearLayout) navView.findViewById(R.id.nav_ui_horizontal_center_container);
			landCenterContainer.addView(panel);
			speakModeIcon = (ImageView)navView.findViewById(R.id.nav_sound_ic);
			speakModeIcon.setOnClickListener(new LightNavSpeakModeClick(this));
			LinearLayout speedContainer = (LinearLayout)inflater.inflate(R.layout.nav_ui_panel_inf_v, null);
			LinearLayout speedContainer_ri_top = (LinearLayout)navView.findViewById(R.id.nav_land_info_top);
			speedContainer_ri_top.addView(speedContainer);
			speedText = (TextView)navView.findViewById(R.id.nav_inf_speed_tv);
			roadNameText = (TextView)navView.findViewById(R.id.nav_land_roadname_tv);
			roadLimitIcon = (ImageView)navView.findViewById(R.id.nav_inf_speed_bg_img);
			
			LinearLayout info = (LinearLayout)inflater.inflate(R.layout.nav_ui_panel_bottom_v, null);
			LinearLayout landCenterContainer1 = (LinearLayout) navView.findViewById(R.id.nav_ui_horizontal_bottom_container);
			landCenterContainer1.addView(info);
			distanceText = (TextView)navView.findViewById(R.id.nav_inf_distance_tv);
			dataText = (TextView)navView.findViewById(R.id.nav_inf_distance_unit_tv);
			// Only this branch has time and remaining-time views, so only here does
			// onNavDataChange fill them.
			timeText = (TextView)navView.findViewById(R.id.nav_land_infotime_data);
			remainText = (TextView)navView.findViewById(R.id.nav_land_infotimeleft_data);
			
			landContainer.addView(navView);
			leftContainer.addView(landContainer);
			eventView = (LinearLayout)inflater.inflate(R.layout.callback_container, null);
			event_btn_line = eventView.findViewById(R.id.event_btn_line);
			reportBottonView = eventView.findViewById(R.id.report_button_contener);
			eventNoExist = (TextView)eventView.findViewById(R.id.don_t_no_this_one);
			eventNoExist.setOnClickListener(new LightNavLandEventNotExistClick(this));
			eventView.findViewById(R.id.i_know_what_have_heppened).setOnClickListener(new LightNavLandEventCloseClick(this));
			eventThank = (TextView)eventView.findViewById(R.id.thank_heppen);
			eventThank.setOnClickListener(new LightNavLandEventThankClick(this));
			eventTitle = (TextView)eventView.findViewById(R.id.call_back_title);
			eventTime = (TextView)eventView.findViewById(R.id.call_back_time);
			eventDesc = (TextView)eventView.findViewById(R.id.call_back_desc);
			eventIcon = (ImageView)eventView.findViewById(R.id.call_back_yiso);

			
			FrameLayout FrameLayout_layout = new FrameLayout(mapActivity, null);
			FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			params2.gravity = Gravity.CENTER;
			FrameLayout_layout.setLayoutParams(params2);
			FrameLayout_layout.addView(createNavButton());
			int height = mapActivity.getResources().getDimensionPixelSize(R.dimen.nav_callback_height);
			FrameLayout_layout.addView(eventView, FrameLayout.LayoutParams.MATCH_PARENT, height);
			int topHeight = mapActivity.getResources().getDimensionPixelSize(R.dimen.callback_margin_top);
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) eventView.getLayoutParams();
			layoutParams.setMargins(topHeight, topHeight, topHeight, 0);
			LinearLayout gpsAndOutway = (LinearLayout) inflater.inflate(R.layout.nav_ui_gps_outway, null);
			gpsWaitBar = (LinearLayout)gpsAndOutway.findViewById(R.id.gps_wait_search);
			gpsWaitText = (TextView)gpsAndOutway.findViewById(R.id.gps_wait_search_tv);
			
			outwayBar = (LinearLayout)gpsAndOutway.findViewById(R.id.out_way);
			outwayText = (TextView)gpsAndOutway.findViewById(R.id.out_way_hint);
			
			FrameLayout_layout.addView(gpsAndOutway);
			
			bigScreenHorizontalV.addView(FrameLayout_layout);
			// Sets the right-hand label to the exit_follow string, in this layout only.
			TextView speedRight = (TextView) navView.findViewById(R.id.nav_right_des);
			speedRight.setText(R.string.exit_follow);
			
		}
		// Reapplies the remembered speak mode, because speakModeIcon was just re-inflated.
		setSpeakMode(speakMode);
		// initNavButton runs after createNavButton has placed the button in the frame above.
		initNavButton();
		// The test bottom bar is built in both orientations and added last to the vertical
		// container.
		bottomBar = (LinearLayout)inflater.inflate(R.layout.nav_test_bottom, null);
		// Every rebuild starts with test mode off.
		testMode = false;
		final Button pauseBtn = (Button) bottomBar.findViewById(R.id.nav_test_pause);
		// The pause listener receives the button itself, and the speed listener receives
		// speedPanel.
		pauseBtn.setOnClickListener(new LightNavPauseClick(this, pauseBtn));
		final TextView speedPanel = (TextView) bottomBar.findViewById(R.id.nav_test_speed_panel);
		Button speedBtn = (Button) bottomBar.findViewById(R.id.nav_test_speed);
		speedBtn.setOnClickListener(new LightNavSpeedClick(this, speedPanel));
		testSeekBar = (SeekBar) bottomBar.findViewById(R.id.nav_test_seekBar);
		// Seek changes go to LightNavSeekListener; setTestProgressMax is empty here, so the bar
		// keeps its layout maximum.
		testSeekBar.setOnSeekBarChangeListener(new LightNavSeekListener(this));
		
		bigScreenVerticalV.addView(bottomBar);
		// Attached after both branches, each of which assigns roadLimitIcon.
		roadLimitIcon.setOnClickListener(new LightNavSimuPanelClick(this));
		return mainView;
	}
	
	@Override
	public void hideSearchButton() {
		// The search button may sit in navView or under big_screen_horizontal_v, so both places
		// are searched, and it may be absent from either.
		View btn = navView.findViewById(R.id.nav_ui_search_button);
		if(btn != null) {
			btn.setVisibility(View.GONE);
		}
		btn = ((LinearLayout)mainView.findViewById(R.id.big_screen_horizontal_v)).findViewById(R.id.nav_ui_search_button);
		if(btn != null) {
			btn.setVisibility(View.GONE);
		}
	}

	@Override
	public void showSearchButton() {
		// Mirrors hideSearchButton and checks both places.
		View btn = navView.findViewById(R.id.nav_ui_search_button);
		if(btn != null) {
			btn.setVisibility(View.VISIBLE);
		}
		btn = ((LinearLayout)mainView.findViewById(R.id.big_screen_horizontal_v)).findViewById(R.id.nav_ui_search_button);
		if(btn != null) {
			btn.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Needs speakModeIcon from initView. The flag is stored after the icon is set, so the two
	 * match.
	 */
	public void setSpeakMode(boolean speak) {
		if(speak) {
			speakModeIcon.setImageResource(R.drawable.nav_icon_sound);
		}else {
			speakModeIcon.setImageResource(R.drawable.nav_icon_silent);
		}
		speakMode =speak;
	}
	
	@Override
	public void onNavDataChange(CrossingInfo info) {
		// info and info.dt are dereferenced without checks, so both must be non-null.
		setDistanceAndTime(info.dt.totalDisLeft, info.dt.timeLeft, dataText, distanceText, timeText, remainText);
		setNavSpeed(info.currentSpeed, info.roadLimitSpeed, speedText, roadLimitIcon, roadNameText);
	}

	@Override
	public int getMainBarSize() {
		// Orientation value 1 reports no main bar width; any other value reports mainBarSize.
		return orientation == 1 ? 0 : mainBarSize;
	}

	@Override
	public void reInitView() {
	}

	@Override
	public void setTestProgressMax(int max) {
	}

	@Override
	public void setGpsWaitBarVisible(boolean show) {
		// GONE rather than INVISIBLE frees the bar's layout space.
		if(show) {
			gpsWaitBar.setVisibility(View.VISIBLE);
		}else {
			gpsWaitBar.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean isGpsWaitBarShow() {
		// The view's visibility is the only record of this state; no separate flag is kept.
		return gpsWaitBar.getVisibility() == View.VISIBLE;
	}

	@Override
	public void setOutwayBarVisible(boolean show) {
		if(show) {
			outwayBar.setVisibility(View.VISIBLE);
		}else {
			outwayBar.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void refreshData(CrossingInfo info) {
		// Delegates to onNavDataChange.
		onNavDataChange(info);
		
	}

	@Override
	public boolean isOutwayBarShow() {
		return outwayBar.getVisibility() == View.VISIBLE;
	}

	@Override
	public void setEnlargeImageVisible(boolean visible) {
	}

	@Override
	public void setEnlargeImage(Bitmap eBit, Bitmap sBit) {
	}

	@Override
	public void setEnlargeImage(Bitmap eBit) {
		
	}

	@Override
	public void changeLandLeftWidth(int width) {
		int w = mainBarSize;
		// The params type shows the parent. Under a RelativeLayout the container fills it; under a
		// LinearLayout it takes mainBarSize width and full height. Any other parent leaves it
		// untouched.
		if(leftContainer.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			leftContainer.setLayoutParams(params);
		}else if(leftContainer.getLayoutParams() instanceof LinearLayout.LayoutParams) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.MATCH_PARENT);
			leftContainer.setLayoutParams(params);
		}
	}
	
	/** 设置事件播报是否可见 */
	@Override
	public void setEventVisible(boolean visible) {
		// eventView is set in both initView branches, so this works in either orientation once the
		// view is built.
		if(visible) {
			eventView.setVisibility(View.VISIBLE);
		}else {
			eventView.setVisibility(View.GONE);
		}
	}

	@Override
	public int getTopHeight() {
		// Always reports zero top height.
		return 0;
	}
	
	@Override
	protected void updateDetailList() {
		// detailView is inherited and may not exist yet, in which case nothing happens. Otherwise
		// the list refreshes and scrolls to the current segment.
		if(detailView != null) {
			detailView.updateDetailList(true);
		}
	}

}
