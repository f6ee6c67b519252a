package com.tencent.ixladex;

import android.content.Intent;

import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.locationx.LocationHelper;

/**
 * Reacts only to Intents whose action is the stop-locate action, and then ends location updates.
 */
class StopLocateObserver
  implements Observer
{
  final SnsActivityManager activityManager;
  
  StopLocateObserver(SnsActivityManager paramSnsActivityManager)
  {
    this.activityManager = paramSnsActivityManager;
  }
  
  @Override
  public void onResult(int paramInt, Object paramObject)
  {
    // paramObject must be an Intent; any other type throws ClassCastException.
    if ("com.tencent.ixladex.stoplocate".equals(((Intent)paramObject).getAction())) {
      LocationHelper.getInstance().exitLocation();
    }
  }
}
