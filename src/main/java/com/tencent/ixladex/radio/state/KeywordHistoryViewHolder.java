/*
 * Plain holder for the text, divider, item, icon, arrow and delete views of one keyword history
 * row. It is bound to the given KeywordHistoryAdapter, and the caller fills in the view fields.
 */
package com.tencent.ixladex.radio.state;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class KeywordHistoryViewHolder
{
    
    TextView textView;
    View dividerView;
    View itemView;
    ImageView iconView;
    ImageView arrowView;
    ImageView deleteView;
    
    final KeywordHistoryAdapter adapter;
    
    KeywordHistoryViewHolder(final KeywordHistoryAdapter adapter){
        
        this.adapter = adapter;
        
    }
    
}
