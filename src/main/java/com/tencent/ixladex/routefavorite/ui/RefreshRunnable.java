/*
 * A Runnable whose every run simply calls periodicRefresh on the activity.
 */
package com.tencent.ixladex.routefavorite.ui;

class RefreshRunnable implements Runnable {

  final RouteFavoriteActivity activity;
  RefreshRunnable(RouteFavoriteActivity activity) {
    this.activity = activity;
  }
  @Override
  public void run() {
    activity.periodicRefresh();
  }

}
