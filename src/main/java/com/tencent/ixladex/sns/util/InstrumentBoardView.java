/*
 * Draws a semicircular gauge: an upper half-circle track, a coloured progress arc over it, a dot
 * at the circle's centre and a rounded needle rotated to the current sweep. Colours and sizes come
 * from XML attributes in the constructor. Geometry and paints are built in onAttachedToWindow,
 * which also resizes the view's height to the top half of the circle plus the needle length.
 * onDraw only reads that precomputed state, and setBarSweepAngle changes the one value that moves
 * both the arc and the needle.
 */
package com.tencent.ixladex.sns.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.ixladex.R;

public class InstrumentBoardView extends View {
    private static final String tag = InstrumentBoardView.class.getSimpleName();

    private int backgroundColor = Color.RED;
    private int backgroundStrokeWidth = 9;

    private int progressColor = Color.GREEN;
    private int progressStrokeWidth = 10;
    /**
     * Angles are in degrees, clockwise from the positive x axis as Canvas measures them, so 180 is
     * the left end of the track.
     */
    private int startAngle = 180;
    private int barSweepAngle = 120;

    private int pointerColor = Color.GREEN;
    private int pointerRadius = 5;

    private int barColor = Color.GREEN;
    private int barHeight = 5;
    private int barLength = 30;
    /**
     * Pixels the needle reaches from the centre toward the left before rotation; barLength is how
     * far it reaches to the right and also adds to the view height.
     */
    private int barOffset = 180;

    private int barRadiusX = 5;
    private int barRadiusY = 5;

    private RectF barRect = new RectF();
    private RectF arcRect = new RectF();
    private RectF progressRect = new RectF();

    private Paint backgroundPaint = new Paint();
    private Paint progressPaint = new Paint();
    private Paint pointerPaint = new Paint();
    private Paint barPaint = new Paint();

    /**
     * Circle centre in view coordinates, set by computeLayout and used as the pivot for rotating
     * the needle.
     */
    private double centerX;
    private double centerY;

    public InstrumentBoardView(Context context, AttributeSet attrs){
        super(context, attrs);
        // The styled attributes go straight to readAttributes, which recycles the TypedArray when
        // done.
        readAttributes(context.obtainStyledAttributes(attrs, R.styleable.InstrumentBoard));
    }

    private void readAttributes(TypedArray typedArray){
        // Each getter falls back to the field's current value, so absent attributes keep the
        // defaults above. Dimension values are cast to int, dropping any fraction. barRadiusX and
        // barRadiusY have no attribute and keep their defaults.
        try{
            backgroundColor = typedArray.getColor(R.styleable.InstrumentBoard_backgroundColor, backgroundColor);
            backgroundStrokeWidth = (int)typedArray.getDimension(R.styleable.InstrumentBoard_backgroundStrokeWidth, backgroundStrokeWidth);
            progressColor = typedArray.getColor(R.styleable.InstrumentBoard_progressColor, progressColor);
            progressStrokeWidth = (int)typedArray.getDimension(R.styleable.InstrumentBoard_progressStrokeWidth, progressStrokeWidth);
            startAngle = (int)typedArray.getDimension(R.styleable.InstrumentBoard_startAngle, startAngle);
            barSweepAngle = (int)typedArray.getDimension(R.styleable.InstrumentBoard_barSweepAngle, barSweepAngle);
            pointerColor = typedArray.getColor(R.styleable.InstrumentBoard_pointerColor, pointerColor);
            pointerRadius = (int)typedArray.getDimension(R.styleable.InstrumentBoard_pointerRadius, pointerRadius);
            barColor = typedArray.getColor(R.styleable.InstrumentBoard_barColor, barColor);
            barLength = (int)typedArray.getDimension(R.styleable.InstrumentBoard_barLength, barLength);
            barOffset = (int)typedArray.getDimension(R.styleable.InstrumentBoard_barOffset, barOffset);
            barHeight = (int)typedArray.getDimension(R.styleable.InstrumentBoard_barHeight, barHeight);
        }catch(Exception e){
            // If a read throws, fields read before it keep their new values and the rest keep
            // defaults. Log here is this package's class, whose d returns without output.
            Log.d(tag, Log.getStackTraceString(e));
        }finally{
            if(typedArray != null){
                // Recycling in finally hands the array back even after a failure, so it must not
                // be used afterwards.
                typedArray.recycle();
            }
        }
    }

    @Override
    public void onAttachedToWindow(){
        super.onAttachedToWindow();
        // Runs on attach so getLayoutParams is available; the height written there takes effect
        // through the requestLayout below.
        initialize();
        invalidate();
        requestLayout();
    }

    private void initialize(){
        computeLayout();
        setupPaints();
    }

    private void computeLayout(){
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();

        double strokeOffset = progressStrokeWidth * 0.5;

        int height, width;


        // The width comes from the layout params, not a measured size, so the geometry relies on
        // that value being an explicit pixel width. Worked case: width 200, no padding,
        // progressStrokeWidth 10 gives strokeOffset 5, diff 190, radius 95.
        width = getLayoutParams().width;

        double diff = (double)(width - paddingLeft - paddingRight -
                progressStrokeWidth);

        double radius = diff * 0.5;

        // Height covers only the top half of the circle plus room for the needle below the centre;
        // with the numbers above it is round(0 + 5 + 95 + 30 + 0) = 130.
        height = (int)Math.round(paddingTop + strokeOffset + radius + barLength + paddingBottom);
        getLayoutParams().height = height;

        // Writing the params back makes the new height part of the next layout pass.
        setLayoutParams(getLayoutParams());

        // The oval is inset by half the progress stroke so the stroke stays inside the padding; in
        // the worked case it is (5, 5, 195, 195).
        arcRect = new RectF((float) (paddingLeft + strokeOffset),
                (float) (paddingTop + strokeOffset), (float) (width - paddingRight - strokeOffset),
                (float) (paddingTop + strokeOffset + 2.0 * radius));
        // Both fields now refer to one RectF, so changing one changes the other.
        progressRect = arcRect;

        centerX = paddingLeft + strokeOffset + radius;
        centerY = paddingTop + strokeOffset + radius;
        // The needle is a horizontal strip barHeight tall, centred on the circle's middle,
        // reaching barOffset left and barLength right; in the worked case with barHeight 5 it
        // spans left -80, top 97.5, right 130, bottom 102.5.
        barRect = new RectF((float)(centerX - barOffset), (float)(centerY  - (double)barHeight/2.0),
                (float)(centerX + barLength), (float)(centerY + (double)barHeight/2.0));
    }

    /**
     * The round cap on the progress paint rounds both ends of the progress arc; the other strokes
     * keep square ends.
     */
    private void setupPaints(){
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(backgroundStrokeWidth);

        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressStrokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        pointerPaint.setColor(pointerColor);
        pointerPaint.setAntiAlias(true);
        pointerPaint.setStyle(Paint.Style.FILL);

        barPaint.setColor(barColor);
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas){
        // Both arcs share one oval, and the pointer dot sits at its centre, which equals (centerX,
        // centerY).
        super.onDraw(canvas);
        /* Draw the background arc */
        canvas.drawArc(arcRect, 180, 180, false, backgroundPaint);
        /* Draw the progress arc */
        canvas.drawArc(progressRect, startAngle, barSweepAngle, false, progressPaint);
        /* Draw the pointer at the center of the arc */
        canvas.drawCircle(arcRect.centerX(), arcRect.centerY(), pointerRadius, pointerPaint);
        /* Draw the bar */
        canvas.rotate(barSweepAngle, (float)centerX, (float)centerY);
        // The rotation turns the strip, whose long arm points left at 180, clockwise by
        // barSweepAngle, so that arm ends at 180 + barSweepAngle and meets the progress arc's end
        // while startAngle is 180; a sweep of 90 points it straight up.
        canvas.drawRoundRect(barRect, barRadiusX, barRadiusY, barPaint);
    }

    /* Getters */
    public int getBarSweepAngle(){
        return barSweepAngle;
    }

    /* Setters */
    public void setBarSweepAngle(int barSweepAngle){
        Log.d(tag, "barSweepAngle=" + barSweepAngle);
        // Values are folded into the track's 180 degree range: a nonzero multiple of 180 becomes
        // 180, anything else keeps its remainder, so 200 gives 20 and 360 gives 180. Java's %
        // keeps the sign, so -30 stays -30.
        if((barSweepAngle % 180) == 0 && barSweepAngle != 0){
            barSweepAngle = 180;
        }else{
            barSweepAngle %= 180;
        }
        this.barSweepAngle = barSweepAngle;
        // Only a redraw is requested; the layout does not depend on the angle.
        invalidate();
    }
}
