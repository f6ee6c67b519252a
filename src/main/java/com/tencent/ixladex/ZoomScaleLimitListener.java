/*
 * Scale-limit listener that logs the event and asks the zoom view to recheck its button state
 * whenever the map reaches its maximum or minimum scale or moves back to an intermediate scale.
 */
package com.tencent.ixladex;

import com.tencent.ixladex.basemap.MapScaleLimitReachListener;
import com.tencent.ixladex.sns.util.Log;

class ZoomScaleLimitListener
  implements MapScaleLimitReachListener
{
  final ZoomView parentView;
  
  ZoomScaleLimitListener(ZoomView parentView)
  {
    this.parentView = parentView;
  }
  
  @Override
  public void onMaxMapScaleLimitReach()
  {
    Log.d(ZoomView.TAG, "onMaxMapScaleLimitReach");
    this.parentView.checkZoomViewState();
  }
  
  @Override
  public void onMinMapScaleLimitReach()
  {
    Log.d(ZoomView.TAG, "onMinMapScaleLimitReach");
    this.parentView.checkZoomViewState();
  }
  
  @Override
  public void onSwitchToIntermediateMapScale()
  {
    Log.d(ZoomView.TAG, "onMaxMapScaleLimitReach");
    this.parentView.checkZoomViewState();
  }
}
