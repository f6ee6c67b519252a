/*
 * Map overlay item that carries an Incident alongside the point, title, snippet and visibility it
 * passes to GLOverlayItem; the incident can be read or replaced at any time.
 */
package com.tencent.ixladex.sns.view;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.gl.GLOverlayItem;
import com.tencent.ixladex.sns.model.Incident;

public class IncidentOverlayItem extends GLOverlayItem {

	private Incident incident;
	
	public IncidentOverlayItem(GeoPoint geoPoint, String title, String snippet,
			boolean isVisible, Incident incident) {
		super(geoPoint, title, snippet, isVisible);
		this.incident = incident;
		
	}

	public Incident getIncident() {
		return incident;
	}

	public void setIncident(Incident incident) {
		this.incident = incident;
	}
}
