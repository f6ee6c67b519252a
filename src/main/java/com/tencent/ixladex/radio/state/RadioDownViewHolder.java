/*
 * Plain holder for one downloaded-channel row. It holds the ChannelBean shown and the item, name,
 * count, play, icon, delete and more views, and it is bound to its RadioDownAdapter at
 * construction.
 */
package com.tencent.ixladex.radio.state;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.radio.bean.ChannelBean;

class RadioDownViewHolder
{
    
    ChannelBean channel;
    View itemView;
    TextView nameView;
    TextView countView;
    ImageView playView;
    ImageView iconView;
    ImageView deleteView;
    View moreView;
    final RadioDownAdapter adapter;
    
    RadioDownViewHolder(final RadioDownAdapter adapter){
        this.adapter = adapter;
    }

}
