package com.tencent.ixladex;

class ZoomStateRunnable
  implements Runnable
{
  final ZoomView parentView;
  
  ZoomStateRunnable(ZoomView paramZoomView)
  {
    this.parentView = paramZoomView;
  }
  
  @Override
  public void run()
  {
    // mapView must be non-null here. Each button is enabled only if its zoom is possible, and if
    // neither is possible nothing changes.
    boolean bool1 = this.parentView.mapView.controller.canZoomIn();
    boolean bool2 = this.parentView.mapView.controller.canZoomOut();
    if ((bool1) && (bool2))
    {
      this.parentView.enableZoomInButton();
      this.parentView.enableZoomOutButton();
      return;
    }
    if (bool1)
    {
      this.parentView.enableZoomInButton();
      this.parentView.disableZoomOutButton();
      return;
    }
    if (bool2)
    {
      this.parentView.enableZoomOutButton();
      this.parentView.disableZoomInButton();
    }
  }
}
