package com.tencent.ixladex.routefavorite.ui;

/**
 * 滑动翻页的接口
 */
public interface ScrollPageView$OnScrollFinish {
  /**
   * Called once after each animated snap started by snapToScreen ends.
   */
  void onScrollFinish();
}
