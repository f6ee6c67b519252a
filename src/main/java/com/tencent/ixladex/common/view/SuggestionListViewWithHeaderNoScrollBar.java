/*
 * Suggestion list with header whose measure pass swaps the parent's height spec for an AT_MOST
 * spec that is nearly unbounded, so the parent's height limit no longer caps the list.
 */
package com.tencent.ixladex.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 不限制最大高度的Suggestion列表
 */
public class SuggestionListViewWithHeaderNoScrollBar extends SuggestionListViewWithHeader{
    public SuggestionListViewWithHeaderNoScrollBar(Context context,
            AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * MeasureSpec keeps the mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
     * size that fits.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //去除最大高度
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
