/*
 * Callback invoked when a PullToAppearForGridView header scroll animation finishes.
 */
package com.tencent.ixladex.sns.util;

abstract interface OnGridScrollEndListener
{
  public abstract void onAnimationEnd();
}
