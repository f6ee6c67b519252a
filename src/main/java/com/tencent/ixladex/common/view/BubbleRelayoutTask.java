/*
 * Runnable that only calls the manager's layoutBubble when run, with no check of the shown flag.
 */
package com.tencent.ixladex.common.view;

class BubbleRelayoutTask implements Runnable {
	final BubbleManager manager;

	BubbleRelayoutTask(BubbleManager parent) {
		manager = parent;
	}

	public void run() {
		manager.layoutBubble();
	}
}
