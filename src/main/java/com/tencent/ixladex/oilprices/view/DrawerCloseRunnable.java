/*
 * Posted work that tells the drawer's listener it closed, passing the drawer's Integer tag and
 * state 3; it does nothing when no listener is set.
 */
package com.tencent.ixladex.oilprices.view;

class DrawerCloseRunnable implements Runnable {
    final ViewDrawer drawer;

    DrawerCloseRunnable(ViewDrawer viewdrawer) {
        drawer = viewdrawer;
    }

    public void run() {
        if (drawer.mListener != null) {
            drawer.mListener.onDrawerClosed(((Integer) drawer.getTag()).intValue(), 3);
        }
    }
}
