/*
 * Runnable that hides the activity tabs and the navigation buttons, but only while the activity's
 * current state is still a MapStateNavigation; if it runs later, it does nothing.
 */
package com.tencent.ixladex.navigation.ui;

class HideMenuTask
    implements Runnable
{

    HideMenuTask(final MapStateNavigation navigation) {
        this.navigation = navigation;

    }

    public void run()
    {
        if(navigation.mMapActivity.getState() instanceof MapStateNavigation)
        {
            navigation.mMapActivity.hideTabs();
            navigation.viewController.hideButton();
        }
    }

    final MapStateNavigation  navigation;
}
