/*
 * When run, schedules a BubbleDelayedShowTask on the manager's handler 200 ms later, and that task
 * centers the map on the bubble.
 */
package com.tencent.ixladex.common.view;

class BubbleDelayedTask implements Runnable {
	final BubbleManager manager;

	BubbleDelayedTask(BubbleManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		manager.handler.postDelayed(new BubbleDelayedShowTask(this), 200);
	}
}
