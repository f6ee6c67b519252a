/*
 * Turns a chosen favorite into a new Poi that copies the favorite's name and the addr and point of
 * the Poi held in its obj field. That Poi becomes the search origin or destination, and then the
 * dialog closes and the input box refreshes.
 */
package com.tencent.ixladex.simulateroute;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.ixladex.favorite.data.Favorite;
import com.tencent.ixladex.poi.data.Poi;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
    final RouteSearchInputBox inputBox;

    FavoriteItemClickListener(RouteSearchInputBox box) {
        this.inputBox = box;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Favorite item = (Favorite) parent.getAdapter().getItem(position);
        Poi poi = new Poi();
        poi.name = item.name;
        poi.addr = ((Poi) item.obj).addr;
        poi.point = ((Poi) item.obj).point;
        // A focusIndex of 0 sets the origin; any other value sets the destination.
        if (this.inputBox.focusIndex == 0) {
            this.inputBox.searchParams.changeFromInfo(3, poi);
        } else {
            this.inputBox.searchParams.changeToInfo(3, poi);
        }

        this.inputBox.favoriteDialog.dismiss();
        this.inputBox.populate();
    }
}
