/*
 * Fills the area above an arctangent curve with one vertical line per pixel column, draws a
 * pointer bitmap on the curve at the position given to setPositionX, and moves a tip child next to
 * the pointer on every draw. onMeasure records the view size, scale and tip size; onLayout records
 * the bottom of the value text; onDraw uses all of these. The children at index 1 and 2 must be a
 * TextView and a RelativeLayout, found after inflation.
 */
package com.tencent.obd.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;

public class VocValueLineView extends RelativeLayout {

    private TextView valueText;
    private RelativeLayout tipLayout;

    private Paint bitmapPaint;
    private Paint linePaint;
    private Bitmap pointerBitmap;
    private int halfBitmapWidth;
    private int halfBitmapHeight;

    private int viewWidth;
    private int viewHeight;

    private int textBottom;
    private int tipWidth;
    private int tipHeight;
    /**
     * Gap in pixels between the pointer and the tip.
     */
    private int tipOffset = 5;

    /**
     * viewWidth / 800, so a width of 400 gives 0.5; it is exposed through getScale.
     */
    private double scale;
    private Point position = new Point();
    /**
     * The last clamped value passed to setPositionX. position holds the derived point on the
     * curve, with y measured upward from the bottom.
     */
    private int positionX = 0;

    public VocValueLineView(Context context) {
        super(context);
        this.initResources(context);
    }

    public VocValueLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initResources(context);
    }

    public VocValueLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initResources(context);
    }

    private void initResources(Context context) {
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(false);

        linePaint = new Paint();
        linePaint.setAntiAlias(false);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);
        linePaint.setColor(0xfff0f0f0);

        pointerBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.voc_pointer);
        // Half sizes are used to centre the bitmap on the curve point; integer division drops an
        // odd pixel.
        halfBitmapWidth = pointerBitmap.getWidth() / 2;
        halfBitmapHeight = pointerBitmap.getHeight() / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int left = this.position.x - this.halfBitmapWidth;
        // position.y counts upward from the bottom, so it is subtracted from viewHeight to get the
        // canvas coordinate.
        int top = this.viewHeight - this.position.y - this.halfBitmapHeight;

        // Each column is drawn from the top down to the curve, so only the area above the curve is
        // painted.
        for(int i = 0; i <= this.viewWidth; i++) {
            canvas.drawLine(i, 0, i, this.viewHeight - computeArcY(i), linePaint);
        }
        canvas.drawBitmap(pointerBitmap, left, top, bitmapPaint);
        layoutTip(left, top);
    }

    private void layoutTip(int pointerLeft, int pointerTop) {
        int top, left, right, bottom;

        // The tip goes above the pointer when the gap between the value text and the pointer fits
        // it, otherwise below. For example, with pointerTop 200, textBottom 50, an offset of 5 and
        // height 60, the gap is 145, which is at least 60, so top is 135.
        top = pointerTop - textBottom - tipOffset >= tipHeight ? pointerTop - tipOffset - tipHeight : pointerTop + halfBitmapHeight * 2 + tipOffset;
        // The tip is centred over the pointer when half its width fits on both sides. If the right
        // side is too narrow, it ends at viewWidth minus half the bitmap width. Otherwise it
        // starts at half the bitmap width.
        left = viewWidth - pointerLeft - halfBitmapWidth * 2 >= tipWidth / 2 && pointerLeft >= tipWidth / 2 ? pointerLeft + halfBitmapWidth - tipWidth / 2 :
            viewWidth - pointerLeft - halfBitmapWidth * 2 < tipWidth / 2 ? viewWidth - halfBitmapWidth - tipWidth : halfBitmapWidth;
        bottom = top + tipHeight;
        right = left + tipWidth;

        tipLayout.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        this.viewWidth = this.getMeasuredWidth();
        this.viewHeight = this.getMeasuredHeight();

        this.scale = this.viewWidth / 800.0;

        // Read after super.onMeasure, so the tip child is already measured.
        this.tipHeight = tipLayout.getMeasuredHeight();
        this.tipWidth = tipLayout.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Used by layoutTip to keep the tip below the value text.
        this.textBottom = valueText.getBottom();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.findChildViews();
    }

    private void findChildViews() {
        // Depends on the child order in the inflated XML; child 0 is not used here.
        valueText = (TextView)getChildAt(1);
        tipLayout = (RelativeLayout)getChildAt(2);
    }

    private int computeArcY(int x) {
        // 3*viewHeight/4 is computed in integers before atan. Since x/viewWidth runs from 0 to 1,
        // the curve rises to about 0.59 of the height; for a height of 200, 150*atan(1) truncates
        // to 117.
        return (int)((3 * viewHeight / 4) * Math.atan((double)x / (double)this.viewWidth));
    }

    public double getScale() {
        return scale;
    }

    /**
     * Clamps to 0..viewWidth and then mirrors the value, so 0 puts the pointer at the right edge.
     * With width 800, an input of 200 gives x 600. Before the first measure viewWidth is 0, so
     * every input becomes 0.
     */
    public synchronized void setPositionX(int newOri) {

        if(newOri < 0) {
            newOri = 0;
        }
        if(newOri > this.viewWidth) {
            newOri = this.viewWidth;
        }

        if(newOri != positionX) {
            positionX = newOri;
        }

        int x = this.viewWidth - newOri;
        int y = computeArcY(x);
        this.position.set(x,y);

        invalidate();
    }

    public int getPositionX() {
        return positionX;
    }
}
