/*
 * Portrait turn-by-turn panel: refreshNaviData shows the direction icon, road name and remaining
 * segment distance. setTroubleLevel recolours the background and text and stores the level. That
 * stored level also picks the icon colour and decides where a tap goes: LEVEL_ONE or LEVEL_TWO
 * opens the fault-message screen, and any other level goes to obd2OtherListener.
 */
package com.tencent.obd.view.fullscreen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.navigation.data.CrossingInfo;
import com.tencent.ixladex.navigation.view.NaviViewHelper;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.obd.activity.ObdFaultMessageActivity;

public class PortraitNaviLayout extends RelativeLayout implements View.OnClickListener, INaviLayout, IOBD2Other, ITroubleLayout, ExitListenable {

	public PortraitNaviLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private ImageView directionIcon;
	private TextView roadNameText;
	private TextView segmentDistanceText;
	private TextView segmentUnitText;
	private TextView exitText;
	private OnClickListener exitListener;
	private OnClickListener obd2OtherListener;
	/**
	 * Starts at LEVEL_THREE, so before any setTroubleLevel call the panel behaves as normal, with
	 * a blue icon and taps going to obd2OtherListener.
	 */
	private int troubleLevel = LEVEL_THREE;

	@Override
	public void refreshNaviData(CrossingInfo crossingInfo) {
		if (crossingInfo != null) {
			
			// White icon when a trouble background is set, blue on the plain white one.
			// setTroubleLevel does not redraw the icon, so a level change reaches the icon only at
			// the next refreshNaviData.
			if (LEVEL_ONE != troubleLevel && LEVEL_TWO != troubleLevel) {
				directionIcon.setImageResource(NaviViewHelper.getDirectBlueImageRsid(crossingInfo.directiontype));
			} else {
				directionIcon.setImageResource(NaviViewHelper.getDirectWhiteImageRsid(crossingInfo.directiontype));
			}
			
			if (!TextUtils.isEmpty(crossingInfo.roadname))
				roadNameText.setText(crossingInfo.roadname);
			else
				roadNameText.setText("无名路");
			// crossingInfo.dt must be non-null here; only crossingInfo itself is checked.
			NaviViewHelper.setSegmentDistance(getContext(), crossingInfo.dt.segmentDisLeft, segmentDistanceText, segmentUnitText);
		}
	}


	@Override
	public void setOnExitListener(OnClickListener listener) {
		exitListener = listener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		directionIcon = (ImageView) findViewById(R.id.navi_dir_img);
		roadNameText = (TextView) findViewById(R.id.navi_road_name_txt);
		segmentDistanceText = (TextView) findViewById(R.id.navi_remain_dis_txt);
		segmentUnitText = (TextView) findViewById(R.id.navi_remain_dis_unit_txt);
		exitText = (TextView) findViewById(R.id.fullscreen_exit);
		exitText.setOnClickListener(this);
		// Registers the panel itself, so a tap not consumed by a child reaches onClick with view
		// == this.
		setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (R.id.fullscreen_exit == id) {
			if (exitListener != null) {
				exitListener.onClick(view);
			}
		} else if (R.id.naviscreen_root_obd == id || view == this) {
			// Example: after setTroubleLevel(LEVEL_TWO) a tap opens ObdFaultMessageActivity; after
			// LEVEL_THREE it calls obd2OtherListener if one is set and otherwise does nothing.
			if (troubleLevel == LEVEL_ONE || troubleLevel == LEVEL_TWO) { // mode 说明是异常模式
				Intent intent = new Intent(getContext(),
						ObdFaultMessageActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(intent);
				StatServiceUtil.trackEvent(StatisticsKey.OBD_NOTIFY_CLICK);
				StatServiceUtil.trackEvent(StatisticsKey.OBD_VERTICAL_FULL_SCREEN_ERROR);
			} else if (obd2OtherListener != null) {
				obd2OtherListener.onClick(view);
			}
		}
	}

	@Override
	public void setTroubleLevel(int level) {
		// Stored before the views are touched, so onClick and the next refreshNaviData see the new
		// level.
		troubleLevel = level;
		if (LEVEL_ONE == level) {
			setBackgroundColor(getResources().getColor(R.color.normal_trouble_trouble_level_color));
			roadNameText.setTextColor(Color.WHITE);
			segmentDistanceText.setTextColor(Color.WHITE);
			segmentUnitText.setTextColor(Color.WHITE);
		} else if (LEVEL_TWO == level) {
			setBackgroundColor(getResources().getColor(R.color.normal_trouble_trouble_level_color_2));
			roadNameText.setTextColor(Color.WHITE);
			segmentDistanceText.setTextColor(Color.WHITE);
			segmentUnitText.setTextColor(Color.WHITE);
		} else {
			setBackgroundColor(Color.WHITE);
			roadNameText.setTextColor(getResources().getColor(R.color.portrait_navi_road_name_text_color));
			segmentDistanceText.setTextColor(getResources().getColor(R.color.portrait_elec_eye_status_text_color));
			segmentUnitText.setTextColor(getResources().getColor(R.color.portrait_elec_eye_status_text_color));
		}
		
	}

	@Override
	public void setOBD2OtherClickListener(OnClickListener listener) {
		obd2OtherListener = listener;
	}
	
}
