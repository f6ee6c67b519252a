/*
 * Draws a circular progress indicator: a rim circle, a bar arc on the same oval, a filled center
 * circle and centered multi-line text. Progress is counted in degrees from the 12 o'clock
 * position; in spinning mode the bar is a fixed barLength arc whose start follows progress,
 * otherwise the arc sweeps progress degrees. Sizes and colors are read from XML attributes at
 * construction, while paints and bounds are built only in onAttachedToWindow, so the plain setters
 * change fields that take effect on the next attach. spin, autoIncrease, autoDecrease,
 * incrementProgress and setProgress set mode flags and step values and then send message 0 to
 * handler, and both stop methods remove that message.
 */
package com.tencent.ixladex.sns.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.ixladex.R;
import com.tencent.ixladex.util.DisplayUtil;

/**
 * 圆形进度条
 * 百分比进度圆形进度条
 */
public class ProgressWheel extends View{
	private static final String logTag = ProgressWheel.class.getSimpleName();
	/**
	 * When set, resetCount and incrementProgress replace the text with its result for the new
	 * progress; setProgress does not consult it.
	 */
	ProgressWheel.DynamicText dynamicText = null;
	ProgressWheel.OnAutoIncreaseOverListener autoIncreaseListener = null;
	// Sizes (with defaults)
	private int circleRadius = 80;
	/**
	 * Sweep in degrees of the arc drawn in spinning mode.
	 */
	private int barLength = 60;
	private int barWidth = 20;
	private int rimWidth = 20;
	private int textSize = 20;
	private int topPadding = 5;
	private int bottomPadding = 5;
	private int leftPadding = 5;
	private int rightPadding = 5;

	// Colors (with defaults)
	private int barColor = 0xAA000000;
	private int circleColor = Color.TRANSPARENT;
	private int rimColor = 0xAADDDDDD;
	private int textColor = 0xFF000000;
	// 画笔相关
	private Paint barPaint = new Paint();
	private Paint circlePaint = new Paint();
	private Paint rimPaint = new Paint();
	private Paint textPaint = new Paint();
	private RectF outerBounds = new RectF();//外边框
	private RectF innerBounds = new RectF();//内边框
	private RectF rimBounds = new RectF();//中圆形边框
	private RectF barBounds = new RectF();//进度条边框

	int spinSpeed = 2;
	int delayMillis = 0;
	/**
	 * Degrees of arc: autoDecrease starts it at 360 and the non-spinning draw sweeps this many
	 * degrees.
	 */
	int progress = 0;
	boolean spinning = false;
	boolean autoIncreasing = false;
	Handler handler = new ProgressWheelHandler(this);
	/**
	 * Degrees per step; autoIncrease picks a positive value and autoDecrease a negative one.
	 */
	int incrementStep = 1;
	private String text = "";
	/**
	 * Starts empty so nothing is drawn; once setText runs it holds at least one entry, since
	 * splitting an empty string still yields one empty line.
	 */
	private String[] textLines = {};

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
		loadAttributes(attributes);
	}
	
	public void setDynamicText(ProgressWheel.DynamicText dynamicText){
		this.dynamicText = dynamicText;
	}
	
	public void setOnAutoIncreaseOverListener(ProgressWheel.OnAutoIncreaseOverListener autoIncreaseOverListener){
		this.autoIncreaseListener = autoIncreaseOverListener;
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Bounds come before paints, and invalidate follows both, so the first draw after attach
		// sees current sizes and colors.
		updateBounds();
		initPaints();
		this.invalidate();
	}

	private void initPaints(){
	    barPaint.setColor(barColor);
	    barPaint.setAntiAlias(true);
	    barPaint.setStyle(Paint.Style.STROKE);
	    barPaint.setStrokeWidth(barWidth);

	    rimPaint.setColor(rimColor);
	    rimPaint.setAntiAlias(true);
	    rimPaint.setStyle(Paint.Style.STROKE);
	    rimPaint.setStrokeWidth(rimWidth);

	    circlePaint.setColor(circleColor);
	    circlePaint.setAntiAlias(true);
	    circlePaint.setStyle(Paint.Style.FILL);

        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
	}
	
	//根据padding和布局参数计算各绘制区域
	private void updateBounds(){
		// Copies the real padding into the fields that the overridden getPadding methods return.
		topPadding = super.getPaddingTop();
	    bottomPadding = super.getPaddingBottom();
	    leftPadding = super.getPaddingLeft();
	    rightPadding = super.getPaddingRight();
	    Log.d(logTag, "paddingTop="+topPadding+"; paddingBottom="+bottomPadding
	    		+"; paddingLeft="+leftPadding+"; paddingRight="+rightPadding);
	    Log.d(logTag, "this.getLayoutParams().width="+this.getLayoutParams().width
	    		+"; this.getLayoutParams().height="+this.getLayoutParams().height);
	    // Bounds come from the layout params' width and height rather than the measured size, so
	    // they follow the sizes given in the layout.
	    outerBounds = new RectF(
	    		leftPadding,
	    		topPadding, 
	    		this.getLayoutParams().width-rightPadding, 
	    		this.getLayoutParams().height-bottomPadding);
	    innerBounds = new RectF(
	    		leftPadding+barWidth,
	    		topPadding+barWidth, 
	    		this.getLayoutParams().width-rightPadding-barWidth, 
	    		this.getLayoutParams().height-bottomPadding-barWidth);
        //Sets the bounds for the rim arc.
        rimBounds = new RectF(
        		(float)(leftPadding+rimWidth*0.5), 
        		(float)(topPadding+rimWidth*0.5), 
        		(float)(this.getLayoutParams().width-rightPadding-rimWidth*0.5), 
        		(float)(this.getLayoutParams().height-bottomPadding-rimWidth*0.5));
        // The bar shares the very same RectF as the rim, so both strokes are centered on one oval.
        barBounds = rimBounds;
        
        // Example: layout width 200, padding 5 and rimWidth 20 give rimBounds 15 to 185, width
        // 170, so the radius is (170 - 20) / 2 = 75.
        circleRadius = (int)(rimBounds.width()-rimWidth)/2;
	}
	
	private void loadAttributes(TypedArray attributes) {
	    barWidth = (int)attributes.getDimension(R.styleable.ProgressWheel_barWidth, barWidth);
	    rimWidth = (int)attributes.getDimension(R.styleable.ProgressWheel_rimWidth, rimWidth);
	    // Read as a dimension, so a value given in dp is scaled to pixels before truncation.
	    spinSpeed = (int)attributes.getDimension(R.styleable.ProgressWheel_spinSpeed, spinSpeed);
	    delayMillis = attributes.getInteger(R.styleable.ProgressWheel_delayMillis, delayMillis);
	    // A negative delay from XML is raised to 0.
	    if(delayMillis < 0) {
	    	delayMillis = 0;
	    }
	    barColor = attributes.getColor(R.styleable.ProgressWheel_barColor, barColor);
	    barLength = (int)attributes.getDimension(R.styleable.ProgressWheel_barLength, barLength);
	    textSize = (int)attributes.getDimension(R.styleable.ProgressWheel_textSize, textSize);
	    textColor = attributes.getColor(R.styleable.ProgressWheel_textColor, textColor);
	    // A missing text attribute yields null, which setText turns into an empty string.
	    setText(attributes.getString(R.styleable.ProgressWheel_text));
	    rimColor = attributes.getColor(R.styleable.ProgressWheel_rimColor, rimColor);
	    circleColor = attributes.getColor(R.styleable.ProgressWheel_circleColor, circleColor);
	  }

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A start of 360 is the same as 0; with a 360 sweep this draws the whole rim circle.
		canvas.drawArc(rimBounds, 360, 360, false, rimPaint);
		if (spinning) {
			// The -90 offset moves zero to 12 o'clock; with progress 90 the barLength arc starts
			// at 3 o'clock.
			canvas.drawArc(barBounds, progress-90, barLength, false, barPaint);
		} else {
			canvas.drawArc(barBounds, -90, progress, false, barPaint);
		}
		// The fill circle is shrunk by 3dp so a gap stays between it and the rim.
		int circleInnerSpace = DisplayUtil.dip2px(this.getContext(), 3);
		canvas.drawCircle(rimBounds.centerX(), rimBounds.centerY(), circleRadius-  circleInnerSpace, circlePaint);
		
		// Set the text in the center of the circle
		textPaint.setTextAlign(Paint.Align.CENTER);
		// Each line's height is measured from the glyph "1", so every line gets the same height
		// whatever its content.
		double needYv = 0d;
		//计算需要的高度
		for(String textLine : textLines){
			Rect bounds = new Rect();
			textPaint.getTextBounds("1", 0, 1,bounds);
			needYv += bounds.height();
		}
		double firstLineYv = this.getHeight()/2.0-needYv/2.0;
		//逐行画
		for(String textLine : textLines){
			Rect bounds = new Rect();
			textPaint.getTextBounds("1", 0, 1,bounds);
			firstLineYv += bounds.height();
			canvas.drawText(textLine, (float)(this.getWidth()/2.0), (float)firstLineYv, textPaint);
		}
	}

	//重置显示内容
	public void resetCount() {
	    // Progress is reset and the dynamic text refreshed, but no message is sent to handler,
	    // only a redraw.
	    progress = 0;
	    if(dynamicText!=null){
	    	setText(dynamicText.getTextByProgress(progress));
	    }
	    invalidate();
	}

	//停止旋转动画
	public void stopSpinning() {
	    // Every start method sends message 0, so removing it cancels any pending step; the view is
	    // not redrawn here.
	    spinning = false;
	    progress = 0;
	    handler.removeMessages(0);
	}
	//停止自增长动画
	public void stopAutoIncrease() {
	    autoIncreasing = false;
	    progress = 0;
	    handler.removeMessages(0);
	}

	/**
	 * Puts the view on spin mode
	 */
	public void spin() {
	    spinning = true;
	    autoIncreasing = false;
	    handler.sendEmptyMessage(0);
	}
	
	/**
	 * times is multiplied by 1000 into milliseconds and split over triggerTimes steps, counting
	 * down from a full circle one degree per step.
	 */
	public void autoDecrease(int times,int triggerTimes){
		spinning = false;
		autoIncreasing = true;
		delayMillis = 20;
		progress = 360;
		incrementStep = -1;
		// Raising triggerTimes to at least 1 keeps the division below from dividing by zero.
		if(triggerTimes<1){
			triggerTimes = 1;
		}
	    int delayMillisTemp = times*1000/triggerTimes;
	    if(delayMillisTemp<20){
	    	// 刷新间隔过短时，增大每次减少的角度，并按比例延长间隔
	    	incrementStep = -40/Math.max(delayMillisTemp, 1);
	    	delayMillisTemp = 1000*(-incrementStep)*times/triggerTimes;
	    }
		delayMillis = delayMillisTemp;
		handler.sendEmptyMessage(0);
		
	}
	
	/**
	 * 在指定时间(秒)内自动增长一整圈
	 */
	public void autoIncrease(int time) {
	    // The loop raises the step one degree at a time until the per-step delay reaches 20 ms;
	    // example: time 2 gives 5, 11 and 16 ms for steps 1 to 3, then step 4 gives 2000 / 90 = 22
	    // ms.
	    spinning = false;
	    autoIncreasing = true;
	    if(time>0){
	    	int count = 0;
	    	int delayMillisTemp = 0;
	    	int incrementStepTemp = 0;
	    	do{
	    		count++;
	    		incrementStepTemp = count;
	    		// 360 / incrementStepTemp is integer division, giving the number of steps in a
	    		// full circle.
	    		delayMillisTemp = time*1000/(360/incrementStepTemp);
		    }
	    	while(delayMillisTemp<20);
	    	delayMillis = delayMillisTemp;
	    	incrementStep = incrementStepTemp;
	    	
	    }else{
	    	//立即增长到最大值
	    	incrementStep = 360;
	    	delayMillis = 0;
	    }
	    handler.sendEmptyMessage(0);
	}

	/**
	 * 进度加一并刷新
	 */
	public void incrementProgress() {
	    spinning = false;
	    autoIncreasing = false;
	    // Progress grows by one degree per call; no upper bound is applied here.
	    progress++;
	    if(dynamicText!=null){
	    	setText(dynamicText.getTextByProgress(progress));
	    }
	    handler.sendEmptyMessage(0);
	}

	/**
	 * Sets the progress of the wheel in determinate mode
	 */
	public void setProgress(int i) {
	    spinning = false;
	    autoIncreasing = false;
	    progress = i;
	    handler.sendEmptyMessage(0);
	}

	public void setText(String text) {
	    this.text = text == null ? "" : text;
	    // Lines are split on newline only, and each one is drawn centered on its own baseline in
	    // onDraw.
	    textLines = this.text.split("\n");
	  }

	//Modifiers for configuration options
	public int getCircleRadius() {
		return circleRadius;
	}

	public void setCircleRadius(int circleRadius) {
		this.circleRadius = circleRadius;
	}

	public int getBarLength() {
		return barLength;
	}

	public void setBarLength(int barLength) {
		this.barLength = barLength;
	}

	public int getBarWidth() {
		return barWidth;
	}

	public void setBarWidth(int barWidth) {
		this.barWidth = barWidth;
	}

	public int getTextSize() {
		return textSize;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	/**
	 * The padding getters return stored copies, which updateBounds overwrites from the real
	 * padding on every attach.
	 */
	@Override
	public int getPaddingTop() {
		return topPadding;
	}

	/**
	 * Changes only the stored copy; the view's real padding and the computed bounds are not
	 * touched.
	 */
	public void setPaddingTop(int topPadding) {
		this.topPadding = topPadding;
	}

	@Override
	public int getPaddingBottom() {
		return bottomPadding;
	}

	public void setPaddingBottom(int bottomPadding) {
		this.bottomPadding = bottomPadding;
	}

	@Override
	public int getPaddingLeft() {
		return leftPadding;
	}

	public void setPaddingLeft(int leftPadding) {
		this.leftPadding = leftPadding;
	}

	@Override
	public int getPaddingRight() {
		return rightPadding;
	}

	public void setPaddingRight(int rightPadding) {
		this.rightPadding = rightPadding;
	}
	
	public int getBarColor() {
		return barColor;
	}

	public void setBarColor(int barColor) {
		this.barColor = barColor;
	}

	public int getCircleColor() {
		return circleColor;
	}

	public void setCircleColor(int circleColor) {
		this.circleColor = circleColor;
	}

	public int getRimColor() {
		return rimColor;
	}

	public void setRimColor(int rimColor) {
		this.rimColor = rimColor;
	}

	/**
	 * The shader is set directly on rimPaint, so it takes effect at once, unlike setRimColor,
	 * which waits for initPaints.
	 */
	public Shader getRimShader() {
		return rimPaint.getShader();
	}

	public void setRimShader(Shader shader) {
		this.rimPaint.setShader(shader);
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public int getSpinSpeed() {
		return spinSpeed;
	}

	public void setSpinSpeed(int spinSpeed) {
		this.spinSpeed = spinSpeed;
	}

	public int getRimWidth() {
		return rimWidth;
	}

	public void setRimWidth(int rimWidth) {
		this.rimWidth = rimWidth;
	}

	public int getDelayMillis() {
		return delayMillis;
	}

	public void setDelayMillis(int delayMillis) {
		this.delayMillis = delayMillis;
	}

	public boolean isSpinning() {
		return spinning;
	}

	public void setSpinning(boolean spinning) {
		this.spinning = spinning;
	}

	public boolean isAutoIncreasing() {
		return autoIncreasing;
	}

	public void setAutoIncreasing(boolean autoIncreasing) {
		this.autoIncreasing = autoIncreasing;
	}

    /**
     * 自增长结束监听器
     */
    public static interface OnAutoIncreaseOverListener {
    	public void onAutoIncreaseOver();
    }

    /**
     * 随着进度在圆圈中心位置动态绘制文字
     */
    public static interface DynamicText {
    	/**
    	 * Receives progress in the view's own degree units.
    	 */
    	public String getTextByProgress(int progress);
    }
}
