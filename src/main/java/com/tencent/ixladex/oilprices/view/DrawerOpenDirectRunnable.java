/*
 * Tells the drawer's listener it opened, with state 2 and the drawer's Integer tag; mListener must
 * be non-null when this runs.
 */
package com.tencent.ixladex.oilprices.view;

class DrawerOpenDirectRunnable implements Runnable {
    final ViewDrawer drawer;

    DrawerOpenDirectRunnable(ViewDrawer viewdrawer) {
        drawer = viewdrawer;
    }

    public void run() {
        drawer.mListener.onDrawerOpened(((Integer) drawer.getTag()).intValue(), 2);
    }
}
