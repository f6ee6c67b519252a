/*
 * Polls every 20 ms until snapshot.renderTime is at least 500 ms old. It then sets doSnapshot,
 * requests one render and exits; cancel ends the polling sooner.
 */
package com.tencent.ixladex.core;

import android.os.SystemClock;

/**
 * 处理快照超时的问题：距上次渲染超过500毫秒时强制截取
 */
class RenderTimeoutThread extends Thread
{
	final MapViewSnapshot snapshot;
    private boolean running = true;
    public RenderTimeoutThread(MapViewSnapshot snapshot)
    {
    	this.snapshot = snapshot;
    	// The timestamp is stamped when the thread is built, before run starts counting.
    	snapshot.setRenderTime();
    }

	@Override
	public void run()
	{
		while (running)
		{
			if (System.currentTimeMillis() - snapshot.renderTime >= 500)
			{
				//说明超时了
				snapshot.doSnapshot = true;
				running = false;
				snapshot.mapView.requestRender();
				return;
			}
			SystemClock.sleep(20);
		}
	}
	
	public void cancel()
	{
		running = false;
	}
}
