/*
 * When run, queues the recommend dialog's current city for download; the recommended-download
 * click handler posts it with a delay.
 */
package com.tencent.ixladex.citydownload.ui;

import com.tencent.ixladex.citydownload.download.CityDataDownloader;

class DelayedDownloadRunnable implements Runnable {

	final RecommendedDownloadClickListener task;

	DelayedDownloadRunnable(RecommendedDownloadClickListener task) {
		this.task = task;
	}

	@Override
	public void run() {
		CityDataDownloader.getInstance().addDownloadQueue(
				task.recommendDialog.currentCity);
	}

}
