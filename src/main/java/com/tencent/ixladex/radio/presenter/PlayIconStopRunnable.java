/*
 * Stops the presenter's scanning animation and selects frame 0, so the icon rests on a fixed
 * image; does nothing if no drawable is set.
 */
package com.tencent.ixladex.radio.presenter;

class PlayIconStopRunnable
  implements Runnable
{
  final RadioPlayingWidgetPresenter presenter;
  
  PlayIconStopRunnable(RadioPlayingWidgetPresenter presenter)
  {
    this.presenter = presenter;
  }
  
  @Override
  public void run()
  {
    if (this.presenter.scanningDrawable != null)
    {
      this.presenter.scanningDrawable.stop();
      this.presenter.scanningDrawable.selectDrawable(0);
    }
  }
}
