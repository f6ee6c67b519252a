/*
 * Shows the current page of POI search results on the GL map as numbered markers, plus an optional
 * highlighted marker and an optional parking layer. Items are built from SearchDataManager's
 * current page, each with numbered bitmaps looked up by resource name; draw does nothing, and all
 * marker drawing happens in drawAssistantOverlays. Taps go first to the parking layer, then to the
 * regular items, then to the highlight marker. Focus changes and bubble clicks report to the
 * Observer, start a route search, or save a home or company entry. Distance results from
 * DistanceManager are posted to the UI thread as a PoiDistanceUpdater.
 */
package com.tencent.ixladex.poi.legacy;

import com.tencent.ixladex.R;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapStateEmpty;
import com.tencent.ixladex.account.ui.CompanyHomeSettingActivity;
import com.tencent.ixladex.basemap.DoublePoint;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.core.MapView;
import com.tencent.ixladex.gl.GLItemizedOverlay;
import com.tencent.ixladex.gl.GLOverlayItem;
import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.gl.model.GLIcon2D;
import com.tencent.ixladex.holdmark.data.DistanceListener;
import com.tencent.ixladex.holdmark.data.DistanceManager;
import com.tencent.ixladex.navigation.ui.GLMarkPopupOverlay.OnPopupClickListener;
import com.tencent.ixladex.navigation.ui.GLParkOverlay;
import com.tencent.ixladex.poi.data.CircumSearchParam;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.data.PoiDataManager;
import com.tencent.ixladex.poi.data.PoiPage;
import com.tencent.ixladex.poi.taf.SearchData;
import com.tencent.ixladex.poi.taf.SearchDataManager;
import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView.QRouteFastEntryInfo;
import com.tencent.ixladex.route.util.RouteUtil;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.statistics.UserOpDataManager;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import ixladex.sps_poi_info_t;

public class GLPoiOverlay extends GLItemizedOverlay<GLOverlayItem> implements View.OnClickListener , DistanceListener{

	private static final String TAG = GLPoiOverlay.class.getSimpleName();

	/**
	 * 专门用于高亮标注显示的item
	 */
	private GLOverlayItem highlightItem;

	/**
	 * 标记用户是否点中了高亮标注
	 */
	private boolean tapOnMarker = false;
	/**
	 * 观察者，用于向点选poi的用户回调选中poi的index信息
	 */
	private Observer observer;
	private DoublePoint screenPoint = new DoublePoint();
	private DoublePoint screenPoint2 = new DoublePoint();
	/**
	 * Intrinsic height of the marker drawable, used as both the width and height of the highlight
	 * hit box in isMarkerHit.
	 */
	private int markerHeight;
	private ArrayList<Integer> watchOilTypes;

	private ArrayList<Boolean> isAllSame;
	public boolean mIsFromSettingPage = false;
	Resources resources;

	private ArrayList<sps_poi_info_t> minPricePois;

	//停车层
	private GLParkOverlay parkOverlay = null;
	//停车层是否可见
	private boolean parksVisible = false;

	/**
	 * Registers itself as DistanceManager's listener, so distance results arrive in onResult.
	 */
	public GLPoiOverlay(MapView mapView, Observer observer, boolean isFromSettingPage) {
		super(mapView);
		markerHeight = mapView.getResources().getDrawable(R.drawable.gl_poi_overlay_marker_height_icon).getIntrinsicHeight();
		this.observer = observer;
		mIsFromSettingPage = isFromSettingPage;

		DistanceManager distanceManager = DistanceManager.getInstance();
		distanceManager.setListener(this);

		resources = mapView.getContext().getResources();
		
		setDrawAssistantWeight(80);
	}

	/**
	 * highlightItem is cleared together with the point buffers, so the highlight drawing and hit
	 * test, both guarded by highlightItem, are skipped afterwards.
	 */
	@Override
	public void releaseData() {
		observer = null;
		highlightItem = null;
		screenPoint = null;
		screenPoint2 = null;

		tipText = null;
		
		releaseParkData();
	}
	
	public void releaseParkData() {
		if (parkOverlay != null) {
			parkOverlay.releaseData();
		}
	}

	@Override
	protected ArrayList<GLOverlayItem> populateItemList() {
		ArrayList<GLOverlayItem> result = new ArrayList<GLOverlayItem>();
		final int size = populateSize();
		for (int i = 0; i < size; i++) {
			GLOverlayItem item = populateItem(i);
			result.add(item);
		}
		return result;
	}

	public void setMinPricePoi(ArrayList<sps_poi_info_t> minPricePoi) {
		minPricePois = minPricePoi;
	}
	
	public void setWatchOilType(ArrayList<Integer> watchOilType) {
		watchOilTypes = watchOilType;
	}

	public void setIsAllSame(ArrayList<Boolean> isAllSame) {
		this.isAllSame = isAllSame;
	}
	
	/**
	 * Any previous parking layer is released before being replaced; the new layer uses one image
	 * for normal and focused marks, and it is drawn only after showParks.
	 */
	public void addPark(List<Poi> parks, OnPopupClickListener listener) {
		if (parkOverlay != null) {
			parkOverlay.releaseData();
		}
		parkOverlay = null;
		parkOverlay = new GLParkOverlay(mMapView, parks, listener);
		parkOverlay.setNormalMarkImage(R.drawable.gl_poi_overlay_park_overlay_icon);
		parkOverlay.setFocusMarkImage(R.drawable.gl_poi_overlay_park_overlay_icon);
		parkOverlay.populate();
	}
	
	public void updateParkToSettingOverlay() {
		if (parkOverlay != null) {
			parkOverlay.updateToSetting();
		}
	}

	/**
	 * Clears the parking focus and removes whatever bubble BubbleManager is currently showing.
	 */
	public void hideParks() {
		parksVisible = false;
		if (parkOverlay != null) {
			parkOverlay.clearFocus();
		}
		BubbleManager.getInstance().removeBubble();
	}
	
	public void showParks() {
		parksVisible = true;
	}

	/**
	 * Returns 0 when the current page has no data, giving an empty item list.
	 */
	protected int populateSize() {
		int size = 0;
		int curPage = SearchDataManager.getInstance().getCurrentPage();
		SearchData curPageData = SearchDataManager.getInstance().getPageData(curPage);
		if (curPageData != null) {
			size = curPageData.getPoiInfos().size();
		}
		return size;
	}

	/**
	 * Returns null when the current page has no entry at i; populateItemList adds the result
	 * without checking.
	 */
	protected GLOverlayItem populateItem(int i) {
		GLOverlayItem item = null;

		int curPage = SearchDataManager.getInstance().getCurrentPage();
		SearchData curPageData = SearchDataManager.getInstance().getPageData(curPage);
		if (curPageData != null && curPageData.getPoiInfos().size() > i) {
			sps_poi_info_t basedata = curPageData.getPoiInfos().get(i);
			GeoPoint point = new GeoPoint();
			// Degrees are stored as truncated E6 integers, e.g. latitude 39.9 becomes 39900000.
			point.setLatitudeE6((int) (basedata.poi_base_info.lat * 1E6));
			point.setLongitudeE6((int) (basedata.poi_base_info.lon * 1E6));

			item = new GLOverlayItem(point, basedata.poi_base_info.name, basedata.poi_base_info.addr, false);
			item.setIndex(i);

			// Drawable names are one-based, so index 0 looks up mk_1 and mk_num_1 in the app's
			// package.
			int normalBmpId = resources.getIdentifier("mk_" + (i + 1), "drawable", mMapView.getContext().getPackageName());
			int focusBmpId = resources.getIdentifier("mk_num_" + (i + 1), "drawable", mMapView.getContext().getPackageName());

			Bitmap normalBmp = BitmapFactory.decodeResource(resources, normalBmpId);
			Bitmap focusBmp = BitmapFactory.decodeResource(resources, focusBmpId);

			item.setIcon(false, focusBmp, String.format("normal:%d", i), 1);
			item.setIcon(true, normalBmp, String.format("focus:%d", i), 2);
		}
		return item;
	}

	/**
	 * Left empty so that every marker of this overlay is drawn in the assistant pass instead.
	 */
	@Override
	public void draw(GL10 gl) {
	}

	@Override 
	public void drawAssistantOverlays(GL10 gl) {
		if (highlightItem != null) {
			MapController ctrl = mMapView.controller;
			GLIcon2D icon = highlightItem.getGlIcon2D(gl, mMapView, false);
			if(icon != null) {
				gl.glPushMatrix();
				// Identity matrix, so the translation below places the icon directly in screen
				// pixel units.
				gl.glLoadIdentity();

				DoublePoint point = ctrl.pixel2GlScreen(ctrl.geoToPixel(highlightItem.getPoint(), screenPoint), screenPoint);

				float markerX = (float) point.x;
				// GL screen y is flipped to a bottom-left origin; e.g. with a screen height of
				// 800, point.y 100 gives markerY 700.
				float markerY = (float) (GLRenderUtil.SCREEN_HEIGHT - point.y);
				gl.glTranslatef(markerX, markerY, 0);
				icon.draw(gl);
				gl.glPopMatrix();
			}
		}
		//绘制停车层
		if (parkOverlay != null && parksVisible) {
			parkOverlay.drawAssistantOverlays(gl);
		}
		
		// The regular items are drawn last, after the highlight and parking marks.
		super.drawAssistantOverlays(gl);
	}

	@Override
	public void focusOnItem(int i) {
		super.focusOnItem(i);

		// After the base focus change, the event is counted and the index is reported to the
		// observer.
		StatServiceUtil.trackEvent(mMapView.getContext(), "42", "POIList-marker", "POIList-marker");

		if (observer != null) {
			observer.onResult(0, i);
		}

		UserOpDataManager.accumulate("A_PR_F");
	}

	@Override
	public boolean onTap(float x, float y) {
		boolean tap = false;
		
		//优先点选停车层
		if (parkOverlay != null && parkOverlay.onTap(x,y)) {
			tap = true;
			StatServiceUtil.trackEvent(StatisticsKey.POILIST_PARKS_MARKER_CLICK);
		} else {
			if (super.onTap(x, y)) {
				tap = true;
				// A regular item hit clears tapOnMarker and reports the new focus index to the
				// observer.
				tapOnMarker = false;
				if (observer != null) {
					observer.onResult(0, mFocusIndex);
				}
	
			} else if (highlightItem != null) {
				// A hit on the highlight marker sets tapOnMarker, which restoreFocusState uses to
				// recentre on it.
				if (isMarkerHit(x, y)) {
					tap = true;
					tapOnMarker = true;
				} else {
					tapOnMarker = false;
				}
			}
		}
		return tap;
	}

	@Override
	public void onClick(View v) {

		// -1 means no regular item is focused, so the bubble belongs to a circum-search centre:
		// the main view reports a null result and the bus button starts a bus route from that
		// centre with mode 0.
		if (mFocusIndex == -1) {
			PoiPage page = PoiDataManager.instance.getPage();
			if (page != null && page.isCircum()) {
				int id = v.getId();
				if (id == R.id.mainView) {
					CircumSearchParam circumSearchParam = (CircumSearchParam) page.searchParam;

					if(circumSearchParam.center.poiType==1){
					}

					if (observer != null) {
						observer.onResult(0, null);
					}
				} else if (id == R.id.busBtn) {
					UserOpDataManager.accumulate("A_BB_BUS");
					// 去公交
					RouteUtil.directRouteSearchFromOverlay(((CircumSearchParam) page.searchParam).center, mMapView.getContext(),
							0);
				}
			}
		} else {
			GLOverlayItem focusItem = getItem(mFocusIndex);
			if (focusItem != null) {
				int id = v.getId();
				if (id == R.id.mainView) {
					int curPage = SearchDataManager.getInstance().getCurrentPage();
					SearchData curPageData = SearchDataManager.getInstance().getPageData(curPage);
					// The focus index is checked against the current page's size before the POI is
					// read and converted.
					if (curPageData != null && mFocusIndex >= 0 && mFocusIndex < curPageData.getPoiInfos().size()) {
						sps_poi_info_t taf = curPageData.getPoiInfos().get(mFocusIndex);
						Poi detailPoi = MapStatePoiList.convert(taf);
						if (detailPoi != null) {
							// Outside the settings flow this starts a route search with mode 1;
							// from the settings page the POI is saved as a fast entry of the
							// current entry type, the activity is reset to an empty state and the
							// home/company settings screen opens.
							if (!mIsFromSettingPage) {
								RouteUtil.directRouteSearchFromOverlay(detailPoi, mMapView.getContext(), 1);
							} else {
								// 设置家，公司
								QRouteFastEntryInfo fastEntryData = new QRouteFastEntryInfo(detailPoi, QRouteFastEntryManager.entryType, true);
								QRouteFastEntryManager.saveData(fastEntryData);
								// This cast requires the map view's context to be a MapActivity.
								MapActivity activity = (MapActivity) mMapView.getContext();
								activity.setState(new MapStateEmpty(activity));

								Intent settingIntent = new Intent(mMapView.getContext(), CompanyHomeSettingActivity.class);
								mMapView.getContext().startActivity(settingIntent);
							}
						}
					}
				}
			}
		}
	}

	public void highLight(int index) {
		focusOnItem(index);
	}

	/**
	 * A focused regular item wins; the highlight item is used only when the user tapped its
	 * marker, and the map animates to centre on the chosen point.
	 */
	public void restoreFocusState() {
		GLOverlayItem targetItem = null;
		if (mFocusIndex != -1) {
			targetItem = getFocus();
		} else if (tapOnMarker) {
			// 如果用户是点选该项的marker时才看作是正在focus、
			targetItem = highlightItem;
		}
		if (targetItem != null && targetItem.getPoint() != null) {
			MapController ctrl = mMapView.controller;
			ctrl.animateToCenter(targetItem.getPoint());
		}
	}

	private boolean isMarkerHit(float x, float y) {
		MapController ctrl = mMapView.controller;
		DoublePoint point = ctrl.pixel2GlScreen(ctrl.geoToPixel(highlightItem.getPoint(), screenPoint2), screenPoint2);
		// Hit box is markerHeight wide, centred on the point, and extends markerHeight above it;
		// e.g. markerHeight 40 at (100, 200) accepts x 80..120 and y 160..200.
		return x >= point.x - markerHeight / 2 && x <= point.x + markerHeight / 2 && y <= point.y
				&& y >= point.y - markerHeight;
	}

	String tipText;

	TextView tipView;

	@Override
	public void onResult(int direction, String distance) {
		
		PoiDistanceUpdater updater = new PoiDistanceUpdater(this, direction, distance);
		
		// View.post runs the updater on the UI thread, whichever thread delivered the distance.
		mMapView.post(updater);
	}
}
