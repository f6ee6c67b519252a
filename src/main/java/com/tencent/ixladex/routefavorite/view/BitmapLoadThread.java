/*
 * Loads one cached bitmap from disk on its own thread, then passes the key, the listener and
 * whatever loadFromDisk returned, null included, to postImageLoaded.
 */
package com.tencent.ixladex.routefavorite.view;

import android.graphics.Bitmap;

class BitmapLoadThread extends Thread {
    final BitmapCacheHelper cacheHelper;
	private String key;
	private BitmapCacheHelper.OnLoadImage listener;

	public BitmapLoadThread(BitmapCacheHelper helper, String key, BitmapCacheHelper.OnLoadImage listener) {
		cacheHelper = helper;
		this.key = key;
		this.listener = listener;
	}

	@Override
	public void run() {

		Bitmap bmp = cacheHelper.loadFromDisk(key);
		cacheHelper.postImageLoaded(key, bmp, listener);
	}

}
