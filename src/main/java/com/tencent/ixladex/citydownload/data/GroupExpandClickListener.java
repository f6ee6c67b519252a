/*
 * A click toggles one group of the adapter's expandable list. Before expanding a group near the
 * bottom of the screen, it scrolls down first.
 */
package com.tencent.ixladex.citydownload.data;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

class GroupExpandClickListener implements View.OnClickListener {

	final OffMapDownloadAdapter adapter;
	final int position;
	
	GroupExpandClickListener(OffMapDownloadAdapter a, int pos) {
		adapter = a;
		position = pos;
	}
	
	/**
	 * The annotation silences lint for smoothScrollToPosition, which the SDK check below keeps
	 * from running before API 8.
	 */
	@SuppressLint("NewApi") 
	@Override
	public void onClick(View v) {
			// group展开状态下，点击section收缩
			if (adapter.groupListView.isGroupExpanded(position)) {
				adapter.groupListView.collapseGroup(position);
			} else {
				// In the following test the pre-decrement runs only when the first comparison
				// fails. For example, with last visible position 9, clicking group 9 or 8 triggers
				// the scroll and other groups do not.
				int lastPosition = adapter.groupListView.getLastVisiblePosition();
				// 点击的是最后可见的group时，先滚动使展开内容可见
				if ((position == lastPosition || position == --lastPosition) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					// smoothScrollToPosition 需要 API 8
					adapter.groupListView.smoothScrollToPosition(position + 1);
				}
				// The group expands whether or not a scroll was started.
				adapter.groupListView.expandGroup(position);
			}
	}

}
