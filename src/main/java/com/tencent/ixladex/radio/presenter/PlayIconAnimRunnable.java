/*
 * Starts the presenter's scanning play-icon animation when run, and does nothing if no drawable is
 * set.
 */
package com.tencent.ixladex.radio.presenter;

import com.tencent.ixladex.kapalaiadapter.MobileIssueSettings;

class PlayIconAnimRunnable
  implements Runnable
{
  final RadioPlayingWidgetPresenter presenter;
  
  PlayIconAnimRunnable(RadioPlayingWidgetPresenter presenter)
  {
    this.presenter = presenter;
  }
  
  @Override
  public void run()
  {
    // some devices need the animation restarted to show it again
    if (MobileIssueSettings.isPlayIconStop)
    {
      // In this mode a running animation is stopped before start is called, so start always runs
      // on a stopped drawable.
      if (this.presenter.scanningDrawable != null)
      {
        if (this.presenter.scanningDrawable.isRunning()) {
          this.presenter.scanningDrawable.stop();
        }
        this.presenter.scanningDrawable.start();
      }
      return;
    }
    // Otherwise start is called only when the animation is not already running, and a running
    // animation is left as it is.
    if ((this.presenter.scanningDrawable != null) && (!this.presenter.scanningDrawable.isRunning())) {
      this.presenter.scanningDrawable.start();
    }
  }
}
