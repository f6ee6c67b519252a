package com.tencent.ixladex.navigation.simu;

/**
 * Wakes a paused NavSimulateThread: run() waits on the thread's monitor while paused.
 */
class SimulateResumeHelper {

	private final NavSimulateThread thread;
	private final Object lock;

	SimulateResumeHelper(NavSimulateThread thread, Object lock) {
		this.thread = thread;
		this.lock = lock;
	}

	void resume() {
		synchronized (lock) {
			lock.notifyAll();
		}
	}
}
