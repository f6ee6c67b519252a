/*
 * Shows the details of one traffic violation taken from a list passed in the Intent: time, fine
 * and points, place, a static map of the recorded points, and the law-enforcement station found
 * for the user's current location. onCreate reads the extras first, then binds views, then fills
 * the station block; every later step reads the peccancyInfo, pointList and peccancyType fields
 * set by that first step. showStaticMap also builds mapCenter and pathSegments, which are handed
 * on when the map screen is opened. The track button checks once whether a recorded driving
 * section passes near the violation, and keeps the answer for later taps. Share, station dialog
 * and navigation actions go through ShareManager and listener helpers that are given this
 * activity.
 */
package com.tencent.ixladex.peccancy.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.locationshare.data.LocationShareMgr;
import com.tencent.ixladex.R;
import com.tencent.ixladex.ServiceProtocol;
import com.tencent.ixladex.ShareManager;
import com.tencent.ixladex.ShareManager.ClickShareListener;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.navigation.data.NoneNavData;
import com.tencent.ixladex.navigation.ui.StreeViewActivity;
import com.tencent.ixladex.peccancy.data.LawStationLocInfo;
import com.tencent.ixladex.peccancy.data.PeccancyInfo;
import com.tencent.ixladex.peccancy.data.PeccantActivityManager;
import com.tencent.ixladex.peccancy.data.StreetViewInfo;
import com.tencent.ixladex.peccancy.db.LawStationLocDBManager;
import com.tencent.ixladex.peccancy.util.PeccantUtil;
import com.tencent.ixladex.sns.activity.SnsBaseActivity;
import com.tencent.ixladex.sns.db.DrivingSectionsDBManager;
import com.tencent.ixladex.sns.db.DrivingSectionsInfo;
import com.tencent.ixladex.sns.util.ImageLoader;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.util.DisplayUtil;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class PeccancyDetailActivity extends SnsBaseActivity implements
		View.OnClickListener {

	/**
	 * Tag for every LogUtil call in this activity.
	 */
	private final static String logTag = PeccancyDetailActivity.class.getSimpleName();

	/**
	 * Cached answer of checkOnRoute; it means something only once routeChecked is true.
	 */
	private boolean onRoute = false;
	private boolean routeChecked = false;
	private List<LocationResult> pointList;
	private TextView fineText, scoreText, occurTimeText, locationText, eventText
			, trackButton, trafficListButton, lawStationNameText, lawStationAddressText
			, lawStationTimeText, lawStationDistanceText, lawStationPhoneText;
	private ImageView backButton, streetViewButton, mapImage, lawStationArrow;
	private Button shareButton;

	private StreetViewInfo streetViewInfo;
	private PeccancyInfo peccancyInfo;

	/**
	 * Starts at 2, which matches neither PECCANT_TYPE constant, so updateTypeIcon hides the
	 * street-view button until the extras set a real type.
	 */
	private int peccancyType = 2;

	public static final String PECCANCY_INFO = "peccancy_info";
	public static final int PECCANT_TYPE_CAMERA = 0;
	public static final int PECCANT_TYPE_PARK = 1;
	private View mapLayout, lawStationButton, phoneCallView, lawStationInfoView, lawStationContactView
			, mapButton;
	private ScrollView scrollView;
	private ArrayList<PeccancyInfo> peccancyList;
	private int peccancyListIndex;
	/**
	 * Set as a side effect of checkOnRoute and passed to the track page when the violation is on a
	 * recorded route.
	 */
	private DrivingSectionsInfo drivingSectionsInfo;
	/**
	 * Normalised by loadPeccancyFromIntent to end in "市".
	 */
	private String cityName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_peccancy_detail);
		// Views are bound only when a PeccancyInfo was found; if the list entry is null the layout
		// stays unfilled and no listeners are attached.
		new PartnerLinkView(this);
		loadPeccancyFromIntent();
		if (peccancyInfo != null){
			initTitleBar();
			initViews();
			updateLawStationInfo();
		}
	}

	private void initTitleBar() {
		View titleBar = findViewById(R.id.title_bar);
		TextView titleText = (TextView) titleBar.findViewById(R.id.text_title);
		titleText.setText(R.string.peccancy_detail);
		backButton = (ImageView) titleBar.findViewById(R.id.button_back);
		backButton.setOnClickListener(this);
		shareButton = (Button) titleBar.findViewById(R.id.button_option);
		shareButton.setText(R.string.share);
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setOnClickListener(this);
	}

	/**
	 * The extras must hold a list under "peccant_list" and an index under "peccant_list_index"
	 * that falls inside it, or the lookups below throw.
	 */
	@SuppressWarnings("unchecked")
	private void loadPeccancyFromIntent() {
		Bundle extras = getIntent().getExtras();
		peccancyList = (ArrayList<PeccancyInfo>) extras
				.get("peccant_list");
		peccancyListIndex = Integer.valueOf(extras.getInt("peccant_list_index"));
		peccancyInfo = peccancyList.get(peccancyListIndex);

		pointList = peccancyInfo.getPointList();

		streetViewInfo = peccancyInfo.getStreetInfo();

		peccancyType = peccancyInfo.getPeccancyType();

		//适配城市
		cityName = peccancyInfo.getCityName();
		// Adds the suffix only when it is missing, so "深圳" becomes "深圳市" and "深圳市" is left
		// unchanged; getCityName must not return null here.
		if(!cityName.endsWith("市")){//这里保证cityname为xxx市规则
			cityName = cityName.trim();
			cityName += "市";
		}
	}

	/**
	 * Camera and parking violations each get their own icon on the map; any other type hides the
	 * street-view button, so it cannot be tapped.
	 */
	private void updateTypeIcon() {
		if (peccancyType == PECCANT_TYPE_CAMERA) {
			streetViewButton.setBackgroundResource(R.drawable.ic_street_camera);
		} else if (peccancyType == PECCANT_TYPE_PARK) {
			streetViewButton.setBackgroundResource(R.drawable.ic_street_park);
		} else {
			streetViewButton.setVisibility(View.INVISIBLE);
		}
	}

	private void initViews() {
		scrollView = ((ScrollView) findViewById(R.id.scrollView));
		occurTimeText = (TextView) findViewById(R.id.peccancy_detail_time);
		fineText = (TextView) findViewById(R.id.peccancy_detail_fine);
		scoreText = (TextView) findViewById(R.id.peccancy_detail_score);
		locationText = (TextView) findViewById(R.id.peccancy_detail_location);
		eventText = (TextView) findViewById(R.id.peccancy_detail_event);

		lawStationInfoView = findViewById(R.id.law_station_info);
		lawStationContactView = findViewById(R.id.law_station_contact);
		// The station blocks start hidden, and updateLawStationInfo shows them only after a
		// station is found.
		lawStationInfoView.setVisibility(View.GONE);
		lawStationContactView.setVisibility(View.GONE);
		lawStationNameText = (TextView) findViewById(R.id.law_station_name);
		lawStationAddressText = (TextView) findViewById(R.id.law_station_address);
		lawStationTimeText = (TextView) findViewById(R.id.law_station_time);
		lawStationDistanceText = (TextView) findViewById(R.id.law_station_distance);
		lawStationPhoneText = (TextView) findViewById(R.id.law_station_phone);


		mapLayout = findViewById(R.id.map_layout);
		mapImage = (ImageView) findViewById(R.id.map_image);
		streetViewButton = (ImageView) findViewById(R.id.map_street_view);

		lawStationArrow = (ImageView) findViewById(R.id.law_station_arrow);
		trackButton = (TextView) findViewById(R.id.button_track);
		trafficListButton = (TextView) findViewById(R.id.button_traffic_list);


		lawStationButton = findViewById(R.id.law_station_layout);
		phoneCallView = findViewById(R.id.law_station_phone_call);
		mapImage.setOnClickListener(this);
		streetViewButton.setOnClickListener(this);
		trackButton.setOnClickListener(this);
		trafficListButton.setOnClickListener(this);
		lawStationButton.setOnClickListener(this);
		phoneCallView.setOnClickListener(this);

		// The date text comes from PeccantUtil.getShowTime, which formats the raw occur time.
		String occurTime = PeccantUtil.getShowTime(peccancyInfo.getOccurTime());
		occurTimeText.setText(occurTime);
		// Publish type 1 is shown as a warning with zero fine and points, and the separate score
		// text is hidden.
		if (peccancyInfo.getPublishType() == 1) {
			fineText.setText("0元 " + " | 0分(警告处罚)");
			scoreText.setVisibility(View.GONE);
		}else{
			scoreText.setVisibility(View.VISIBLE);
			// A negative fine or score means the value is unknown: fine -1 with score 3 shows "未知"
			// and " | 3分", fine 200 with score -1 shows "200元" and " | 未知".
			if(peccancyInfo.getFine() < 0 && peccancyInfo.getScore() < 0) {
				fineText.setText("未知");
				scoreText.setText("");
			}else if(peccancyInfo.getFine() < 0) {
				fineText.setText("未知");
				scoreText.setText(" | " + peccancyInfo.getScore() + "分");
			}else if(peccancyInfo.getScore() < 0) {
				fineText.setText(peccancyInfo.getFine() + "元");
				scoreText.setText(" | 未知");
			}else {
				fineText.setText(peccancyInfo.getFine() + "元");
				scoreText.setText(" | " + peccancyInfo.getScore() + "分");
			}
		}
		locationText.setText(peccancyInfo.getLocationName());
		eventText.setText(peccancyInfo.getEvent());

		// Both calls need peccancyType and the map views bound above, so they run last.
		updateTypeIcon();
		showStaticMap();
	}

	private void updateLawStationInfo(){
		// With no location on a route and no last location, there is no city to search in, so both
		// station blocks are hidden.
		LocationResult locationOnRouteOrLast = LocationShareMgr.getInstance().getLocationOnRouteOrLast();
		if (locationOnRouteOrLast == null){
			lawStationInfoView.setVisibility(View.GONE);
			lawStationContactView.setVisibility(View.GONE);
			return;
		}

		double lng = locationOnRouteOrLast.longitude;
		double lat = locationOnRouteOrLast.latitude;

		// Degrees are scaled to integer micro-degrees for GeoPoint: latitude 22.543210 becomes
		// 22543210.
		int latE6 = (int) (lat*1E06);
		int lngE6 = (int) (lng*1E06);
		GeoPoint  point = new GeoPoint(latE6, lngE6);
		String city = MapController.getCity(point);
		lawStationLoc = LawStationLocDBManager.getInstance().findOneLawStationLocByCity(city, lng, lat);
		// A result with a null id is treated the same as no result.
		if (lawStationLoc != null && lawStationLoc.getId() != null) {
			//keep only the first phone number
			String firstPhoneNum = PeccantUtil.getFirstPhoneNum(lawStationLoc.getPhonenumber()); //sometimes there is multi phone number
			lawStationLoc.setPhonenumber(firstPhoneNum);
			lawStationInfoView.setVisibility(View.VISIBLE);
			lawStationContactView.setVisibility(View.VISIBLE);
			lawStationNameText.setText(lawStationLoc.getName());
			lawStationAddressText.setText(lawStationLoc.getAddress());
			lawStationTimeText.setText(lawStationLoc.getTime());
			double x = lawStationLoc.getX();
			double y = lawStationLoc.getY();
			// The distance is the straight-line gap in degrees times 100, with two decimals: a
			// 0.03 longitude gap and a 0.04 latitude gap give sqrt(0.0009+0.0016)=0.05, shown as
			// "5.00km".
			String distance = String.format("%.2f",
					Double.valueOf(Math.sqrt((lng - x) * (lng - x) + (lat - y) * (lat - y)) * 100.0));
			lawStationDistanceText.setText(distance + "km");
			lawStationPhoneText.setText(lawStationLoc.getPhonenumber());
		} else {
			lawStationInfoView.setVisibility(View.GONE);
			lawStationContactView.setVisibility(View.GONE);
		}
		// The arrow is shown whenever a location was available, even if no station was found.
		lawStationArrow.setVisibility(View.VISIBLE);
	}

	/**
	 * routeChecked is set before any early return, so the database query and path file read run at
	 * most once; an empty point list fixes the answer at false.
	 */
	private boolean checkOnRoute() {
		if (routeChecked) {
			return onRoute;
		} else {
			routeChecked = true;
			if (pointList == null || pointList.size() == 0) {
				return onRoute;
			}
			int occurTime = peccancyInfo.getOccurTime();
			// Looks up the driving section recorded at the violation's occur time; without one the
			// violation cannot be on a route.
			drivingSectionsInfo = DrivingSectionsDBManager
					.getInstance().queryInfoByDrivingTime(occurTime);
			if (drivingSectionsInfo != null) {
				LogUtil.i(logTag, "" + drivingSectionsInfo.toString());
				if (isNearDrivingPath(drivingSectionsInfo, pointList)){
					onRoute = true;
				}else {
					onRoute = false;
				}
			} else {
				onRoute = false;
			}
			return onRoute;
		}
	}

	/**
	 * Margin in degrees added to every side of a segment's bounding box.
	 */
	private static final double RANGE = 0.00015;
	/**
	 * Loads the recorded path into drivingPath, then tests each violation point against the
	 * bounding box of each pair of consecutive path points. A segment from lng 113.000 to 113.001
	 * at lat 22.5 gives the box lng (112.99985, 113.00115) and lat (22.49985, 22.50015), so a
	 * point at 22.5001, 113.0005 matches. The tests are strict, so a point exactly on an edge does
	 * not count.
	 */
	private boolean isNearDrivingPath(DrivingSectionsInfo info, List<LocationResult> peccaPoints) {
		NoneNavData instance = NoneNavData.getInstance();
		ArrayList<GeoPoint> drivingPath = new ArrayList<GeoPoint>();
		List<String> times = new ArrayList<String>();
		instance.getPointFromFileForPeccancy(info.getFileTotalUrl(), info.getOverAcceleratIndex(), info.getOverBrakeIndex(),
				info.getOverTurnIndex(), info.getOverSpeedIndex(), drivingPath);
		// Check whether a peccancy point lies within the bounding box of a path segment.
		if (peccaPoints == null || peccaPoints.size() == 0){
			return false;
		}
		// Paths of fewer than three points are never treated as a match.
		if (drivingPath.size() < 3)
			return false;
		for (int i = 0; i < peccaPoints.size(); i++) {
			LocationResult pecLoc = peccaPoints.get(i);
			// A point at exactly 0,0 carries no position and is skipped.
			if (pecLoc.latitude == 0 && pecLoc.longitude == 0){
				continue;
			}

			GeoPoint startPoint = drivingPath.get(0);
			for (int j = 1; j < drivingPath.size(); j++) {
				GeoPoint endPoint = drivingPath.get(j);
				double minXCoord = Math.min(startPoint.getLng(), endPoint.getLng()) - RANGE;
				double maxXCoord = Math.max(startPoint.getLng(), endPoint.getLng()) + RANGE;
				double minYCoord = Math.min(startPoint.getLat(), endPoint.getLat()) - RANGE;
				double maxYCoord = Math.max(startPoint.getLat(), endPoint.getLat()) + RANGE;

				if (pecLoc.latitude > minYCoord && pecLoc.latitude < maxYCoord &&
						pecLoc.longitude > minXCoord && pecLoc.longitude < maxXCoord) {
					return true;
				}

				// The end of this segment becomes the start of the next, so every pair of
				// neighbours is tested.
				startPoint = endPoint;
			}
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.map_image:
		// The "show on map" button registers this listener only in showStaticMap, when there are
		// points to draw.
		case R.id.map_to_show_on_map:
			this.openMapState();
			break;
		case R.id.map_street_view:
			if (peccancyType == PECCANT_TYPE_CAMERA) {
				StatServiceUtil.trackEvent(StatisticsKey.PECCANCY_DETAIL_LOOKEYE);
				// With no street-view data the tap is still counted but nothing opens.
				if (streetViewInfo == null) {
					return;
				}
				// The viewer URL is built from the panorama id, heading and pitch, at a fixed zoom
				// of 1.
				String url = ServiceProtocol.STREET_CAMERA_HOST + "pano="
						+ streetViewInfo.getPanno() + "&heading="
						+ streetViewInfo.getHeading() + "&pitch="
						+ streetViewInfo.getPitch() + "&zoom=1&urlType=1";
				Intent intent = new Intent();
				intent.setClass(this, StreeViewActivity.class);
				intent.putExtra("url2", Utils.formatStr(url));
				intent.putExtra("param_peccancy", true);
				this.startActivity(intent);
				this.overridePendingTransition(R.anim.stay_show,R.anim.fast_zoom_out);
			} else if (peccancyType == PECCANT_TYPE_PARK) {
				StatServiceUtil.trackEvent(StatisticsKey.PECCANCY_DETAIL_LOOKPARK);
				this.openMapState();
			}
			break;
		case R.id.button_track:
			StatServiceUtil.trackEvent(StatisticsKey.PECCANCY_DETAIL_LOOKLINE);
			try {
				// drivingSectionsInfo is filled by checkOnRoute, so the checkOnRoute call must
				// come first in this condition.
				if (checkOnRoute() && drivingSectionsInfo != null) {
					PeccantActivityManager.getInstance()
							.fromPeccantDetailToTrackPage(this, peccancyList,
									peccancyListIndex, drivingSectionsInfo);
				}else{
					showTrackUnavailableDialog();
				}
			} catch (Exception exception) {
				// errors while opening the track page are ignored
			}
			break;
		case R.id.button_traffic_list:
			//统计
			StatServiceUtil.trackEvent(StatisticsKey.PECCANCY_DETAIL_LOOKSTATION);
			PeccantActivityManager.getInstance()
					.fromPeccantDetailToTrafficPartListPage(this, peccancyList,
							peccancyListIndex);
			break;
		case R.id.button_back:
			this.onBackKey();
			break;
		case R.id.law_station_phone_call:
			// The phone text is empty when no station was found, and then the tap does nothing.
			if (!TextUtils.isEmpty(lawStationPhoneText.getText().toString())){
				//打点
				StatServiceUtil.trackEvent(StatisticsKey.PECCANCY_DETAIL_STATION_PHONE_CALL);
				SystemUtil.dial(this, lawStationPhoneText.getText().toString());
			}
			break;
		case R.id.law_station_layout:
			//打点
			StatServiceUtil.trackEvent(StatisticsKey.PECCANCY_DETAIL_STATION_ADDRESS_GO);
			showLawStationDialog();
			break;
		case R.id.button_option:
			//打点
			StatServiceUtil.trackEvent(StatisticsKey.PECCANCY_DETAIL_SHARE);
			// Both objects are created on the first share tap only and reused after that.
			if(shareManager == null)
				shareListener = new ShareClickListener(this);
			if(shareManager == null)
				shareManager = new ShareManager(this,shareListener);
			shareManager.showShareView(0);
			break;
		default:
			break;
		}
	}

	/**
	 * pathSegments and mapCenter come from showStaticMap; they stay null when there were no
	 * points, and pathSegments also stays null for a single point.
	 */
	private void openMapState() {
		PeccantActivityManager.getInstance().fromPeccantDetailToMapState(
				this, peccancyList, peccancyListIndex, peccancyType, pathSegments, mapCenter);
	}
	private LocationResult mapCenter;

	/**
	 * Sizes the map image to the full screen width and half of it in height, then requests a
	 * static map centred on the middle recorded point with the points drawn as paths.
	 */
	private void showStaticMap() {
		List<LocationResult> pointList = peccancyInfo.getPointList();
		if(pointList == null || pointList.size() == 0) {
			mapLayout.setVisibility(View.GONE);
		}else {
			ViewGroup.LayoutParams layoutParams = mapImage.getLayoutParams();
			layoutParams.width = DisplayUtil.getScreenWidth();
			layoutParams.height = DisplayUtil.getScreenWidth()/2;
			mapImage.setLayoutParams(layoutParams);

			// The middle index of 5 points is 2; if that point has latitude 0 the one at index 1
			// is used instead. With one point at latitude 0 there is no earlier point, so the
			// centre stays 0,0.
			int tempCenterIndex = pointList.size() / 2;
			LocationResult centerLocationResult = pointList.get(tempCenterIndex);
			double centerLongitude = 0;
			double centerLatitude = 0;
			if (centerLocationResult.latitude == 0){
				if (tempCenterIndex -1 >= 0){
					LocationResult temLocationResult = pointList.get(tempCenterIndex -1);
					centerLongitude = temLocationResult.longitude;
					centerLatitude = temLocationResult.latitude;
				}
			} else {
				centerLongitude = centerLocationResult.longitude;
				centerLatitude = centerLocationResult.latitude;
			}
			mapCenter = new LocationResult(centerLongitude, centerLatitude);

			// The requested image is half the screen width by a quarter of it: a 1080 px screen
			// asks for 540*270.
			int width = DisplayUtil.getScreenWidth()/2;
			int height = width/2;
			String showOnMapUrl = "http://apis.map.qq.com/ws/staticmap/v2/?&key="
					+ "YOUR_STATICMAP_KEY"
					+ "&size="
					+ width + "*" + height
					+ "&center=" + centerLatitude + "," + centerLongitude
					+ "&zoom=16&no_logo=1"
					+ buildPathUrlParam(pointList);
			LogUtil.i(logTag, " showOnMapUrl = " + showOnMapUrl);
			new ImageLoader(this).DisplayImage(showOnMapUrl, mapImage);
			mapButton = (LinearLayout) findViewById(R.id.map_to_show_on_map);
			mapButton.setOnClickListener(this);
			// Measured with unspecified specs so its natural height is known before layout.
			mapButton.measure(
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			int measuredHeight = mapButton.getMeasuredHeight();
			
			// The button goes at left margin width and top margin height minus its own height: on
			// a 1080 px screen with a 60 px button that is 540 and 210.
			int l = width;
			int t = height - measuredHeight;
			RelativeLayout.LayoutParams mapBtnLayoutParams = (RelativeLayout.LayoutParams)mapButton.getLayoutParams();
			mapBtnLayoutParams.setMargins(l, t, mapBtnLayoutParams.rightMargin, mapBtnLayoutParams.bottomMargin);
			mapButton.setLayoutParams(mapBtnLayoutParams);
		}
	}

	/**
	 * Runs of valid points built by buildPathUrlParam, later passed to the map screen.
	 */
	private ArrayList<ArrayList<LocationResult>> pathSegments;
	/**
	 * A point with a zero latitude or longitude ends the current run, so A, B, (0,0), C gives the
	 * segments [A, B] and [C]. Each segment becomes one "&path=" parameter with a fixed colour,
	 * weight 8 and its points as "lat,lng" separated by "|". A single point gives an empty string
	 * and leaves pathSegments unchanged.
	 */
	private String buildPathUrlParam(List<LocationResult> pointList) {
		StringBuilder pathBuilder = new StringBuilder();
		if(pointList.size() ==1){
			return pathBuilder.toString();
		}
		pathSegments = new ArrayList<ArrayList<LocationResult>>();
		ArrayList<LocationResult> pathSegment = new ArrayList<LocationResult>();
		for (LocationResult locationResult : pointList) {
				if(locationResult.latitude == 0 || locationResult.longitude == 0){
					// Empty runs, as from two zero points in a row, are not stored.
					if (pathSegment.size() >= 1) {
						pathSegments.add(pathSegment);
					}
					pathSegment = new ArrayList<LocationResult>();
					continue;
				}
				pathSegment.add(locationResult);
		}
		// The last run has no zero point after it to close it, so it is added here.
		if (pathSegment.size() > 0){
			pathSegments.add(pathSegment);
		}

		for (ArrayList<LocationResult> segment  : pathSegments) {
			pathBuilder.append("&path=").append(
					"color:0x4D73FF00|" + "weight:8");
			for (LocationResult locationResult : segment) {
				pathBuilder.append("|");
				pathBuilder.append(locationResult.latitude).append(",")
						.append(locationResult.longitude);
			}
		}
		return pathBuilder.toString();
	}


	/**
	 * Reuses the track-unavailable layout as a confirm dialog for going to the station;
	 * lawStationLoc must already be set, since its opening time is read without a null check.
	 */
	private void showLawStationDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.track_unavailable_dialog, null);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		// The custom layout is set after show(), which replaces the content the AlertDialog
		// installs when it is shown.
		dialog.setContentView(layout);
		
		TextView titleTextView = (TextView) layout.findViewById(R.id.confirm_dialog_title);
		titleTextView.setText(R.string.law_location_name_title);
		TextView textViewMessage = (TextView) layout.findViewById(R.id.confirm_dialog_message);
		textViewMessage.setVisibility(View.VISIBLE);
		String time = lawStationLoc.getTime();
		// A message is shown only when the opening time is present and PeccantUtil.getTimeStyle
		// rejects it; an empty or valid time hides the message.
		if(time != null && !"".equals(time) ){
			if(PeccantUtil.getTimeStyle(time.trim())){
				textViewMessage.setVisibility(View.GONE);
			}else{
				textViewMessage.setText(R.string.law_location_time_invalid);
			}

		}else{
			textViewMessage.setVisibility(View.GONE);
		}
		TextView confirmTextButton = (TextView) layout.findViewById(R.id.confirm_dialog_confirm);
		confirmTextButton.setText(R.string.confirm);
		TextView cancelTextButton = (TextView) layout.findViewById(R.id.confirm_dialog_cancel);
		cancelTextButton.setText(R.string.cancel);
		
		// Confirming is left to CheckLocationClickListener, which gets this activity and the
		// dialog.
		confirmTextButton.setOnClickListener(new CheckLocationClickListener(this, dialog));
		cancelTextButton.setOnClickListener(new DismissDialogListener(this, dialog));
	}
	
	/**
	 * Only the cancel button stays visible, so the user can only close this dialog.
	 */
	private void showTrackUnavailableDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.track_unavailable_dialog, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		dialog.setContentView(layout);

		TextView titleTextView = (TextView) layout.findViewById(R.id.confirm_dialog_title);
		titleTextView.setText(R.string.track_unavailable);
		TextView textViewMessage = (TextView) layout.findViewById(R.id.confirm_dialog_message);
		textViewMessage.setVisibility(View.VISIBLE);
		textViewMessage.setText(R.string.track_unavailable_message);
		ImageView logoImageView = (ImageView) layout.findViewById(R.id.confirm_dialog_logo);
		logoImageView.setVisibility(View.GONE);
		TextView confirmTextButton = (TextView) layout.findViewById(R.id.confirm_dialog_confirm);
		confirmTextButton.setVisibility(View.GONE);
		confirmTextButton.setText(R.string.track_unavailable_context);
		TextView cancelTextButton = (TextView) layout.findViewById(R.id.confirm_dialog_cancel);
		cancelTextButton.setText(R.string.see_what_i_want);

		cancelTextButton.setOnClickListener(new CancelDialogListener(this, dialog));
	}
	
	private ShareManager shareManager;
	private ClickShareListener shareListener;
	
	/**
	 * These final members have package access so that other classes in this package can call them.
	 */
	final void dismissShare() {
		if(shareManager != null)
			shareManager.dismissShareView();
	}
	
	/**
	 * Draws the whole scroll content, not just the visible part, into one ARGB_8888 bitmap, and
	 * returns null before initViews has run. The height is the sum of the child heights, so one
	 * child 3000 px high on a 1080 px wide view gives a 1080x3000 bitmap. It must run after
	 * layout, because Bitmap.createBitmap rejects a zero height.
	 */
	final Bitmap captureScrollView() {  
		Bitmap bitmap = null;
		if(scrollView == null)
			return bitmap;
        int h = 0;  
        for (int i = 0; i < scrollView.getChildCount(); i++) {   
            h += scrollView.getChildAt(i).getHeight();     
        }  
        LogUtil.i(logTag,"scrollView 的实际高度  = " + h );
        LogUtil.i(logTag,"scrollView 的显示高度  = " + scrollView.getHeight());
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);  
        return bitmap;  
    }
	
	final String getShareUrl() {
		return "http://share.example/app";
	}
	
	final String getShareContent() {
		return "被扣分了，求同情，找安慰";
	}
	
	final String getShareDesc() {
		return "亲爱的童鞋们，小心这里有埋伏，以身试法啦！";
	}

	/**
	 * Does nothing until a station is found; coordinates become micro-degrees, with y passed as
	 * latitude and x as longitude, e.g. x 113.123456 becomes 113123456.
	 */
	final void navigateToLawStation() {
		if (lawStationLoc != null) {
			double x = lawStationLoc.getX();
			double y = lawStationLoc.getY();
			int i_x = (int) (1000000 * x);
			int i_y = (int) (1000000 * y);
			GeoPoint destPoint = new GeoPoint(i_y, i_x);
			PeccantActivityManager.getInstance().fromPeccantDetailToNavigation(this,
					peccancyList, peccancyListIndex, destPoint,
					lawStationLoc.getName());
		}

	}
	/**
	 * Set by updateLawStationInfo and read by the dialog and navigation methods; stays null when
	 * no location or station was found.
	 */
	LawStationLocInfo lawStationLoc;
	/**
	 * Back goes to the list page with the same list and index, so the list can show the same
	 * entry.
	 */
	@Override
	protected void onBackKey() {
		PeccantActivityManager.getInstance().backDetailToPeccantListPage(this, peccancyList, peccancyListIndex);
	}
}
