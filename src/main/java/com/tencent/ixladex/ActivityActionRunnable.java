package com.tencent.ixladex;

class ActivityActionRunnable
  implements Runnable
{
  final SnsActivityManager activityManager;
  private String name = null;
  
  ActivityActionRunnable(SnsActivityManager paramSnsActivityManager)
  {
    this.activityManager = paramSnsActivityManager;
  }
  
  @Override
  public void run()
  {
    // Only moves the activity manager to the background. The name set through setName is never
    // read.
    this.activityManager.enterBackground();
  }
  
  public void setName(String paramString)
  {
    this.name = paramString;
  }
}
