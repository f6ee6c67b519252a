package com.tencent.ixladex.sns.service;

import java.util.TimerTask;

public class UserDateUpdateService$Task4Update extends TimerTask
{

  final UserDateUpdateService service;

  public UserDateUpdateService$Task4Update(UserDateUpdateService service2)
  {
    super();
    service = service2;
  }

  @Override
  public void run()
  {
    // Hands off from the timer thread to the service handler's thread before fetching.
    service.handler.post(new UserDataRefreshTask(this));
  }

}
