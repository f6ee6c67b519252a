package com.tencent.ixladex.traffic.ui;

import android.graphics.Rect;

import com.qq.jce.wup.UniPacket;
import com.tencent.ixladex.SettingActivity;
import com.tencent.ixladex.common.GLOnDemandLoader;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.sns.model.AddHelpManager;
import com.tencent.ixladex.sns.model.Incident;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.traffic.event.EventDataManager;
import com.tencent.ixladex.util.LogUtil;

import java.util.ArrayList;
import java.util.Timer;

import nornefen.InBoundRes;
import nornefen.OnMapEvent;

public class GLEventDotOverlay$DotLoader extends GLOnDemandLoader {

	private int lastScaleLevel = -100;
	/**
	 * One static timer, scheduled only by the first loader; later loaders reuse it. 3*60*1000 is
	 * 180000 ms, so the first reload comes 3 minutes in and then every 3 minutes.
	 */
	private static Timer refreshTimer;
	boolean forceLoad;
	private static int refreshInterval = 3 * 60 * 1000;
	GLEventDotOverlay overlay;

	public GLEventDotOverlay$DotLoader(MapView mapview,
			GLEventDotOverlay paramDotOverlay, Rect paramRect, int paramInt) {
		super(mapview);
		overlay = paramDotOverlay;
		lastScaleLevel = paramInt;

		if (refreshTimer == null) {
			refreshTimer = new Timer();
			refreshTimer.scheduleAtFixedRate(new ReloadTask(this),
					refreshInterval, refreshInterval);
		}
	}

	@Override
	public void onMapRangeChanged() {
		if (overlay != null) {
			//缩放级别小于8时隐藏覆盖物
			if (mapView != null && mapView.controller != null && mapView.controller.getScaleLevel()<8) {
				overlay.setVisible(false);
			} else {
				overlay.setVisible(true);// 显示覆盖物
				super.onMapRangeChanged();
			}
	    }
	}

	protected boolean needLoad(Rect rect) {// 判断是否需要加载
		boolean needLoad = false;
		// forceLoad forces exactly one load and is then cleared.
		if (super.needLoad(rect) || forceLoad) {
			needLoad = true;
			forceLoad = false;
			lastScaleLevel = mapView.controller.getScaleLevel();
		} else {
			// Outside a location change, a zoom jump of two or more levels reloads, e.g. from 12
			// to 14, but not from 12 to 13.
			if (!EventDataManager.instance.isLocationChanged) {
				// 当定位状态没有改变的时候
				int mapScaleLevel = mapView.controller.getScaleLevel();
				// 当地图缩放变化超过一个等级的时候，重新请求数据
				if (Math.abs(mapScaleLevel - lastScaleLevel) > 1) {
					needLoad = true;
					lastScaleLevel = mapScaleLevel;
					forceLoad = false;
				}
			}
		}
		return needLoad;
	}

	// 发送请求
	public void sendLoadRequest() {
		// 定位状态改变并且有定位范围的情况下使用很大范围去请求
		if (EventDataManager.instance.isLocationChanged
				&& boundByLocation != null) {
			LogUtil.i("devuser","---------sendLoadRequest  boundByLocation");
			// Bounds are in E6 units: 116397500 becomes 116.3975. top is north and bottom south.
			double westlong = (boundByLocation.left) / 1E06;
			double northlat = (boundByLocation.top) / 1E06;
			double eastlong = (boundByLocation.right) / 1E06;
			double southlat = (boundByLocation.bottom) / 1E06;
			EventDataManager.instance.setBound(westlong, southlat, eastlong,
					northlat, false);
			Log.i("soso_event", "big bound:" + String.valueOf(westlong) + ","
					+ String.valueOf(southlat) + "," + String.valueOf(eastlong)
					+ "," + String.valueOf(northlat));
		} else {
			// 使用屏幕区域去请求
			double westlong = (bound.left) / 1E06;
			double northlat = (bound.top) / 1E06;
			double eastlong = (bound.right) / 1E06;
			double southlat = (bound.bottom) / 1E06;
			EventDataManager.instance.setBound(westlong, southlat, eastlong,
					northlat, true);
			Log.i("soso_event", "small bound:" + String.valueOf(westlong) + ","
					+ String.valueOf(southlat) + "," + String.valueOf(eastlong)
					+ "," + String.valueOf(northlat));
		}
		// 设置点覆盖物加载监听器
		EventDataManager.instance.setDotOverlayListener(this);
		// This loader registered itself just above, so the response comes back to onResult here.
		EventDataManager.instance.requestEvent();
	}

	public void onResult(int paramInt, byte[] paramArrayOfByte,
			String paramString) {

		// A null body with status 0 is dropped. A network error during a location change resends
		// the large request. isLocationChanged stays set, since this return is outside the try.
		if (paramInt != 0 || paramArrayOfByte == null) {
			if (paramInt != 0 && boundByLocation != null && EventDataManager.instance.isLocationChanged)
				sendLoadRequest();
			return;
		}

		try {
			// Above 500 entries the list is cleared, even if the decode below fails.
			if(EventDataManager.instance.showEvents.size() > 500){
				EventDataManager.instance.showEvents.clear();
			}
			//在请求广播事件的时候，先将上一次的广播事件清掉
			if(EventDataManager.instance.isLocationChanged){
				EventDataManager.instance.broadcastEvents.clear();
			}
			UniPacket packet = new UniPacket();
			packet.setEncodeName("UTF-8");
			packet.decode(paramArrayOfByte);

			// The entry under the empty key holds the result code; 0 means success.
			int result = ((Integer) packet.get("")).intValue();
			if (result == 0) {
				InBoundRes localInBoundRes = (InBoundRes) packet.get("res");
				ArrayList<OnMapEvent> eventList = localInBoundRes.events; 
				if (eventList != null) {
					LogUtil.i(GLEventDotOverlay.logTag, "拉取的事件个数 = "+eventList.size());
					ArrayList<Integer> eventIds = new ArrayList<Integer>();
					for (OnMapEvent event:eventList) {
						eventIds.add(event.getEventId());
					}
					AddHelpManager.addHelp(eventIds);
					// showEvents is replaced only when the response contains an event list.
					EventDataManager.instance.showEvents.clear();
					for (int i = 0; i < eventList.size(); i++) {
						OnMapEvent tmpEvent = eventList.get(i);
						// Events with intersections go to broadcastEvents only during a location
						// change; otherwise they are dropped.
						if (tmpEvent.intersecs.size() == 0)
						{
							addShowEvent(tmpEvent);
						}
						else if (EventDataManager.instance.isLocationChanged)
						{
							EventDataManager.instance.broadcastEvents.add(tmpEvent);
						}
					}
					int broadcastCount = EventDataManager.instance.broadcastEvents.size();
					// Rebuilds the overlay items from the new showEvents.
					overlay.populate();
				}
			}
			// The flag is cleared on every path once a response has been decoded or has failed.
			EventDataManager.instance.isLocationChanged = false;
		} catch (Exception e) {
			EventDataManager.instance.isLocationChanged = false;
		}finally{
			EventDataManager.instance.isLocationChanged = false;
		}
	
	}

	private void addShowEvent(OnMapEvent event) {
		if (SettingActivity.isShowEventMark
				|| UserAccountManager.isMyReportEvent(event))
		{
			if (Incident.isValidIncidentType(event.getEventType()))
			{
				EventDataManager.instance.showEvents.add(event);
			}			
		}
	}
}
