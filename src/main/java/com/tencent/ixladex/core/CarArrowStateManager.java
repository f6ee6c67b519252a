/*
 * Smooths a moving car arrow between position fixes. updateState keeps the last two fixes and the
 * gap between their timestamps. getCurrentState linearly moves longitude, latitude and heading
 * from the previous fix toward the current one, in proportion to how long ago the current fix's
 * timestamp was. triggerAttachMapAnimation issues repeated render requests on the activity's main
 * looper over that same duration, so the arrow is redrawn as it moves. updateState,
 * getCurrentState and triggerAttachMapAnimation synchronize on the manager.
 */
package com.tencent.ixladex.core;

import android.app.Activity;

import com.tencent.ixladex.sns.util.MyMath;
import android.os.Handler;
import android.os.Looper;

public class CarArrowStateManager {

  private CarArrowStateManager.CarArrowState previousState = null;

  private CarArrowStateManager.CarArrowState currentState = null;

  /**
   * Interpolation span in milliseconds. It starts at 1000 and then becomes the gap between the
   * last two fixes, capped at 1500.
   */
  private long durationMillis = 1000;

  private CarArrowStateManager.CarArrowAttachMapTrigger attachMapTrigger = null;

  public synchronized void updateState(CarArrowStateManager.CarArrowState currentState) {
    previousState = this.currentState;
    this.currentState = currentState;
    // The first fix only records itself, and the span keeps its previous value.
    if (previousState != null) {
      durationMillis = this.currentState.timestampMillis
          - previousState.timestampMillis;
    }
    // Only an upper cap applies: a 4000 ms gap becomes 1500.
    if (durationMillis > 1500) {
      durationMillis = 1500;
    }
  }

  public synchronized CarArrowStateManager.CarArrowState getCurrentState() {
    CarArrowStateManager.CarArrowState mapRenderState;
    // Returns null before any fix; otherwise it always returns a new object, so callers may change
    // it freely.
    if (previousState == null && currentState == null) {
      mapRenderState = null;
    } else {
      mapRenderState = new CarArrowStateManager.CarArrowState();
      double elapsedMillis = (double) (System.currentTimeMillis() - currentState.timestampMillis);
      // Timestamps must be wall-clock milliseconds to compare with currentTimeMillis. Example:
      // fixes 1000 ms apart, with the current fix 250 ms old, give a ratio of 0.25. The arrow then
      // sits a quarter of the way from the previous fix, and its timestamp is the current fix's
      // plus 250.
      double durationRatio = elapsedMillis * 1.0 / durationMillis;
      // Past the span, or with only one fix, the current fix's values are copied unchanged.
      if (durationRatio > 1.0 || previousState == null) {
        mapRenderState.lng = currentState.lng;
        mapRenderState.lat = currentState.lat;
        mapRenderState.heading = currentState.heading;
        mapRenderState.timestampMillis = currentState.timestampMillis;
      } else {
        double diffLng = currentState.lng - previousState.lng;
        double diffLat = currentState.lat - previousState.lat;
        // The heading change comes from MyMath.diffRoateAngle and is scaled by the same ratio; the
        // result is not normalized here.
        double diffRoateAngle = MyMath.diffRoateAngle(previousState.heading,
            currentState.heading);
        mapRenderState.lng = previousState.lng + (diffLng * durationRatio);
        mapRenderState.lat = previousState.lat + (diffLat * durationRatio);
        mapRenderState.heading = previousState.heading
            + (durationRatio * diffRoateAngle);
        mapRenderState.timestampMillis = currentState.timestampMillis
            + (long) (durationMillis * durationRatio);
      }
    }
    return mapRenderState;
  }

  public long getDurationMillis() {
    return durationMillis;
  }

  public synchronized void triggerAttachMapAnimation(MapController controller) {
    // The map view's context must be an Activity, or this cast throws.
    Activity activity = (Activity) controller.mapView.getContext();
    long durationMillis = getDurationMillis();//as fps(duration=30), 30 * (stepMs=durationMillis/30) = durationMillis.
    // One trigger is created lazily and then reused. Later calls only reset its duration and
    // restart it.
    if (null == attachMapTrigger) {
      attachMapTrigger = new CarArrowStateManager.CarArrowAttachMapTrigger(activity.getMainLooper(),
          durationMillis, controller);
    }
    attachMapTrigger.update(durationMillis);
    attachMapTrigger.start();
  }

    /**
     * Requests a render, then reposts itself every duration/30 ms until the accumulated steps
     * reach the duration. Example: 1000 ms gives 33 ms steps and 32 renders, the last about 1023
     * ms after the start.
     */
    public static class CarArrowAttachMapTrigger implements Runnable {

      private MapController controller;

      private long durationMillis;

      private long stepMillis;

      private Handler handler;

      private long elapsedMillis = 0;

      public CarArrowAttachMapTrigger(Looper threadLooper, long durationMillis,
          MapController controller) {
        super();

        this.durationMillis = durationMillis;
        // The step is at least 1 ms, so durations under 30 still advance. A duration of 0 yields a
        // single render.
        stepMillis = Math.max(1, this.durationMillis / 30);
        this.controller = controller;
        // Without a looper, the no-argument Handler binds to the calling thread's looper.
        if (null == threadLooper) {
          handler = new Handler();
        } else {
          handler = new Handler(threadLooper);
        }
      }

      public void update(long durationMillis) {
        this.durationMillis = durationMillis;
        stepMillis = Math.max(1, this.durationMillis / 30);
        // Resetting the elapsed time lets a restarted trigger run a full cycle again.
        elapsedMillis = 0;
      }

      public void start() {
        // Removing pending posts first keeps a restart from running two repost chains at once.
        handler.removeCallbacks(this);
        handler.postDelayed(this, 0);// 第一次不需要延时
      }

      @Override
      public void run() {
        controller.requestRender();
        if (elapsedMillis < durationMillis) {
          handler.postDelayed(this, stepMillis);
          elapsedMillis += stepMillis;
        }
      }
    }

    public static class CarArrowState {
  
      public double lng;
      public double lat;
      public double heading;
      public long timestampMillis;
  
      public CarArrowState(double lng, double lat, double heading,
          long timestampMillis) {
        super();
        this.lng = lng;
        this.lat = lat;
        this.heading = heading;
        this.timestampMillis = timestampMillis;
      }
  
      public CarArrowState() {
      }

      /**
       * Positive values round to the nearest unit. Negative values truncate toward zero after
       * adding 0.5: -0.0000007 gives -0.7 + 0.5 = -0.2, which becomes 0.
       */
      public int getLng1e6() {
        return (int) (1E6 * lng + 0.5d);
      }
  
      public int getLat1e6() {
        return (int) (1E6 * lat + 0.5d);
      }

    }
}
