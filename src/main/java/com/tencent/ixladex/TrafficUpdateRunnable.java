/*
 * Runnable that clears the shared three-minute traffic flag and, only when realtime traffic
 * display is on in settings, forces the map controller to refresh traffic.
 */
package com.tencent.ixladex;

import com.tencent.ixladex.basemap.TrafficDataUpdater;

class TrafficUpdateRunnable
  implements Runnable
{
  final MapActivity mapActivity;
  
  TrafficUpdateRunnable(MapActivity mapActivity)
  {
    this.mapActivity = mapActivity;
  }
  
  @Override
  public void run()
  {
    // The flag is cleared even when the refresh is skipped.
    TrafficDataUpdater.sInThreeMinute = false;
    if (SettingActivity.isShowRealtimeTraffic) {
      this.mapActivity.mapView.controller.updateForceTraffic();
    }
  }
}
