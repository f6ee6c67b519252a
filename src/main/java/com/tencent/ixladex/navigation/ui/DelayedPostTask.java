/*
 * Runnable that ends the navigation follow animation by clearing followAnimating, then, if an
 * action was given, posts it to the navigation handler to run on a later pass.
 */
package com.tencent.ixladex.navigation.ui;

class DelayedPostTask implements Runnable {
    DelayedPostTask(MapStateNavigation mapStateNavigation, Runnable action) {
        this.action = action;
        this.navigation = mapStateNavigation;
    }

    final Runnable action;
    final MapStateNavigation navigation;
    
    public void run() {
        navigation.followAnimating = false;
        if (action != null)
            navigation.handler.post(action);
    }
}
