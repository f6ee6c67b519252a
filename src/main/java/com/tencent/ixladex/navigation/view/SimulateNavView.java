/*
 * Navigation view for simulated route playback, built on NavigationView. initView builds either a
 * top card with a right-side speed bar (depend 1) or a side body panel, then in both cases wires
 * the mode-switch text and the rewind and forward buttons, so both layouts must contain those
 * widgets. onNavDataChange fills only the card's widgets, passing null for the bottom-bar
 * counterparts that this view lacks. Enlargement, GPS-wait, off-route, event and progress methods
 * are empty or return false. playEnabled starts true and selects the switch label when the view is
 * built.
 */
package com.tencent.ixladex.navigation.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.navigation.data.CrossingInfo;
import com.tencent.ixladex.util.DisplayUtil;

public class SimulateNavView extends NavigationView {
	private LinearLayout contentLayout = null;

	// portrait
	private LinearLayout portraitCard = null;
	private ImageView directionImage = null;
	private TextView roadNameText = null;
	private TextView segmentDistanceText = null;
	private TextView segmentDistanceUnitText = null;

	/**
	 * Right-side speed bar in the depend 1 layout only; the other branch leaves it null.
	 */
	private LinearLayout landscapePanel = null;

	private ImageView speedIcon = null;

	private TextView remainingTimeText = null;
	private TextView totalDistanceText = null;
	private TextView remainingTimeUnitText = null;

	/**
	 * Found in both layouts and dereferenced after the branch, so each layout must contain
	 * nav_mode_switch_text.
	 */
	private TextView switchModeText = null;

	/**
	 * The depend 1 branch forces both buttons visible; the side-panel branch keeps the layout's
	 * own visibility.
	 */
	private ImageButton rewindButton = null;
	private ImageButton forwardButton = null;
	/**
	 * Created only in the side-panel branch; stays null in the depend 1 layout.
	 */
	private FrameLayout navFrame;

	/**
	 * 180dp converted to pixels once in the constructor; getMainBarSize returns it for either
	 * orientation.
	 */
	private int mainBarHeight = 0;

	/**
	 * Starts true and is passed to updateSwitchText when the view is built.
	 */
	boolean playEnabled;

	public SimulateNavView(Handler handler) {
		super(handler);
		mainBarHeight = DisplayUtil.dip2px(MapApplication.getContext(), 180.0F);
		playEnabled = true;
	}

	@Override
	protected View initView(int depend) {
		LayoutInflater orientinflater = LayoutInflater.from(mapActivity);

		mainView = orientinflater.inflate(R.layout.orientation_base, null);
		contentLayout = (LinearLayout) mainView.findViewById(R.id.nav_content_Layout);
		LinearLayout centerLayout = (LinearLayout) mainView.findViewById(R.id.map_panel_center);
		LinearLayout rightMain = (LinearLayout) mainView.findViewById(R.id.map_panel_right);
		if (depend == 1) {
			// The depend 1 card is added straight to contentLayout with no wrapping FrameLayout.
			portraitCard = (LinearLayout) orientinflater.inflate(R.layout.navi_simulate_top_bar, null);

			directionImage = (ImageView) portraitCard.findViewById(R.id.direction_icon);
			roadNameText = (TextView) portraitCard.findViewById(R.id.road_text);
			segmentDistanceText = (TextView) portraitCard.findViewById(R.id.distance_num_text);
			segmentDistanceUnitText = (TextView) portraitCard.findViewById(R.id.distance_unit_text);
			LinearLayout closeLayout = (LinearLayout) portraitCard.findViewById(R.id.listview_switch);
			closeLayout.setOnClickListener(new SimulateNavPortraitBackClick(this));

			rewindButton = (ImageButton) portraitCard.findViewById(R.id.test_btn_start);
			rewindButton.setVisibility(View.VISIBLE);
			forwardButton = (ImageButton) portraitCard.findViewById(R.id.test_btn_end);
			forwardButton.setVisibility(View.VISIBLE);

			contentLayout.addView(portraitCard);

			LinearLayout navigationButton = createNavButton();
			centerLayout.addView(navigationButton);

			landscapePanel = (LinearLayout) orientinflater.inflate(R.layout.navi_simulate_speed_bar, null);

			speedIcon = (ImageView) landscapePanel.findViewById(R.id.nav_direct_speed_icon);
			// Bound to the nav_direct_time_unit id; the unit field is left null in this layout.
			remainingTimeText = (TextView) landscapePanel.findViewById(R.id.nav_direct_time_unit);

			remainingTimeUnitText = null;

			ImageView dening = (ImageView) landscapePanel.findViewById(R.id.nav_simple_switch);
			dening.setOnClickListener(new SimulateNavDetailClick(this));
			switchModeText = (TextView) landscapePanel.findViewById(R.id.nav_mode_switch_text);
			rightMain.addView(landscapePanel);
		} else {
			navFrame = new FrameLayout(mapActivity, null);
			FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.MATCH_PARENT);
			frameParams.gravity = Gravity.CENTER;
			navFrame.setLayoutParams(frameParams);

			LinearLayout test = (LinearLayout) orientinflater.inflate(R.layout.navi_body_view, null);
			navFrame.addView(test);
			LinearLayout directiongroup = (LinearLayout) test.findViewById(R.id.nav_card_icon_layout);
			LinearLayout cardIcon = (LinearLayout) orientinflater.inflate(R.layout.navi_card_icon, null);
			directiongroup.addView(cardIcon);
			directionImage = (ImageView) test.findViewById(R.id.direction_icon);
			roadNameText = (TextView) test.findViewById(R.id.road_text);
			segmentDistanceText = (TextView) test.findViewById(R.id.distance_num_text);
			segmentDistanceUnitText = (TextView) test.findViewById(R.id.distance_unit_text);
			LinearLayout detailTextGroup = (LinearLayout) test.findViewById(R.id.detail_text_group);
			LinearLayout detailLayout = (LinearLayout) orientinflater.inflate(R.layout.navi_detail_layout, null);
			detailTextGroup.addView(detailLayout);
			LinearLayout closeLayout = (LinearLayout) test.findViewById(R.id.listview_switch);
			closeLayout.setOnClickListener(new SimulateNavBackClick(this));

			ImageView dening = (ImageView) test.findViewById(R.id.nav_simple_switch);
			dening.setOnClickListener(new SimulateNavDetailOpenClick(this));

			LinearLayout distanceGroup = (LinearLayout) test.findViewById(R.id.distance_layout);
			LinearLayout distanceLayout = (LinearLayout) orientinflater.inflate(
					R.layout.navi_direct_simulate_cake_layout, null);
			distanceGroup.addView(distanceLayout);

			rewindButton = (ImageButton) test.findViewById(R.id.test_btn_start);
			forwardButton = (ImageButton) test.findViewById(R.id.test_btn_end);

			LinearLayout speedGroup = (LinearLayout) test.findViewById(R.id.speed_group);
			LinearLayout speedLayout = (LinearLayout) orientinflater.inflate(
					R.layout.navi_direct_simulate_speed_layout, null);
			speedGroup.addView(speedLayout);
			speedIcon = (ImageView) test.findViewById(R.id.nav_direct_speed_icon);

			// The side-panel layout binds both time fields, so setDistanceAndTime gets a non-null
			// unit widget here.
			remainingTimeUnitText = (TextView) test.findViewById(R.id.nav_direct_distance_unit);
			remainingTimeText = (TextView) test.findViewById(R.id.nav_direct_time_unit);

			switchModeText = (TextView) test.findViewById(R.id.nav_mode_switch_text);

			contentLayout.addView(navFrame);

			LinearLayout navigationButton = createNavButton();
			centerLayout.addView(navigationButton);
		}
		// These calls follow the branch because both layouts supply switchModeText, rewindButton
		// and forwardButton; a missing one would fail here.
		initNavButton();
		updateSwitchText(playEnabled);
		switchModeText.setOnClickListener(new SimulateNavToggleClick(this));
		rewindButton.setOnClickListener(new SimulateNavRewindClick(this));
		forwardButton.setOnClickListener(new SimulateNavForwardClick(this));
		return mainView;
	}

	@Override
	public void hideSearchButton() {
		// portraitCard is null in the side-panel layout, and findViewById may return null, so both
		// lookups are guarded before hiding.
		View searchBtn = portraitCard != null ? portraitCard.findViewById(R.id.search_button) : null;
		if (searchBtn != null) {
			searchBtn.setVisibility(View.GONE);
		}
		LinearLayout center = (LinearLayout) mainView.findViewById(R.id.map_panel_center);
		searchBtn = center.findViewById(R.id.search_button);
		if (searchBtn != null) {
			searchBtn.setVisibility(View.GONE);
		}
	}

	@Override
	public void showSearchButton() {
		// Mirrors hideSearchButton, checking the card first and then the center panel.
		View searchBtn = portraitCard != null ? portraitCard.findViewById(R.id.search_button) : null;
		if (searchBtn != null) {
			searchBtn.setVisibility(View.VISIBLE);
		}
		LinearLayout center = (LinearLayout) mainView.findViewById(R.id.map_panel_center);
		searchBtn = center.findViewById(R.id.search_button);
		if (searchBtn != null) {
			searchBtn.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setGpsWaitBarVisible(boolean visible) {

	}

	@Override
	public boolean isGpsWaitBarShow() {
		return false;
	}

	@Override
	public void reInitView() {
	}

	public void setRewindVisible(boolean visible) {
		// GONE rather than INVISIBLE so the button's space is released.
		if (visible) {
			rewindButton.setVisibility(View.VISIBLE);
		} else {
			rewindButton.setVisibility(View.GONE);
		}
	}

	public void setForwordVisible(boolean visible) {
		if (visible) {
			forwardButton.setVisibility(View.VISIBLE);
		} else {
			forwardButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void setOutwayBarVisible(boolean visible) {
	}

	@Override
	public boolean isOutwayBarShow() {
		return false;
	}

	final void updateSwitchText(boolean start) {
		// True shows nav_simulate_mode_text and false shows simulate_mode_text.
		if (start) {
			switchModeText.setText(switchModeText.getResources().getString(R.string.nav_simulate_mode_text));
		} else {
			switchModeText.setText(switchModeText.getResources().getString(R.string.simulate_mode_text));
		}
	}

	@Override
	public int getMainBarSize() {
		return mainBarHeight;
	}

	@Override
	public void changeLandLeftWidth(int type) {
	}

	@Override
	public int getTopHeight() {
		// Returns 0 even in the depend 1 layout, which has a top card.
		return 0;
	}


	@Override
	public void onNavDataChange(CrossingInfo mCrossingInfo) {
		// Only card widgets are filled; the direction icon is set by resource id directly and only
		// the speed icon is updated, since the speed value and limit receive null.
		setSegmentDistance(mCrossingInfo.dt.segmentDisLeft, segmentDistanceText, null, segmentDistanceUnitText, null);
		setDistanceAndTime(mCrossingInfo.dt.totalDisLeft, mCrossingInfo.dt.timeLeft, remainingTimeText,
				null, null, remainingTimeUnitText);
		setRoadName(mCrossingInfo.roadname, roadNameText, null);
		directionImage.setImageResource(mCrossingInfo.directRscId);
		setNavSpeed(mCrossingInfo.currentSpeed, mCrossingInfo.roadLimitSpeed, null, speedIcon,null);
	}

	@Override
	public void setEnlargeImage(Bitmap bm) {

	}

	@Override
	public void setEnlargeImage(Bitmap bm, Bitmap bmRoad) {

	}

	@Override
	public void setEnlargeImageVisible(boolean visible) {

	}

	@Override
	public void refreshData(CrossingInfo crossingInfo) {
		onNavDataChange(crossingInfo);
	}

	@Override
	public void setTestProgressMax(int max) {

	}

	@Override
	public void setEventVisible(boolean visible) {
	}

	@Override
	public void setEventData(String title, String time, int type, int index, boolean thank, int countdown, int countTotal) {

	}

	@Override
	protected void updateDetailList() {
		// Does nothing until a detail view is attached.
		if (detailView != null) {
			detailView.updateDetailList(true);
		}
	}
}
