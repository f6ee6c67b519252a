/*
 * Refreshes the user's counters every five minutes and derives the gift red dot from them. A Timer
 * fires Task4Update, which only posts a UserDataRefreshTask to the handler. That task calls
 * fetchUserDataCount, whose UserDataCountCallback saves the reply and then calls updateRedDot.
 * Each start request also schedules a one-off custom entry update.
 */
package com.tencent.ixladex.sns.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.tencent.ixladex.common.MyRedDotStateConfig;
import com.tencent.ixladex.sns.model.useraccount.GetCountInfoCommand;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.model.useraccount.UserDataCount;
import com.tencent.ixladex.sns.model.useraccount.UserDataCountDAO;

import java.util.Timer;
import java.util.TimerTask;

public class UserDateUpdateService extends Service
{

  private Timer timer;

  /**
   * Created along with the service object, so it is tied to that thread's Looper, and posted tasks
   * run there.
   */
  Handler handler = new Handler();

  @Override
  public int onStartCommand(Intent intent, int flags, int startId)
  {
    if (timer == null)
    {
      timer = new Timer();
      // First run after 2 s, then every 300000 ms (5 × 60000), which is five minutes.
      timer.scheduleAtFixedRate(new UserDateUpdateService.Task4Update(UserDateUpdateService.this), 2000l, 5*60000l);
    }
    
    // Unlike the timer, this is posted on every start request, not only the first.
    handler.postDelayed(new UpdateCustomEntryTask(UserDateUpdateService.this), 500);
    
    return Service.START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent)
  {
    return null;
  }

  final void fetchUserDataCount()
  {
    // Without a login no request is sent and the red dot is left as it was.
    if (!UserAccountManager.isLoginedQQ())
    {
      return;
    }
    GetCountInfoCommand command = new GetCountInfoCommand();
    command.setCallback(new UserDataCountCallback(UserDateUpdateService.this));
    command.execute();
  }

  final void updateRedDot()
  {
    UserDataCount count = UserDataCountDAO.getInstance().getUserDataCount();
    // 有新礼物时显示红点
    if (!UserAccountManager.isLoginedQQ() || count == null || count.getNumNewGifts() <= 0)
    {
      // Any one of these clears the dot: no login, no stored count, or zero new gifts.
      MyRedDotStateConfig.getInstance().setShowRedForModul(MyRedDotStateConfig.TYPE_MY_GIFT, false);
    }
    else
    {
      if (MyRedDotStateConfig.getInstance().isShowRedForModul(MyRedDotStateConfig.TYPE_MY_GIFT))
      {
        // 已经显示了红点
        MyRedDotStateConfig.getInstance()
          .setShowRedForModulOnlyForMe(MyRedDotStateConfig.TYPE_MY_GIFT, true, false);
      }
      else
      {
        MyRedDotStateConfig.getInstance().setShowRedForModul(MyRedDotStateConfig.TYPE_MY_GIFT, true);
      }
    }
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

    public static class Task4Update extends TimerTask
    {

      final UserDateUpdateService service;

      public Task4Update(UserDateUpdateService updateService)
      {
        super();
        service = updateService;
      }

      @Override
      public void run()
      {
        service.handler.post(new UserDataRefreshTask(this));
      }

    }
}
