/*
 * Runnable posted by MapRangeListener that calls onBlankInit on the map activity reached through
 * that listener.
 */
package com.tencent.ixladex;

class MapRangeRunnable
  implements Runnable
{
  final MapRangeListener rangeListener;
  
  MapRangeRunnable(MapRangeListener rangeListener)
  {
    this.rangeListener = rangeListener;
  }
  
  @Override
  public void run()
  {
    this.rangeListener.mapActivity.onBlankInit();
  }
}
