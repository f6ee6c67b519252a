/*
 * Abstract base for the navigation screen's views: it builds the shared button bar, formats
 * distance, time, speed and road values into widgets, and passes route updates on to registered
 * listeners. createView stores the activity and orientation, loads the show and hide animations,
 * and then asks the subclass to build its layout through initView. createNavButton must run before
 * initNavButton, because the second one attaches listeners to the views the first one looks up.
 * User actions go back as ViewClick codes through a weakly held Handler, with the orientation in
 * arg1. updateNavData first calls the subclass hook and then each OnRoutedataChangeListener, in
 * the order they were added.
 */
package com.tencent.ixladex.navigation.view;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.ZoomView;
import com.tencent.ixladex.ZoomView.OnZoomClickListener;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.navigation.data.CrossingInfo;
import com.tencent.ixladex.navigation.data.NavData;
import com.tencent.ixladex.navigation.ui.OnRoutedataChangeListener;
import com.tencent.ixladex.navigation.util.LanelineUtil;
import com.tencent.ixladex.poi.state.MapStateMyPoiSearch;
import com.tencent.ixladex.poi.taf.SearchDataManager;
import com.tencent.ixladex.radio.presenter.RadioPlayingWidgetPresenter;
import com.tencent.ixladex.sns.model.AddHelpManager;
import com.tencent.ixladex.sns.model.Incident;
import com.tencent.ixladex.sns.util.LngLatUtil;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.obd.core.OBDManager;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;

public abstract class NavigationView {

	/**
	 * Message codes that doCallback puts in Message.what; the receiving Handler tells user actions
	 * apart by these values.
	 */
	public interface ViewClick {
		static final public int EXIT_NAV = 1;
		static final public int DETAIL_OPEN = 2;
		static final public int EVENT_NOT_EXIST = 3;
		static final public int EVENT_CLOSE = 4;
		static final public int RE_BROAD = 5;
		static final public int FOLLOW_BROAD = 6;
		static final public int EXIT_FOLLOW = 7;
		static final public int USER_SIMU_BEGIN = 8;
		static final public int USER_SIMU_FORWARD = 9;
		static final public int USER_SIMU_REWIND = 10;
		static final public int HIDE_ENLARGE = 11;
		static final public int ENLARGE_SIZE_CHANGE = 12;
		static final public int DETAIL_CLOSE = 13;
		static final public int ZOOM_IN_CLICk = 14;
		static final public int ZOOM_OUT_CLICK = 15;
		static final public int ZOOM_PRESS_BEGIN = 16;
		static final public int ZOOM_PRESS_END = 17;
		static final public int LOCATION_CLICK = 18;
		static final public int EVENT_THANK = 19;
		static final public int OPEN_REPORT = 20;
		static final public int CLOUD_ROUTE = 21;
	}

	/**
	 * Root returned by initView; it stays null until createView has run.
	 */
	protected View mainView = null;

	protected MapActivity mapActivity = null;
	/**
	 * Orientation passed to createView; it is sent as arg1 with every callback and picks the scale
	 * position in checkScaleVisiable.
	 */
	protected int orientation = 0;

	/**
	 * The Handler is held only weakly, so once it has been collected, doCallback and postHandler
	 * do nothing.
	 */
	protected WeakReference<Handler> callbackHandler = null;
	
	//路口事件View
	protected TextView eventTitle = null;
	protected TextView eventTime = null;
	protected TextView eventDesc = null;
	protected ImageView eventIcon = null;
	protected TextView eventNoExist = null;
	protected TextView eventThank;
	protected LinearLayout eventView = null;
	protected View reportBottonView = null;
	protected View event_btn_line = null;
	/**
	 * Created lazily by openDetail and set back to null by closeDetail, so each open after a close
	 * builds a new DetailView.
	 */
	protected DetailView detailView = null;
	private boolean isEnabled = true;
	private RadioPlayingWidgetPresenter radioPresenter = null;
	/**
	 * Stays null until the first addDataListener call, which is why every method that notifies
	 * listeners checks it for null first.
	 */
	private ArrayList<OnRoutedataChangeListener> dataListeners = null;

	public NavigationView(Handler handler) {
		callbackHandler = new WeakReference<Handler>(handler);
	}

	protected ImageView mNavSearch;
	private View cloudRouteButton;
	protected ImageView mNavi2ObdBtn;
	protected ImageView mNavLocation;
	protected View mNavPlay;
	protected ImageView mNavPlayImg;
	protected ImageView mNavReport;
	protected ZoomView zoom;

	private Animation showAnimation = null;
	private Animation hideAnimation = null;

	/**
	 * mapActivity and orientation are stored before initView runs, because subclass layout code
	 * (for example createNavButton's inflater) reads them. The animations must be loaded here
	 * before showNavi2ObdBtn, hideButton or showButton are used, or startAnimation would get null.
	 */
	public View createView(MapActivity mapActivity, int orientation) {
		this.mapActivity = mapActivity;
		this.orientation = orientation;
		hideAnimation = AnimationUtils.loadAnimation(mapActivity, R.anim.route_hidebutton);
		showAnimation = AnimationUtils.loadAnimation(mapActivity, R.anim.route_showbutton);
		mainView = initView(orientation);
		return mainView;
	}
	
	protected abstract View initView(int orientation);
	
	abstract public void reInitView();

	/**
	 * A fresh Message carries the action code in what and the current orientation in arg1, so the
	 * receiver knows which layout sent it.
	 */
	protected void doCallback(int msgKey) {
		Handler handler = callbackHandler.get();
		if (handler != null) {
			Message msg = handler.obtainMessage();
			msg.what = msgKey;
			msg.arg1 = orientation;
			handler.sendMessage(msg);
		}
	}

	protected void postHandler(Runnable r) {
		Handler handler = callbackHandler.get();
		if (handler != null) {
			handler.post(r);
		}
	}

	public int getCurOrientation() {
		return orientation;
	}

	/**
	 * The list is a plain ArrayList, so adding the same listener twice makes it get every event
	 * twice; removeDataListener removes only one occurrence.
	 */
	public void addDataListener(OnRoutedataChangeListener listener) {
		if (dataListeners == null) {
			dataListeners = new ArrayList<OnRoutedataChangeListener>();
		}
		dataListeners.add(listener);
	}
	
	public void removeDataListener(OnRoutedataChangeListener listener){
		if (dataListeners != null){
			dataListeners.remove(listener);
		}
	}

	public void cleanDataListener(){
		if (dataListeners != null){
			dataListeners.clear();
		}
	}
	
	/**
	 * Listeners hear onNaviFinish before the radio presenter is torn down. After this call the
	 * presenter reference is not cleared, so a later checkButtonStatus still reaches it.
	 */
	public void navFinish() {
		if (dataListeners != null) {
			for (int i = 0; i < dataListeners.size(); i++) {
				dataListeners.get(i).onNaviFinish();
			}
		}
		if(radioPresenter != null){
			radioPresenter.destory();
		}
	}
    
    //设置路段距离控件
	protected  void setSegmentDistance(int remain, TextView distance_value, TextView distance_value_unit, TextView distance_value_biger, TextView distance_value_unit_biger){
		NaviViewHelper.setSegmentDistance(mapActivity, remain, distance_value, distance_value_unit, distance_value_biger, distance_value_unit_biger);
	}

	//设置剩余距离和时间:
	protected void setDistanceAndTime(int distance, int time, TextView distance_value, 
			TextView time_value, TextView time_value_unit, TextView distace_unit){
		String distanceString = "";
		String distanceString_unit = "";

		// A distance of zero or less leaves the distance view unchanged. From 1000 m up, the value
		// is shown in km with at most one decimal.
		if (distance > 0) {
			double temp;
			// Examples: 12345 becomes 12.345, which DecimalFormat prints as "12.3"; 5000 gives
			// "5.0", and removing ".0" leaves "5"; 150000 gives 150 km, which is 100 or more, so
			// it is rounded to the whole number "150".
			if (distance >= 1000) {
				DecimalFormat df = new DecimalFormat("###.0");
				temp = (double) distance / 1000.0;
				if (temp >= 100){
					distanceString = String.valueOf(Math.round(temp));
				} else {
					distanceString = df.format(temp);
					distanceString = distanceString.replace(".0", "");
				}
				distanceString_unit = "km";
			} else {
				distanceString = String.valueOf(distance);
				distanceString_unit = "m";
			}
			// When no separate unit view is given, the number and unit go into one view, for
			// example "850m".
			if(distace_unit == null){
				distance_value.setText(distanceString + distanceString_unit);
			}else{
				distance_value.setText(distanceString);
				distace_unit.setText(distanceString_unit);
			}
		}

		// A time of 0 leaves the view unchanged, and -1 or less shows the pass_by text instead of
		// a duration.
		if (time_value != null) {
			if (time > 0) {
				Pair<String, String> pair = formatDuration(time);
				if (time_value_unit != null) {
					time_value.setText((CharSequence) pair.first);
					time_value_unit.setText((CharSequence) pair.second);
				} else {
					// Without a unit view, the number part is drawn at 21dp in the number colour
					// and the unit at 15dp in the congestion colour. For an hours result the unit
					// is "", so the whole "h:mm" string gets the larger style.
					String first = pair.first;
					time_value
							.setText(highlightNumber(first
									+ pair.second, first.length(), 21,
									15, R.color.nav_event_num_color, R.color.nav_event_congestion_color));
				}
			} else if (time <= -1) {
				time_value.setText(mapActivity.getString(R.string.pass_by));
			}
		}
	}
    
	/**
	 * Returns either ("h:mm", "") or (minutes, localized min unit). Examples: 3900 s gives h=1,
	 * m=round(300/60.0)=5, so "1:05"; 45 s gives round(0.75)=1, so "1" min.
	 */
	private Pair<String, String> formatDuration(int duration) {
		StringBuffer timeStr = new StringBuffer();
		String hourUnit = "";
		long h = duration / 3600;
		if (h > 0) {
			// The remainder in seconds is divided by 60.0 so the minutes round to nearest, not
			// down.
			long m = Math.round((duration % 3600) / 60.0);
			// rounding may reach a full hour
			if (m >= 60) {
				h++;
				m -= 60;
			}
			timeStr.append(h + ":");
			if (m < 10) {
				timeStr.append("0" + m);
			} else {
				timeStr.append(m);
			}
			hourUnit = timeStr.toString();
			// timeStr is read again only when hourUnit is still empty, which happens only in the
			// no-hours branch, so setting it to null here does not affect the result.
			timeStr = null;
		} else {
			timeStr.append(Math.round((duration % 3600) / 60.0));
			// in
			// minutes
		}
		String timeUnit = "";
		if (hourUnit.equals("")) {
			hourUnit = timeStr.toString();
			timeUnit = mapActivity.getString(R.string.min);
		}

		return new Pair<String, String>(hourUnit, timeUnit);
	}

	//设置道路名
	protected void setRoadName(String roadName, TextView roadNameTextView, TextView descTextView) {
		// An empty or missing road name is replaced with the localized current-road text, so the
		// view is never left blank.
		if (Utils.isNull(roadName)) {
			roadName = mapActivity.getString(R.string.now_nav_road);
		}
		roadNameTextView.setText(roadName);
		if(descTextView!=null){
			descTextView.setText(roadName);
		}
	}
	
	//限速设置
	protected void setNavSpeed(double currentSpeed, int speedLimit, TextView currentSpeedView, ImageView speedLimitView, TextView speedLimitTextView){
		// -1 means "no icon" and stays in place whenever speedLimit is 0 or less; speedLimitView
		// is always used, so it must not be null.
		int id = -1;		
		if (speedLimit > 0) {
			id = LanelineUtil.getRouteLimitSpeedIcon_no_mk(speedLimit);
		} 
		
		if (currentSpeedView != null) {
			// A negative speed shows "--" in the normal colour, and the limit colours are left
			// unchanged.
			if (currentSpeed < 0) {
				currentSpeedView.setText("--");
				currentSpeedView
						.setTextColor(currentSpeedView.getResources().getColor(
								R.color.nav_event_num_color));
			} else {
				// The speed is multiplied by 3.6 and then by 1.05 and rounded; for example, 20
				// gives 75.6 and shows 76. With a limit of 70, 76 > 70, so both texts switch to
				// the overspeed colour.
				long currentSpeedLong = Math.round(currentSpeed * 3.6*1.05);
				currentSpeedView.setText(String.valueOf(currentSpeedLong));
				if(speedLimit > 0){
					if(currentSpeedLong > speedLimit){
						currentSpeedView
						.setTextColor(currentSpeedView.getResources().getColor(
								R.color.navigation_current_speed_view_color));
						if(speedLimitTextView!=null){
							speedLimitTextView.setTextColor(currentSpeedView.getResources().getColor(
								R.color.navigation_current_speed_view_color));
						}
					} else {
						currentSpeedView
						.setTextColor(currentSpeedView.getResources().getColor(
								R.color.nav_event_num_color));
						if(speedLimitTextView!=null){
							speedLimitTextView.setTextColor(currentSpeedView.getResources().getColor(
									R.color.nav_event_num_color));
						}
					}
				} else {
					currentSpeedView
					.setTextColor(currentSpeedView.getResources().getColor(
							R.color.nav_event_num_color));
					if(speedLimitTextView!=null){
						speedLimitTextView.setTextColor(currentSpeedView.getResources().getColor(
								R.color.nav_event_num_color));
					}
				}
			}
		}
		
		// With no limit icon, the view gets a default drawable and is hidden, so any earlier limit
		// icon is not left on screen.
		if (id != -1) {
			speedLimitView.setImageResource(id);
			speedLimitView.setVisibility(View.VISIBLE);
		} else {
			speedLimitView.setImageResource(R.drawable.crossing_speed_icon);
			speedLimitView.setVisibility(View.GONE);
		}
	}

	protected void setDirectImage(int direcion, ImageView directionView, ImageView dirctionViewLand){
		directionView.setImageResource(direcion);
		if(dirctionViewLand != null){
			dirctionViewLand.setImageResource(direcion);
		}
	}
	
	/**
	 * The subclass updates its own widgets through onNavDataChange before the listeners get the
	 * same CrossingInfo.
	 */
	public void updateNavData(final CrossingInfo crossingInfo) {
		onNavDataChange(crossingInfo);
		if (dataListeners != null) {
			for (int i = 0; i < dataListeners.size(); i++) {
				dataListeners.get(i).onNaviDataChanged(crossingInfo);
			}
		}
	}

	public void updateLocation(GeoPoint location, float bearing) {
		if (dataListeners != null) {
			for (int i = 0; i < dataListeners.size(); i++) {
				OnRoutedataChangeListener listener = dataListeners.get(i);
				// Unlike the other notify loops, this one skips null entries.
				if (listener != null) {
					listener.onLocationChanged(location, bearing);
				}
			}
		}
	}
	
	/**
	 * 
	 * 设置路口事件
	 */
	public void setEventData(String label, String time, int distance,
			int helpType, boolean isGood, int incidentType,int helpId)
	{
		// The thank button's background is reset first; resetEventButtons may change it again
		// below for events where isGood is false.
		if(eventThank!=null){
			eventThank.setBackgroundResource(R.drawable.nav_event_report_icon);
		}
		eventTitle.setText(label);
		eventTime.setText(time);
		String distanceString = LngLatUtil.metersDistanceToShow(distance);
		eventDesc.setText(MapApplication.getContext().getString(R.string.nav_detail_distance)+ distanceString);
		ViewGroup.LayoutParams params = eventView.getLayoutParams();
		// helpType 1 uses the shorter car-event height and hides the report bar; any other type
		// uses the taller height and shows it.
		if (helpType == 1) {
			eventIcon.setImageResource(Incident.incidentTypeToColorIconResource(incidentType));
			if(isGood){
				eventNoExist.setBackgroundColor(MapApplication.getContext().getResources().getColor(android.R.color.transparent));
				eventNoExist.setEnabled(true);
				eventNoExist.setVisibility(View.VISIBLE);
				event_btn_line.setVisibility(View.VISIBLE);
			}else{
				resetEventButtons();
				event_btn_line.setVisibility(View.GONE);
			}
			params.height = MapApplication.getContext().getResources().getDimensionPixelSize(R.dimen.nav_car_event_dialog_height);
			eventView.setLayoutParams(params);
			reportBottonView.setVisibility(View.GONE);
		} else {
			params.height = MapApplication.getContext().getResources()
					.getDimensionPixelSize(R.dimen.nav_event_dialog_height);

			eventView.setLayoutParams(params);
			reportBottonView.setVisibility(View.VISIBLE);
			// Beyond 300 m, the not-exist button is shown only when isGood is true; within 300 m
			// it is always shown.
			if(distance > 300){
				if(isGood){
					eventNoExist.setVisibility(View.VISIBLE);
					event_btn_line.setVisibility(View.VISIBLE);
				}else{
					resetEventButtons();
					event_btn_line.setVisibility(View.GONE);
				}
			}else{
				eventNoExist.setVisibility(View.VISIBLE);
				event_btn_line.setVisibility(View.VISIBLE);
			}
			
			eventIcon.setImageResource(Incident.incidentTypeToColorIconResource(incidentType));
			// Once the user has already cleared this helpId, the not-exist button is greyed and
			// stops taking clicks, but it stays visible.
			boolean isClearedByMe = AddHelpManager.isClearedByMe(helpId);
			if(isClearedByMe){
				eventNoExist.setTextColor(eventThank.getResources().getColor(R.color.listview_item_distence_color));
				eventNoExist.setClickable(false);
			}else{
				eventNoExist.setTextColor(eventThank.getResources().getColor(R.color.black_silver));
				eventNoExist.setEnabled(true);
				eventNoExist.setClickable(true);
			}
		}
		
		// This check runs for every helpType, so a thanked event always shows a disabled, greyed
		// thank button.
		boolean isThanksByMe = AddHelpManager.isThanksByMe(helpId);
		if (isThanksByMe) {
			eventThank.setEnabled(false);
			eventThank.setTextColor(eventThank.getResources().getColor(R.color.listview_item_distence_color));
		}else{
			eventThank.setEnabled(true);
			eventThank.setTextColor(eventThank.getResources().getColor(R.color.black_silver));
		}
	}
	
	private void resetEventButtons(){
		if(eventNoExist != null){
			eventNoExist.setVisibility(View.GONE);
		}
		if(eventThank != null){
			eventThank.setBackgroundResource(R.drawable.map_sectravel_right_btn_bg_default);
		}
	}

	abstract public void refreshData(CrossingInfo crossingInfo);
	
	abstract protected void onNavDataChange(CrossingInfo crossingInfo);

	abstract public void setOutwayBarVisible(boolean visible);

	abstract public boolean isOutwayBarShow();
	
	abstract public void setGpsWaitBarVisible(boolean visible);
	
	abstract public boolean isGpsWaitBarShow();
	
	abstract public void setTestProgressMax(int max); 

	abstract public void setEnlargeImage(Bitmap enlargeBitmap,
			Bitmap arrowBitmap);

	abstract public void setEnlargeImage(Bitmap enlargeBitmap);

	abstract public void setEnlargeImageVisible(boolean visible);

	abstract public void setEventVisible(boolean visible);
	
	protected abstract void updateDetailList();
		
	abstract public int getTopHeight();
	
	abstract public void changeLandLeftWidth(int width);
	
	abstract public int getMainBarSize();

	/**
	 * 展开详细信息
	 */
	protected void openDetail() {
		// createView is called on every open, even when the DetailView object is being reused.
		if(detailView == null){
			detailView = new DetailView(mapActivity);
		}
		View dview = detailView.createView();
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.setMargins(0, (int)(mapActivity.getResources().getDimension(R.dimen.nav_car_detail_margintop)), 0, 0);
		dview.setLayoutParams(params);
		// Removing dview from the container before adding it means that, if it is already a child
		// there, it is re-added rather than added a second time. bringChildToFront then draws it
		// above the map content.
		mapActivity.getContainer().removeView(dview);
		mapActivity.getContainer().addView(dview);
		mapActivity.getContainer().bringChildToFront(dview);
		detailView.show();
	}
	
	/**
	 * Does nothing if no detail is open; otherwise it detaches the view, destroys the DetailView
	 * and clears the field.
	 */
	protected void closeDetail(){
		if(detailView != null){
			View dview = detailView.getView();
			mapActivity.getContainer().removeView(dview);
			detailView.destroy();
			detailView = null;
		}
	}
	// 2obd按鈕
	protected void initNavi2ObdBtn() {
		mNavi2ObdBtn.setOnClickListener(new ObdFullScreenListener(this));
	}
	
	public void showNavi2ObdBtn() {
		// It only animates when the visibility actually changes, so repeated calls do not restart
		// the animation.
		if(mNavi2ObdBtn!=null && mNavi2ObdBtn.getVisibility()==View.GONE){
			mNavi2ObdBtn.setVisibility(View.VISIBLE);
			mNavi2ObdBtn.startAnimation(showAnimation);
		}
	}
	
	public void hideNavi2ObdBtn() {
		if(mNavi2ObdBtn!=null && mNavi2ObdBtn.getVisibility()==View.VISIBLE){
			mNavi2ObdBtn.setVisibility(View.GONE);
			mNavi2ObdBtn.startAnimation(hideAnimation);
		}
	}
	
	public void showSearchButton(){
		
	}
	
	public void hideSearchButton(){
		
	}
	
	/**
	 * Uses the static activity instance, not mapActivity, and does nothing if it is null. The
	 * search is centred on the current map centre, and the navigation state is set as the parent
	 * state before the switch.
	 */
	protected void startMapStatePoiSearch(){
		MapActivity activity = MapActivity.getInstance();
		if (activity != null) {
			SearchDataManager.getInstance().setCenterGeoPoint(
					activity.mapView.controller.getCenter());
			MapStateMyPoiSearch mapState = new MapStateMyPoiSearch(activity);
			mapState.reset();
			mapState.initInScreenBound();
			mapState
					.setParentMapState(activity.mNavState);
			mapState.setShowMethod(true);
			activity.setState(mapState);
			StatServiceUtil.trackEvent(StatisticsKey.NAV_SEARCH_CLICK, activity.getStaticsKey());
		}
	}
	
	/**
	 * Only looks up the button views and sets the cloud-route button's visibility from
	 * NavData.useCloudRoute; listeners are attached later by initNavButton.
	 */
	protected LinearLayout createNavButton(){
		LinearLayout mainview = (LinearLayout) LayoutInflater.from(mapActivity)
				.inflate(R.layout.route_buttons, null);

		mNavSearch = (ImageView) mainview.findViewById(R.id.route_button_search);
		mNavi2ObdBtn = (ImageView) mainview.findViewById(R.id.route_button_obd);
		 mNavLocation = (ImageView) mainview
				.findViewById(R.id.route_button_location);
		mNavPlay = mainview.findViewById(R.id.route_button_play);
		mNavPlayImg = (ImageView) mainview.findViewById(R.id.route_button_play_play_img);
		mNavReport = (ImageView) mainview.findViewById(R.id.route_button_report);
		zoom = (ZoomView) mainview.findViewById(R.id.route_button_zoom);
		cloudRouteButton = mainview.findViewById(R.id.route_button_cloud_route);
		if(NavData.useCloudRoute){
			cloudRouteButton.setVisibility(View.VISIBLE);			
		}else{
			cloudRouteButton.setVisibility(View.GONE);
		}
		return mainview;
	}
	
	/**
	 * Requires createNavButton to have filled in the button fields first. The radio presenter is
	 * created here, so checkButtonStatus and hideLeftButtons have no presenter to call before this
	 * point.
	 */
	protected void initNavButton(){
		mNavSearch.setOnClickListener(new PoiSearchClickListener(this));
		
		mNavi2ObdBtn
				.setOnClickListener(new ObdFullScreenAltListener(this));

		zoom.setZoomClickListener(zoomListener);
		zoom.setClickIsEnable(true, false);
		mNavLocation.setOnClickListener(new NavLocationClickListener(this));
		mNavPlay.setOnClickListener(new RadioClickListener(this));
		mNavReport.setOnClickListener(new NavReportClickListener(this));
		if(NavData.useCloudRoute){
			cloudRouteButton.setOnClickListener(new NavigationCallbackClickListener(this));
		}
		radioPresenter = new RadioPlayingWidgetPresenter(mNavPlayImg, mNavPlay);
		checkButtonStatus();
		// In user simulation the left-side buttons are hidden right after setup.
		if (NavData.getInstance().getUserSimulate()) {
			hideLeftButtons();
		}
	}
	
	/**
	 * A visible play button gets a full playing refresh; otherwise only the animated GIF state is
	 * refreshed.
	 */
	public void checkButtonStatus(){
		if (radioPresenter != null){
			if (mNavPlay.getVisibility() == View.VISIBLE){
				radioPresenter.refreshPlaying();
			}else{
				radioPresenter.refreshPlayingOnlyGif();
			}
		}
	}
	
	protected void checkButton(){
		// When the activity menu is GONE, the buttons are hidden. Otherwise they are shown again,
		// but the OBD button is only ever turned on here, when a device is connected and the
		// engine is on; it is never turned off in this branch.
		if(mapActivity != null && mapActivity.getMenuVisiable() == View.GONE){
			mNavi2ObdBtn.setVisibility(View.GONE);
			zoom.setVisibility(View.GONE);
			mNavLocation.setVisibility(View.GONE);
			mNavSearch.setVisibility(View.GONE);
			if(radioPresenter != null){
				radioPresenter.refreshViewVisiable(false,false);
			}
		}else{
			if(OBDManager.getInstance().isDeviceConnected()&&OBDManager.getInstance().isEngineON()){
				mNavi2ObdBtn.setVisibility(View.VISIBLE);				
			}
			zoom.setVisibility(View.VISIBLE);
			mNavLocation.setVisibility(View.VISIBLE);
			mNavSearch.setVisibility(View.VISIBLE);
			if(radioPresenter != null){
				radioPresenter.refreshViewVisiable(true, false);
			}
		}
		// While cloud routing is on, a new click listener is attached to the cloud-route button on
		// every call.
		if(NavData.useCloudRoute){
			cloudRouteButton.setVisibility(View.VISIBLE);
			cloudRouteButton.setOnClickListener(new NavigationCallbackSecondClickListener(this));
		}else{
			cloudRouteButton.setVisibility(View.GONE);
		}
	}
	
	protected void checkScaleVisiable(){
		Log.d("navdebug", "mNavLocation.getVisibility()-->"+mNavLocation.getVisibility());
		// The scale offset type depends on whether the location button is showing: 3 when it is
		// GONE in either orientation, otherwise 4 in landscape and 2 in portrait.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if(mNavLocation.getVisibility() == View.GONE){
				mapActivity.mapView.setScaleTranslateYType(3);
			}else{
				mapActivity.mapView.setScaleTranslateYType(4);
			}
		} else {
			if(mNavLocation.getVisibility() == View.GONE){
				mapActivity.mapView.setScaleTranslateYType(3);
			}else{
				mapActivity.mapView.setScaleTranslateYType(2);
			}
		}
	}
	
	protected void setScaleLocation() {
		mapActivity.mapView
				.setScaleTranslateYType(5);
	}
	
	/**
	 * Created when the object is constructed, so it already exists when initNavButton hands it to
	 * the ZoomView.
	 */
	protected OnZoomClickListener zoomListener = new ZoomCallbackListener(this);
	
	/**
	 * Hides the OBD, search and report buttons with no animation; zoom and location stay as they
	 * are.
	 */
	private void hideLeftButtons(){
		mNavi2ObdBtn.setVisibility(View.GONE);
		mNavSearch.setVisibility(View.GONE);
		mNavReport.setVisibility(View.GONE);
		if(radioPresenter != null){
			radioPresenter.refreshViewInVisiable(false,false);
		}
	}
	public void hideButton(){
		// Each button animates out only if it is currently visible. The OBD button is also left
		// alone unless a device is connected and the engine is on. The report button is not
		// touched.
		if(mNavi2ObdBtn.getVisibility() == View.VISIBLE && OBDManager.getInstance().isDeviceConnected()&&OBDManager.getInstance().isEngineON()){
			mNavi2ObdBtn.startAnimation(hideAnimation);
			mNavi2ObdBtn.setVisibility(View.GONE);
		}
		if(zoom.getVisibility() == View.VISIBLE){
			zoom.startAnimation(hideAnimation);
			zoom.setVisibility(View.GONE);
		}
		if(mNavLocation.getVisibility() == View.VISIBLE){
			mNavLocation.startAnimation(hideAnimation);
			mNavLocation.setVisibility(View.GONE);
		}
		if(mNavSearch.getVisibility() == View.VISIBLE){
			mNavSearch.startAnimation(hideAnimation);
			mNavSearch.setVisibility(View.GONE);
		}
		
		if(radioPresenter != null){
			radioPresenter.refreshViewVisiable(false,true);
		}
	}
	public void showButton(){
		// This mirrors hideButton: only buttons that are GONE are animated in, and the OBD button
		// appears only while the device is connected and the engine is on.
		if(mNavi2ObdBtn.getVisibility() == View.GONE && OBDManager.getInstance().isDeviceConnected()&&OBDManager.getInstance().isEngineON()){
			mNavi2ObdBtn.startAnimation(showAnimation);
			mNavi2ObdBtn.setVisibility(View.VISIBLE);
		}
		if(zoom.getVisibility() == View.GONE){
			zoom.startAnimation(showAnimation);
			zoom.setVisibility(View.VISIBLE);
		}
		if(mNavLocation.getVisibility() == View.GONE){
			mNavLocation.startAnimation(showAnimation);
			mNavLocation.setVisibility(View.VISIBLE);
		}
		if(mNavSearch.getVisibility() == View.GONE){
			mNavSearch.startAnimation(showAnimation);
			mNavSearch.setVisibility(View.VISIBLE);
		}
		
		if(radioPresenter != null){
			radioPresenter.refreshViewVisiable(true,true);
		}
	}
	
	/**
	 * Splits numStr at endIdx into two styled parts: [0, endIdx) gets hourFontSize and
	 * hourColorId, and [endIdx, end) gets minFontSize and minColorId. Sizes are in dp because the
	 * AbsoluteSizeSpan flag is true. An endIdx equal to the length leaves the second span empty.
	 */
	private CharSequence highlightNumber(String numStr, int endIdx,
			int hourFontSize, int minFontSize, int hourColorId, int minColorId) {
		SpannableString ss = new SpannableString(numStr);
		ss.setSpan(new StyleSpan(Typeface.NORMAL), 0, numStr.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(
				new AbsoluteSizeSpan(hourFontSize, true),
				0,
				endIdx,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new AbsoluteSizeSpan(minFontSize, true), endIdx, numStr.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(MapApplication.getContext().getResources()
				.getColor(hourColorId)), 0, endIdx,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(MapApplication.getContext().getResources()
				.getColor(minColorId)), endIdx, numStr.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}
}
