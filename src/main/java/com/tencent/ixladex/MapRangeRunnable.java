package com.tencent.ixladex;

class MapRangeRunnable
  implements Runnable
{
  final MapRangeListener rangeListener;
  
  MapRangeRunnable(MapRangeListener paramMapRangeListener)
  {
    this.rangeListener = paramMapRangeListener;
  }
  
  @Override
  public void run()
  {
    // Runs on the map view's queue, as posted by MapRangeListener.
    this.rangeListener.mapActivity.onBlankInit();
  }
}
