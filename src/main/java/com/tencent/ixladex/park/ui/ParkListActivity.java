/*
 * Lists the candidate parking POIs held by ParkingJudgeManager so the user can switch parks, and
 * returns to the detail page on back. Item clicks go to ParkListItemClickListener, and
 * saveParkFromPoi writes a chosen POI back into ParkingJudgeManager.
 */
package com.tencent.ixladex.park.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.park.manager.ParkingJudgeManager;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;

import java.util.ArrayList;

import ixladex.sps_poi_info_t;

public class ParkListActivity extends Activity implements View.OnClickListener {

	private ImageView backView;

	private ListView parkListView;
	private TextView titleView;
	private ArrayList<sps_poi_info_t> parkList;

	ParkPoiAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.park_list_layout);
		backView = (ImageView) findViewById(R.id.guide_top_bar_back);
		backView.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.top_bar_title);
		titleView.setText(R.string.park_list_title);

		parkListView = (ListView) findViewById(R.id.park_poi_list);
		// Starts empty so the adapter gets a non-null list when the manager has none.
		parkList = new ArrayList<sps_poi_info_t>();
		if (ParkingJudgeManager.getInstance().getParkList() != null) {
			parkList = ParkingJudgeManager.getInstance().getParkList();
		}
		adapter = new ParkPoiAdapter(this, parkList);
		parkListView.setAdapter(adapter);
		parkListView.setOnItemClickListener(new ParkListItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.guide_top_bar_back:
			onBackKey();
			break;
		}

	}
	/**
	 * The top-bar button and system back both track the change-park event, open the detail page
	 * and close this list.
	 */
	public void onBackKey() {
		StatServiceUtil.trackEvent(StatisticsKey.PARK_CHANGE_PARK);
		ParkPageHelper.enterParkDetailPage(ParkListActivity.this, null,
				false, true);
		finish();
	}
	@Override
	public void onBackPressed() {
		onBackKey();
	}

	/**
	 * A null POI is ignored. The name is set only when present; the id is sw_parking as a decimal
	 * string when park_info is valid, otherwise "-1". The POI is stored and updateEngine runs
	 * after id and name are set.
	 */
	final void saveParkFromPoi(sps_poi_info_t poiInfo) {

		if (poiInfo != null) {
			if (poiInfo.getPoi_base_info() != null
					&& poiInfo.getPoi_base_info().name != null) {
				ParkingJudgeManager.getInstance().setParkName(
						poiInfo.getPoi_base_info().name);
			}
			if (poiInfo.getPark_info() != null
					&& poiInfo.getPark_info().getPark_info_vaild()) {
				ParkingJudgeManager.getInstance().setParkId(
						poiInfo.getPark_info().getSw_parking() + "");
			} else {
				ParkingJudgeManager.getInstance().setParkId("-1");
			}
			ParkingJudgeManager.getInstance().setPark(poiInfo);
			ParkingJudgeManager.getInstance().updateEngine();
		}
	}
}
