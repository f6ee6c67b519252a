/*
 * Runnable that starts OBD auto-connect, handing the manager the map activity's application
 * context rather than the activity itself.
 */
package com.tencent.ixladex;

import com.tencent.obd.core.OBDManager;

class StartObdRunnable
  implements Runnable
{
  final MapActivity mapActivity;
  
  StartObdRunnable(MapActivity mapActivity)
  {
    this.mapActivity = mapActivity;
  }
  
  @Override
  public void run()
  {
    OBDManager.getInstance().startAutoConnect(this.mapActivity.getApplicationContext());
  }
}
