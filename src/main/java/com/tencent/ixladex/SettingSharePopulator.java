/*
 * Builds the rows of the settings share list. Each row gets the item's icon and app name and a
 * click listener bound to that item and to this populator's activity.
 */
package com.tencent.ixladex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.common.view.Populator;

import ixladex.share_info_t;

class SettingSharePopulator implements Populator {
    final SettingActivity activity;
    final Context context;
    
    SettingSharePopulator(SettingActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public View populate(int position, View convertView, ViewGroup parent, Object object) {
        // A recycled view is reused, and a new one is inflated only when none is given. The
        // listener is replaced on every call so a reused row always shares its current item.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.setting_share_layout, null);
        }

        ImageView icon = (ImageView) convertView.findViewById(R.id.share_item_icon);
        icon.setImageDrawable(((share_info_t) object).icon);
        TextView appName = (TextView) convertView.findViewById(R.id.share_item_text);
        appName.setText(((share_info_t) object).appName);

        convertView.setOnClickListener(new SettingShareClickListener(this, object));

        return convertView;
    }
}
