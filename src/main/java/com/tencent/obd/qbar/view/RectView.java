/*
 * View that darkens everything outside a centered scan frame and marks the frame's four corners
 * with green L-shapes. The frame uses the same 0.6-of-width and 1.185 height ratios as the
 * CameraDecoder crop. All geometry is computed once in the constructor from the given size, and
 * onDraw only paints it.
 */
package com.tencent.obd.qbar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class RectView extends View {

	private int viewWidth;
	private int viewHeight;
	private Paint maskPaint;
	private Paint framePaint;
	private int frameLeft;
	private int frameWidth;
	private int frameHeight;
	private int frameTop;
	private int frameBottom;
	private int frameRight;

	private int cornerLeftStart;
	private int cornerLeftEnd;

	private int cornerTopStart;
	private int cornerTopEnd;

	private int cornerRightStart;
	private int cornerRightEnd;
	private int cornerBottomStart;
	private int cornerBottomEnd;

	public RectView(Context context, int width, int height) {
		super(context);
		this.viewWidth = width;
		this.viewHeight = height;
		this.frameWidth = (int) (width * 0.6);
		this.frameHeight = (int) (this.frameWidth * 1.185);
		// For a 1080 by 1920 view the frame is 648 by 767, with top 576, bottom 1343, left 216 and
		// right 864.
		this.frameTop = (height - this.frameHeight) / 2;
		this.frameBottom = (this.frameHeight + height) / 2;
		this.frameLeft = (width - this.frameWidth) / 2;
		this.frameRight = (this.frameWidth + width) / 2;

		initPaints();
		computeCorners();
	}

	private void initPaints() {
		this.maskPaint = new Paint();
		this.maskPaint.setColor(0xCC000000);// 黑色80%不透明
		this.framePaint = new Paint();
		this.framePaint.setColor(0xFF00BE48);// 绿色
	}

	/**
	 * Each corner bar is 10 px thick and 50 px long and sits 6 px outside the frame edge; Start is
	 * the bar's outer edge and End its inner end, so frameLeft 216 gives 200 and 250.
	 */
	private void computeCorners() {
		int lineThickness = 6;// 扫描框粗细

		// 计算左上角矩形参数
		this.cornerLeftStart = this.frameLeft - 10 - lineThickness;
		this.cornerLeftEnd = this.frameLeft + 50 - 10 - lineThickness;
		this.cornerTopStart = this.frameTop - 10 - lineThickness;
		this.cornerTopEnd = this.frameTop + 50 - 10 - lineThickness;

		// 计算右下角矩形参数
		this.cornerRightStart = this.frameRight + 10 + lineThickness;
		this.cornerRightEnd = this.frameRight - 50 + 10 + lineThickness;
		this.cornerBottomStart = this.frameBottom + 10 + lineThickness;
		this.cornerBottomEnd = this.frameBottom - 50 + 10 + lineThickness;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 填充扫描框周围黑色半透明
		canvas.drawRect(0, 0, this.viewWidth, this.frameTop, this.maskPaint);
		canvas.drawRect(0, this.frameTop, this.frameLeft,
				this.frameBottom + 1, this.maskPaint);
		canvas.drawRect(this.frameRight + 1, this.frameTop, this.viewWidth,
				this.frameBottom + 1, this.maskPaint);
		canvas.drawRect(0, this.frameBottom + 1, this.viewWidth,
				this.viewHeight, this.maskPaint);

		int lineThickness = 6;// 扫描框粗细

		// 左上角
		canvas.drawRect(this.cornerLeftStart, this.cornerTopStart,
				this.frameLeft - lineThickness, this.cornerTopEnd,
				this.framePaint);
		canvas.drawRect(this.cornerLeftStart, this.cornerTopStart,
				this.cornerLeftEnd, this.frameTop - lineThickness,
				this.framePaint);

		// 右上角
		canvas.drawRect(this.cornerRightEnd, this.cornerTopStart,
				this.cornerRightStart, this.frameTop - lineThickness,
				this.framePaint);
		canvas.drawRect(this.frameRight + lineThickness, this.cornerTopStart,
				this.cornerRightStart, this.cornerTopEnd, this.framePaint);

		// 右下角
		canvas.drawRect(this.frameRight + lineThickness, this.cornerBottomEnd,
				this.cornerRightStart, this.cornerBottomStart, this.framePaint);
		canvas.drawRect(this.cornerRightEnd, this.frameBottom + lineThickness,
				this.cornerRightStart, this.cornerBottomStart, this.framePaint);

		// 左下角
		canvas.drawRect(this.cornerLeftStart, this.frameBottom + lineThickness,
				this.cornerLeftEnd, this.cornerBottomStart, this.framePaint);
		canvas.drawRect(this.cornerLeftStart, this.cornerBottomEnd,
				this.frameLeft - lineThickness, this.cornerBottomStart,
				this.framePaint);

	}

}
