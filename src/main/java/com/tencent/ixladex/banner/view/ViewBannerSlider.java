/*
 * Draws one dot per banner page in a horizontal row and marks the selected dot by leaving only
 * that dot enabled.
 */
package com.tencent.ixladex.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.ixladex.R;

public class ViewBannerSlider extends LinearLayout {
    
    public ViewBannerSlider(Context context) {
        super(context);
        initView();
    }
    
    public ViewBannerSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    
    public ViewBannerSlider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
    
    private void initView()
    {
        setOrientation(HORIZONTAL);
    }
    
    /**
     * 更新Item个数，每个item以点表示
     * @param curPageNum 页面数
     */
    public void updateView(int curPageNum)
    {
        // Old dots are removed first, so a count of 0 leaves the row empty.
        this.removeAllViews();
        
        for (int i = 0; i < curPageNum; i++) {
            ImageView imgv = new ImageView(getContext());
            // Every dot uses the same selector drawable, so its look follows the enabled state set
            // by setSelected.
            imgv.setImageResource(R.drawable.cycleviewpager_selector);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Every dot except the last gets a 30-pixel right margin, so three pages give margins
            // of 30, 30 and 0.
            if (i != curPageNum - 1) {
                lp.rightMargin = 30;
            }
            addView(imgv, lp);
        }
    }
    
    /**
     * 设置选中的Item
     * @param selIndex 选中的Item索引
     */
    public void setSelected(int selIndex)
    {
        // Out-of-range indices, including any index when there are no dots, change nothing. The
        // cast assumes every child is an ImageView, as updateView adds them.
        if (selIndex > -1 && selIndex < getChildCount()) {
            for (int i = 0; i < getChildCount(); i++) {
                ImageView iv = (ImageView) getChildAt(i);
                iv.setEnabled(false);
            }
            ImageView srayv = (ImageView) getChildAt(selIndex);
            srayv.setEnabled(true);
        }
    }
}
