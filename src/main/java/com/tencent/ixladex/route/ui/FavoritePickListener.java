/*
 * On a tap in the favorite list, copies the chosen favorite's name, address and point into a new
 * Poi and stores it as the confirmed start or end in the input box's search params. It then closes
 * the favorite dialog and refreshes the box.
 */
package com.tencent.ixladex.route.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.ixladex.favorite.data.Favorite;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.route.data.RouteSearchParams;

/**
 * 收藏地点选取事件监听器
 */
class FavoritePickListener implements AdapterView.OnItemClickListener {
	final RouteSearchInputBox inputBox;

	FavoritePickListener(RouteSearchInputBox inputBox) {
		this.inputBox = inputBox;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Favorite p = (Favorite) parent.getAdapter().getItem(position);
		Poi poi = new Poi();
		poi.name = p.name;
		// The favorite's obj field is cast to Poi, so every favorite offered here must wrap a Poi.
		poi.addr = ((Poi) p.obj).addr;
		poi.point = ((Poi) p.obj).point;
		// Focus index 0 writes the start; any other value writes the destination.
		if (inputBox.focusIndex == 0) {
			inputBox.searchParams.changeFromInfo(RouteSearchParams.CONFIRM,
					poi);
		} else {
			inputBox.searchParams.changeToInfo(RouteSearchParams.CONFIRM, poi);
		}
		inputBox.favoritePoiDialog.dismiss();
		inputBox.populate();
	}
}
