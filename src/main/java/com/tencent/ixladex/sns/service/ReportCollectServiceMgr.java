/*
 * Lazily created singleton that starts and stops ReportCollectService through one reusable Intent.
 * It also keeps the most recent collected GPS samples, newest first, and hands readers copies of
 * that list.
 */
package com.tencent.ixladex.sns.service;

import android.content.Intent;

import com.tencent.ixladex.MapApplication;

import java.util.ArrayList;

import ixladex.gps_info_t;

public class ReportCollectServiceMgr
{
  private static ReportCollectServiceMgr instance = null;

  private ArrayList<gps_info_t> collectInfoList = new ArrayList<gps_info_t>();
  
  private Intent intent = new Intent(MapApplication.getContext(), ReportCollectService.class);

  private ReportCollectServiceMgr()
  {
  }

  public static ReportCollectServiceMgr getInstance()
  {
    if (instance == null)
    {
      instance = new ReportCollectServiceMgr();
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
  
  public ArrayList<gps_info_t> getCollectInfoList()
  {
    // Shallow copy: the caller gets its own list, but the gps_info_t objects inside are shared.
    return (ArrayList<gps_info_t>) collectInfoList.clone();
  }
  
  public void addInfo2List(gps_info_t info)
  {
    // The newest sample goes to index 0, and once a tenth arrives the oldest one at the end is
    // dropped, so at most nine are kept.
    collectInfoList.add(0, info);
    if (collectInfoList.size() > 9)
    {
      collectInfoList.remove(collectInfoList.size() - 1);
    }
  }
}
