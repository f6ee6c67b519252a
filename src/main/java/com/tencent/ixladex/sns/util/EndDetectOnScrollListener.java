/*
 * Calls EndDetectCallback.loadMore once each time a list comes to rest after its last item has
 * been on screen.
 */
package com.tencent.ixladex.sns.util;

import android.widget.AbsListView;

public class EndDetectOnScrollListener implements AbsListView.OnScrollListener
{

  boolean reachedEnd = false;

  private EndDetectOnScrollListener.EndDetectCallback callback;

  public void setEndDetectCallback(EndDetectOnScrollListener.EndDetectCallback c)
  {
    callback = c;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem,
      int visibleItemCount, int totalItemCount)
  {
    // For example, first item 10 with 5 visible out of 15 counts as reaching the end. An empty
    // list never does.
    if (firstVisibleItem + visibleItemCount >= totalItemCount
        && totalItemCount > 0)
    {
      reachedEnd = true;
    }

  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    if (reachedEnd && scrollState == SCROLL_STATE_IDLE)
    {
      if (callback != null)
      {
        callback.loadMore();
      }
      // Cleared even when there is no callback, so one scroll to the end yields at most one call.
      reachedEnd = false;
    }
  }

    public static interface EndDetectCallback
    {
      public void loadMore();
    }
}
