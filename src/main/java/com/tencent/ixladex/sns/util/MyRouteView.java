/*
 * Draws a route as a polyline from map coordinates, scaled uniformly into the padded view area.
 * The line is split into separately colored paths wherever the color changes, and optional start
 * and end images sit on the endpoints. setVisualBound stores the map range and fits it, and
 * setCoords converts points to pixels with the current fit. onSizeChanged recomputes padding,
 * content size, fit and pixels, then builds the paths. prepareDraw turns pixel points into Path
 * and Paint pairs plus image bounds, and onDraw only paints what it prepared. Setters do not
 * rebuild paths; draw() does.
 */
package com.tencent.ixladex.sns.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import com.tencent.ixladex.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 实现轨道效果的view
 */
public class MyRouteView extends View
{
    private static final String TAG=MyRouteView.class.getSimpleName();
    //在视见地图中的可见界限信息
    private double minX;
    private double maxX;
    private double minY;
    private double maxY;
    //坐标(非像素单位)
    private ArrayList<Pair<Double, Double>> coords;
    //像素坐标
    private ArrayList<Pair<Double, Double>> pixelCoords;
    // 每段对应的path与paint
    private ArrayList<Pair<Path, Paint>> segments;
    //各段轨道的颜色
    private ArrayList<Integer> colors;
    //轨道的宽度
    private int strokeWidth;
    
    //起始和结束点的图片及bounds
    private Drawable startDrawable = null;
    private Drawable endDrawable = null;
    /**
     * These stay as empty Rects when the matching drawable is absent.
     */
    private Rect startBounds;
    private Rect endBounds;
    
    //给轨道在线上画方向
    private boolean arrowMode;
    
    //绘制范围
    private double scale;
    /**
     * This is the drawable area inside the padding, set in onSizeChanged; it is 0 until the first
     * size change.
     */
    private int contentWidth;
    private int contentHeight;
    /**
     * These are the edges of the area actually used after fitting the map's aspect ratio, centred
     * inside the padded area.
     */
    private int paddedLeft;
    private int paddedTop;
    private int paddedRight;
    private int paddedBottom;
    
    /**
     * The view padding is cached here at each size change.
     */
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    public MyRouteView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        startDrawable = null;
        endDrawable = null;
        startBounds=new Rect();
        endBounds=new Rect();
        arrowMode = false;
        // This is the default stroke width in pixels when the attribute is absent.
        this.strokeWidth = 20;
        coords = new ArrayList<Pair<Double, Double>>();
        pixelCoords = new ArrayList<Pair<Double, Double>>();
        segments = new ArrayList<Pair<Path, Paint>>();
        colors = new ArrayList<Integer>();
        //从xml属性对象里读取信息(strokeWidth、StartDrawable、EndDrawable)
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyRoute);
        readAttributes(a);
    }
    /**
     * 从xml里获取属性参数
     * @param a
     */
    private void readAttributes(TypedArray a)
    {
        try
        {
            // 链接宽度
            strokeWidth = (int) a.getDimension(2, strokeWidth);

            // 轨道的起始和结束点的图片
            startDrawable = a.getDrawable(0);
            endDrawable = a.getDrawable(1);
        }
        catch (Exception e)
        {
            Log.d(TAG, Log.getStackTraceString(e));
        }
        finally
        {
            if (a != null)
            {
                // After recycle the TypedArray must not be read again.
                a.recycle();
            }
        }
    }
    public void setStrokeWidth(int strokeWidth)
    {
        // Existing paints keep the old width until prepareDraw runs again, for example via draw().
        this.strokeWidth = strokeWidth;

    }

    public void setCoords(ArrayList<Pair<Double, Double>> coords)
    {
        // The conversion uses the current scale and padded edges, so set the visual bound first.
        this.coords = coords;
        updatePixelCoords();
    }

    public void setColors(ArrayList<Integer> colors)
    {
        // colors.get(k) colors the leg from point k to k+1; prepareDraw reads up to index size-2,
        // so at least coords.size()-1 colors are needed.
        this.colors = colors;
    }

    /**
     * 设置自身的地图显示范围
     * @param left
     * @param right
     * @param bottom
     * @param top
     */
    public void setVisualBound(double left, double right, double bottom, double top)
    {
        // Pixel coordinates are not recomputed here; setCoords or the next size change does that.
        this.minX = left;
        maxX = right;
        minY = bottom;
        maxY = top;
        //将目标显示范围拟合到控件的实际显示范围
        fitToBounds();
    }

    /**
     * 调整view的显示大小
     */
    private void fitToBounds()
    {
        paddedLeft = paddingLeft;
        paddedRight = paddingLeft + contentWidth;
        paddedTop = paddingTop;
        paddedBottom = paddingTop + contentHeight;
        // Example: content 400x300 with a map range of 2 by 1 gives scale1 200 and scale2 300.
        double scale1 = contentWidth / (maxX - minX);
        double scale2 = contentHeight / (maxY - minY);
        // The smaller scale keeps the whole range visible; in the example the height becomes 200,
        // centred at 150, so the top is 50 and the bottom 250.
        if (scale1 <= scale2)
        {
        	//获取当前的伸缩比例，并依次修正画布的顶部和底部(使其比例与之匹配)
            scale=scale1;
            double newHeight = (maxY - minY) * scale;
            double centerY=(paddedBottom+paddedTop)*0.5;
            paddedTop = (int) Math.round((centerY - newHeight * 0.5));
            paddedBottom = (int) Math.round((centerY + newHeight * 0.5));
        }
        else
        {
            scale = scale2;
            double newWidth = (maxX - minX) * scale;
            double centerX = (paddedLeft + paddedRight) * 0.5;
            paddedLeft = (int) Math.round((centerX - newWidth * 0.5));
            paddedRight = (int) Math.round((centerX + newWidth * 0.5));
        }

    }

    private Pair<Double, Double> toPixel(Pair<Double, Double> coord)
    {
        // Larger map y gives smaller pixel y: with scale 200, bottom 250 and minY 0, y=1 maps to
        // 50.
        double x = paddedLeft + (coord.first - minX) * scale;
        double y = paddedBottom - (coord.second - minY) * scale;
        return new Pair<Double, Double>(x, y);
    }

    /**
     * 将地图坐标转换为像素坐标
     */
    private void updatePixelCoords()
    {
        // The same list object is emptied and refilled.
        pixelCoords.clear();
        for (Pair<Double, Double> p : coords)
        {
            pixelCoords.add(toPixel(p));
        }
    }

    public void draw()
    {
        // Paths are rebuilt before the redraw and layout requests, so onDraw sees current data.
        prepareDraw();
        invalidate();
        requestLayout();
    }
    @Override
    protected void onAttachedToWindow()
    {    
        super.onAttachedToWindow();
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // For EXACTLY and AT_MOST the full offered size is taken, so wrap_content fills the
        // parent; UNSPECIFIED gives 0.
        final int childWidthSize = widthMode == MeasureSpec.UNSPECIFIED ? 0 : widthSize;
        final int childHeightSize = heightMode == MeasureSpec.UNSPECIFIED ? 0 : heightSize;
  
        setMeasuredDimension(childWidthSize, childHeightSize);
        
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        // There are no children, so layout only logs.
        Log.d(TAG, "onLayout changed=" + changed + ", left=" + left + ", top=" + top + ", right=" + right + ", bottom="
                + bottom);
    }

 
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        Log.d(TAG, "onSizeChanged");
        //获取控件内部(去除边缘的内部)
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        paddedLeft = paddingLeft;
        // The padded edges are reset from the new size before fitting narrows one axis.
        paddedRight = w - paddingRight;
        paddedTop = paddingTop;
        paddedBottom = h - paddingBottom;

        contentWidth = paddedRight - paddedLeft;
        contentHeight = paddedBottom - paddedTop;

        // Order matters: the fit needs the content size, pixel coordinates need the new scale, and
        // prepareDraw needs the pixels.
        fitToBounds();//重设可视范围
        updatePixelCoords();//刷新像素坐标

        prepareDraw();
    }

    /**
     * 预计算, 设置关于路径的画笔信息
     */
    private void prepareDraw()
    {
        Log.d(TAG, "prepareDraw");
        // On empty input it returns early, leaving the previous segments and bounds in place.
        if (pixelCoords == null || pixelCoords.isEmpty() || colors == null || colors.isEmpty())
        {
            Log.e(TAG, "mCoordsPixel and mColors is invalid");
            return;
        }

        segments.clear();
        // This path collects points until the color changes or the route ends.
        Path path = new Path();
        for (int i = 0; i < pixelCoords.size(); i++)
        {
            Pair<Double, Double> p = pixelCoords.get(i);
            if (i == 0)
            {
            	//在起始坐标处绘制
                path.moveTo(p.first.floatValue(), p.second.floatValue());
            }
            else
            {
            	//绘制直线路径
                path.lineTo(p.first.floatValue(), p.second.floatValue());
            }

            // Example: 4 points with colors A,A,B close A at point 2, since colors[2] differs from
            // colors[1]. B then runs from point 2 to point 3. The last index closes the final
            // path; short-circuiting skips colors.get(i) there.
            if (i + 1 == pixelCoords.size() || (i - 1) >= 0 && !colors.get(i).equals(colors.get(i - 1)))
            {
            	//方向模式下，本段向下一点延伸半个线宽
                Double curvX = null;
                Double curvY = null;
                // In arrow mode the closed path is extended half a stroke toward the next point,
                // but only when that point is farther than half a stroke: stroke 20 and a point
                // 100 px to the right add 10 px.
                if (arrowMode && i + 1 < pixelCoords.size())
                {
                    Pair<Double, Double> next = pixelCoords.get(i + 1);
                    double dx = next.first - p.first;
                    double dy = next.second - p.second;
                    double dist = Math.sqrt(dx * dx + dy * dy);
                    double c = 0.5 * strokeWidth;
                    if (dist > c)
                    {
                        curvX = p.first + dx / dist * c;
                        curvY = p.second + dy / dist * c;
                        path.lineTo(curvX.floatValue(), curvY.floatValue());
                    }
                }
                //设置笔刷
                Paint paint = new Paint();
                // i is 0 here only for a one-point route, which gets the fixed color constant
                // instead.
                if (i >= 1)
                {
                    paint.setColor(colors.get(i - 1));
                }
                else
                {
                    paint.setColor(0xff61ce7f);
                }

                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint.setStrokeCap(Paint.Cap.ROUND);

                // Arrow mode replaces the round cap with a butt cap and keeps the default join;
                // otherwise joins are round.
                if (arrowMode)
                {
                    paint.setStrokeCap(Paint.Cap.BUTT);
                }
                else
                {
                    paint.setStrokeJoin(Paint.Join.ROUND);
                }

                segments.add(new Pair<Path, Paint>(path, paint));

                path = new Path();
                // The next path starts where this one ended, at the extended point or the break
                // point, so colors meet without a gap.
                if (curvX != null && curvY != null)
                {
                    path.moveTo(curvX.floatValue(), curvY.floatValue());
                }
                else
                {
                    path.moveTo(p.first.floatValue(), p.second.floatValue());
                }
            }
        }//for end
        
        //设置起始和结束点地方的图片所在区域bounds
        Pair<Double, Double> p1 = this.pixelCoords.get(0);//起始点
        // The images are centred on the first and last pixel points.
        Pair<Double, Double> p2 = this.pixelCoords.get(this.pixelCoords.size() - 1);//结束点
        startBounds = getEndpointBounds(this.startDrawable, p1);
        endBounds = getEndpointBounds(this.endDrawable, p2);
    }

    private Rect getEndpointBounds(Drawable drawable, Pair<Double, Double> center)
    {
        // 未设置图片时不需要绘制区域
        if (drawable == null)
        {
            return new Rect();
        }
        //获取各自图片的绘制区域
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Example: a 40x40 image at (100, 200) gets bounds (80, 180, 120, 220).
        return new Rect((int) Math.round(center.first - width / 2.0), (int) Math.round(center.second - height / 2.0),
                (int) Math.round(center.first + width / 2.0), (int) Math.round(center.second + height / 2.0));
    }
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        
        if (arrowMode)
        {
            // The stored list itself is reversed, not a copy; later paths paint over earlier ones,
            // so this changes which overlapping ends show on top.
            Collections.reverse(segments);
        }
        // draw routes
        for (Pair<Path, Paint> seg : segments)
        {
        	//在画布上逐步绘制轨道路线
            canvas.drawPath(seg.first, seg.second);
        }
        if (startDrawable != null)
        {
            // The images are drawn after the route, so they sit above it.
            startDrawable.setBounds(startBounds);
            startDrawable.draw(canvas);
        }
        if (endDrawable != null)
        {
            endDrawable.setBounds(endBounds);
            endDrawable.draw(canvas);
        }
    }
}
