/*
 * Shows a two-column catalog picker: the left list holds a catalog's subcatalogs behind a
 * synthetic "all" entry, and the right list holds the subcatalogs of whichever left entry is
 * current, again behind its own "all" entry. initContentView builds both lists with their
 * populators and click listeners, and the constructor then fills them. setSelectedSecondCatalog
 * keeps a current and a saved left/right pair and rebuilds the right list, so choosing the saved
 * right-hand entry again switches back to the saved pair. The positive button is hidden.
 */
package com.tencent.ixladex.poi.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.common.view.CustomableListAdapter;
import com.tencent.ixladex.common.view.CustomerDialog;
import com.tencent.ixladex.poi.data.Catalog;

/**
 * 左右两列过滤栏最底层对话框
 */
public class DoubleFilterDialog extends CustomerDialog {
	/**
	 * Assigned only in initContentView; the constructor calls add on both adapters, so that method
	 * must already have run or these are still null.
	 */
	CustomableListAdapter primaryAdapter;
	CustomableListAdapter secondaryAdapter;

	Catalog primaryCatalog;
	Catalog secondaryCatalog;

	/**
	 * Pair remembered from before the last new selection; restored when the saved right-hand
	 * catalog is chosen again.
	 */
	private Catalog savedPrimaryCatalog;
	private Catalog savedSecondaryCatalog;

	Observer observer;

	private String allLabel;

	public DoubleFilterDialog(Context context, Catalog catalog,
			Observer observer) {
		super(context);

		this.getPositiveButton().setVisibility(View.GONE);

		this.observer = observer;

		Catalog all = createPrefixedCatalog(catalog);

		// All four start at the same synthetic "all" entry, so a first call with that entry counts
		// as a repeat and restores it.
		primaryCatalog = secondaryCatalog = savedPrimaryCatalog = savedSecondaryCatalog = all;

		primaryAdapter.add(all);
		// The right list starts with only its "all" entry until a selection is made.
		primaryAdapter.add(catalog.subCatalog);
		primaryAdapter.notifyDataSetChanged();

		secondaryAdapter.add(all);
		secondaryAdapter.notifyDataSetChanged();
	}

	public void setSelectedSecondCatalog(Catalog catalog) {
		// A null or any catalog other than the saved right-hand one is a new choice: the current
		// pair is saved first. Choosing the saved one again swaps back to the saved pair instead.
		if (catalog == null || !catalog.equals(savedSecondaryCatalog)) {
			savedPrimaryCatalog = primaryCatalog;
			savedSecondaryCatalog = secondaryCatalog;
			// Finds the left entry for the choice: the entry itself, or the first entry whose
			// subCatalog list contains it. Entries without subcatalogs are skipped, and if none
			// matches, the left selection stays as it was.
			for (Object object : primaryAdapter.getItems()) {
				if (object.equals(catalog)) {
					primaryCatalog = catalog;
					break;
				} else if (((Catalog) object).subCatalog == null) {
					continue;
				} else if (((Catalog) object).subCatalog.indexOf(catalog) == -1) {
				} else {
					primaryCatalog = (Catalog) object;
					break;
				}
			}

			secondaryCatalog = catalog;
		} else {
			primaryCatalog = savedPrimaryCatalog;
			secondaryCatalog = savedSecondaryCatalog;
		}

		// Rebuilds the right list from the new left entry: its "all" entry first, then its
		// subcatalogs when it has any.
		if (primaryCatalog != null) {
			Catalog all = createPrefixedCatalog(primaryCatalog);
			secondaryAdapter.clear();
			secondaryAdapter.add(all);
			if (primaryCatalog.subCatalog != null
					&& !primaryCatalog.subCatalog.isEmpty()) {
				secondaryAdapter.add(primaryCatalog.subCatalog);
			}
			secondaryAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected View initContentView() {
		View content = LayoutInflater.from(this.getContext()).inflate(
				R.layout.favorit_dialog, null);

		ListView primaryListView = (ListView) content
				.findViewById(R.id.primaryList);
		ListView secondaryListView = (ListView) content
				.findViewById(R.id.secondaryList);

		primaryListView
				.setDivider(null);

		primaryAdapter = new CustomableListAdapter(new CatalogPopulator(this));
		secondaryAdapter = new CustomableListAdapter(new SubCatalogPopulator(
				this));

		primaryListView.setAdapter(primaryAdapter);
		secondaryListView.setAdapter(secondaryAdapter);

		primaryListView.setOnItemClickListener(new CatalogItemClickListener(
				this));
		secondaryListView
				.setOnItemClickListener(new SubCatalogItemClickListener(this));

		return content;
	}

	/**
	 * Builds a new catalog named with the localized "all" label in front of the given name, e.g.
	 * label L and name "Food" give "LFood". A name that already contains the label is kept as is,
	 * so passing an "all" entry does not double the prefix. The label is loaded on the first call
	 * and cached.
	 */
	final Catalog createPrefixedCatalog(Catalog catalog) {
		if (allLabel == null) {
			allLabel = this.getContext().getString(R.string.all_please_);
		}

		Catalog all = new Catalog();
		if (catalog.name != null && catalog.name.contains(allLabel)) {
			all.name = catalog.name;
		} else {
			all.name = allLabel + catalog.name;
		}
		return all;
	}
}
