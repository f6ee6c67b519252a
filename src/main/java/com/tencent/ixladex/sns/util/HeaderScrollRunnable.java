/*
 * Animates a PullToAppear header from one scroll offset to another over a fixed duration, one
 * animation frame at a time. Each run turns elapsed time into a clamped fraction, eases it with
 * the view's interpolator, applies it through setHeaderScroll, and reposts itself on the view.
 * This repeats until the target is hit or stop() is called, after which the optional
 * OnScrollEndListener gets onAnimationEnd.
 */
package com.tencent.ixladex.sns.util;

import android.view.animation.Interpolator;

import com.tencent.pulltorefresh.library.internal.ViewCompat;

final class HeaderScrollRunnable
  implements Runnable
{
  private final int startOffset;
  private final int endOffset;
  private final Interpolator interpolator;
  private final long duration;
  private boolean running;
  private long startTime;
  private int currentOffset;
  final PullToAppear pullToAppear;
  private OnScrollEndListener listener;

  public HeaderScrollRunnable(PullToAppear pullToAppear, int fromY, int toY, long duration, OnScrollEndListener onScrollEndListener)
  {
    this.pullToAppear = pullToAppear;
    this.running = true;
    this.startTime = -1L;
    this.currentOffset = -1;
    this.startOffset = fromY;
    this.endOffset = toY;
    this.interpolator = pullToAppear.interpolator;
    this.duration = duration;
    this.listener = onScrollEndListener;
  }

  public void run()
  {
    // The first run only stamps the start time; movement begins on the following frame.
    if (this.startTime == -1L) {
      this.startTime = System.currentTimeMillis();
    }
    else {
      // Progress in thousandths, clamped to 0..1000; duration must not be 0. Example: 100 ms into
      // 200 ms gives 500, so 0 to -300 with a linear interpolator yields deltaY 150 and offset
      // -150.
      long normalizedTime = Math.max(Math.min((System.currentTimeMillis() - this.startTime) * 1000L / this.duration, 1000L), 0L);

      int distance = this.startOffset - this.endOffset;
      int deltaY = Math.round(this.interpolator.getInterpolation((float)normalizedTime / 1000.0F) * distance);
      this.currentOffset = (this.startOffset - deltaY);
      this.pullToAppear.setHeaderScroll(this.currentOffset);
    }

    // Keeps posting until the rounded offset exactly equals endOffset or running is false.
    if ((this.running) && (this.endOffset != this.currentOffset))
      ViewCompat.postOnAnimation(this.pullToAppear, this);
    else if (this.listener != null)
      this.listener.onAnimationEnd();
  }

  /**
   * Stops further frames: clears running and drops the pending callback from the view.
   */
  public void stop()
  {
    this.running = false;
    this.pullToAppear.removeCallbacks(this);
  }
}
