/*
 * Runnable that enables or disables the two zoom buttons from whether the map can zoom in and out.
 * It reads the map view and its controller without a null check, so a map view must be attached
 * when it runs.
 */
package com.tencent.ixladex;

class ZoomStateRunnable
  implements Runnable
{
  final ZoomView parentView;
  
  ZoomStateRunnable(ZoomView parentView)
  {
    this.parentView = parentView;
  }
  
  @Override
  public void run()
  {
    boolean canZoomIn = this.parentView.mapView.controller.canZoomIn();
    boolean canZoomOut = this.parentView.mapView.controller.canZoomOut();
    if ((canZoomIn) && (canZoomOut))
    {
      this.parentView.enableZoomInButton();
      this.parentView.enableZoomOutButton();
      return;
    }
    if (canZoomIn)
    {
      this.parentView.enableZoomInButton();
      this.parentView.disableZoomOutButton();
      return;
    }
    // When neither direction is possible, no button state is changed.
    if (canZoomOut)
    {
      this.parentView.enableZoomOutButton();
      this.parentView.disableZoomInButton();
    }
  }
}
