/*
 * Adds distance pixels to the simple drawer's vertical scroll offset through scrollBy; a negative
 * distance scrolls the other way.
 */
package com.tencent.ixladex.oilprices.view;

class SimpleDrawerScrollRunnable implements Runnable {

    public SimpleDrawerScrollRunnable(ViewDrawerSimple viewdrawersimple, int i) {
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
