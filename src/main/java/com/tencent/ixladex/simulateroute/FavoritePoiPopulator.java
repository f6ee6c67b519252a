package com.tencent.ixladex.simulateroute;

import com.tencent.ixladex.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.ixladex.common.view.Populator;
import com.tencent.ixladex.favorite.data.Favorite;

/**
 * Builds rows for the favorites dialog. Each item must be a Favorite, or the cast throws.
 */
class FavoritePoiPopulator implements Populator {
  final RouteSearchInputBox inputBox;
  
  FavoritePoiPopulator(RouteSearchInputBox paramRouteSearchInputBox) {
    inputBox = paramRouteSearchInputBox;
  }
  
  @Override
  public View populate(int paramInt, View paramView, ViewGroup paramViewGroup, Object paramObject) {
    View localView = paramView;
    // A recycled row is reused as it is. The extra child is hidden only at inflation, so recycled
    // rows must come from this method.
    if (paramView == null) {
      localView = LayoutInflater.from(inputBox.getContext()).inflate(R.layout.suggestion_list_clear_footer_layout, null);
      localView.findViewById(R.id.iv).setVisibility(View.GONE);
    }
    ((TextView)localView.findViewById(R.id.tv)).setText(((Favorite)paramObject).name);
    return localView;
  }
}
