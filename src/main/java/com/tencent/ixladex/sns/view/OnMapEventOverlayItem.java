/*
 * A GL overlay item that carries an `OnMapEvent`, whose event type is passed to the base item at
 * construction.
 */
package com.tencent.ixladex.sns.view;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.gl.GLOverlayItem;

import nornefen.OnMapEvent;

public class OnMapEventOverlayItem extends GLOverlayItem {
	private OnMapEvent event;
	
	public OnMapEventOverlayItem(GeoPoint point, String title, String snippet,
			boolean anchorAtCenter, OnMapEvent event) {
		// The event must be non-null, since its type is read here before the field is set.
		super(point, title, snippet, anchorAtCenter, event.getEventType());
		this.event = event;
	}
	
	public OnMapEvent getEvent() {
		return event;
	}
	
	public void setEvent(OnMapEvent event) {
		this.event = event;
	}
}
