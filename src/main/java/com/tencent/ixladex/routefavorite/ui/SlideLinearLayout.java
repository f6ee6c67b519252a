/*
 * A row of page-indicator dots that also turns horizontal swipes into paging events.
 * setPageSize(ps, defaultPage) rebuilds one ImageView per page, with the
 * state_route_favourite_name_unselect image marking the current page. toNext, toLast and
 * changeSlidePage move that marker while curPage tracks it. The layout intercepts every touch.
 * Moves reach the OnViewSlide listener as pixel deltas, and on release the listener gets 1, -1 or
 * 0.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.Log;

/**
 * 翻页指示器
 *
 */
public class SlideLinearLayout extends LinearLayout {
  private SlideLinearLayout.OnViewSlide slideListener = null;
  private float lastX = 0;
  private float lastY = 0;
  private float downX = 0;
  private int pageSize = 0;
  private int curPage = 0;
  private Context context = null;
  private LayoutInflater inflater = null;
  private VelocityTracker velocityTracker;

  public SlideLinearLayout(Context c) {
    super(c);
    inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    context = c;
  }

  public SlideLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.context = context;
  }

  public void setSlideListener(SlideLinearLayout.OnViewSlide viewsl) {
    slideListener = viewsl;
  }
  
  /**
   * Clamps defaultPage to the last page, then adds dots only when there are at least two pages, so
   * a single page shows no indicator.
   */
  public void setPageSize(int ps, int defaultPage) {
    this.pageSize = ps;
    
    this.removeAllViews();
    // This marker view is built first and added only at the defaultPage position.
    ImageView v = new ImageView(this.context);
    LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(-2, -2);
    layout.setMargins(5, 0, 5, 0);
    Bitmap b = BitmapFactory.decodeResource(this.getResources(), R.drawable.state_route_favourite_name_unselect);
    v.setImageBitmap(b);
    v.setLayoutParams(layout);
    
    if (defaultPage >= this.pageSize) {
      defaultPage = this.pageSize - 1;
    }
    
    if (1 < this.pageSize) {
      for (int i = 0; i < this.pageSize; i++) {
        if (i == defaultPage) {
          this.addView(v);
        } else {
          ImageView vs = new ImageView(this.context);
          vs.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.state_route_favourite_name));
          LinearLayout.LayoutParams layout2 = new LinearLayout.LayoutParams(-2, -2);
          layout2.setMargins(5, 0, 5, 0);
          vs.setLayoutParams(layout2);
          this.addView(vs);
        }

      }
    }
    
    if (curPage >= pageSize) {
      curPage = pageSize - 1;
    }
    
    // After the clamp, defaultPage is below ps, so curPage takes defaultPage; for example, ps 3
    // with defaultPage 5 gives curPage 2.
    if (ps != defaultPage) {
      curPage = defaultPage;
    }
    
    if (1 < this.pageSize) {
      changeSlidePage(defaultPage, defaultPage);
    }
    
  }
  
  public int getCurPage() {
    return this.curPage;
  }
  
  public int getPageSize() {
    return this.pageSize;
  }

  /**
   * Updates only the stored count; the existing dots are left unchanged.
   */
  public void setPageSize(int ps) {
    Log.d("smart", "page size:" + ps);
    this.pageSize = ps;
  }

  /**
   * Moves the marker one page right unless it is already on the last page; toLast mirrors this at
   * page 0.
   */
  public void toNext() {
    if (curPage + 1 < pageSize) {
      changeSlidePage(curPage, curPage + 1);
      curPage++;
    }
  }

  public void toLast() {
    if (curPage - 1 >= 0) {
      changeSlidePage(curPage, curPage - 1);
      curPage--;
    }
  }

  /**
   * Gives the old position the plain dot and the new one the marker image; if there is no child at
   * oldp, nothing changes.
   */
  public void changeSlidePage(int oldp, int newp) {
    ImageView beforeChild = (ImageView) this.getChildAt(oldp);
    if (null != beforeChild) {
      Bitmap b = BitmapFactory.decodeResource(this.getResources(), R.drawable.state_route_favourite_name_unselect);
      beforeChild.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.state_route_favourite_name));
      
      ImageView newChild = (ImageView) this.getChildAt(newp);
      newChild.setImageBitmap(b);
    }
  }
  
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    if (MotionEvent.ACTION_DOWN == event.getAction()) {

      lastX = event.getRawX();
      downX = lastX;
      lastY = event.getRawY();
    }

    return true;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
    velocityTracker.addMovement(event);
    switch (event.getAction()) {
    case MotionEvent.ACTION_UP:
      if (null != slideListener) {
        float currentX = event.getRawX();
        float currentY = event.getRawY();
        // A swipe longer than a third of the width minus 50 px pages at once; on a 1080 px view
        // the threshold is 310 px. A positive xd, from the finger moving right, sends 1.
        int distance = getWidth() / 3 - 50;
        int xd = (int) (currentX - downX);
        boolean flag = Math.abs(xd) > distance;
        if (flag) {
          slideListener.onSlidePage(xd > 0 ? 1 : -1);
        } else {
          VelocityTracker tracker = velocityTracker;
          // Shorter swipes page by speed: 1000 gives pixels per second. Above 600 the listener
          // gets 1, below -600 it gets -1, and otherwise it gets 0 to stay.
          tracker.computeCurrentVelocity(1000);
          int xPower = (int) tracker.getXVelocity();
          if (xPower > 600) {
            slideListener.onSlidePage(1);
          } else if (xPower < -600) {
            slideListener.onSlidePage(-1);
          } else {
            slideListener.onSlidePage(0);
          }

          if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
          }
        }

      }
      break;
    case MotionEvent.ACTION_MOVE:
      float currentX = event.getRawX();
      // m_x is the previous x minus the current x, so dragging right gives a negative delta.
      // Updating lastX makes each move report only the step since the last event.
      float m_x = lastX - currentX;
      lastX = currentX;
      if (null != slideListener) {
        Log.d("smart", "==== m x:" + m_x);
        slideListener.onSlideMove((int) m_x);
      }
      break;
    }
    return true;

  }

    public static interface OnViewSlide {
        public void onSlidePage(int curPage);
        public void onSlideMove(int moveX);
    }
}
