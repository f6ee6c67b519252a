/*
 * A map screen for a single traffic violation. It hides the usual map layers, marks the violation
 * location, draws recorded track lines and can search for parking nearby. init stores the inputs
 * and populate turns them into a GLPeccancyOverlay. When auto search is on, a circum search runs;
 * its result comes back through onGetCircumResult and is added as park markers after places
 * already in the last keyword search are removed. Leaving through the back key or the back button
 * opens PeccancyDetailActivity with the saved extras and schedules restoreTask, which
 * inflateContentView cancels if this screen is shown again first.
 */
package com.tencent.ixladex.peccancy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.peccancy.data.PeccancyInfo;
import com.tencent.ixladex.poi.data.CircumPoiDataManager;
import com.tencent.ixladex.poi.data.CircumSearchParam;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.data.PoiDataManager;
import com.tencent.ixladex.poi.data.PoiPage;
import com.tencent.ixladex.poi.search.CircumSearchListener;
import com.tencent.ixladex.poi.search.CircumSearcher;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.traffic.ui.GLEventOverlay;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MapStatePeccancy extends MapState implements View.OnClickListener, CircumSearchListener{
	MapActivity activity;
	private View contentView;
	private GLPeccancyOverlay peccancyOverlay;
	private ArrayList<ArrayList<LocationResult>> trackLines; 
	private Bundle extras;
	private PeccancyInfo info;
	private LocationResult location;
	private boolean autoSearch = true;
	private Handler handler = new Handler();
	/**
	 * Posted 300 ms after the detail page is opened, and cancelled when the content view is
	 * requested again.
	 */
	Runnable restoreTask = new RestoreMapRunnable(this);
	
	public MapStatePeccancy(MapActivity activity) {
		super(activity);
		this.activity = activity;
	}
	
	/**
	 * Must run before populate; the values are only stored here, and populate does nothing with
	 * them when info is null.
	 */
	public void init(PeccancyInfo info, boolean poisearch, Bundle extras, ArrayList<ArrayList<LocationResult>> allLines, LocationResult locPoint) {
		this.info = info;
		this.autoSearch = poisearch;
		this.extras = extras;
		this.location = locPoint;
		this.trackLines = allLines;
	}
	
	@Override
	protected View inflateContentView(int lastMode) {
		// Cancels a restore still pending from an earlier exit, so coming back to this screen does
		// not trigger it.
		handler.removeCallbacks(restoreTask);
		activity.stopMapViewMove();
		// The content view is inflated once and then reused on each later entry.
		if (contentView != null) {
			return contentView;
		}
		contentView = activity.inflate(R.layout.map_point_detail);
		TextView title = (TextView) contentView.findViewById(R.id.title_layout_textView);
		title.setText(R.string.plugin_peccancy_title);
		contentView.findViewById(R.id.title_layout_back).setOnClickListener(this);
		return contentView;
	}
	
	@Override
	public void populate() {
		activity.hideBaseLocView();
		activity.hideMenuReport();
		// All other overlays and the traffic event layer are hidden so only the violation layer
		// stays visible.
		activity.mapView.setOverlaysVisible(false);
		GLEventOverlay traffic = (GLEventOverlay) activity.mapView.getOverlay(GLEventOverlay.class.getName());
		if (traffic != null) {
			traffic.setVisible(false);
		}
		// One overlay is created per state object and reused by later populate calls.
		if (peccancyOverlay == null) {
			peccancyOverlay = new GLPeccancyOverlay(this.activity.mapView);
		}
		activity.mapView.controller.setScaleLevelAndGlScale(18, 1.0);
		if (info != null) {
			Poi point = null;
			if (location != null) {
				point = new Poi();
				// Degrees are scaled to integer millionths, so latitude 39.908 becomes 39908000;
				// the cast drops anything finer.
				GeoPoint geoPoint = new GeoPoint(
						(int) (location.latitude * 1e6), (int) (location.longitude * 1e6));
				point.point = geoPoint;
				if (info.getLocationName() != null) {
					point.name = info.getLocationName();
				}
			}
			
			if (point != null) {
				GeoPoint geoPoint = new GeoPoint(point.point.getLatitudeE6(),
						point.point.getLongitudeE6());
				// setCenterByAction takes longitude first, then latitude.
				activity.mapView.controller.setCenterByAction(
						geoPoint.getLongitudeE6(), geoPoint.getLatitudeE6(),
						false);
				peccancyOverlay.setVisible(true);				
				peccancyOverlay.addPoint(point);
			}
			ArrayList<ArrayList<GeoPoint>> allLines = toGeoPointLines(trackLines);
			if (null != allLines && allLines.size() > 0) {
				this.peccancyOverlay.setLinePoints(allLines);
			}
			
			// populate runs after the lines are set so they get styled, and only then is the
			// overlay added to the map.
			this.peccancyOverlay.populate();
			activity.mapView.addOverlay(peccancyOverlay);
			// The search runs only when a point exists, because that point is the centre of the
			// search.
			if (autoSearch && point!=null) {
				String city;
				if (info != null && info.getCityName() != null) {
					city = info.getCityName();
				} else {
					city = MapController.getCurCity();
				}
				Log.d("peccancy", "city::" + city);
				startCircumSearch(point, city);
			}
		}
	}
	
	private void startCircumSearch(Poi poi, String city) {
		String keyword = this.activity.getString(R.string.public_car_peccancy_search_circum);
		CircumSearchParam searchParam = new CircumSearchParam(keyword,
				MapController.getCurCity(), poi, poi.name, 0,
				false);
		// The search is centred on the violation point, with range 1000 and 5 results per page.
		searchParam.useTime++;
		searchParam.range = 1000;
		searchParam.pageSize = 5;
		CircumSearcher searcher = new CircumSearcher();
		searcher.doCircumSearch(searchParam, this);
	}

	@Override
	public void onGetCircumResult(int result, CircumSearchParam searchParam) {
		// Only result 0 is handled; other results leave the park markers as they are. The pois are
		// read from the shared CircumPoiDataManager page, not from searchParam.
		if (result == 0) {
			List<Poi> polist = null;
			PoiPage page = CircumPoiDataManager.instance.getPage();
			if (page != null && page.result!=null && page.result.pois!=null) {
				polist = page.result.pois;
				removeDuplicatePois(polist);
				if (peccancyOverlay!=null) {
					peccancyOverlay.addPark(polist);	
				}
			}
			
		}
	}
	
	private void removeDuplicatePois(List<Poi> poiList) {
		// 移除和上次poisearch重复的内容
		PoiPage poipage = PoiDataManager.instance.getPage();
		// Example: keyword uids [a, b] and nearby uids [a, c] leave only c. Keyword entries with a
		// null uid remove nothing, and each keyword poi scans the whole nearby list.
		if (poipage != null && poipage.result!=null && poipage.result.pois!=null) {
			List<Poi> keywordList = poipage.result.pois;
			if (null != keywordList && !keywordList.isEmpty()) {
				if (keywordList != null) {
					for (Poi poi : keywordList) {
						Iterator<Poi> iter = poiList.iterator();
						while (iter.hasNext()) {
							Poi p = iter.next();
							if (poi.uid != null && poi.uid.equals(p.uid)) {
								iter.remove();
							}
						}
					}
				}
			}
		}
	}
	
	private ArrayList<ArrayList<GeoPoint>> toGeoPointLines(
			ArrayList<ArrayList<LocationResult>> trackLines) {
		// Null or empty input returns null, which populate checks before setting lines.
		if (trackLines == null || trackLines.size() == 0) {
			return null;
		}
		ArrayList<ArrayList<GeoPoint>> allLines = new ArrayList<ArrayList<GeoPoint>>();
		for (ArrayList<LocationResult> eachLine : trackLines) {
			// Lines with fewer than two fixes are dropped, so the result can be an empty list.
			if (eachLine != null && eachLine.size() > 1) {
				ArrayList<GeoPoint> linePoints = new ArrayList<GeoPoint>();
				for (LocationResult locPoint : eachLine) {
					GeoPoint geoPoint = new GeoPoint(
							(int) (locPoint.latitude * 1e6),
							(int) (locPoint.longitude * 1e6));
					linePoints.add(geoPoint);
				}
				if (linePoints != null && linePoints.size() > 1) {
					allLines.add(linePoints);
				}
			}
		}
		return allLines;
	}
	
	@Override
	public void onBackKey() {
		openDetailPage();
	}
	
	private void openDetailPage() {
		// 打开详情页
		handler.removeCallbacks(restoreTask);
		// The earlier removal keeps at most one restore queued. It runs 300 ms later unless
		// inflateContentView cancels it.
		handler.postDelayed(restoreTask, 300);
		
		Intent intent = new Intent(activity, PeccancyDetailActivity.class);
		// The extras saved by init are passed on to the detail page.
		intent.putExtras(extras);
		
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_bottom_right_to_left_in, R.anim.push_bottom_right_to_left_out);
	}
	
	@Override
	public boolean switchFullScreen() {
		return false;
	}
	
	@Override
	public void onClick(View v) {
		// Only the title bar back button is handled; it leaves the screen the same way as the back
		// key.
		switch(v.getId()) {
		case R.id.title_layout_back:
			openDetailPage();
			break;
		default:
			break;
		}
	}
}
