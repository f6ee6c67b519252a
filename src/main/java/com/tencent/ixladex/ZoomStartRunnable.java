package com.tencent.ixladex;

class ZoomStartRunnable
  implements Runnable
{
  final ZoomView parentView;
  
  ZoomStartRunnable(ZoomView parentView)
  {
    this.parentView = parentView;
  }
  
  /**
   * Posted task that re-checks the zoom-in button state.
   */
  @Override
  public void run()
  {
    this.parentView.checkZoomInState();
  }
}
