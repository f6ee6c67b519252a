package com.tencent.ixladex.navigation.simu;

/**
 * Wakes a paused GpsDataSpeedThread: run() waits on the thread's monitor while paused.
 */
class SimuResumer {

	private final GpsDataSpeedThread thread;
	private final Object lock;

	SimuResumer(GpsDataSpeedThread thread, Object lock) {
		this.thread = thread;
		this.lock = lock;
	}

	void resume() {
		synchronized (lock) {
			lock.notifyAll();
		}
	}
}
