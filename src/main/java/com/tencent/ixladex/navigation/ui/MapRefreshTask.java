/*
 * Runnable that replays the locate-button action by calling onClickLocateBtn, as if the button had
 * been pressed.
 */
package com.tencent.ixladex.navigation.ui;

class MapRefreshTask
    implements Runnable
{

    MapRefreshTask(final MapStateNavigation mapstatenavigation) {
    	navigation = mapstatenavigation;
       
    }

    public void run()
    {
        navigation.onClickLocateBtn();
    }

    final MapStateNavigation navigation;
}
