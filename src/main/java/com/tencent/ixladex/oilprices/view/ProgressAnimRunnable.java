/*
 * Loop body for a background thread that animates MProgressView by changing its angle field and
 * posting invalidations, which postInvalidate allows from a non-UI thread.
 */
package com.tencent.ixladex.oilprices.view;

import android.graphics.Rect;
import android.view.View;

class ProgressAnimRunnable implements Runnable {
    final MProgressView view;

    ProgressAnimRunnable(MProgressView mprogressview) {
        view = mprogressview; 
    }

    // Advances the rotation and redraws every 50 ms while the progress view is running
    public void run() {
        while (view.running) {
            try {
                view.angle = view.angle + 15F;
                // If running was cleared during this step, angle returns to 0 before the last
                // redraw.
                if(!view.running)
                    view.angle = 0.0F;
                Rect rect = new Rect();
                view.getHitRect(rect);
                // The grandparent is invalidated over the hit rectangle when there is one,
                // otherwise the parent; the view itself is invalidated in both cases.
                if(view.getParent() != null) {
                    if(view.getParent().getParent() != null)
                        ((View)view.getParent().getParent()).postInvalidate(rect.left, rect.top, rect.right, rect.bottom);
                    else
                        ((View)view.getParent()).postInvalidate(rect.left, rect.top, rect.right, rect.bottom);
                }
                view.postInvalidate(rect.left, rect.top, rect.right, rect.bottom);
                // Any exception, including an interrupt during the sleep, is swallowed, and the
                // loop continues while running stays true.
                Thread.sleep(50L);
            }
            catch(Exception exception) {
            }
        }
    }
 
}
