/*
 * Posted with a scroll timestamp, it snaps the scroller by a whole number of pages only if no
 * newer scroll has come since and snapping isn't suppressed.
 */
package com.tencent.ixladex.common.view;

// 滚动停止后吸附到最近一页
class HorizontalPageSnapTask implements Runnable
{
  /**
   * Timestamp given at posting; a differing lastScrollTime means a later scroll happened, so this
   * task does nothing.
   */
  long token;
  HorizontalScrollViewPlus scroller;

  public HorizontalPageSnapTask(long lToken, HorizontalScrollViewPlus scroller)
  {
    this.token = lToken;
    this.scroller = scroller;
  }

  public void run()
  {
    if ((!this.scroller.suppressScroll) && (this.token == this.scroller.lastScrollTime))
    {
      // The flag stays raised while setCurPage runs and is lowered afterwards; during that time
      // the check above makes a snap task do nothing.
      this.scroller.suppressScroll = true;
      float f = this.scroller.getWidth();
      HorizontalScrollViewPlus target = this.scroller;
      int currentPage = this.scroller.curPage;
      // Pages moved is the scrolled distance over the view width, rounded: width 400, lastScrollX
      // 1000, scrollTarget 800 gives round(0.5) = 1, so page 2 becomes 3; a distance of -200 gives
      // round(-0.5) = 0, staying put.
      int pageOffset = Math.round((this.scroller.lastScrollX - this.scroller.scrollTarget) / f);
      target.setCurPage(pageOffset + currentPage);
      this.scroller.suppressScroll = false;
    }
  }
}
