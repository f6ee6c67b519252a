/*
 * Row builder for the list in NavSimLoadDataConfirmDialog, working like GpsDataPopulator. A
 * recycled row's NavSimLoadDataViewHolder is reused after clearItemText; otherwise the
 * gps_data_item layout is inflated and tagged with a new holder. The row turns green when colorMap
 * holds a value for its position.
 */
package com.tencent.ixladex.navigation.simu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.Populator;

class NavSimLoadDataPopulator implements Populator {
    final NavSimLoadDataConfirmDialog dialog;
	
	NavSimLoadDataPopulator(NavSimLoadDataConfirmDialog dialog) {
        this.dialog = dialog;
    }

	@Override
	public View populate(int position, View convertView, ViewGroup parent, Object obj) {
        View rowView = null;
        String gpsName = (String) obj;
        NavSimLoadDataViewHolder holder;

        if (convertView != null) {
        	rowView = convertView;
            holder = (NavSimLoadDataViewHolder) rowView.getTag();
            dialog.clearItemText(holder);
        } else {
        	rowView = View.inflate(dialog.context, R.layout.gps_data_item, null);
            holder = new NavSimLoadDataViewHolder(dialog);
            holder.label = (TextView)rowView.findViewById(R.id.data_label);
            rowView.setTag(holder);
        }
           // set text
        if (dialog.colorMap.get(position) != null) {
        	rowView.setBackgroundColor(android.graphics.Color.GREEN);
        } else {
        	rowView.setBackgroundColor(android.graphics.Color.WHITE);
        }
        holder.label.setText(gpsName);

        return rowView;
	}}
