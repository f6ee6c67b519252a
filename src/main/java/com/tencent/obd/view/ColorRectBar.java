/*
 * Draws a horizontal row of equal-width bars, where a run of them is painted from per-slot bitmaps
 * and the rest is filled with a flat color, above which sits a thin top strip holding a thumb
 * bitmap and two divider lines. onSizeChanged lays out all geometry from the view size and
 * padding. onDraw turns a ratio into a count of colored bars through ratioToNumBars and places
 * that run either starting at startPos and growing right, or ending at startPos and growing left.
 * animationToRatio starts a timed linear interpolation that onDraw advances frame by frame,
 * re-posting invalidations and reporting progress to a listener. Bitmaps are decoded on attach and
 * recycled on detach, so the colored bars are drawn from them only while the view is attached.
 */
package com.tencent.obd.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.PixelUtils;

/**
 * 带颜色的一排条形
 * 
 */
public class ColorRectBar extends View {
	private static final String TAG = ColorRectBar.class.getSimpleName();
	
	/** 彩色条的个数 */
	private int totalBars;

	/** 百分比，[0, 1.0] */
	private float ratio = 0;
	
	/** 一个动画的目标百分比 */
	private float targetRatio = 0;

	/** 彩色圆角矩形的宽度，单位pix */
	private float barWidth = 0;

	/** 彩色圆角矩形空间间隔，单位pix */
	private int barPadding = 0;
	
	/** 彩色的颜色 */
	private int colorfulBarColor = 0xfffafdff;
	
	/** 单调的颜色 */
	private int emptyBarColor = 0xfff0f0f0;
	
	/** 条形画笔 */
	private Paint barPaint = new Paint();
	
	/** 分割线画笔 */
	private Paint linePaint = new Paint();
	
	/** 颜色指示块高度 */
	private float edgeHeight;
	
	/** 中间thumb宽度 */
	private float thumbWidth;
	
	/** 顶部区域高度 */
	private float barHeight;
	
	/** 彩色条位图 */
	private Bitmap[] barBitmaps;
	
	/** 边缘位图 */
	private Bitmap edgeBitmap;
	
	/** 中间thumb的位图 */
	private Bitmap thumbBitmap;
	
	/** 顶部空间 */
	private RectF topRect;
	
	/** 可绘制区域 */
	private RectF drawArea;
	
	/** 顶部左边边缘 */
	private RectF leftEdgeRect;
	
	/** 顶部右边边缘 */
	private RectF rightEdgeRect;
	
	/** 条形条和顶部视图之间的空间 */
	private float verticalGap;
	
	/** 位图本身的左边边缘 */
	private float edgeWidthValue = 0;
	
	/** 垂直中线 */
	private float centerY; 
	
	/** 中间指示方块的位置 */
	private RectF thumbRect;
	
	/** 中间指示方块的X位置 */
	private float thumbCenterX;

	/** 分割线位置 */
	private float lineLeftStartX;
	/**
	 * These four X values are set in onSizeChanged so that each divider stops one barSpace short
	 * of the thumb on the inner side and of the edge rect on the outer side.
	 */
	private float lineLeftEndX;
	private float lineRightStartX;
	private float lineRightEndX;
	
	/** 两个条形条之间的空间 */
	private float barSpace;
	
	
	/**
	 * A single rect is reused for every bitmap bar in onDraw, so drawing allocates no rect per
	 * bar.
	 */
	private RectF barDestRect = new RectF();
	
	/**
	 * Index i of this array supplies the bitmap for bar slot i, and its length (48) fixes
	 * totalBars.
	 */
	private int[] barBitmapResIds = new int[] {
		R.drawable.miles_bar_01, R.drawable.miles_bar_02, R.drawable.miles_bar_03,
		R.drawable.miles_bar_04, R.drawable.miles_bar_05, R.drawable.miles_bar_06,
		R.drawable.miles_bar_07, R.drawable.miles_bar_08, R.drawable.miles_bar_09,
		R.drawable.miles_bar_10, R.drawable.miles_bar_11, R.drawable.miles_bar_12,
		R.drawable.miles_bar_13, R.drawable.miles_bar_14, R.drawable.miles_bar_15,
		R.drawable.miles_bar_16, R.drawable.miles_bar_17, R.drawable.miles_bar_18,
		R.drawable.miles_bar_19, R.drawable.miles_bar_20, R.drawable.miles_bar_21,
		R.drawable.miles_bar_22, R.drawable.miles_bar_23, R.drawable.miles_bar_24,
		R.drawable.miles_bar_25, R.drawable.miles_bar_26, R.drawable.miles_bar_27,
		R.drawable.miles_bar_28, R.drawable.miles_bar_29, R.drawable.miles_bar_30,
		R.drawable.miles_bar_31, R.drawable.miles_bar_32, R.drawable.miles_bar_33,
		R.drawable.miles_bar_34, R.drawable.miles_bar_35, R.drawable.miles_bar_36,
		R.drawable.miles_bar_37, R.drawable.miles_bar_38, R.drawable.miles_bar_39,
		R.drawable.miles_bar_40, R.drawable.miles_bar_41, R.drawable.miles_bar_42,
		R.drawable.miles_bar_43, R.drawable.miles_bar_44, R.drawable.miles_bar_45,
		R.drawable.miles_bar_46, R.drawable.miles_bar_47, R.drawable.miles_bar_48,
	};
	
	/**
	 * onDraw draws the thumb and divider lines only when both of these resources decoded to
	 * non-null bitmaps.
	 */
	private int edgeBitmapResId = R.drawable.miles_bar_sper;
	private int thumbBitmapResId = R.drawable.miles_bar_arrow;
	
	{
		// Instance initializers run in text order, so this must follow the array declaration;
		// totalBars is therefore 48 before readAttributes or any layout runs.
		totalBars = barBitmapResIds.length;
	}
	
	/** 是否在动画过程中 */
	private boolean animating;
	
	/** 启动动画的时间，为当前时间 */
	private long animStartTime;
	
	/** 动画持续的时间，使用毫秒 */
	private int animDuration;
	
	/** 刷新的最小时间间隔 */
	private int refreshInterval;
	
	/** 最后一次刷新的时间 */
	private long lastRefreshTime;
	
	/** 动画监听器 */
	private AnimationListener animationListener;
	
	/** 起始位置 */
	private int startPos = 12;
	
	/** 方向, true - 向右增长, false - 向左增长 */
	private boolean positiveDirection = true;
	
	/**
	 * 初始化
	 */
	{
		// This initializer runs after View's constructor has returned, so getContext() already
		// gives the context passed to super; PixelUtils must be initialised here because
		// initPaints converts dp values through it.
		PixelUtils.init(getContext()); // 初始化
		
		initPaints();
	}
	
	/**
	 * Sizes are fixed in dp and converted to pixels once: an 8dp edge height, a 6dp thumb width, a
	 * 9dp top strip and a 6dp gap between the strip and the bars.
	 */
	private void initPaints() {
		edgeHeight = PixelUtils.dpToPix(8);
		
		thumbWidth = PixelUtils.dpToPix(6);
		
		barHeight = PixelUtils.dpToPix(9);
		
		verticalGap = PixelUtils.dpToPix(6);
		
		barPaint.setStyle(Style.FILL);
		barPaint.setAntiAlias(true);
		
		linePaint.setStyle(Style.STROKE);
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(PixelUtils.dpToPix(1));
		linePaint.setColor(0xffe5e5e5);
	}
	
	public ColorRectBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Runs after both initializers, so the field defaults above are already in place as
		// fallbacks.
		readAttributes(context.obtainStyledAttributes(attrs, R.styleable.ColorRectBar)); // 读取属性
	}
	
	/**
	 * Attributes are read by index 0 to 3 of the styleable array, and dimensions are truncated to
	 * whole pixels. The array is recycled in finally, even when an exception was only logged.
	 */
	private void readAttributes(TypedArray array) {
		try {
			// 从attrs.xml中指定
			barWidth = (int) array.getDimension(0, barWidth); // 矩形宽度
			
			barPadding = (int) array.getDimension(1, barPadding); // 间隔
			
			emptyBarColor = array.getColor(2, emptyBarColor); // 单调的颜色
			
			colorfulBarColor = array.getColor(3, colorfulBarColor); // 彩色的颜色
		} catch (Exception e) {
			Log.d(TAG, Log.getStackTraceString(e));
		} finally {
			if (array != null) {
				array.recycle();
			}
		}
	}

	/**
	 * 设置颜色条的百分比
	 * @param ratation [0, 1]
	 */
	public void setNumColorfulBarsRation(float ratation) {
		// 设置百分比
		ratio = ratation;
		// Only stores the value and requests a redraw. During an animation onDraw also
		// interpolates from this stored ratio, so changing it moves the animation's starting
		// point.
		invalidate();
	}
	
	/**
	 * 比例转换为颜色条的数量，百分比乘以颜色条的总个数
	 * @param ratio [0, 1]
	 * @return
	 */
	public int ratioToNumBars(float ratio) {
		// Rounds to the nearest bar count; for example 48 * 0.5 gives 24 and 48 * 0.01 = 0.48
		// gives 0. Ratios outside [0, 1] are clamped, so 1.2 gives 58 and becomes 48, and any
		// negative ratio gives 0.
		int numBars = Math.round(totalBars * ratio);
		
		// 校正
		if (numBars > totalBars) {
			numBars = totalBars;
		} else if (numBars < 0) {
			numBars = 0;
		}
		
		return numBars;
	}
	
	public int getTotalBars() {
		return totalBars;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		
		int widthResult = 0;
		int heightResult = 0;
		
		// The view has no intrinsic size: it takes the offered size for both EXACTLY and AT_MOST,
		// so wrap_content fills the available space, and an UNSPECIFIED parent gets 0.
		widthResult = widthMode == MeasureSpec.UNSPECIFIED ? 0 : widthSize;
		heightResult = heightMode == MeasureSpec.UNSPECIFIED ? 0 : heightSize;
		
		setMeasuredDimension(widthResult, heightResult);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		Log.d(TAG, "onSizeChanged w=" + w + ", h=" + h + ", oldw=" + oldw + ", oldh=" + oldh);
		
		// The top strip spans the padded width and is barHeight tall, starting at the top padding.
		topRect = new RectF(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), getPaddingTop() + barHeight + 0);
		
		centerY = (topRect.top + topRect.bottom) / 2;
		
		// Both edge rects are edgeHeight tall and centred on the strip. With edgeWidthValue at its
		// initial 0 they have zero width, so the dividers run from the padding edges plus
		// barSpace.
		leftEdgeRect = new RectF(topRect.left, centerY - edgeHeight / 2, topRect.left + edgeWidthValue, centerY + edgeHeight / 2);
		rightEdgeRect = new RectF(topRect.right - edgeWidthValue, centerY - edgeHeight / 2, topRect.right, centerY + edgeHeight / 2);
		
		// The bars fill everything below the strip and verticalGap, down to the bottom padding.
		drawArea = new RectF(getPaddingLeft(), topRect.bottom + verticalGap, w - getPaddingRight(), h - getPaddingBottom());
		
		Log.d(TAG, "mVerticalBarWidth:" + barWidth);
		
		barWidth = 0;
		
		if (barWidth == 0) {
			// Two thirds of the width is shared among the bars; for a 960px area each bar is 640 /
			// 48 ≈ 13.33px wide.
			barWidth = ((drawArea.width() * 2)  / 3) / totalBars; // 尝试平均
		}
		
		Log.d(TAG, "onSizeChanged mDrawArea.width()=" + drawArea.width() + ", mVerticalBarWidth =" + barWidth + ", mTotalBars=" + totalBars);
 		
		// The remaining third is split across the 47 gaps, which gives (960 - 640) / 47 ≈ 6.81px
		// each in the example above.
		barSpace = (drawArea.width() - barWidth * totalBars) / (totalBars - 1); // 竖直条宽度之间的空间
		// The spacing comes out negative only when the drawing area width is negative, that is
		// when the padding is wider than the view. In that case the bars are laid edge to edge
		// with no gaps.
		if (barSpace < 0) {
			// 不够放几个, 可能整不开一半
			barWidth = drawArea.width() / totalBars;
			barSpace = 0;
		}


		// 默认的中间方块位置
		thumbCenterX = drawArea.left + barWidth * 12; // 第12个
		thumbCenterX += 11 * barSpace; // 前12个的间隔
		thumbCenterX += 1 / 2f * barSpace; // 替换那个空间
		
		// The thumb is thumbWidth wide and as tall as the top strip, centred on centerY.
		thumbRect = new RectF(thumbCenterX - thumbWidth / 2, centerY - barHeight / 2, thumbCenterX + thumbWidth / 2, 
								centerY + barHeight / 2); 

		// 记录中间分割线位置
		lineLeftStartX = leftEdgeRect.right + barSpace;
		lineLeftEndX = thumbRect.left - barSpace;
		lineRightStartX = thumbRect.right + barSpace;
		lineRightEndX = rightEdgeRect.left - barSpace;
		
		Log.d(TAG, "mBarSpaceWidth=" + barSpace + ", mVerticalBarWidth=" + barWidth);
	}
	
	/**
	 * 绘制条形和顶部
	 * @param canvas 画布
	 */
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Painting uses a local copy, so an animation frame changes the stored ratio only when the
		// animation completes.
		float paintRatio = ratio;
		// 动画处理部分
		// 计算进度
		if (animating) {
			long curTime = System.currentTimeMillis();
			// Linear interpolation from ratio towards targetRatio by the elapsed fraction of
			// animDuration. For example, ratio 0, target 0.5 and 300ms into 1000ms gives 0.15.
			// Because ratio is not updated per frame, each frame interpolates from the same start.
			paintRatio = paintRatio + (targetRatio - paintRatio) * (float)((curTime - animStartTime) / (animDuration * 1.0));
			
			// A frame that reaches or passes the target in either direction snaps to it, reports
			// the final value once, commits it to ratio and ends the animation without posting
			// another redraw.
			if ((ratio <= targetRatio && paintRatio >= targetRatio) ||
					(ratio >= targetRatio && paintRatio <= targetRatio)) {
				paintRatio = targetRatio;
				if (null != animationListener) {
					animationListener.onProgress(paintRatio);
				}
				ratio = targetRatio;
				animating = false;
			} else {
				// 计算后续刷新
				if (curTime - lastRefreshTime >= refreshInterval) {
					if (null != animationListener) {
						animationListener.onProgress(paintRatio);
					}
					lastRefreshTime = curTime;
					postInvalidateDelayed(refreshInterval); // 延迟刷新
				}
			}
		}
		
		int len = ratioToNumBars(paintRatio);
		
		// 绘制左边空白部分
		float barLeft = drawArea.left;
		// offset is the slot of the first colored bar. Growing right, the run is
		// startPos..startPos+len-1; growing left, it ends at startPos. For example, startPos 12
		// with len 5 reversed gives offset 8 and covers slots 8..12.
		int offset = startPos;
		if (!positiveDirection) 
			offset -= (len-1);
		int i = 0;
		for (; i < offset; i++) {
			barPaint.setColor(emptyBarColor);
			canvas.drawRect(barLeft, drawArea.top, barLeft + barWidth, drawArea.bottom, barPaint);
			
			barLeft += barWidth + barSpace;
		}
		
		// 绘制彩色
		for (; i < offset + len; i++) {
			// Slots outside 0..47 are skipped without advancing barLeft. A left-growing run longer
			// than startPos+1, or a right-growing run past slot 47, is therefore clipped rather
			// than shifting later bars.
			if (i >= 0 && i < barBitmaps.length) {
				Bitmap bitmap = barBitmaps[i];
				barDestRect.set(barLeft, drawArea.top, barLeft + barWidth, drawArea.bottom);
				canvas.drawBitmap(bitmap, null, barDestRect, barPaint);
				
				barLeft += barWidth + barSpace;
			}
		}
		
		// 绘制空白
		for (; i < totalBars; i++) {
			barPaint.setColor(emptyBarColor);
			canvas.drawRect(barLeft, drawArea.top, barLeft + barWidth, drawArea.bottom, barPaint);
			
			barLeft += barWidth + barSpace;
		}
		
		// 绘制顶部方块
		if (null != edgeBitmap && null != thumbBitmap) {
			
			// 绘制顶部的指示方块
			canvas.drawBitmap(thumbBitmap, null, thumbRect, barPaint);
			
			// 绘制左右两边隔开部分
			canvas.drawLine(lineLeftStartX, centerY, lineLeftEndX, centerY, linePaint);
			canvas.drawLine(lineRightStartX, centerY, lineRightEndX, centerY, linePaint);
		}
	}
	
	/**
	 * 启动一个动画
	 * @param ratio 目标百分比
	 * @param duration 动画的时间
	 * @param refreshInterval 刷新间隔
	 * @param listener 监听器
	 * @return true - 成功启动了动画
	 */
	public synchronized boolean animationToRatio(float ratio, int duration, int refreshInterval, AnimationListener listener) {
		// Refuses to restart while an animation is running and returns false. It shares the view's
		// monitor with onDraw, so the fields below are never half-set during a draw.
		if (animating) {
			return false;
		}
		
		// 设置数值
		targetRatio = ratio;
		animStartTime = System.currentTimeMillis();
		animDuration = duration;
		this.refreshInterval = refreshInterval;
		animationListener = listener;
		// The throttle in onDraw measures from the start time, so the first progress report comes
		// at least one interval later.
		lastRefreshTime = animStartTime;
		
		animating = true;
		
		// The first frame is posted one interval out; postInvalidateDelayed can also be called
		// from a non-UI thread.
		postInvalidateDelayed(this.refreshInterval);
		
		return true;
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		// 加载位图
		loadBitmaps();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		// 释放位图
		releaseBitmaps();
	}
	
	/**
	 * 加载资源
	 */
	private void loadBitmaps() {
		// A fresh array is allocated on each attach, so a view that is detached (which recycles
		// its bitmaps) and attached again draws from newly decoded bitmaps.
		barBitmaps = new Bitmap[barBitmapResIds.length];
		for (int i = 0; i < barBitmapResIds.length; i++) {
			barBitmaps[i] = BitmapFactory.decodeResource(getResources(), barBitmapResIds[i]);
		}
		
		edgeBitmap = BitmapFactory.decodeResource(getResources(), edgeBitmapResId); // 参数
		
		thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbBitmapResId);
	}
	
	/**
	 * 释放资源
	 */
	private void releaseBitmaps() {
		// Bar entries are recycled and nulled so that their pixel memory is released when the view
		// leaves the window.
		for (int i = 0; i < barBitmaps.length; i++) {
			if (null != barBitmaps[i]) {
				barBitmaps[i].recycle();
				barBitmaps[i] = null;
			}
		}
		
		if (null != edgeBitmap) {
			edgeBitmap.recycle();
		}

		if (null != thumbBitmap) {
			thumbBitmap.recycle();
		}
	
	}
	
	public int getStartPos() {
		return startPos;
	}

	/**
	 * 设置起始位置
	 * @param startPos
	 */
	public synchronized void setStartPos(int startPos) {
		// Clamps to 0..totalBars-1, so for example 60 becomes 47 and -3 becomes 0. No redraw is
		// requested here; the new value applies at the next onDraw.
		if (startPos >= totalBars) {
			startPos = totalBars - 1;
		} else if (startPos < 0) {
			startPos = 0;
		}
		
		this.startPos = startPos;
	}

	public boolean isPositiveDirection() {
		return positiveDirection;
	}

	public void setPositiveDirection(boolean positiveDirection) {
		this.positiveDirection = positiveDirection;
	}
	
	/**
	 * onDraw calls this on the drawing thread with the interpolated ratio, at most once per
	 * refresh interval plus once with the exact target at the end.
	 */
	public interface AnimationListener {
		public void onProgress(float percent);
	}
	
}
