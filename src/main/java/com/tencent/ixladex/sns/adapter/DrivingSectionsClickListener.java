/*
 * Opens the conclusion screen for one row of the driving score list. On click it logs a statistics
 * event and reloads the section from DrivingSectionsDBManager by its file URL, attaching its
 * camera-passed data. It then starts NavConclusionActivity with the reloaded record, the
 * show-delete flag set to true, and the adapter's week page index and week. Finally it finishes
 * the hosting activity with a transition.
 */
package com.tencent.ixladex.sns.adapter;

import com.tencent.ixladex.R;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tencent.map.navigation.data.CameraPassedData;
import com.tencent.ixladex.sns.activity.NavConclusionActivity;
import com.tencent.ixladex.sns.db.DrivingSectionsDBManager;
import com.tencent.ixladex.sns.db.DrivingSectionsInfo;
import com.tencent.ixladex.sns.util.StatServiceUtil;

import java.util.List;

/**
 * 点击结论页某一项时监听器
 */
class DrivingSectionsClickListener implements View.OnClickListener {

	DrivingSectionsClickListener(DrivingSectionsAdapter adapter, DrivingSectionsInfo info) {
		this.info = info;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

		// 打现有的点
		StatServiceUtil.trackEvent(adapter.context, "90", "我-驾驶得分列表-某次驾驶得分", "我-驾驶得分列表-某次驾驶得分");
		DrivingSectionsDBManager dbmanager = DrivingSectionsDBManager.getInstance();
		DrivingSectionsInfo tInfo = dbmanager.queryFromDBByUrl(info.getFileurl());
		// If the database has no record for the URL, the intent carries no INFONAME extra at all;
		// the row's own record is not used as a substitute.
		if (tInfo != null) {
			List<CameraPassedData> cameraPassedData = dbmanager.getCameraList(tInfo.getFileurl());
			if (cameraPassedData != null)
				tInfo.setDatas(cameraPassedData);
		}

		Intent intent = new Intent(adapter.context, NavConclusionActivity.class);
		if (tInfo != null)
			intent.putExtra(DrivingSectionsAdapter.INFONAME, tInfo);
		intent.putExtra(DrivingSectionsAdapter.ISSHOWDEL_INTENT, true);

		intent.putExtra(DrivingSectionsAdapter.WEEK_PAGE, adapter.mWeekPageIndex);

		intent.putExtra(DrivingSectionsAdapter.DRIVING_WEEK, adapter.drivingWeek);

		// The adapter's context must be an Activity for the casts that follow. The list activity
		// is finished right after the start, so it is no longer on the back stack.
		adapter.context.startActivity(intent);
		((Activity) adapter.context).finish();
		((Activity) adapter.context).overridePendingTransition(R.anim.peccant_activity_manager_from_tab_i_to_peccant_page_enter, R.anim.peccant_activity_manager_from_tab_i_to_peccant_page_exit);

	}

	final DrivingSectionsAdapter adapter;
	final DrivingSectionsInfo info;
}
