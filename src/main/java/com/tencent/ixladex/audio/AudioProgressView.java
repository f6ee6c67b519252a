/*
 * Circular countdown ring drawn as an arc that starts at the top and shrinks as a background
 * ProgressThread advances sweepAngle. Callers drive the ring through start, pause, resume and
 * stop, each of which changes the worker's flags under the worker's monitor and notifies it. The
 * worker redraws through postInvalidate, and onDraw paints the arc with the current sweep.
 */
package com.tencent.ixladex.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class AudioProgressView extends View {
   private RectF arcRect;
   private Paint paint;
   private int strokeWidth = 2;
   private float startAngle = 270;
   /**
    * Starts at -360 for a full ring; the worker raises it by 2.4 per step until it reaches -2.4,
    * which takes 149 steps of about 100 ms, roughly 15 seconds.
    */
   float sweepAngle = 360 * -1;
   private boolean useCenter;
   private ProgressThread worker;

   public AudioProgressView(Context context) {
      super(context);
      init();
   }

   public AudioProgressView(Context context, AttributeSet attrs) {
      super(context, attrs);
      init();
   }

   public AudioProgressView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      init();
   }

   /**
    * Each constructor calls this, so every view starts its own worker thread, which idles until
    * start() is called.
    */
   private void init() {
      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setAntiAlias(true);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(20);
      if (worker == null) {
         worker = new ProgressThread(this);
      }
      worker.setName("AutioProgressThread");
      worker.start();
   }

   /**
    * Sets the animating flag and wakes the worker so it begins shrinking the arc.
    */
   public void start() {
      synchronized (worker) {
         worker.animating = true;
         worker.notify();
      }
   }

   /**
    * Both flag changes happen inside one synchronized block, so the worker never sees animating
    * true; the net effect is a reset to the full ring with the animation halted.
    */
   public void resume() {
      synchronized (worker) {
         worker.animating = true;
         sweepAngle = 360 * -1;
         worker.notify();
         worker.animating = false;
         worker.notify();
      }
   }

   public void pause() {
      synchronized (worker) {
         worker.animating = false;
         worker.notify();
      }
   }

   /**
    * Blocks the caller while stopAcknowledged is set, which the worker clears once it sees
    * animating false, and then requests that the worker exit.
    */
   public void stop() {
      synchronized (worker) {
         worker.notify();
         while (worker.stopAcknowledged) {
            try {
               worker.wait();
            } catch (InterruptedException e) {
               ;
            }
         }
         worker.stopRequested = true;
         worker.notify();
      }
   }

   @Override
   protected void onDraw(Canvas canvas) {

      super.onDraw(canvas);
      paint.setColor(Color.rgb(8, 125, 213)); // (8,125,213)
      paint.setStrokeWidth(strokeWidth);
      // The rectangle is computed once from the first measured size; for a 100x80 view with stroke
      // 2, width is 98, height 78, and the rect is (2,2,78,78).
      if (arcRect == null) {
         int width = this.getWidth() - strokeWidth;
         int height = this.getHeight() - strokeWidth;
         int smallest = Math.min(width, height);
         arcRect = new RectF(strokeWidth, strokeWidth, smallest, smallest);
      }
      // A negative sweep draws counter-clockwise from 270 degrees, so the ring shortens toward the
      // top as the sweep rises toward zero.
      canvas.drawArc(arcRect, startAngle, sweepAngle, useCenter, paint);
   }
}
