/*
 * Posted after a map range change; it lays the bubble out again only while shown, and unlike the
 * center refresh it leaves boundsDirty untouched.
 */
package com.tencent.ixladex.common.view;

class BubbleRangeRefreshTask implements Runnable {

	final BubbleMapRangeListener listener;

	BubbleRangeRefreshTask(BubbleMapRangeListener parent) {
		listener = parent;
	}

	@Override
	public void run() {
		if (listener.manager.shown) {		//如果是显示状态，就更新位置即可
			listener.manager.layoutBubble();
		}
	}
}
