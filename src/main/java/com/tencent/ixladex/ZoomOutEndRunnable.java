/*
 * Runs on the queue it is posted to and has the given ZoomView check its zoom-out state.
 */
package com.tencent.ixladex;

class ZoomOutEndRunnable
  implements Runnable
{
  final ZoomView parentView;
  
  ZoomOutEndRunnable(ZoomView parentView)
  {
    this.parentView = parentView;
  }
  
  @Override
  public void run()
  {
    this.parentView.checkZoomOutState();
  }
}
