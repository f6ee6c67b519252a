/*
 * Runnable that makes an on-route event current, shows it and restarts the status timer, so
 * statusTask runs six seconds after the latest event is shown.
 */
package com.tencent.ixladex.navigation.ui;

import nornefen.OnRouteEvent;

class ShowEventTask
    implements Runnable
{

    ShowEventTask(final MapStateNavigation  mapstatenavigation, OnRouteEvent  routeevent, int index, boolean flag) {
        navigation = mapstatenavigation;
        event = routeevent;
        eventIndex = index;
        this.flag = flag;

    }

    public void run()
    {
        navigation.currentEvent = event;
        // Removing statusTask before reposting keeps only one copy queued, so each new event gets
        // the full six seconds.
        navigation.handler.removeCallbacks(navigation.statusTask);
        navigation.showEventData(event, eventIndex, flag);
        // hide the event bar again after six seconds
        navigation.handler.postDelayed(navigation.statusTask, 6000L);
    }

    final OnRouteEvent  event;
    final int eventIndex;
    final boolean flag;
     final MapStateNavigation navigation;
}
