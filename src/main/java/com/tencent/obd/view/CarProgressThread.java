/*
 * Worker thread that animates a CarProgressBar. While running, it advances the bar's progress once
 * per tick and reports a safety level from 0 to 3 as the progress crosses quarter points. Once
 * progress passes limitY, it moves the car up to a height cutoff and then posts a finish callback.
 * The running, stopped and notified flags are shared with other threads under this object's
 * monitor, and wait(1) releases that monitor between ticks.
 */
package com.tencent.obd.view;

class CarProgressThread extends Thread {
	final CarProgressBar progressBar;
	boolean notified;
	boolean running;
	boolean stopped;
	int level = -1;
	CarProgressThread(CarProgressBar bar) {
		this.progressBar = bar;
	}
	
	public void run() {
		while(true) {
			synchronized(this) {
				// While paused, the notify call acknowledges the pause once, and setting stopped
				// ends the thread. An interrupt is printed and the wait starts again.
				while(!running) {
					if(notified) {
						notified = false;
						notify();
					}
					
					if(stopped) {
						return;
					}
					
					try {
						wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				
				if(!notified) {
					notified = true;
					notify();
				}
				
				if(progressBar.progress <= progressBar.limitY) {
					progressBar.progress += progressBar.limitY / progressBar.duration;
					progressBar.postInvalidate();
					
					float total = progressBar.limitY - progressBar.carY;
					float cur = progressBar.progress - progressBar.carY;
					if(0 < cur) {
						// For example, carY 100, limitY 500 and progress 350 give 250/400 = 0.625,
						// which is level 1. A ratio at or below 0.25, or exactly on a quarter
						// point, leaves level unchanged.
						float percent = cur / total;
						if(0.25 < percent && percent < 0.5) {
							level = 0;
						} else if(0.5 < percent && percent < 0.75) {
							level = 1;
						} else if(0.75 < percent && percent < 1) {
							level = 2;
						} else if(1 < percent) {
							level = 3;
						}
					}
					
					if(level != progressBar.safeLevel) {
						progressBar.safeLevel = level;
						// Posted so the listener runs on the UI thread, and only when the level
						// differs from the bar's stored safeLevel.
						progressBar.post(new ProgressSafeScanRunnable(this));
					}

					try {
						wait(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else {
					progressBar.showRoad = false;
					progressBar.postInvalidate();
					
					float carLimitY = (progressBar.getHeight() * 0.17f);
					float carLimitY2 = progressBar.getHeight() * 0.08f;
					// Moves the car up one pixel per tick until carY reaches 8% of the view
					// height. After that, running is cleared, level resets to -1 and the finish
					// callback is posted.
					if(progressBar.carY > carLimitY2) {
						progressBar.carY--;
						progressBar.postInvalidate();
						try {
							wait(1);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} else {
						running = false;
						level = -1;
						progressBar.post(new FinishSafeScanRunnable(this));
					}	
				}	
			}
		}
	}
	
}
