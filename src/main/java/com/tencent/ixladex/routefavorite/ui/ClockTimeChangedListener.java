/*
 * Listens for time-picker changes for a RouteFavoriteSetClockState; the callback does nothing with
 * the hour and minute it receives.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.widget.TimePicker;

class ClockTimeChangedListener implements TimePicker.OnTimeChangedListener {

  final RouteFavoriteSetClockState clockState;

  ClockTimeChangedListener(RouteFavoriteSetClockState clockState) {
    this.clockState = clockState;
  }

  @Override
  public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
  }

}
