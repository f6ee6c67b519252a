/*
 * Runnable that only calls the manager's layoutBubble when run, with no check of the shown flag.
 */
package com.tencent.ixladex.common.view;

class BubbleRedrawTask implements Runnable {

	final BubbleManager manager;

	BubbleRedrawTask(BubbleManager parent) {
		manager = parent;
	}

	@Override
	public void run() {
		manager.layoutBubble();
	}

}
