/*
 * Scrolls the simple drawer vertically by the pixel distance captured at construction and leaves
 * the horizontal offset unchanged.
 */
package com.tencent.ixladex.oilprices.view;

class SimpleDrawerDelayedScrollRunnable implements Runnable {

    public SimpleDrawerDelayedScrollRunnable(ViewDrawerSimple viewdrawersimple, int i) {
        super();
        drawer = viewdrawersimple;
        distance = i;

    }

    public void run() {
        drawer.scrollBy(0, distance);
    }

    final ViewDrawerSimple drawer;
    final int distance;
}
