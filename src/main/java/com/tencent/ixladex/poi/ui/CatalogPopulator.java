/*
 * Builds rows for DoubleFilterDialog's primary catalog list, showing each Catalog's name and
 * highlighting the one equal to the dialog's primaryCatalog.
 */
package com.tencent.ixladex.poi.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.Populator;
import com.tencent.ixladex.poi.data.Catalog;

class CatalogPopulator implements Populator {
	
	final DoubleFilterDialog dialog;
	
	CatalogPopulator(DoubleFilterDialog dialog) {
		this.dialog = dialog;
	}
	
	public View populate(int position, View view, ViewGroup parent,
			Object data) {
		if (view == null) {
			// Inflation happens only when no recycled view is supplied.
			view = LayoutInflater.from(dialog.getContext()).inflate(R.layout.listitem_filter, null);
		}
		
		TextView nameText = (TextView)view.findViewById(R.id.filter_text);
		nameText.setText(((Catalog) data).name);
		// CatalogItemClickListener reads this tag back to find the clicked Catalog.
		view.setTag(data);
		
		// Both branches set the selection explicitly, because a recycled row may still carry
		// another row's state.
		if ((dialog.primaryCatalog != null) && dialog.primaryCatalog.equals(data)) {
			nameText.setSelected(true);
		} else {
			nameText.setSelected(false);
		}
		
		return view;
	}
}
