/*
 * Runnable for periodic refresh: unless the page has exited, it reloads from the network and then
 * calls startRefresh again.
 */
package com.tencent.ixladex.routefavorite.view;

class SubscribePageRefresher implements Runnable {
    final SubscribePage page;
    SubscribePageRefresher(SubscribePage page) {
        this.page = page;
    }
    @Override
    public void run() {
        if (page.isExit == false) {
            page.refreshFromNet();
            page.startRefresh();
        }
    }

}
