/*
 * Builds one row of the GPS data list in LoadGpsDataConfirmDialog. It reuses the GpsDataViewHolder
 * of a recycled row or inflates a new row, then shows the file name and colours the row green when
 * the dialog's colorMap has an entry for that position.
 */
package com.tencent.ixladex.navigation.simu;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.Populator;

class GpsDataPopulator implements Populator {
    final LoadGpsDataConfirmDialog dialog;
	
	GpsDataPopulator(LoadGpsDataConfirmDialog dialog) {
        this.dialog = dialog;
    }

	@Override
	public View populate(int position, View convertView, ViewGroup parent, Object obj) {
        View rowView = null;
        String gpsName = (String) obj;
        GpsDataViewHolder holder;

        if (convertView != null) {
        	rowView = convertView;
            holder = (GpsDataViewHolder) rowView.getTag();
            // A recycled row keeps its old text, so the dialog clears it before the new name is
            // set.
            dialog.clearItemText(holder);
        } else {
        	rowView = View.inflate(dialog.context, R.layout.gps_data_item, null);
            holder = new GpsDataViewHolder(dialog);
            holder.label = (TextView)rowView.findViewById(R.id.data_label);
            rowView.setTag(holder);
        }
           // set text
        if (dialog.colorMap.get(position) != null) {
        	rowView.setBackgroundColor(Color.GREEN);
        } else {
        	rowView.setBackgroundColor(Color.WHITE);
        }
        holder.label.setText(gpsName);

        return rowView;
	}}
