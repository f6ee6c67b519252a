/*
 * Click handler for a POI dialog button that routes the chosen POI by action code. Codes 0 to 2
 * pass it to a navigation click on, in turn, the annotation detail singleton, the hold-mark
 * overlay or the oil-station overlay. Codes 3 to 5 start a park search route in the nav state.
 * Routed POIs go into search history. After any branch the dialog is dismissed and an end-dialog
 * event is tracked. The exception is codes 3 to 5 with no network, which show an offline toast and
 * return early.
 */
package com.tencent.ixladex;

import android.view.View;

import com.tencent.ixladex.common.data.SearchHistory;
import com.tencent.ixladex.common.view.ConfirmDialog;
import com.tencent.ixladex.navigation.ui.GLOilStationOverlay;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.legacy.AnnoDetail;
import com.tencent.ixladex.poi.legacy.GLHoldMarkOverlay;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.util.SystemUtil;

class PoiActionClickListener
  implements View.OnClickListener
{
  final MapActivity mapActivity;
  final int action;
  final Poi poi;
  final ConfirmDialog dialog;
  
  PoiActionClickListener(MapActivity mapActivity, int action, Poi poi, ConfirmDialog dialog)
  {
    this.mapActivity = mapActivity;
    this.action = action;
    this.poi = poi;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    switch (this.action)
    {
    case 0: 
      AnnoDetail.getInstance().onNavingClick(this.poi);
      SearchHistory.getInstance().add(this.mapActivity, this.poi);
      break;
    case 1: 
      GLHoldMarkOverlay glHoldMarkOverlay = (GLHoldMarkOverlay)this.mapActivity.mapView.getOverlay(GLHoldMarkOverlay.class.getName());
      // If the overlay is not on the map, the POI is neither routed nor recorded, but the dialog
      // still closes.
      if (glHoldMarkOverlay != null)
      {
        glHoldMarkOverlay.onNavingClick(this.poi);
        SearchHistory.getInstance().add(this.mapActivity, this.poi);
      }
      break;
    case 2: 
      GLOilStationOverlay glOilStationOverlay = (GLOilStationOverlay)this.mapActivity.mapView.getOverlay(GLOilStationOverlay.class.getName());
      if (glOilStationOverlay != null)
      {
        glOilStationOverlay.onNavingClick(this.poi);
        SearchHistory.getInstance().add(this.mapActivity, this.poi);
      }
      break;
    case 3: 
    case 4: 
    case 5: 
      // Without a network the dialog stays open
      if (!SystemUtil.hasNetworkConnection())
      {
        Utils.showToast(this.mapActivity.getString(R.string.offline), this.mapActivity);
        return;
      }
      // History is written even when there is no nav state to route through.
      SearchHistory.getInstance().add(this.mapActivity, this.poi);
      if (this.mapActivity.mNavState != null) {
        this.mapActivity.mNavState.parkSearchRoute(this.poi);
      }
      break;
    default: 
      break;
    }
    // Unknown action codes fall through to here as well, so the dialog closes for them too.
    this.dialog.dismiss();
    StatServiceUtil.trackEvent(StatisticsKey.NAV_MODIFY_END_DIALOG_OK);
  }
}
