/*
 * Inflates a fixed panel of five tappable entries and routes taps on all of them to one click
 * listener. No data is bound here. The listener receives the tapped view, so one handler can serve
 * every entry.
 */
package com.tencent.ixladex.poi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.ixladex.R;

public class ViewSearchNearBy extends FrameLayout{
    /**
     * Of the five entry views, the fifth is found by the layout_traffic id, while the first four
     * use view_first to view_fourth.
     */
    private View mViewRoot;
    private View mViewFirst;
    private View mViewSecond;
    private View mViewThird;
    private View mViewFourth;
    private View mViewFifth;
    public ViewSearchNearBy(Context context) {
        super(context);
        initView();
    }

    public ViewSearchNearBy(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ViewSearchNearBy(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
    
    /**
     * In the layout editor, or when no inflater is obtained, nothing is inflated and every entry
     * field stays null.
     */
    private void initView(){
        if(isInEditMode())
            return;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (inflater == null) {
            return;
        }
        mViewRoot = inflater.inflate(R.layout.layout_search_nearby, null, false);
        mViewFirst = mViewRoot.findViewById(R.id.view_first);
        mViewSecond = mViewRoot.findViewById(R.id.view_second);
        mViewThird = mViewRoot.findViewById(R.id.view_third);
        mViewFourth = mViewRoot.findViewById(R.id.view_fourth);
        mViewFifth = mViewRoot.findViewById(R.id.layout_traffic);
        addView(mViewRoot);
    }
    
    /**
     * Each entry is checked for null on its own, so a layout lacking one id still wires the rest.
     * A later call replaces the listener on all five.
     */
    public void setListener(OnClickListener listener){
        if(mViewFirst != null){
            mViewFirst.setOnClickListener(listener);
        }
        if(mViewSecond != null){
            mViewSecond.setOnClickListener(listener);
        }
        if(mViewThird != null){
            mViewThird.setOnClickListener(listener);
        }
        if(mViewFourth != null){
            mViewFourth.setOnClickListener(listener);
        }
        if(mViewFifth != null){
            mViewFifth.setOnClickListener(listener);
        }
    }
}
