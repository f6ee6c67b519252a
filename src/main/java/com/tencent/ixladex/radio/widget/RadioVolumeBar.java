/*
 * Draws a vertical volume bar: an outlined rounded rectangle inset 4 px from each edge, filled
 * upward from the bottom in proportion to progress out of 10000. The constructor reads the corner
 * radius and outline width, then builds the outline and fill paints. setProgress stores the value
 * and posts a redraw.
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
* @ClassName: RadioVolumeBar 
* @Description: 电台播放音量调节控件
 */
public class RadioVolumeBar extends View {
    // CHECKSTYLE:OFF
    private Paint backgroundPaint;
    private Paint progressPaint;
    private RectF backgroundRect;
    private RectF progressRect;
    private int progress;
    private float cornerRadius;
    private float strokeWidth;
    // CHECKSTYLE:ON

    public RadioVolumeBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RadioVolumeBar);

        // Attributes are read by fixed index; the defaults, 18 px corner radius and 5 px outline,
        // apply only when an attribute is absent.
        cornerRadius = array.getDimension(1, 18);
        strokeWidth = array.getDimension(0, 5);

        array.recycle();

        initPaints();
    }

    private void initPaints() {

        backgroundRect = new RectF(0, 0, 0, 0);
        progressRect = new RectF(0, 0, 0, 0);

        // 音量条背景画笔
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(0x50ffffff);
        backgroundPaint.setStyle(Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);

        // 音量条进度画笔
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStyle(Style.FILL);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The stroke is centred on the rectangle's edge, so the 4 px inset keeps the outline
        // inside the view for stroke widths up to 8 px.
        backgroundRect.set(0 + 4, 0 + 4, getWidth() - 4, getHeight() - 4);
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);

        // A zero or negative value draws only the outline.
        if (progress > 0) {
            // top = height - height * progress / 10000 + 4; with height 200 and progress 5000 the
            // fill runs from y 104 down to 196, and with 10000 it starts at 4.
            progressRect.set(0 + 4,
                    (0 + getHeight()) - (getHeight() * progress / 10000f) + 4,
                    getWidth() - 4,
                    getHeight() - 4);
            canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint);
        }
    }

    /** 
    * @Title: setProgress 
    * @Description: 设置进度条进度(硬编码进度，最大值10000)
    * @param progress
     */
    public void setProgress(int progress) {
        // No range check is done; the value is meant to be on the 0 to 10000 scale used in onDraw.
        this.progress = progress;
        postInvalidate();
    }

    public int getProgress() {
        return progress;
    }
}
