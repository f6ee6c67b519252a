package com.tencent.ixladex;

class ZoomEndRunnableAlt
  implements Runnable
{
  final ZoomView parentView;
  
  ZoomEndRunnableAlt(ZoomView paramZoomView)
  {
    this.parentView = paramZoomView;
  }
  
  @Override
  public void run()
  {
    this.parentView.checkZoomOutState();
  }
}
