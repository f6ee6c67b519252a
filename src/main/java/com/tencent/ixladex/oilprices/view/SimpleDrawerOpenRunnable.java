/*
 * Tells the simple drawer's listener it opened, with state 1 and the drawer's Integer tag;
 * mListener must be set before this runs.
 */
package com.tencent.ixladex.oilprices.view;

class SimpleDrawerOpenRunnable implements Runnable {

    SimpleDrawerOpenRunnable(ViewDrawerSimple viewdrawersimple) {
        drawer = viewdrawersimple;
    }

    public void run() {
        drawer.mListener.onDrawerOpened(((Integer) drawer.getTag()).intValue(), 1);
    }

    final ViewDrawerSimple drawer;
}
