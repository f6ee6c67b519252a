/*
 * Runs the map screen that shows one page of POI search results in a slide-up drawer list, with a
 * pager and numbered markers on the map. Gas stations show the watched oil prices, and nearby
 * parking lots are fetched and drawn around the first result. Each page comes from the
 * SearchDataManager singleton. populate relies on the views that inflateContentView builds: it
 * rebuilds the GLPoiOverlay, measures the rows to size the drawer and to place the focused POI on
 * screen, then binds the list and pager and sets the pull-to-refresh mode. Pulling from the start
 * steps back a page through onRefresh. searchPoi asks for the next page using the stored request
 * parameters. handlePoiAction acts on an item, and what it does depends on mFromState. onBackKey
 * and onMapActivityStop clear the search data and switch back to mBackState.
 */
package com.tencent.ixladex.poi.legacy;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.map.navigation.data.RouteGuidanceGPSPoint;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapActivityOnStopWatcher;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.MapStateEmpty;
import com.tencent.ixladex.R;
import com.tencent.ixladex.SettingActivity;
import com.tencent.ixladex.account.ui.CompanyHomeSettingActivity;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.common.data.SearchHistory;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.common.view.CustomableListAdapter;
import com.tencent.ixladex.common.view.PagerAdapter;
import com.tencent.ixladex.common.view.ViewPager;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.gl.GLOverlay;
import com.tencent.ixladex.navigation.data.NavData;
import com.tencent.ixladex.navigation.ui.GLMarkPopupOverlay;
import com.tencent.ixladex.navigation.ui.GLNavRouteOverlay;
import com.tencent.ixladex.navigation.ui.GLNavSearchOverlay;
import com.tencent.ixladex.navigation.ui.GLNavTrafficOverlay;
import com.tencent.ixladex.navigation.ui.GLParkOverlay;
import com.tencent.ixladex.navigation.ui.OnRoutedataChangeListener;
import com.tencent.ixladex.oilprices.controller.PoiDetailController;
import com.tencent.ixladex.oilprices.state.MapStatePoiDetail;
import com.tencent.ixladex.oilprices.state.MapStateStationConcerned;
import com.tencent.ixladex.oilprices.util.OilPriceSettingDialog;
import com.tencent.ixladex.poi.data.CircumPoiDataManager;
import com.tencent.ixladex.poi.data.CircumSearchParam;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.data.PoiDataManager;
import com.tencent.ixladex.poi.data.PoiPage;
import com.tencent.ixladex.poi.data.gas.GasOil;
import com.tencent.ixladex.poi.search.CircumSearchListener;
import com.tencent.ixladex.poi.search.CircumSearcher;
import com.tencent.ixladex.poi.state.MapStatePoiCityList;
import com.tencent.ixladex.poi.state.SearchFromState;
import com.tencent.ixladex.poi.taf.SearchData;
import com.tencent.ixladex.poi.taf.SearchDataManager;
import com.tencent.ixladex.poi.taf.SearchParams;
import com.tencent.ixladex.poi.ui.view.WeSlidingDrawer;
import com.tencent.ixladex.poi.ui.view.XListView;
import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.route.fastentry.QMapStateSelectPoint;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView;
import com.tencent.ixladex.route.ui.GLRouteOverlay;
import com.tencent.ixladex.route.ui.RouteMultyLineOverlay;
import com.tencent.ixladex.route.util.RouteUtil;
import com.tencent.ixladex.routefavorite.ui.RouteAddFavoriteState;
import com.tencent.ixladex.sns.activity.SaveCommonPlaceActivity;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.MyRect;
import com.tencent.ixladex.sns.util.Pair;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.statistics.UserOpDataManager;
import com.tencent.ixladex.traffic.ui.GLEventOverlay;
import com.tencent.ixladex.util.SystemUtil;
import com.tencent.ixladex.util.TransformUtil;
import com.tencent.pulltorefresh.library.PullToRefreshBase;
import com.tencent.pulltorefresh.library.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ixladex.get_global_poi_search_req_t;
import ixladex.get_nav_bound_search_req_t;
import ixladex.get_nav_poi_search_req_t;
import ixladex.sps_dt_res_t;
import ixladex.sps_gas_info_t;
import ixladex.sps_gas_price_t;
import ixladex.sps_poi_base_info_t;
import ixladex.sps_poi_info_t;
import ixladex.sps_rn_req_t;

/**
 * Map state for the POI result list. It also receives view clicks, activity stop, clicks on
 * parking bubbles, circum-search results and list refresh callbacks.
 */
public class MapStatePoiList extends MapState implements View.OnClickListener,
		MapActivityOnStopWatcher, GLMarkPopupOverlay.OnPopupClickListener,
		CircumSearchListener, XListView.IXListViewListener {
	static final String TAG = MapStatePoiList.class.getSimpleName();

	/**
	 * Source codes for sFrom. The setting flow in handlePoiAction only tells apart 0 and any other
	 * value.
	 */
	public static final int FROM_POI_SEARCH = 0;
	public static final int FROM_POI_SEARCH_HOME = 1;
	public static final int FROM_POI_SEARCH_COMPANY = 2;
	public static final int FROM_MINE_COMMON_PLACE_HOME = 3;
	public static final int FROM_MINE_COMMON_PLACE_COMPANY = 4;

	/**
	 * Handler bound to the looper of the thread that constructs this state. It runs the delayed
	 * tip hide, refresh timeout, load-more and show-list tasks.
	 */
	private Handler mHandler = new Handler();

	public static final int ITEM_COLUMN = 5;

	/**
	 * State restored when the activity stops, and also used by the traffic and setting flows of
	 * handlePoiAction. When it is null, stopping does not switch state.
	 */
	private MapState mBackState;

	private View mFooterView;

	/**
	 * Static flag shared by every instance. onBackKey sets it and inflateContentView clears it.
	 * While it is set, rePopulate skips populate.
	 */
	public static boolean isLeave = false;

	Intent mBackIntent;

	private Observer mPoiObserver;

	/**
	 * When true, populate centers the map on the first POI. populate clears it, and
	 * inflateContentView and rePopulate set it again.
	 */
	private boolean mNeedInitialFocus = true;

	boolean mNeedRefresh = false;

	private PagerAdapter mPagerAdapter;

	/**
	 * Static source code read by the setting flow. After the entry is saved, a nonzero value opens
	 * CompanyHomeSettingActivity, and zero lets a QMapStateSelectPoint back state exit.
	 */
	public static int sFrom = 0;

	/**
	 * Set from the constructor. It hides the title detail button, swaps the row action to a
	 * settings button, skips the parking search and removes markers at once on stop.
	 */
	public boolean mIsFromSettingPage = false;

	/**
	 * Map view height captured by populate while mHasLayout is false. It is the base for
	 * mCenterOffsetY and mVisualHeight.
	 */
	private int mMapViewHeight;

	/**
	 * Map height minus the drawer handle and the row top padding. Half of it is mHalfHeight, which
	 * the locate button uses as its visual box.
	 */
	int mVisualHeight;

	/**
	 * Vertical screen position that populate gives the focused POI when it recenters the map. It
	 * also sets mAnimCenterY.
	 */
	private int mCenterOffsetY;

	/**
	 * Index of the focused result. -1 means none was chosen yet: populate uses 0 for the focus,
	 * the pager and the list selection, then stores 0.
	 */
	int mCurrentIndex = -1;

	/**
	 * Marker overlay for the current page. populate replaces it on every call and onBackKey
	 * releases its data.
	 */
	GLPoiOverlay mPoiOverlay;

	View mContentView;

	Poi mSelectedPoi;

	/**
	 * While true, parking results are cached but not drawn, and populate hides the park overlay.
	 * onBackKey resets it.
	 */
	public static boolean sIsFromOilSettting = false;
	static boolean sFirstShow = true;
	GLNavSearchOverlay mNavSearchOverlay = null;

	WeSlidingDrawer mDrawer;
	ViewPager mViewPager;
	PullToRefreshListView mPullListView;

	TextView mTitleView;

	private View mShowMapButton;
	private View mBackButton;
	private View mCloseButton;

	private View mDetailButton;

	CustomableListAdapter mListAdapter;

	private SearchFromState mFromState;

	/**
	 * Scale level and GL scale saved by moveMapToFirstPoi before it moves the map. They are passed
	 * on to animateToBound.
	 */
	Pair<Integer, Double> mMapScaleState = new Pair<Integer, Double>();
	/**
	 * Filled by populate in the order of mWatchOilTypes. Only types that have a positive price
	 * somewhere on the page add an entry.
	 */
	ArrayList<sps_poi_info_t> mMinPricePois = new ArrayList<sps_poi_info_t>();// 同油品号的最低价
	/**
	 * Entries equal to -1 in SettingActivity.mDefaultOilNum are left out. bindGasPriceViews only
	 * shows the types at positions 0 and 1.
	 */
	ArrayList<Integer> mWatchOilTypes = new ArrayList<Integer>(); // 设置的关注油品类型
	// 按POI uid缓存的周边停车场
	private Map<String, List<Poi>> mCachedParks;

	/**
	 * While false, populate measures the map again and recomputes mCenterOffsetY and mVisualHeight
	 * on every call.
	 */
	boolean mHasLayout;

	/**
	 * Copied into a MapStateStationConcerned back state when the activity stops.
	 */
	public boolean isSubStation = false;

	/**
	 * Half-size in degrees of the square that moveMapToFirstPoi animates to. 0.002 gives a box
	 * 0.004 degrees wide and tall around the first POI.
	 */
	double mBoundDelta = 0.002;

	View.OnClickListener mPoiItemClickListener = new PoiItemClickListener(this);
	View.OnClickListener mPoiButtonClickListener = new PoiButtonClickHandler(this);

	/**
	 * POI last opened in detail or acted on in the oil flow. bindPoiItemView and updateSub copy
	 * the subscription result from detail onto its price entries.
	 */
	sps_poi_info_t mSelectedPoiInfo;

	/**
	 * A null poiInfo converts to null, and then no bubble is shown.
	 */
	final void showAnnoDetail(sps_poi_info_t poiInfo) {
		Poi poi = convert(poiInfo);
		if (poi != null) {
			AnnoDetail.getInstance().showBubble(mMapActivity, poi.name, poi.point);
		}
	}

	// 详情页返回的收藏状态，-1 表示未变更
	int mSubState = -1;

	/**
	 * Stores the back state and intent, then strips route overlays from the map before the result
	 * markers go up.
	 */
	public MapStatePoiList(MapActivity mapActivity, MapState backState,
			Intent backIntent, boolean isFromSetting) {
		super(mapActivity);
		StatServiceUtil.trackEvent(375);
		mBackState = backState;
		mBackIntent = backIntent;
		mapActivity.removeAndFreeOverlay(GLRouteOverlay.class.getName());
		mMapActivity
				.removeAndFreeOverlay(RouteMultyLineOverlay.class.getName());
		mMapActivity
				.removeAndFreeOverlay(RouteMultyLineOverlay.class.getName());
		mIsFromSettingPage = isFromSetting;
	}

	public void setNearBy(boolean nearBy) {
	}

	/**
	 * Runs on every entry. It resets the leave and focus flags, stops map motion, hides the nav
	 * route and traffic overlays, and shows the location overlay only when not navigating. The
	 * view tree is built only on the first call; later calls return the cached mContentView after
	 * these steps.
	 */
	@Override
	public View inflateContentView(int titleText) {
		isLeave = false;
		mNeedInitialFocus = true;
		mMapActivity.stopMapViewMove();
		mMapActivity.setButtonLocationShowPosition(R.dimen.map_state_poi_list_inflate_content_view_size);
		mMapActivity.mapView.setScaleTranslateYType(1);
		GLOverlay navRouteOverlay = mMapActivity.mapView
				.getOverlay(GLNavRouteOverlay.class.getName());
		if (navRouteOverlay != null) {
			navRouteOverlay.setVisible(false);
		}

		GLOverlay navTrafficOverlay = mMapActivity.mapView
				.getOverlay(GLNavTrafficOverlay.class.getName());
		if (navTrafficOverlay != null) {
			navTrafficOverlay.setVisible(false);
		}

		GLOverlay loc = mMapActivity.mapView
				.getOverlay(GLLocationOverlay.class.getName());

		if (!MapActivity.isNavigating()) {
			if (loc != null) {
				loc.setVisible(true);
			}
		} else {
			if (loc != null) {
				loc.setVisible(false);
			}
		}

		// Early return keeps listeners and the list footer from being attached twice.
		if (mContentView != null) {
			return mContentView;
		}

		mContentView = mMapActivity.inflate(R.layout.map_state_poi_list_m_content_view_layout);
		View mTitleLayout = mContentView.findViewById(R.id.map_title_layout);
		mCloseButton = mContentView.findViewById(R.id.button_close);
		mTitleView = (TextView) mTitleLayout.findViewById(R.id.title_text);

		if (mIsFromSettingPage) {
			mTitleLayout.findViewById(R.id.title_button_detail).setVisibility(
					View.INVISIBLE);
		}

		mShowMapButton = mContentView.findViewById(R.id.drawer_handle);

		mCloseButton.setOnClickListener(this);
		mShowMapButton.setOnClickListener(this);
		mBackButton = mTitleLayout.findViewById(R.id.title_button_return);
		mBackButton.setOnClickListener(this);

		mDetailButton = mTitleLayout.findViewById(R.id.title_button_detail);
		mDetailButton.setOnClickListener(this);

		mDrawer = (WeSlidingDrawer) mContentView
				.findViewById(R.id.while_drawer);
		mDrawer.setOnDrawerOpenListener(new PoiListDrawerOpenListener(this));
		mDrawer.setOnDrawerCloseListener(new DrawerCloseHandler(this));
		mDrawer.setOnDrawerScrollListener(new PoiDrawerScrollListener(this));

		// The footer sits inside a LinearLayout so that setFooterViewHeight can cast its layout
		// params. It is added as a non-selectable footer with no data.
		LinearLayout layout = new LinearLayout(mMapActivity);
		mFooterView = mMapActivity.inflate(R.layout.map_state_poi_list_m_footer_view_layout);
		layout.addView(mFooterView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		mViewPager = (ViewPager) mContentView.findViewById(R.id.pager);
		mPullListView = (PullToRefreshListView) mContentView
				.findViewById(R.id.poi_list_view);
		mPullListView.getRefreshableView().addFooterView(layout,null,false);
		mPullListView.setSelected(true);
		mPullListView.getLoadingLayoutProxy().setLayoutStyle(1);
		mPullListView.setScrollingWhileRefreshingEnabled(false);
		mPullListView.setOnItemClickListener(new PoiListItemClickListener(this));
		mViewPager.setOnPageChangeListener(new PoiPageChangeListener(this));
		mPullListView.setOnRefreshListener(new PoiListRefreshListener(this));
		mPullListView.setOnLastItemVisibleListener(new PoiListLastItemListener(this));

		// The pager starts hidden, and the pull list is the visible result view.
		mViewPager.setVisibility(View.GONE);

		int currentPage = SearchDataManager.getInstance().getCurrentPage();
		SearchData pageData = SearchDataManager.getInstance().getPageData(
				currentPage);
		// The tip banner shows only while navigating and not coming from setting. Search types 2
		// and 1 pick different texts and any other type hides it. With no page data the banner
		// keeps its layout visibility.
		if (pageData != null) {
			if (MapActivity.isNavigating()
					&& mFromState != SearchFromState.SETTING) {
				TextView textView = (TextView) mContentView
						.findViewById(R.id.tip_string);
				mContentView.findViewById(R.id.tip_layout).setVisibility(
						View.VISIBLE);
				if (2 == pageData.getSearchType()) {
					textView.setText(R.string.search_tips_text0);
				} else if (1 == pageData.getSearchType()) {
					textView.setText(R.string.search_tips_text1);
				} else {
					mContentView.findViewById(R.id.tip_layout).setVisibility(
							View.GONE);
				}
			} else {
				mContentView.findViewById(R.id.tip_layout).setVisibility(
						View.GONE);
			}
		}

		mContentView.findViewById(R.id.poi_list_locate).setOnClickListener(this);
		mContentView.findViewById(R.id.tip_hide_btn).setOnClickListener(this);

		// A visible tip hides itself after 5 seconds through mHideTipTask.
		if (mContentView.findViewById(R.id.tip_layout).getVisibility() == View.VISIBLE) {
			mHandler.postDelayed(mHideTipTask, 5000);
		}

		return mContentView;
	}

	/**
	 * Sets the footer labels. For search type 2 it checks whether the rows loaded so far reach the
	 * total, counting 10 rows per earlier page.
	 */
	public void showFootViewMessage() {
		int currentPage = SearchDataManager.getInstance().getCurrentPage();
		SearchData pageData = SearchDataManager.getInstance().getPageData(
				currentPage);
		if (pageData != null) {
			if (2 == pageData.getSearchType()) {
				int nCount = SearchDataManager.getInstance().getPageCount();
				// Example: 3 pages loaded with 4 rows on the current page gives nPageIndex 2 and
				// nEndSn 24. With a total of 24 or less, the all-loaded labels are shown.
				int nPageIndex = (nCount > 1 ? nCount - 1 : 0);
				int nEndSn = 10 * nPageIndex + pageData.getPoiInfos().size();
				if (nEndSn >= pageData.getPoiTotal()) {

					setPullLabelsAllLoaded();
				} else {
					setPullLabelsDefault();
				}
			} else {
				setPullLabelsDefault();
			}
		}

	}

	/**
	 * Header labels: search type 2 uses the far-hint pull text, and every other type uses the
	 * default. Nothing changes without page data.
	 */
	public void showHeadViewMessage() {
		int currentPage = SearchDataManager.getInstance().getCurrentPage();
		SearchData pageData = SearchDataManager.getInstance().getPageData(
				currentPage);
		if (pageData != null) {
			if (2 == pageData.getSearchType()) {

				setPullUpLabelsForBound();
			} else {
				setPullUpLabelsDefault();
			}
		}

	}

	/**
	 * Differs from setPullUpLabelsDefault only in the pull label string.
	 */
	private void setPullUpLabelsForBound() {
		mPullListView.getLoadingLayoutProxy().setPullUpLabel(
				mMapActivity.getString(R.string.xlistview_hearder_hint_normal_far));
		mPullListView
				.getLoadingLayoutProxy()
				.setReleaseUpLabel(
						mMapActivity.getString(R.string.xlistview_header_hint_ready));
		mPullListView.getLoadingLayoutProxy().setRefreshingUpLabel(
				mMapActivity.getString(R.string.xlistview_header_hint_loading));
	}

	private void setPullUpLabelsDefault() {
		mPullListView
				.getLoadingLayoutProxy()
				.setPullUpLabel(
						mMapActivity.getString(R.string.xlistview_header_hint_normal));
		mPullListView
				.getLoadingLayoutProxy()
				.setReleaseUpLabel(
						mMapActivity.getString(R.string.xlistview_header_hint_ready));
		mPullListView.getLoadingLayoutProxy().setRefreshingUpLabel(
				mMapActivity.getString(R.string.xlistview_header_hint_loading));
	}

	/**
	 * Footer labels for the case where no more rows remain. They differ from the default in the
	 * pull and release strings.
	 */
	private void setPullLabelsAllLoaded() {
		mPullListView.getLoadingLayoutProxy().setPullLabel(
				mMapActivity.getString(R.string.xlistview_footer_hint_normal_far));
		mPullListView.getLoadingLayoutProxy().setReleaseLabel(
				mMapActivity.getString(R.string.xlistview_footer_hint_release_far));
		mPullListView.getLoadingLayoutProxy().setRefreshingLabel(
				mMapActivity.getString(R.string.xlistview_footer_hint_ready));
	}

	private void setPullLabelsDefault() {
		mPullListView
				.getLoadingLayoutProxy()
				.setPullLabel(
						mMapActivity.getString(R.string.xlistview_footer_hint_normal));
		mPullListView
				.getLoadingLayoutProxy()
				.setReleaseLabel(
						mMapActivity.getString(R.string.xlistview_footer_hint_release));
		mPullListView.getLoadingLayoutProxy().setRefreshingLabel(
				mMapActivity.getString(R.string.xlistview_footer_hint_ready));
	}

	private LinearLayout mOilPriceContainer;
	private OilPriceSettingDialog mOilPriceDialog;

	/**
	 * Counts matches between watched oil types and price entries over the first four POIs of the
	 * current page, since the loop breaks once the index passes 2. Any match shows the oil price
	 * setting dialog in the oil price container. onBackKey closes that dialog first when it is
	 * visible.
	 */
	private void showOilPriceDialog() {
		int currentPage = SearchDataManager.getInstance().getCurrentPage();
		SearchData pageData = SearchDataManager.getInstance().getPageData(
				currentPage);
		int size = 0;
		if (pageData != null) {
			if (pageData.getPoiInfos() != null
					&& pageData.getPoiInfos().size() > 0) {
				for (int i = 0; i < pageData.getPoiInfos().size(); i++) {
					sps_poi_info_t poiInfo = pageData.getPoiInfos()
							.get(i);
					if (poiInfo != null && poiInfo.gas_info != null
							&& poiInfo.gas_info.price_info != null) {

						for (sps_gas_price_t sPrice : poiInfo.gas_info.price_info) {
							for (int j = 0; j < mWatchOilTypes.size(); j++) {
								if (mWatchOilTypes.get(j) == sPrice.getPrice()
										.getGas_type_id())
									size = size + 1;
							}
						}

					}
					// The check comes after the row is counted, so indexes 0 to 3 are scanned.
					if (i > 2) {
						break;
					}
				}

			} else {
				size = 0;
			}
		}
		// With no page data, or no watched type on those rows, the dialog is not created.
		if (size > 0) {
			mOilPriceContainer = (LinearLayout) mContentView
					.findViewById(R.id.oilprice_contianer);
			mOilPriceDialog = new OilPriceSettingDialog(this);
			View view = mOilPriceDialog.createDialogView(mMapActivity,
					mOilPriceContainer);
			if (view != null) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				view.setLayoutParams(params);
				mOilPriceContainer.addView(view);
				mOilPriceContainer.setVisibility(View.VISIBLE);
				mOilPriceContainer.setOnClickListener(null);// 不允许点击背景

			}
		}

	}

	public void setBackState(MapState mapstate) {
		mBackState = mapstate;
	}

	public MapState getBackState() {
		return mBackState;
	}
	
	/**
	 * Needs the footer to have been wrapped in a LinearLayout by inflateContentView, otherwise the
	 * cast fails. 0 collapses the footer and WRAP_CONTENT shows it.
	 */
	private void setFooterViewHeight(int height){
		LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) mFooterView.getLayoutParams();
		layoutParams.height=height;
		mFooterView.setLayoutParams(layoutParams);
	}

	/**
	 * 延迟更新
	 */
	final void postDeferredUpdate() {
		// Posting runs the selection update on a later turn of the handler's queue, not inside the
		// current callback.
		mHandler.post(new PoiListSelectionRunnable(this));
	}

	/**
	 * Full display width in pixels, not the map view's width.
	 */
	public int getWidth() {
		WindowManager wm = mMapActivity.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();

		return width;
	}

	/**
	 * Creates a new adapter on every call, so each populate rebuilds the pager pages.
	 */
	private void initPagerAdapter() {
		mPagerAdapter = new PoiPagerAdapter(this);

		mViewPager.setAdapter(mPagerAdapter);
	}

	/**
	 * Under 1000 meters it prints whole meters, for example 850 gives "850" followed by the meter
	 * suffix. From 1000 up it prints kilometers with one optional decimal, for example 1234 gives
	 * "1.2". Above 100 km it drops the decimal, so 150000 gives "150", while exactly 100000 still
	 * uses "#.#" and prints "100".
	 */
	private String formatDistance(int distance) {
		StringBuilder sb = new StringBuilder();
		Resources res = mMapActivity.getResources();
		if (distance < 1000) {
			sb.append(String.format("%s%s", distance,
					res.getString(R.string.meter_in_english)));
		} else{
			double distanceWithinOneDecimal = distance / 1000.00;
			DecimalFormat decimalFormat;
			if (100 < distanceWithinOneDecimal){
				decimalFormat = new DecimalFormat("#");
			}else{
				decimalFormat = new DecimalFormat("#.#");
			}
			String distanceWithinOneDecimalString;
			distanceWithinOneDecimalString = decimalFormat.format(distanceWithinOneDecimal);
			sb.append(String.format("%s%s", distanceWithinOneDecimalString ,
					res.getString(R.string.kilometer_in_english)));
		}
		return sb.toString();
	}

	/**
	 * Inflates and measures every adapter item except the last, using unspecified specs. It
	 * changes no layout params. With no adapter it returns at once.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		for (int i = 0, len = listAdapter.getCount() - 1; i < len; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			// 计算子项View 的宽高
			listItem.measure(0, 0);
		}

	}

	/**
	 * 
	 * @return 所有item的总高度
	 */
	private int buildPoiItems() {

		// Inflates a row for each POI of the current page only to measure it. The rows are not
		// added to any parent here. The summed height sizes the drawer in populate and feeds the
		// map offset.
		LayoutInflater inflater = mMapActivity.getLayoutInflater();
		int currentPage = SearchDataManager.getInstance().getCurrentPage();
		SearchData pageData = SearchDataManager.getInstance().getPageData(
				currentPage);
		int height = 0;
		// Without page data the height is 0.
		if (pageData != null) {
			int index = 0;
			height = 0;
			for (sps_poi_info_t poiInfo : pageData.getPoiInfos()) {
				final View view = inflater.inflate(R.layout.map_state_poi_list_layout,
						null, false);
				view.setId(R.layout.map_state_poi_list_layout);
				final PoiPageViewHolder holder = new PoiPageViewHolder(this);
				holder.headerView = view
						.findViewById(R.id.relativelayout_poi_list_header);
				holder.callView = view.findViewById(R.id.btn_call);
				holder.navButton = (Button) view
						.findViewById(R.id.btn_navigation);

				holder.nameText = (TextView) view
						.findViewById(R.id.text_poi_name);
				holder.addrText = (TextView) view
						.findViewById(R.id.text_poi_address);
				holder.distanceLayout = view.findViewById(R.id.distance_layout);
				holder.directionImage = (ImageView) view
						.findViewById(R.id.direction_arrow_image);
				holder.distanceText = (TextView) view
						.findViewById(R.id.text_distance);
				holder.starIcons = new View[5];
				holder.starIcons[0] = view.findViewById(R.id.star1);
				holder.starIcons[1] = view.findViewById(R.id.star2);
				holder.starIcons[2] = view.findViewById(R.id.star3);
				holder.starIcons[3] = view.findViewById(R.id.star4);
				holder.starIcons[4] = view.findViewById(R.id.star5);
				holder.priceText = (TextView) view
						.findViewById(R.id.text_cpp_price);
				holder.ratingText = (TextView) view.findViewById(R.id.cpp_score);
				holder.tagText = (TextView) view
						.findViewById(R.id.detail_service);

				holder.gasLayout = view.findViewById(R.id.gas_layout);
				holder.gasInfoLayout = view.findViewById(R.id.gas_info);
				holder.gasFooter = view.findViewById(R.id.gas_footer);
				holder.gasTypeText = (TextView) view.findViewById(R.id.gas_type);
				holder.gasPriceText = (TextView) view
						.findViewById(R.id.gas_price);
				holder.gasNameText = (TextView) view
						.findViewById(R.id.gas_name);
				holder.gasUnitText = (TextView) view
						.findViewById(R.id.gas_unit);

				holder.navView = view.findViewById(R.id.nav_button);
				holder.navText = (TextView) view.findViewById(R.id.nav_text);
				holder.navIcon = (ImageView) view.findViewById(R.id.nav_img);
				holder.detailView = view.findViewById(R.id.detail_button);
				holder.detailText = (TextView) view
						.findViewById(R.id.detail_text);
				holder.photoImage = (ImageView) view
						.findViewById(R.id.img_detail);
				// On the setting page the row shows a settings action whose icon depends on the
				// entry type, and the gas prices are not bound.
				if (mIsFromSettingPage) {
					if (QRouteFastEntryManager.entryType == 1) {
						holder.photoImage
								.setImageResource(R.drawable.map_state_poi_list_photo_image_icon);
					} else
						holder.photoImage
								.setImageResource(R.drawable.map_state_poi_list_photo_image_else_icon);
					holder.navView.setVisibility(View.GONE);
					holder.detailView.setVisibility(View.VISIBLE);
					holder.detailText.setText(R.string.to_setting);
				} else {
					holder.navView.setVisibility(View.VISIBLE);
					bindGasPriceViews(holder, poiInfo);
					holder.detailView.setVisibility(View.GONE);
					holder.detailText.setText(R.string.route_line);
				}
				holder.navButton.setText(String.valueOf(index + 1));
				// The row matching the pager's current item is drawn selected and also sets the
				// title to that POI's name.
				if (index == mViewPager.getCurrentItem()) {
					holder.navButton.setSelected(true);
					holder.detailText.setSelected(true);
					holder.nameText.setSelected(true);
					holder.addrText.setSelected(true);
					holder.distanceText.setSelected(true);
					holder.distanceLayout.setSelected(true);
					holder.navIcon.setSelected(true);
					holder.navText.setSelected(true);
					mTitleView.setText(poiInfo.poi_base_info.name);
					holder.headerView.setSelected(true);
				} else {
					holder.navButton.setTextColor(mMapActivity.getResources()
							.getColor(R.color.map_state_poi_list_nav_button_else_color));
					holder.navButton.setSelected(false);
					holder.detailText.setSelected(false);
					holder.nameText.setSelected(false);
					holder.addrText.setSelected(false);
					holder.distanceText.setSelected(false);
					holder.distanceLayout.setSelected(false);
					holder.navIcon.setSelected(false);
					holder.navText.setSelected(false);
					holder.headerView.setSelected(false);
				}
				holder.nameText.setText(poiInfo.poi_base_info.name);
				holder.addrText.setText(poiInfo.poi_base_info.addr);
				int dis = poiInfo.poi_base_info.distance;
				holder.navText.setText(formatDistance(dis));
				
				// measure(0, 0) passes UNSPECIFIED specs, because 0 encodes UNSPECIFIED with size
				// 0. Each row therefore reports its natural height.
				view.measure(0, 0);
				height += view.getMeasuredHeight();

				index++;
			}
			// A page with a single result uses the fixed list height dimension instead of the
			// measured sum.
			if (pageData != null && pageData.getPoiInfos() != null
					&& 1 == pageData.getPoiInfos().size()) {
				height = mMapActivity
						.getResources()
						.getDimensionPixelSize(R.dimen.map_state_poi_list_height_size);
			}
		}
		return height;
	}

	/**
	 * Fills up to two gas price slots. A price entry of the first watched type goes to the type
	 * and price views, and one of the second type goes to the name and unit views. A slot is
	 * highlighted when its price equals the cheapest page price for that type and the page prices
	 * for that type are not all equal. Slots with no matching entry are hidden at the end. With no
	 * gas info, or an empty price list, the whole gas layout is hidden.
	 */
	private void bindGasPriceViews(PoiPageViewHolder holder,
			sps_poi_info_t poiInfo) {
		boolean hasGasPrice1 = false;
		boolean hasGasPrice2 = false;
		if (poiInfo == null || poiInfo.gas_info == null
				|| poiInfo.gas_info.price_info == null) {
			holder.gasLayout.setVisibility(View.GONE);
		} else {
			if (poiInfo.gas_info.price_info.size() == 0) {
				holder.gasLayout.setVisibility(View.GONE);
			} else {
				holder.gasLayout.setVisibility(View.VISIBLE);
				for (sps_gas_price_t sPrice : poiInfo.gas_info.price_info) {
					for (int j = 0; j < mWatchOilTypes.size(); j++) {
						if (sPrice.getPrice().getGas_type_id() == mWatchOilTypes
								.get(j)) {
							if (j == 0) {
								hasGasPrice1 = true;
								holder.gasTypeText.setText(sPrice.getPrice()
										.getGas_name());

								// A price of zero or less hides the slot's price layout, but the
								// slot still counts as found.
								if (0 < sPrice.getPrice().getGas_price()) {
									holder.gasInfoLayout
											.setVisibility(View.VISIBLE);
									holder.gasPriceText.setText(String.format(
											"%.2f",
											sPrice.getPrice().getGas_price())
											+ "元");
								} else {
									holder.gasInfoLayout
											.setVisibility(View.GONE);
								}
							} else if (1 == j) {
								hasGasPrice2 = true;
								holder.gasNameText.setText(sPrice.getPrice()
										.getGas_name());
								if (0 < sPrice.getPrice().getGas_price()) {
									holder.gasFooter
											.setVisibility(View.VISIBLE);
									holder.gasUnitText.setText(String.format(
											"%.2f",
											sPrice.getPrice().getGas_price())
											+ "元");
								} else {
									holder.gasFooter.setVisibility(View.GONE);
								}
							}

							// mMinPricePois and mIsAllSameList are read at the watched-type
							// position j. The bounds checks keep shorter lists from throwing.
							if (j < mMinPricePois.size()
									&& mMinPricePois.get(j) != null
									&& j < mIsAllSameList.size()
									&& !mIsAllSameList.get(j)) {
								// Walks the cheapest POI's entries. Entries of other types before
								// the match clear the slot's highlight, and the first entry of the
								// watched type ends the walk.
								for (sps_gas_price_t selectedPrice : mMinPricePois
										.get(j).gas_info.price_info) {
									if (selectedPrice.getPrice()
											.getGas_type_id() == mWatchOilTypes
											.get(j)) {
										if (selectedPrice.getPrice()
												.getGas_price() == sPrice
												.getPrice().getGas_price()) {
											if (j == 0) {
												holder.gasTypeText
														.setSelected(true);
												holder.gasPriceText
														.setSelected(true);
												holder.gasInfoLayout
														.setSelected(true);
											} else if (1 == j) {
												holder.gasNameText
														.setSelected(true);
												holder.gasUnitText
														.setSelected(true);
												holder.gasFooter
														.setSelected(true);
											}

										}
										break;
									} else if (j == 0) {
										holder.gasTypeText.setSelected(false);
										holder.gasPriceText.setSelected(false);
										holder.gasInfoLayout.setSelected(false);
									} else if (1 == j) {
										holder.gasNameText.setSelected(false);
										holder.gasUnitText.setSelected(false);
										holder.gasFooter.setSelected(false);
									}
								}
							} else {
								if (j == 0) {
									holder.gasTypeText.setSelected(false);
									holder.gasPriceText.setSelected(false);
									holder.gasInfoLayout.setSelected(false);
								} else if (1 == j) {
									holder.gasNameText.setSelected(false);
									holder.gasUnitText.setSelected(false);
									holder.gasFooter.setSelected(false);
								}
							}
							// Each price entry fills at most one slot: the first watched type that
							// matches it.
							break;
						}
					}
				}
				if (!hasGasPrice1) {
					holder.gasInfoLayout.setVisibility(View.GONE);
				}
				if (!hasGasPrice2) {
					holder.gasFooter.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Set in populate. The anim center is the middle of the box moveMapToFirstPoi animates into.
	 * The half sizes describe the visible map region that the locate button uses.
	 */
	int mAnimCenterX;
	int mAnimCenterY;
	int mHalfWidth;
	int mHalfHeight;

	/**
	 * Rebuilds everything for the current page. It refreshes map buttons, recreates the marker
	 * overlay with watched-oil data, starts the parking search, computes the focus offset, centers
	 * the map, and binds the pager, list, oil dialog and pull labels. It needs inflateContentView
	 * to have run, and it reads page data without a null check, so a current page must exist.
	 */
	@Override
	public void populate() {
		mMapActivity.changeMapViewSize(0);
		mMapActivity.normalizeLocation();
		mMapActivity.refreshTrafficBtn();
		mMapActivity.setButtonLocationShowPosition(R.dimen.map_state_poi_list_inflate_content_view_size);
		final int currentPage = SearchDataManager.getInstance().getCurrentPage();
		SearchData pageData = SearchDataManager.getInstance().getPageData(
				currentPage);
		// All overlays are hidden and the old GLPoiOverlay is released, so markers from the
		// previous page do not stay on the map.
		mMapActivity.mapView.setOverlaysVisible(false);
		mPoiOverlay = (GLPoiOverlay) mMapActivity.mapView
				.getOverlay(GLPoiOverlay.class.getName());
		if (mPoiOverlay != null) {
			mMapActivity.mapView.removeOverlay(mPoiOverlay);
			mPoiOverlay.releaseData();
			mPoiOverlay = null;
		}
		if (mPoiOverlay == null) {
			mPoiOverlay = new GLPoiOverlay(mMapActivity.mapView,
					getPoiObserver(), mIsFromSettingPage);
			mMapActivity.mapView.addOverlay(mPoiOverlay);
		}

		// Watched types come from SettingActivity.mDefaultOilNum after InitDefultOilNum, and -1
		// marks an empty slot. The three derived lists are cleared first so repeated populates do
		// not grow them.
		mMapActivity.InitDefultOilNum();
		mWatchOilTypes.clear();
		mMinPricePois.clear();
		mIsAllSameList.clear();
		for (int type : SettingActivity.mDefaultOilNum) {
			if (-1 != type) {
				mWatchOilTypes.add(type);
			}
		}
		// For each watched type this stores the cheapest positively priced POI and whether all
		// page prices match. The overlay and bindGasPriceViews both read these lists.
		for (int type : mWatchOilTypes) {
			sps_poi_info_t minPricePoi = findLowestPricePoi(type);
			if (minPricePoi != null) {
				mMinPricePois.add(minPricePoi);
			}
			mIsAllSameList.add(isAllSamePriceForType(type));
		}
		mPoiOverlay.setMinPricePoi(mMinPricePois);
		mPoiOverlay.setWatchOilType(mWatchOilTypes);
		mPoiOverlay.setIsAllSame(mIsAllSameList);

		// The parking search is centered on the first result. It needs a page with at least one
		// POI.
		if (!TextUtils.isEmpty(mMapActivity
				.getString(R.string.category_park))) {
			Poi poi = convert(pageData.getPoiInfos().get(0));
			addParkOverlay(poi);
		}

		mPoiOverlay.setVisible(true);
		// Parks stay hidden until an item has been chosen and the drawer is closed.
		mPoiOverlay.hideParks();
		if (-1 != mCurrentIndex && !mDrawer.isOpened()) {
			mPoiOverlay.showParks();
		}
		mPoiOverlay.populate();

		mPoiOverlay.focusOnItem(mCurrentIndex == -1 ? 0 : mCurrentIndex);

		GLOverlay loc = mMapActivity.mapView
				.getOverlay(GLLocationOverlay.class.getName());

		if (!MapActivity.isNavigating()) {
			if (loc != null) {
				loc.setVisible(true);
			}
		} else {
			if (loc != null) {
				loc.setVisible(false);
			}
		}

		GLOverlay holdMarkOverlay = mMapActivity.mapView
				.getOverlay(GLHoldMarkOverlay.class.getName());
		if (null != holdMarkOverlay) {
			holdMarkOverlay.releaseData();
			holdMarkOverlay.populate();
		}

		GLOverlay contrailOverlay = mMapActivity.mapView
				.getOverlay(GLEventOverlay.class.getName());
		if (null != contrailOverlay) {
			contrailOverlay.setVisible(false);
		}
		BubbleManager.getInstance().removeBubble();
		AnnoDetail.getInstance().removeBubble();

	
		int drawerHandleHeight = mContentView.getResources()
				.getDimensionPixelSize(R.dimen.map_state_poi_list_height_size);
		int rowTopPadding = mContentView.getResources()
				.getDimensionPixelSize(R.dimen.map_state_poi_list_row_top_padding_size);
		int mapTopOffset = mContentView.getResources()
				.getDimensionPixelSize(R.dimen.map_state_poi_list_map_top_offset_size);
		int perAreaHeight = mContentView.getResources()
				.getDimensionPixelSize(R.dimen.map_state_poi_list_per_area_height_size);
		// The measured row height is used both for the offset below and as the drawer's measure
		// height.
		int poiItemsHeight = buildPoiItems();
		if (!mHasLayout) {

			int poiCount = pageData.getPoiInfos().size();
			mMapViewHeight = mMapActivity.mapView.getHeight();
			
			// Example: a map height of 1600 and a top offset of 100 give 510.
			int centerXAxis = (int) ((mMapViewHeight + mapTopOffset) * 0.3f);
			
			// Example: rows of 900, padding 20 and 30 per area with 5 POIs give 1600 - 900 - 20 -
			// 180 = 500. The larger value, 510, becomes mCenterOffsetY.
			int anotherMethodXaxis = (mMapViewHeight - poiItemsHeight - rowTopPadding - perAreaHeight
					* (poiCount + 1)) ;
			mCenterOffsetY = Math.max(centerXAxis, anotherMethodXaxis);
			
			mVisualHeight = mMapViewHeight - drawerHandleHeight - rowTopPadding;
		}

		// A single result with a total of 1 hides the drawer handle row and moves the focus point
		// down by the row padding.
		if (1 == pageData.getPoiInfos().size() && 1 == pageData.getPoiTotal()) {
			mContentView.findViewById(R.id.row_while_drawer_handle).setVisibility(View.GONE);
			mCenterOffsetY += rowTopPadding;
		} else {
			mContentView.findViewById(R.id.row_while_drawer_handle).setVisibility(View.VISIBLE);
		}

		// Example: an offset of 510 and a top offset of 100 put the animation center at 355 pixels
		// down and half the map width across.
		mAnimCenterX = mMapActivity.mapView.getWidth() / 2;
		mAnimCenterY = mCenterOffsetY / 2 + mapTopOffset;

		mHalfWidth = mMapActivity.mapView.getWidth() / 2;
		mHalfHeight = mVisualHeight / 2;
		mDrawer.setMeasureHeight(poiItemsHeight);
		mDrawer.setColumn(pageData.getPoiInfos().size());

		// Posted to the drawer so the list refresh runs after the current layout pass.
		mDrawer.post(new PoiListRefresher(this));

		// On first entry the map zooms to the first POI. Later populates with a chosen item
		// recenter on that item at mCenterOffsetY.
		if (mNeedInitialFocus) {
			moveMapToFirstPoi();
		} else if (-1 != mCurrentIndex) {
			Poi poi = convert(pageData.getPoiInfos().get(mCurrentIndex));
			mMapActivity.mapView.controller.poiSearchMove2Center(poi.point,
					mCenterOffsetY, mHasLayout);
		}
		mNeedInitialFocus = false;

		initPagerAdapter();
		mViewPager.setCurrentItem(mCurrentIndex == -1 ? 0 : mCurrentIndex);
		mPullListView.getRefreshableView().setSelection(
				mCurrentIndex == -1 ? 0 : mCurrentIndex);
		// From here on mCurrentIndex is never -1 until rePopulate resets it.
		if (-1 == mCurrentIndex) {
			mCurrentIndex = 0;
		}
		showOilPriceDialog();

		GLOverlay parkOverlay = mMapActivity.mapView
				.getOverlay(GLParkOverlay.class.getName());
		if (parkOverlay != null) {
			if (sIsFromOilSettting) {
				parkOverlay.setVisible(false);
			} else
				parkOverlay.setVisible(true);
		}
		// Traffic and setting sources hide the detail button and switch the annotation bubble out
		// of setting mode.
		if (mFromState != null && SearchFromState.TRAFFIC == mFromState) {
			mDetailButton.setVisibility(View.INVISIBLE);
			AnnoDetail.getInstance().updateToSetting(false);
		} else {
			mDetailButton.setVisibility(View.VISIBLE);
		}
		updateNavSearchOverlay();
		if (mFromState != null && SearchFromState.SETTING == mFromState) {
			mDetailButton.setVisibility(View.INVISIBLE);
			AnnoDetail.getInstance().updateToSetting(false);
		}
		updateDrawerArrowIcon();
		showFootViewMessage();
		showHeadViewMessage();
		mMapActivity.hideMenuReport();
		mMapActivity.hideBaseView();
	}

	/**
	 * The open and closed drawer get different handle backgrounds. The image drawable is cleared
	 * so only the background shows.
	 */
	private void updateDrawerArrowIcon() {
		if (mDrawer.isOpened()){
			ImageView mapStatePoiImageView = (ImageView) mContentView
					.findViewById(R.id.drawer_handle_img);
			mapStatePoiImageView.setImageDrawable(null);
			mapStatePoiImageView.setBackgroundResource(R.drawable.map_state_poi_list_map_state_poi_image_view_bg_2);
		}else{
			ImageView mapStatePoiImageView = (ImageView) mContentView
					.findViewById(R.id.drawer_handle_img);
			mapStatePoiImageView.setImageDrawable(null);
			mapStatePoiImageView.setBackgroundResource(R.drawable.map_state_poi_list_map_state_poi_image_view_bg);
		}
	}

	/**
	 * Chooses the pull directions from the page position and the total. nEndSn counts rows up to
	 * the end of the current page at 10 per page, so page 2 with 7 rows gives 27, and a total of
	 * 27 makes it the last page. The footer is collapsed unless a non-bound search has no more
	 * rows.
	 */
	final void updatePullToRefreshMode() {
		int currentPageIndex = SearchDataManager.getInstance().getCurrentPage();
		if (-1 != currentPageIndex) {
			SearchData pageData = SearchDataManager.getInstance().getPageData(
					currentPageIndex);
			if (pageData == null || pageData.getPoiTotal() == 0
					|| pageData.getPoiInfos() == null
					|| pageData.getPoiInfos().size() == 0) {
				// For an empty page the mode and footer are left unchanged.
				return;
			}

			boolean bNowLastPage = false;
			int minSn = currentPageIndex;
			int nEndSn = currentPageIndex
					* 10
					+ (pageData.getPoiInfos() == null ? 0 : pageData
							.getPoiInfos().size());
			int diff = pageData.getPoiTotal() - nEndSn;
			PullToRefreshBase.Mode mode = PullToRefreshBase.Mode.BOTH;
			setFooterViewHeight(0);
			if (diff > 0) { // 非末页
				bNowLastPage = false;
			} else { // 末页
				bNowLastPage = true;
			}
			boolean bBoundSearch = (2 == pageData
					.getSearchType() ? true : false);
			mPullListView.setHeaderHeightFriction(1);
			// First page. If all results fit, a bound search may still pull from the end for more,
			// and any other search disables pulling and shows the footer. Otherwise only pulling
			// from the end is allowed.
			if (0 == minSn) {
				if (pageData.getPoiTotal() == pageData.getPoiInfos().size()) {
					if (bBoundSearch) { // 范围搜索，返回加载更多
						mode = PullToRefreshBase.Mode.PULL_FROM_END;
						
						// With fewer than 2 rows the header friction rises from 1 to 4.
						if(2 > pageData.getPoiInfos().size()){
							mPullListView.setHeaderHeightFriction(4);
						}						
						
					} else { // 其他搜索，禁用刷新
						setFooterViewHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
						mode = PullToRefreshBase.Mode.DISABLED;
					}
				} else {
					mode = PullToRefreshBase.Mode.PULL_FROM_END;
				}
			} else {
				// Later pages allow both directions unless this is the last page of a non-bound
				// search, which only pulls from the start and shows the footer.
				if (!bNowLastPage) { // 非末页，允许上下拉
					mode = PullToRefreshBase.Mode.BOTH;
				} else { // 末页
					if (bBoundSearch) {
						mode = PullToRefreshBase.Mode.BOTH;
					} else {
						mode = PullToRefreshBase.Mode.PULL_FROM_START;
						setFooterViewHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
					}
					
					if(2 > pageData.getPoiInfos().size()){
						mPullListView.setHeaderHeightFriction(4);
					}
				}
			}
			// Ends any running refresh before the mode changes.
			mPullListView.onRefreshComplete();
			mPullListView.setMode(mode);
		}
	}

	@Override
	public boolean isModelState() {
		return true;
	}

	/**
	 * Resets to no selection and re-enables the initial focus, so the next populate zooms to the
	 * first POI. populate runs only if the state was not left. The tip banner is hidden
	 * afterwards.
	 */
	public void rePopulate() {
		mCurrentIndex = -1;
		mNeedInitialFocus = true;
		mNeedRefresh = false;
		if (!isLeave) {
			populate();
		}
		if (mContentView != null) {
			View view = mContentView.findViewById(R.id.tip_layout);
			if (view != null) {
				view.setVisibility(View.GONE);
			}
		}
	}

	public void setBackIntent(Intent intent) {
		mBackIntent = intent;
	}

	/**
	 * When the oil price dialog is visible, back only closes it. Otherwise it releases markers,
	 * marks the state as left and stops the screen, which switches to mBackState. It then clears
	 * all search pages and removes the nav search overlay and its route listener.
	 */
	@Override
	public void onBackKey() {
		if (null != mOilPriceDialog && mOilPriceContainer != null
				&& mOilPriceContainer.getVisibility() == View.VISIBLE) {
			mOilPriceDialog.closeThisView();
			return;
		}
		if (mPoiOverlay != null) {
			mPoiOverlay.releaseData();
		}
		isLeave = true;
		try {
			// Any Error or exception thrown while stopping is swallowed, so the cleanup below
			// still runs.
			invokeMapStop();
		} catch (Error e) {
		} catch (AndroidRuntimeException e) {
		} catch (Exception e) {
		}
		SearchDataManager.getInstance().clearData();
		sIsFromOilSettting = false;
		mSelectedPoiInfo = null;
		if (mNavSearchOverlay != null) {
			mMapActivity.mapView.removeOverlay(mNavSearchOverlay);

			if (mMapActivity.mNavState != null) {
				mMapActivity.mNavState
						.removeRouteDataChangeListener(mRouteDataChangeListener);
			}
			mNavSearchOverlay = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AnnoDetail.getInstance().updateToSetting(true);
	}

	/**
	 * Restores the overlays and base view. Result markers are cleared 200 ms later through
	 * PoiOverlayClearer, except on the setting page, where GLPoiOverlay is removed at once. It
	 * then hands flags to a RouteAddFavoriteState or MapStateStationConcerned back state and
	 * switches to it.
	 */
	@Override
	public void onMapActivityStop() {
		mMapActivity.mapView.setOverlaysVisible(true);
		mMapActivity.showBaseView();
		if (!mIsFromSettingPage) {
			mContentView.postDelayed(new PoiOverlayClearer(this), 200);
		} else {
			mMapActivity.mapView.removeOverlay(GLPoiOverlay.class.getName());
		}

		if (mBackState != null) {
			if (mBackState instanceof RouteAddFavoriteState) {
				MapActivity.sFromMultiRoute = true;
				((RouteAddFavoriteState) mBackState).showViewHeader();
			} else if (mBackState instanceof MapStateStationConcerned) {
				((MapStateStationConcerned) mBackState).isSubStation = isSubStation;
			}
			Log.d("panzz", "mBackState--->"
					+ (mBackState == null ? null : mBackState.toString()));
			mMapActivity.setState(mBackState);
		}
	}

	@Override
	public boolean switchFullScreen() {
		return false;
	}

	private void invokeMapStop() {
		onMapActivityStop();
	}

	/**
	 * Close clears the hold-mark overlay and goes to an empty state. The show-map handle does
	 * nothing. Back runs onBackKey. The detail button opens MapStatePoiDetail for the pager's
	 * current item unless a refresh is running. The tip button hides the banner. Locate moves the
	 * current location into the visible map box.
	 */
	@Override
	public void onClick(View view) {
		mMapActivity.showBaseView();
		if (view == mCloseButton) {
			UserOpDataManager.accumulate("A_PR_C");
			GLOverlay mGLHoldMarkOverlay = mMapActivity.mapView
					.getOverlay(GLHoldMarkOverlay.class.getName());
			if (null != mGLHoldMarkOverlay) {
				((GLHoldMarkOverlay) mGLHoldMarkOverlay).releaseData();
				mGLHoldMarkOverlay.populate();
			}
			mMapActivity.setState(new MapStateEmpty(mMapActivity));
		} else if (view == mShowMapButton) {
		} else if (view == mBackButton) {
			onBackKey();
		} else if (view.getId() == R.id.list_btn_tip) {
			hideHintWithAnimation();
		} else if (view.getId() == R.id.title_button_detail) {
			if (!mPullListView.isRefreshing()) {
				// The list adapter item at the pager's index is taken as the selected POI, so the
				// pager and the list must share positions.
				mSelectedPoiInfo = (sps_poi_info_t) mListAdapter
						.getItem(mViewPager.getCurrentItem());
				sps_dt_res_t sps_dt_res_t = new sps_dt_res_t();
				sps_dt_res_t.poi_info = mSelectedPoiInfo;
				MapStatePoiDetail detailState = new MapStatePoiDetail(
						mMapActivity, this, PoiDetailController.FORM_POI_LIST_TYPE,
						sps_dt_res_t,null);
				mMapActivity.setState(detailState);
				StatServiceUtil.trackEvent(StatisticsKey.POI_LIST_DETAIL);
				StatServiceUtil.trackEvent(StatisticsKey.NAV_SEARCH_POI_LIST_DETAIL, mMapActivity.getStaticsKey());
			}

		} else if (view.getId() == R.id.tip_hide_btn) {
			mContentView.findViewById(R.id.tip_layout).setVisibility(View.GONE);
		} else if (view.getId() == R.id.poi_list_locate) {
			Poi currentLocationPoi = SearchDataManager.getLocationPoi();
			if (!SearchDataManager.isEmptyPoi(currentLocationPoi)) {
				// E6 coordinates are divided by 1,000,000 to get degrees. The target box is the
				// visible region, 2 × mHalfWidth wide and 2 × mHalfHeight tall.
				mMapActivity.mapView.controller.movePoiToVisualBoxCenter(
						currentLocationPoi.point.getLongitudeE6() / 1000000.0,
						currentLocationPoi.point.getLatitudeE6() / 1000000.0,
						mHalfWidth, mHalfHeight, mHalfWidth * 2, mHalfHeight
								* 2, null, null);
			}
		}
	}

	/**
	 * Copies refreshed gas info into the POI at the current index of the PoiDataManager page, but
	 * only if that POI has gas data and its uid equals uid. Oil entries are matched by position,
	 * and extra price entries add new GasOil objects.
	 */
	public void convert(sps_gas_info_t sps_gas_info, String uid) {
		if (null == sps_gas_info) {
			return;
		}
		PoiPage poiPage = PoiDataManager.instance.getPage();
		if (null == poiPage || poiPage.result.pois.size() - 1 < mCurrentIndex) {
			return;
		}
		Poi poi = poiPage.result.pois.get((mCurrentIndex == -1 ? 0
				: mCurrentIndex));
		if (null == poi || null == poi.mGas) {
			return;
		}
		if (TextUtils.isEmpty(poi.uid) || !poi.uid.equals(uid)) {
			return;
		}
		if (TextUtils.isEmpty(uid)) {
			return;
		}
		poi.mGas.setReport_count(sps_gas_info.our_gas_report_count);
		int i = 0;
		for (sps_gas_price_t sPrice : sps_gas_info.price_info) {
			GasOil gasOil = i < poi.mGas.getOil().size() ? poi.mGas
					.getOil().get(i) : null;
			if (null == gasOil) {
				gasOil = new GasOil();
				poi.mGas.getOil().add(gasOil);
			}
			gasOil.setIs_report(sPrice.is_report ? 1 : 0);
			gasOil.setIs_sub(sPrice.is_sub ? 1 : 0);
			gasOil.setReport_price(sPrice.report_price);
			gasOil.getPrice().setGas_price(sPrice.price.gas_price);
			i++;
		}
		mListAdapter.notifyDataSetChanged();
	}

	/**
	 * Builds a Poi from a search result. Degrees are multiplied by 1e6 and truncated to int, so a
	 * latitude of 22.5 becomes 22500000. Original types 1 and 2 append the bus-stop and
	 * subway-stop suffixes to the name.
	 */
	public static Poi convert(sps_poi_info_t poi_info) {
		if (poi_info == null) {
			return null;
		}
		Poi poi = new Poi();
		poi.uid = poi_info.poi_base_info.poi_uid;
		poi.poi_type = poi_info.poi_base_info.poi_type;
		poi.name = poi_info.poi_base_info.name;
		poi.addr = poi_info.poi_base_info.addr;
		poi.adcode = poi_info.poi_base_info.adcode;
		poi.poiType = poi_info.poi_base_info.orig_poi_type;
		poi.point = new GeoPoint();
		poi.point.setLatitudeE6((int) (poi_info.poi_base_info.lat * 1E6));
		poi.point.setLongitudeE6((int) (poi_info.poi_base_info.lon * 1E6));
		String typeName = "";
		if (1 == poi_info.poi_base_info.orig_poi_type) {
			typeName = MapApplication.getInstance().getString(R.string.type_bus_stop);
		} else if (2 == poi_info.poi_base_info.orig_poi_type) {
			typeName = MapApplication.getInstance().getString(R.string.type_subway_stop);
		}
		poi.name += typeName;

		return poi;
	}

	/**
	 * Created lazily, and the same instance is reused by every overlay that populate creates.
	 */
	final Observer getPoiObserver() {
		if (mPoiObserver != null) {
			return mPoiObserver;
		}
		mPoiObserver = new PoiPageSelector(this);
		return mPoiObserver;
	}

	/**
	 * Centers the map on the first POI of the current page and zooms to a
	 * small bound around it.
	 */
	private void moveMapToFirstPoi() {
		int currentPage = SearchDataManager.getInstance().getCurrentPage();
		SearchData pageData = SearchDataManager.getInstance().getPageData(
				currentPage);

		if (pageData == null || pageData.getPoiInfos() == null
				|| pageData.getPoiInfos().size() == 0) {
			return;
		}
		sps_poi_info_t poi_info = pageData.getPoiInfos().get(0);
		// The scale is saved before setCenter so that animateToBound receives the level the user
		// had.
		mMapScaleState.first = mMapActivity.mapView.controller.getScaleLevel();
		mMapScaleState.second = mMapActivity.mapView.controller.getGlScale();
		if (poi_info != null) {
			mMapActivity.mapView.controller
					.setCenter(
							(int) ((poi_info.poi_base_info.getLat()) * 1E6),
							(int) (poi_info.poi_base_info.getLon() * 1E6));

			// Example: a POI at lon 113.3, lat 23.1 gives the box 113.298 to 113.302 by 23.098 to
			// 23.102.
			MyRect<Double> myrect = new MyRect<Double>(
					poi_info.poi_base_info.lon - mBoundDelta,
					poi_info.poi_base_info.lat - mBoundDelta,
					poi_info.poi_base_info.lon + mBoundDelta,
					poi_info.poi_base_info.lat + mBoundDelta);
			Log.d(TAG, "mapVisualCenterGspx1="
					+ mAnimCenterX + ", mapVisualCenterGspy1=" + mAnimCenterY);
			// Depends on populate having set mAnimCenterX and mAnimCenterY first. The box passed
			// in is twice the center in each dimension.
			mMapActivity.mapView.controller.animateToBound(myrect,
					mAnimCenterX, mAnimCenterY, mAnimCenterX * 2,
					mAnimCenterY * 2, mMapScaleState);
		}
	}

	private Runnable mHideTipTask = new HideTipTask(this);

	private Runnable mRefreshTimeoutTask = new RefreshTimeoutTask(this);

	/**
	 * Animates only when the tip is on screen. The listener hides the view once the animation
	 * ends.
	 */
	private void hideHintWithAnimation() {
		final View top = mContentView.findViewById(R.id.list_btn_tip);
		boolean isShown = top.isShown();
		if (isShown) {
			Animation hideAnimation = AnimationUtils.loadAnimation(
					mMapActivity, R.anim.map_state_poi_list_hide_animation_anim);
			hideAnimation
					.setAnimationListener(new HideViewOnAnimationEnd(this, top));
			top.startAnimation(hideAnimation);
		}
	}

	/**
	 * A map tap closes an open drawer, unless a refresh is running or the page holds exactly one
	 * POI.
	 */
	public void onTap() {
		boolean isPoi = false;
		if (!mPullListView.isRefreshing()) {
			int currentPage = SearchDataManager.getInstance().getCurrentPage();
			SearchData pageData = SearchDataManager.getInstance().getPageData(
					currentPage);
			if (pageData != null) {
				// 是否为1个POI
				if (pageData.getPoiInfos() != null
						&& 1 == pageData.getPoiInfos().size()) {
					isPoi = true;
				}
			}
			if (null != mDrawer && mDrawer.isOpened() && !isPoi) {
				mDrawer.animateClose();
			}
		}
	}

	/**
	 * One flag per watched type from populate, in the same order as mWatchOilTypes.
	 */
	ArrayList<Boolean> mIsAllSameList = new ArrayList<Boolean>();

	/**
	 * 当前页中带有该油品的POI是否价格全部相同
	 */
	private boolean isAllSamePriceForType(int type) {
		// Collects POIs that carry the type, adding a POI once for each matching entry, and stops
		// at the first POI without gas info. It then compares each collected POI's first price of
		// the type with the first one's and stops at the first difference. For example, prices
		// 7.5, 7.5, 7.8 stop at the third, so the count of 2 differs from 3 and the result is
		// false. A page with no such POI gives 0 == 0, which is true.
		int currentPage = SearchDataManager.getInstance().getCurrentPage();
		SearchData pageData = SearchDataManager.getInstance().getPageData(
				currentPage);
		if (pageData != null) {
			ArrayList<sps_poi_info_t> sameTypePoiInfos = new ArrayList<sps_poi_info_t>();
			for (sps_poi_info_t poi : pageData.getPoiInfos()) {
				if (poi.gas_info == null) {
					break;
				}

				int count = poi.gas_info.price_info.size();
				for (int j = 0; j < count; j++) {
					if (type == poi.gas_info.price_info.get(j).getPrice()
							.getGas_type_id()) {
						sameTypePoiInfos.add(poi);
					}
				}
			}

			int minIndex = -1;
			sps_poi_info_t minPOI = null;

			int nMinNum = 0;

			for (sps_poi_info_t poi : sameTypePoiInfos) {
				if (poi.gas_info == null) {
					break;
				}

				int count = poi.gas_info.price_info.size();
				int index = -1;
				sps_gas_price_t price = null;
				for (int j = 0; j < count; j++) {
					sps_gas_price_t candidate = poi.gas_info.price_info.get(j);
					if (type == candidate.getPrice().getGas_type_id()) {
						price = candidate;
						index = j;
						break;
					}
				}
				if (null == price) {
					continue;
				}
				if (null == minPOI) {
					minPOI = poi;
					minIndex = index;
					nMinNum++;
				} else {
					if (minPOI.gas_info.price_info.get(minIndex).getPrice()
							.getGas_price() != price.getPrice().getGas_price()) {
						break;
					}
					nMinNum++;
				}
			}

			if (nMinNum == sameTypePoiInfos.size()) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * 当前页中该油品价格最低（且大于0）的POI
	 */
	private sps_poi_info_t findLowestPricePoi(int type) {
		// Only positive prices count, and the first entry of the type in each POI is used. Ties
		// keep the earlier POI because the comparison is a strict >, so prices 7.8, 7.5, 7.5 pick
		// the second POI. It returns null when no POI has a positive price for the type, and the
		// scan ends at the first POI without gas info.
		int currentPage = SearchDataManager.getInstance().getCurrentPage();
		SearchData pageData = SearchDataManager.getInstance().getPageData(
				currentPage);
		if (pageData != null) {
			int minIndex = -1;
			sps_poi_info_t minPOI = null;
			for (sps_poi_info_t poi : pageData.getPoiInfos()) {
				if (poi.gas_info == null) {
					break;
				}

				int count = poi.gas_info.price_info.size();
				int index = -1;
				sps_gas_price_t price = null;
				for (int j = 0; j < count; j++) {
					sps_gas_price_t candidate = poi.gas_info.price_info.get(j);
					if (type == candidate.getPrice().getGas_type_id()
							&& 0 < candidate.getPrice().getGas_price()) {
						price = candidate;
						index = j;
						break;
					}
				}
				if (null == price) {
					continue;
				}
				if (null == minPOI
						|| minPOI.gas_info.price_info.get(minIndex).getPrice()
								.getGas_price() > price.getPrice().getGas_price()) {
					minPOI = poi;
					minIndex = index;
				}
			}

			return minPOI;
		}

		return null;
	}

	/**
	 * Binds one list or pager row. It syncs subscription flags for the selected POI after a return
	 * from detail, picks the action button from mFromState, and styles the row as selected or not.
	 * It then sets the numbered badge, gas prices, name with stop suffix, address and distance.
	 */
	final void bindPoiItemView(PoiPageViewHolder holder,
			sps_poi_info_t poi_info, int position, boolean isSelected) {
		if (holder == null || poi_info == null) {
			return;
		}
		if (mSelectedPoiInfo != null
                && poi_info.poi_base_info.poi_uid
						.equals(mSelectedPoiInfo.poi_base_info.poi_uid)) {
			// -1 means detail reported no change. 0 marks every price entry unsubscribed, and any
			// other value marks them subscribed.
			if (-1 != mSubState) {
				// 同步更新加油站收藏情况
				if (poi_info != null && poi_info.gas_info != null
						&& poi_info.gas_info.price_info != null) {
					if (poi_info.gas_info.price_info.size() > 0) {
						for (sps_gas_price_t sPrice : poi_info.gas_info.price_info) {
							sPrice.setIs_sub(0 == mSubState ? false : true);
						}
					}
				}
			}
		}

		// Oil, setting and traffic sources swap the route button for a detail or settings action
		// and hide gas prices. Every other source shows the route button.
		if (SearchFromState.OIL == mFromState
				|| SearchFromState.SETTING == mFromState
				|| SearchFromState.TRAFFIC == mFromState) {
			if (QRouteFastEntryManager.entryType == 1) {
				holder.photoImage.setImageResource(R.drawable.map_state_poi_list_photo_image_icon);
			} else
				holder.photoImage.setImageResource(R.drawable.map_state_poi_list_photo_image_else_icon);
			holder.navView.setVisibility(View.GONE);
			holder.detailView.setVisibility(View.VISIBLE);
			holder.detailText.setText(R.string.to_setting);
			holder.gasLayout.setVisibility(View.GONE);
			holder.detailText.setVisibility(View.VISIBLE);
			holder.distanceText.setVisibility(View.VISIBLE);
			if (SearchFromState.OIL == mFromState) {
				holder.detailText
						.setText(R.string.oil_ok_setting);
				// In the oil flow the label becomes "cancel" when any price entry is subscribed. A
				// station with an empty price list hides the action and the distance.
				if (poi_info != null && poi_info.gas_info != null
						&& poi_info.gas_info.price_info != null) {
					if (poi_info.gas_info.price_info.size() > 0) {
						int detailTextSize = holder.detailText
								.getResources().getDimensionPixelSize(
										R.dimen.map_state_poi_list_detail_text_size_size);
						holder.detailText.setTextSize(
								TypedValue.COMPLEX_UNIT_PX, detailTextSize);
						for (sps_gas_price_t sPrice : poi_info.gas_info.price_info) {
							if (sPrice.getIs_sub()) {
								holder.detailText
										.setText(R.string.oil_cancel_setting);
								detailTextSize = holder.detailText
										.getResources().getDimensionPixelSize(
												R.dimen.map_state_poi_list_detail_text_size_size_2);
								holder.detailText.setTextSize(
										TypedValue.COMPLEX_UNIT_PX,
										detailTextSize);
								break;
							}
						}
					} else {
						holder.detailText.setVisibility(View.GONE);
						holder.detailView.setVisibility(View.GONE);
						holder.distanceText.setVisibility(View.GONE);
					}
				}

			} else if (SearchFromState.TRAFFIC == mFromState) {
				holder.detailText.setText(R.string.to_setting);
			} else if (SearchFromState.SETTING == mFromState) {
				holder.detailView.setVisibility(View.GONE);
				holder.navView.setVisibility(View.VISIBLE);
				holder.navIcon.setImageResource(R.drawable.map_state_poi_list_nav_icon_icon);
			}
		} else {
			holder.navView.setVisibility(View.VISIBLE);
			holder.detailView.setVisibility(View.GONE);
			holder.detailText.setText(R.string.route_line);
		}
		int currentNum = position + 1;
		Resources res = mMapActivity.getResources();
		// The badge drawable is looked up by name from the one-based position, so position 2 gives
		// ic_num3, or ic_num3_select when selected. getIdentifier returns 0 when no such drawable
		// exists.
		int bgResourceId = res.getIdentifier("ic_num" + currentNum,
				"drawable", mMapActivity.getPackageName());

		// A row is styled as selected when it is the pager's current item or when the caller
		// passes isSelected. Selecting it also retitles the screen.
		if (position == mViewPager.getCurrentItem() || isSelected) {
			holder.gasTypeText.setBackgroundResource(R.drawable.map_state_poi_list_gas_type_text_bg);
			holder.gasTypeText.setTextColor(Color.WHITE);
			holder.gasPriceText
					.setBackgroundResource(R.drawable.map_state_poi_list_gas_price_text_bg);
			holder.gasPriceText.setTextColor(mMapActivity.getResources()
					.getColor(R.color.elec_dog_land_grade_event_no_color));
			holder.gasInfoLayout
					.setBackgroundResource(R.drawable.map_state_poi_list_gas_info_layout_bg_2);
			holder.gasNameText.setBackgroundResource(R.drawable.map_state_poi_list_gas_type_text_bg);
			holder.gasNameText.setTextColor(Color.WHITE);
			holder.gasUnitText
					.setBackgroundResource(R.drawable.map_state_poi_list_gas_price_text_bg);
			holder.gasUnitText.setTextColor(mMapActivity.getResources()
					.getColor(R.color.elec_dog_land_grade_event_no_color));
			holder.gasFooter
					.setBackgroundResource(R.drawable.map_state_poi_list_gas_info_layout_bg_2);
			holder.navView.setSelected(true);
			holder.navButton.setSelected(true);
			holder.detailText.setSelected(true);
			holder.detailView.setSelected(true);
			holder.nameText.setSelected(true);
			holder.addrText.setSelected(true);
			holder.distanceText.setSelected(true);
			holder.distanceLayout.setSelected(true);
			holder.navIcon.setSelected(true);
			holder.navText.setSelected(true);
			mTitleView.setText(poi_info.poi_base_info.name);
			bgResourceId = res.getIdentifier("ic_num" + currentNum
					+ "_select", "drawable", mMapActivity.getPackageName());
			holder.headerView.setSelected(true);
		} else {
			holder.gasTypeText
					.setBackgroundResource(R.drawable.map_state_poi_list_gas_type_text_else_bg);
			holder.gasTypeText.setTextColor(mMapActivity.getResources()
					.getColor(R.color.map_state_poi_list_gas_type_text_color));

			holder.gasPriceText.setBackgroundDrawable(null);
			holder.gasPriceText.setTextColor(mMapActivity.getResources()
					.getColor(R.drawable.map_state_poi_list_gas_price_text_icon));

			holder.gasInfoLayout
					.setBackgroundResource(R.drawable.map_state_poi_list_gas_info_layout_bg);

			holder.gasNameText
					.setBackgroundResource(R.drawable.map_state_poi_list_gas_type_text_else_bg);
			holder.gasNameText.setTextColor(mMapActivity.getResources()
					.getColor(R.color.map_state_poi_list_gas_type_text_color));

			holder.gasUnitText.setBackgroundDrawable(null);
			holder.gasUnitText.setTextColor(mMapActivity.getResources()
					.getColor(R.drawable.map_state_poi_list_gas_price_text_icon));

			holder.gasFooter
					.setBackgroundResource(R.drawable.map_state_poi_list_gas_info_layout_bg);

			holder.navView.setSelected(false);
			holder.navButton.setTextColor(mMapActivity.getResources()
					.getColor(R.color.map_state_poi_list_nav_button_else_color));
			holder.navButton.setSelected(false);
			holder.detailText.setSelected(false);
			holder.detailView.setSelected(false);
			holder.nameText.setSelected(false);
			holder.addrText.setSelected(false);
			holder.distanceText.setSelected(false);
			holder.distanceLayout.setSelected(false);
			holder.navIcon.setSelected(false);
			holder.navText.setSelected(false);
			holder.headerView.setSelected(false);
		}
		holder.navButton.setBackgroundResource(bgResourceId);
		// Gas views are bound after the styling, so bindGasPriceViews has the last word on the
		// selection state of the cheapest-price slots.
		bindGasPriceViews(holder, poi_info);
		String typeName = "";
		if (1 == poi_info.poi_base_info.orig_poi_type) {
			typeName = mMapActivity.getString(R.string.type_bus_stop);
		} else if (2 == poi_info.poi_base_info.orig_poi_type) {
			typeName = mMapActivity.getString(R.string.type_subway_stop);
		}
		holder.nameText.setText(poi_info.poi_base_info.name + typeName);
		int page = SearchDataManager.getInstance().getCurrentPage();
		SearchData pageData = SearchDataManager.getInstance().getPageData(page);
		if (pageData != null) {
			// For poi_type 2 an empty address is replaced in the result data itself with a
			// placeholder, so later binds see it too.
			if (2 == poi_info.poi_base_info.poi_type) {
				if (TextUtils.isEmpty(poi_info.poi_base_info.addr)) {
					poi_info.poi_base_info.addr = mMapActivity
							.getString(R.string.poi_list_item_addr_none);
				}
			}
		}
		if (TextUtils.isEmpty(poi_info.poi_base_info.addr)) {
			holder.addrText.setVisibility(View.GONE);
		} else {
			holder.addrText.setVisibility(View.VISIBLE);
			holder.addrText.setText(poi_info.poi_base_info.addr);

		}

		int dis = poi_info.poi_base_info.distance;
		// A negative distance shows an "unknown" text in both the distance and route labels.
		if (dis >= 0) {
			holder.distanceText.setText(formatDistance(dis));
			holder.navText.setText(formatDistance(dis));
		} else {
			holder.distanceText.setText("未知");
			holder.navText.setText("未知");
		}
	}

	/**
	 * Created on first use. It is attached to the list only if the list has no adapter yet.
	 */
	public CustomableListAdapter getListAdapter() {
		if (mListAdapter == null) {
			mListAdapter = new CustomableListAdapter(
					new PoiListPopulator2(this));
			if (null == mPullListView.getRefreshableView().getAdapter()) {
				mPullListView.setAdapter(mListAdapter);
			}
		}
		return mListAdapter;
	}

	/**
	 * Pulling from the start steps back one page. If data for the previous page is stored, it
	 * becomes current and the screen is repopulated. Otherwise nothing changes.
	 */
	@Override
	public void onRefresh() {
		int currentPage = SearchDataManager.getInstance().getCurrentPage() - 1;
		SearchData pageData = SearchDataManager.getInstance().getPageData(
				currentPage);
		if (pageData == null) {
			return;
		}
		SearchDataManager.getInstance().setCurrentPage(currentPage);
		rePopulate();
		if (MapActivity.isNavigating()
				&& 2 == pageData.getSearchType()) {
			StatServiceUtil.trackEvent(StatisticsKey.NAV_SEARCH_POILIST_UP_SMALL_PAGE);
		}
	}

	@Override
	public void onLoadMore() {
		// Load-more work is delayed by one second.
		mHandler.postDelayed(new LoadMoreTask(this), 1000);
	}

	public void setSelectedPoi(Poi poi) {
		mSelectedPoi = poi;
	}

	/**
	 * @return current location poi
	 */
	final Poi getCurrentLocationPoi() {
		return SearchDataManager.getLocationPoi();
	}

	/**
	 * Shows the refresh indicator with a message. mRefreshTimeoutTask runs 2 seconds later.
	 */
	private void startRefreshWithLabel(String label) {
		mPullListView.getLoadingLayoutProxy().setRefreshingLabel(label);
		mPullListView.onRefreshComplete();
		mPullListView.setRefreshing();
		mHandler.postDelayed(mRefreshTimeoutTask, 2000);
	}

	/**
	 * When offline, it shows the offline text through the refresh indicator. With an empty poi or
	 * empty keywords it does nothing. Otherwise it builds the next-page request and runs it with a
	 * SearchResultListener.
	 */
	final void searchPoi(boolean joinPrevious, String keywords, Poi poi) {
		if (!SystemUtil.hasNetworkConnection()) {
			startRefreshWithLabel(mMapActivity.getResources().getString(
					R.string.offline));
			return;
		} else if (SearchDataManager.isEmptyPoi(poi)
				|| TextUtils.isEmpty(keywords)) {
			return;
		}

		SearchParams searchParam = buildSearchParams(keywords, poi);
		if (null != searchParam) {
			SearchResultListener searchResultListener = new SearchResultListener(this);
			SearchDataManager.getInstance().doSearch(mMapActivity,
					searchResultListener, searchParam);
		}
	}

	/**
	 * Reuses the stored SearchParams and sets the page number to the count of pages already
	 * loaded. Missing sub-requests are created from poi, with 10 rows per page. It returns null
	 * when no parameters are stored, or when a bound-type request has no screen center.
	 */
	private SearchParams buildSearchParams(String keywords, Poi poi) {
		SearchParams searchParam = SearchDataManager.getInstance().getParam();
		if (null == searchParam) {
			return null;
		}
		int pageCount = SearchDataManager.getInstance().getPageCount();
		switch (SearchDataManager.getInstance().getSearchType()) {
		case SearchDataManager.TYPE_GLOBAL_SEARCH:
			get_global_poi_search_req_t gpsReq = searchParam
					.getGetGlobalPoiSearchReq();
			if (null == gpsReq) {
				gpsReq = new get_global_poi_search_req_t();
				gpsReq.cur_city = poi.city;
				gpsReq.self_lat = poi.point.getLat();
				gpsReq.self_lon = poi.point.getLng();
				gpsReq.search_city_code = 0;
				gpsReq.nojump = 0;
				gpsReq.rn = 10;
			}
			gpsReq.pn = pageCount;
			searchParam.setGetGlobalPoiSearchReq(gpsReq);
			break;
		case SearchDataManager.TYPE_NEAR_BY_SEARCH:
			sps_rn_req_t sps_rn_req = searchParam.getSpsRnReq();
			if (null == sps_rn_req) {
				sps_rn_req = new sps_rn_req_t();
				sps_rn_req.city = poi.city;
				sps_rn_req.wd = keywords;
				sps_rn_req.lat = poi.point.getLat();
				sps_rn_req.lon = poi.point.getLng();
				sps_rn_req.radius = 5000;
				sps_rn_req.rn = 10;
			}

			sps_rn_req.pn = pageCount;
			searchParam.setSpsRnReq(sps_rn_req);
			break;
		case SearchDataManager.TYPE_NAV_NEAR_BY_SEARCH:
		case SearchDataManager.TYPE_GRADE_NEAR_BY_SEARCH:
		case SearchDataManager.TYPE_GRADE_GLOBAL_SEARCH:
			get_nav_bound_search_req_t gnbsReq = searchParam
					.getGetNavBoundSearchReq();
			if (null == gnbsReq) {
				gnbsReq = new get_nav_bound_search_req_t();
				GeoPoint centerGeoPoint = SearchDataManager.getInstance()
						.getCenterGeoPoint();
				// Bound-type requests need the screen center. Without it a toast is shown and null
				// cancels the search.
				if (SearchDataManager.isEmptyGeoPoint(centerGeoPoint)) {
					ToastHelper.showCustomToast(mMapActivity, "无法确认屏幕中心点坐标");
					return null;
				} else {
					gnbsReq.screen_lat = centerGeoPoint.getLat();
					gnbsReq.screen_lon = centerGeoPoint.getLng();
					gnbsReq.self_lat = poi.point.getLat();
					gnbsReq.self_lon = poi.point.getLng();
					gnbsReq.screen_city = MapController
							.getCity(centerGeoPoint);
				}
			}
			// Keyword, page number and row count are overwritten even on a reused request.
			gnbsReq.wd = keywords;
			gnbsReq.pn = pageCount;
			gnbsReq.rn = 10;

			searchParam.setGetNavBoundSearchReq(gnbsReq);
			break;
		case SearchDataManager.TYPE_NAV_GLOBAL_SEARCH:
			get_nav_poi_search_req_t gnpsReq = searchParam
					.getGetNavPoiSearchReq();
			if (null == gnpsReq) {
				gnpsReq = new get_nav_poi_search_req_t();
				gnpsReq.city = poi.city;
				gnpsReq.wd = keywords;
				gnpsReq.rn = 10;
				gnpsReq.self_lat = poi.point.getLat();
				gnpsReq.self_lon = poi.point.getLng();
			}
			int currentPage = SearchDataManager.getInstance().getCurrentPage();
			SearchData pageData = SearchDataManager.getInstance().getPageData(
					currentPage);
			// Nav global search pages on two levels, sn and pn. When the total is at most (pn + 1)
			// × rn, sn advances and pn resets to 0. With rn 10 and pn 2, a total of 30 gives 30 ≤
			// 30, so the next sn starts at pn 0. A total of 45 sets pn to the loaded page count
			// instead.
			if (null != pageData) {
				gnpsReq.sn = pageData.getSn();
				if (pageData.getPoiTotal() <= (gnpsReq.pn + 1) * gnpsReq.rn) {
					++gnpsReq.sn;
					gnpsReq.pn = 0;
					StatServiceUtil
							.trackEvent(StatisticsKey.NAV_SEARCH_POILIST_DOWN_BIG_PAGE);
				} else {
					gnpsReq.pn = pageCount;
					StatServiceUtil
							.trackEvent(StatisticsKey.NAV_SEARCH_POILIST_DOWN_SMALL_PAGE);
				}
			}
			gnpsReq.args = NavData.getInstance().getArgs();
			gnpsReq.routeid = NavData.getInstance().getRouteId();
			gnpsReq.coor_start = NavData.getInstance().getCurPointIndex();
			// A route point index of -1 is sent as 0.
			if (-1 == gnpsReq.coor_start) {
				gnpsReq.coor_start = 0;
			}
			searchParam.setGetNavPoiSearchReq(gnpsReq);

			break;
		default:
			break;
		}
		searchParam.setShowDialog(false);

		return searchParam;
	}

	public void updateToSettingOverlay() {

		if (mPoiOverlay != null)
			mPoiOverlay.updateParkToSettingOverlay();
		AnnoDetail.getInstance().updateToSetting(false);
	}

	/**
	 * Pager height plus handle row height. Any exception, for example before the views exist,
	 * falls back to the base footer height.
	 */
	@Override
	public int getFooterHeight() {
		int height = super.getFooterHeight();
		try {

			int viewpagerHeight = mViewPager.getHeight();
			int dragHeight = mContentView.findViewById(
					R.id.row_while_drawer_handle).getHeight();
			height = viewpagerHeight + dragHeight;
		} catch (Exception e) {

		}
		return height;
	}

	/**
	 * Same drawer rule as onTap, but without the refresh check. Every touch-down is also logged to
	 * statistics.
	 */
	public void onDown(MotionEvent e) {
		boolean isPoi = false;
		int currentPage = SearchDataManager.getInstance().getCurrentPage();
		SearchData pageData = SearchDataManager.getInstance().getPageData(
				currentPage);
		if (pageData != null) {
			// 是否为1个POI
			if (pageData.getPoiInfos() != null
					&& 1 == pageData.getPoiInfos().size()) {
				isPoi = true;
			}
		}
		if (null != mDrawer && mDrawer.isOpened() && !isPoi) {
			mDrawer.animateClose();
		}

		StatServiceUtil.trackEvent(mMapActivity, "41", "POIList-地图",
				"POIList-地图");
	}

	/**
	 * Skipped on the setting page. Parks already cached for the center's uid are drawn at once.
	 * Otherwise a park-category circum search runs around the center with a range of 1000 and 5
	 * per page. useTime 1 marks the first attempt.
	 */
	void addParkOverlay(Poi center) {
		if (!mIsFromSettingPage) {
			BubbleManager.getInstance().removeBubble();
			// 从缓存中找
			if (mCachedParks != null && mCachedParks.containsKey(center.uid)) {
				if (mPoiOverlay != null) {
					mPoiOverlay.addPark(mCachedParks.get(center.uid), this);
					if (mFromState == SearchFromState.SETTING
							|| mFromState == SearchFromState.TRAFFIC)
						updateToSettingOverlay();
				}
			} else {
				CircumSearchParam param = new CircumSearchParam(
						mMapActivity
								.getString(R.string.category_park),
						MapController.getCurCity(), center,
						center.name, 0,false);
				param.useTime += 1;
				param.range = 1000;
				param.pageSize=5;
				CircumSearcher mCircumSearcher = new CircumSearcher();
				mCircumSearcher.doCircumSearch(param, this);
			}
		}
	}

	/**
	 * Results that arrive after the overlay is gone are ignored. On success, parks that duplicate
	 * search results are removed, the rest are cached by center uid and drawn unless coming from
	 * oil setting. A failure on the first attempt retries once, and the useTime of 2 stops any
	 * further retry.
	 */
	@Override
	public void onGetCircumResult(int resultCode, CircumSearchParam param) {
		if (mPoiOverlay == null) {
			return;
		}
		if (resultCode == 0) {
			PoiPage poiPage = CircumPoiDataManager.instance.getPage();
			if (poiPage != null && poiPage.result != null
					&& poiPage.result.pois != null) {
				if (mCachedParks == null) {
					mCachedParks = new HashMap<String, List<Poi>>();
				}
				removeDuplicatePois(poiPage.result.pois);
				String uid = param.center.uid;
				mCachedParks.put(uid, poiPage.result.pois);
				if (!sIsFromOilSettting) {
					mPoiOverlay.addPark(poiPage.result.pois, this);
					if (mFromState == SearchFromState.SETTING
							|| mFromState == SearchFromState.TRAFFIC)
						updateToSettingOverlay();
				}
			}
		} else if (param != null && param.useTime == 1) {
			// 首次失败后重试一次
			param.useTime += 1;
			new CircumSearcher().doCircumSearch(param, this);
		}
	}

	// 去掉与检索结果重复的停车场
	private void removeDuplicatePois(List<Poi> parks) {
		// Compares against the PoiDataManager page, not SearchDataManager. Removal happens in
		// place, so the list that gets cached is the pruned one.
		PoiPage poiPage = PoiDataManager.instance.getPage();
		if (poiPage != null && poiPage.result != null
				&& poiPage.result.pois != null && !poiPage.result.pois.isEmpty()) {
			for (Poi poi : poiPage.result.pois) {
				Iterator<Poi> iterator = parks.iterator();
				while (iterator.hasNext()) {
					Poi park = iterator.next();
					if (poi.uid != null && poi.uid.equals(park.uid)) {
						iterator.remove();
					}
				}
			}
		}
	}

	/**
	 * A tap on a parking bubble runs the same action as a list item.
	 */
	@Override
	public void onClick(Poi poi) {
		StatServiceUtil.trackEvent(StatisticsKey.POILIST_PARKS_BUBBLE_CLICK);
		handlePoiAction(convertToPoiInfo(poi));
	}

	/**
	 * Copies only the base fields. With no gas info, the oil flow treats the result as not
	 * subscribed.
	 */
	private sps_poi_info_t convertToPoiInfo(Poi poi) {
		if (poi == null) {
			return null;
		}
		sps_poi_info_t poiInfo = new sps_poi_info_t();
		poiInfo.poi_base_info = new sps_poi_base_info_t();
		poiInfo.poi_base_info.poi_uid = poi.uid;
		poiInfo.poi_base_info.name = poi.name;
		poiInfo.poi_base_info.addr = poi.addr;
		poiInfo.poi_base_info.lat = poi.point.getLat();
		poiInfo.poi_base_info.lon = poi.point.getLng();
		poiInfo.poi_base_info.city = poi.city;
		poiInfo.poi_base_info.adcode = poi.adcode;
		return poiInfo;
	}

	// 根据来源执行收藏油站、设置终点、保存常用地点或发起路线规划
	void handlePoiAction(sps_poi_info_t poiInfo) {
		Poi poi = convert(poiInfo);
		if (poi == null) {
			return;
		}
		mMapActivity.mapView.mTouchEventHandler.setLongPressEnable(true);
		// Oil flow: any subscribed price entry deletes the user's station, otherwise the station
		// is added.
		if (SearchFromState.OIL == mFromState) {
			sps_dt_res_t detailResult = new sps_dt_res_t();
			detailResult.poi_info = poiInfo;
			mSelectedPoiInfo = poiInfo;
			boolean isSubscribed = false;
			if (poiInfo != null && poiInfo.gas_info != null
					&& poiInfo.gas_info.price_info != null
					&& poiInfo.gas_info.price_info.size() > 0) {
				for (sps_gas_price_t sPrice : poiInfo.gas_info.price_info) {
					if (sPrice.getIs_sub()) {
						isSubscribed = true;
						break;
					}
				}
			}
			PoiDetailController controller = new PoiDetailController(
					mMapActivity, this, true, detailResult);
			if (!isSubscribed) {
				controller.addUserOilStation();
				StatServiceUtil.trackEvent(StatisticsKey.POILIST_SUB_CLICK);
			} else {
				controller.delUserOilStation();
				StatServiceUtil.trackEvent(StatisticsKey.POILIST_DELSUB_CLICK);
			}
		} else if (SearchFromState.TRAFFIC == mFromState) {
			// Traffic flow: hands the POI to the back state. A RouteAddFavoriteState back state is
			// only switched to while it has no end point yet.
			if (mBackState instanceof RouteAddFavoriteState) {
				((RouteAddFavoriteState) mBackState).updateData(poi);
				if (SearchDataManager.isEmptyPoi(((RouteAddFavoriteState) mBackState)
						.getEndData())) {
					mMapActivity.setState(mBackState);
				}
			} else if (mBackState instanceof MapStatePoiCityList) {
				((MapStatePoiCityList) mBackState).updateEndPoi(poi);
			} else {
				mMapActivity.setState(mBackState);
			}
		} else if (SearchFromState.SETTING == mFromState) {
			QRouteFastEntryView.QRouteFastEntryInfo info = new QRouteFastEntryView.QRouteFastEntryInfo(
					poi, QRouteFastEntryManager.entryType, true);
			// Setting flow: markers clear after 200 ms. Any entry type other than 5 is saved as a
			// fast entry, and type 5 opens SaveCommonPlaceActivity instead.
			mContentView.postDelayed(new PoiOverlayClearer(this), 200);
			if (QRouteFastEntryManager.entryType != 5) {
				QRouteFastEntryManager.saveData(info);
				if (sFrom != 0) {
					Intent intent = new Intent(mMapActivity,
							CompanyHomeSettingActivity.class);
					mMapActivity.startActivity(intent);
				} else if (mBackState instanceof QMapStateSelectPoint) {
					((QMapStateSelectPoint) mBackState).mForceExit = true;
					((QMapStateSelectPoint) mBackState).onBackKey();
				}
				ToastHelper.showCustomToast(mMapActivity,
						mMapActivity.getString(R.string.successful_set), Toast.LENGTH_SHORT);
			} else {
				Intent intent2Me = SaveCommonPlaceActivity.getIntent2Me(info);
				SaveCommonPlaceActivity.sFromQMapStateSeePoint = true;
				SaveCommonPlaceActivity.sFromMapStatePoiList = true;
				mMapActivity.startActivity(intent2Me);
			}
		} else {
			// Default flow: a POI closer than 10.0 to the current location, by
			// TransformUtil.distanceBetweenPoints, is refused with a toast. Otherwise the nav end
			// changes while navigating, or a route search starts from the current location.
			Poi locationPoi = SearchDataManager.getLocationPoi();
			if (poi != null && locationPoi != null
					&& TransformUtil.distanceBetweenPoints(locationPoi.point,
							poi.point) < 10.0F) {
				MapActivity instance = MapActivity.getInstance();
				if (instance != null) {
					Utils.showToast(instance.getString(R.string.too_near), instance);
				}
			} else {
				if (MapActivity.isNavigating()) {
					mMapActivity.showModiyNavEnd(poi, 4);
				} else {
					SearchHistory.getInstance().add(mMapActivity, poi);
					RouteSearchParams.getInstance().setFromMyLocationToSomeWhere(poi);
					RouteUtil.directRouteSearchFromOverlay(poi, mMapActivity, 1);
				}
				// The statistics event depends on whether the drawer was open.
				if (mDrawer.isOpened()) {
					StatServiceUtil.trackEvent(mMapActivity, "39",
							"POIList-导航-多条", "POIList-导航-多条");
				} else {
					StatServiceUtil.trackEvent(mMapActivity, "40",
							"POIList-导航-单条", "POIList-导航-单条");
				}
			}
		}
	}

	/**
	 * Called with the subscription result from detail. It stores mSubState, updates the selected
	 * POI's flags, then refreshes the list and sets the pager adapter again so its pages rebind,
	 * keeping the current item. Any exception is swallowed.
	 */
	public void updateSub(int subState) {
		try {
			mSubState = subState;
			if (mSelectedPoiInfo != null && mSelectedPoiInfo.gas_info != null
					&& mSelectedPoiInfo.gas_info.price_info != null
					&& mSelectedPoiInfo.gas_info.price_info.size() > 0) {
				for (sps_gas_price_t sPrice : mSelectedPoiInfo.gas_info.price_info) {
					sPrice.setIs_sub(subState != 0);
				}
			}
			getListAdapter().notifyDataSetChanged();
			mViewPager.setAdapter(mPagerAdapter);
			mViewPager.setCurrentItem(mCurrentIndex == -1 ? 0 : mCurrentIndex);
		} catch (Exception e) {
		}
	}

	public void updateListAdapter() {
		rePopulate();
	}

	/**
	 * The list stays invisible until ShowListTask runs 200 ms later.
	 */
	@Override
	public void onResume() {

		if (mPullListView != null) {
			mPullListView.setVisibility(View.INVISIBLE);
		}

		updateNavSearchOverlay();

		mHandler.postDelayed(new ShowListTask(this), 200);
	}

	/**
	 * Read by inflateContentView, populate, bindPoiItemView and handlePoiAction, so it must be set
	 * before the screen is built.
	 */
	public void setSearchFromState(SearchFromState fromState) {
		mFromState = fromState;
	}

	/**
	 * While navigating with a nav state, it makes sure a GLNavSearchOverlay sits at the matched
	 * GPS point. The route listener is registered only when the overlay is created here. When not
	 * navigating, any existing overlay is hidden and removed.
	 */
	private void updateNavSearchOverlay() {
		GLOverlay vecNavSearchOverlay = mMapActivity.mapView
				.getOverlay(GLNavSearchOverlay.class.getName());

		Log.d("panzz", "navSearch-->"
				+ (vecNavSearchOverlay == null ? null : vecNavSearchOverlay
						.isVisible()));

		if (MapActivity.isNavigating() && mMapActivity.mNavState != null) {
			if (vecNavSearchOverlay == null) {
				Log.d("panzz", "add nav overlay....");
				mNavSearchOverlay = new GLNavSearchOverlay(mMapActivity.mapView);
				RouteGuidanceGPSPoint point = mMapActivity.mNavState
						.getMatchedPoint();
				mNavSearchOverlay.updateLocation(point.mapPoint.x,
						point.mapPoint.y, point.heading);
				mMapActivity.mNavState
						.addRouteDataChangeListener(mRouteDataChangeListener);
				mNavSearchOverlay.setVisible(true);
				mMapActivity.mapView.addOverlay(mNavSearchOverlay);
			} else {
				Log.d("panzz", "nav overlay....no null");
				vecNavSearchOverlay.setVisible(true);
			}
		} else {
			if (vecNavSearchOverlay != null) {
				Log.d("panzz", "remove nav overlay....");
				vecNavSearchOverlay.setVisible(false);
				mMapActivity.mapView
						.removeOverlay(GLNavSearchOverlay.class.getName());
			}

		}
	}

	/**
	 * Route listener that updateNavSearchOverlay registers on the nav state and onBackKey removes.
	 */
	private OnRoutedataChangeListener mRouteDataChangeListener = new PoiListLocationListener(this);

}
