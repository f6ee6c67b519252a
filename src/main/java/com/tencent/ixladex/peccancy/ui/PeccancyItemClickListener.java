/*
 * Handles taps on the peccancy list. A tap on an entry row tracks an event, marks the entry read
 * in memory and in the database, refreshes the activity's unread state and opens the detail page
 * at that entry.
 */
package com.tencent.ixladex.peccancy.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.ixladex.peccancy.data.PeccancyInfo;
import com.tencent.ixladex.peccancy.data.PeccantActivityManager;
import com.tencent.ixladex.peccancy.db.PeccancyDBManager;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

class PeccancyItemClickListener implements AdapterView.OnItemClickListener {

	final PeccancyListActivity activity;

	PeccancyItemClickListener(final PeccancyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position,
	        final long id) {
		// position 0 不是违章条目
		if (position != 0) {
			// Footer rows and positions at or past the adapter's count are ignored.
			if (position >= activity.listView.getAdapter().getCount()
			        - activity.listView.getFooterViewsCount()) {
				return;
			}
			StatServiceUtil.trackEvent(StatisticsKey.PECCANCY_DETAIL);
			// This uses the list view's own adapter with the raw row position, the same pair
			// checked above. A null item skips the read marking but still opens the detail page.
			PeccancyInfo info = (PeccancyInfo) activity.listView.getAdapter().getItem(position);
			// 从总列表 总数据库 设置已读
			if (info != null) {
				info.setUnread(false);
				PeccancyDBManager.getInstance().updatePeccancyUnread(info.getPeccancyId(), false);
			}
			activity.updateUnreadState();
			// position - 1 turns the row into a peccantList index because row 0 is not an entry,
			// so row 3 opens entry 2.
			PeccantActivityManager.getInstance().fromPeccantListToDetailPage(activity,
			        activity.peccantList, position - 1);
		}
	}
}
