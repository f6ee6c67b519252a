/*
 * On each touch-down in the add-favorite screen, decides whether the start or the end place is
 * being edited. It records the choice in the static MapActivity.sRouteAddFavoriteFrom (0 for
 * start, 1 for end) and restyles the two edit texts. For the end place it also opens the POI
 * search and hides the header and switch button. Every event is still passed to the view's own
 * onTouchEvent, so normal editing goes on.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.Log;

class AddFavoriteTouchListener implements View.OnTouchListener {

  final RouteAddFavoriteState addState;

  AddFavoriteTouchListener(RouteAddFavoriteState addState) {
    this.addState = addState;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // begin search
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      // Only the end-place branch sets this, so the header and switch button are hidden only in
      // that case.
      boolean showSearch = false;
      addState.poiSearch.hideViewSearchTitle();
      // start place
      if (R.id.state_route_planning_fast_begin == view.getId() || view == addState.startEditText) {
        Log.d("favdebug", "switch to change start place");
        MapActivity.sRouteAddFavoriteFrom = 0;
        addState.startEditText.selectAll();
        addState.startEditText.setTextColor(0xFFFFFFFF);
        addState.endEditText.setFocusableInTouchMode(false);
        addState.endEditText.setFocusable(false);
        addState.endEditText.clearFocus();
        addState.rootView.findViewById(R.id.switch_button).setVisibility(View.VISIBLE);
      }
      // end place
      else {
        MapActivity.sRouteAddFavoriteFrom = 1;
        addState.poiSearch.showViewSearchTitle();
        addState.startEditText.setSelection(0);
        addState.endEditText.setFocusableInTouchMode(false);
        addState.endEditText.setFocusable(false);

        addState.startEditText.setTextColor(addState.mMapActivity.getResources().getColor(R.color.common_gray_color));

        addState.poiSearch.showMethod();
        showSearch = true;
      }

      if (showSearch) {
        addState.headerView.setVisibility(View.GONE);
        addState.rootView.findViewById(R.id.switch_button).setVisibility(View.GONE);
      }

    }
    return view.onTouchEvent(event);
  }
}
