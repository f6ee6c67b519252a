/*
 * LRU cache that recycles each bitmap value as it leaves the cache.
 */
package com.tencent.ixladex.routefavorite.view;

import android.graphics.Bitmap;

import com.tencent.ixladex.sns.util.Log;

class RecyclingLruCache<K, V> extends LruCache<K, V> {
	final BitmapCacheHelper cacheHelper;

	public RecyclingLruCache(BitmapCacheHelper helper, int maxSize) {
		super(maxSize);
		cacheHelper = helper;
	}

	@Override
	protected void entryRemoved(boolean evicted, K key, V oldValue, V newValue) {
		Log.d("smart","........remove ,key:" +key);
		// The cast requires V to be Bitmap, and a removed bitmap must no longer be drawn.
		if (oldValue != null)
			((Bitmap) oldValue).recycle();
	}
}
