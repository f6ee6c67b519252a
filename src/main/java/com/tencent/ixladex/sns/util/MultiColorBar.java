/*
 * Paints a horizontal bar split into coloured segments whose widths follow integer weights. Each
 * pair holds a weight as first and a colour as second, and the segments run left to right inside
 * the padding.
 */
package com.tencent.ixladex.sns.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.ixladex.util.IxlaDexLog;

import java.util.ArrayList;

public class MultiColorBar extends View {
	private static final String tag = MultiColorBar.class.getSimpleName();
	private ArrayList<android.util.Pair<Integer, Integer> > weightColorPairs;

	
	public MultiColorBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		weightColorPairs = new ArrayList<android.util.Pair<Integer,Integer> > ();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		IxlaDexLog.d(tag, "onDraw::begin");
		super.onDraw(canvas);
		// A list that is empty or whose weights sum to zero draws nothing, which also keeps the
		// division below from dividing by zero.
		int weightSum = 0;
		for (int i = 0; i < weightColorPairs.size(); i++) {
			int weight = weightColorPairs.get(i).first;
			weightSum += weight;
		}
		if (weightSum > 0) {
			Paint p = new Paint();
			p.setStyle(android.graphics.Paint.Style.FILL);
			p.setAntiAlias(true);

			int width = this.getWidth() - getPaddingLeft() - getPaddingRight();
			int x1 = getPaddingLeft();
			int y1 = getPaddingTop();
			int y2 = getHeight() - getPaddingBottom();

			for (int i = 0; i < weightColorPairs.size(); i++) {
				int weight = weightColorPairs.get(i).first;
				// Integer division truncates each segment, so width 100 with three weights of 1
				// gives segments ending at 33, 66 and 99, leaving the last pixel column unpainted.
				int x2 = x1 + weight * width / weightSum;
				// Clamping keeps the last segment from crossing the right padding.
				if (x2 > this.getWidth() - getPaddingRight()) {
					x2 = this.getWidth() - getPaddingRight();
				}
				p.setColor(weightColorPairs.get(i).second);
				
				Rect rectangle = new Rect(x1, y1, x2, y2);
				canvas.drawRect(rectangle, p);
				x1 = x2;
			}
		}
	}
	
	public void setWeightColorPairs(ArrayList<android.util.Pair<Integer, Integer> > list) {
		// Stores the caller's list itself, so later changes to it appear at the next draw.
		this.weightColorPairs = list;
		invalidate();
	}


}
