package com.tencent.ixladex;

class ZoomEndRunnableAlt
  implements Runnable
{
  final ZoomView parentView;
  
  ZoomEndRunnableAlt(ZoomView parentView)
  {
    this.parentView = parentView;
  }
  
  @Override
  public void run()
  {
    this.parentView.checkZoomOutState();
  }
}
