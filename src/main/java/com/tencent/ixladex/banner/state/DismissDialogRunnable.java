/*
 * Dismisses MapStateCarService's tips popup only if it exists and is showing; when it is gone or
 * hidden, running this does nothing.
 */
package com.tencent.ixladex.banner.state;

class DismissDialogRunnable implements Runnable {
    final MapStateCarService carService;
    DismissDialogRunnable(MapStateCarService carService){
        this.carService = carService;
    }
    @Override
    public void run() {
        if ((null != carService.tipsPopupWindow) && carService.tipsPopupWindow.isShowing()) {
            carService.tipsPopupWindow.dismiss();
        }
    }
    
}
