/*
 * Runnable that UserDateUpdateService posts half a second after each start request to call
 * QRouteFastEntryManager.updateCustomEntry.
 */
package com.tencent.ixladex.sns.service;

import com.tencent.ixladex.route.data.QRouteFastEntryManager;

class UpdateCustomEntryTask implements Runnable
{

  final UserDateUpdateService service;

  UpdateCustomEntryTask(UserDateUpdateService s)
  {
    service = s;
  }

  @Override
  public void run()
  {
    QRouteFastEntryManager.updateCustomEntry();
  }

}
