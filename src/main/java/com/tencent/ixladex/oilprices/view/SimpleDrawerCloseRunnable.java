/*
 * Tells the simple drawer's listener it closed, with the drawer's Integer tag and state 3, and
 * does nothing when no listener is set.
 */
package com.tencent.ixladex.oilprices.view;

class SimpleDrawerCloseRunnable implements Runnable {

    SimpleDrawerCloseRunnable(ViewDrawerSimple viewdrawersimple) {

        drawer = viewdrawersimple;
 

    }

    public void run() {
        if (drawer.mListener != null) {
            drawer.mListener.onDrawerClosed(((Integer) drawer.getTag()).intValue(), 3);
        }
    }

    final ViewDrawerSimple drawer;
}
