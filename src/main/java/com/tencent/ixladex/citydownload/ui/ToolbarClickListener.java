/*
 * One listener serves two views, told apart by id. The search title area switches the activity
 * back to its normal title, and the clear button sets the search text to an empty string. Clicks
 * with any other id are ignored.
 */
package com.tencent.ixladex.citydownload.ui;

import com.tencent.ixladex.R;

/** 点击标题栏搜索区域时切换回普通标题栏；点击清除按钮时清空输入 */
class ToolbarClickListener implements android.view.View.OnClickListener
{
	ToolbarClickListener(OffMapDownloadActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(android.view.View v)
	{
		switch (v.getId())
		{
			case R.id.rl_activity_download_title_search:
				this.activity.changeCommonTitle();
				break;
			case R.id.search_title_clear:
				this.activity.searchTitle.setText("");
				break;
		}
	}

	final OffMapDownloadActivity activity;
}
