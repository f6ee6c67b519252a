/*
 * Animates a wrapper view's height between 0 and a target height to show or hide its content, with
 * each change also written into the wrapper's top padding. The constructor sets the duration,
 * zeroes the height for an expand, makes both views visible and applies the first padding. On
 * every frame applyTransformation sets wrapperParams.height from the interpolated time, and
 * updateLayout turns that height into a top padding. When a collapse reaches the end, both views
 * are set to GONE.
 */
package com.tencent.ixladex.sns.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * 自定义动画
 * 通过高度方式控制View 显示
 */
public class MyCustomAnimation extends Animation
{
    private static final String TAG = MyCustomAnimation.class.getSimpleName();
    
    /**
     * animationMode is only compared with EXPAND, so COLLAPSE or any other value runs the collapse
     * path.
     */
    public static final int EXPAND = 0;
    public static final int COLLAPSE = 1;
    
    //待伸缩的内容View
    private View contentView;
    //外面包围的父View
    private View wrapperView;
    //外面父View的layoutParams
    private LinearLayout.LayoutParams wrapperParams;
    //完全显示EXPAND 或者 隐藏COLLAPSE动画
    private int animationMode;
    //完全显示EXPAND出来后，wrapperView的高度
    private int targetHeight;
    //附加的动画高度
    private int extraHeight;
    
    //每次View改变显示后高度后，ViwePaddingTop 即是时时布局需要的PaddingTop
    private int paddingTop;
    //记录起始的PaddingTop
    private int basePaddingTop;
    
    public MyCustomAnimation(View wrapper, View content, int duration, int animationMode, int targetHeight, int extraHeight)
    {
    	//初始化时，设置该Animation的时长
        setDuration(duration);
        wrapperView = wrapper;
        contentView = content;
        this.targetHeight = targetHeight;
        this.extraHeight = extraHeight;
        // The cast needs the wrapper's layout params to be LinearLayout.LayoutParams, or it throws
        // ClassCastException; the object is changed in place and never set back on the view.
        wrapperParams = (LinearLayout.LayoutParams) wrapper.getLayoutParams();
        this.animationMode = animationMode;
        //如果打开，则依照下面放的InterpolatedTime 参数里的百分比，伸展到实际高度的百分比
        //如果关闭，则依照下面放的InterpolatedTime 参数里的百分比，伸展到实际高度的（1-百分比）
        if (this.animationMode == EXPAND)
        {
            // For a collapse the current height is kept, so the first updateLayout works from
            // whatever height the wrapper already has.
            wrapperParams.height = 0;
        }
        //把自己和包裹自己的父View重设可见
        wrapper.setVisibility(View.VISIBLE);
        content.setVisibility(View.VISIBLE);
        
        Log.d(TAG, "mViewWraper.getPaddingTop()=" + wrapperView.getPaddingTop());
        // With a base of 0, paddingTop is never positive while the height stays at or below
        // targetHeight.
        basePaddingTop = 0;
        
        updateLayout();
    }
    
    private void updateLayout()
    {
    	//用起始的PaddingTop减去完全显示高度与现在正在显示的高度之差
        paddingTop = basePaddingTop - (targetHeight - wrapperParams.height);
        Log.d(TAG, "mViewWraperPaddingTop=" + paddingTop);
        wrapperView.setPadding(wrapperView.getPaddingLeft(),
        		paddingTop,
        		wrapperView.getPaddingRight(),
                wrapperView.getPaddingBottom());
        // postInvalidate only queues a redraw, so it may be called off the UI thread.
        wrapperView.postInvalidate();
    }
    
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t)
    {
        // The last frame has interpolatedTime 1.0 and sets exact end values, so the int truncation
        // used in earlier frames cannot leave a pixel off.
        if (interpolatedTime < 1.0f)
        {
        	//需要在目标高度基础上，乘上一个百分比，得到该高度的实际显示值
            if (animationMode == EXPAND)
            {
                // Example: target 300 at time 0.5 gives 150; the cast truncates toward zero.
                wrapperParams.height = (int) (targetHeight * interpolatedTime);
            }
            else
            {
                wrapperParams.height = (int) (targetHeight * (1 - interpolatedTime));
            }
            updateLayout();
        }
        else
        {
            if (animationMode == EXPAND)
            {
                wrapperParams.height = targetHeight;
                updateLayout();
            }
            else
            {
                // 收起到高度0后隐藏
                wrapperParams.height = 0;
                updateLayout();
                // The views are hidden only after the height and padding have reached their
                // collapsed values.
                wrapperView.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
            }
        }
    }
    
}
