/*
 * Runnable whose run calls enterBackground on the activity manager it was built with, so posting
 * it defers that switch until it executes.
 */
package com.tencent.ixladex;

class ActivityActionRunnable
  implements Runnable
{
  final SnsActivityManager activityManager;
  private String name = null;
  
  ActivityActionRunnable(SnsActivityManager activityManager)
  {
    this.activityManager = activityManager;
  }
  
  @Override
  public void run()
  {
    this.activityManager.enterBackground();
  }
  
  public void setName(String name)
  {
    this.name = name;
  }
}
