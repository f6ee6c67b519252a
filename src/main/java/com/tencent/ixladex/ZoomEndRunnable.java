package com.tencent.ixladex;

class ZoomEndRunnable
  implements Runnable
{
  final ZoomView parentView;
  
  ZoomEndRunnable(ZoomView parentView)
  {
    this.parentView = parentView;
  }
  
  @Override
  public void run()
  {
    this.parentView.checkZoomOutState();
  }
}
