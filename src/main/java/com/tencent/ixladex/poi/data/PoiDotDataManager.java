/*
 * Caches the latest set of dot POIs together with the keyword, map bound and zoom level they
 * belong to. setData replaces all four at once.
 */
package com.tencent.ixladex.poi.data;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class PoiDotDataManager {
	public static PoiDotDataManager instance = new PoiDotDataManager();

	private String keyword;
	private Rect bound;
	/**
	 * -100 marks the no-data state, and free restores it.
	 */
	private int zoomLevel = -100;
	private List<Poi> dots = new ArrayList<Poi>();

	private PoiDotDataManager() {

	}

	public String getKeyword() {
		return keyword;
	}

	public Rect getBound() {
		return bound;
	}

	public int getZoomLevel() {
		return zoomLevel;
	}

	public List<Poi> getDots() {
		return dots;
	}

	public void setData(String keyword, Rect bound, int zoomLevel, List<Poi> dots) {
		this.keyword = keyword;
		this.bound = bound;
		this.zoomLevel = zoomLevel;
		this.dots = dots;
	}

	public void free() {
		bound = null;
		zoomLevel = -100;
		dots.clear();
	}
}
