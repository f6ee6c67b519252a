/*
 * Map screen state that shows one saved place from a fast-entry record, with a pin, a bubble, a
 * title and a button for adding the place to favorites. init must run before inflateContentView,
 * populate and onResume, because all three read poi or entryInfo. populate hides the other
 * overlays, adds an ICarLiveLocationOverlay and queues an ICarLiveLocationCenterRunnable.
 * fitRouteOnScreen frames the place together with the current location and stores the resulting
 * zoom for onClickLocate. onBackKey and onDestroy restore taps and long-press and remove the
 * overlay, and backType decides where back leads.
 */
package com.tencent.icarlive.view;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.icarlive.provider.FeedsProviderHelper;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.core.MapScreentTransform;
import com.tencent.ixladex.gl.GLOverlay;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.holdmark.data.DistanceManager;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.navigation.ui.GLFollowNavOverlay;
import com.tencent.ixladex.navigation.ui.GLNavRouteOverlay;
import com.tencent.ixladex.navigation.ui.GLNavTrafficOverlay;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.legacy.GLHoldMarkOverlay;
import com.tencent.ixladex.poi.legacy.GLLocationOverlay;
import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView;
import com.tencent.ixladex.sns.activity.SaveCommonPlaceActivity;
import com.tencent.ixladex.sns.util.Pair;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.traffic.ui.GLEventDotOverlay;
import com.tencent.ixladex.traffic.ui.GLEventOverlay;
import com.tencent.ixladex.util.DisplayUtil;

public class ICarLiveLocationMapState extends MapState implements View.OnClickListener {
	
	public static boolean sAddOk = false;
	
	private TextView titleView = null;
	private View backView;
	
	private String text = "";
	
	private Poi poi = null;
	
	QRouteFastEntryView.QRouteFastEntryInfo entryInfo;
	
	/**
	 * Zoom level and GL scale saved at the end of fitRouteOnScreen; it stays null until then, and
	 * onClickLocate falls back to the controller's current values.
	 */
	private Pair<Integer, Double> scaleAndLevel = null;
	
	private Button favoriteButton;
	/**
	 * False until populate runs; the collect branch of onClick uses it to choose between opening
	 * the save screen and removing the entry.
	 */
	private boolean canSave = false;
	
	public static final int STATE_SAVE            = 1;
	public static final int STATE_EDIT            = 2;
	public static final int BACK_TYPE_MAIN        = 200;
	public static final int BACK_TYPE_H5          = 201;
	/**
	 * Checked against BACK_TYPE_MAIN and BACK_TYPE_H5 in onBackKey; with any other value back only
	 * does the cleanup.
	 */
	private int             backType;
	private ICarLiveLocationOverlay  locationOverlay;
	
	private FeedsProviderHelper feedsHelper;
	
	public ICarLiveLocationMapState(MapActivity mapActivity, int backType) {
		super(mapActivity);
		this.backType = backType;
		
		feedsHelper = new FeedsProviderHelper(mapActivity);
	}

	@Override
	public View inflateContentView(int resId) {
		// Taps are turned off, map motion stopped, any bubble removed and queued controller
		// actions cleared before the layout is built.
		mMapActivity.mapView.setEnableOnTap(false);
		mMapActivity.stopMapViewMove();
		BubbleManager.getInstance().removeBubble();
		mMapActivity.mapView.controller.controlThread.clearActions();
		LinearLayout linearLayout = new LinearLayout(mMapActivity);

		View v = mMapActivity.inflate(R.layout.icarlive_layout_qschedule_map_seepoint);
		View head = v.findViewById(R.id.icarlive_seepoint_head);
		titleView = (TextView) head.findViewById(R.id.title);
		// The title depends on the static entry type: 1 gives "home", 2 gives "work", 5 the
		// entry's alias, other types keep the layout's title; populate later replaces it with the
		// place name.
		if (1 == QRouteFastEntryManager.entryType) {
			titleView.setText("家");
		}
		else if (2 == QRouteFastEntryManager.entryType) {
			titleView.setText("单位");
		}
		else if (5 == QRouteFastEntryManager.entryType) {
			titleView.setText(entryInfo.alias_name);
		}
		//初始化一次距离
		LocationResult starPosTemp = LocationHelper.getInstance().getLastestResult();
		// With a last known location, one distance request is made from it to the place and goes
		// to DistanceManager's current listener; without one, nothing is requested here.
		if (null != starPosTemp) {
			double startpositionX = starPosTemp.longitude;
			double startpositionY = starPosTemp.latitude;

			DistanceManager.getInstance().onGet(startpositionX, startpositionY, poi.point);
		}

		favoriteButton = (Button) v.findViewById(R.id.collect);
		favoriteButton.setOnClickListener(this);
		backView = head.findViewById(R.id.btnBack);
		backView.setOnClickListener(this);
		
		// -1 is MATCH_PARENT, so the inflated view fills the wrapper in both directions.
		linearLayout.addView(v, new ViewGroup.LayoutParams(-1, -1));
		return linearLayout;
	}
	
	public void init(QRouteFastEntryView.QRouteFastEntryInfo entryInfo){
		// Must run before inflateContentView, populate and onResume, which throw on a null entry
		// or poi.
		this.entryInfo = entryInfo;
		
		this.poi = entryInfo.poi;
		mMapActivity.hideBaseView();
	}
	
	
	/**
	 * 修正视野范围
	 */
	final void fitRouteOnScreen() {
		// Zooms to fit both points, then shifts the center so the place's longitude at mid
		// latitude lands at half screen width and height recHeight; with no location fix it
		// returns early and scaleAndLevel is left as it was.
		float padLeft = 0, padTop = 0, padRight = 0;
		float recWidth = 0, recHeight = 0;
		padLeft = mMapActivity.getResources().getDimensionPixelSize(R.dimen.selectroute_map_padleft);
		padRight = mMapActivity.getResources().getDimensionPixelSize(R.dimen.selectroute_map_padright);
		padTop = mMapActivity.getResources().getDimensionPixelSize(R.dimen.selectroute_map_padtop);

		double originX1, originY1;
		double originX2, originY2;
		double spanLeft, spanRight;
		
		originX1 = poi.point.getLongitudeE6() / 1e6;// 经度
		originY1 = poi.point.getLatitudeE6() / 1e6;// 纬度
		LocationResult lastResult = LocationHelper.getInstance().getLastestResult();
		if (null == lastResult) {
			return;
		}
		originX2 = lastResult.longitude;
		originY2 = lastResult.latitude;
		
		// 以地点经度为中心, 对称扩展经度范围
		if(originX1 >= originX2){
			spanRight = 2 * originX1 - originX2;
			spanLeft = originX2;
		}else{
			spanLeft = 2 * originX1 - originX2;
			spanRight = originX2;
		}
		
		/* 获取屏幕approprite region */
		if(originY1 >= originY2){
			double tmp = originY2;
			originY2 = originY1;
			originY1 = tmp;
			
			recWidth = GLRenderUtil.SCREEN_HEIGHT - padLeft - padRight - padTop;
			recHeight = GLRenderUtil.SCREEN_HEIGHT / 2 + padTop / 2;
		} else{
			recWidth = GLRenderUtil.SCREEN_HEIGHT - padLeft - padRight;
			recHeight = GLRenderUtil.SCREEN_HEIGHT / 2;
		}

		// Midpoint latitude, e.g. 39.90 and 40.00 give 39.95.
		double centerY = originY2 - (originY2 - originY1) / 2;// 中间点的纬度

		// The width passed is the screen width minus two 80 dp margins, and the height is recWidth
		// from above.
		mMapActivity.mapView.controller.zoomToSpan(spanLeft, originY2, spanRight, originY1, GLRenderUtil.SCREEN_WIDTH
																				  - DisplayUtil.dip2px(mMapActivity, 80) * 2, recWidth);
		Pair<Double, Double> center = MapScreentTransform.calculateCenterForPointOnScreen(mMapActivity.mapView.controller.getScaleLevel(),
							mMapActivity.mapView.controller.getGlScale(), mMapActivity.mapView.controller.getSkewAngle(), 
							mMapActivity.mapView.controller.getRotateAngle(), originX1, centerY, GLRenderUtil.SCREEN_WIDTH / 2, recHeight);
		mMapActivity.mapView.controller.setCenter((int) (center.second * 1E6), (int) (center.first * 1E6));
		// Saved for onClickLocate, which reuses this zoom when the entry has no center point.
		scaleAndLevel = new Pair<Integer, Double>(mMapActivity.mapView.controller.getScaleLevel(), mMapActivity.mapView.controller.getGlScale());
	}
	
	@Override
	public void onResume() {
		
		// Re-queries the favorites provider on each resume, with the same rules as populate: a
		// place already stored under this name and address gets the "already added" text in white
		// and a disabled button.
		if (feedsHelper.haveAlreadyAddFavoriteLocation(poi.name, poi.addr)) {
			favoriteButton.setText(getContext().getString(R.string.add_to_myroad_already));
			favoriteButton.setTextColor(favoriteButton.getResources().getColor(R.color.white));
			favoriteButton.setEnabled(false);
		} else {
			favoriteButton.setText(getContext().getString(R.string.add_to_myroad));
			favoriteButton.setTextColor(favoriteButton.getResources().getColor(R.color.my_road_btn_normal_text));
		}
	}

	@Override
	public void populate() {
		GLOverlay overlay = null;
		// Only the location overlay is made visible; the event, event-dot, route, traffic and
		// follow-navigation overlays are hidden when present.
		overlay = mMapActivity.mapView.getOverlay(GLEventOverlay.class.getName());
		if (null != overlay) {
			overlay.setVisible(false);
		}
		overlay = mMapActivity.mapView.getOverlay(GLLocationOverlay.class.getName());
		if (null != overlay) {
			overlay.setVisible(true);
		}
		overlay = mMapActivity.mapView.getOverlay(GLEventDotOverlay.class.getName());
		if (null != overlay) {
			overlay.setVisible(false);
		}
		overlay = mMapActivity.mapView.getOverlay(GLNavRouteOverlay.class.getName());
		if(null != overlay){
			overlay.setVisible(false);
		}
		overlay = mMapActivity.mapView.getOverlay(GLNavTrafficOverlay.class.getName());
		if(null != overlay){
			overlay.setVisible(false);
		}
		overlay = mMapActivity.mapView.getOverlay(GLFollowNavOverlay.class.getName());
		if(null != overlay){
			overlay.setVisible(false);
		}

		overlay = mMapActivity.mapView.getOverlay(GLHoldMarkOverlay.class.getName());
		if(null != overlay){
			// The hold-mark overlay's data is released and rebuilt before it is hidden.
			overlay.releaseData();
			overlay.populate();
			overlay.setVisible(false);
		}

		if (feedsHelper.haveAlreadyAddFavoriteLocation(poi.name, poi.addr)) {
			favoriteButton.setText(getContext().getString(R.string.add_to_myroad_already));
			favoriteButton.setTextColor(favoriteButton.getResources().getColor(R.color.white));
			favoriteButton.setEnabled(false);
		} else {
			favoriteButton.setText(getContext().getString(R.string.add_to_myroad));
			favoriteButton.setTextColor(favoriteButton.getResources().getColor(R.color.my_road_btn_normal_text));
		}
		// Nothing shown sets this back to false, so the remove-and-toast branch in onClick runs
		// only if collect is tapped before populate.
		canSave = true;
		
		// Replaces any entry-type title set in inflateContentView.
		titleView.setText(poi.name);
		mMapActivity.mapView.mTouchEventHandler.setLongPressEnable(false);
		// A new overlay is built on every populate and added only when none is registered under
		// its class name, while populate is called on the new instance in both cases.
		locationOverlay = new ICarLiveLocationOverlay(mMapActivity.mapView, poi);
		overlay = mMapActivity.mapView.getOverlay(ICarLiveLocationOverlay.class.getName());
		if (null == overlay) {
			mMapActivity.mapView.addOverlay(locationOverlay);
		}
		locationOverlay.populate();
		mMapActivity.showBaseView();
		mMapActivity.hideMenuReport();
		mMapActivity.setButtonLocationShowPosition(R.dimen.i_car_live_location_map_state_populate_size);
		// Queued on the controller, whose pending actions inflateContentView cleared earlier.
		mMapActivity.mapView.controller.postAction(new ICarLiveLocationCenterRunnable(this));
	}

	@Override
	public void onBackKey() {
		// Undoes the tap, menu and long-press changes made on entry; the overlay's releaseData
		// runs before it is removed from the map.
		mMapActivity.mapView.setEnableOnTap(true);
		mMapActivity.showMenuReport();
		mMapActivity.mapView.mTouchEventHandler.setLongPressEnable(true);
		BubbleManager.getInstance().removeBubble();
		ICarLiveLocationOverlay overlay = (ICarLiveLocationOverlay) mMapActivity.mapView.getOverlay(ICarLiveLocationOverlay.class.getName());
		if (null != overlay) {
			overlay.releaseData();
			mMapActivity.mapView.removeOverlay(ICarLiveLocationOverlay.class.getName());
		}
		
		if (ICarLiveLocationMapState.BACK_TYPE_MAIN == backType) {
			mMapActivity.menuCheckedChanged(0, false);
		}
		else if (ICarLiveLocationMapState.BACK_TYPE_H5 == backType) {
			FeedH5Activity.resumeActivity(mMapActivity);
		}
	}

	@Override
	public boolean switchFullScreen() {
		return false;
	}
	
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btnBack: {
            onBackKey();
        }
        break;
        case R.id.collect: {
        	// With canSave set, a static flag on SaveCommonPlaceActivity is raised and the
        	// activity is started with an intent built from the entry; otherwise the entry is
        	// removed from the fast-entry data, a toast is shown and the state leaves as if back
        	// were pressed.
        	if (canSave) {
        		SaveCommonPlaceActivity.sFromQMapStateSeePoint = true;
				Intent intent = SaveCommonPlaceActivity.getIntent2Me(entryInfo);
				mMapActivity.startActivity(intent);
        	}
        	else {
        		QRouteFastEntryManager.removeData(entryInfo);
        		ToastHelper.showCustomToast(mMapActivity, mMapActivity.getString(R.string.favorite_already_add_toast));
        		onBackKey();
        	}
            break;
        }
        }
    }
    
	@Override
	public void onDestroy() {
		// Same cleanup as onBackKey, except that the base view is shown and the menu report and
		// backType navigation are left out.
		super.onDestroy();
		mMapActivity.mapView.setEnableOnTap(true);
		mMapActivity.showBaseView();
		mMapActivity.mapView.mTouchEventHandler.setLongPressEnable(true);
		BubbleManager.getInstance().removeBubble();
		ICarLiveLocationOverlay overlay = (ICarLiveLocationOverlay) mMapActivity.mapView.getOverlay(ICarLiveLocationOverlay.class.getName());
		if (null != overlay) {
			overlay.releaseData();
			mMapActivity.mapView.removeOverlay(ICarLiveLocationOverlay.class.getName());
		}
	}
	
	public void onClickLocate() {
		LocationResult lastResult = LocationHelper.getInstance().getLastestResult();
		if (null == lastResult) {
			return;
		}
		// GeoPoint takes latitude, then longitude, as integer micro-degrees, e.g. 39.9 becomes
		// 39900000, and the cast drops any fraction.
		GeoPoint starPos = new GeoPoint((int) (lastResult.latitude * 1E6),
				(int) (lastResult.longitude * 1E6));
		// Without a center point in the entry, this reuses the zoom saved by fitRouteOnScreen,
		// or the current zoom if none is saved yet.
		// Otherwise it uses the entry's scale with a GL scale of 1.0.
		if (null == entryInfo.centerPoint) {
			if (null == scaleAndLevel) {
				mMapActivity.mapView.controller.animateToLocationBounds(starPos, mMapActivity.mapView.controller.getScaleLevel(), mMapActivity.mapView.controller.getGlScale(), null);
			}
			else {
				mMapActivity.mapView.controller.animateToLocationBounds(starPos, scaleAndLevel.first, scaleAndLevel.second, null);	
			}
		}
		else {
			mMapActivity.mapView.controller.animateToLocationBounds(starPos, entryInfo.scale, 1.0, null);	
		}
	}
}
