/*
 * Deferred task that shows the stored incident through the activity's incident popup controller,
 * passing 5 as the second argument.
 */
package com.tencent.ixladex;

import com.tencent.ixladex.sns.model.Incident;

class ShowIncidentAltRunnable implements Runnable {
	final MapActivity activity;
	final Incident incident;

	ShowIncidentAltRunnable(MapActivity activity, Incident incident) {
		this.activity = activity;
		this.incident = incident;
	}

	@Override
	public void run() {
		activity.getIncidentPopupController().showIncident(incident, 5);
	}
}
