/*
 * Map range listener that posts a MapRangeRunnable to the map view on each range change, so
 * blank-init runs on the view's thread; without a map view nothing is posted.
 */
package com.tencent.ixladex;

import com.tencent.ixladex.basemap.MapRangeChangeListener;

class MapRangeListener
  implements MapRangeChangeListener
{
  final MapActivity mapActivity;
  
  MapRangeListener(MapActivity mapActivity)
  {
    this.mapActivity = mapActivity;
  }
  
  @Override
  public void onMapRangeChanged()
  {
    if (this.mapActivity.mapView != null) {
      this.mapActivity.mapView.post(new MapRangeRunnable(this));
    }
  }
}
