/*
 * Callback that HeaderScrollRunnable invokes when a PullToAppear header animation ends.
 */
package com.tencent.ixladex.sns.util;

abstract interface OnScrollEndListener
{
  public abstract void onAnimationEnd();
}
