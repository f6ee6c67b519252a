/*
 * Decodes an image file scaled down by a power of two so it is no smaller than a requested size,
 * reading the bounds first and then the pixels.
 */
package com.tencent.ixladex.sns.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;

public class MyBitmapDecoder {
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// Worked case: 4000x3000 with a 500x500 request halves to 2000x1500; the loop goes 1 to 2
		// to 4 and stops when 2000/4 = 500 is no longer above 500, returning 4 and decoding to
		// 1000x750.
		if (height > reqHeight || width > reqWidth) {
			
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
			
			// Calculate the largest inSampleSize value that is a power of 2 and keeps both
			// height and width larger than the requested height and width.
			while ((halfHeight / inSampleSize) > reqHeight
					&& (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}
		
		return inSampleSize;
	}	
	
	public static Bitmap decodeFile(File f, int reqWidth, int reqHeight) {
		Bitmap bmp = null;
		BitmapFactory.Options options;
		FileInputStream fs = null;
        try {
			options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// With inJustDecodeBounds set, this pass allocates no pixels and only fills outWidth
			// and outHeight for the sample-size calculation.
			BitmapFactory.decodeFile(f.getPath(), options);

	        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
	        // Cleared so the second pass decodes pixels at the chosen sample size.
	        options.inJustDecodeBounds = false;
	        
        	fs = new FileInputStream(f);
            bmp = BitmapFactory.decodeStream(fs, null, options);
            // If decoding returns null, this line throws, the catch logs it silently, and null is
            // returned.
            Log.d("MyBitmapDecoder", "bmp.width=" + bmp.getWidth() + ", bmp.Height=" + bmp.getHeight());
        } catch (Exception e) {
			Log.e("MyBitmapDecoder", Log.getStackTraceString(e));
        } finally {
        	if(fs != null) {
        		try {
					fs.close();
					Log.d("MyBitmapDecoder", "close file " + f.getName());
				} catch (Exception e) {
					Log.e("MyBitmapDecoder", "file close Exception: " + Log.getStackTraceString(e));
				}
        	}
		}
		return bmp;
	}	

}
