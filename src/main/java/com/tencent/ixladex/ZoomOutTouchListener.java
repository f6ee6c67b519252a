/*
 * Touch listener for the zoom-out button that tells a tap from a long press. A press sets the
 * pressed background, stamps the time and reschedules the zoom-out state task. A release restores
 * the background, updates both button states and notifies the zoom click listener with -1. If no
 * zoom was pending, the release then cancels the task and the queued controller actions before
 * zooming out once or ending the long press.
 */
package com.tencent.ixladex;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.ixladex.sns.util.Log;

class ZoomOutTouchListener
  implements View.OnTouchListener
{
  final ZoomView parentView;
  
  ZoomOutTouchListener(ZoomView parentView)
  {
    this.parentView = parentView;
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    switch (event.getAction())
    {
    // ACTION_DOWN reschedules the zoom-out state check 200 ms out and sets the
    // direction to -1.
    case MotionEvent.ACTION_DOWN: 
      this.parentView.zoomView.setBackgroundResource(R.drawable.zoom_out_touch_zoom_view_0_bg);
      this.parentView.lastTouchTime = System.currentTimeMillis();
      this.parentView.mainHandler.removeCallbacks(this.parentView.zoomOutStateRunnable);
      this.parentView.pendingZoom = false;
      this.parentView.mainHandler.postDelayed(this.parentView.zoomOutStateRunnable, 200L);
      this.parentView.zoomDirection = -1;
      Log.d("smart", "zoomout down");
      this.parentView.onZoomTouchStart();
      break;
    // ACTION_UP and ACTION_CANCEL share the release path.
    case MotionEvent.ACTION_UP: 
    case MotionEvent.ACTION_CANCEL: 
      Log.d("smart", "zoomout up");
      this.parentView.zoomView.setBackgroundResource(R.drawable.zoom_in_touch_zoom_view_1_3_bg);
      if ((this.parentView.mapView != null) && (!this.parentView.mapView.controller.canZoomOut()))
      {
        this.parentView.disableZoomOutButton();
        this.parentView.enableZoomInButton();
      }
      else
      {
        this.parentView.enableZoomOutButton();
      }
      // This call sits before the pendingZoom check, so the click listener hears -1 on every
      // release, including the second of an up-then-cancel pair.
      if (this.parentView.zoomClickListener != null) {
        this.parentView.zoomClickListener.onZoomClick(-1);
      }
      // This guard lets the zoom or long-press end happen once per press; setting pendingZoom also
      // stops the after-animation zoom-out steps.
      if (!this.parentView.pendingZoom)
      {
        this.parentView.pendingZoom = true;
        this.parentView.mainHandler.removeCallbacks(this.parentView.zoomOutStateRunnable);
        if (this.parentView.mapView != null) {
          this.parentView.mapView.controller.controlThread.clearActions();
        }
        // A release within 200 ms counts as a single tap
        if (System.currentTimeMillis() - this.parentView.lastTouchTime < 200L)
        {
          // For example, a press at 0 ms and a release at 120 ms zooms out one step; a release at
          // 400 ms ends the long press instead.
          this.parentView.handleZoomOut(false);
          break;
        }
        this.parentView.endZoomLongPress();
      }
      break;
    default: 
      break;
    }
    // Consuming every event keeps the up and cancel events of the gesture coming here.
    return true;
  }
}
