/*
 * Worker loop that asks the service for a progress update about once a second until its thread is
 * interrupted.
 */
package com.tencent.ixladex.radio.service;

class PlaybackTicker implements Runnable {
	
	final RadioBroadcastingService service;
	
	PlaybackTicker(RadioBroadcastingService service) {
		this.service = service;
	}
	
	public void run() {
		while (!Thread.currentThread().isInterrupted()) {
			
			synchronized (this) {
				try {
					// While workerPaused is set it waits on this object's monitor until notified;
					// an interrupt while waiting ends the thread.
					if (service.workerPaused)
						wait();
				} catch (InterruptedException e) {
					return;
				}
			}
			
			service.sendProgressUpdate();
			
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
	
}
