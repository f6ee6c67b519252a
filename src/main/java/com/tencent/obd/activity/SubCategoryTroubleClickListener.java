/*
 * Opens the detail for a tapped trouble row. Occurrence levels 0 and 1 go to
 * ObdFaultCodeDetailActivity; any other level goes to ObdFaultCodeDetailNoActivity.
 */
package com.tencent.obd.activity;

import android.view.View;
import android.widget.AdapterView;

class SubCategoryTroubleClickListener implements AdapterView.OnItemClickListener {

	final SubCategoryScanDetailActivity activity;
	
	SubCategoryTroubleClickListener(SubCategoryScanDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The wrapper comes from the list's adapter, so position follows the adapter's order.
		SubCategoryScanDetailActivity.TroubleWrapper tw = (SubCategoryScanDetailActivity.TroubleWrapper) activity.troubleList.getAdapter().getItem(position);

		// 如果位置是0（严重）或者1（轻微），那么就在详情页获取对应的问题解决方案。
		if (tw.safeLeveOccurred == 0 || tw.safeLeveOccurred == 1) {
			ObdFaultCodeDetailActivity.comeIntoMyLife(activity, tw.trouble);
		} else {
			ObdFaultCodeDetailNoActivity.comeIntoMyLife(activity, tw.trouble);
		}
	}
	
}
