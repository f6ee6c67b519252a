/*
 * Posted by each Task4Update tick to the service's Handler, so the count fetch runs off the Timer
 * thread.
 */
package com.tencent.ixladex.sns.service;

class UserDataRefreshTask implements Runnable
{

  final UserDateUpdateService.Task4Update task;

  UserDataRefreshTask(UserDateUpdateService.Task4Update t)
  {
    task = t;
  }

  @Override
  public void run()
  {
    task.service.fetchUserDataCount();
  }

}
