/*
 * Compares the state captured when this was posted with the drawer's mExpandState at run time,
 * then reports a close or an open to the listener.
 */
package com.tencent.ixladex.oilprices.view;

class DrawerStateRunnable implements Runnable {
    final ViewDrawer drawer;
    final int state;

    DrawerStateRunnable(ViewDrawer viewdrawer, int i) {

        drawer = viewdrawer;
        state = i;

    }

    public void run() {
        if (drawer.mListener != null) {
            // Example: captured 1 and now 3 gives onDrawerClosed(tag, 3); captured 3 and now 2
            // gives onDrawerOpened(tag, 2), and so does captured 2 and now 2.
            if (state != 3 && drawer.mExpandState == 3) {
                drawer.mListener.onDrawerClosed(((Integer) drawer.getTag()).intValue(), drawer.mExpandState);
            } else if (drawer.mExpandState == 2 || drawer.mExpandState == 1) {
                drawer.mListener.onDrawerOpened(((Integer) drawer.getTag()).intValue(), drawer.mExpandState);
            }
        }
    }
}
