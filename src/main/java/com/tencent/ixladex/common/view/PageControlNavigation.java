/*
 * Callbacks letting an indicator draw over PageControl's pages and follow page changes and drag
 * offsets.
 */
package com.tencent.ixladex.common.view;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface PageControlNavigation {
	public void onDraw(Canvas canvas, Rect bounds, int pageCount, int index);
	public void onChange(int to, int from,int c);      //改变索引
	public void onScrollOffset(int offset, int left);
}
