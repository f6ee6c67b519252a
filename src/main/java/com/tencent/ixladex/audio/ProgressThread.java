/*
 * Background worker that shortens an AudioProgressView's arc by 2.4 degrees about every 100 ms
 * while animating is set, then parks until woken. All flags are read and written under this
 * thread's own monitor, which the view's start, pause, resume and stop methods also lock before
 * notifying. stopAcknowledged tells stop() whether the worker is currently animating, and
 * stopRequested ends the thread only while it is idle.
 */
package com.tencent.ixladex.audio;

class ProgressThread extends Thread {
   final AudioProgressView view;
   boolean animating;
   boolean stopRequested;
   boolean stopAcknowledged;

   ProgressThread(AudioProgressView view) {
      this.view = view;
   }

   @Override
   public void run() {
      while (true) {
         synchronized (this) {
            while (!animating) {
               // While idle, the worker clears the acknowledgement and wakes any stop() caller
               // waiting for it.
               if (stopAcknowledged) {
                  stopAcknowledged = false;
                  notify();
               }
               if (stopRequested) {
                  return;
               }
               try {
                  wait();
               } catch (InterruptedException e) {
                  ;
               }
            }
            // Entering an animation sets the acknowledgement that stop() waits on.
            if (!stopAcknowledged) {
               stopAcknowledged = true;
               notify();
            }
            // The loop stops once sweepAngle reaches -2.4 or above, leaving the last sliver
            // visible; wait(100) releases the monitor so pause() or resume() can get in.
            if (-2.4f > view.sweepAngle) { // 2.4 degrees per step
               view.sweepAngle += 2.4f;
               try {
                  wait(100);
               } catch (InterruptedException e) {
                  ;
               }
               view.postInvalidate();
            } else {
               animating = false;
            }
         }
      }
   }

}
