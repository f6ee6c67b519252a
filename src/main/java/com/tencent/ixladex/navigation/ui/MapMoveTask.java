/*
 * Runnable that calls animateToMode with mode 0, both boolean flags false and no follow-up
 * callback.
 */
package com.tencent.ixladex.navigation.ui;

class MapMoveTask
    implements Runnable
{
    
    MapMoveTask(MapStateNavigation  mapstatenavigation) {
       navigation = mapstatenavigation;
    }

    public void run()
    {
        navigation.animateToMode(0, false, false, null);
    }

    
    final MapStateNavigation  navigation;
}
