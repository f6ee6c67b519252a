/*
 * Second stage of a delayed show, which moves the map center onto the bubble through the owning
 * task's manager.
 */
package com.tencent.ixladex.common.view;

class BubbleDelayedShowTask implements Runnable {
	final BubbleDelayedTask parent;

	BubbleDelayedShowTask(BubbleDelayedTask parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.manager.moveCenterToBubble();
	}
}
