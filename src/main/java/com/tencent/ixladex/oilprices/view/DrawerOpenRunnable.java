/*
 * Reports an open with state 2 and the drawer's Integer tag to the drawer's listener, and does
 * nothing when no listener is set.
 */
package com.tencent.ixladex.oilprices.view;

class DrawerOpenRunnable implements Runnable {
    final ViewDrawer drawer;

    DrawerOpenRunnable(ViewDrawer viewdrawer) {
        drawer = viewdrawer;
    }

    public void run() {
        if (drawer.mListener != null) {
            drawer.mListener.onDrawerOpened(((Integer) drawer.getTag()).intValue(), 2);
        }
    }
}
