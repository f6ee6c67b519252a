/*
 * Runnable that resets the zoom view's own background to the released-state drawable used by the
 * zoom buttons.
 */
package com.tencent.ixladex;

class ZoomNormalBgRunnable
  implements Runnable
{
  final ZoomView parentView;
  
  ZoomNormalBgRunnable(ZoomView parentView)
  {
    this.parentView = parentView;
  }
  
  @Override
  public void run()
  {
    this.parentView.setBackgroundResource(R.drawable.zoom_in_touch_zoom_view_1_3_bg);
  }
}
