package com.tencent.ixladex.core;

import android.os.Handler;
import android.os.Looper;

public class CarArrowStateManager$CarArrowAttachMapTrigger implements Runnable {

  private MapController controller;

  private long durationMillis;

  private long stepMillis;

  private Handler handler;

  private long elapsedMillis = 0;

  public CarArrowStateManager$CarArrowAttachMapTrigger(Looper threadLooper, long durationMillis,
      MapController controller) {
    super();

    this.durationMillis = durationMillis;
    // Spreads 30 render requests over the duration, using integer division. For example, 1000 ms
    // gives a 33 ms step.
    stepMillis = this.durationMillis / 30;
    this.controller = controller;
    if (null == threadLooper) {
      handler = new Handler();
    } else {
      handler = new Handler(threadLooper);
    }
  }

  public void update(long durationMillis) {
    this.durationMillis = durationMillis;
    stepMillis = this.durationMillis / 30;
    // Resetting elapsedMillis lets a new fix restart a full render run.
    elapsedMillis = 0;
  }

  public void start() {
    // Removing pending posts first keeps only one callback chain alive.
    handler.removeCallbacks(this);
    handler.postDelayed(this, 0);// 第一次不需要延时
  }

  @Override
  public void run() {
    controller.requestRender();
    // Renders once, then reposts until the accumulated steps reach the duration. A duration of
    // zero or less renders only once.
    if (elapsedMillis < durationMillis) {
      handler.postDelayed(this, stepMillis);
      elapsedMillis += stepMillis;
    }
  }
}
