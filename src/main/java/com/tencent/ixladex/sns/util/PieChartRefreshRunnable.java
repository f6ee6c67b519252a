/*
 * Per-frame refresh loop for PieChart: advances its animation, invalidates drawArea, and reposts
 * itself on the next animation frame while animating stays true.
 */
package com.tencent.ixladex.sns.util;

import android.support.v4.view.ViewCompat;

class PieChartRefreshRunnable implements Runnable {
  final PieChart pieChart;

  PieChartRefreshRunnable(PieChart pieChart) {
    this.pieChart = pieChart;
  }

  public void run() {
    this.pieChart.updateAnimation(false);
    this.pieChart.invalidate(this.pieChart.drawArea);
    if (this.pieChart.animating) {
      // Removing first keeps at most one copy of this runnable queued.
      this.pieChart.removeCallbacks(this);
      ViewCompat.postOnAnimation(this.pieChart, this);
    }
  }
}
