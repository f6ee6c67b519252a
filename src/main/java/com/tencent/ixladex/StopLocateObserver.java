/*
 * Observer that exits location tracking when it receives an Intent whose action is the stop-locate
 * action; other actions are ignored.
 */
package com.tencent.ixladex;

import android.content.Intent;

import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.locationx.LocationHelper;

class StopLocateObserver
  implements Observer
{
  final SnsActivityManager activityManager;
  
  StopLocateObserver(SnsActivityManager activityManager)
  {
    this.activityManager = activityManager;
  }
  
  @Override
  public void onResult(int reason, Object param)
  {
    // param must be an Intent; any other type throws ClassCastException.
    if ("com.tencent.ixladex.stoplocate".equals(((Intent)param).getAction())) {
      // Reached only on an exact action match; an Intent with no action compares unequal and does
      // nothing.
      LocationHelper.getInstance().exitLocation();
    }
  }
}
