/*
 * Touch listener that, on release, shows a toast when the map cannot zoom in further, or otherwise
 * when it cannot zoom out further. A shared last-toast time throttles these toasts to at most one
 * per 3 seconds. Every event is consumed, and only the up action is acted on.
 */
package com.tencent.ixladex;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.ToastHelper;

class ZoomTouchToastListener
  implements View.OnTouchListener
{
  final ZoomView parentView;
  
  ZoomTouchToastListener(ZoomView parentView)
  {
    this.parentView = parentView;
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    int action = event.getAction();
    Log.d(ZoomView.TAG, "onTouch action=" + action);
    switch (action)
    {
    case MotionEvent.ACTION_UP: 
      // Shows the limit toast at most once every 3 seconds
      if ((this.parentView.mapView != null) && (!this.parentView.mapView.controller.canZoomIn()))
      {
        if (System.currentTimeMillis() - this.parentView.lastToastTime > 3000L)
        {
          this.parentView.lastToastTime = System.currentTimeMillis();
          ToastHelper.showCustomToast(MapApplication.getContext(), MapApplication.getContext().getString(R.string.no_more_zoomin), Toast.LENGTH_SHORT);
        }
        break;
      }
      // Reached only when zooming in is still possible or there is no map view. For example, with
      // the last toast at 10000 ms and a release at 12500 ms, 2500 is not over 3000, so no
      // zoom-out toast appears.
      if ((this.parentView.mapView != null) && (!this.parentView.mapView.controller.canZoomOut()) && (System.currentTimeMillis() - this.parentView.lastToastTime > 3000L))
      {
        this.parentView.lastToastTime = System.currentTimeMillis();
        ToastHelper.showCustomToast(MapApplication.getContext(), MapApplication.getContext().getString(R.string.no_more_zoomout), Toast.LENGTH_SHORT);
      }
      break;
    default: 
      break;
    }
    return true;
  }
}
