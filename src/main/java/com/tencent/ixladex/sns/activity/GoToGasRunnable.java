/*
 * Deferred call that passes the encoded title to the conclusion activity's goToGasOrSafe with
 * GAS_TYPE, so the target page is fixed when the runnable is built.
 */
package com.tencent.ixladex.sns.activity;

class GoToGasRunnable implements Runnable
{
  final NavConclusionActivity.WebAppInterface webAppInterface;
  final String encodedTitle;

  GoToGasRunnable(NavConclusionActivity.WebAppInterface webAppInterface, String encodedTitle)
  {
    this.webAppInterface = webAppInterface;
    this.encodedTitle = encodedTitle;
  }
  public void run() {
    this.webAppInterface.activity.goToGasOrSafe(this.encodedTitle, NavConclusionActivity.GAS_TYPE);
  }
}
