/*
 * Deferred call to the save-common-place activity's showInput, which runs whenever the runnable is
 * posted.
 */
package com.tencent.ixladex.sns.activity;

class ShowInputRunnable
  implements Runnable
{
  final SaveCommonPlaceActivity activity;

  ShowInputRunnable(SaveCommonPlaceActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    this.activity.showInput();
  }
}
