/*
 * A LinearLayout that clips its own drawing to a rectangle with 6dp rounded corners, sized to the
 * view.
 */
package com.tencent.obd.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.tencent.ixladex.util.DisplayUtil;

public class RoundAngleLinearLayout extends android.widget.LinearLayout {

    private Path clipPath;
    private RectF roundRect;
    private float cornerRadius;

    public RoundAngleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RoundAngleLinearLayout(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // A LinearLayout skips onDraw while this flag is set; clearing it lets the clip below take
        // effect.
        setWillNotDraw(false);
        clipPath = new Path();
        cornerRadius = DisplayUtil.dip2px(getContext(), 6f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt on every size change. onDraw relies on this having run first, because roundRect
        // is null until then.
        roundRect = new RectF(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Reset so that the path holds only the current rounded rectangle and does not pile up
        // shapes from earlier frames.
        clipPath.reset();
        clipPath.addRoundRect(roundRect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
