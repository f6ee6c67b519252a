/*
 * Draws a vertical A–Z index strip and turns the vertical position of a touch into a letter.
 * selectedIndex links touch handling and drawing: every move onto a new letter updates it, tells
 * the listener, shows the optional hint TextView and redraws with that letter highlighted. Lifting
 * the finger resets it to -1 and hides the hint.
 */
package com.tencent.obd.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右边的 索引条
 */
public class SideBar extends View {
	// 触摸事件
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	// 26个字母    
	private final String[] letters  = { 
			"A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", 
			"U", "V", "W", "X", "Y", "Z" };
	
	/**
	 * -1 means no letter is highlighted.
	 */
	private int selectedIndex = -1;
	private Paint paint = new Paint();
	private TextView hintView;//在拉动侧边栏的时候 弹出的提示框

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SideBar(Context context) {
		super(context);
	}
	
	/**
	 * 设置提示的textView
	 * @param view
	 */
	public void setTextView(TextView view) {
		this.hintView = view;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();// 获取对应高度
		int width = getWidth(); // 获取对应宽度
		// Integer division, so a 520-pixel view gives 20 pixels per letter, and any remainder is
		// left blank at the bottom.
		int singleHeight = height / letters.length;// 获取每一个字母的高度

		for(int i = 0; i < letters.length; i++) {
			paint.setColor(Color.parseColor("#B2000000"));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			// The text size follows the view height: 920 pixels give 23, and 460 give 11 because
			// 11.5 is truncated.
			paint.setTextSize(23 * height / 920);	//通过使用当前控件的高度去算出font的大小
			//如果这一个字母被选中，则换的颜色 
			if(i == selectedIndex ){
				paint.setColor(Color.parseColor("#26000000"));
				paint.setFakeBoldText(true);
			}
			// Centers each letter horizontally by subtracting half its measured width from the
			// middle.
			float xPos = width / 2 - paint.measureText(letters[i]) / 2; 
			// The baseline sits at the bottom of slot i, so letter 0 is drawn at y = singleHeight.
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(letters[i], xPos, yPos, paint);
			// The reset clears the fake bold set for the selected letter, and every pass sets its
			// color, typeface, anti-aliasing and size again.
			paint.reset();//重置画笔
		}

	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldSelectedIndex = selectedIndex;
		final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
		// For height 520 and y 130 this gives (int) 6.5 = 6, which is "G"; a small negative y such
		// as -10 truncates toward zero to 0, and a y past the bottom gives 26 or more, which the
		// range check below drops.
		final int touchedIndex = (int) (y/getHeight()*letters.length);
			
		switch (action) {
		case MotionEvent.ACTION_UP: {
			setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f0f0f0")));
			selectedIndex = -1;
			invalidate();
			if (hintView != null) {
				hintView.setVisibility(View.INVISIBLE);
			}
		}
		break;
		default: {
			setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f0f0f0")));
				//记录上一次的字母。然后ontouch事件相应的时候，重绘。
				if (oldSelectedIndex != touchedIndex) {	//如果旧的位置和新的位置发生了变化
					if (touchedIndex >= 0 && touchedIndex <letters.length) {
						if (listener != null) {
							listener.onTouchingLetterChanged(letters[touchedIndex]);
						}
						if (hintView != null) {
							hintView.setText(letters[touchedIndex]);
							hintView.setVisibility(View.VISIBLE);
						}

						selectedIndex = touchedIndex;
						invalidate();
					}
				}
		}
		break;
		}					
		// The event is always consumed and super.dispatchTouchEvent is not called, so onTouchEvent
		// and click handling never run for this view.
		return true;
	}

	//向外公开的方法
	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String s);
	}

}
