/*
 * Runnable that brings the event overlay on the map in line with the activity's state. If no
 * overlay exists, it creates and populates one and attaches it unless the state is a nav
 * conclusion. If one exists in that state, it is removed. It then requests a 2D controller post
 * when neither grade nor nav state exists, and always posts an invalidate.
 */
package com.tencent.ixladex;

import com.tencent.ixladex.traffic.ui.GLEventOverlay;

class GLEventOverlayRunnable
  implements Runnable
{
  final MapActivity mapActivity;
  
  GLEventOverlayRunnable(MapActivity mapActivity)
  {
    this.mapActivity = mapActivity;
  }
  
  @Override
  public void run()
  {
    GLEventOverlay glEventOverlay = (GLEventOverlay)this.mapActivity.mapView.getOverlay(GLEventOverlay.class.getName());
    if (glEventOverlay == null)
    {
      GLEventOverlay newOverlay = new GLEventOverlay(this.mapActivity.mapView);
      newOverlay.populate();
      if (!(this.mapActivity.currentState instanceof NavConclusionState)) {
        this.mapActivity.mapView.addOverlay(newOverlay);
      }
    }
    else if ((this.mapActivity.currentState instanceof NavConclusionState))
    {
      this.mapActivity.mapView.removeOverlay(glEventOverlay);
    }
    if ((this.mapActivity.mGradeMapState == null) && (this.mapActivity.mNavState == null)) {
      this.mapActivity.mapView.controller.post2D();
    }
    this.mapActivity.mapView.postInvalidate();
  }
}
