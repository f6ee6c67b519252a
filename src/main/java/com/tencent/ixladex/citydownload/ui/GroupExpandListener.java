/*
 * When an expanded group's item is a CityData, every other group in the download list is collapsed
 * and that group is selected. A group of any other type expands without affecting the rest, and
 * nothing happens before the download adapter exists.
 */
package com.tencent.ixladex.citydownload.ui;

import com.tencent.ixladex.citydownload.data.CityData;

/** 列表展开时 */
class GroupExpandListener implements android.widget.ExpandableListView.OnGroupExpandListener
{
	GroupExpandListener(OffMapDownloadActivity activity)
	{
		this.activity = activity;
	}

	public void onGroupExpand(int groupPosition)
	{
		// 展开时，其他组都伸缩掉
		if (this.activity.downloadAdapter != null)
		{
			Object obj = this.activity.downloadAdapter.getGroup(groupPosition);
			if (obj instanceof CityData)
			{
				int len = this.activity.downloadAdapter.getGroupCount();
				for (int ii = 0; ii < len; ++ii)
				{
					if (groupPosition != ii)
					{
						this.activity.cityListView.collapseGroup(ii);
					}
				}
				this.activity.cityListView.setSelectedGroup(groupPosition);
			}
		}
	}

	final OffMapDownloadActivity activity;
}
