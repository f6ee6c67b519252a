/*
 * Opens the sub-category detail for a tapped category row. It looks up the detail manager's
 * occurred troubles using the pair of parent category code and category code. It splits their
 * names by system level into a serious list (level 0) and a light list (level 1). It then records
 * a statistics event and passes both lists to SubCategoryScanDetailActivity.
 */
package com.tencent.obd.activity;

import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.obd.core.data.Trouble;
import com.tencent.obd.vo.SubCategory;

import java.util.ArrayList;
import java.util.Set;

class CategoryScanItemClickListener implements AdapterView.OnItemClickListener {

	final CategoryScanDetailActivity activity;
	
	CategoryScanItemClickListener(CategoryScanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row's SubCategory comes from the list's adapter, so position follows the adapter's
		// order.
		SubCategory clickedCategory = (SubCategory) activity.listView.getAdapter().getItem(position);

		Pair<Integer, Integer> clickedCategoryPair = new Pair<Integer, Integer>(
				clickedCategory.getParentCategoryCode(),
				clickedCategory.getCode());

		Set<Trouble> troublesOccurred = activity.detailManager
				.getTroublesOccurred(clickedCategoryPair);

    	ArrayList<String> seriousTroubleList = new ArrayList<String>();
		ArrayList<String> lightTroubleList = new ArrayList<String>();

		// A null set sends both lists out empty rather than null.
		if (troublesOccurred != null) {
			for (Trouble trouble : troublesOccurred) {
                // Troubles at levels other than 0 and 1 are left out of both lists. Names are
                // added in the set's iteration order.
                if (trouble.getSysLevel() == 0) {

					seriousTroubleList.add(trouble.getName());
				} else if (trouble.getSysLevel() == 1) {
					lightTroubleList.add(trouble.getName());
				}
			}
		}

		StatServiceUtil.trackEvent(StatisticsKey.OBD_SAFE_SCAN_DETAIL_REPORT_SECOND_MENU);

		SubCategoryScanDetailActivity
				.comeIntoMyLife(activity, clickedCategory, seriousTroubleList, lightTroubleList);
	}
	
}
