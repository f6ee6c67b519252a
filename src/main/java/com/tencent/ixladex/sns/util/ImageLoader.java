/*
 * Shows remote images in ImageViews using three tiers: a memory cache, files from FileCache, and
 * an HTTP download into that file. DisplayImage records which URL each view should show. It then
 * either sets a cached bitmap at once or submits a BitmapLoadRunnable to a five-thread pool.
 * loadBitmap serves the file and network tiers, and isRequestStale compares a request's URL with
 * the view's latest one.
 */
package com.tencent.ixladex.sns.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
	MemoryCache memoryCache = new MemoryCache();
	FileCache fileCache;
	/**
	 * Weak keys let a view be garbage-collected without being removed here. The synchronized
	 * wrapper serializes concurrent put and get calls.
	 */
	private Map<ImageView, String> urlByView = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	// 线程池
	ExecutorService executor;

	public ImageLoader(Context context) {
		fileCache = new FileCache(context);
		executor = Executors.newFixedThreadPool(5);
	}

	/**
	 * 显示图片
	 */
	public void DisplayImage(String url, ImageView imageView) {
		// 该控件需要显示的图片的URL，使用控件和URL建立映射
		urlByView.put(imageView, url);
		// 内存缓存中获取图片
		Bitmap bitmap = memoryCache.get(url);

		// On a miss the view is not touched here; only the queued request can set it later.
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			// 内存缓存中没有图片则开启线程下载图片
			queueImage(url, imageView);
		}
	}

	/**
	 * 开线程获取图片
	 */
	private void queueImage(String url, ImageView imageView) {
		//封装图片相关信息
		ImageLoadRequest request = new ImageLoadRequest(this, url, imageView);

		// 开线程下载图片
		executor.submit(new BitmapLoadRunnable(this, request));
	}

	Bitmap loadBitmap(String url) {
		//文件缓存中获取图片
		File file = fileCache.getFile(url);
		
		//文件缓存中取得图片
		Bitmap b = decodeFile(file);
		// A null here also covers a first request, when the cache file does not exist yet.
		if (b != null) {
			return b;
		}

		//文件缓存中没有，则从网络下载
		try {
			Bitmap bitmap = null;
			URL imageUrl = new URL(url);
			
			//网络请求
			HttpURLConnection urlc = (HttpURLConnection) imageUrl
					.openConnection();
			//超时
			urlc.setConnectTimeout(30000);
			urlc.setReadTimeout(30000);
			urlc.setInstanceFollowRedirects(true);
			InputStream is = urlc.getInputStream();
			
			//缓存到文件系统
			OutputStream os = new FileOutputStream(file);
			Utils.CopyStream(is, os);
			os.close();
			
			//生成图片
			bitmap = decodeFile(file);
			return bitmap;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * 解码图像并缩放以减少内存消耗
	 */
	private Bitmap decodeFile(File f) {
		Bitmap b = null;
		try {
			// 只解码图片边界
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			FileInputStream boundsStream = new FileInputStream(f);
			BitmapFactory.decodeStream(boundsStream, null, o);
			boundsStream.close();
			int width_tmp = o.outWidth;
			int height_tmp = o.outHeight;
			int scale = 1;
			// Halves the size while both halves stay at 2048 or more. 9000×8200 gives scale 4,
			// decoding to about 2250×2050, while 5000×3000 stays at scale 1 because 1500 is under
			// 2048.
			final int REQUIRED_SIZE = 2048;
			
			//计算缩放比例
			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE
						|| height_tmp / 2 < REQUIRED_SIZE)
					break;
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			// 根据计算缩放比例生成缩放后的图像
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			FileInputStream pixelStream = new FileInputStream(f);
			b = BitmapFactory.decodeStream(pixelStream, null, o2);
			pixelStream.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		return b;
	}

	/**
	 * 判断该请求是否已过期（控件已不再对应该URL）
	 */
	boolean isRequestStale(ImageLoadRequest request) {
		String s = urlByView.get(request.imageView);
		// Stale when the view has since been given a different URL or has no entry.
		if (s == null || !s.equals(request.url)) {
			return true;
		}
		return false;
	}

	public void clearCache() {
		// Clears both tiers, which also deletes the cached files from disk.
		memoryCache.clear();
		fileCache.clear();
	}
}
