/*
 * Reloads the owner's gift list on every event it receives. The event is not read, so any event it
 * is registered for causes a refresh.
 */
package com.tencent.ixladex.sns.view;

import com.tencent.ixladex.sns.util.events.Event;
import com.tencent.ixladex.sns.util.events.EventListener;

class ThanksRefreshEventListener implements EventListener {
  final ThanksFromOthersView owner;
  
  ThanksRefreshEventListener(ThanksFromOthersView thanksFromOthersView) {
    owner = thanksFromOthersView;
  }
  
  public void onEvent(Event event) {
    owner.refreshGiftList();
  }
}
