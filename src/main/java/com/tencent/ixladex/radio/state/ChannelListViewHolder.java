/*
 * Plain holder for the title, subtitle, time, count, icon and root layout views of one program
 * row. It is tied to the ProgramListAdapter given at construction, and the view fields are left
 * for the caller to set.
 */
package com.tencent.ixladex.radio.state;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ChannelListViewHolder
{
    
    TextView titleView;
    TextView subtitleView;
    TextView timeView;
    TextView countView;
    ImageView iconView;
    RelativeLayout rootLayout;
    
    final ProgramListAdapter adapter;
    
    ChannelListViewHolder(final ProgramListAdapter adapter){
        
        this.adapter = adapter;
        
    }
    
}
