/*
 * Wraps a listener's onLoadImage call with its key and bitmap in a Runnable, so a load result can
 * be posted and delivered on another thread.
 */
package com.tencent.ixladex.routefavorite.view;

import android.graphics.Bitmap;

class ImageLoadedNotifier implements Runnable {
    final BitmapCacheHelper cacheHelper;
	final BitmapCacheHelper.OnLoadImage listener;
	final String key;
	final Bitmap bitmap;

	ImageLoadedNotifier(BitmapCacheHelper helper, BitmapCacheHelper.OnLoadImage listener, String key, Bitmap bmp) {
		cacheHelper = helper;
		this.listener = listener;
		this.key = key;
		this.bitmap = bmp;
	}

	@Override
	public void run() {
		listener.onLoadImage(key, bitmap);
	}
}
