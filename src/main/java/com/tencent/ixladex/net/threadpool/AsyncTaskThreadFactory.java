/*
 * Names each new thread from a counter that starts at 1 and is shared across calls, so one factory
 * yields "AsyncTask #1", then "AsyncTask #2", and so on.
 */
package com.tencent.ixladex.net.threadpool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates numbered worker threads named "AsyncTask #n".
 */
final class AsyncTaskThreadFactory implements ThreadFactory {
	private final AtomicInteger threadNumber = new AtomicInteger(1);

	@Override
	public Thread newThread(Runnable r) {
		return new Thread(r, "AsyncTask #" + threadNumber.getAndIncrement());
	}
}
