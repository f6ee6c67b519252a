/*
 * Plain holder for one search result channel row. It holds the thumbnail, flag, title, subtitle,
 * count, play, icon and arrow views, and it is bound to the SearchChannelResultAdapter given at
 * construction.
 */
package com.tencent.ixladex.radio.state;

import android.widget.ImageView;
import android.widget.TextView;

class SearchChannelResultViewHolder
{


    ImageView thumbView;
    ImageView flagView;
    TextView titleView;
    TextView subtitleView;
    TextView countView;
    ImageView playView;
    ImageView iconView;
    ImageView arrowView;
    
    final SearchChannelResultAdapter adapter;
    
    SearchChannelResultViewHolder(final SearchChannelResultAdapter adapter){
        
        this.adapter = adapter;
        
    }


}
