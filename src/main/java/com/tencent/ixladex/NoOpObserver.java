package com.tencent.ixladex;

import com.tencent.ixladex.common.Observer;

class NoOpObserver
  implements Observer
{
  final MapActivity mapActivity;
  
  NoOpObserver(MapActivity paramMapActivity)
  {
    this.mapActivity = paramMapActivity;
  }
  
  @Override
  public void onResult(int paramInt, Object paramObject) {}
}
