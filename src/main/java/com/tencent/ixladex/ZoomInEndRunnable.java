/*
 * Runnable that asks the zoom view to recheck its zoom-in state whenever it runs.
 */
package com.tencent.ixladex;

class ZoomInEndRunnable
  implements Runnable
{
  final ZoomView parentView;
  
  ZoomInEndRunnable(ZoomView parentView)
  {
    this.parentView = parentView;
  }
  
  @Override
  public void run()
  {
    this.parentView.checkZoomInState();
  }
}
