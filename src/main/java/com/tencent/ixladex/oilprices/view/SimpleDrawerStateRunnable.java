/*
 * Reports a state change of the simple drawer by comparing the state captured at posting with
 * mExpandState when this runs.
 */
package com.tencent.ixladex.oilprices.view;

class SimpleDrawerStateRunnable implements Runnable {

    public SimpleDrawerStateRunnable(ViewDrawerSimple viewdrawersimple, int i) {

        drawer = viewdrawersimple;
        state = i;

    }

    public void run() {
        if (drawer.mListener != null) {
            // Example: captured 1 and now 3 gives onDrawerClosed(tag, 3); captured 3 and now 1
            // gives onDrawerOpened(tag, 1); captured 1 and now 1 reports nothing.
            if (state != 3 && drawer.mExpandState == 3) {
                drawer.mListener.onDrawerClosed(((Integer) drawer.getTag()).intValue(), drawer.mExpandState);
            } else if (state == 3 && drawer.mExpandState == 1) {
                drawer.mListener.onDrawerOpened(((Integer) drawer.getTag()).intValue(), drawer.mExpandState);
            }
        }
    }

    final ViewDrawerSimple drawer;
    final int state;
}
