/*
 * Loads bitmaps for image views by URL, checking an in-memory cache first and otherwise handing
 * the work to a pool of five threads that can read a file cache or download from the server.
 * displayImage is the entry point, and submitLoad wraps each request in a LoadTask on the
 * executor. The package-private loadFromFileCache, downloadImage, isViewCurrent and
 * notifyOnUiThread are the pieces a task can draw on. Reads and writes of the cached file for one
 * URL are serialized through a per-URL lock set. Listener callbacks are posted to the UI thread of
 * the Activity hosting the view, and one instance is shared through getInstance.
 */
package com.tencent.ixladex.sns.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.tencent.ixladex.MapApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SmartImageLoader {

	static final String logTag = SmartImageLoader.class.getSimpleName();

	MemoryCache memoryCache = new MemoryCache();
	FileCache fileCache;
	ExecutorService executor;
	/**
	 * Set of URLs whose cached file is being read or written; the value is only a placeholder, and
	 * having the key present is the lock.
	 */
	private Map<String, String> urlLocks = Collections.synchronizedMap(new HashMap<String, String>());
	/**
	 * Last URL requested for each view, recorded only while needRefresh is false; weak keys let
	 * views that are gone drop out of the map.
	 */
	private Map<ImageView, String> viewUrls = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	/**
	 * When true, a memory hit is still followed by a reload, and view URLs are not recorded.
	 */
	boolean needRefresh = true;
	private static SmartImageLoader instance = null;
	private long lastTimestamp = 0;

	/**
	 * Created lazily on the first call with the application context, so the file cache is not tied
	 * to any Activity.
	 */
	public static SmartImageLoader getInstance() {
		if (instance == null) {
			instance = new SmartImageLoader(MapApplication.getInstance().getApplicationContext());
		}
		return instance;
	}

	private SmartImageLoader(Context context) {
		fileCache = new FileCache(context);
		// At most five loads run at once; further submissions queue in the fixed pool.
		executor = Executors.newFixedThreadPool(5);
	}

	public boolean isNeedRefresh() {
		return needRefresh;
	}

	public void setNeedRefresh(boolean needRefresh) {
		this.needRefresh = needRefresh;
	}

	/**
	 * Codes passed to the listener as which: memory hit 1, file cache 2, server 3, finished 4.
	 */
	public static class LoaderType {
		public static int FROM_MEMORY_CACHE = 1;
		public static int FROM_FILE_CACHE = 2;
		public static int FROM_SERVER = 3;
		public static int LOAD_COMPLETE = 4;
	}

	public static interface SmartImageLoaderListener {
		void onPreLoad(int which);

		void onLoadComplete(int which);
	}

	public void DisplayImage(String url, ImageView imageView) {
		displayImage(url, imageView, null);
	}

	public void displayImage(String url, ImageView imageView, SmartImageLoaderListener listener) {
		displayImage(url, imageView, listener, true);
	}

	public void displayImage(String url, ImageView imageView, SmartImageLoaderListener listener, boolean success) {
		if (!needRefresh) {
			viewUrls.put(imageView, url);
		}
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			Log.d(logTag, "use bitmap for url " + url + " from memory cache");
			imageView.setImageBitmap(bitmap);
			notifyOnUiThread(imageView, listener, LoaderType.FROM_MEMORY_CACHE);
		}

		// Example: with needRefresh true and a memory hit, the bitmap shows at once,
		// FROM_MEMORY_CACHE is sent, and a load is still submitted with decodeFile false; with
		// needRefresh false the hit ends with LOAD_COMPLETE and no task.
		if (bitmap == null || needRefresh) {
			submitLoad(url, imageView, bitmap == null, listener, success);
		} else {
			notifyOnUiThread(imageView, listener, LoaderType.LOAD_COMPLETE);
		}
	}

	/**
	 * decodeFile is true only when the memory cache missed; the listener and success travel
	 * unchanged in the LoadRequest.
	 */
	private void submitLoad(String url, ImageView imageView, boolean decodeFile, SmartImageLoaderListener listener, boolean success) {
		LoadRequest request = new LoadRequest(this, url, imageView, listener, success);
		LoadTask task = new LoadTask(this, request, decodeFile);
		executor.submit(task);
	}

	/**
	 * Returns null when no cached file exists; otherwise it polls every 50 ms for the URL lock so
	 * a concurrent download cannot overwrite the file mid-decode.
	 */
	Bitmap loadFromFileCache(String url) {
		File f = fileCache.getFile(url);
		Bitmap images = null;
		if (f.exists()) {
			while (!tryLockUrl(url)) {
				try {
					Log.d(logTag, "wait lock for url " + url);
					Thread.sleep(50);
				} catch (Exception e) {
				}
			}
			images = decodeFile(f);
			unlockUrl(url);
		}
		return images;
	}

	/**
	 * Synchronized so the check and the put happen as one step; returns false while another thread
	 * holds the URL.
	 */
	private synchronized boolean tryLockUrl(String url) {
		if (urlLocks.get(url) != null) {
			return false;
		} else {
			urlLocks.put(url, "");
			return true;
		}
	}

	private synchronized void unlockUrl(String url) {
		urlLocks.remove(url);
	}

	/**
	 * Downloads into a temporary file named from the URL plus a random number, so parallel
	 * downloads of one URL never share a file, then copies it over the cached file under the URL
	 * lock.
	 */
	final Bitmap downloadImage(String url) {
		File file = fileCache.getFile(url + Math.random());
		File finalFile = fileCache.getFile(url);

		HttpURLConnection conn = null;
		// the cached file is only removed on failure once the download has reached the copy step
		boolean needDeleteFinalFile = false;
		OutputStream output = null;
		Bitmap bmp = null;
		try {
			URL imageUrl = new URL(url);
			conn = (HttpURLConnection) imageUrl.openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);
			InputStream is = conn.getInputStream();
			output = new FileOutputStream(file);
			Log.d(logTag, "create new file " + file.getName());
			Utils.CopyStream(is, output);
			output.close();
			output = null;
			Log.d(logTag, "close file " + file.getName());
			bmp = decodeFile(file);
			// From here on the cached file may be partly overwritten, so any later failure also
			// removes it.
			needDeleteFinalFile = true;
			while (!tryLockUrl(url)) {
				try {
					Log.d(logTag, "wait lock for url " + url);
					Thread.sleep(50);
				} catch (Exception e) {
				}
			}
			// The lock is released in finally so a failed copy never leaves readers spinning.
			try {
				Utils.copy(file, finalFile);
			} finally {
				unlockUrl(url);
			}
			file.delete();
		} catch (Exception ex) {
			bmp = null;
			Log.e(logTag, "Exception:" + Log.getStackTraceString(ex));
		} finally {
			if (conn != null)
				conn.disconnect();
			if (output != null) {
				try {
					output.close();
					Log.d(logTag, "close file " + file.getName());
				} catch (Exception ex1) {
					Log.e(logTag, "close file Exception:" + Log.getStackTraceString(ex1));
				}
			}
		}

		// A decode that returns null without throwing also lands here, removing the temporary file
		// and, once past the copy step, the cached one.
		if (bmp == null) {
			Log.e(logTag, "try to delete file " + file.getName());
			if (!file.delete())
				Log.e(logTag, "delete file " + file.getName() + " failed");

			Log.e(logTag, "try to delete file " + finalFile.getName());
			if (needDeleteFinalFile) {
				if (!finalFile.delete())
					Log.e(logTag, "delete file " + finalFile.getName() + " failed");
			}
		}

		return bmp;
	}

	/**
	 * Reads the dimensions first without allocating pixels, then decodes the stream with a
	 * power-of-two sample size; returns null on any exception.
	 */
	private Bitmap decodeFile(File f) {

		Bitmap b = null;
		int scale = 1;
		FileInputStream stream2 = null;
		try {
			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			Log.d(logTag, "read file " + f.getName());
			stream2 = new FileInputStream(f);
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(f.getPath(), o);

			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			// Halves until either halved side would drop under 2048. Example: 8192 x 6000 becomes
			// 4096 x 3000 with scale 2, then stops since 3000/2 is 1500. If bounds fail the sizes
			// are -1 and scale stays 1.
			while (true) {
				if (width_tmp / 2 < 2048 || height_tmp / 2 < 2048) {
					break;
				}
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			o2.inJustDecodeBounds = false;
			// The stream is still at its start, because the bounds pass read the file by path.
			b = BitmapFactory.decodeStream(stream2, null, o2);
			return b;
		} catch (Exception e) {
			Log.e(logTag, Log.getStackTraceString(e));

		} finally {
			if (stream2 != null) {
				try {
					stream2.close();
					Log.d(logTag, "close file " + f.getName());
				} catch (Exception ex1) {
					Log.e(logTag, "file close Exception: " + Log.getStackTraceString(ex1));
				}
			}
		}
		return b;
	}

	/**
	 * True only when the view's recorded URL equals the request's; since URLs are recorded only
	 * while needRefresh is false, in refresh mode it depends on an earlier recording.
	 */
	boolean isViewCurrent(LoadRequest req) {
		String url = req.url;
		ImageView imageView = req.imageView;
		String tag = viewUrls.get(imageView);
		if (tag != null && tag.equals(url)) {
			return true;
		}
		return false;
	}

	public void clearCache() {
		memoryCache.clear();
		fileCache.clear();
	}

	/**
	 * The view's context must be an Activity or the cast throws ClassCastException; the runnable
	 * gets only the listener and the code, not the view.
	 */
	final void notifyOnUiThread(ImageView imageView, SmartImageLoaderListener listener, int who) {
		((Activity) imageView.getContext()).runOnUiThread(new LoadCompleteRunnable(this, listener, who));
	}
}
