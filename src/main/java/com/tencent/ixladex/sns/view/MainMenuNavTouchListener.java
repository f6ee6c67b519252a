/*
 * Drives the four main-menu entries by touch. For each entry, pressing down marks its icon and
 * container as pressed, moving only logs, and lifting clears the pressed state and opens that
 * entry. The traffic, road and accident entries go to the controller's nav, mine and setting
 * screens. The photo entry switches the map activity into a report state.
 */
package com.tencent.ixladex.sns.view;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.sns.activity.MapStateReport;
import com.tencent.ixladex.sns.util.Log;

/**
 * 导航、我的、设置、上报4个入口的触摸事件监听器
 *
 */
class MainMenuNavTouchListener implements View.OnTouchListener {
	final MainMenuView mainMenuView;

	MainMenuNavTouchListener(MainMenuView mainMenuView) {
		this.mainMenuView = mainMenuView;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (view == mainMenuView.trafficView) {
			// Each branch compares the touched view by identity, so a view that matches none gets
			// no change, but the event is still consumed.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				Log.d(MainMenuView.TAG, "navLayout down");
				mainMenuView.trafficIcon.setPressed(true);
				mainMenuView.trafficView.setPressed(true);
				break;
			case MotionEvent.ACTION_MOVE:
				Log.d(MainMenuView.TAG, "navLayout move");
				break;
			case MotionEvent.ACTION_UP:
				Log.d(MainMenuView.TAG, "navLayout up");
				mainMenuView.trafficIcon.setPressed(false);
				mainMenuView.trafficView.setPressed(false);
				mainMenuView.controller.gotoNav();
				break;
			}
		} else if (view == mainMenuView.roadView) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				Log.d(MainMenuView.TAG, "mineLayout down");
				mainMenuView.roadIcon.setPressed(true);
				mainMenuView.roadView.setPressed(true);
				break;
			case MotionEvent.ACTION_MOVE:
				Log.d(MainMenuView.TAG, "mineLayout move");
				break;
			case MotionEvent.ACTION_UP:
				Log.d(MainMenuView.TAG, "mineLayout up");
				mainMenuView.roadIcon.setPressed(false);
				mainMenuView.roadView.setPressed(false);
				mainMenuView.controller.gotoMine();
				break;
			}
		} else if (view == mainMenuView.accidentView) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				Log.d(MainMenuView.TAG, "settingLayout down");
				mainMenuView.accidentIcon.setPressed(true);
				mainMenuView.accidentView.setPressed(true);
				break;
			case MotionEvent.ACTION_MOVE:
				Log.d(MainMenuView.TAG, "settingLayout move");
				break;
			case MotionEvent.ACTION_UP:
				Log.d(MainMenuView.TAG, "settingLayout up");
				mainMenuView.accidentIcon.setPressed(false);
				mainMenuView.accidentView.setPressed(false);
				mainMenuView.controller.gotoSetting();
				break;
			}
		} else if (view == mainMenuView.photoView) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				Log.d(MainMenuView.TAG, "reportLayout down");
				mainMenuView.photoIcon.setPressed(true);
				mainMenuView.photoView.setPressed(true);
				// Attaching a click listener also makes uploadView clickable;
				// MainMenuReportViewListener sets it back to unclickable when the report view
				// closes.
				mainMenuView.uploadView.setOnClickListener(mainMenuView.clickListener);
				break;
			case MotionEvent.ACTION_MOVE:
				Log.d(MainMenuView.TAG, "reportLayout move");
				break;
			case MotionEvent.ACTION_UP:
				Log.d(MainMenuView.TAG, "reportLayout up");
				mainMenuView.photoIcon.setPressed(false);
				mainMenuView.photoView.setPressed(false);
				// The cast requires the menu's context to be a MapActivity; the new MapStateReport
				// is given the activity's current state along with the activity.
				MapActivity mapActivity = (MapActivity) mainMenuView.getContext();
				mapActivity.setState(new MapStateReport(mapActivity, mapActivity.getState()));
				break;
			}
		}
		// Consuming ACTION_DOWN is also what lets this listener receive the later MOVE and UP
		// events of the same gesture.
		return true;// 吃掉事件，防止其他view响应
	}
}
