package com.tencent.ixladex.citydownload.data;

import android.view.View;

import com.tencent.ixladex.util.LogUtil;

class ManagerActionClickListener implements View.OnClickListener{

	final OffMapManagerAdapter adapter;
	final CityData data;
	final int position;
	
	ManagerActionClickListener(OffMapManagerAdapter a, CityData d, int pos) {
		adapter = a;
		data = d;
		position = pos;
	}
	
	@Override
	public void onClick(View v) {
		LogUtil.i(OffMapManagerAdapter.logTag, "离线 - 点击 -" + data.name + " " + data.getState());
		// Codes 0, 1, 2, 4 and 5 all call prepToDownload, 3 pauses, and other values are ignored. A
		// parent is passed as itself, not split into children.
		switch(position) {
		case 0:
		case 4:
			// 下载
			LogUtil.i("offmap_test", "离线 - 下载 --" + data.name);
			adapter.activity.prepToDownload(data);
			adapter.notifyDataSetChanged();
			break;
		case 1:
		case 2:
			// 更新
			LogUtil.i("offmap_test", "离线 - 更新 -- " + data.name);
			adapter.activity.prepToDownload(data);
			adapter.notifyDataSetChanged();
			break;
		case 3:
			// 暂停
			LogUtil.i("offmap_test", "离线 - 暂停 -- " + data.name);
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
