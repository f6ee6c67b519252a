/*
 * Receives a distance result for an AnnoDetail and shows it in that detail's distanceView with a
 * metre or kilometre unit, then asks the shared BubbleManager to refresh. A non-zero error code or
 * null resources hides the view. Unparsable text or a missing string resource is logged and leaves
 * the view as it was.
 */
package com.tencent.ixladex.poi.legacy;

import android.content.res.Resources;
import android.view.View;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.holdmark.data.DistanceListener;

import java.text.DecimalFormat;

class DistanceUpdater implements DistanceListener {
	final AnnoDetail detail ;
	DistanceUpdater(AnnoDetail detail) {
		this.detail = detail ;
	}

	@Override
	public void onResult(int errorCode, String distance) {
		try {
			if (detail.distanceView != null) {
				if (errorCode == 0) {
					// The distance comes in as a decimal string. The parsed value is also stored
					// in detail.timestamp before any formatting.
					long dist = Long.parseLong(distance);
					detail.timestamp = dist;
					Resources resources = detail.distanceView.getResources();
					if (resources != null) {
						String text;
						if (dist < 1000) {
							String unit = resources.getString(R.string.ixladex_metre);
							text = String.format("%s%s", dist, unit);
						} else {
							DecimalFormat formater = new DecimalFormat("#.#");
							String unit = resources.getString(R.string.ixladex_kilometre);
							// Values of 1000 or more are divided by 1000 and shown with at most
							// one decimal, e.g. 1234 gives 1.2 and 2000 gives 2.
							text = String.format("%s%s", formater.format(dist / 1000d), unit);
						}
						detail.distanceView.setText(text);
						detail.distanceView.setVisibility(View.VISIBLE);
						BubbleManager.getInstance().refreshBubble();
					} else {
						detail.distanceView.setVisibility(View.GONE);
					}
				} else {
					detail.distanceView.setVisibility(View.GONE);
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}
}
