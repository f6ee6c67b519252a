/*
 * Runnable that the download listener posts to the main-thread handler; running it only calls
 * SetProgress on the program it holds.
 */
package com.tencent.ixladex.radio.bean;

class ProgressUpdateTask implements Runnable {
	final RadioDownloadListener listener;
	final ProgramBean program;
	ProgressUpdateTask(RadioDownloadListener listener,ProgramBean program) {
		this.listener = listener;
		this.program=program;
	}
	@Override
	public void run() {
		program.SetProgress();
	}
}
