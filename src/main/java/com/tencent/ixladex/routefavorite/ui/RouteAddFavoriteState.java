/*
 * Lets the user choose the end point of a route subscription, and optionally the start, through a
 * MapStateMyPoiSearch embedded in this state's layout. The constructor wires the search to this
 * state as its parent, its suggestion-button listener and its selection listener, centres the map
 * on the last location fix, and builds the view once. populate sets the static route-favorite
 * flags, mounts the search view and hides one fast-entry frame depending on the saved places. A
 * chosen Poi reaches updateData, which fills the start or end field according to
 * MapActivity.sRouteAddFavoriteFrom. For the end point, updateData passes the Poi on to the
 * search's clock step unless the start and end are too close.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.kapalaiadapter.MobileIssueSettings;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.state.MapStateMyPoiSearch;
import com.tencent.ixladex.poi.taf.SearchDataManager;
import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView.QRouteFastEntryInfo;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.util.TransformUtil;

/**********************************************************
 * 功能 : 收藏线路添加
 **********************************************************/
public class RouteAddFavoriteState extends MapState implements MapStateMyPoiSearch.ClickSuggestButtonLisener {
	EditText startEditText;
	EditText endEditText;
	/**
	 * Its visibility doubles as a mode flag: it is GONE while the search title is shown, and
	 * onBackKey checks for that.
	 */
	View headerView; // 起点终点标题

	/** 监听器 */
	private View.OnClickListener clickListener = new AddFavoriteClickListener(this);
	/**
	 * Listeners are created when the object is built and receive this state so they can call back
	 * into it.
	 */
	private View.OnTouchListener touchListener = new AddFavoriteTouchListener(this);
	private RouteAddFavoriteStateListener searchListener = new RouteAddFavoriteListener(this);

	/** 路线的起点数据 */
	private Poi startPoi;
	/** 路线的终点数据 */
	private Poi endPoi;

	/** 回退的状态 */
	private MapState backState;
	/** 当前根视图 */
	View rootView;

	/**
	 * Created in the constructor and kept for the whole life of this state; its view is added to
	 * R.id.content on the first populate.
	 */
	MapStateMyPoiSearch poiSearch;

	public RouteAddFavoriteState(MapActivity mapActivity, MapState backState) {
		super(mapActivity);
		poiSearch = new MapStateMyPoiSearch(mapActivity);
		poiSearch.setAutoSetSearchType(false);
		poiSearch.setParentMapState(this);
		poiSearch.setRouteAddFavoriteStateListener(searchListener);
		poiSearch.setClickSuggestButtonLisener(this);
		this.backState = backState;
		
		//设置中心点
		MapController controller =  mMapActivity.mapView.controller;
		LocationResult locationRet = LocationHelper.getInstance().getLastestResult();
		// Centring needs both a fix and a controller. The fix is scaled to integer micro-degrees,
		// so 22.5 becomes 22500000.
		if (locationRet != null && controller != null) {
			int locationLat = (int) (locationRet.latitude * 1E6);
			int locationLon = (int)(locationRet.longitude * 1E6);
			controller.setCenter(locationLat, locationLon);
		}
		
		// The view is built here rather than in inflateContentView, so the edit texts exist before
		// populate or any data setter uses them.
		initViews();
	}

	private void initViews() {
		View mainView = mMapActivity.getLayoutInflater().inflate(R.layout.route_addfavorite_layout, null, false);
		TextView textView = (TextView) mainView.findViewById(R.id.common_header_center_txt);
		textView.setText(R.string.favorite_route_add);
		mainView.findViewById(R.id.common_header_left_btn).setOnClickListener(clickListener);

		startEditText = (EditText) mainView.findViewById(R.id.edit_start);
		// Long press is disabled, and touches go to touchListener.
		startEditText.setLongClickable(false);
		startEditText.setOnTouchListener(touchListener);

		endEditText = (EditText) mainView.findViewById(R.id.edit_end);
		endEditText.setSelection(0);
		endEditText.requestFocus();
		endEditText.setOnTouchListener(touchListener);
		endEditText.setLongClickable(false);
		// The end field starts out non-focusable; populate, onResume and setStartData make it
		// focusable again.
		endEditText.setFocusableInTouchMode(false);
		endEditText.setFocusable(false);

		mainView.findViewById(R.id.switch_address).setOnClickListener(clickListener);
		// The switch button stays hidden; populate, onResume, onBackKey and the setters hide it
		// again too.
		mainView.findViewById(R.id.switch_address).setVisibility(View.GONE);

		headerView = mainView.findViewById(R.id.header_layout);
		this.rootView = mainView;
	}

	@Override
	public View inflateContentView(int rootId) {
		// Returns the view built in the constructor, whatever rootId is.
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clears the flag that populate sets, so it is true only while this screen is in front.
		MapActivity.sFromRouteAddFavoriteLineHomeOrCompany = false;
	}

	/**
	 * 该API用于切换到本界面
	 */
	@Override
	public void populate() {
		// Makes the end field the target of the next selection, because updateData reads this
		// value.
		MapActivity.sRouteAddFavoriteFrom = 1;
		MapActivity.sFromRouteAddFavoriteLineHomeOrCompany = true;
		MapActivity.sRouteAddFavorite = true;
		MapActivity.sRouteLookFavorite = false;

		FrameLayout contentView = (FrameLayout) rootView.findViewById(R.id.content);
		// The search view is added only on the first populate; later calls reuse it.
		if (contentView.getChildCount() == 0) {
			contentView.addView(poiSearch.inflateView(mMapActivity.getResources().getConfiguration().orientation, false));
		}
		
		poiSearch.populate();
		
		QRouteFastEntryInfo customData = null;
		QRouteFastEntryInfo fixedPlace = null;
		
		boolean isCustomDataNull = false;
		boolean isFixedPlacesNull = false;
		
		if (QRouteFastEntryManager.getCustomDataList().size() == 0) {
			isCustomDataNull = true;
		}
		
		customData = QRouteFastEntryManager.getData(2);
		fixedPlace = QRouteFastEntryManager.getData(1);
		// Fixed places count as missing only when both entry 1 and entry 2 lack a named Poi.
		if ((fixedPlace == null || fixedPlace.poi == null || TextUtils.isEmpty(fixedPlace.poi.name)) && (customData == null || customData.poi == null || TextUtils.isEmpty(customData.poi.name))) {
			isFixedPlacesNull = true;
		}
		
		Log.d("route_add_fav", "isCustomDataNull="+isCustomDataNull+" isFixedPlacesNull="+isFixedPlacesNull);
		// Exactly one frame is hidden: the recent frame when there is neither custom data nor a
		// fixed place, the lock frame when only fixed places are missing, and the custom frame
		// otherwise.
		if (isFixedPlacesNull && isCustomDataNull) {
			contentView.findViewById(R.id.recent_frame).setVisibility(View.GONE);
		} else if (isFixedPlacesNull){
			contentView.findViewById(R.id.lock_frame).setVisibility(View.GONE);
		} else {
			contentView.findViewById(R.id.custom_frame).setVisibility(View.GONE);
		}

		if (MapActivity.sFromMultiRoute) {
			MapActivity.sFromMultiRoute = false;
		}
		
		ViewGroup group = (ViewGroup) headerView;
		// Each header child requests focus in turn; the end field then takes focus a few lines
		// below.
		for (int index = 0; index < group.getChildCount(); index++) {
			View childView = group.getChildAt(index);
			childView.requestFocus();
			childView.invalidate();
		}
		startEditText.setSelection(0);
		startEditText.setTextColor(mMapActivity.getResources().getColor(R.color.title_black));
		rootView.findViewById(R.id.switch_address).setVisibility(View.GONE);
		endEditText.setFocusableInTouchMode(true);
		endEditText.setFocusable(true);

		// Puts the cursor before the last character: a name of length 5 gives position 4.
		if (null != endPoi && !TextUtils.isEmpty(endPoi.name))
			endEditText.setSelection(endPoi.name.length() - 1);
		endEditText.requestFocus();
		if (null != startPoi && !TextUtils.isEmpty(startPoi.name)) {
			startEditText.setText(startPoi.name);
		}
		hideMethod();

	}

	public void hideMethod() {
		// HIDE_NOT_ALWAYS leaves the keyboard up if it was opened explicitly.
		InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		mInputMethodManager.hideSoftInputFromWindow(endEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Repeats populate's field reset, so colour, focus and cursor are restored when the
		// activity resumes.
		startEditText.setSelection(0);
		startEditText.setTextColor(mMapActivity.getResources().getColor(R.color.title_black));
		rootView.findViewById(R.id.switch_address).setVisibility(View.GONE);
		endEditText.setFocusableInTouchMode(true);
		endEditText.setFocusable(true);
		if (null != endPoi && !TextUtils.isEmpty(endPoi.name))
			endEditText.setSelection(endPoi.name.length() - 1);
		endEditText.requestFocus();
	}

	/**
	 * 响应手机返回按键
	 */
	@Override
	public void onBackKey() {
		// The header is hidden by onClickSuggestButton, so the first back press
		// restores it and a second one leaves the screen.
		if (View.GONE == headerView.getVisibility()) {
			// header回来
			headerView.setVisibility(View.VISIBLE);
			startEditText.setTextColor(mMapActivity.getResources().getColor(R.color.title_black));
			rootView.findViewById(R.id.switch_address).setVisibility(View.GONE);
			// 部分机型获取焦点可能错乱
			if (!MobileIssueSettings.isBackFocusWrong) {
				endEditText.setFocusableInTouchMode(true);
				endEditText.setFocusable(true);
				endEditText.setSelection(0);
				endEditText.requestFocus();
			}
			poiSearch.hideViewSearchTitle();
			poiSearch.hideMethod();
		} else {
			// Leaving clears sRouteAddFavorite; with a null backState the flag is still cleared
			// but the screen stays.
			MapActivity.sRouteAddFavorite = false;
			if (null != backState) {
				mMapActivity.setState(backState);
			}
		}

	}

	/**
	 * 是否全屏显示 true：全屏 false：非全屏
	 */
	@Override
	public boolean switchFullScreen() {
		return false;
	}

	public Poi getStartData() {
		return startPoi;
	}

	public Poi getEndData() {
		return endPoi;
	}

	public void setStartData(Poi poi) {
		this.startPoi = poi;
		// Picking a start always shows the header again, which ends the search-title mode.
		headerView.setVisibility(View.VISIBLE);

		if (null != startPoi) {
			startEditText.setText(startPoi.name);
			startEditText.setTextColor(mMapActivity.getResources().getColor(R.color.title_black));
		}

		if (null != endPoi && !TextUtils.isEmpty(endPoi.name))
			endEditText.setSelection(endPoi.name.length() - 1);

		rootView.findViewById(R.id.switch_address).setVisibility(View.GONE);
		endEditText.setFocusableInTouchMode(true);
		endEditText.setFocusable(true);
		endEditText.requestFocus();
		poiSearch.hideViewSearchTitle();
		// The next selection goes to the end field.
		MapActivity.sRouteAddFavoriteFrom = 1;

	}

	public void setEndData(Poi poi) {
		this.endPoi = poi;
		headerView.setVisibility(View.VISIBLE);

		if (null != endPoi && !TextUtils.isEmpty(endPoi.name)) {
			endEditText.setText(endPoi.name);
			// Unlike populate and onResume, this places the cursor after the full name.
			endEditText.setSelection(endPoi.name.length());
		}
		poiSearch.hideViewSearchTitle();
	}

	public MapState getBackState() {
		return backState;
	}

	public void updateData(Poi poi) {
		// A value of 0 sends the Poi to the start field; any other value treats it as the end.
		if (MapActivity.sRouteAddFavoriteFrom == 0) {
			setStartData(poi);
			poiSearch.setSelectedPoi(poi);
		} else {
			setEndData(poi);
			// An empty start is replaced by the current-location Poi, with its name set to the
			// my-location label, before the distance check.
			if (SearchDataManager.isEmptyPoi(startPoi)) {
				Poi mylocation = SearchDataManager.getLocationPoi();
				startPoi = mylocation;
				startPoi.name = mMapActivity.getString(R.string.my_location_point);
			}

			// When start and end are less than 10 apart, as TransformUtil measures it, only a
			// toast is shown and the clock step is skipped.
			if (TransformUtil.distanceBetweenPoints(startPoi.point, poi.point) < 10) {
				Utils.showToast(mMapActivity.getString(R.string.the_same_position), mMapActivity);
			} else {
				MapActivity.sRouteAddFavorite = true;
				poiSearch.goToSetClock(poi);
				poiSearch.hideMethod();
			}

		}
	}

	public void showViewHeader() {
		headerView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClickSuggestButton() {
		MapActivity.sRouteAddFavoriteFrom = 1;
		poiSearch.showViewSearchTitle();
		startEditText.setSelection(0);
		endEditText.setFocusableInTouchMode(false);
		endEditText.setFocusable(false);
		startEditText.setTextColor(mMapActivity.getResources().getColor(R.color.title_black));
		// Hiding the header enters search mode, which the next back press undoes.
		headerView.setVisibility(View.GONE);
		rootView.findViewById(R.id.switch_address).setVisibility(View.GONE);
	}

}
