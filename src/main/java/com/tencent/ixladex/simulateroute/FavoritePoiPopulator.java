/*
 * Builds each row of the favorite-place picker list, showing the Favorite's name in a text view.
 */
package com.tencent.ixladex.simulateroute;

import com.tencent.ixladex.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.ixladex.common.view.Populator;
import com.tencent.ixladex.favorite.data.Favorite;

class FavoritePoiPopulator implements Populator {
  final RouteSearchInputBox inputBox;
  
  FavoritePoiPopulator(RouteSearchInputBox routeSearchInputBox) {
    inputBox = routeSearchInputBox;
  }
  
  @Override
  public View populate(int position, View convertView, ViewGroup parent, Object content) {
    View view = convertView;
    // A new row is inflated only when no view is recycled, and its icon is hidden once at that
    // point; reused rows keep that state.
    if (convertView == null) {
      view = LayoutInflater.from(inputBox.getContext()).inflate(R.layout.suggestion_list_clear_footer_layout, null);
      view.findViewById(R.id.iv).setVisibility(View.GONE);
    }
    ((TextView)view.findViewById(R.id.tv)).setText(((Favorite)content).name);
    return view;
  }
}
