/*
 * Runnable that calls requestLayout on the held PullToAppear view when it runs.
 */
package com.tencent.ixladex.sns.util;

class PullToAppearRunnable implements Runnable {
  final PullToAppear pullToAppear;

  PullToAppearRunnable(PullToAppear pullToAppear) {
    this.pullToAppear = pullToAppear;
  }

  public void run() {
    this.pullToAppear.requestLayout();
  }
}
