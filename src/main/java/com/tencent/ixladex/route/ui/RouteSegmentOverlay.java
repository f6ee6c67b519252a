/*
 * Map layer of segment markers. populateItemList turns each stored RouteSegmentData into a
 * RouteSegmentItem tied to its route line, with normal and selected icons chosen by type "o" or
 * "u". releaseData drops the segment list, and the overlay then populates as empty.
 */
package com.tencent.ixladex.route.ui;

import android.graphics.drawable.BitmapDrawable;

import com.tencent.ixladex.R;
import com.tencent.ixladex.gl.GLItemizedOverlay;
import com.tencent.ixladex.gl.GLOverlayItem;

import java.util.ArrayList;

/**
 * 按路线索引显示分段标记的图层
 */
class RouteSegmentOverlay extends GLItemizedOverlay<GLOverlayItem> {
	GLRouteOverlay routeOverlay;

	@Override
	public void releaseData() {
		if (segments != null) {
			segments.clear();
		}
		segments = null;
	}

	@Override
	protected ArrayList<GLOverlayItem> populateItemList() {
		ArrayList<GLOverlayItem> list = new ArrayList<GLOverlayItem>();
		int len = getSegmentCount();
		for (int i = 0; i < len; i++) {
			list.add(createItem(i));
		}
		return list;
	}

	protected int getSegmentCount() {
		// A null list counts as zero segments, so populating after releaseData yields an empty
		// item list.
		return segments == null ? 0 : segments.size();
	}

	protected GLOverlayItem createItem(int i) {
		RouteSegmentItem item = null;
		// A missing list or an index out of range returns null instead of throwing.
		if (segments != null && i >= 0 && i < segments.size()) {
			RouteSegmentData data = segments.get(i);
			item = new RouteSegmentItem(this, data.point, null, null, data.lineIndex);
			// Only types "o" and "u" receive icons; any other type yields an item with no icon
			// set.
			if ("o".equals(data.type)) {
				// Each type sets both an unselected and a selected bitmap, so that type's icon
				// drawables must be loaded before its segments are built.
				item.setIcon(false, typeOIcon.getBitmap(),
						String.valueOf(R.drawable.route_segment_o),
						2);
				item.setIcon(true, typeOSelectedIcon.getBitmap(),
						String.valueOf(R.drawable.route_segment_o_selected),
						2);
			} else if ("u".equals(data.type)) {
				item.setIcon(false, typeUIcon.getBitmap(),
						String.valueOf(R.drawable.route_segment_u),
						2);
				item.setIcon(true, typeUSelectedIcon.getBitmap(),
						String.valueOf(R.drawable.route_segment_u_selected),
						2);
			}
		}
		return item;
	}

	protected RouteSegmentOverlay() {
		super(null);
	}

	private ArrayList<RouteSegmentData> segments;

	private BitmapDrawable typeUIcon;
	private BitmapDrawable typeOIcon;
	private BitmapDrawable typeUSelectedIcon;
	private BitmapDrawable typeOSelectedIcon;
}
