/*
 * Shows one saved address favorite on the map and lets the user go back, open
 * RouteFavoriteSetClockState in alias or weekday mode, start a route from the address, or request
 * a one-off alarm. The favorite is either passed in or looked up in RouteFavoriteDb by a numeric
 * id string. populate centers the map on the favorite, hides the location and traffic event
 * overlays and places a marker overlay, which onPause removes and onResume adds back. A single
 * Handler drives two delayed tasks: the ten-minute cooldown on the alarm button and a
 * once-a-minute refresh of the traffic update time label.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.basemap.TrafficDataUpdater;
import com.tencent.ixladex.basemap.TrafficDataUpdater.NotifyMapTrafficChange;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.gl.GLOverlay;
import com.tencent.ixladex.navigation.ui.MapStateNavigation;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.legacy.GLLocationOverlay;
import com.tencent.ixladex.route.util.RouteUtil;
import com.tencent.ixladex.routefavorite.data.AddressFavoriteData;
import com.tencent.ixladex.routefavorite.data.RouteFavoriteDb;
import com.tencent.ixladex.routefavorite.search.RouteFavoriteCommand;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.traffic.ui.GLEventOverlay;
import com.tencent.ixladex.util.MathUtil;
import com.tencent.ixladex.util.config.GlobalConfigHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AddressFavoriteState  extends MapState implements View.OnClickListener, NotifyMapTrafficChange
{
	private Button backButton = null;
	private Button routeButton = null;
	Button alarmButton = null;
	private TextView nameText = null;
	private TextView refreshTimeText = null;
	/**
	 * Package-visible so the callback and runnables built with this state can read it. It is null
	 * when the id lookup finds no record, and populate handles that case by leaving the state.
	 */
	AddressFavoriteData data = null;
	private TextView alarmTimeText = null;
	private LinearLayout clockLayout;
	private boolean fromId = false;
	private MapState previousState;

	Runnable enableAlarmRunnable = new AddressFavoriteResetRunnable(this);
	/**
	 * Shared by enableAlarmRunnable and refreshRunnable. Each is removed before it is posted
	 * again, so at most one copy of each stays pending.
	 */
	Handler handler = new Handler();
	
	Runnable refreshRunnable = new AddressFavoriteRefreshRunnable(this);

	public AddressFavoriteData getData()
	{
		return data;
	}
	
	public AddressFavoriteState(MapActivity mapActivity, MapState previousState, Intent intent, String idString)
	{
		super(mapActivity);
		this.fromId = true;
		// The id string is parsed with MathUtil.stringToLong and the found record is cast to
		// AddressFavoriteData. A lookup miss leaves data null.
		this.data = (AddressFavoriteData) RouteFavoriteDb.getInstance().findDataId(MathUtil.stringToLong(idString));
		this.previousState = previousState;
	}

	public AddressFavoriteState(MapActivity mapActivity,MapState previousState, Intent intent, AddressFavoriteData data)
	{
		super(mapActivity);
		this.fromId = false;
		this.data = data;
		this.previousState = previousState;
	
	}

	@Override
	public void onClick(View view)
	{
		// populate hides the event overlay and turns off long press, so every click first restores
		// both before dispatching on the view id.
		GLOverlay gLOverlay = (GLOverlay) mMapActivity.mapView.getOverlay(GLEventOverlay.class.getName());
		if(gLOverlay != null){
			gLOverlay.setVisible(true);
		}
		mMapActivity.mapView.mTouchEventHandler.setLongPressEnable(true);
		switch (view.getId())
		{
		case R.id.traffic_favorite_back_btn:
			onBackKey();
			break;

		case R.id.alias_btn:
		{
			RouteFavoriteSetClockState clockState = new RouteFavoriteSetClockState(mMapActivity, this);
			clockState.setIsSwitchAlias(true);
			clockState.setIsModify(true);
			mMapActivity.setState(clockState);
			break;
		}
		case R.id.set_clock:{
			RouteFavoriteSetClockState clockState = new RouteFavoriteSetClockState(mMapActivity, this);
			clockState.setIsModify(true);
			clockState.setWeek(data.alarm_day);
			mMapActivity.setState(clockState);
			break;
		}
		case R.id.route_btn:
		{
		    	Poi startPoi = new Poi();
		    	// Degrees are scaled by 1e6 and truncated to int to match GeoPoint's E6 form, e.g.
		    	// 39.9 becomes 39900000.
		    	GeoPoint geoPoint = new GeoPoint((int) (data.latitude * 1e6),(int) (data.longitude * 1e6));
			startPoi.point = geoPoint;
			startPoi.name = data.name;
			RouteUtil.directRouteSearchFromOverlay(startPoi, mMapActivity, 1,false);
			break;
		}
		case R.id.alarm_btn:
		{
			// Long press stays off while the alarm request is built. The normal path turns it back
			// on after the switch, but the early return below skips that step.
			mMapActivity.mapView.mTouchEventHandler.setLongPressEnable(false);
			RouteFavoriteCommand rc = 
				new RouteFavoriteCommand(new AddressFavoriteCallback(this));

			if (data != null)
			{
				// The alarm time is ten minutes from now. formatAlarmTime returns null only if
				// formatting throws, and in that case no request is sent.
				String alarm_time = formatAlarmTime();
				if (!TextUtils.isEmpty(alarm_time))
				{
					rc.modifyAlarm(data.routeId, alarm_time);				
				}
				else
				{
					return;
				}
			}
			break;
		}
		default:
			break;
		}
		mMapActivity.mapView.mTouchEventHandler.setLongPressEnable(true);
	}

	@Override
	public View inflateContentView(int screenOrientation)
	{

		View view = mMapActivity.inflate(R.layout.traffic_favorite_mainview);
		backButton = (Button) view.findViewById(R.id.traffic_favorite_back_btn);
		backButton.setOnClickListener(this);
		View aliasBtn = view.findViewById(R.id.alias_btn);
		aliasBtn.setOnClickListener(this);
		routeButton = (Button) view.findViewById(R.id.route_btn);
		routeButton.setOnClickListener(this);
		alarmButton = (Button) view.findViewById(R.id.alarm_btn);
		alarmButton.setOnClickListener(this);
		clockLayout = (LinearLayout) view.findViewById(R.id.set_clock);
		clockLayout.setOnClickListener(this);
		nameText = (TextView) view.findViewById(R.id.traffic_favorite_mainview_route_name_txt);
		refreshTimeText = (TextView) view.findViewById(R.id.traffic_favorite_mainview_refresh_time_txt);

		alarmTimeText = (TextView) view.findViewById(R.id.traffic_favorite_mainview_alarmtime_txt);
		long timeStamp = System.currentTimeMillis();
		// With no stored time, the default is the current time, so the elapsed time comes out as
		// 0.
		long lastRequestTime = timeStamp;
		if (data != null)
		{
			lastRequestTime = GlobalConfigHelper.getLong(
					String.valueOf(data.routeId), timeStamp);
		}
		
		// The ten-minute cooldown counts from the last stored request for this routeId. Example: a
		// request stored 240000 ms ago disables the button and posts enableAlarmRunnable with a
		// 360000 ms delay. An elapsed time of 0, or a negative one, skips the subtraction and is
		// posted as is, so the runnable is due at once.
		if (10 * 60 * 1000 > timeStamp - lastRequestTime)
		{
			handler.removeCallbacks(enableAlarmRunnable);
			alarmButton.setEnabled(false);

			long time = timeStamp - lastRequestTime;
			if (0 < time)
			{
				time = 10 * 60 * 1000 - time;
			}
			handler.postDelayed(enableAlarmRunnable, time);
		}
		else
		{
			alarmButton.setEnabled(true);
		
		}
		
		//title中的button可能不居中，需要根据button大小重新设置padding
		//获取button的大小
		aliasBtn.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		backButton.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		final int aliasBtnWidth = aliasBtn.getMeasuredWidth();
		final int backBtnWidth = backButton.getMeasuredWidth();
		
		View titleLinear = view.findViewById(R.id.traffic_favorite_mainview_title_layout);
		// The padding is the width difference between the two buttons, e.g. a 120 px alias button
		// and an 80 px back button give 40 px. It is negative when the back button is wider.
		titleLinear.setPadding(aliasBtnWidth - backBtnWidth, 0, 0, 0);
		return view;
	}

	@Override
	public void populate()
	{
		mMapActivity.stopMapViewMove();
		// Without data, a toast is shown and control returns to the previous state. When no
		// previous state exists, a new RouteFavoriteActivity is used instead, with the same
		// fallback as onBackKey.
		if (data == null)
		{
			ToastHelper.ShowStandardToast("数据错误");
			if (previousState == null)
			{
				previousState = new RouteFavoriteActivity(mMapActivity,this);
			}
			if (previousState instanceof MapStateNavigation)
				((MapStateNavigation) previousState).setReturn();
			mMapActivity.setState(previousState);
			return;
		}
		// These overlays stay hidden and long press stays off while this screen is shown. onClick
		// and onBackKey make the event overlay visible again and turn long press back on.
		GLOverlay gLOverlay = (GLOverlay) mMapActivity.mapView.getOverlay(GLLocationOverlay.class.getName());
		if(gLOverlay != null){
			gLOverlay.setVisible(false);
		}
		gLOverlay = (GLOverlay) mMapActivity.mapView.getOverlay(GLEventOverlay.class.getName());
		if(gLOverlay != null){
			gLOverlay.setVisible(false);
		}
		mMapActivity.mapView.mTouchEventHandler.setLongPressEnable(false);
		mMapActivity.mapView.setIsShowMap(true);
		BubbleManager.getInstance().removeBubble();
		nameText.setText(data.name);
		alarmTimeText.setText(data.alarm_time);
		updateRefreshTime();
		GeoPoint geoPoint = new GeoPoint((int) (data.latitude * 1e6),
				(int) (data.longitude * 1e6));

		centerMap(geoPoint, data.scaleLevel);

		// 清理站点图层
		GLAddressFavoriteOverlay overlay_mark = (GLAddressFavoriteOverlay) mMapActivity.mapView.getOverlay(
				GLAddressFavoriteOverlay.class.getName());

		// A marker overlay left over from an earlier showing has its data released before a new
		// marker for this address is added.
		if (overlay_mark != null)
			overlay_mark.releaseData();

		overlay_mark = new GLAddressFavoriteOverlay(mMapActivity.mapView);
		geoPoint = new GeoPoint((int) (data.latitude * 1e6),(int) (data.longitude * 1e6));
		overlay_mark.setGeoPoint(geoPoint);
		mMapActivity.mapView.addOverlay(overlay_mark);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		GLAddressFavoriteOverlay overlay_mark = (GLAddressFavoriteOverlay) mMapActivity.mapView.getOverlay(
				GLAddressFavoriteOverlay.class.getName());

		if (overlay_mark != null)
			mMapActivity.mapView.removeOverlay(overlay_mark);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		GLAddressFavoriteOverlay overlay_mark = (GLAddressFavoriteOverlay) mMapActivity.mapView.getOverlay(
				GLAddressFavoriteOverlay.class.getName());

		// The marker still attached is reused if there is one; otherwise a new one is built from
		// data. Either way it is then added to the map view.
		if (overlay_mark == null)
		{
			overlay_mark = new GLAddressFavoriteOverlay(mMapActivity.mapView);
			GeoPoint geoPoint = new GeoPoint(
					(int) (data.latitude * 1e6),
					(int) (data.longitude * 1e6));
			overlay_mark.setGeoPoint(geoPoint);
		}
		
		if (overlay_mark != null)
			mMapActivity.mapView.addOverlay(overlay_mark);
	}

	final void updateRefreshTime()
	{
		// Called from populate and from onMapTrafficChange. Cancelling first keeps a single
		// one-minute cycle running.
		handler.removeCallbacks(refreshRunnable);
		// The shared TrafficDataUpdater.sRefreshTime string overwrites the favorite's own value. A
		// failed parse leaves refreshTime at 0, which shows the placeholder text.
		data.refreshTime = TrafficDataUpdater.sRefreshTime;


		long refreshTime = 0;
		try
		{
			if(!TextUtils.isEmpty(data.refreshTime)){
				refreshTime = MathUtil.stringToLong(data.refreshTime);
			}
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
			// continue anyway
		}
		if (0 == refreshTime || TextUtils.isEmpty(data.refreshTime))
			refreshTimeText.setText("--:--更新");
		else 
		{
			Calendar calendar = Calendar.getInstance();
			// This second parse runs only after the first one has succeeded with a nonzero value.
			// The value is treated as seconds and multiplied by 1000, and hour and minute are read
			// in the default time zone.
			calendar.setTimeInMillis(MathUtil.stringToLong(data.refreshTime) * 1000);
			
			String hourString = "" + calendar.get(Calendar.HOUR_OF_DAY);
			String minuteString = "" + calendar.get(Calendar.MINUTE);
			
			refreshTimeText.setText(hourString + ":" + minuteString + "更新");
		}
		
		// The runnable is posted again every 60 seconds. Only onBackKey and the next call to this
		// method cancel it.
		handler.postDelayed(refreshRunnable, 60 * 1000);
	}
	
	@Override
	public void onBackKey()
	{
		if (previousState == null)
		{
			previousState = new RouteFavoriteActivity(mMapActivity,this);
		}
		if (previousState instanceof MapStateNavigation)
			((MapStateNavigation) previousState).setReturn();
		mMapActivity.setState(previousState);
		// Only the refresh task is cancelled here; a pending enableAlarmRunnable stays posted.
		handler.removeCallbacks(refreshRunnable);
		
		GLOverlay gLOverlay = (GLOverlay) mMapActivity.mapView.getOverlay(GLEventOverlay.class.getName());
		if(gLOverlay != null){
			gLOverlay.setVisible(true);
		}
		mMapActivity.mapView.mTouchEventHandler.setLongPressEnable(true);
	}

	@Override
	public boolean switchFullScreen()
	{
		return false;
	}
	
	private void centerMap(GeoPoint geoPoint, int level){
		// A level of 0 becomes 14, and any level is then clamped to the range MIN_SCALE_LEVEL to
		// MAX_SCALE_LEVEL.
		if (level == 0)
		{
			level = 14;
		}
		if (level < MapController.MIN_SCALE_LEVEL)
		{
			level = MapController.MIN_SCALE_LEVEL;
		}
		if (level > MapController.MAX_SCALE_LEVEL)
		{
			level = MapController.MAX_SCALE_LEVEL;
		}
		mMapActivity.mapView.controller.setCenter(geoPoint.getLatitudeE6(), geoPoint.getLongitudeE6());
		mMapActivity.mapView.controller.animateToNavScalelevel(level, geoPoint, null, true);
	}
	
	private String formatAlarmTime()
	{
		String alarmTime = null;
		try
		{
			// The time is now plus ten minutes, in 24-hour form. For example, 08:55 gives "09:05",
			// and 23:55 wraps to "00:05".
			long timeStamp = System.currentTimeMillis() + 10 * 60 * 1000;
			DateFormat df = new SimpleDateFormat("HH:mm");
			String timeString = df.format(new Date(timeStamp));
			alarmTime = timeString;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return alarmTime;
	}

	public AddressFavoriteData getAddreeeData() {
		// Returns the result of data.clone() cast back to AddressFavoriteData. It fails if data is
		// null.
		return (AddressFavoriteData)data.clone();
	}

	@Override
	public void onMapTrafficChange(String drawable_id) {
		updateRefreshTime();
	}
}
