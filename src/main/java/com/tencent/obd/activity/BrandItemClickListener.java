/*
 * Handles a tap on a brand row. It marks the row as selected and returns that brand's name and id
 * to the calling screen through the activity result. Then it closes the brand list.
 */
package com.tencent.obd.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BrandItemClickListener implements AdapterView.OnItemClickListener {

	final ShowObdBrandList activity;

	BrandItemClickListener(ShowObdBrandList activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row is marked selected and the list redrawn before finishing, so the highlight
		// appears on the tapped row.
		activity.brandAdapter.setSelectItem(position);
		activity.brandAdapter.notifyDataSetInvalidated();

		// 如果选择了另一个品牌
		String pickedBrand = activity.brands.get(position).getName();
		long pickedBrandID = activity.brands.get(position).getId();
		Intent intent = new Intent();
		intent.putExtra("brand", pickedBrand);
		intent.putExtra("brandID", pickedBrandID);
		activity.setResult(100, intent);
		// Closes the adapter's input stream before finish, so the stream is not left open after
		// the list goes away.
		activity.brandAdapter.closeInputStream();
		activity.finish();
	}
}
