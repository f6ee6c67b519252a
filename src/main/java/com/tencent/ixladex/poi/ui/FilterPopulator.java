/*
 * Draws FilterDialog rows. Each item shows its toString text and is selected when it equals
 * selectedItem. It is disabled when its position is below enableFrom.
 */
package com.tencent.ixladex.poi.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.Populator;

class FilterPopulator implements Populator {
	
	final FilterDialog dialog;
	
	FilterPopulator(FilterDialog dialog) {
		this.dialog = dialog;
	}
	
	public View populate(int position, View view, ViewGroup parent, Object data){
		if (view == null) {
			view = LayoutInflater.from(dialog.context).inflate(R.layout.listitem_filter_dialog, null);
		}
		
		TextView nameText = (TextView)view.findViewById(R.id.filter_text);
		nameText.setText(data.toString());
		
		// The selection is reset on every call, because rows are recycled.
		nameText.setSelected(dialog.selectedItem != null && dialog.selectedItem.equals(data));
		
		// With enableFrom 2, rows 0 and 1 are disabled and rows 2 onward are enabled. Both the row
		// and its text get the same state.
		if (position < dialog.enableFrom) {
			view.setEnabled(false);
			nameText.setEnabled(false);
		} else {
			view.setEnabled(true);
			nameText.setEnabled(true);
		}
		
		return view;
	}
}
