package com.tencent.ixladex.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;

/**
 * 屏幕尺寸与 dp/px 换算。
 */
public class DisplayUtil {

	public static int dip2px(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

	/** Screen width in pixels. */
	public static int getScreenWidth() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	/**
	 * Height the activity can show: its window's visible frame, or the screen height less the
	 * status bar before the window is laid out.
	 */
	public static int getScreenShowHeight(Activity activity) {
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		if (frame.height() > 0) {
			return frame.height();
		}
		int height = activity.getResources().getDisplayMetrics().heightPixels;
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? height - activity.getResources().getDimensionPixelSize(id) : height;
	}
}
