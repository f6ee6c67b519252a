/*
 * Runs on the queue it is posted to and has the given ZoomView check its zoom-in state.
 */
package com.tencent.ixladex;

class ZoomInEndRunnableAlt
  implements Runnable
{
  final ZoomView parentView;
  
  ZoomInEndRunnableAlt(ZoomView parentView)
  {
    this.parentView = parentView;
  }
  
  @Override
  public void run()
  {
    this.parentView.checkZoomInState();
  }
}
