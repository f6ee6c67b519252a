/*
 * Reapplies the route detail selection through the listener's detail reference once the listener
 * posts it.
 */
package com.tencent.ixladex.navigation.ui;

class SelectionRunnable implements Runnable {
    final DetailAnimationListener listener;

    SelectionRunnable(DetailAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.detail.setSelection();
    }
}
