/*
 * Deferred call that passes the encoded title to the conclusion activity's goToGasOrSafe with
 * SAFE_TYPE, so the target page is fixed when the runnable is built.
 */
package com.tencent.ixladex.sns.activity;

class GoToSafeRunnable
  implements Runnable
{
  final NavConclusionActivity.WebAppInterface webAppInterface;
  final String encodedTitle;

  GoToSafeRunnable(NavConclusionActivity.WebAppInterface webAppInterface, String encodedTitle)
  {
    this.webAppInterface = webAppInterface;
    this.encodedTitle = encodedTitle;
  }
  public void run() {
    this.webAppInterface.activity.goToGasOrSafe(this.encodedTitle, NavConclusionActivity.SAFE_TYPE);
  }
}
