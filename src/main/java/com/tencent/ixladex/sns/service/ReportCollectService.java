/*
 * Samples the current location every three seconds while the service runs and records it as a
 * gps_info_t in the shared list kept by ReportCollectServiceMgr. onStartCommand starts one Timer
 * whose Task4CollectInfo asks LocationShareMgr for a location and, when there is one, hands it to
 * reportLocation. onDestroy cancels that timer.
 */
package com.tencent.ixladex.sns.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.ixladex.locationx.LocationResult;

import java.util.Timer;

import ixladex.gps_info_t;
import com.tencent.locationshare.data.LocationShareMgr;
import java.util.TimerTask;

public class ReportCollectService extends Service
{
  /**
   * Used as both the initial delay and the repeat interval, in milliseconds.
   */
  public static int TIMER_PERIOD_COLLECTINFO = 3000;

  private Timer timer;

  LocationResult lastLocation;

  @Override
  public IBinder onBind(Intent intent)
  {
    return null;
  }

  @Override
  public void onCreate()
  {
    super.onCreate();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId)
  {
    // The null check stops repeated start requests from stacking extra timers, so only the first
    // start after creation schedules one.
    if (timer == null)
    {
      timer = new Timer();
      timer.scheduleAtFixedRate(
          new ReportCollectService.Task4CollectInfo(ReportCollectService.this),
          TIMER_PERIOD_COLLECTINFO, TIMER_PERIOD_COLLECTINFO);
    }
    
    // The system does not restart the service after killing it.
    return Service.START_NOT_STICKY;
  }

  final void reportLocation(LocationResult lv) {
    lastLocation = lv;
    gps_info_t info = new gps_info_t();
    info.setX(lv.longitude);
    info.setY(lv.latitude);
    info.setAngle(lv.direction);
    // Speed is truncated to an int, so 12.9 becomes 12.
    info.setSpeed((int) lv.speed);
    info.setH_accuracy(lv.accuracy);
    ReportCollectServiceMgr.getInstance().addInfo2List(info);
  }

  @Override
  public void onDestroy()
  {
    if (timer != null)
    {
      timer.cancel();
      timer = null;
    }
    super.onDestroy();
  }

    public static class Task4CollectInfo extends TimerTask
    {

      final ReportCollectService service;

      public Task4CollectInfo(ReportCollectService collectService)
      {
        super();
        service = collectService;
      }

      @Override
      public void run()
      {
        // Runs on the Timer's background thread, and a tick with no location does nothing.
        LocationResult lv = LocationShareMgr.getInstance().getLocationOnRouteOrLast();
        if (lv != null)
        {
          service.reportLocation(lv);
        }
      }

    }
}
