/*
 * Clips an ImageView's drawing to a rounded rectangle that matches the view's current size. The
 * corner radius comes from a styled attribute, and its default of 0 leaves the corners square. The
 * clip path and bounds are created once and rebuilt on every draw.
 */
package com.tencent.ixladex.radio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.ixladex.R;

/** 
* @ClassName: RoundCornerImageView 
* @Description: 圆角矩形Imageview
 */
public class RoundCornerImageView extends ImageView {

    private Path clipPath;
    private RectF bounds;
    private int cornerRadius;

    public RoundCornerImageView(Context context) {
        super(context);
        init();
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        // The cast drops any fraction, so a dimension of 7.6 px becomes a radius of 7.
        cornerRadius = (int) array.getDimension(0, 0);
        array.recycle();
        init();
    }

    private void init() {
        clipPath = new Path();
        // Sizes are 0 before layout, so the real bounds are set in onDraw.
        bounds = new RectF(0, 0, this.getWidth(), this.getHeight());
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        try {
            // The bounds are refreshed on every draw, so the clip follows any resize.
            bounds.set(0, 0, this.getWidth(), this.getHeight());
            clipPath.reset();
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        } catch (Exception e) {
            // draw without clipping
        }

        super.onDraw(canvas);
    }
}
