/*
 * Trouble banner for the full screen: setTroubleLevel either shows it with a level-specific colour
 * and title or hides it. A click goes either to the exit listener or to the fault-message screen.
 * Views are looked up in onFinishInflate, so setTroubleLevel does nothing until inflation is done.
 * screenOrientation only picks which analytics event a banner click records.
 */
package com.tencent.obd.view.fullscreen;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.obd.activity.ObdFaultMessageActivity;

public class NormalTroubleLayout extends RelativeLayout implements View.OnClickListener, ITroubleLayout, ExitListenable {

	private TextView titleText;
	private TextView detailText;
	private LinearLayout exitContainer;
	private OnClickListener exitListener;
	/**
	 * 1 on the portrait full screen, 2 on the landscape one. Only picks the analytics event on
	 * click. setTroubleLevel never updates it; only setScreenOrientation does.
	 */
	private int screenOrientation = 1;

	public NormalTroubleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	void setScreenOrientation(int screenOrientation) {
		this.screenOrientation = screenOrientation;
	}

	@Override
	public void setTroubleLevel(int level) {
		// Guards against calls made before onFinishInflate has bound the views; such a call is
		// dropped, not queued.
		if (titleText != null) {
			// 显示异常
			if (LEVEL_ONE == level) {
				setVisibility(View.VISIBLE);
				setBackgroundColor(getResources().getColor(
						R.color.normal_trouble_trouble_level_color));
				titleText.setText(R.string.obd_full_screen_trouble_1);
			} else if (LEVEL_TWO == level) { // 显示轻微异常
				setVisibility(View.VISIBLE);
				setBackgroundColor(getResources().getColor(
						R.color.normal_trouble_trouble_level_color_2));
				titleText.setText(R.string.obd_full_screen_trouble_2);
			} else {
				setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		titleText = (TextView) findViewById(R.id.maintain_title);
		// detailText is bound to the exit view, whose click goes to exitListener in onClick.
		detailText = (TextView) findViewById(R.id.fullscreen_exit);
		detailText.setOnClickListener(this); // 点击后触发退出框
		exitContainer = (LinearLayout) findViewById(R.id.fullscreen_title_layout); // 点击后到故障界面
		exitContainer.setOnClickListener(this);
	}
	
	@Override
	public void setOnExitListener(OnClickListener listener) {
		this.exitListener = listener;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (R.id.fullscreen_exit == id) {
			if (exitListener != null) {
				exitListener.onClick(view);
			}
		} else if (R.id.fullscreen_title_layout == id) {
			Intent intent = new Intent(getContext(), ObdFaultMessageActivity.class);
			// startActivity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK,
			// and this view's context is not assumed to be one.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(intent);
			// Any value other than 1, including the landscape value 2, records the horizontal
			// event.
			if (1 == screenOrientation)
				StatServiceUtil.trackEvent(StatisticsKey.OBD_VERTICAL_FULL_SCREEN_ERROR);
			else 
				StatServiceUtil.trackEvent(StatisticsKey.OBD_HORIZONTAL_FULL_SCREEN_ERROR);
		}
	}
	
}
