/*
 * A TextView whose setText variant widens the left and right padding only when the requested
 * padding exceeds the space left beside the measured text.
 */
package com.tencent.obd.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class TitleTextView extends TextView {

	private int sidePadding = 0;
	
	public TitleTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TitleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TitleTextView(Context context) {
		super(context);
	}
	
	/**
	 * The text bounds come from the current paint. For example, with width 300 and text width 200,
	 * half of the free width is 50, so a sidePadding of 60 is applied to both sides, while 40
	 * leaves the padding unchanged.
	 */
	public void setText(String text, int sidePadding) {
		super.setText(text);
		Rect rect = new Rect();
		TextPaint paint = getPaint();
		paint.getTextBounds(text, 0, text.length(), rect);
		if(sidePadding > (getWidth() - rect.width()) / 2) {
			this.sidePadding = sidePadding;
			setPadding(this.sidePadding, getPaddingTop(), this.sidePadding, getPaddingBottom());
		} else {
			setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
		}
	}
}
