/*
 * Fills each row of the score page's share list with the icon and app name of a share_info_o item.
 * It attaches a click listener that shares that item through NavConclusionState.
 */
package com.tencent.ixladex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.common.view.Populator;

import ixladex.share_info_o;

class ShareInfoPopulator implements Populator {

    final NavConclusionState state;
    final Context context;
    
    ShareInfoPopulator(NavConclusionState state, Context context) {
        this.state = state;
        this.context = context;
    }
    @Override
    public View populate(int position, View convertView, ViewGroup parent, Object object) {
        // A view is inflated only when no recycled one is given. The listener is set again each
        // time so a reused row shares its new item.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.setting_share_layout, null);
        }
        
        ImageView icon = (ImageView) convertView.findViewById(R.id.share_item_icon);
        icon.setImageDrawable(((share_info_o) object).icon);
        TextView appName = (TextView) convertView.findViewById(R.id.share_item_text);
        appName.setText(((share_info_o) object).appName);
        
        convertView.setOnClickListener(new ShareItemClickListener(this, object));
        
        return convertView;
    }

}
