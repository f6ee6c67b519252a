/*
 * Touch listener for the zoom-in button that tells a tap from a long press. A press sets the
 * pressed background, stamps the time and schedules the zoom-in state task. A release restores the
 * background and sets the button states from whether the map can zoom in further. If no zoom was
 * pending, the release then cancels the task and the queued controller actions before zooming once
 * or ending the long press.
 */
package com.tencent.ixladex;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.ixladex.sns.util.Log;

class ZoomInTouchListener
  implements View.OnTouchListener
{
  final ZoomView parentView;
  
  ZoomInTouchListener(ZoomView parentView)
  {
    this.parentView = parentView;
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    switch (event.getAction())
    {
    // ACTION_DOWN removes the zoom-in state task before posting it again, so only
    // one is pending, due 200 ms later.
    case MotionEvent.ACTION_DOWN: 
      this.parentView.zoomView.setBackgroundResource(R.drawable.zoom_in_touch_zoom_view_0_bg);
      this.parentView.lastTouchTime = System.currentTimeMillis();
      this.parentView.mainHandler.removeCallbacks(this.parentView.zoomInStateRunnable);
      // pendingZoom false marks the press as live. The release sets it true, so a second release
      // event, such as a cancel after an up, does nothing, and the after-animation zoom-in steps
      // stop.
      this.parentView.pendingZoom = false;
      this.parentView.mainHandler.postDelayed(this.parentView.zoomInStateRunnable, 200L);
      this.parentView.zoomDirection = 1;
      Log.d("smart", "zoomin down");
      this.parentView.onZoomTouchStart();
      break;
    // ACTION_UP and ACTION_CANCEL share the release path.
    case MotionEvent.ACTION_UP: 
    case MotionEvent.ACTION_CANCEL: 
      this.parentView.zoomView.setBackgroundResource(R.drawable.zoom_in_touch_zoom_view_1_3_bg);
      if ((this.parentView.mapView != null) && (!this.parentView.mapView.controller.canZoomIn()))
      {
        this.parentView.enableZoomOutButton();
        this.parentView.disableZoomInButton();
      }
      else
      {
        this.parentView.enableZoomInButton();
      }
      if (!this.parentView.pendingZoom)
      {
        this.parentView.pendingZoom = true;
        this.parentView.mainHandler.removeCallbacks(this.parentView.zoomInStateRunnable);
        if (this.parentView.mapView != null) {
          this.parentView.mapView.controller.controlThread.clearActions();
        }
        // A release within 200 ms counts as a single tap
        if (System.currentTimeMillis() - this.parentView.lastTouchTime < 200L) {
          // For example, a press at 1000 ms and a release at 1150 ms gives 150 < 200, so one
          // zoom-in step; a release at 1250 ms ends the long press instead.
          this.parentView.handleZoomIn(false);
        } else {
          this.parentView.endZoomLongPress();
        }
        Log.d("smart", "zoomin up");
      }
      break;
    default: 
      break;
    }
    // Returning true consumes the down event, which keeps the up and cancel events of the gesture
    // coming to this listener.
    return true;
  }
}
