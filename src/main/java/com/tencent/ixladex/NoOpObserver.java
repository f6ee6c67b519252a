/*
 * Observer that accepts every result and ignores both reason and parameter; the held map activity
 * plays no part.
 */
package com.tencent.ixladex;

import com.tencent.ixladex.common.Observer;

class NoOpObserver
  implements Observer
{
  final MapActivity mapActivity;
  
  NoOpObserver(MapActivity mapActivity)
  {
    this.mapActivity = mapActivity;
  }
  
  @Override
  public void onResult(int reason, Object param) {}
}
