package com.tencent.obd.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;

/**
 * An on/off switch: a track that turns blue when on and a white knob that a spring slides across.
 */
public class ToggleButton extends View {
	boolean animateToggle = true;
	private boolean toggleOn;
	private double coverValue;
	private OnToggleChanged onToggleChanged;
	private final Spring spring;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public ToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		spring = SpringSystem.create().createSpring();
		spring.addListener(new ToggleButtonSpringListener(this));
		setOnClickListener(new ToggleButtonClickListener(this));
	}

	public interface OnToggleChanged {
		void onToggle(boolean on);
	}

	public void setOnToggleChanged(OnToggleChanged listener) {
		onToggleChanged = listener;
	}

	public boolean isToggleOn() {
		return toggleOn;
	}

	/**
	 * Sets the state without telling the listener; enable says whether it may be clicked.
	 */
	public void setToggleState(boolean enable, boolean on) {
		setEnabled(enable);
		toggleOn = on;
		spring.setCurrentValue(on ? 1 : 0);
		setCoverVisibility(spring.getCurrentValue());
	}

	void toggle(boolean animate) {
		toggleOn = !toggleOn;
		if (animate) {
			spring.setEndValue(toggleOn ? 1 : 0);
		} else {
			spring.setCurrentValue(toggleOn ? 1 : 0);
			setCoverVisibility(spring.getCurrentValue());
		}
		if (onToggleChanged != null) {
			onToggleChanged.onToggle(toggleOn);
		}
	}

	/**
	 * 0 shows the off state, 1 the on state; values between slide the knob.
	 */
	void setCoverVisibility(double value) {
		coverValue = Math.max(0, Math.min(1, value));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight();
		float w = getWidth();
		rect.set(0, 0, w, h);
		paint.setColor(coverValue > 0.5 ? Color.rgb(0x00, 0x7b, 0xf9) : Color.LTGRAY);
		canvas.drawRoundRect(rect, h / 2, h / 2, paint);
		paint.setColor(Color.WHITE);
		float cx = (float) (h / 2 + coverValue * (w - h));
		canvas.drawCircle(cx, h / 2, h / 2 - 2, paint);
	}
}
