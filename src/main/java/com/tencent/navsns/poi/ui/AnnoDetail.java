/*
 * Single instance, created on first use, that looks up details for a map annotation by name and
 * position. showDetailView skips points that already have a POI in poisByPoint. Otherwise it
 * records the context and a new POI for the point, registers its result observer with AnnoSearcher
 * and starts the search. reset stops AnnoSearcher and clears the context and the current POI.
 */
package com.tencent.navsns.poi.ui;

import android.content.Context;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.search.AnnoSearcher;
import com.tencent.ixladex.poi.ui.view.PoiViewDrawerListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * 地图标注详情（单例），按名称和位置发起标注搜索
 */
public class AnnoDetail {

	/**
	 * Searched in findPoi, which matches on each stored Poi's own point rather than on the key.
	 */
	HashMap<GeoPoint, Poi> poisByPoint = new HashMap<GeoPoint, Poi>();

	Poi currentPoi;

	Context context;

	private static AnnoDetail instance;

	/**
	 * Observer registered with AnnoSearcher before each search; it holds this instance.
	 */
	private Observer searchObserver = new AnnoDetailResultObserver(this);

	private AnnoDetail() {
	}

	/**
	 * Created on the first call and then kept in the static field.
	 */
	public static AnnoDetail getInstance() {
		if (instance == null) {
			instance = new AnnoDetail();
		}

		return instance;
	}

	public void showDetailView(Context context, String name, GeoPoint point) {
		if (findPoi(point) == null) {
			Poi poi = new Poi();
			poi.name = name;
			poi.point = point;
			this.context = context;
			currentPoi = poi;

			AnnoSearcher.getInstance().registerObserver(searchObserver);
			AnnoSearcher.getInstance().search(context, name, point);
		}
	}

	public void hideDetailView(Context context) {
	}

	public boolean isShowingDetailView() {
		return false;
	}

	final void reset() {
		// The searcher is stopped before the state is cleared.
		AnnoSearcher.getInstance().stop();

		context = null;
		currentPoi = null;
	}

	public boolean isDetailViewOpened() {
		return false;
	}

	public void open() {

	}

	public void close() {

	}

	public void setDetailViewListener(PoiViewDrawerListener drawerListener) {

	}

	final void selectPoint(GeoPoint point) {
	}

	/**
	 * Scans every entry in turn. A null point returns null at once, so showDetailView goes on to
	 * search.
	 */
	private Poi findPoi(GeoPoint point) {
		if (point == null) {
			return null;
		}

		Set<GeoPoint> keys = poisByPoint.keySet();
		Iterator<GeoPoint> it = keys.iterator();
		GeoPoint point2;
		Poi poi;
		while (it.hasNext()) {
			point2 = it.next();
			poi = poisByPoint.get(point2);
			if (point.equals(poi.point)) {
				return poi;
			}
		}

		return null;
	}

}
