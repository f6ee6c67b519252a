/*
 * Filters the download screen's city list as the search text changes. Empty text hides the clear
 * button and puts the full download adapter back. Any other text shows the clear button, searches
 * the manager's whole city list for the trimmed keyword, and shows the results through a new
 * search adapter. needScrollToGroup is false with the full list and true with search results.
 */
package com.tencent.ixladex.citydownload.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.tencent.ixladex.R;
import com.tencent.ixladex.citydownload.CityDataSearchHelper;
import com.tencent.ixladex.citydownload.data.CityData;
import com.tencent.ixladex.citydownload.data.CityDataManager;
import com.tencent.ixladex.citydownload.data.OffMapSearchAdapter;

import java.util.ArrayList;

/** 输入框监听，根据输入情况隐藏清除按钮 */
class SearchTextWatcher implements android.text.TextWatcher
{
	SearchTextWatcher(OffMapDownloadActivity activity)
	{
		this.activity = activity;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	public void afterTextChanged(Editable s)
	{
		if (TextUtils.isEmpty(s))
		{
			this.activity.searchTitle.hideViewClear();
			this.activity.searchTitle.findViewById(R.id.search_title_clear).setVisibility(View.GONE);
			// 显示所有的城市列表
			this.activity.cityListView.setAdapter(this.activity.downloadAdapter);
			this.activity.needScrollToGroup = false;
		}
		else
		{
			this.activity.searchTitle.showViewClear();
			// 根据输入关键词，搜索得到本地城市列表并显示
			String keyword = s.toString().trim();
			ArrayList<CityData> searchList = CityDataSearchHelper.getInstance().doSearch(keyword, CityDataManager.getInstance().getCityList());
			this.activity.searchAdapter = new OffMapSearchAdapter(this.activity, searchList);
			this.activity.cityListView.setAdapter(this.activity.searchAdapter);

			this.activity.needScrollToGroup = true;
		}
	}

	final OffMapDownloadActivity activity;
}
