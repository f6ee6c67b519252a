/*
 * Draws a circular progress indicator centred in the view: a filled inner circle, a thin ring
 * around it, a clockwise arc between them that starts at twelve o'clock, and, while playing, a dot
 * at the arc's starting point. The constructor reads sizes and colours from styled attributes and
 * then builds four paints from those values. onDraw recomputes the centre and radii on every pass.
 * setProgress, startPlay and stopPlay only change state and call postInvalidate, which may be
 * called off the UI thread; the next draw picks the change up.
 */
package com.tencent.ixladex.radio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.ixladex.R;

/** 
* @ClassName: RadioProgressBar 
* @Description: 电台播放页面电台图片的环形进度条控件
 */
public class RadioProgressBar extends View {

    private Paint progressPaint;
    private Paint outerRingPaint;
    private Paint circlePaint;
    private Paint dotPaint;
    private RectF arcBounds;
    /**
     * The arc sweeps progress / maxProgress of a full turn, so progress 25 gives 90 degrees and
     * 100 gives a full circle.
     */
    private int maxProgress = 100;
    private int progress;
    private int progressColor;
    private int outerRingColor;
    private int circleColor;
    private float radius;// 内圆半径
    private float outerRadius;// 进度条外圆环半径
    private float progressRadius;// 进度条弧线路径半径
    private float outerStrokeWidth;
    private float progressStrokeWidth;

    private int centerX;
    private int centerY;

    private boolean playing;

    public RadioProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before initPaints, because the paints copy the colours and stroke widths read
        // here.
        readAttributes(context, attrs);
        initPaints();
    }

    /**
     * 读取XML属性
     */
    private void readAttributes(Context context, AttributeSet attrs) {

        // Values are read by fixed index into the styleable array; each default, in pixels or
        // ARGB, applies only when the attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadioProgressBar);

        radius = a.getDimension(5, 300);
        progressStrokeWidth = a.getDimension(1, 10);
        outerStrokeWidth = a.getDimension(0, 6);
        circleColor = a.getColor(4, 0x26ffffff);
        outerRingColor = a.getColor(2, 0x26ffffff);
        progressColor = a.getColor(3, Color.WHITE);

        a.recycle();
    }

    private void initPaints() {

        arcBounds = new RectF();

        // 内圆画笔
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Style.FILL);

        // 进度条外圆环画笔
        outerRingPaint = new Paint();
        outerRingPaint.setAntiAlias(true);
        outerRingPaint.setColor(outerRingColor);
        outerRingPaint.setStyle(Style.STROKE);
        outerRingPaint.setStrokeWidth(outerStrokeWidth);

        // 进度条弧线画笔
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Style.STROKE);
        progressPaint.setStrokeWidth(progressStrokeWidth);
        // A round cap gives both ends of the arc rounded tips instead of square ones.
        progressPaint.setStrokeCap(Cap.ROUND);

        // 播放指示标点画笔
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(progressColor);
        dotPaint.setStyle(Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The progress stroke is centred in a band just outside the inner circle, and the outer
        // ring sits just outside that band; with radius 300, progress width 10 and outer width 6,
        // progressRadius is 305 and outerRadius is 313.
        progressRadius = radius + progressStrokeWidth / 2;
        outerRadius = radius + progressStrokeWidth + outerStrokeWidth / 2;
        // The centre is taken from the current size on each draw, so the rings follow any resize.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        // 绘制内圆
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        // 绘制进度条外圆环
        canvas.drawCircle(centerX, centerY, outerRadius, outerRingPaint);

        // 绘制进度条弧线
        if (progress > 0) {
            arcBounds.left = centerX - progressRadius;
            arcBounds.top = centerY - progressRadius;
            // This works out to centerX + progressRadius, giving a square of side 2 *
            // progressRadius around the centre.
            arcBounds.right = centerX - progressRadius + 2 * progressRadius;
            arcBounds.bottom = centerY - progressRadius + 2 * progressRadius;
            // -90 degrees is the top of the circle and positive sweeps go clockwise; progress 50
            // of 100 draws a half circle ending at the bottom.
            canvas.drawArc(arcBounds,
                    -90,
                    360 * ((float) progress / (float) maxProgress),
                    false,
                    progressPaint);
        }

        // 绘制播放指示标点
        if (playing) {
            // The dot sits at the top of the progress band, at y = centerY - progressRadius, with
            // a diameter equal to the progress stroke width, so it lines up with the arc's rounded
            // start.
            canvas.drawCircle(centerX, centerY - radius - progressStrokeWidth / 2,
                    progressStrokeWidth / 2, dotPaint);
        }
    }

    /** 
    * @Title: setProgress 
    * @Description: 设置进度条进度(最大值为maxProgress)
    * @param progress
     */
    public void setProgress(int progress) {
        // No clamping is done; zero or negative values draw no arc.
        this.progress = progress;
        postInvalidate();
    }

    public int getProgress() {
        return progress;
    }

    /** 
    * @Title: startPlay 
    * @Description: 开始播放
     */
    public void startPlay() {
        // A redraw is posted only when the state actually changes, and the same holds in stopPlay.
        if (!playing) {
            playing = true;
            postInvalidate();
        }
    }

    /** 
    * @Title: stopPlay 
    * @Description: 停止播放
     */
    public void stopPlay() {
        if (playing) {
            playing = false;
            postInvalidate();
        }
    }
}
