package com.tencent.ixladex;

class ZoomStartRunnableAlt
  implements Runnable
{
  final ZoomView parentView;
  
  ZoomStartRunnableAlt(ZoomView paramZoomView)
  {
    this.parentView = paramZoomView;
  }
  
  @Override
  public void run()
  {
    this.parentView.checkZoomInState();
  }
}
