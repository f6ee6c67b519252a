/*
 * Runnable that performs a zoom-in step after an animation, but only if no zoom is pending and the
 * map can still zoom in; with no map view attached, the step is allowed.
 */
package com.tencent.ixladex;

import com.tencent.ixladex.sns.util.Log;

class ZoomInAfterAnimRunnable
  implements Runnable
{
  final ZoomView parentView;
  
  ZoomInAfterAnimRunnable(ZoomView parentView)
  {
    this.parentView = parentView;
  }
  
  @Override
  public void run()
  {
    Log.d("panzz", "zoomInAfterAnim");
    if ((!this.parentView.pendingZoom) && ((this.parentView.mapView == null) || (this.parentView.mapView.controller.canZoomIn()))) {
      this.parentView.handleZoomIn(true);
    }
  }
}
