/*
 * Portrait trouble banner for non-navigation modes. It appears only for a level other than
 * LEVEL_THREE, and only when the current trouble codes differ from the set last shown, whose
 * joined names are saved through GlobalConfigHelper. hasTroubleChanged saves the new names as it
 * checks, so the banner shows once per new set of codes, and a later call with the same codes
 * hides it.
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
import com.tencent.ixladex.util.config.GlobalConfigHelper;
import com.tencent.obd.activity.ObdFaultMessageActivity;
import com.tencent.obd.core.OBDManager;
import com.tencent.obd.core.data.Trouble;

import java.util.List;

/**
 * 竖屏模式下的非导航界面的异常显示
 * 
 */
public class PortraitOtherModeTroubleLayout extends RelativeLayout implements View.OnClickListener, ITroubleLayout, ExitListenable {

	private TextView titleText;
	private TextView detailText;
	/**
	 * 退出监听器
	 */
	private OnClickListener exitListener;
	private TextView exitText;
	private LinearLayout detailLayout;

	public PortraitOtherModeTroubleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setTroubleLevel(int level) {
		if (titleText != null && detailText != null) {
			// 显示异常
			if (LEVEL_THREE != level && hasTroubleChanged()) { 
				setVisibility(View.VISIBLE);
				if (LEVEL_ONE == level) {
					setBackgroundColor(getResources().getColor(R.color.normal_trouble_trouble_level_color));
					titleText.setText(R.string.obd_full_screen_trouble_1_pre);
					detailText.setText(R.string.obd_full_screen_trouble_1_after);
					// 显示轻微异常
				} else {
					// Every shown level other than LEVEL_ONE gets the level-two colour and texts.
					setBackgroundColor(getResources().getColor(R.color.normal_trouble_trouble_level_color_2));
					titleText.setText(R.string.obd_full_screen_trouble_2_pre);
					detailText.setText(R.string.obd_full_screen_trouble_2_after);
				}
			} else {
				setVisibility(View.GONE);
			}
		}
	}
	
	private boolean hasTroubleChanged() {
		boolean isTroubleChanged = false;
		// A null or empty list counts as unchanged, so the banner stays hidden.
		List<Trouble> troubles = OBDManager.getInstance().getLastTroubleCodes();
		if (troubles != null && troubles.size() != 0) {
			StringBuilder sb = new StringBuilder();
			for (Trouble t : troubles) {
				sb.append(t.getName());
			}
			String currentName = sb.toString();
			// Example: codes named A then B join to AB. If the saved value differs, AB is saved
			// and committed and true is returned, and the next call with the same codes returns
			// false.
			if (!currentName.equals(GlobalConfigHelper.getString("OBD_LAST_TROUBLE_MATCH"))) {
				isTroubleChanged = true;
				GlobalConfigHelper.putString("OBD_LAST_TROUBLE_MATCH", currentName);
				GlobalConfigHelper.commit();
			}
		}
		return isTroubleChanged;
	}

	@Override
	public void setOnExitListener(OnClickListener listener) {
		this.exitListener = listener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		titleText = (TextView) findViewById(R.id.fullscreen_title_textview);
		detailText = (TextView) findViewById(R.id.fullscreen_title_text);
		exitText = (TextView) findViewById(R.id.fullscreen_exit);
		exitText.setOnClickListener(this);
		detailLayout = (LinearLayout) findViewById(R.id.fullscreen_title_layout);
		detailLayout.setOnClickListener(this);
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
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(intent);
			// No orientation-specific event is recorded here, only the notify-click event.
			StatServiceUtil.trackEvent(StatisticsKey.OBD_NOTIFY_CLICK);
		}
	}
}
