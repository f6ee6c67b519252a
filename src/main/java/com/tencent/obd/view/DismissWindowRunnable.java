/*
 * Runnable that closes the owning item-click listener's list window when it runs, for delayed
 * dismissal.
 */
package com.tencent.obd.view;

class DismissWindowRunnable implements Runnable {
    final ListWindowItemClickListener owner;

    DismissWindowRunnable(ListWindowItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.window.dismissWindow();
    }
}
