/*
 * Handles taps on suggestion rows. A tap on the row already marked selected is ignored until
 * ResetClickFlagTask clears the mark 500 ms later, which drops quick repeat taps. Each accepted
 * tap logs a stat event. With a select listener and an id in range, a named item is reported
 * through a posted SelectItemTask and counted in user-op data.
 */
package com.tencent.ixladex.common.view;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.statistics.UserOpDataManager;

class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
	final SuggestionListView listView;

	SuggestionItemClickListener(SuggestionListView parent) {
		this.listView = parent;
	}

	public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
		if (position != listView.selectedPosition) {
			listView.selectedPosition = position;
			listView.handler.postDelayed(new ResetClickFlagTask(this), 500L);
			StatServiceUtil.trackEvent(listView.getContext(), "13", "搜索页-历史目的地", "搜索页-历史目的地");
			// The id, not the position, picks the item from the custom adapter, so only ids from 0
			// to count - 1 pass.
			if ((listView.selectListener != null) && (id >= 0) && (id < adapterView.getCount())) {
				SuggestionListView.ListItem item = (SuggestionListView.ListItem) listView.getCustomAdapter().getItem((int) id);
				if ((item != null) && (item.name != null)) {
					// The selection is posted to the list view rather than called inline, so the
					// listener runs after this click returns.
					listView.post(new SelectItemTask(this, item));

					UserOpDataManager.accumulate("A_SUGGESTION_C");
				}
			}
		}
	}
}
