/*
 * Runnable that only calls the manager's layoutBubble when run, with no check of the shown flag.
 */
package com.tencent.ixladex.common.view;

class BubbleUpdateTask implements Runnable {
  final BubbleManager manager;

  BubbleUpdateTask(BubbleManager manager) {
    this.manager = manager;
  }

  public void run() {
    this.manager.layoutBubble();
  }
}
