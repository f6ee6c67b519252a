/*
 * Writes one bitmap to the disk cache as a JPEG at quality 80, named by md5Key of the key under
 * cacheDir; it runs as a Runnable off the caller's thread.
 */
package com.tencent.ixladex.routefavorite.view;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

class BitmapSaveTask implements Runnable {
    final BitmapCacheHelper cacheHelper;
	final String fileKey;
	final Bitmap bitmap; 
	FileOutputStream stream;
	BitmapSaveTask(BitmapCacheHelper helper, String fileKey, Bitmap bmp) {
		cacheHelper = helper;
		this.fileKey = fileKey;
		bitmap = bmp;
		stream = null;
	}

	@Override
	public void run() {
		try {
			// The path is plain string concatenation, so cacheDir must end with a separator.
			String filePath = cacheHelper.cacheDir + cacheHelper.md5Key(fileKey);
			stream = new FileOutputStream(new File(filePath));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
		} catch (Exception e) {
		} finally {
			// Errors are dropped, and the stream is closed whether or not compress succeeded.
			if (stream != null) {
				try {
					stream.close();
				} catch (Exception e) {
				}
				stream = null;
			}
		}
	}
}
