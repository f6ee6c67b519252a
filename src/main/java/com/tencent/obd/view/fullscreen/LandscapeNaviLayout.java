/*
 * Landscape full-screen navigation panel that shows the next turn icon, the road name, the
 * distance to the next turn, the current speed against the road limit, and the remaining total
 * distance and time. refreshNaviData passes each CrossingInfo on to setDistanceAndTime,
 * NaviViewHelper and setNavSpeed. It keeps the last value, so setTroubleLevel can recolor the
 * panel and redraw it with white or black text to match. The back button, the trouble bar and taps
 * on the panel itself share one onClick handler.
 */
package com.tencent.obd.view.fullscreen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.navigation.data.CrossingInfo;
import com.tencent.ixladex.navigation.util.LanelineUtil;
import com.tencent.ixladex.navigation.view.NaviViewHelper;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.obd.activity.ObdFaultMessageActivity;

import java.text.DecimalFormat;

public class LandscapeNaviLayout extends LinearLayout implements
		View.OnClickListener, INaviLayout, IOBD2Other, ITroubleLayout,
		ExitListenable {
	private ImageView directionIcon;
	private TextView roadNameText;
	private TextView segmentDistanceText;
	private TextView segmentUnitText;
	private TextView speedText;
	private TextView limitSpeedText;
	private ImageView limitSpeedIcon;
	private TextView timeText;
	private TextView timeUnitText;
	private TextView distanceText;
	private TextView distanceUnitText;
	private TextView backButton;
	private LinearLayout faultBar;
	private TextView troubleText;
	private View.OnClickListener exitListener;
	private View.OnClickListener obd2OtherListener;
	private CrossingInfo crossingInfo;
	/**
	 * Starts with the plain white style; values other than ONE or TWO are treated as level three.
	 */
	private int troubleLevel = LEVEL_THREE;

	public LandscapeNaviLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnExitListener(View.OnClickListener onclicklistener) {
		this.exitListener = onclicklistener;
	}

	public void setTroubleLevel(int level) {
		this.troubleLevel = level;
		if (LEVEL_ONE == this.troubleLevel) {
			applyLevelOneStyle();
		} else if (LEVEL_TWO == this.troubleLevel) {
			applyLevelTwoStyle();
		} else {
			applyLevelThreeStyle();
		}
		// Redraws the stored CrossingInfo so text and icon colors match the new level; nothing is
		// redrawn until data has arrived.
		refreshNaviData(this.crossingInfo);
	}

	private void applyLevelThreeStyle() {
		setBackgroundColor(getResources().getColor(R.color.white));
		// This only hides the bar; the background color it had under a colored level is kept.
		faultBar.setVisibility(View.GONE);
		backButton
				.setTextColor(getResources().getColor(R.color.text_black_color));
	}

	private void applyLevelTwoStyle() {
		setBackgroundColor(getResources().getColor(
				R.color.obd2_trouble_level_two));
		faultBar.setBackgroundColor(getResources().getColor(
				R.color.obd2_trouble_level_two));
		troubleText.setText(R.string.obd2_trouble_level_two_waring);
		faultBar.setVisibility(View.VISIBLE);
		backButton.setTextColor(getResources().getColor(R.color.white));
	}

	private void applyLevelOneStyle() {
		backButton.setTextColor(getResources().getColor(R.color.white));
		setBackgroundColor(getResources().getColor(
				R.color.obd2_trouble_level_one));
		faultBar.setBackgroundColor(getResources().getColor(
				R.color.obd2_trouble_level_one));
		troubleText.setText(R.string.obd2_trouble_level_one_warning);
		faultBar.setVisibility(View.VISIBLE);
	}

	public void refreshNaviData(CrossingInfo crossinginfo) {
		// Null input is ignored, and the previous CrossingInfo stays stored.
		if (crossinginfo == null)
			return;
		crossingInfo = crossinginfo;
		setDistanceAndTime(crossinginfo.dt.totalDisLeft,
				crossinginfo.dt.timeLeft, distanceText, timeText, timeUnitText,
				distanceUnitText);
		// Colored levels use the white direction icon and white text; level three uses the blue
		// icon and black text.
		if (LEVEL_ONE == troubleLevel || LEVEL_TWO == troubleLevel) {
			directionIcon.setImageResource(NaviViewHelper
					.getDirectWhiteImageRsid(crossinginfo.directiontype));
			roadNameText.setTextColor(getResources().getColor(R.color.white));
			segmentDistanceText.setTextColor(getResources().getColor(
					R.color.white));
			segmentUnitText.setTextColor(getResources().getColor(R.color.white));
		} else {
			directionIcon.setImageResource(NaviViewHelper
					.getDirectBlueImageRsid(crossinginfo.directiontype));
			roadNameText.setTextColor(Color.BLACK);
			segmentDistanceText.setTextColor(Color.BLACK);
			segmentUnitText.setTextColor(Color.BLACK);
		}
		if (!TextUtils.isEmpty(crossinginfo.roadname)) {
			roadNameText.setText(crossinginfo.roadname);
		} else {
			// An empty or null road name shows a fixed fallback string.
			roadNameText.setText("\u65e0\u540d\u8def");
		}
		NaviViewHelper.setSegmentDistance(getContext(),
				crossinginfo.dt.segmentDisLeft, segmentDistanceText,
				segmentUnitText);
		// Speed and limit colors are set inside setNavSpeed, whatever the trouble level is.
		setNavSpeed(crossinginfo.currentSpeed, crossinginfo.roadLimitSpeed,
				speedText, limitSpeedIcon, limitSpeedText);
	}

	protected void onFinishInflate() {
		super.onFinishInflate();
		directionIcon = ((ImageView) findViewById(R.id.direction_image_view));
		roadNameText = ((TextView) findViewById(R.id.roadname_text_view));
		segmentDistanceText = ((TextView) findViewById(R.id.segment_dis_text_view));
		segmentUnitText = ((TextView) findViewById(R.id.segment_unit));
		speedText = ((TextView) findViewById(R.id.speed_text_view));
		limitSpeedText = ((TextView) findViewById(R.id.speed_limit_text_view));
		limitSpeedIcon = ((ImageView) findViewById(R.id.limit_speed_icon));
		timeText = ((TextView) findViewById(R.id.time_reduced));
		timeUnitText = ((TextView) findViewById(R.id.time_unit));
		distanceText = ((TextView) findViewById(R.id.distance_text_view));
		distanceUnitText = ((TextView) findViewById(R.id.distance_unit));
		backButton = ((TextView) findViewById(R.id.navigation_back));
		backButton.setOnClickListener(this);
		faultBar = ((LinearLayout) findViewById(R.id.trouble_bar));
		faultBar.setOnClickListener(this);
		troubleText = ((TextView) findViewById(R.id.trouble_text));
		// Registering the panel as its own listener sends taps outside the child buttons to the
		// obd2 other branch of onClick.
		setOnClickListener(this);
	}

	/**
	 * Fills the total distance and time views. A null unit view means the value and the unit are
	 * joined in one view, and a distance of 0 or less leaves the distance views untouched.
	 */
	protected void setDistanceAndTime(int distance, int time,
			TextView distanceView, TextView timeView, TextView timeUnitView,
			TextView distanceUnitView) {
		String distanceValue = null;
		if (distance > 0) {
			String distanceUnit;
			// Worked example: 12345 m gives 12.345, formatted as 12.3 km; 2000 m gives 2.0, and
			// removing .0 leaves 2 km; 150000 m gives 150, which is 100 or more and is rounded to
			// 150 km.
			if (distance >= 1000) {
				DecimalFormat decimalFormat = new DecimalFormat("###.0");
				double d = distance / 1000.0D;
				if (d >= 100.0D)
					distanceValue = String.valueOf(Math.round(d));
				else
					distanceValue = decimalFormat.format(d).replace(".0",
							"");
				distanceUnit = "km";
			} else {
				distanceValue = String.valueOf(distance);
				distanceUnit = "m";
			}
			if (distanceUnitView == null) {
				// Values of four or more characters, such as 12.3, switch to the smaller sizes;
				// metre values never reach four characters.
				if ((distanceValue != null) && (distanceValue.length() >= 4))
					distanceView.setTextSize(24.0F);
				else
					distanceView.setTextSize(29.0F);
				distanceView.setText(distanceValue + distanceUnit);
			} else {
				if ((distanceValue != null) && (distanceValue.length() >= 4)) {
					distanceView.setTextSize(23.0F);
					distanceUnitView.setTextSize(13.0F);
				} else {
					distanceView.setTextSize(29.0F);
					distanceUnitView.setTextSize(15.0F);
				}
				distanceView.setText(distanceValue);
				distanceUnitView.setText(distanceUnit);
			}
		}
		if (timeView != null)
			if (time > 0) {
				Pair<String, String> duration = formatDuration(time);
				// text sizes follow the length of the distance value
				if (timeUnitView == null) {
					if ((distanceValue != null) && (distanceValue.length() >= 4))
						timeView.setTextSize(26.0F);
					else
						timeView.setTextSize(29.0F);
					timeView.setText(duration.first + duration.second);
				} else {
					if ((distanceValue != null) && (distanceValue.length() >= 4)) {
						timeView.setTextSize(26.0F);
						timeUnitView.setTextSize(13.0F);
					} else {
						timeView.setTextSize(29.0F);
						timeUnitView.setTextSize(15.0F);
					}
					timeView.setText(duration.first);
					timeUnitView.setText(duration.second);
				}
			} else if (time <= -1) {
				// Only -1 or less shows the placeholder; a time of exactly 0 leaves the previous
				// time text in place.
				timeView.setText(getContext().getString(R.string.no_speed));
			}
	}

	/**
	 * Splits seconds into a display value and a unit. With at least an hour, 5400 s becomes 1:30
	 * with an empty unit and the minutes padded to two digits; under an hour, 125 s rounds to 2
	 * with the minute string as the unit.
	 */
	private Pair<String,String> formatDuration(int seconds) {
		StringBuffer sb = new StringBuffer();
		String first = "";
		String second = "";
		long l;
		if ((l = seconds / 3600) > 0L) {
			sb.append(l + ":");
			// Minutes are rounded, not truncated, so 90 leftover seconds count as 2 minutes.
			l = Math.round(seconds % 3600 / 60.0D);
			if (l < 10L)
				sb.append("0" + l);
			else
				sb.append(l);
			first = sb.toString();
		} else {
			first = String.valueOf(Math.round(seconds % 3600 / 60.0D));
			second = getContext().getString(R.string.navi_minute);
		}
		return new Pair<String, String>(first, second);
	}

	/**
	 * rawSpeed is scaled by 3.6 and 1.05, then rounded, and a negative value shows "--".
	 * speedLimit is the road limit, where 0 or less means none. limitSpeedIcon must not be null.
	 */
	protected void setNavSpeed(double rawSpeed, int speedLimit, TextView speedView, ImageView limitSpeedIcon, TextView limitSpeedText) {
		// -1 marks that the road has no positive limit, so the icon is hidden further down.
		int limitIconResId = -1;
		if (speedLimit > 0)
			limitIconResId = LanelineUtil.getRouteLimitSpeedIcon_no_mk(speedLimit);
		if (speedView != null) {
			if (rawSpeed < 0)
			{
				speedView.setText("--");
				// The same normal color is used for an unknown speed and for a speed within the
				// limit.
				speedView.setTextColor(-11971985);
			}
			else
			{
				// Worked example: rawSpeed 20 gives 3.6 × 20 × 1.05 = 75.6, shown as 76; with a
				// limit of 60, the speed and limit texts switch to the alert color.
				long speed = Math.round(3.6D * rawSpeed * 1.05D);
				speedView.setText(String.valueOf(speed));
				if ((speedLimit > 0) && (speed > speedLimit)) {
					speedView.setTextColor(-518377);
					if (limitSpeedText != null)
						limitSpeedText.setTextColor(-518377);
				}
				else
				{
					speedView.setTextColor(-11971985);
					if (limitSpeedText != null)
						limitSpeedText.setTextColor(-11971985);
				}
			}
		}
		if (limitIconResId != -1) {
			limitSpeedIcon.setImageResource(limitIconResId);
			limitSpeedIcon.setVisibility(View.VISIBLE);
		} else {
			// A default image replaces any earlier limit icon before the view is hidden.
			limitSpeedIcon
					.setImageResource(R.drawable.icon_camera_oil_middle_speed);
			limitSpeedIcon.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.navigation_back == id) {
			if (exitListener != null)
				exitListener.onClick(v);
		} else if (R.id.trouble_bar == id) {
			Intent intent = new Intent(getContext(), ObdFaultMessageActivity.class);
			// NEW_TASK lets the start succeed even when the view's context is not an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(intent);
			StatServiceUtil.trackEvent(StatisticsKey.OBD_NOTIFY_CLICK);
			StatServiceUtil.trackEvent(StatisticsKey.OBD_HORIZONTAL_FULL_SCREEN_ERROR);
		} else if (R.id.navi_layout == id || v == this){
			if (obd2OtherListener != null)
				obd2OtherListener.onClick(v);
		}
	}

	@Override
	public void setOBD2OtherClickListener(
			android.view.View.OnClickListener listener) {
		obd2OtherListener = listener;
	}

}
