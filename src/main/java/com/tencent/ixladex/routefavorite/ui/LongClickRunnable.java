/*
 * Turns a pending press on the drag view into a long click. It switches the view into editing mode
 * and stops any drag. Only when a listener is set does it vibrate for 50 ms and notify that
 * listener.
 */
package com.tencent.ixladex.routefavorite.ui;

import com.tencent.ixladex.sns.util.Log;

class LongClickRunnable implements Runnable {
    final DragLinearView dragView;

    LongClickRunnable(DragLinearView dragView) {
        this.dragView = dragView;
    }

    @Override
    public void run() {
        Log.d(DragLinearView.TAG, "long click event");
        dragView.editing = true;
        dragView.stopDrag();
        if (dragView.listener != null) {
            dragView.vibrator.vibrate(50);
            dragView.listener.onLongClick();
        }
    }
}
