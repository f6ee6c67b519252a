/*
 * Bitmap memory cache whose entries are weighed in kilobytes, so maxSize is in kilobytes too.
 */
package com.tencent.ixladex.routefavorite.view;

import android.graphics.Bitmap;

/**
 * 缓存加载好的图片
 */
class BitmapLruCache extends RecyclingLruCache<String, Bitmap> {
    final BitmapCacheHelper cacheHelper;
	
    BitmapLruCache(BitmapCacheHelper helper, int maxSize) {
		super(helper, maxSize);
		cacheHelper = helper;
	}

	@Override
	protected int sizeOf(String key, Bitmap bmp) {
		return bitmapSize(key,bmp);
	}
	
	/**
	 * Four bytes per pixel: a 100x100 bitmap weighs 40000/1024 = 39; null weighs 0.
	 */
	protected int bitmapSize(String key, Bitmap bmp){
		return bmp == null ? 0 : bmp.getWidth() * bmp.getHeight() * 4 / 1024;
	}
}
