/*
 * Builds or refreshes one row of the favorite-place list in the input box's selection dialog, and
 * shows only the favorite's name.
 */
package com.tencent.ixladex.route.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.Populator;
import com.tencent.ixladex.favorite.data.Favorite;

class FavoritePoiPopulator implements Populator {

    final RouteSearchInputBox inputBox;

    FavoritePoiPopulator(RouteSearchInputBox inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public View populate(int position, View reuse, ViewGroup parent, Object data) {
        View view;
        // A row is inflated only when no recycled view is given, and its action area is hidden
        // once at that point, so recycled rows keep it hidden.
        if (reuse == null) {
            LayoutInflater inflater = LayoutInflater.from(inputBox.getContext());
            view = inflater.inflate(R.layout.favoritemanage_item, null);
            view.findViewById(R.id.favorite_action_container).setVisibility(View.GONE);
        } else {
            view = reuse;
        }


        TextView tvTitle = (TextView) view.findViewById(R.id.favorite_list_item_text);

        // data must be a Favorite, or the cast throws ClassCastException.
        Favorite item = (Favorite) data;
        tvTitle.setText(item.name);
        return view;
    }

}
