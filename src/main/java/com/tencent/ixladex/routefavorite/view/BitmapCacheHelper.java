/*
 * Keeps decoded bitmaps in a memory LRU cache sized to an eighth of the heap, with a per-app temp
 * "subscribe" directory as the disk source. getCacheBitmap checks memory first and on a miss
 * decodes the file named by the MD5 hex of the key, then stores the result through putCacheBitmap.
 * Storing posts a BitmapSaveTask to the main looper, and loaded-image callbacks are likewise
 * posted there through ImageLoadedNotifier. clearCacheBitmap recycles every cached bitmap, so
 * bitmaps already handed out become unusable afterwards.
 */
package com.tencent.ixladex.routefavorite.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.storage.QStorageManager;

import java.io.File;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.Map;

public class BitmapCacheHelper {
	public static BitmapCacheHelper instance = new BitmapCacheHelper();
	private RecyclingLruCache<String, Bitmap> bitmapCache;
	private Handler mainHandler = new Handler(MapApplication.getContext().getMainLooper());
	String cacheDir = null;

	/**
	 * Any exception here is swallowed and leaves bitmapCache null; putCacheBitmap and
	 * clearCacheBitmap then return without doing anything.
	 */
	private BitmapCacheHelper() {
		try {
			cacheDir = QStorageManager.getInstance().getTempDir().getAbsolutePath() + File.separator
					+ "subscribe" + File.separator;
			File f = new File(cacheDir);
			if(!f.exists()) {
				f.mkdir();
			}
			// Example: a 64 MB heap gives 65536 KB, so cacheSize is 8192.
			int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
			Log.d("smart", "max mem:" + maxMemory);
			// one eighth of the heap, in KB
			int cacheSize = maxMemory / 8;
            bitmapCache = new BitmapLruCache(this, cacheSize); 
		} catch (Exception e) {}
		
	}

	private void postBitmapReady(String key, Bitmap bmp) {
		if (key != null && bmp != null) {
			mainHandler.post(new BitmapSaveTask(this, key, bmp));
		}
	}

	/**
	 * Returns the 32-character lowercase hex MD5 of the key's UTF-8 bytes, or null if hashing or
	 * encoding throws.
	 */
	String md5Key(String key) {
		try {
			MessageDigest msgDigest = MessageDigest.getInstance("md5");
			msgDigest.update(key.getBytes("UTF8"));
			byte[] digest = msgDigest.digest();
			return bytesToHex(digest);
		} catch(Exception e) {}
		return null;

	}

	private String bytesToHex(byte[] bytes) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// two lowercase hex digits per byte
			buffer.append(Integer.toHexString(0x100 | (bytes[i] & 0xFF)).substring(1, 3));
		}
		return buffer.toString();
	}
	
	final Bitmap loadFromDisk(String key) {
		Bitmap bmp = null;
		String dbKey = md5Key(key);
		String imgPath = cacheDir + dbKey;
		Log.d("smart", "decode image:" + imgPath);
		try {
			// A missing or undecodable file, an OutOfMemoryError or any other exception all yield
			// null.
			bmp = BitmapFactory.decodeFile(imgPath);
		} catch (OutOfMemoryError e) {
		} catch (Exception e) {}
		return bmp;
	}

	/**
	 * With a null handler nothing is posted; otherwise the notifier runs later on the main thread.
	 */
	final void postImageLoaded(String key, Bitmap bmp, OnLoadImage handler) {
		if (handler != null) {
			ImageLoadedNotifier notifer = new ImageLoadedNotifier(this, handler, key, bmp);
			mainHandler.post(notifer);
		}
	}

	public void putCacheBitmap(String key, Bitmap bd) {
		if(key==null || bd==null) {
			return;
		}
		if (bitmapCache == null) {
			return;
		}
		// Any existing entry for the key is removed before the new bitmap is put.
		Bitmap obd = bitmapCache.get(key);
		if (obd != null) {
			bitmapCache.remove(key);
		}
		bitmapCache.put(key, bd);
		postBitmapReady(key, bd);
	}
	
	public Bitmap getCacheBitmap(String key) {
		Bitmap bmp = bitmapCache.get(key);
		if(bmp == null) {
			bmp = loadFromDisk(key);
			// A null result from disk is ignored by putCacheBitmap, so a miss leaves the memory
			// cache unchanged.
			putCacheBitmap(key, bmp);
		}
		return bmp;
	}
	
	public void getCacheBitmapSync(String key, OnLoadImage handle) {
		BitmapLoadThread t = new BitmapLoadThread(this, key, handle);
		t.start();
	}
	
	public void clearCacheBitmap() {
		if(bitmapCache == null) {
			return;
		}
		// Locks on the cache object itself while walking its entries, then empties it.
		synchronized(bitmapCache) {
			Iterator<?> iter = bitmapCache.getIterator();
			while(iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				if(entry.getValue() != null) {
					((Bitmap)entry.getValue()).recycle();
				}
			}
			bitmapCache.clear();
		}
	}

	public interface OnLoadImage {
		public void onLoadImage(String id, Bitmap bd);
	}
}
