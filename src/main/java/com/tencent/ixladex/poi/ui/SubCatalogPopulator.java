/*
 * Builds rows for DoubleFilterDialog's secondary list, showing each Catalog's name and marking the
 * row equal to secondaryCatalog as selected.
 */
package com.tencent.ixladex.poi.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.Populator;
import com.tencent.ixladex.poi.data.Catalog;

class SubCatalogPopulator implements Populator {
	
	final DoubleFilterDialog dialog;
	
	SubCatalogPopulator(DoubleFilterDialog dialog) {
		this.dialog = dialog;
	}
	
	public View populate(int position, View view, ViewGroup parent,
			Object data) {
		if (view == null) {
			view = LayoutInflater.from(dialog.getContext()).inflate(R.layout.listitem_filter_dialog, null);
		}
		
		TextView nameText = (TextView) view.findViewById(R.id.filter_text);
		nameText.setText(((Catalog) data).name);
		// SubCatalogItemClickListener reads this tag back to find the clicked Catalog.
		view.setTag(data);
		
		// The selection is set on every call, because rows are recycled and could otherwise keep
		// an earlier highlight.
		nameText.setSelected(dialog.secondaryCatalog != null && dialog.secondaryCatalog.equals(data));
		
		return view;
	}
	
}
