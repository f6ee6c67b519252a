/*
 * Map marker data built on GLIconItem, holding a GeoPoint with title, snippet, street-view flag,
 * optional type, list index and distance text. Equality depends only on the point.
 */
package com.tencent.ixladex.gl;

import com.tencent.ixladex.basemap.GeoPoint;

public class GLOverlayItem extends GLIconItem {

	/**
	 * Stays 0 until setIndex is called.
	 */
	protected int mIndex;
	/**
	 * Left null by the four-argument constructor, meaning no type was given.
	 */
	protected Integer mType = null;
	/**
	 * Starts as an empty string rather than null.
	 */
	private String distance = "";

	protected GeoPoint mPoint;
	protected String mTitle, mSnippet;
	protected boolean mHasStreetView;

	public GLOverlayItem(GeoPoint point, String title, String snippet, boolean hasStreetView) {
		this.mPoint = point;
		this.mTitle = title;
		this.mSnippet = snippet;
		this.mHasStreetView = hasStreetView;

	}

	public GLOverlayItem(GeoPoint point, String title, String snippet, boolean hasStreetView ,Integer type) {
		this.mPoint = point;
		this.mTitle = title;
		this.mSnippet = snippet;
		this.mHasStreetView = hasStreetView;
		this.mType = type;

	}

	public GeoPoint getPoint() {
		return mPoint;
	}
	public void setPoint(GeoPoint point) {
		this.mPoint = point;
	}
	public String getTitle() {
		return mTitle;
	}
	public void setTitle(String title) {
		this.mTitle = title;
	}
	public String getSnippet() {
		return mSnippet;
	}
	public void setSnippet(String snippet) {
		this.mSnippet = snippet;
	}

	public Integer getType() {
		return mType;
	}

	public void setType(Integer type){
		mType = type;
	}

	public boolean hasStreetView() {
		return mHasStreetView;
	}

	public void setStreetView(boolean mHasStreetView) {
		this.mHasStreetView = mHasStreetView;
	}

	@Override
	public boolean equals(Object obj) {
		// Items with equal points are equal even when their titles, snippets or types differ.
		if(obj instanceof GLOverlayItem) {
			GLOverlayItem item = (GLOverlayItem)obj;
			return item.mPoint.equals(this.mPoint);
		}
		return false;
	}
	public void setIndex(int pIndex){
		mIndex = pIndex;
	}
	public int getIndex() {
		return mIndex;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}


}
