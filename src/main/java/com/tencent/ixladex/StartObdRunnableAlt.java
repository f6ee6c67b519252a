/*
 * Runnable that, on each run, asks the OBD manager singleton to auto-connect using the map
 * activity's application context.
 */
package com.tencent.ixladex;

import com.tencent.obd.core.OBDManager;

class StartObdRunnableAlt
  implements Runnable
{
  final MapActivity mapActivity;
  
  StartObdRunnableAlt(MapActivity mapActivity)
  {
    this.mapActivity = mapActivity;
  }
  
  @Override
  public void run()
  {
    OBDManager.getInstance().startAutoConnect(this.mapActivity.getApplicationContext());
  }
}
