package com.tencent.ixladex;

class ZoomEndRunnable
  implements Runnable
{
  final ZoomView parentView;
  
  ZoomEndRunnable(ZoomView paramZoomView)
  {
    this.parentView = paramZoomView;
  }
  
  @Override
  public void run()
  {
    this.parentView.checkZoomOutState();
  }
}
