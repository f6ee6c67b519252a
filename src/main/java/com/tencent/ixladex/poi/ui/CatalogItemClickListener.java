/*
 * Handles a click in DoubleFilterDialog's primary list by recording the clicked catalog. It then
 * refills the secondary list with a prefixed entry plus any sub-catalogs. A catalog with no
 * sub-catalogs is itself the final choice: it is reported and the dialog closes.
 */
package com.tencent.ixladex.poi.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.ixladex.poi.data.Catalog;

class CatalogItemClickListener implements AdapterView.OnItemClickListener {
	
	final DoubleFilterDialog dialog;
	
	CatalogItemClickListener(DoubleFilterDialog dialog) {
		this.dialog = dialog;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The Catalog comes from the row tag that CatalogPopulator sets.
		Catalog primaryCatalog = (Catalog) view.getTag();
		dialog.primaryCatalog = primaryCatalog;
		
		// This refresh lets the populator move the selected highlight to the new primary catalog.
		dialog.primaryAdapter.notifyDataSetChanged();
		
		Catalog all = dialog.createPrefixedCatalog(primaryCatalog);
		
		dialog.secondaryAdapter.clear();
		dialog.secondaryAdapter.add(all);
		if (primaryCatalog.subCatalog != null && !primaryCatalog.subCatalog.isEmpty()) {
			dialog.secondaryAdapter.add(primaryCatalog.subCatalog);
		}
		dialog.secondaryAdapter.notifyDataSetChanged();
		
		// A leaf catalog selects the prefixed entry and reports the primary catalog with type 0.
		// Without an observer the dialog stays open. Dismiss failures are ignored.
		if (primaryCatalog.subCatalog == null || primaryCatalog.subCatalog.isEmpty()) {
			dialog.secondaryCatalog = all;
			//save filter info
			if (dialog.observer != null) {
				dialog.observer.onResult(0, primaryCatalog);
				try {
					dialog.dismiss();
				} catch (Exception e) {
				}
			}
		}
			
	}
}
