package com.tencent.ixladex.sns.activity;

class GoToSafeRunnable
  implements Runnable
{
  final NavConclusionActivity.WebAppInterface webAppInterface;
  final String url;

  GoToSafeRunnable(NavConclusionActivity.WebAppInterface webAppInterface, String url)
  {
    this.webAppInterface = webAppInterface;
    this.url = url;
  }
  public void run() {
    // Passes type 2. GoToGasRunnable passes 1 to the same method, and that is the only difference.
    this.webAppInterface.activity.goToGasOrSafe(this.url, NavConclusionActivity.SAFE_TYPE);
  }
}
