/*
 * Applies a tap in the special-place suggestion list to the focused end of the route box. The row
 * position indexes specialLocationNames, and the name is compared with the my-location,
 * point-on-map and favorite labels.
 */
package com.tencent.ixladex.simulateroute;

import com.tencent.ixladex.R;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.ixladex.statistics.UserOpDataManager;

class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
  final RouteSearchInputBox inputBox;
  
  SuggestionItemClickListener(RouteSearchInputBox routeSearchInputBox) {
    inputBox = routeSearchInputBox;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    UserOpDataManager.accumulate("A_R_SE");
    String name = inputBox.specialLocationNames[position];
    if (name.equals(inputBox.getContext().getString(R.string.my_location)))
    {
      UserOpDataManager.accumulate("A_RS_DDM_ML");
      // Focus 1 sets the destination; 0 or 2 set the departure.
      if (inputBox.focusIndex == RouteSearchInputBox.TO_WHERE) {
        inputBox.searchParams.changeToInfo(0, inputBox.getContext().getString(R.string.my_location), "", "");
      } else {
        inputBox.searchParams.changeFromInfo(0, inputBox.getContext().getString(R.string.my_location), "", "");
      }
      // My location only changes the params; populate then writes the label into the field.
      inputBox.populate();
    } else if (name.equals(inputBox.getContext().getString(R.string.point_on_map)))
    {
      UserOpDataManager.accumulate("A_RS_DDM_FM");
      if (inputBox.focusIndex == RouteSearchInputBox.TO_WHERE) {
        inputBox.searchParams.changeToInfo(1, inputBox.getContext().getString(R.string.point_on_map), "", "");
        // Point on map writes the label directly and hands the end to the listener for picking,
        // without calling populate.
        inputBox.setTextAndSelectEnd(inputBox.toInput, inputBox.getContext().getString(R.string.point_on_map));
      } else {
        inputBox.searchParams.changeFromInfo(1, inputBox.getContext().getString(R.string.point_on_map), "", "");
        inputBox.setTextAndSelectEnd(inputBox.fromInput, inputBox.getContext().getString(R.string.point_on_map));
      }
      if (inputBox.listener != null)
        inputBox.listener.onPickPoint(inputBox.focusIndex);
    } else if (name.equals(inputBox.getContext().getString(R.string.favorite_point)))
    {
      UserOpDataManager.accumulate("A_RS_DDM_FF");
      // Favorites open a picker dialog instead of changing the params here.
      inputBox.showFavoritePicker();
    }
  }
}
