/*
 * Adds one to the manager's retryCount, then asks the manager to post another layout for the
 * stored index.
 */
package com.tencent.ixladex.common.view;

class BubbleCounterTask implements Runnable {
	final BubbleManager manager;
	final int index;
	
	BubbleCounterTask(BubbleManager parent, int index) {
		manager = parent;
		this.index = index;
	}

	public void run() {
		manager.retryCount++;
		manager.postLayout(index);
	}
}
