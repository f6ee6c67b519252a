/*
 * Holds an OnRouteEvent and its event type so elecDogView.showEventView can be called later, on
 * whichever thread runs this Runnable, with exactly those values.
 */
package com.tencent.ixladex.navigation.ui;

import nornefen.OnRouteEvent;

class EventViewRunnable implements Runnable {
    final int eventType;
    final OnRouteEvent event;
    final MapStateGrade grade;

    EventViewRunnable(MapStateGrade owner, OnRouteEvent event, int param) {
        this.grade = owner;
        this.event = event;
        this.eventType = param;
    }

    @Override
    public void run() {
        grade.elecDogView.showEventView(this.event, this.eventType);
    }
}
