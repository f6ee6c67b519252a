/*
 * Handles a click in DoubleFilterDialog's secondary list by storing the clicked Catalog and
 * refreshing the list so its row shows as selected. If an observer is set, it reports that catalog
 * with type 0 and closes the dialog, ignoring dismiss failures. Without an observer the dialog
 * stays open.
 */
package com.tencent.ixladex.poi.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.ixladex.poi.data.Catalog;

class SubCatalogItemClickListener implements AdapterView.OnItemClickListener {
	
	final DoubleFilterDialog dialog;
	
	SubCatalogItemClickListener(DoubleFilterDialog dialog) {
		this.dialog = dialog;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Catalog secondaryCatalog = (Catalog) view.getTag();
		dialog.secondaryCatalog = secondaryCatalog;
		
		dialog.secondaryAdapter.notifyDataSetChanged();
		
		if (dialog.observer != null) {
			dialog.observer.onResult(0, secondaryCatalog);
			try {
				dialog.dismiss();
			} catch (Exception e) {
			}
		}
	}
}
