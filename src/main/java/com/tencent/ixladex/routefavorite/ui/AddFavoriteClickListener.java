/*
 * Passes clicks on the add-favorite screen to its RouteAddFavoriteState: the back view runs the
 * state's back-key handling, and the switch button rearranges the search area.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.view.View;

import com.tencent.ixladex.R;

class AddFavoriteClickListener implements View.OnClickListener {

  final RouteAddFavoriteState addState;

  AddFavoriteClickListener(RouteAddFavoriteState addState) {
    this.addState = addState;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
    case R.id.back:
      addState.onBackKey();
      break;
    // Hides the search title, the header and this button, then shows the title again; clicks on
    // any other id are ignored.
    case R.id.switch_button:
      addState.poiSearch.hideViewSearchTitle();
      addState.headerView.setVisibility(View.GONE);
      addState.rootView.findViewById(R.id.switch_button).setVisibility(View.GONE);
      addState.poiSearch.showViewSearchTitle();
      break;
    }
  }

}
