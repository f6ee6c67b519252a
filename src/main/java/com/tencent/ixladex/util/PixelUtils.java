package com.tencent.ixladex.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp 与像素换算；使用前用 init 取得屏幕参数。
 */
public class PixelUtils {

	private static DisplayMetrics metrics;

	public static void init(Context context) {
		metrics = context.getResources().getDisplayMetrics();
	}

	public static float dpToPix(float dp) {
		return dp * metrics.density;
	}

	/** The given fraction of the screen width, in pixels. */
	public static float fractionToPixW(float fraction) {
		return fraction * metrics.widthPixels;
	}
}
