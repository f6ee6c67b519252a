package com.tencent.ixladex.sns.service;

import com.tencent.locationshare.data.LocationShareMgr;
import com.tencent.ixladex.locationx.LocationResult;

import java.util.TimerTask;

public class ReportCollectService$Task4CollectInfo extends TimerTask
{

  final ReportCollectService service;

  public ReportCollectService$Task4CollectInfo(ReportCollectService s3)
  {
    super();
    service = s3;
  }

  @Override
  public void run()
  {
    LocationResult lv = LocationShareMgr.getInstance().getLocationOnRouteOrLast();
    // Ticks that find no location on route or last known add nothing to the list.
    if (lv != null)
    {
      service.reportLocation(lv);
    }
  }

}
