/*
 * Turns a tap on a report icon into an incident report: after network, GPS and a 30-second
 * cooldown pass, it puts the current fix at the head of the collected GPS trail, rescales the
 * speeds and sends an AddReportCommand whose callback is given this controller. The outcome
 * methods show a success bubble with a sound and repopulate the event dot overlay, or show a
 * failure toast. The cooldown start and ISREPORTING are static, so all instances share them. It
 * also saves the show-event-mark setting and then reloads or repopulates the dots.
 */
package com.tencent.ixladex.sns.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.iflytek.tts.TtsHelper;
import com.tencent.locationshare.data.LocationShareMgr;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.SettingActivity;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.net.NetUtil;
import com.tencent.ixladex.oilprices.state.MapStateOilReport;
import com.tencent.ixladex.sns.activity.MapStateReport;
import com.tencent.ixladex.sns.model.AddReportCommand;
import com.tencent.ixladex.sns.model.Incident;
import com.tencent.ixladex.sns.service.ReportCollectServiceMgr;
import com.tencent.ixladex.sns.util.GpsSetting;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.sns.view.IncidentOverylay;
import com.tencent.ixladex.sns.view.ReportView;
import com.tencent.ixladex.traffic.ui.GLEventDotOverlay;
import com.tencent.ixladex.traffic.ui.GLEventOverlay;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.SystemUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import ixladex.gps_info_t;

import nornefen.OnMapEvent;

public class ReportController  implements IReportFeedback {
	MapActivity activity;
	private ReportView reportView;

	public void onClose() {
		stateReport.onBackKey();
	}
	private MapStateReport stateReport;

	public ReportController(MapActivity activity,MapStateReport stateReport) {
		this.activity = activity;
		this.reportView = new ReportView(ReportController.this,activity);
		this.stateReport = stateReport;
	}

	// 用户每次点击上报按钮，弹出对话框前，记下一个时间变量cooldownStartTime
	static Long cooldownStartTime = null;

	/**
	 * Static flag read only in reportIncident, while in cooldown, to choose the "reporting in
	 * progress" toast over the countdown toast.
	 */
	public static boolean ISREPORTING = false;

	/**
	 * 主界面时view初始化 ，based on createView()
	 */
	public View createView(int viewLayoutId) {
		return reportView.createView( viewLayoutId);
	}

	public View getReportViewContainer (){
		return reportView.getViewContainer();
	}


	/**
	 * Sets cooldownStartTime only when it is null and returns false then; later calls read it
	 * unchanged. With a start at t=0, a call at 20,000 ms gives true and a call at 31,000 ms gives
	 * false.
	 */
	private boolean isWithinCooldown() {
		boolean isCooledDown = false;
		if (cooldownStartTime == null) {
			cooldownStartTime = System.currentTimeMillis();
		} else {
			long intervalTime = System.currentTimeMillis() - cooldownStartTime;
			// 如果距上次按钮事件已有30秒
			if (intervalTime > 30 * 1000) {
				isCooledDown = false;
			} else {
				isCooledDown = true;
			}
		}
		return isCooledDown;
	}

	/**
	 * 返回冷却时间的剩余时间，以秒为单位
	 */
	private int getCooldownSeconds() {
		// The result is never below 5. An elapsed time of 12,300 ms leaves 17,700 ms, which gives
		// 17. An elapsed time of 27,000 ms leaves 3 s and is raised to 5. Past 30 s the remainder
		// is negative, which also gives 5. The first-ever call starts the clock and returns 30.
		int RESERVED_SECOND = 5;
		long cooldownLeftMs = 0;
		if (cooldownStartTime == null) {
			cooldownStartTime = System.currentTimeMillis();
			cooldownLeftMs = 30 * 1000;
		} else {
			// 刚才还点上报
			// 现在是 now
			long intervalTime = System.currentTimeMillis() - cooldownStartTime;
			// 则再过 cooldownLeftMs 毫秒，可以再上报
			cooldownLeftMs = 30 * 1000 - intervalTime;
		}
		if (cooldownLeftMs > 0 && cooldownLeftMs <= 30 * 1000) {
			int secondLeftTime = (int) (cooldownLeftMs / 1000);
			if (secondLeftTime >= RESERVED_SECOND) {
				return secondLeftTime;
			} else {
				return RESERVED_SECOND;
			}
		} else {
			return RESERVED_SECOND;
		}
	}

	/**
	 * 点击图标
	 * @param _reportType
	 */
	public void reportIncident(final int _reportType) {
		// The checks run in a fixed order (network, then GPS, then cooldown), so the cooldown
		// clock is first started only by a tap made with both network and GPS available.
		if (!SystemUtil.hasNetworkConnection()) {
			// 没有网络，询问是否打开网络设置网络
			SystemUtil.showOpenNetConfirmDlg(activity);
		} else {
			if (!GpsSetting.isGpsAvailable()) {
				// 没有打开GPS，询问是否打开GPS
				GpsSetting.openGpsSetting(activity);
			}else {
				boolean isInCooldownTime = isWithinCooldown();
				if (isInCooldownTime) {
					// 如果，在冷却期间内
					if (ISREPORTING) {
						showCustomToast("事件正在上报中 请稍后再试");
					} else {
						showCustomToast(buildCooldownMessage());
					}
				} else {
					// The returned list is changed in place here: a point is inserted at index 0
					// and every speed is overwritten.
					ArrayList<gps_info_t> collectInfoList = ReportCollectServiceMgr
							.getInstance().getCollectInfoList();
					LocationResult locationResult = LocationShareMgr.getInstance().getLocationOnRouteOrLast();
					// Without a location or a trail, nothing is sent and the weak-signal toast is
					// shown.
					if (locationResult != null && collectInfoList != null) {
						LogUtil.i("ReportController", "reportIncident(),locationResult = "
								+ locationResult.toString());

						gps_info_t startPoint = new gps_info_t();
						startPoint.setX(locationResult.longitude);
						startPoint.setY(locationResult.latitude);
						startPoint.setAngle(locationResult.direction);
						// The cast truncates the fractional speed before the loop below rescales
						// it.
						startPoint.setSpeed((int)locationResult.speed);
						startPoint.setH_accuracy(locationResult.accuracy);

						collectInfoList.add(0, startPoint);

						StringBuilder sb = new StringBuilder();
						for (int i = 0; i < collectInfoList.size(); i++) {
							// Scales by 3.6, the m/s to km/h factor, and truncates: a speed of 5
							// becomes 18. The StringBuilder only collects the new values.
							int speed = (int) (collectInfoList.get(i).getSpeed() * 3.6);
							collectInfoList.get(i).setSpeed(speed);
							sb.append(speed + ",");
						}
						AddReportCommand addReportCommand = new AddReportCommand(_reportType,
								collectInfoList);
						addReportCommand.setCallback(new ReportCallback(ReportController.this));
						addReportCommand.execute();

					} else {
						showCustomToast("卫星定位信号弱，请稍后再试");
					}
				}
			}
		}
	}

	/**
	 * Copies the incident fields into an OnMapEvent. The report time is parsed as yyyy-MM-dd
	 * HH:mm:ss in the default time zone and turned into epoch seconds. A string that doesn't
	 * match, or a null, is caught and leaves reportTime at 0.
	 */
	OnMapEvent toMapEvent(Incident incident) {
		OnMapEvent mapEvent = new OnMapEvent();
		mapEvent.eventId = incident.getIncidentId();
		mapEvent.eventType = incident.getIncidentType();
		mapEvent.user_id = incident.getUserId();
		mapEvent.msg = incident.getDescription();
		mapEvent.roadName = incident.getRoadName();
		mapEvent.x = incident.getX();
		mapEvent.y = incident.getY();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String reportTime = incident.getReportTime();
		long seconds = 0;
		try {
			seconds = sdf.parse(reportTime).getTime();
			seconds = seconds / 1000;

		} catch (Exception e) {
			e.printStackTrace();
		}
		mapEvent.reportTime = seconds;
		return mapEvent;
	}

	/**
	 * 上报成功
	 */
	@Override
	public void onReportSuccess(Incident incident) {
        // Mood incidents get their own tip string; every other type gets the generic success text.
        if (Incident.isMoodIncident(incident.getIncidentType())) {
			showSuccessToast(MapApplication.getContext().getString(R.string.report_PM_tip));
        } else {
        	showSuccessToast(MapApplication.getContext().getString(R.string.report_success_tip));
        }
    
		// The overlay is reached through the global MapActivity instance, not the activity field.
		// Each link in the chain is null-checked, so when no map or overlay exists only the bubble
		// is shown.
		MapActivity activity = MapActivity.getInstance();
		if (activity != null) {
			MapView mapView = activity.mapView;
			if (mapView != null) {
				GLEventOverlay eventOverlay = (GLEventOverlay) mapView
						.getOverlay(GLEventOverlay.class.getName());

				if (eventOverlay != null) {
					GLEventDotOverlay mDotOverlay = eventOverlay.mDotOverlay;
					if (mDotOverlay != null) {
						mDotOverlay.populate();
					}

				}
			}
		}
	}

	/**
	 * 上报失败
	 */
	@Override
	public void onReportFail() {
		showToast("网络连接到服务器异常，上报失败");
	}


	@Override
	public void onReportGetLocationFail() {
		// do nothing
	}

	/**
	 * Calling getCooldownSeconds here may itself start the cooldown clock if it was still null.
	 */
	final String buildCooldownMessage() {
		String cooldown = MapApplication.getContext().getString(R.string.report_time_cooldown_1);
		String s = MapApplication.getContext().getString(R.string.report_time_cooldown_2);
		final String message = cooldown + getCooldownSeconds() + s;
		return message;
	}

	@Override
	public void onIncidentOverlayDataChanged() {
		IncidentOverylay incidentOverlay = IncidentOverylay.getInstance(activity.mapView);
		if (incidentOverlay != null) {
			incidentOverlay.onMapRangeChanged();
		}
	}

	// 上报气泡
	private void showSuccessToast(String text) {
		Log.d("ReportController", "call SoundManager play");
		TtsHelper.getInstance().playReportSuccessMp3();
		
	    reportView.showReportSuccess(text);
	}

	private void showToast(String text){
		ToastHelper.showCustomToast(activity, text, Toast.LENGTH_SHORT);
	}

	/**
	 * The current state and this controller are handed to the new MapStateOilReport after the
	 * activity leaves full screen.
	 */
	public void gotoReport() {
		MapActivity activity = MapActivity.getInstance();
		
		if (activity != null) {
			activity.removeFullScreen(false);
			activity.setState(new MapStateOilReport(activity,activity.getState(),this));
		}
	}

	/**
	 * Writes SHOW_EVENT_MARK to the preferences named after MapActivity and mirrors it in
	 * SettingActivity's static field. When the network and the shared loader are available, it
	 * asks for a fresh load. Otherwise it repopulates the dot overlay from what it already holds.
	 */
	public static void setShowEventMark(boolean isShowEventMark) {
		SharedPreferences preferences = MapApplication.getContext()
				.getSharedPreferences(MapActivity.class.getSimpleName(),
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("SHOW_EVENT_MARK", isShowEventMark);
		editor.commit();
		SettingActivity.isShowEventMark = isShowEventMark;
		
		if (MapActivity.getInstance() != null) {
			GLEventOverlay glOverlay = (GLEventOverlay) MapActivity
					.getInstance().mapView.getOverlay(GLEventOverlay.class
							.getName());
			if (glOverlay != null) {
				GLEventDotOverlay dotOverlay = glOverlay.mDotOverlay;
				if (dotOverlay != null) {
					if (NetUtil.isNetAvailable() && GLEventDotOverlay.mLoader != null) {
						// 有网
						LogUtil.i("ReportController", " setShowEventMark  sendLoadRequest  有网");
						GLEventDotOverlay.mLoader.sendLoadRequest();
					} else {
						LogUtil.i("ReportController", " setShowEventMark  sendLoadRequest 无网");
						dotOverlay.populate();
					}

				}

			}

		}
		
	}
	
	private void showCustomToast(String msg) {
		ToastHelper.showCustomToast(activity, msg);
	}
	
}
