/*
 * Runnable that performs a zoom-out step after an animation, only when no zoom is pending and the
 * map can still zoom out; a missing map view does not block it.
 */
package com.tencent.ixladex;

import com.tencent.ixladex.sns.util.Log;

class ZoomOutAfterAnimRunnable
  implements Runnable
{
  final ZoomView parentView;
  
  ZoomOutAfterAnimRunnable(ZoomView parentView)
  {
    this.parentView = parentView;
  }
  
  @Override
  public void run()
  {
    Log.d("panzz", "zoomOutAfterAnim");
    if ((!this.parentView.pendingZoom) && ((this.parentView.mapView == null) || (this.parentView.mapView.controller.canZoomOut()))) {
      this.parentView.handleZoomOut(true);
    }
  }
}
