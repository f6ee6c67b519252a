/*
 * Removes the bubble through the surface listener's manager, and only while that manager's shown
 * flag is set.
 */
package com.tencent.ixladex.common.view;

class BubbleHideTask implements Runnable {
	final BubbleSurfaceListener holder;

	BubbleHideTask(BubbleSurfaceListener parent) {
		holder = parent;
	}

	public void run() {
		if (holder.bubbleManager.shown) {
			holder.bubbleManager.removeBubble();
		}
	}
}
