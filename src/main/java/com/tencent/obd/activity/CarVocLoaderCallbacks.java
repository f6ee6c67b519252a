/*
 * Loads VOC records from the OBD content provider and drives the VOC screen from them.
 * onCreateLoader puts the screen into its progress state and builds a loader with no update
 * throttle. Each finished load goes to bindVocData, which takes the last record and updates the
 * warm-up percentage and the reading. On the first load it starts the countdown, and once warm-up
 * completes it swaps in the value display.
 */
package com.tencent.obd.activity;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;

import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.core.data.VOC;
import com.tencent.obd.provider.OBDProviderConfigs;
import com.tencent.obd.provider.util.ObjectCursor;
import com.tencent.obd.provider.util.ObjectCursorLoader;

class CarVocLoaderCallbacks implements LoaderManager.LoaderCallbacks<ObjectCursor<VOC>> {

	final CarVocActivity activity;

	CarVocLoaderCallbacks(CarVocActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadFinished(Loader<ObjectCursor<VOC>> loader,
			ObjectCursor<VOC> data) {
		bindVocData(loader, data);
	}

	@Override
	public void onLoaderReset(Loader<ObjectCursor<VOC>> loader) {
	}

	@Override
	public Loader<ObjectCursor<VOC>> onCreateLoader(int id, Bundle args) {
		activity.valueContainer.setVisibility(View.GONE);
		activity.progressContainer.setVisibility(View.VISIBLE);
		activity.levelText.setVisibility(View.GONE);
		activity.valueTitleText.setVisibility(View.VISIBLE);

		ObjectCursorLoader<VOC> loader = new ObjectCursorLoader<VOC>(
				activity, OBDProviderConfigs.VocDatas.VOC_URI, null, null,
				null, null, VOC.FACTORY);
		// A throttle of 0 delivers each content change immediately, so the progress bar follows
		// the provider without delay.
		loader.setUpdateThrottle(0);
		return loader;
	}

	public void bindVocData(Loader<ObjectCursor<VOC>> loader,
			ObjectCursor<VOC> data) {
		VOC vocTmp = null;
		// Walks the whole cursor, so only the last row remains in vocTmp. An empty cursor leaves
		// it null and skips the update.
		if (data.moveToFirst()) {
			do {
				vocTmp = data.getModel();
			} while (data.moveToNext());
		}
		if (vocTmp != null) {
			activity.pollCount = vocTmp.getPreparePercent();
			// A value of -1 is treated as not yet started, so the countdown is computed only once.
			// The remaining percent maps onto 60 seconds: at 40 percent, (100-40)*60/100 = 36
			// seconds.
			if (activity.warmupSeconds == -1 && activity.pollCount != 100) {
				activity.warmupSeconds = (100 - activity.pollCount) * 60 / 100;
				// With under 5 seconds left, the text goes straight to 即将完成 instead of starting
				// the timer.
				if (activity.warmupSeconds < 5) {
					activity.warmupText.setText("即将完成");
				} else {
					activity.startWarmupCountdown();
				}
			}
			activity.progressBar.setProgress(activity.pollCount);

			activity.vocValue = vocTmp.getCoDensity();
		}

		// The value is shown when the bar is full and the countdown is below 5. A first load at
		// 100 leaves warmupSeconds at -1, so it passes at once.
		if (activity.progressBar.getProgress() == 100
				&& activity.warmupSeconds < 5) {
			activity.refreshVocLevel();
			IxlaDexLog.d("obd_dev", "mVocInt:" + activity.vocValue);
			activity.valueLineViewManager.showAnim(activity.vocValue);
			activity.progressContainer.setVisibility(View.GONE);
			activity.valueContainer.setVisibility(View.VISIBLE);
			activity.levelText.setVisibility(View.VISIBLE);
			activity.valueTitleText.setVisibility(View.GONE);
		}
	}

}
