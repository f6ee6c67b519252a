/*
 * Builds and updates the live navigation screen on top of NavigationView. initView inflates a
 * shared base layout and fills its content, center and right panels with one of two arrangements
 * chosen by depend: a top card with the junction-enlargement bar in a separate container when
 * depend is 1, or a side panel that holds that bar itself otherwise. The found widgets are kept in
 * fields, so initView must run before any update method, since each field starts null.
 * onNavDataChange then pushes each crossing update into both the card and the bottom bar through
 * inherited setters, passing null for widgets the chosen layout lacks. Whether the enlargement bar
 * is showing drives getMainBarSize and the width set by changeLandLeftWidth.
 */
package com.tencent.ixladex.navigation.view;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.util.Log;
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
import com.tencent.ixladex.navigation.simu.NavSimulate;
import com.tencent.ixladex.util.SystemUtil;

public class NormalNavView extends NavigationView {
	/**
	 * Left or top container that receives navFrame; changeLandLeftWidth replaces its layout params
	 * to resize it.
	 */
	private LinearLayout contentLayout = null;
	/**
	 * Center panel that receives the frame stacking the navigation button, event view and
	 * GPS/off-route bars.
	 */
	private LinearLayout centerLayout = null;

	// portrait
	private LinearLayout portraitCard = null;
	/**
	 * Turn icon shown in the card; each branch wires its own click handler to it.
	 */
	private ImageView directionImage = null;
	private TextView roadNameText = null;
	private TextView segmentDistanceText = null;
	private TextView segmentDistanceUnitText = null;

	// 底部条
	private View mainBarView = null;
	/**
	 * Shows the junction enlargement inside mainBarView, set by either setEnlargeImage overload.
	 */
	private ImageView enlargeImageView = null;
	/**
	 * These bar widgets repeat the card's icon, distance and road name, so onNavDataChange feeds
	 * each value to both copies.
	 */
	private ImageView bottomDirectionImage = null;
	private TextView barSegmentDistanceText = null;
	private TextView barSegmentDistanceUnitText = null;
	private TextView barRoadNameText = null;
	// 底部条

	// gps弱数据，偏航提示条
	private LinearLayout gpsWaitBar = null;
	private TextView gpsWaitText = null;

	private LinearLayout outwayBar = null;
	private TextView outwayText = null;
	// gps弱数据，偏航提示条

	private LinearLayout speedPanel = null;
	private TextView currentSpeedText = null;
	private ImageView speedIcon = null;
	private TextView speedHintText = null;
	/**
	 * Stays null in the depend 1 layout, which has no road limit field; setNavSpeed then receives
	 * null for it.
	 */
	private TextView roadLimitText = null;

	/**
	 * Total distance widgets exist only in the side-panel layout and are null in the depend 1
	 * layout.
	 */
	private TextView totalDistanceText = null;
	private TextView totalDistanceUnitText = null;

	private TextView remainingTimeText = null;
	private TextView remainingTimeUnitText = null;

	/**
	 * Wraps the top card (depend 1) or the side panel plus cross bar (otherwise); getTopHeight
	 * reports its height in orientation 1.
	 */
	private FrameLayout navFrame = null;

	// simulatePanel
	LinearLayout simulatePanel = null;
	/**
	 * Moved to the simulator's current GPS point on each data change, but only while simulatePanel
	 * is visible.
	 */
	SeekBar progressSeekBar = null;
	/**
	 * Reset to false by initView in both branches.
	 */
	boolean simulateEnabled = false;

	/**
	 * Side-panel width captured lazily in onNavDataChange; stays 0 until a laid-out width of at
	 * least 1 is read.
	 */
	private int landscapeWidth = 0;
	private LinearLayout landscapeContainer = null;
	/**
	 * Both widths are pixel sizes read from dimension resources once, in the constructor.
	 */
	private int normalMainBarWidth = 0;
	private int enlargeBarWidth = 0;
	/**
	 * Container from the base layout that hosts the cross bar in the depend 1 layout;
	 * setEnlargeImageVisible toggles it when orientation is 1.
	 */
	private LinearLayout enlargeBar = null;

	public NormalNavView(Handler handler) {
		super(handler);
		// Read from the application context so the widths are ready before initView runs and
		// before mapActivity is used.
		normalMainBarWidth = MapApplication.getContext().getResources().getDimensionPixelSize(R.dimen.cross_layerbg_width);
		enlargeBarWidth = MapApplication.getContext().getResources().getDimensionPixelSize(R.dimen.cross_big_layerbg_width);
	}

	@Override
	public View initView(int depend) {
		LayoutInflater orientinflater = LayoutInflater.from(mapActivity);

		// Both branches add their views into this base layout's content, center and right panels
		// and return it.
		mainView = orientinflater.inflate(R.layout.orientation_base, null);
		contentLayout = (LinearLayout) mainView.findViewById(R.id.nav_content_Layout);
		centerLayout = (LinearLayout) mainView.findViewById(R.id.map_panel_center);
		LinearLayout rightMain = (LinearLayout) mainView.findViewById(R.id.map_panel_right);
		enlargeBar = (LinearLayout) mainView.findViewById(R.id.nav_enlarge_bar);

		if (depend == 1) {
			// Full width and wrap-content height make a top strip here; the other branch uses
			// wrap-content width and full height for a side column.
			navFrame = new FrameLayout(mapActivity, null);
			FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			frameParams.gravity = Gravity.CENTER;
			navFrame.setLayoutParams(frameParams);

			portraitCard = (LinearLayout) orientinflater.inflate(R.layout.navi_top_bar, null);
			navFrame.addView(portraitCard);
			directionImage = (ImageView) portraitCard.findViewById(R.id.direction_icon);
			roadNameText = (TextView) portraitCard.findViewById(R.id.road_text);
			segmentDistanceText = (TextView) portraitCard.findViewById(R.id.distance_num_text);
			segmentDistanceUnitText = (TextView) portraitCard.findViewById(R.id.distance_unit_text);
			LinearLayout portraitFullLayout = (LinearLayout) portraitCard.findViewById(R.id.listview_switch);

			portraitCard.setOnClickListener(new NormalNavRebroadcastClick(this));
			// The switch region has its own listener, so clicks inside it reach that handler
			// rather than the card-wide one.
			portraitFullLayout.setOnClickListener(new NormalNavBackClick(this));

			directionImage.setOnClickListener(new NormalNavSimuPanelClick(this));

			// showcross
			mainBarView = orientinflater.inflate(R.layout.nav_cross_bottom_bar, null);
			// In this layout the cross bar lives in enlargeBar rather than navFrame, which is why
			// visibility is toggled on enlargeBar for orientation 1.
			enlargeBar.addView(mainBarView);
			enlargeImageView = (ImageView) mainBarView.findViewById(R.id.bigImageCross);
			SystemUtil.getScreenSize(mapActivity);
			// showcrossendview

			bottomDirectionImage = (ImageView) mainBarView.findViewById(R.id.directionSmall);
			barSegmentDistanceText = (TextView) mainBarView.findViewById(R.id.small_distance_num_text);
			barSegmentDistanceUnitText = (TextView) mainBarView.findViewById(R.id.small_distance_unit_text);
			barRoadNameText = (TextView) mainBarView.findViewById(R.id.roadName);
			ImageView backImageView = (ImageView) mainBarView.findViewById(R.id.nav_back_imgbtn);
			backImageView.setOnClickListener(new NormalNavHideEnlargeClick(this));
			contentLayout.addView(navFrame);

			eventView = (LinearLayout) orientinflater.inflate(R.layout.navi_event_layout, null);
			event_btn_line = eventView.findViewById(R.id.event_line);
			reportBottonView = eventView.findViewById(R.id.event_report_button_view);
			eventNoExist = (TextView) eventView.findViewById(R.id.event_check_no_exist);
			eventNoExist.setOnClickListener(new NormalNavEventNotExistClick(this));
			View close = eventView.findViewById(R.id.event_layout_close);
			close.setOnClickListener(new NormalNavEventCloseClick(this));

			eventThank = (TextView) eventView.findViewById(R.id.event_thank_text);
			eventThank.setOnClickListener(new NormalNavEventThankClick(this));

			// This inflated wrapper only supplies the GPS-wait and off-route bars; it is added to
			// navigationButtonFrame later so they overlay the button.
			LinearLayout test = (LinearLayout) orientinflater.inflate(R.layout.nav__outway_gpsweak_top_bar, null);
			gpsWaitBar = (LinearLayout) test.findViewById(R.id.layout_weak_GPS);
			gpsWaitText = (TextView) test.findViewById(R.id.nav_gpsweak_hint);
			outwayBar = (LinearLayout) test.findViewById(R.id.layout_outway);
			outwayText = (TextView) test.findViewById(R.id.nav_outway_hint);

			// simulate
			simulatePanel = (LinearLayout) orientinflater.inflate(R.layout.nav_test_layout, null);
			simulateEnabled = false;
			final Button btn = (Button) simulatePanel.findViewById(R.id.test_play);
			btn.setOnClickListener(new SimulateNavPauseClick(this, btn));

			final TextView scale = (TextView) simulatePanel.findViewById(R.id.test_speed_text);
			final Button slowBtn = (Button) simulatePanel.findViewById(R.id.test_speed_mult);
			slowBtn.setOnClickListener(new SimulateNavSpeedClick(this, scale));
			progressSeekBar = (SeekBar) simulatePanel.findViewById(R.id.test_progressbar);
			progressSeekBar.setOnSeekBarChangeListener(new NormalNavSimuSeekListener(this));
			rightMain.addView(simulatePanel);
			// simulate_end

			FrameLayout navigationButtonFrame = new FrameLayout(mapActivity, null);
			FrameLayout.LayoutParams buttonFrameParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			buttonFrameParams.gravity = Gravity.CENTER;
			navigationButtonFrame.setLayoutParams(buttonFrameParams);
			LinearLayout navigationButton = createNavButton();
			navigationButtonFrame.addView(navigationButton);
			eventTitle = (TextView) eventView.findViewById(R.id.event_title_text);
			eventTime = (TextView) eventView.findViewById(R.id.event_time_text);
			eventDesc = (TextView) eventView.findViewById(R.id.event_desc_text);
			eventIcon = (ImageView)eventView.findViewById(R.id.event_icon);
			int viewHeight = mapActivity.getResources().getDimensionPixelSize(R.dimen.typical_entity_height);
			navigationButtonFrame.addView(eventView, ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
			// The margins are set after addView because getLayoutParams is a
			// FrameLayout.LayoutParams only once the event view is inside the frame; the event
			// view gets typical_entity_height and med_margin on left, top and right.
			int medMargin = mapActivity.getResources().getDimensionPixelSize(R.dimen.med_margin);
			((FrameLayout.LayoutParams) eventView.getLayoutParams()).setMargins(medMargin, medMargin, medMargin, 0);

			navigationButtonFrame.addView(test);
			centerLayout.addView(navigationButtonFrame);

			speedPanel = (LinearLayout) orientinflater.inflate(R.layout.navi_speed_bar, null);

			currentSpeedText = (TextView) speedPanel.findViewById(R.id.nav_direct_speed_val);
			// The speed bar here has no limit or total distance fields, so these are cleared and
			// the setters receive null.
			roadLimitText = null;
			speedIcon = (ImageView) speedPanel.findViewById(R.id.nav_direct_speed_icon);

			remainingTimeText = (TextView) speedPanel.findViewById(R.id.nav_direct_time);
			remainingTimeUnitText = (TextView) speedPanel.findViewById(R.id.nav_direct_time_unit);
			totalDistanceText = null;
			totalDistanceUnitText = null;

			ImageView dening = (ImageView) speedPanel.findViewById(R.id.nav_simple_switch);
			dening.setOnClickListener(new NormalNavSwitchBackClick(this));
			rightMain.addView(speedPanel);
			speedHintText = (TextView) speedPanel.findViewById(R.id.nav_speed_hint);
			// The depend 1 layout shows the vertical hint text; the other branch shows the
			// horizontal one.
			speedHintText.setText(R.string.nav_message_vertical);
		} else {
			// Side-panel layout: the same widgets are found inside navi_body_view, plus speed
			// limit and total distance fields that the depend 1 layout lacks.
			navFrame = new FrameLayout(mapActivity, null);
			FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.MATCH_PARENT);
			frameParams.gravity = Gravity.CENTER;
			navFrame.setLayoutParams(frameParams);

			landscapeContainer = (LinearLayout) orientinflater.inflate(R.layout.navi_body_view, null);
			navFrame.addView(landscapeContainer);
			LinearLayout directiongroup = (LinearLayout) landscapeContainer.findViewById(R.id.nav_card_icon_layout);
			LinearLayout cardIcon = (LinearLayout) orientinflater.inflate(R.layout.navi_card_icon, null);
			directiongroup.addView(cardIcon);
			directionImage = (ImageView) landscapeContainer.findViewById(R.id.direction_icon);
			roadNameText = (TextView) landscapeContainer.findViewById(R.id.road_text);
			segmentDistanceText = (TextView) landscapeContainer.findViewById(R.id.distance_num_text);
			segmentDistanceUnitText = (TextView) landscapeContainer.findViewById(R.id.distance_unit_text);

			directiongroup.setOnClickListener(new NormalNavDetailClick(this));

			LinearLayout detailTextGroup = (LinearLayout) landscapeContainer.findViewById(R.id.detail_text_group);
			LinearLayout detailLayout = (LinearLayout) orientinflater.inflate(R.layout.navi_detail_layout, null);
			detailTextGroup.addView(detailLayout);

			LinearLayout closeLayout = (LinearLayout) landscapeContainer.findViewById(R.id.listview_switch);
			closeLayout.setOnClickListener(new NormalNavLandRebroadcastClick(this));

			ImageView dening = (ImageView) landscapeContainer.findViewById(R.id.nav_simple_switch);
			dening.setOnClickListener(new NormalNavSimuToggleClick(this));

			directionImage.setOnClickListener(new NormalNavDetailOpenClick(this));

			LinearLayout speedGroup = (LinearLayout) landscapeContainer.findViewById(R.id.speed_group);
			LinearLayout speedLayout = (LinearLayout) orientinflater.inflate(R.layout.navi_direct_speed_layout, null);
			speedGroup.addView(speedLayout);
			currentSpeedText = (TextView) landscapeContainer.findViewById(R.id.nav_direct_speed_val);
			roadLimitText = (TextView) landscapeContainer.findViewById(R.id.speed_limit_text);

			speedIcon = (ImageView) landscapeContainer.findViewById(R.id.nav_direct_speed_icon);

			LinearLayout distanceGroup = (LinearLayout) landscapeContainer.findViewById(R.id.distance_layout);
			LinearLayout distanceLayout = (LinearLayout) orientinflater.inflate(R.layout.navi_direct_cake_layout, null);
			distanceGroup.addView(distanceLayout);

			remainingTimeText = (TextView) landscapeContainer.findViewById(R.id.nav_direct_time);
			totalDistanceText = (TextView) landscapeContainer.findViewById(R.id.nav_direct_distance);
			remainingTimeUnitText = (TextView) landscapeContainer.findViewById(R.id.nav_direct_time_unit);
			totalDistanceUnitText = (TextView) landscapeContainer.findViewById(R.id.nav_direct_distance_unit);

			// landscape_endview

			// showcross
			mainBarView = orientinflater.inflate(R.layout.nav_cross_bottom_bar, null);
			// Here the cross bar sits inside navFrame next to the side panel, so
			// setEnlargeImageVisible toggles mainBarView itself when orientation is not 1.
			navFrame.addView(mainBarView);
			// endview

			enlargeImageView = (ImageView) mainBarView.findViewById(R.id.bigImageCross);

			bottomDirectionImage = (ImageView) mainBarView.findViewById(R.id.directionSmall);
			barSegmentDistanceText = (TextView) mainBarView.findViewById(R.id.small_distance_num_text);
			barSegmentDistanceUnitText = (TextView) mainBarView.findViewById(R.id.small_distance_unit_text);
			barRoadNameText = (TextView) mainBarView.findViewById(R.id.roadName);
			ImageView backImageView = (ImageView) mainBarView.findViewById(R.id.nav_back_imgbtn);
			backImageView.setOnClickListener(new NormalNavLandHideEnlargeClick(this));

			contentLayout.addView(navFrame);
			// The hint is looked up through navFrame because it comes from the inflated side-panel
			// layout.
			speedHintText = (TextView) navFrame.findViewById(R.id.nav_speed_hint);
			speedHintText.setText(R.string.nav_message_horizontal);

			eventView = (LinearLayout) orientinflater.inflate(R.layout.navi_event_layout, null);
			event_btn_line = eventView.findViewById(R.id.event_line);
			reportBottonView = eventView.findViewById(R.id.event_report_button_view);
			eventNoExist = (TextView) eventView.findViewById(R.id.event_check_no_exist);
			eventNoExist.setOnClickListener(new NormalNavLandEventNotExistClick(this));
			View close = eventView.findViewById(R.id.event_layout_close);
			close.setOnClickListener(new NormalNavLandEventCloseClick(this));

			eventThank = (TextView) eventView.findViewById(R.id.event_thank_text);
			eventThank.setOnClickListener(new NormalNavLandEventThankClick(this));
			eventTitle = (TextView) eventView.findViewById(R.id.event_title_text);
			eventTime = (TextView) eventView.findViewById(R.id.event_time_text);
			eventDesc = (TextView) eventView.findViewById(R.id.event_desc_text);
			eventIcon = (ImageView)eventView.findViewById(R.id.event_icon);

			FrameLayout navigationButtonFrame = new FrameLayout(mapActivity, null);
			FrameLayout.LayoutParams buttonFrameParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			buttonFrameParams.gravity = Gravity.CENTER;
			navigationButtonFrame.setLayoutParams(buttonFrameParams);

			LinearLayout navigationButton = createNavButton();
			navigationButtonFrame.addView(navigationButton);
			int viewHeight = mapActivity.getResources().getDimensionPixelSize(R.dimen.typical_entity_height);
			navigationButtonFrame.addView(eventView, ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
			int medMargin = mapActivity.getResources().getDimensionPixelSize(R.dimen.med_margin);
			((FrameLayout.LayoutParams) eventView.getLayoutParams()).setMargins(medMargin, medMargin, medMargin, 0);

			LinearLayout test = (LinearLayout) orientinflater.inflate(R.layout.nav__outway_gpsweak_top_bar, null);
			gpsWaitBar = (LinearLayout) test.findViewById(R.id.layout_weak_GPS);
			gpsWaitText = (TextView) test.findViewById(R.id.nav_gpsweak_hint);
			outwayBar = (LinearLayout) test.findViewById(R.id.layout_outway);
			outwayText = (TextView) test.findViewById(R.id.nav_outway_hint);

			navigationButtonFrame.addView(test);
			centerLayout.addView(navigationButtonFrame);

			// simulate
			simulatePanel = (LinearLayout) orientinflater.inflate(R.layout.nav_test_layout, null);
			simulateEnabled = false;
			final Button btn = (Button) simulatePanel.findViewById(R.id.test_play);
			btn.setOnClickListener(new NormalNavPauseButtonClick(this, btn));

			final TextView scale = (TextView) simulatePanel.findViewById(R.id.test_speed_text);
			final Button slowBtn = (Button) simulatePanel.findViewById(R.id.test_speed_mult);
			slowBtn.setOnClickListener(new NormalNavSpeedTextClick(this, scale));
			progressSeekBar = (SeekBar) simulatePanel.findViewById(R.id.test_progressbar);
			progressSeekBar.setOnSeekBarChangeListener(new NormalNavSeekBarListener(this));

			rightMain.addView(simulatePanel);
			// simulate end
		}
		// Runs after either branch because both have already added the button from
		// createNavButton.
		initNavButton();
		return mainView;
	}

	@Override
	public int getMainBarSize() {
		// Orientation 1 reports 0; otherwise the width depends on whether the cross bar is
		// showing, e.g. a visible bar returns cross_big_layerbg_width pixels and a hidden one
		// cross_layerbg_width.
		return orientation == 1 ? 0 : (mainBarView.getVisibility() == View.VISIBLE ? enlargeBarWidth
				: normalMainBarWidth);
	}

	@Override
	public void changeLandLeftWidth(int type) {
		int width = normalMainBarWidth;
		if (type == 1) {
			width = enlargeBarWidth;
		}
		if (contentLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			contentLayout.setLayoutParams(lp);
		} else if (contentLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(width,
					LinearLayout.LayoutParams.MATCH_PARENT);
			contentLayout.setLayoutParams(llp);
		}
	}

	public int getEnlargeWidth() {
		return enlargeBarWidth;
	}

	@Override
	public int getTopHeight() {
		// getHeight is 0 until navFrame has been laid out, so early calls in orientation 1 return
		// 0.
		return orientation == 1 ? navFrame.getHeight() : 0;
	}

	@Override
	public void setEnlargeImage(Bitmap bm, Bitmap bmRoad) {
		try {
			// Stacks the road bitmap over the background bitmap with zero insets so both fill the
			// same bounds; any exception leaves the previous drawable in place.
			Drawable drawables[] = new Drawable[2];
			drawables[0] = new BitmapDrawable(bm);
			drawables[1] = new BitmapDrawable(bmRoad);
			LayerDrawable ld = new LayerDrawable(drawables);
			ld.setLayerInset(0, 0, 0, 0, 0);
			ld.setLayerInset(1, 0, 0, 0, 0);
			enlargeImageView.setImageDrawable(ld);
		} catch (Exception e) {
		}
	}

	@Override
	public void setEnlargeImage(Bitmap bm) {

		// Logs under tag "smart", printing "null" rather than calling toString on a null bitmap.
		Log.d("smart", "view setenlarge image," + (bm == null ? "null" : bm.toString()));
		enlargeImageView.setImageBitmap(bm);
	}

	@Override
	public void onNavDataChange(CrossingInfo mCrossingInfo) {
		setSegmentDistance(mCrossingInfo.dt.segmentDisLeft, segmentDistanceText, barSegmentDistanceText,
				segmentDistanceUnitText, barSegmentDistanceUnitText);
		setDistanceAndTime(mCrossingInfo.dt.totalDisLeft, mCrossingInfo.dt.timeLeft, remainingTimeUnitText,
				remainingTimeText, totalDistanceText, totalDistanceUnitText);
		setRoadName(mCrossingInfo.roadname, roadNameText, barRoadNameText);
		setDirectImage(mCrossingInfo.directRscId, directionImage, bottomDirectionImage);
		setNavSpeed(mCrossingInfo.currentSpeed, mCrossingInfo.roadLimitSpeed, currentSpeedText, speedIcon, roadLimitText);
		// Seek bar progress follows the simulator only while its panel is visible, so a hidden
		// panel costs no updates.
		if (simulatePanel.getVisibility() == View.VISIBLE) {

			progressSeekBar.setProgress(NavSimulate.getInstance().getSurGpsPoint());
		}
		// getWidth returns 0 before layout, so the below-1 check lets later updates retry until a
		// real width is captured, after which it is kept.
		if (null != mapActivity
				&& mapActivity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT
				&& landscapeWidth < 1) {
			landscapeWidth = landscapeContainer.getWidth();
		}
	}

	@Override
	public void reInitView() {
		setEnlargeImageVisible(false);
	}

	@Override
	public void setTestProgressMax(int max) {
		// A max of 10 or less is ignored and the bar keeps its previous max: 8 changes nothing,
		// 500 becomes the new max.
		if (max > 10) {
			progressSeekBar.setMax(max);
		}
	}

	@Override
	public void setGpsWaitBarVisible(boolean visible) {
		if (visible) {
			gpsWaitBar.setVisibility(View.VISIBLE);
		} else {
			gpsWaitBar.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean isGpsWaitBarShow() {
		return gpsWaitBar.getVisibility() == View.VISIBLE;
	}

	@Override
	public void setOutwayBarVisible(boolean visible) {
		if (visible) {
			outwayBar.setVisibility(View.VISIBLE);
		} else {
			outwayBar.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean isOutwayBarShow() {
		return outwayBar.getVisibility() == View.VISIBLE;
	}

	@Override
	public void setEnlargeImageVisible(boolean visible) {
		// The size-change callback is issued before the visibility changes, on every call
		// including when nothing changes.
		doCallback(ViewClick.ENLARGE_SIZE_CHANGE);
		if (visible) {
			// Orientation 1 toggles the enlargeBar container; any other orientation toggles
			// mainBarView inside navFrame, matching where initView placed the bar.
			if (getCurOrientation() != 1) {
				mainBarView.setVisibility(View.VISIBLE);
			} else {

				enlargeBar.setVisibility(View.VISIBLE);
			}
		} else {
			if (getCurOrientation() != 1) {
				mainBarView.setVisibility(View.GONE);
			} else {
				enlargeBar.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void setEventVisible(boolean visible) {
		if (visible) {
			eventView.setVisibility(View.VISIBLE);
		} else {
			eventView.setVisibility(View.GONE);
		}
	}

	@Override
	public void refreshData(CrossingInfo crossingInfo) {
		onNavDataChange(crossingInfo);
	}

	@Override
	protected void updateDetailList() {
		if (detailView != null) {
			detailView.updateDetailList(true);
		}
	}
}
