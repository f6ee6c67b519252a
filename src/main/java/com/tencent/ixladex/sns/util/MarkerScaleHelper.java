/*
 * Process-wide singleton that maps a map zoom level to a marker scale factor and caches scaled
 * marker bitmaps per resource id and scale. Levels 13 to 19 have table entries; every other level
 * falls back to 0.6. Unscaled icons are read from resources each time, while scaled ones are built
 * once and reused until clearCache.
 */
package com.tencent.ixladex.sns.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.ixladex.util.IxlaDexLog;

import java.util.HashMap;
import java.util.Map;

public class MarkerScaleHelper {
	private static final String tag = MarkerScaleHelper.class.getSimpleName();
	private static volatile MarkerScaleHelper instance= null;
	
	private Map<Integer, Float> scaleTable;
	private Map<String, Bitmap> bitmapCache;
	
	private MarkerScaleHelper() {
	}
	
	/**
	 * Double-checked locking; the volatile field ensures a thread that skips the lock still sees a
	 * fully built instance.
	 */
	public static MarkerScaleHelper getInstance() {
		if (instance == null) {
			synchronized(MarkerScaleHelper.class) {
				if (instance == null) {
					instance = new MarkerScaleHelper();
				}
			}
		}
		return instance;
	}
	
	public float getMarkerScale(int level) {
		if (scaleTable == null) {
			initScaleTable();
		}
		
		if (scaleTable.containsKey(level)) {
			return scaleTable.get(level);
		}
		else {
			return 0.6f;
		}
	}
	
	private void initScaleTable() {
		scaleTable = new HashMap<Integer, Float>();
		scaleTable.put(19, 1f);
		scaleTable.put(18, 1f);
		scaleTable.put(17, 0.9f);
		scaleTable.put(16, 0.9f);
		scaleTable.put(15, 0.8f);
		scaleTable.put(14, 0.7f);
		scaleTable.put(13, 0.6f);
	}
	
	/**
	 * A scale of 1 or more returns the resource's own bitmap without caching. Otherwise the key
	 * joins id and scale as a percentage; level 17 gives 0.9 and key id + "scaleLevel90", and a
	 * cache miss decodes, scales once and stores the result.
	 */
	public synchronized Bitmap getScaledMarkerIcon(Resources res, int id, int level) {
		if (bitmapCache == null) {
			bitmapCache = new HashMap<String, Bitmap>();
		}
		Bitmap scaledBmp = null;	
		float scale = getMarkerScale(level);
		if (scale >= 1) {
			try {
				BitmapDrawable draw = (BitmapDrawable) res.getDrawable(id);
				scaledBmp = draw.getBitmap();
			} catch (Resources.NotFoundException e) {
				IxlaDexLog.e(tag, e.getMessage(), e);
			}
		}
		else {
			String cacheKey = makeCacheKey(id, scale);
			scaledBmp = bitmapCache.get(cacheKey);
			if (scaledBmp == null) {
				BitmapDrawable draw1 = (BitmapDrawable) res.getDrawable(id);
				Bitmap bmp = draw1.getBitmap();
				scaledBmp = BitmapUtil.scaleBitmap(bmp, scale);
				bitmapCache.put(cacheKey, scaledBmp);
			}
		}
		return scaledBmp;
	}

	private String makeCacheKey(int id, float scale) {
		// Casting after multiplying by 100 makes scales that differ only past two decimals share a
		// key.
		return id + "scaleLevel" + (int)(100 * scale);
	}
	/**
	 * Unscaled levels map to scale 0, so their key ends in "scaleLevel0" and never collides with a
	 * scaled entry.
	 */
	public synchronized String getId(int id, int level) {
		float scale = getMarkerScale(level);
		if (scale >= 1) {
			scale = 0;
		}
		return makeCacheKey(id, scale);
	}
	
	public void clearCache() {
		if (bitmapCache != null) {
			bitmapCache.clear();
		}
	}
}
