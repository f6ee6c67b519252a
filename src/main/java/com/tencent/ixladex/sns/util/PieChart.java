/*
 * Draws a ring chart: a full-circle rim stroke, a filled center disk, and one colored arc per
 * PiePart laid along the inner edge of the rim, with each arc's sweep scaled by progressFraction.
 * onSizeChanged derives the rim, inner and bar rectangles from the view size, padding, rimWidth
 * and barWidth, and onDraw reads them, so drawing relies on a size change having happened first.
 * setPieParts replaces the parts and rebuilds barPaints in the same order, because onDraw pairs
 * part i with paint i. startAnimation records timing state and posts animationTask, and
 * updateAnimation turns elapsed time into progressFraction and ends the run once it reaches 1.
 */
package com.tencent.ixladex.sns.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.ixladex.util.PixelUtils;
import com.tencent.pulltorefresh.library.internal.ViewCompat;

import java.util.ArrayList;

public class PieChart extends View {
	private static final String logTag = PieChart.class.getSimpleName();
	private int rimColor;//圆环颜色
	private int rimWidth;//圆环宽度
	/**
	 * Inset from the view edges by padding only; rimBounds, innerBounds and barBounds are all
	 * derived from it in onSizeChanged.
	 */
	Rect drawArea; //所有视图元素绘制所在的矩形区 注意：这个区域不包括paddingLeft，paddingRight等padding
	private RectF rimBounds;//外圆环的矩形区域
	private Paint rimPaint;//外圆环的画笔
	private ArrayList<PieChart.PiePart> pieParts = new ArrayList<PieChart.PiePart>();//饼图列表
	private Paint centerPaint;//画中心圆象的画笔
	private int partDividerAngle;//分段之间的空隙角度
	private ArrayList<Paint> barPaints = new ArrayList<Paint>();//饼图条画笔列表
	private RectF barBounds;//饼图条矩形框
	private int barWidth;//饼图条的宽度
	private RectF innerBounds;//内圆环的矩形框区域
	
	//动画开始时间
	private long startTime;
	//要绘制的动画时长
	private int animationDuration;
	//要绘制的动画已经开始
	boolean animating = false;
	//动画进度(0~1)，各饼图部分按此比例绘制
	private float progressFraction = 1f;
	//回调监听器的最小时间间隔
	private int updateInterval;
	//上次回调监听器的时间
	private long lastUpdateTime;
	//动画监听器，如果不为null，会调用他的onProgress方法
	private PieChart.AnimationListener animationListener;
	
	/**动画刷新任务*/
	private final Runnable animationTask = new PieChartRefreshRunnable(this);
	
	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		// init converts its dp sizes through PixelUtils, so PixelUtils is initialized with this
		// context before init runs.
		PixelUtils.init(getContext());
		init();
	}
	
	private void init(){
		rimColor = 0xfff0f0f0;
		rimWidth = (int) PixelUtils.dpToPix(12);
		Log.d(logTag, "15dp==>mRimWidth="+rimWidth
				+" pixels, displayWidth="+PixelUtils.fractionToPixW(1f));
		
		rimPaint = new Paint();
		rimPaint.setColor(rimColor);
		rimPaint.setAntiAlias(true);
		// With STROKE style, drawArc paints a band rimWidth wide centered on the oval's outline,
		// which is why onSizeChanged insets rimBounds by half the width.
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(rimWidth);
		
		centerPaint = new Paint();
		centerPaint.setColor(Color.parseColor("#ffffff"));
		centerPaint.setAntiAlias(true);
		centerPaint.setStyle(Paint.Style.FILL);
	
		
		// The bar is narrower than the rim, so onSizeChanged can fit it inside the rim band
		// against its inner edge.
		barWidth = (int) PixelUtils.dpToPix(8);
		
		partDividerAngle = 2;
	}
	
	/**
	 * 1.设置圆环颜色和宽度
	 */
	public void setRim(int rimColor, int rimWidth) {
		// Only the paint and fields change; the three rectangles keep the old width until the next
		// onSizeChanged, and no redraw is requested here.
		this.rimColor = rimColor;
		this.rimWidth = rimWidth;
		rimPaint.setColor(rimColor);
		rimPaint.setStrokeWidth(rimWidth);
	}
	
	/**
	 * 2.设置各个饼图的分隔角度
	 */
	public void setPartDividerAngle(int partDividerAngle){
		this.partDividerAngle = partDividerAngle;
	}

	/***
	 * 3.设置各个饼图的数据，包括颜色、起始角度和占比角度
	 */
	synchronized public void setPieParts(ArrayList<PieChart.PiePart> pieParts){
		// The paints must be rebuilt through this method whenever the parts change, because onDraw
		// looks up barPaints.get(i) by the same index as the part.
		this.pieParts = pieParts;
		//以下构造Paint列表
		this.barPaints.clear();
		for (int i = 0; i < this.pieParts.size(); i++) {
			PieChart.PiePart pieDataPart = this.pieParts.get(i);
			Paint pie1BarPaint = new Paint();
			pie1BarPaint.setColor(pieDataPart.color);
			pie1BarPaint.setAntiAlias(true);
			pie1BarPaint.setStyle(Paint.Style.STROKE);
			pie1BarPaint.setStrokeWidth(barWidth);
			this.barPaints.add(pie1BarPaint);
		}
		// The method is synchronized like onDraw, so swapping the list and its paints cannot
		// interleave with a draw on the same view.
		refreshDisplay();
	}
	
	/**
	 * 启动指定时长的动画，如果上次动画还没结束，则返回false
	 * @param durationTime 动画时长(毫秒)
	 * @param updateInterval 回调监听器的最小时间间隔(毫秒)
	 * @param animationListener 动画进度监听器，可以为null
	 * @return 是否启动了动画
	 */
	synchronized public boolean startAnimation(int durationTime,int updateInterval,
			PieChart.AnimationListener animationListener){
		// A second call while a run is active is refused, leaving the running timing and listener
		// untouched.
		if (animating) {
			return false;
		}
		// The hardware layer lasts for the whole run; updateAnimation sets it back to
		// LAYER_TYPE_NONE when the fraction reaches 1.
		ViewCompat.setLayerType(PieChart.this, View.LAYER_TYPE_HARDWARE);
		
		startTime = System.currentTimeMillis();
		this.animationDuration = durationTime;
		this.updateInterval = updateInterval;
		this.animationListener = animationListener;
		// Starting lastUpdateTime at startTime means the first mid-run listener call comes only
		// after updateInterval has passed.
		lastUpdateTime = startTime;
		
		animating = true;
		// Removing before posting keeps at most one copy of animationTask queued.
		PieChart.this.removeCallbacks(animationTask);
		PieChart.this.post(animationTask);
		return true;
	}

	/**
	 * 5.刷新显示
	 */
	private void refreshDisplay(){
		reDraw();
	}
	
	public void reDraw(){
		invalidate();
	}
	
	@Override
	 synchronized protected void onDraw(Canvas canvas) {
        long start = System.currentTimeMillis();
        super.onDraw(canvas);
        //绘制外圆环
        canvas.drawArc(rimBounds, 0, 360, false, rimPaint);
        canvas.drawOval(innerBounds, centerPaint);
        
        //绘制饼图的各个部分
		for (int i = 0; i < pieParts.size(); i++) {
			PieChart.PiePart pieDataPart = pieParts.get(i);
			// Example: sweepAngle 120 with progressFraction 0.25 draws round(30) = 30 degrees from
			// startAngle; outside a run the fraction stays 1 and the full sweep is drawn.
			int targetAngle = Math.round(pieDataPart.sweepAngle*progressFraction);
			//angle defined from 3'oclock, in degrees, clockwise
			canvas.drawArc(barBounds, pieDataPart.startAngle, targetAngle, false, barPaints.get(i));
		}
		
		long end = System.currentTimeMillis();
        Log.d(logTag,"onDraw start="+start+", end="+end+", cost time: "+(end-start));
	}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	
    	int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    	int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    	int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    	int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    	Log.d(logTag,
    			"onMeasure widthMode="+widthMode
    			+", widthSize="+widthSize
    			+", heightMode="+heightMode
    			+", heightSize="+heightSize
    			);
    	// UNSPECIFIED yields 0; EXACTLY and AT_MOST both take the offered size, so wrap_content
    	// fills the space the parent allows.
    	int width = widthMode == MeasureSpec.UNSPECIFIED ? 0 : widthSize;
    	int height = heightMode == MeasureSpec.UNSPECIFIED ? 0 : heightSize;
    	
        setMeasuredDimension(width, height);
    }

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		//宽度和高度改变时执行
		PixelUtils.init(getContext());
		Log.d(logTag, "onSizeChanged w="+w+", h="+h
				+", oldw="+oldw+", oldh="+oldh
				);
		drawArea= new Rect(getPaddingLeft(),
				getPaddingTop(), w-getPaddingRight(), h-getPaddingBottom());
		Log.d(logTag, "mDrawArea="+drawArea.toString());
        // Sets the bounds for the rim arc.
        rimBounds = new RectF(
        		drawArea.left+rimWidth*0.5f, 
        		drawArea.top+rimWidth*0.5f, 
        		drawArea.right-rimWidth*0.5f, 
        		drawArea.bottom-rimWidth*0.5f);
        // Sets the bounds for the inner area.
        innerBounds = new RectF(
        		drawArea.left+rimWidth, 
        		drawArea.top+rimWidth, 
        		drawArea.right-rimWidth, 
        		drawArea.bottom-rimWidth);
        Log.d(logTag, "mRimBound="+rimBounds.toString());
        
        //计算饼图条所占矩形框区域
        int barWidthTemp = rimWidth - barWidth;//饼图条限定在外圆环宽度之内，贴着圆环内侧绘制
        barBounds = new RectF(
        		drawArea.left+barWidthTemp+barWidth*0.5f, 
        		drawArea.top+barWidthTemp+barWidth*0.5f, 
        		drawArea.right-barWidthTemp-barWidth*0.5f, 
        		drawArea.bottom-barWidthTemp-barWidth*0.5f);
        Log.d(logTag, "mBarBound="+barBounds.toString());

	}
	
	//动画数据刷新
	final void updateAnimation(boolean forced) {
		if(animating){
			long currentTime = System.currentTimeMillis();
			// Example: startTime 1000, now 1500, duration 2000 gives 500 / 2000 = 0.25.
			progressFraction = (float)((currentTime - startTime)/(animationDuration*1.0));
			// The end branch notifies the listener without the interval check, so it receives
			// exactly 1.0 once before animating is cleared.
			if(progressFraction >= 1){
				progressFraction = 1f;
				if(animationListener!=null){
					animationListener.onProgress(progressFraction);
				}
				ViewCompat.setLayerType(PieChart.this, View.LAYER_TYPE_NONE);
				animating = false;
				return;
			}
			
			// Mid-run listener calls are throttled to one per updateInterval milliseconds;
			// progressFraction itself is still updated on every call.
			if (currentTime - lastUpdateTime < updateInterval) {
				return;
			} 
			if(animationListener!=null){
				
				animationListener.onProgress(progressFraction);
			}
			
			lastUpdateTime = currentTime;
		}
	}
	
	@Override
	public void requestLayout() {
		Log.d(logTag, "requestLayout");
		super.requestLayout();
	}
	

    /**
     * 饼图部分
     */
    public static class PiePart {
    	/**占比角度，单位为360个单位，即360为一圆*/
    	public int sweepAngle;
    	/** 此部分的起始角度(0~360,3点钟方向是0点方向，顺时针计算) */
    	public int startAngle;
    	/** 此部分饼图需要使用的颜色*/
    	public int color;
    }

    public static interface AnimationListener {
	
    	public void onProgress (float progress);
	
    }
}
