/*
 * Lazily created singleton that starts and stops UserDateUpdateService through one Intent built
 * from the application context. Stopping the service triggers its onDestroy, which cancels the
 * refresh timer.
 */
package com.tencent.ixladex.sns.service;

import android.content.Intent;

import com.tencent.ixladex.MapApplication;

public class UserDateUpdateServiceMgr
{
  private static UserDateUpdateServiceMgr instance = null;

  private Intent intent = new Intent(MapApplication.getContext(), UserDateUpdateService.class);

  private UserDateUpdateServiceMgr()
  {
  }

  public static UserDateUpdateServiceMgr getInstance()
  {
    if (instance == null)
    {
      instance = new UserDateUpdateServiceMgr();
    }
    return instance;
  }

  public void startService()
  {
    MapApplication.getContext().startService(intent);
  }

  public void stopService()
  {
    MapApplication.getContext().stopService(intent);
  }
}
