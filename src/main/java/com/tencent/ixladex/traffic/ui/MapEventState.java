/*
 * Plain holder pairing an event type code, which starts at 2, with an optional OnMapEvent.
 */
package com.tencent.ixladex.traffic.ui;

import nornefen.OnMapEvent;

class MapEventState {
    int eventType = 2;
    OnMapEvent event = null;

    public MapEventState() {
    }
}
