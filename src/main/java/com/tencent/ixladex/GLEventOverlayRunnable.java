package com.tencent.ixladex;

import com.tencent.ixladex.traffic.ui.GLEventOverlay;

class GLEventOverlayRunnable
  implements Runnable
{
  final MapActivity mapActivity;
  
  GLEventOverlayRunnable(MapActivity paramMapActivity)
  {
    this.mapActivity = paramMapActivity;
  }
  
  @Override
  public void run()
  {
    // Adds the event overlay when it is missing, except in NavConclusionState, where an existing
    // one is removed instead.
    GLEventOverlay localGLEventOverlay = (GLEventOverlay)this.mapActivity.mapView.getOverlay(GLEventOverlay.class.getName());
    if (localGLEventOverlay == null)
    {
      GLEventOverlay localNewOverlay = new GLEventOverlay(this.mapActivity.mapView);
      // A new overlay is populated even when the conclusion state keeps it from being added.
      localNewOverlay.populate();
      if (!(this.mapActivity.currentState instanceof NavConclusionState)) {
        this.mapActivity.mapView.addOverlay(localNewOverlay);
      }
    }
    else if ((this.mapActivity.currentState instanceof NavConclusionState))
    {
      this.mapActivity.mapView.removeOverlay(localGLEventOverlay);
    }
    // Switches to 2D only when neither a grade state nor a nav state exists.
    if ((this.mapActivity.mGradeMapState == null) && (this.mapActivity.mNavState == null)) {
      this.mapActivity.mapView.controller.post2D();
    }
    this.mapActivity.mapView.postInvalidate();
  }
}
