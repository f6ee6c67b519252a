/*
 * Asks the manager to post a layout for the value returned by allocateZIndex.
 */
package com.tencent.ixladex.common.view;

class BubbleLoadTask implements Runnable {
	final BubbleManager manager;

	BubbleLoadTask(BubbleManager parent) {
		manager = parent;
	}

	public void run() {
		manager.postLayout(manager.allocateZIndex());
	}
}
