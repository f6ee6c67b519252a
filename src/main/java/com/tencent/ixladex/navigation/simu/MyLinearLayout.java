/*
 * LinearLayout that calls a listener when a touch ends more than half the view's width to the
 * right of where it began. For example, with a width of 800, a touch from x=100 to x=550 moves
 * 450, which is over 400, so it fires. The event is still passed to the superclass.
 */
package com.tencent.ixladex.navigation.simu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MyLinearLayout extends LinearLayout
{
	private OnScreenShortListener screenShotListener;

	private float mPosX = 0;

	public MyLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setmScreenShortListener(OnScreenShortListener mScreenShortListener)
	{
		this.screenShotListener = mScreenShortListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				mPosX = event.getX();
				break;
			case MotionEvent.ACTION_UP:
				if (event.getX() - mPosX > getWidth() / 2)
					if (screenShotListener != null)
					{
						screenShotListener.screenShot();
					}
				break;
		}
		return super.onTouchEvent(event);
	}

	public interface OnScreenShortListener
	{

		public void screenShot();

	}
}
