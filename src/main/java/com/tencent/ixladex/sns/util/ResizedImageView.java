/*
 * Sizes an ImageView purely from the parent's measure specs and ignores the drawable: each
 * dimension takes the offered size unless its mode is UNSPECIFIED, which yields 0.
 */
package com.tencent.ixladex.sns.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ResizedImageView extends ImageView {
	private static final String TAG = ResizedImageView.class.getSimpleName();

	public ResizedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ResizedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ResizedImageView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		Log.d(TAG, "onMeasure widthMode=" + widthMode + ", widthSize=" + widthSize + ", heightMode=" + heightMode
				+ ", heightSize=" + heightSize);
		// Example: AT_MOST 300 wide and EXACTLY 200 high measures 300 x 200 even for a smaller
		// image; a parent that passes UNSPECIFIED for one side, as scrolling containers often do,
		// collapses that side to 0.
		setMeasuredDimension(widthMode == MeasureSpec.UNSPECIFIED ? 0 : widthSize,
				heightMode == MeasureSpec.UNSPECIFIED ? 0 : heightSize);
	}

}
