package com.tencent.ixladex.sns.activity;

class GoToGasRunnable implements Runnable
{
  final NavConclusionActivity.WebAppInterface webAppInterface;
  final String url;

  GoToGasRunnable(NavConclusionActivity.WebAppInterface webAppInterface, String url)
  {
    this.webAppInterface = webAppInterface;
    this.url = url;
  }
  public void run() {
    // Passes type 1. GoToSafeRunnable passes 2 to the same method, and that is the only
    // difference.
    this.webAppInterface.activity.goToGasOrSafe(this.url, NavConclusionActivity.GAS_TYPE);
  }
}
