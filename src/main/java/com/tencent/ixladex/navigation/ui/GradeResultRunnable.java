/*
 * Shows the grade notification from the handler thread, passing array entries in the order 1, 0,
 * 2, so the array layout must line up with showGradeNotification's parameters.
 */
package com.tencent.ixladex.navigation.ui;

class GradeResultRunnable implements Runnable {
    final String[] resArray;
    final GradeResultObserver owner;

    GradeResultRunnable(GradeResultObserver client, String[] param) {
        this.owner = client;
        this.resArray = param;
    }

    @Override
    public void run() {
        owner.grade.showGradeNotification(this.resArray[1], this.resArray[0], this.resArray[2]);
    }
}
