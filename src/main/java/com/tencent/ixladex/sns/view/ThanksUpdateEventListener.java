/*
 * On every event it receives, asks the thanks view to check whether the user logged in elsewhere.
 * The event's contents are not read.
 */
package com.tencent.ixladex.sns.view;

import com.tencent.ixladex.sns.util.events.Event;
import com.tencent.ixladex.sns.util.events.EventListener;

class ThanksUpdateEventListener implements EventListener {
  final ThanksFromOthersView owner;
  
  ThanksUpdateEventListener(ThanksFromOthersView thanksFromOthersView) {
    owner = thanksFromOthersView;
  }
  
  public void onEvent(Event event) {
    owner.checkLoginedElsewhere();
  }
}
