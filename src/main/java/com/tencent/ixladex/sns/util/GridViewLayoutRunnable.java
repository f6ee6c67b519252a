/*
 * Runnable that calls requestLayout on the held PullToAppearForGridView when run.
 */
package com.tencent.ixladex.sns.util;

class GridViewLayoutRunnable implements Runnable {
  final PullToAppearForGridView view;

  GridViewLayoutRunnable(PullToAppearForGridView view) {
    this.view = view;
  }

  public void run() {
    this.view.requestLayout();
  }
}
