/*
 * A horizontal pager: each child is measured at the group's own size and laid out side by side,
 * and page i is shown by scrolling to i times the width. snapToScreen animates there with a
 * Scroller that computeScroll advances each frame; when the animation ends, OnScrollFinish is told
 * once. setToScreen jumps with no animation. movePage shifts the content by raw pixels, and
 * snapToDestination settles on the nearest page.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.tencent.ixladex.gl.GLRenderUtil;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.DisplayUtil;

/**
 * 支持滑动翻页的viewgroup
 */
public class ScrollPageView extends ViewGroup {
  private Context context;
  /* current page */
  private int currentScreen;
  /* start page */
  private int startPage = 0;
  private int reserved = 0;

  /* screen to snap to once the view has a width */
  private int pendingScreen = -1;
  /* our scroller */
  private Scroller scroller;
  /* touch slop of the device */
  private int touchSlop;
  
  private ScrollPageView.OnScrollFinish scrollFinishListener;

  /**
   * Set when an animated snap starts and cleared once the listener is told, so a finish is
   * reported once per snap and never for setToScreen or movePage.
   */
  private boolean awaitingScrollFinish = false;
  
  public ScrollPageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ScrollPageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
    scrollFinishListener = null;
    // Start Screen
    startPage = 0;
    reserved = 0;
    // No Screen To Jump at the moment
    pendingScreen = -1;
    scroller = new Scroller(context);
    // Current Screen
    currentScreen = startPage;

    touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    setBackgroundColor(0xFFE6F0F4);
  }

  public void setScrollFinishListener(ScrollPageView.OnScrollFinish l) {
    this.scrollFinishListener = l;
  }

  /**
   * Places visible children left to right by measured width; GONE children take no space. A snap
   * requested before the view had a width is run here.
   */
  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int childLeft = 0;
    final int count = getChildCount();

    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      if (child.getVisibility() != View.GONE) {
        final int childWidth = child.getMeasuredWidth();
        child.layout(childLeft, 0, childLeft + childWidth, child.getMeasuredHeight());
        childLeft += childWidth;
      }
    }

    if (pendingScreen > 0) {
      snapToScreen(pendingScreen);
      pendingScreen = -1;
    }
  }
  
  /**
   * Half of the screen height left after a 100 dp top bar; if dip2px gives 300 px on a 1920 px
   * screen, the result is (1920 - 300) / 2 = 810.
   */
  public int getItemHeight() {
    int mTopBarHeight = DisplayUtil.dip2px(context, 100F);;
    int h = (GLRenderUtil.SCREEN_HEIGHT - mTopBarHeight) / 2;
    return h;
  }
  

  @Override
  public void onFinishInflate() {
    Log.d("smart", "finish ....");
  }
  
  public View getViewAt(int pageIndex) {
    return getChildAt(pageIndex);
  }

  /**
   * Every child gets the pager's own measure specs, so each page is one pager wide. Scrolling
   * again to currentScreen times the width keeps the current page aligned after a size change.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    final int width = MeasureSpec.getSize(widthMeasureSpec);
    final int count = getChildCount();
    for (int i = 0; i < count; i++) {
      getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
    }
    scrollTo(currentScreen * width, 0);
  }

  /**
   * Rounds the scroll offset to the nearest page: with width 1080 and scrollX 1700, (1700 + 540) /
   * 1080 gives page 2.
   */
  public void snapToDestination() {
    final int screenWidth = getWidth();
    snapToScreen((getScrollX() + (screenWidth / 2)) / screenWidth);
  }

  /**
   * Clamps to a valid index first. With no width yet, the target is stored for onLayout; if the
   * view is already on that page, nothing happens and no finish is reported.
   */
  public void snapToScreen(int whichScreen) {
    whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
    final int width = getWidth();
    if (width == 0) {
      pendingScreen = whichScreen;
    } else if (getScrollX() != width * whichScreen) {
      awaitingScrollFinish = true;
      final int screenWidth = getWidth();
      final int newX1 = whichScreen * screenWidth;
      final int delta1 = newX1 - getScrollX();
      // The duration is two milliseconds per pixel, so a one-page move on a 1080 px wide view
      // lasts 2160 ms.
      scroller.startScroll(getScrollX(), 0, delta1, 0, Math.abs(delta1) * 2);
      // currentScreen changes when the animation starts, so getCurScreen already reports the
      // target while the pages are still moving.
      currentScreen = whichScreen;
      invalidate();
    }
  }
  
  public void setToScreen(int whichScreen) {
    whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
    currentScreen = whichScreen;
    int x = whichScreen * getWidth();
    scrollTo(x, 0);
  }
  
  /**
   *往后翻页
   */
  public void nextPage() {
    int to = currentScreen + 1;
    snapToScreen(to);
    
  }
  
  /**
   * 往前翻页
   */
  public void prePage() {
    int to = currentScreen - 1;
    snapToScreen(to);
  }
  
  public void toLastPage() {
    Log.d("smart", "to last page");
    int last = getChildCount() - 1;
    snapToScreen(last);
  }
  
  public void backToCurScreen() {
      snapToScreen(currentScreen);
  }
  
  public int getPageCount() {
    return getChildCount();
  }
  
  public int getCurScreen() {
    return currentScreen;
  }
  
  /**
   * The cast requires every page child to be a DragLinearView.
   */
  public DragLinearView getCurView() {
    DragLinearView view = (DragLinearView) getChildAt(currentScreen);
    return view;
  }

  @Override
  public void computeScroll() {
    if (scroller.computeScrollOffset()) {
      scrollTo(scroller.getCurrX(), scroller.getCurrY());
      postInvalidate();
    } else if (scrollFinishListener != null && awaitingScrollFinish) {
      this.scrollFinishListener.onScrollFinish();
      awaitingScrollFinish = false;
    }
  }
  
  public void movePage(int dx) {
    scrollBy(dx, 0);
  }

    /**
     * 滑动翻页的接口
     */
    public static interface OnScrollFinish {
      void onScrollFinish();
    }
}
