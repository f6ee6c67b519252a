/*
 * Removes the bubble through the shared BubbleManager instance when run, so the removal can be
 * handed to anything that accepts a Runnable.
 */
package com.tencent.ixladex.sns.view;

import com.tencent.ixladex.common.view.BubbleManager;

class IncidentOverlayRemoveBubbleRunnable implements Runnable {
	final IncidentOverylay incidentOverlay;

	IncidentOverlayRemoveBubbleRunnable(IncidentOverylay incidentOverlay) {
		this.incidentOverlay = incidentOverlay;
	}

	public void run() {
		BubbleManager.getInstance().removeBubble();
	}
}
