/*
 * Draws a 270-degree arc inset by the stroke width and starting at angle, and launches a
 * background thread on start. start and stop only toggle the running flag, and a start while
 * already running returns early, so a second thread is not launched then.
 */
package com.tencent.ixladex.oilprices.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading spinner of the station detail page: an arc turned by angle degrees, which
 * ProgressAnimRunnable advances on its own thread between start and stop.
 */
public class MProgressView extends View {
    /**
     * Volatile so that a stop on the UI thread is seen by the animation thread.
     */
    volatile boolean running;
    float angle;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public MProgressView(Context context) {
        this(context, null);
    }

    public MProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4F);
        paint.setColor(Color.parseColor("#007bf9"));
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        new Thread(new ProgressAnimRunnable(this)).start();
    }

    public void stop() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Shrinking the oval by the full 4-pixel stroke keeps the stroke, centred on the oval's
        // edge, inside the view: a 100x100 view gets an oval from 4 to 96.
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The sweep is fixed at 270 degrees, leaving a 90-degree gap that turns with angle;
        // useCenter false draws the arc alone, without a wedge.
        canvas.drawArc(oval, angle, 270F, false, paint);
    }
}
