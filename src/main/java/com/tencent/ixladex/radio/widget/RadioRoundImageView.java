/*
 * Clips an ImageView's drawing to a rounded rectangle whose corner radius equals the view's width,
 * so the image is shown with fully rounded corners. The clip path and draw filter are built once,
 * and the radius is fixed on the first draw that has a nonzero width.
 */
package com.tencent.ixladex.radio.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class RadioRoundImageView extends ImageView {
    private Path clipPath;
    private RectF bounds;
    private int radius;

    public RadioRoundImageView(Context context) {
        super(context);
        init();
    }

    private PaintFlagsDrawFilter drawFilter;

    public RadioRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("NewApi")
    private void init() {
        // From Honeycomb on, the view is moved to a software layer unless the model string
        // contains a fixed substring.
        if (android.os.Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT) {
            String mModel = Build.MODEL;
            if (mModel != null && !mModel.contains("Nexus")) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
        clipPath = new Path();
        // Before layout getWidth() returns 0, so the radius is usually set later in onDraw.
        radius = this.getWidth();
        bounds = new RectF(0, 0, radius + 1, radius + 1);
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG);

    }

    public RadioRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The radius is set only once, from the first draw with a nonzero width; later size
        // changes do not update it.
        if (radius == 0) {
            radius = this.getWidth();
            bounds.set(0, 0, radius + 1, radius + 1);
        }

        try {
            clipPath.reset();
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            // The filter turns on anti-aliasing and bitmap filtering for this canvas before the
            // clip is applied.
            canvas.setDrawFilter(drawFilter);
            canvas.clipPath(clipPath);
        } catch (Exception e) {
            // draw without clipping
        }
        super.onDraw(canvas);
    }
}
