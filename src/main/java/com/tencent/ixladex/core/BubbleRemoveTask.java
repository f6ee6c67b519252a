/*
 * Runnable that, when run, tells the shared BubbleManager instance to remove its bubble.
 */
package com.tencent.ixladex.core;

import com.tencent.ixladex.common.view.BubbleManager;

class BubbleRemoveTask implements Runnable{
	final MapViewSnapshot snapshot;
	BubbleRemoveTask(MapViewSnapshot snapshot)
	{
		this.snapshot = snapshot;
	}
	@Override
	public void run()
	{
		BubbleManager.getInstance().removeBubble();
	}
}
