/*
 * Animates a PullToAppearForGridView header from one scroll offset to another over a fixed
 * duration, one step per animation frame. Each run eases the elapsed-time fraction through the
 * view's interpolator, calls setHeaderScroll, and reposts itself until the end offset is reached
 * or stop() is called; then the optional OnGridScrollEndListener is told.
 */
package com.tencent.ixladex.sns.util;

import android.view.animation.Interpolator;

import com.tencent.pulltorefresh.library.internal.ViewCompat;

final class GridHeaderScrollRunnable
  implements Runnable
{
  private final int startOffset;
  private final int endOffset;
  private final Interpolator interpolator;
  private final long duration;
  private boolean running;
  private long startTime;
  private int currentOffset;
  final PullToAppearForGridView view;
  private OnGridScrollEndListener listener;

  public GridHeaderScrollRunnable(PullToAppearForGridView view, int fromY, int toY, long duration, OnGridScrollEndListener onScrollEndListener)
  {
    this.view = view;
    this.running = true;
    this.startTime = -1L;
    this.currentOffset = -1;
    this.startOffset = fromY;
    this.endOffset = toY;
    this.interpolator = view.interpolator;
    this.duration = duration;
    this.listener = onScrollEndListener;
  }

  public void run()
  {
    // The first frame only records the start time; the header first moves on the next frame.
    if (this.startTime == -1L) {
      this.startTime = System.currentTimeMillis();
    }
    else {
      // Elapsed time scaled to 0..1000 and clamped, so the duration must be non-zero. Example: 150
      // ms into 300 ms gives 500; with a linear interpolator, 0 to -200 gives distance 200, deltaY
      // 100 and offset -100.
      long normalizedTime = Math.max(Math.min((System.currentTimeMillis() - this.startTime) * 1000L / this.duration, 1000L), 0L);

      int distance = this.startOffset - this.endOffset;
      int deltaY = Math.round(this.interpolator.getInterpolation((float)normalizedTime / 1000.0F) * distance);
      this.currentOffset = (this.startOffset - deltaY);
      this.view.setHeaderScroll(this.currentOffset);
    }

    // The animation ends only when the rounded offset equals the end offset exactly, or once
    // running is cleared.
    if ((this.running) && (this.endOffset != this.currentOffset))
      ViewCompat.postOnAnimation(this.view, this);
    else if (this.listener != null)
      this.listener.onAnimationEnd();
  }

  /**
   * Clears running and removes any queued frame, leaving the header at its last offset.
   */
  public void stop()
  {
    this.running = false;
    this.view.removeCallbacks(this);
  }
}
