/*
 * Runnable that PoiPickResultObserver posts to the UI thread after a failed pick, to hide the
 * helper's progress dialog.
 */
package com.tencent.ixladex.route.ui;

class DismissPoiPickDialogTask implements Runnable {

    final PoiPickResultObserver observer;

    DismissPoiPickDialogTask(PoiPickResultObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        observer.helper.getProgressDialog().dismiss();
    }

}
