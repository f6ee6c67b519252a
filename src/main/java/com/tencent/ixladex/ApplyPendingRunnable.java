/*
 * Runnable that starts listening in the LocationModeController instance obtained for the given map
 * activity, each time it runs.
 */
package com.tencent.ixladex;

class ApplyPendingRunnable
  implements Runnable
{
  final MapActivity mapActivity;
  
  ApplyPendingRunnable(MapActivity mapActivity)
  {
    this.mapActivity = mapActivity;
  }
  
  @Override
  public void run()
  {
    LocationModeController.getInstance(this.mapActivity).startListening();
  }
}
