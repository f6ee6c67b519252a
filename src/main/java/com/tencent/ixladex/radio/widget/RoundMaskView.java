/*
 * Image view that paints a filled black circle beneath its image. The circle uses alpha 0xA3 when
 * not playing and the lighter 0x66 while playing; startPlay and stopPlay switch the state and
 * redraw.
 */
package com.tencent.ixladex.radio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundMaskView extends ImageView {
	private boolean playing;
	private Paint maskPaint;
	private int diameter;
	
	public RoundMaskView(Context context) {
		super(context, null);
		init();
	}
	
	public RoundMaskView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public RoundMaskView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	public void init() {
		maskPaint = new Paint();
		diameter = getWidth();
		maskPaint.setAntiAlias(true);
		maskPaint.setColor(0xA3000000);
		maskPaint.setStyle(Paint.Style.FILL);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// init runs before layout, when getWidth returns 0, so the diameter is taken from the
		// first draw that sees a nonzero width; later size changes keep the first value.
		if (diameter == 0) {
			diameter = getWidth();
		}
		if(playing==false)
		{
			maskPaint.setColor(0xA3000000);
		}
		else {
			maskPaint.setColor(0x66000000);
		}
		canvas.drawCircle(diameter/2+1, diameter/2+1, diameter/2 + 1, maskPaint);
		super.onDraw(canvas);
	}
	
	public void startPlay() {
		if (!this.playing) {
			this.playing = true;
			this.postInvalidate();
		}
	}
	
	public void stopPlay() {
		if (this.playing) {
			this.playing = false;
			this.postInvalidate();
		}
	}
}
