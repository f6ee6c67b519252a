/*
 * Image view that draws a bitmap drawable as a circle cut from the image's centre, and covers it
 * with a translucent black disc while not playing. Each onDraw builds a new square bitmap with
 * toRoundBitmap and stretches it to the view's bounds. Drawables that are not bitmaps fall back to
 * ImageView drawing. startPlay and stopPlay flip the flag and request a redraw only when the state
 * actually changes.
 */
package com.tencent.ixladex.radio.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("DrawAllocation")
public class RoundImageView extends ImageView{
	private Paint bitmapPaint = new Paint();
	private Paint borderPaint = new Paint();
	private int diameter;
	/**
	 * Starts false; while it is false, toRoundBitmap draws the mask disc over the image.
	 */
	private boolean playing;

	public RoundImageView(Context context) {
		this(context, null);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(0x7F000000);
		borderPaint.setStyle(Paint.Style.FILL);
	}

	//重写基类的onDraw
	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (drawable != null && drawable instanceof BitmapDrawable) {
			Bitmap b = ((BitmapDrawable) drawable).getBitmap();
			Bitmap roundBitmap = toRoundBitmap(b,14);

			Rect rect = new Rect(0, 0, roundBitmap.getWidth(), roundBitmap.getHeight());
			Rect rectF = new Rect(0, 0, getWidth(), getHeight());
			// The shared paint still carries the anti-alias flag, colour and SRC_IN mode set in
			// toRoundBitmap; reset clears them so the final draw is a plain copy.
			bitmapPaint.reset();
			canvas.drawBitmap(roundBitmap, rect, rectF, bitmapPaint);
		} else {
			super.onDraw(canvas);
		}
	}

	/**
	 * 将图片裁剪为圆形，未播放时再覆盖一层半透明遮罩
	 */
	private Bitmap toRoundBitmap(Bitmap bitmap,int cornerSize) {
		// 目标图为以原图宽度为边长的正方形
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// The output is width by width. For a 100x160 image, the source is drawn into the rect
		// (0,-30,100,130), which trims 30 px from both the top and the bottom.
		Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		// 原图的绘制区域
		Rect rect = new Rect(0, -(height - width) / 2, width, height - (height - width) / 2);
		// 设置抗锯齿
		bitmapPaint.setAntiAlias(true);
		// 清空画布
		canvas.drawARGB(0, 0, 0, 0);
		bitmapPaint.setColor(0xff424242);

		diameter = bitmap.getWidth();
		canvas.drawCircle((float) (diameter / 2), (float) (diameter / 2), (float) (diameter / 2) + 1, bitmapPaint);
		// SRC_IN keeps source pixels only where the circle was already drawn, so the circle has to
		// be painted before the bitmap.
		bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// 将原图填充到目标图上
		canvas.drawBitmap(bitmap, null, rect, bitmapPaint);
		
		// 圆形图片遮罩
	    if(playing==false){

			canvas.drawCircle(diameter/2, diameter/2, diameter/2+1, this.borderPaint);
		}

		return output;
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
