package com.tencent.ixladex;

class ZoomStartRunnableAlt
  implements Runnable
{
  final ZoomView parentView;
  
  ZoomStartRunnableAlt(ZoomView parentView)
  {
    this.parentView = parentView;
  }
  
  @Override
  public void run()
  {
    this.parentView.checkZoomInState();
  }
}
