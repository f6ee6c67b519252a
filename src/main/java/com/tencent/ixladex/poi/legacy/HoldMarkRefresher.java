/*
 * Runnable that copies the current held-mark Poi from HoldMarkDataManager onto the first item of a
 * GLHoldMarkOverlay and onto its name and address views. It then makes the shared bubble clickable
 * and refreshes it. Nothing happens when there is no poi or no item 0.
 */
package com.tencent.ixladex.poi.legacy;

import android.text.TextUtils;
import android.view.View;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.gl.GLOverlayItem;
import com.tencent.ixladex.holdmark.data.HoldMarkDataManager;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.util.StringUtil;

class HoldMarkRefresher implements Runnable {
	final GLHoldMarkOverlay overlay ;
	HoldMarkRefresher(GLHoldMarkOverlay overlay) {
		this.overlay = overlay ;
	}

	@Override
	public void run() {
		Poi poi = HoldMarkDataManager.instance.getMarkPoi();
		if (poi != null) {
			String title;
			// An empty poi name falls back to the select-point string, and that string is used for
			// both the item title and nameView.
			if (StringUtil.isEmpty(poi.name)) {
				title = overlay.mMapView.getResources().getString(R.string.ixladex_select_point);
			} else {
				title = poi.name;
			}
			GLOverlayItem item = overlay.getItem(0);
			if (item != null) {
				item.setTitle(title);
				item.setStreetView(poi.hasStreetView());
				if (overlay.nameView != null) {
					overlay.nameView.setText(title);
				}
	
				String addr = poi.addr;
				// An empty address hides addrView but does not clear the item's earlier snippet.
				if (TextUtils.isEmpty(addr)) {
					if (overlay.addrView != null) {
						overlay.addrView.setVisibility(View.GONE);
					}
				} else {
					if (item != null) {
						item.setSnippet(addr);
					}
					if (overlay.addrView != null) {
						overlay.addrView.setText(addr);
						overlay.addrView.setVisibility(View.VISIBLE);
					}
				}
				BubbleManager.getInstance().setClickable(true);
				BubbleManager.getInstance().refreshBubble();
			}
		}
	}
}
