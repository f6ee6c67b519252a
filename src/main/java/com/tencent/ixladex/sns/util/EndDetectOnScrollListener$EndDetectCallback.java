package com.tencent.ixladex.sns.util;

public interface EndDetectOnScrollListener$EndDetectCallback
{
  /**
   * Called when scrolling goes idle after the list end was reached.
   */
  public void loadMore();
}
