package com.tencent.ixladex;

class ApplyPendingRunnable
  implements Runnable
{
  final MapActivity mapActivity;
  
  ApplyPendingRunnable(MapActivity paramMapActivity)
  {
    this.mapActivity = paramMapActivity;
  }
  
  @Override
  public void run()
  {
    // Starts listening through the location mode controller bound to this activity.
    LocationModeController.getInstance(this.mapActivity).startListening();
  }
}
