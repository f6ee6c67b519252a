/*
 * Draws a BitmapDrawable with rounded corners by masking rather than clipping. On each draw,
 * roundBitmap paints an opaque rounded rectangle into a new bitmap the size of the source, then
 * draws the source over it with SRC_IN, so only pixels inside the mask keep their colour. The
 * result is stretched to cover the whole view, which bypasses the scale type and padding. Any
 * other kind of drawable, or no drawable, falls back to ImageView's own drawing.
 */
package com.tencent.ixladex.radio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.ixladex.R;

/** 
* @ClassName: RoundCornerImageViewByXfermode 
* @Description: 圆角矩形Imageview，使用Xfermode实现绘制
 */
public class RoundCornerImageViewByXfermode extends ImageView {

    private int cornerRadius;
    private Paint maskPaint;
    private Rect srcRect;
    private Rect dstRect;

    public RoundCornerImageViewByXfermode(Context context) {
        super(context);
        init();
    }

    public RoundCornerImageViewByXfermode(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.RoundCornerImageViewByXfermode);
        // Attribute index 0 is read with a default of 3 px; because the mask is drawn at bitmap
        // size, the radius is measured in source-bitmap pixels, not view pixels.
        cornerRadius = (int) array.getDimension(0,
                3);
        array.recycle();

        init();
    }

    private void init() {
        maskPaint = new Paint();
        srcRect = new Rect();
        dstRect = new Rect();
    }

    public RoundCornerImageViewByXfermode(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private Bitmap roundBitmap(Bitmap bitmap) {
        maskPaint.setAntiAlias(true);

        // ARGB_4444 stores 4 bits per channel, so the rounded copy uses half the memory of
        // ARGB_8888 but with coarser colour; a new bitmap is allocated on every call.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);

        RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Only the mask's alpha matters here; a fresh or reset Paint draws opaque black.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, maskPaint);

        // SRC_IN keeps source pixels only where the mask already has alpha and scales them by it.
        // The mode stays on maskPaint until the reset in onDraw, which keeps both the next mask
        // fill and the view-canvas draw free of it.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(bitmap, 0, 0, maskPaint);

        return output;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Drawable originalDrawable = getDrawable();

        if (originalDrawable == null || !(originalDrawable instanceof BitmapDrawable)) {
            super.onDraw(canvas);
        } else {
            Bitmap originalBitmap = ((BitmapDrawable) originalDrawable).getBitmap();
            Bitmap roundedBitmap = roundBitmap(originalBitmap);
            // The whole rounded bitmap is mapped onto the whole view, so a 100x50 bitmap in a
            // 200x200 view is stretched unevenly.
            srcRect.set(0, 0, roundedBitmap.getWidth(), roundedBitmap.getHeight());
            dstRect.set(0, 0, getWidth(), getHeight());
            // The reset clears the SRC_IN mode and anti-aliasing; without it, SRC_IN would apply
            // against the view canvas's existing pixels.
            maskPaint.reset();
            canvas.drawBitmap(roundedBitmap, srcRect, dstRect, maskPaint);
        }
    }
}
