/*
 * The row's action button dispatches on the position field, which is an action code, not a list
 * index: 0 downloads, 2 updates, 3 pauses and 5 resumes. Every handled code ends with
 * notifyDataSetChanged so the list redraws with the new state. Codes 1, 4 and any other value do
 * nothing.
 */
package com.tencent.ixladex.citydownload.data;

import android.view.View;

import com.tencent.ixladex.util.LogUtil;

class DownloadActionClickListener implements View.OnClickListener{

	final OffMapDownloadAdapter adapter;
	final CityData data;
	final int position;
	
	DownloadActionClickListener(OffMapDownloadAdapter a, CityData d, int pos) {
		adapter = a;
		data = d;
		position = pos;
	}
	
	@Override
	public void onClick(View v) {
		LogUtil.i(OffMapDownloadAdapter.TAG, "离线 - 点击 -" + data.name + " " + data.getState());
		switch(position) {
		case 0:
			// 下载
			LogUtil.i("offmap_test", "离线 - 下载 --" + data.name);
			// Downloading a parent city queues its child list rather than the parent itself.
			if (data.hasChild()) {
				adapter.activity.prepToDownload(data.getChildList());
			}
			else {
				adapter.activity.prepToDownload(data);
			}
			adapter.notifyDataSetChanged();
			break;
		case 2:
			// 更新
			LogUtil.i("offmap_test", "离线 - 更新 -- " + data.name);
			// Update, and resume under code 5, call prepToDownload on the single city and never
			// split a parent into its children.
			adapter.activity.prepToDownload(data);
			adapter.notifyDataSetChanged();
			break;
		case 3:
			// 暂停
			LogUtil.i("offmap_test", "离线 - 暂停 -- " + data.name);
			// Pausing always passes the city itself, even when it has children.
			adapter.activity.prepToPause(data);
			adapter.notifyDataSetChanged();
			break;
		case 5:
			// 继续下载
			LogUtil.i("offmap_test", "离线 - 继续下载 -- " + data.name);
			adapter.activity.prepToDownload(data);
			adapter.notifyDataSetChanged();
			break;
		}
	}
}
