/*
 * Runs on the manager's handler after a map center change; when the bubble is shown it sets
 * boundsDirty and then lays the bubble out again.
 */
package com.tencent.ixladex.common.view;

class BubbleCenterRefreshTask implements Runnable {
	final BubbleMapCenterListener listener;

	BubbleCenterRefreshTask(BubbleMapCenterListener parent) {
		listener = parent;
	}

	@Override
	public void run() {
		if (listener.manager.shown) {
			listener.manager.boundsDirty = true;
			listener.manager.layoutBubble();
		}
	}
}
