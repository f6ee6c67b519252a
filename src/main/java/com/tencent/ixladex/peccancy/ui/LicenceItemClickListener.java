/*
 * Returns the tapped province abbreviation to the caller under the extra "loc" with result code 1,
 * then closes the selection screen.
 */
package com.tencent.ixladex.peccancy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LicenceItemClickListener implements AdapterView.OnItemClickListener {

	final SelectLicenceLocActivity activity;

	LicenceItemClickListener(SelectLicenceLocActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		
		final Intent result = new Intent();
		// The grid's data list is copied from provinces in the same order, so the tapped position
		// indexes straight into the array.
		result.putExtra("loc", activity.provinces[position]);
		activity.setResult(1, result);
		activity.finish();

	}

}
