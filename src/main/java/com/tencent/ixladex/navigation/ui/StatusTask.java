package com.tencent.ixladex.navigation.ui;

/**
 * Posted six seconds after an event is shown; hides the event bar again.
 */
class StatusTask implements Runnable {

    StatusTask(final MapStateNavigation navigation) {
        this.navigation = navigation;
    }

    public void run() {
        navigation.viewController.setEventVisible(false);
    }

    final MapStateNavigation navigation;
}
