/*
 * Map layer that draws one marker per key place along a route and shows a bubble when a marker is
 * focused. populateItemList walks keyPlaces and builds each marker with createItem, which labels
 * it with the distance from the key place to the route's end point. focusOnItem shows the bubble
 * first, then lets the base class handle focus. keyPlaces must be set before the overlay is
 * populated.
 */
package com.tencent.ixladex.route.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.BubbleManager;
import com.tencent.ixladex.gl.GLItemizedOverlay;
import com.tencent.ixladex.gl.GLOverlayItem;
import com.tencent.ixladex.route.data.KeyPlace;
import com.tencent.ixladex.route.util.RouteUtil;
import com.tencent.ixladex.util.TransformUtil;

import java.util.ArrayList;

/**
 * KeyPlace图层类
 */
class KeyPlaceOverlay extends GLItemizedOverlay<GLOverlayItem> {

	/**
	 * Must be non-null before populating, because getKeyPlaceCount calls size on it with no check.
	 */
	ArrayList<KeyPlace> keyPlaces;
	private int iconHeight;

	@Override
	protected ArrayList<GLOverlayItem> populateItemList() {
		ArrayList<GLOverlayItem> list = new ArrayList<GLOverlayItem>();

		int len = getKeyPlaceCount();
		for (int i = 0; i < len; i++) {
			list.add(createItem(i));
		}

		return list;
	}

	protected int getKeyPlaceCount() {
		return keyPlaces.size();
	};

	protected GLOverlayItem createItem(int i) {
		KeyPlace kp = keyPlaces.get(i);
		// Straight-line distance from the key place to the destination of the route returned by
		// GLRouteOverlay.getTexName(), cut to a whole number before formatting.
		String distance = RouteUtil.formatDistance(mMapView.getContext(),
				(int) TransformUtil.distanceBetweenPoints(kp.point,
						GLRouteOverlay.getTexName().to.point));
		String descStr = mMapView.getContext().getString(R.string.RouteToWhole, distance);
		GLOverlayItem item = new GLOverlayItem(kp.point, kp.name, descStr, kp.hasStreetView());
		BitmapDrawable drawable = (BitmapDrawable) mMapView.getContext().getResources()
				.getDrawable(R.drawable.keyplace);
		// Overwritten on every item built; the bubble later uses it to sit above the icon.
		iconHeight = drawable.getIntrinsicHeight();
		item.setIcon(false, drawable.getBitmap(), String.valueOf(R.drawable.keyplace),
				2);
		return item;
	}

	@Override
	public void releaseData() {

	}

	@Override
	public void focusOnItem(int i) {
		// The bubble is shown before the base class focuses the item.
		showBubble2(i);
		super.focusOnItem(i);
	}

	public void showBubble2(int i) {

		GLOverlayItem item = getItem(i);
		// A null item shows no bubble.
		if (null != item) {
			LayoutInflater inflater = LayoutInflater.from(mMapView.getContext());
			View popview = inflater.inflate(R.layout.bubble_poi_keyplace, null);
			TextView mNameTextView = (TextView) popview.findViewById(R.id.text_fav_name);
			mNameTextView.setText(item.getTitle());// keyplace名字
			TextView mDistanceTextView = (TextView) popview.findViewById(R.id.summary);
			mDistanceTextView.setText(item.getSnippet());// keyplace距离
			// iconHeight holds the value from the most recent createItem call, so every key place
			// shares one offset.
			BubbleManager.getInstance()
					.showBubble(popview, item.getPoint(), iconHeight, this);
		}
	}

	protected KeyPlaceOverlay() {
		super(null);
	}
}
