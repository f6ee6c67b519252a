/*
 * Message handler that animates ProgressWheel: each message redraws the wheel and, while spinning
 * or auto-increasing, moves progress and schedules the next message after delayMillis.
 */
package com.tencent.ixladex.sns.util;

import android.os.Handler;
import android.os.Message;

class ProgressWheelHandler extends Handler {
  final ProgressWheel progressWheel;

  ProgressWheelHandler(ProgressWheel progressWheel) {
    this.progressWheel = progressWheel;
  }

  public void handleMessage(Message msg) {
    this.progressWheel.invalidate();
    if (this.progressWheel.spinning) {
      this.progressWheel.progress += this.progressWheel.spinSpeed;
      // Spinning wraps to 0 once past 360, so 355 plus a speed of 10 gives 365, then 0.
      if (this.progressWheel.progress > 360) {
        this.progressWheel.progress = 0;
      }
      this.progressWheel.handler.sendEmptyMessageDelayed(0, this.progressWheel.delayMillis);
    }

    if (this.progressWheel.autoIncreasing) {
      this.progressWheel.progress += this.progressWheel.incrementStep;
      // Auto-increase ends once progress leaves 0..360 in either direction: the listener is told
      // and no further message is sent. While in range, the text can follow progress through
      // dynamicText.
      if ((this.progressWheel.progress > 360) || (this.progressWheel.progress < 0)) {
        if (this.progressWheel.autoIncreaseListener != null)
          this.progressWheel.autoIncreaseListener.onAutoIncreaseOver();
      }
      else {
        if (this.progressWheel.dynamicText != null) {
          this.progressWheel.setText(this.progressWheel.dynamicText.getTextByProgress(this.progressWheel.progress));
        }

        this.progressWheel.handler.sendEmptyMessageDelayed(0, this.progressWheel.delayMillis);
      }
    }
  }
}
