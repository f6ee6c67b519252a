/*
 * Fills each row of PoiQcActivity's list with one correction string, inflating listitem_qc only
 * when no recycled view is supplied. The data must be a String, or the cast throws.
 */
package com.tencent.ixladex.poi.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.Populator;

class QcAdapterPopulator implements Populator {
	
	final PoiQcActivity activity;
	
	QcAdapterPopulator(PoiQcActivity activity) {
		this.activity = activity;
	}
	
	public View populate(int position, View view, ViewGroup parent, Object data) {
		if (view == null) {
			view = activity.inflate(R.layout.listitem_qc);
		}
		
		TextView text = (TextView) view.findViewById(R.id.filter_text);
		text.setText((String) data);
		return view;
	}
}
