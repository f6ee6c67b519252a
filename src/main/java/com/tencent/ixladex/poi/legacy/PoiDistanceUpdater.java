/*
 * Runnable that shows a distance string in a GLPoiOverlay's tipView, keeps the formatted text in
 * overlay.tipText, and refreshes the shared bubble. It hides tipView on a non-zero error code or
 * null resources. Unparsable input or a missing string is logged and otherwise ignored.
 */
package com.tencent.ixladex.poi.legacy;

import android.content.res.Resources;
import android.view.View;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.BubbleManager;

import java.text.DecimalFormat;

class PoiDistanceUpdater implements Runnable {
	final GLPoiOverlay overlay ;
	final int errorCode ;
	final String distance ;
	PoiDistanceUpdater(GLPoiOverlay overlay, int errorCode, String distance) {
		this.overlay = overlay ;
		this.errorCode = errorCode;
		this.distance = distance ;
	}
	@Override
	public void run() {
		try {
			if (overlay.tipView != null) {
				if (errorCode == 0) {
					// Only the formatted text is kept on the overlay, not the parsed number.
					long dist = Long.parseLong(distance);
					if (overlay.resources != null) {
						if (dist < 1000) {
							String unit = overlay.resources.getString(R.string.ixladex_poi_metre);
							overlay.tipText =String.format("%s%s", dist, unit);
						} else {
							DecimalFormat formater = new DecimalFormat("#.#");
							String unit = overlay.resources.getString(R.string.ixladex_poi_kilometre);
							// From 1000 up the value is shown in km with at most one decimal, e.g.
							// 2500 gives 2.5 and 1234 gives 1.2.
							overlay.tipText = String.format("%s%s", formater.format(dist / 1000d), unit);
						}
						overlay.tipView.setText(overlay.tipText);
						overlay.tipView.setVisibility(View.VISIBLE);
						BubbleManager.getInstance().refreshBubble();
					} else {
						overlay.tipView.setVisibility(View.GONE);
					}
				} else {
					overlay.tipView.setVisibility(View.GONE);
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}
}
