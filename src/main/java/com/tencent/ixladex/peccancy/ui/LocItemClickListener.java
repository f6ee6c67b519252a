/*
 * Handles a tap in the location list: marks the row as selected in the adapter, returns that
 * location's new name under "name" with result code 100, and closes the screen.
 */
package com.tencent.ixladex.peccancy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LocItemClickListener implements AdapterView.OnItemClickListener {

	final PeccancyLocsActivity activity;

	LocItemClickListener(PeccancyLocsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		activity.adapter.setSelectItem(position);
		activity.adapter.notifyDataSetInvalidated();
		// locList is the same list the adapter was built on after sorting and the list has no
		// header, so position maps directly to the shown row.
		String newName = activity.locList.get(position).getNewName();
		Intent result = new Intent();
		result.putExtra("name", newName);
		activity.setResult(100, result);
		activity.finish();
	}

}
