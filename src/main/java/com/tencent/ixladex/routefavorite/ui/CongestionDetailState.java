/*
 * Shows congestion details for one saved location. It requests the location detail, then draws the
 * returned traffic lines and POI marks on a grayed map and fills a list of traffic descriptions
 * under four tabs. populate() fits the map, hides the location and event overlays, shows a loading
 * dialog and starts the request; onLocationDetailResult() receives the answer, refits the map,
 * stores trafficInfos and poiInfos and calls drawRoute(). The views built in inflateContentView()
 * must exist before that answer arrives, because the result handler fills trafficAdapter and
 * trafficList. Tab, list item, back, dismiss and favorite clicks go to listener classes that get
 * this state and use its package-visible members.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.core.MapScreentTransform;
import com.tencent.ixladex.gl.GLOverlay;
import com.tencent.ixladex.poi.legacy.AnnoDetail;
import com.tencent.ixladex.poi.legacy.GLLocationOverlay;
import com.tencent.ixladex.routefavorite.search.CongestionReporterCommand;
import com.tencent.ixladex.routefavorite.search.CongestionReporterCommand.ICongestionReporterCallback;
import com.tencent.ixladex.routefavorite.search.GetAllLocation.AllLocation;
import com.tencent.ixladex.routefavorite.search.GetLocationDetail.LocationDetail;
import com.tencent.ixladex.routefavorite.search.SubscribeCongestionCommand;
import com.tencent.ixladex.routefavorite.search.SubscribeCongestionCommand.ISubscribeCongestionCallback;
import com.tencent.ixladex.sns.util.Pair;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.traffic.ui.GLEventOverlay;
import com.tencent.ixladex.util.DisplayUtil;
import com.tencent.ixladex.util.SystemUtil;

import java.util.ArrayList;

import ixladex.all_point_res_t;
import ixladex.city_info_s;
import ixladex.hot_and_all_locations_response_t;
import ixladex.location_detail_t;
import ixladex.location_info_t;
import ixladex.location_response_t;
import ixladex.mod_sub_point_req_t;
import ixladex.nav_event_type;
import ixladex.poi_info_t;
import ixladex.predict_traffic_info_t;
import ixladex.sub_point_info_t;
import ixladex.sub_point_query_t;
import ixladex.traffic_desc_t;

/**
 * Of the two callback interfaces, only the location detail, add point and delete point results do
 * work here; every other callback method is empty.
 */
public class CongestionDetailState extends MapState implements ICongestionReporterCallback,ISubscribeCongestionCallback {
	static final String TAG = CongestionDetailState.class.getSimpleName();
	/**
	 * State restored on back. When it is null, the back key only removes the gray from the map and
	 * this state stays active.
	 */
	private MapState previousState;
	private String locationId;
	private GLSubscribePointOverlay pointOverlay = null;

	private int selectedIndex = 0;
	/**
	 * Filled by onLocationDetailResult. Each entry's pointList alternates longitude and latitude
	 * in degrees, and its color list is indexed by selectedTab.
	 */
	private ArrayList<predict_traffic_info_t> trafficInfos = null;
	private ArrayList<poi_info_t> poiInfos = null;

	private Handler mainHandler = new Handler(MapApplication.getContext()
			.getMainLooper());

	/**
	 * Set when fitBound gets an empty Rect. The next fit with a non-empty Rect clears it and runs
	 * the fitting a second time.
	 */
	private boolean boundPending = false;

	/**
	 * Tab index 0 to 3, shared with the tab listener. It chooses which color entry drawRoute uses
	 * for each line.
	 */
	int selectedTab = 0;
	private View currentPanel = null;
	
	private Rect bound = null;
	private int screenWidth = 0;
	private int panelHeight = 0;
	
	/**
	 * Screen y in pixels where the bound's center is placed. At density 2.0 it is 95dp = 190 px
	 * plus half of 408 px, giving 394 px.
	 */
	private double centerOffset = 0F;
	
	private View rootView;
	private View panelOne,panelTwo,panelThree,panelFour;
	
	TrafficDescAdapter trafficAdapter = null;
	
	private String title = null;
	private ProgressBar progressBar = null;
	FrameLayout overlayContainer = null;
	ImageView favImage;
	

	private SubscribeCongestionCommand subscribeCommand = new SubscribeCongestionCommand(this);
	private View.OnClickListener tabClickListener = new CongestionTabClickListener(this);
	private TextView titleView;
	private ListView trafficList;
	private TextView tabOne;
	private TextView tabTwo;
	private TextView tabThree;
	private TextView tabFour;
	private ImageView backImage;
	private CongestionReporterCommand reporterCommand;
	CustomerProgressDialog progressDialog;
	int pendingIndex = -1;
	
	/**
	 * Favorite status on entry. onBackKey compares it with the icon tag to see whether the user
	 * changed it.
	 */
	private boolean favorited = true;
	
	/**
	 * Same as the six-argument constructor, with favorited defaulting to true.
	 */
	public CongestionDetailState(MapActivity mapAcitivity, MapState previousState, String locationId, Rect bound, String title) {
		this(mapAcitivity, previousState, locationId, bound, title, true);
	}

	public CongestionDetailState(MapActivity mapActivity, MapState previousState, String locationId, Rect bound, String title, boolean favorited) {
		super(mapActivity);
		this.previousState = previousState;
		this.locationId = locationId;
		this.bound = bound;
		this.title = title;

		this.screenWidth = SystemUtil.getScreenSize(mapActivity).first;
		// The panel is 204dp tall, which is 408 px at density 2.0. The same height is later passed
		// to zoomToSpan.
		this.panelHeight = DisplayUtil.dip2px(mapActivity, 204);
		this.centerOffset = DisplayUtil.dip2px(mMapActivity, 95) + panelHeight / 2;
		
		this.favorited = favorited;
	}

	/**
	 * Hides the current panel, then shows and remembers the panel for index 0 to 3. Any other
	 * index leaves every panel hidden while currentPanel keeps its old value.
	 */
	void showPanel(int index) {
		currentPanel.setVisibility(View.GONE);
		switch (index) {
		case 0:
			panelOne.setVisibility(View.VISIBLE);
			currentPanel = panelOne;
			break;
		case 1:
			panelTwo.setVisibility(View.VISIBLE);
			currentPanel = panelTwo;
			break;
		case 2:
			panelThree.setVisibility(View.VISIBLE);
			currentPanel = panelThree;
			break;
		case 3:
			panelFour.setVisibility(View.VISIBLE);
			currentPanel = panelFour;
			break;
		default:
			break;
		}
	}

	@Override
	protected View inflateContentView(int displayedChild) {
		rootView = mMapActivity.getLayoutInflater().inflate(
				R.layout.map_congestion_detail, null, false);

		backImage = (ImageView) rootView.findViewById(R.id.cancelImage);
		
		backImage.setOnClickListener(new CongestionDetailBackListener(this));

		progressBar = (ProgressBar) rootView
				.findViewById(R.id.center_progress_bar);

		favImage = (ImageView) rootView.findViewById(R.id.train_detail_fav_start_res);
		// The tag is 1 for favorited and 0 otherwise. onBackKey casts it back to Integer, so it
		// must stay an Integer.
		favImage.setTag(favorited ? 1 : 0);
		favImage.setImageResource(favorited ? R.drawable.route_icon_start_pressed : R.drawable.search_rst_list_icon_fav_nor);
		rootView.findViewById(R.id.train_detail_fav_start_res).setOnClickListener(new CongestionDetailFavoriteToggleListener(this));

		titleView = (TextView) rootView
				.findViewById(R.id.map_congestion_detail_title);
		titleView.setText(title);

		tabOne = (TextView) rootView.findViewById(R.id.tabOne);
		tabTwo = (TextView) rootView.findViewById(R.id.tabTwo);
		tabThree = (TextView) rootView.findViewById(R.id.tabThree);
		tabFour = (TextView) rootView.findViewById(R.id.tabFour);

		tabOne.setOnClickListener(tabClickListener);
		tabTwo.setOnClickListener(tabClickListener);
		tabThree.setOnClickListener(tabClickListener);
		tabFour.setOnClickListener(tabClickListener);

		panelOne = rootView.findViewById(R.id.resultOne);
		panelTwo = rootView.findViewById(R.id.resultTwo);
		panelThree = rootView.findViewById(R.id.resultThree);
		panelFour = rootView.findViewById(R.id.resultFour);
		
		// Starting at panelOne gives the first showPanel call a panel to hide.
		currentPanel = panelOne;
		
		// Needs the four tabs looked up above, or setSelected would hit null fields.
		initTitle(selectedTab);

		LinearLayout panelLayout = (LinearLayout)rootView.findViewById(R.id.panelLayout);
		// The panel size, screenWidth by panelHeight, matches the span that fitBound zooms into.
		panelLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, panelHeight));
		
		trafficList = (ListView) rootView
				.findViewById(R.id.train_detail_res_item_list);
		trafficAdapter = new TrafficDescAdapter(this);
		trafficList.setAdapter(trafficAdapter);
		trafficList.setOnItemClickListener(new CongestionTrafficItemClickListener(this));

		overlayContainer = (FrameLayout)rootView.findViewById(R.id.overlayContainer);
		return rootView;
	}

	/**
	 * Builds the dialog and its listeners only once, on first use. The title is set again on every
	 * call.
	 */
	private CustomerProgressDialog getProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new CustomerProgressDialog(mMapActivity);
			progressDialog.setTitle(R.string.title_loading_traffic_detail);
			progressDialog.getNegativeButton().setOnClickListener(new CongestionDetailDismissListener(this));
			progressDialog.setOnKeyListener(new CongestionDetailKeyListener(this));
		}
		progressDialog.setTitle(R.string.title_loading_traffic_detail);
		return progressDialog;
	}

	/**
	 * Linear search that unboxes each Integer. A null list returns false, so drawRoute(null)
	 * highlights no line.
	 */
	private boolean containsId(int value, ArrayList<Integer> values) {
		if (values != null) {
			for (int i = 0; i < values.size(); i++) {
				if (values.get(i) == value)
					return true;
			}
		}

		return false;
	}

	/**
	 * Draws one line per entry of trafficInfos on a single overlay. Lines whose indexes appear in
	 * highlights are drawn highlighted. Nothing is drawn while trafficInfos is null or empty.
	 */
	void drawRoute(ArrayList<Integer> highlights) {
		Log.d("smart", "draw route :" + highlights

		);
		if (trafficInfos == null || trafficInfos.size() == 0)
			return;

		// The overlay and its POI marks are made only once; onBackKey sets the overlay back to
		// null. A POI's pointList gives longitude at index 0 and latitude at index 1.
		if (pointOverlay == null) {
			pointOverlay = new GLSubscribePointOverlay(mMapActivity.mapView);
			
			if(poiInfos != null){
				for(int i = 0; i < poiInfos.size(); i++){
					poi_info_t poiInfo = poiInfos.get(i);
					GeoPoint geopoint = new GeoPoint();
					int geoLongtituteE6 = (int) (poiInfo.pointList.get(0) * 1E6);
					int geoLatitudeE6 = (int) (poiInfo.pointList.get(1) * 1E6);
					geopoint.setLongitudeE6(geoLongtituteE6);
					geopoint.setLatitudeE6(geoLatitudeE6);
					pointOverlay.addMark(geopoint, poiInfo.name);
				}
			}
		}

		// Cleared on every call before the lines are added again from trafficInfos.
		pointOverlay.clear();

		for (int i = 0; i < trafficInfos.size(); i++) {
			
			predict_traffic_info_t trafficInfo = trafficInfos.get(i);
			ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();
			
			// Debug logging only, for lines with 30 or more coordinates.
			if (trafficInfo.pointList.size() >= 30) {
				Log.d("smart", trafficInfo.pointList.toString());
			}
			for (int j = 0; j < trafficInfo.pointList.size();) {
				// an odd coordinate count aborts the whole drawing
				if(j + 1 >= trafficInfo.pointList.size()) {
					return;
				}
				GeoPoint geopoint = new GeoPoint();
				// Degrees become integer microdegrees: 116.397 * 1E6 gives 116397000. The casts
				// truncate toward zero.
				int geoLongtituteE6 = (int) (trafficInfo.pointList.get(j++) * 1E6);
				int geoLatitudeE6 = (int) (trafficInfo.pointList.get(j++) * 1E6);
				geopoint.setLongitudeE6(geoLongtituteE6);
				geopoint.setLatitudeE6(geoLatitudeE6);
				points.add(geopoint);
				
			}
			boolean inHighlightValue = containsId(i, highlights);
			// Each color list must have at least selectedTab + 1 entries, or get() throws.
			pointOverlay.addLine(points, trafficInfo.color.get(selectedTab), inHighlightValue);
		}
		
		pointOverlay.populate();
		
		// Removes any overlay already registered under this class name, so repeated draws leave a
		// single one on the map.
		if (mMapActivity.mapView.getOverlay(GLSubscribePointOverlay.class
				.getName()) != null)
			mMapActivity.mapView.removeOverlay(GLSubscribePointOverlay.class
					.getName());

		mMapActivity.mapView.addOverlay(pointOverlay);
		mMapActivity.mapView.requestRender();
	}

	/**
	 * Clears the selection on all four tabs, then selects the one at the given index. An index
	 * outside 0 to 3 leaves no tab selected.
	 */
	public void initTitle(int selected) {
		tabOne.setSelected(false);
		tabTwo.setSelected(false);
		tabThree.setSelected(false);
		tabFour.setSelected(false);

		switch (selected) {
		case 0:
			tabOne.setSelected(true);
			break;
		case 1:
			tabTwo.setSelected(true);
			break;
		case 2:
			tabThree.setSelected(true);
			break;
		case 3:
			tabFour.setSelected(true);
		default:
			break;
		}
	}

	@Override
	public void populate() {
		// Clears both bubble types and the base view so that only the congestion panel and this
		// state's overlay remain.
		AnnoDetail.getInstance().removeBubble();
		BubbleManager.getInstance().removeBubble();
		mMapActivity.hideBaseView();
		// Uses the bound from the constructor. If it is empty, the fit waits until the detail
		// result brings a real bound.
		fitBound(bound);
		SystemUtil.grayMap(mMapActivity.mapView);
		GLOverlay overlay = (GLOverlay)mMapActivity.mapView.getOverlay(GLLocationOverlay.class.getName());
		if(overlay != null)
			overlay.setVisible(false);
		GLEventOverlay eventOverlay = (GLEventOverlay)mMapActivity.mapView.getOverlay(GLEventOverlay.class.getName());
		if(eventOverlay != null)
			eventOverlay.setVisible(false);
		
		// The dialog stays up until onLocationDetailResult dismisses it, or until its dismiss or
		// key listeners act.
		getProgressDialog().show();
		reporterCommand = new CongestionReporterCommand(this);
		reporterCommand.getLocationDetail(locationId);
	}
	
	/**
	 * Centers and zooms the map so the Rect, given in microdegrees, fits the panel area.
	 */
	private void fitBound(Rect bound){
		Log.d("smart", "bound:" + bound.toShortString());
		// Rect.isEmpty is true when left >= right or top >= bottom, for example a new Rect() with
		// all zeros.
		if(bound.isEmpty()) {
			boundPending = true;
			return;
		}
		MapController controller = mMapActivity.mapView.controller;
		int scaleLevel = controller.getScaleLevel();
		double glScale = controller.getGlScale();
		double skew = controller.getSkewAngle();
		double rotate = controller.getRotateAngle();
		// Asks for the map center that puts the bound's center, in degrees, at screen point
		// (screenWidth / 2, centerOffset) under the current scale, skew and rotation.
		Pair<Double, Double> result = MapScreentTransform.calculateCenterForPointOnScreen(scaleLevel, glScale, skew, rotate, bound.centerX() / 1E6, bound.centerY() / 1E6, screenWidth / 2, centerOffset);
		// The pair's second value becomes the first setCenter argument and its first value the
		// second, each scaled back to microdegrees.
		controller.setCenter((int)(result.second * 1E6), (int)(result.first * 1E6));
		controller
		.zoomToSpan(bound.left / 1E6, bound.top / 1E6, bound.right / 1E6,
				bound.bottom / 1E6, screenWidth, panelHeight);
		// Runs only when an earlier call had been deferred. Fitting the same bound a second time
		// resets the flag, so it recurses only once.
		if(boundPending) {
			boundPending = false;
			fitBound(bound);
		}
	}

	@Override
	public void onBackKey() {
		SystemUtil.cancelGrayMap(mMapActivity.mapView);
		// Reads the tag set in inflateContentView, 1 or 0, as changed by the favorite listener.
		int tag = (Integer)favImage.getTag();
		if (previousState != null) {
			if (previousState instanceof MapStateSubscribe ) {
				((MapStateSubscribe) previousState).setFromAddPage();
				// A tag of 0 means not favorited, so the location is sent for deletion to the
				// subscription list.
				if(tag == 0){
					ArrayList<String> list = new ArrayList<String>();
					list.add(locationId);
					((MapStateSubscribe) previousState).delPointData(list);
				}
			}else if(previousState instanceof CityCongestionAddFavoriteState){
				// changeFav is called only when the icon state differs from the state on entry;
				// the title is passed when favorited, an empty string otherwise.
				if((tag == 1) != favorited)
					((CityCongestionAddFavoriteState) previousState).changeFav(locationId, tag == 1 ? title : "");
				((CityCongestionAddFavoriteState) previousState).disableLoadFromNet();
			}
			// Takes the route overlay off the map before switching, so it does not stay visible in
			// the previous state.
			if (pointOverlay != null) {
				mMapActivity.mapView.removeOverlay(pointOverlay);
				pointOverlay.clear();
				pointOverlay = null;
			}
			mMapActivity.setState(previousState);
		}
	}

	@Override
	public boolean switchFullScreen() {
		return false;
	}

	@Override
	public void onCityListResult(int retCode, ArrayList<city_info_s> cityList) {
	}

	@Override
	public void onHotLocationsResult(int retCode,
			ArrayList<location_info_t> locations) {
	}

	@Override
	public void onAllLocationResult(int retCode,
			AllLocation allLocation) {
	}

	@Override
	public void onLocationDetailResult(int retCode,
			LocationDetail locationDetail, String locationId) {
		// The dialog is dismissed whether the request succeeded or failed.
		if(progressDialog != null){
			progressDialog.dismiss();
		}
		
		if (retCode == CongestionReporterCommand.SUCCESS) {
			location_detail_t detail = locationDetail
					.location_detail_response.getLocation_detail();
			Rect bound = new Rect();
			// The bound list holds four degree values, for left, top, right and bottom in that
			// order. For example, 116.3 becomes left = 116300000.
			bound.left = (int)(detail.bound.get(0) * 1E6);
			bound.top = (int)(detail.bound.get(1) * 1E6);
			bound.right = (int)(detail.bound.get(2) * 1E6);
			bound.bottom = (int)(detail.bound.get(3) * 1E6);
			fitBound(bound);
			
			ArrayList<traffic_desc_t> descs = detail.getTraffic_descs();
			// A null or empty description list hides the list view instead of showing stale items.
			if (descs != null && descs.size() > 0) {
				trafficAdapter.setItems(descs);
				trafficAdapter.notifyDataSetChanged();
				trafficList.setVisibility(View.VISIBLE);
			}else{
				trafficList.setVisibility(View.GONE);
			}
			trafficInfos = detail.getTraffic_infos();
			poiInfos = detail.getPoi_infos();
			// A null highlight list draws every line unhighlighted.
			drawRoute((ArrayList<Integer>)null);

		} else {
			ToastHelper.showCustomToast(MapApplication.getContext(),
					MapApplication.getContext().getString(
							R.string.error_get_traffic_detail), Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onLocationListResult(int retCode,
			ArrayList<location_response_t> list) {
	}

	@Override
	public void onPredictTrafficResult(int retCode,
			ArrayList<predict_traffic_info_t> trafficInfo) {
	}

	@Override
	public void onHotLocationsByCityNameResult(int retCode,
			ArrayList<location_info_t> hots) {
	}

	@Override
	public void onHotAndAllLocationsResult(int retCode,
			hot_and_all_locations_response_t response) {
	}
	
	@Override
	public void onHotAndAllLocationsByNameResult(int retCode,
			hot_and_all_locations_response_t response) {
	}

	@Override
	public void onModSubPointResult(int retCode, mod_sub_point_req_t result) {
	}

	@Override
	public void onDelSubPointResult(int retCode, sub_point_query_t result) {
		// The icon and progress bar are reset on any return code. Only a code of 0 switches the
		// icon to not favorited.
		favImage.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		if(retCode == 0)
			favImage.setImageResource(R.drawable.search_rst_list_icon_fav_nor);
	}

	@Override
	public void onGetSubPointResult(int retCode, all_point_res_t result) {
	}

	@Override
	public void onAddSubPointResult(int retCode, sub_point_info_t result) {
		// As in the delete result, the controls are reset on any code. Only 0 shows the favorited
		// icon.
		favImage.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		if(retCode == 0)
			favImage.setImageResource(R.drawable.route_icon_start_pressed);
	}


	/**
	 * Maps an event type to a bubble drawable and a short text label. Types that are not listed
	 * return icon -1 and an empty string.
	 */
	final android.util.Pair<Integer, String> getEventLabel(int eventType) {
		int icon = -1;
		String text = "";
		if (eventType == nav_event_type.SLOW.value()) {
			icon = R.drawable.icon_event_slow_bubble;
			text = "缓行";
		} else if (eventType == nav_event_type.CONSTRUCTION.value()) {
			icon = R.drawable.icon_event_working_bubble;
			text = "施工";
		} else if (eventType == nav_event_type.CONTROL.value()) {
			icon = R.drawable.icon_event_control_bubble;
			text = "管制";
		} else if (eventType == nav_event_type.DROP.value()) {
			icon = R.drawable.icon_event_bulky_bubble;
			text = "遗洒";
		} else if (eventType == nav_event_type.ICE.value()) {
			icon = R.drawable.icon_event_freeze_bubble;
			text = "结冰";
		} else if (eventType == nav_event_type.JAM.value()) {
			icon = R.drawable.icon_event_bumper_to_bumper_bubble;
			text = "堵车";
		} else if (eventType == nav_event_type.POLICE.value()) {
			icon = R.drawable.icon_event_camerawatch_bubble;
			text = "警察";
		} else if (eventType == nav_event_type.RAIN.value()) {
			icon = R.drawable.icon_event_flood_bubble;
			text = "积水";
		} else if (eventType == nav_event_type.ACCIDENT.value()) {
			icon = R.drawable.icon_event_crash_bubble;
			text = "事故";
		}

		return new android.util.Pair<Integer, String>(icon, text);
	}
	
}
