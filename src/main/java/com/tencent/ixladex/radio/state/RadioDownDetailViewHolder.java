/*
 * Holds the views of one row in the downloaded-program list: a SlideLayout, content and delete
 * views, icon, name and time. It also holds the ProgramBean the row shows, and every field except
 * the adapter is set by the caller.
 */
package com.tencent.ixladex.radio.state;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rey.slidelayout.SlideLayout;
import com.tencent.ixladex.radio.bean.ProgramBean;

class RadioDownDetailViewHolder
{
    
    ProgramBean program;
    SlideLayout slideLayout;
    View contentView;
    View deleteView;
    ImageView iconView;
    TextView nameView;
    TextView timeView;
    
    final RadioDownDetailAdapter adapter;
    
    RadioDownDetailViewHolder(final RadioDownDetailAdapter adapter){
        
        this.adapter = adapter;
        
    }
    
}
