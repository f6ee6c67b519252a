/*
 * Runnable that writes a distance into a GLHoldMarkOverlay. It parses the string, stores the
 * number in overlay.distance, and formats it with a metre or kilometre unit. The text is then
 * copied onto the overlay's first item and its distanceView, and the shared bubble is refreshed. A
 * non-zero error code or null resources hides the view.
 */
package com.tencent.ixladex.poi.legacy;

import android.content.res.Resources;
import android.view.View;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.gl.GLOverlayItem;

import java.text.DecimalFormat;

class HoldMarkDistanceUpdater implements Runnable {
	final GLHoldMarkOverlay overlay ;
	final int errorCode ;
	final String distance ;
	HoldMarkDistanceUpdater(GLHoldMarkOverlay overlay, int errorCode, String distance ) {
		this.overlay = overlay ;
		this.errorCode = errorCode ;
		this.distance = distance ;
	}
	@Override
	public void run() {
		try {
			if (overlay.distanceView != null) {
				if (errorCode == 0) {
					GLOverlayItem item = overlay.getItem(0);
					long dist = Long.parseLong(distance);
					// The number is stored before the resources check, so it is kept even when no
					// text can be built.
					overlay.distance = dist;
					if (overlay.resources != null) {
						String text;
	
						if (dist < 1000) {
							String unit = overlay.resources.getString(R.string.ixladex_metre);
							text = String.format("%s%s", dist, unit);
						} else {
							String unit = overlay.resources.getString(R.string.ixladex_kilometre);
							double d = dist / 1000d;
							// Above 100 km no decimals are shown, e.g. 123456 gives 123. From 1 to
							// 100 km one decimal is shown, e.g. 1234 gives 1.2.
							DecimalFormat formater = (100<d) ? new DecimalFormat("#"): new DecimalFormat("#.#");
							text = String.format("%s%s", formater.format(d),unit);
						}
						// If item 0 is absent, only distanceView gets the text.
						if (item != null) {
							item.setDistance(text);
						}
						overlay.distanceView.setText(text);
						overlay.distanceView.setVisibility(View.VISIBLE);
						BubbleManager.getInstance().refreshBubble();
					} else {
						overlay.distanceView.setVisibility(View.GONE);
					}
				} else {
					overlay.distanceView.setVisibility(View.GONE);
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}
}
