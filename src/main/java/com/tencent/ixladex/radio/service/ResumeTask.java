/*
 * Delayed main-thread action that resumes through the proxy only if focus is still held when it
 * runs.
 */
package com.tencent.ixladex.radio.service;

class ResumeTask implements Runnable {
	final AudioFocusListener listener;

	ResumeTask(AudioFocusListener listener) {
		this.listener = listener;
	}

	public void run() {
		if (listener.focused)
			listener.proxy.resume();
	}

}
