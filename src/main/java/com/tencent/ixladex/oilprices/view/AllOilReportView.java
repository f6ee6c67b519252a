/*
 * Builds a pull-to-refresh screen that lists every oil report and keeps the list in sync with
 * pages of data passed in from outside. createView inflates the layout, wires the back button and
 * the list's last-item and refresh listeners, then posts a delayed refresh task. updateReportData
 * fills the shared reports list, and showError ends a load. The back button hands control to
 * AllOilReortController.
 */
package com.tencent.ixladex.oilprices.view;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tencent.icarlive.view.CustomPullRefreshList;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.oilprices.controller.AllOilReortController;

import java.util.ArrayList;

import ixladex.gpc_our_gas_report_t;

public class AllOilReportView implements View.OnClickListener {
	private ImageView backButton;
	private TextView titleView;
	private View rootView;
	MapActivity activity;
	CustomPullRefreshList refreshList;
	ArrayList<gpc_our_gas_report_t> reports;
	DisplayImageOptions imageOptions;
	ReportAdapter adapter;
	/**
	 * Posts to the thread that constructs this view, which runs the delayed refresh task.
	 */
	private Handler handler = new Handler();
	AllOilReortController controller;
	/**
	 * Set on the first updateReportData call and never reset here.
	 */
	boolean dataLoaded = false;
	
	public View createView() {
		rootView = LayoutInflater.from(activity).inflate(R.layout.tencentmap_icar_activities_view, null);
		refreshList = (CustomPullRefreshList) rootView.findViewById(R.id.tencentmap_activities_list);
		titleView = (TextView) rootView.findViewById(R.id.activity_title);
		titleView.setText(R.string.tencentmap_oil_community_all_oil_report);
		backButton = (ImageView)rootView.findViewById(R.id.back);
		TextView subtitle = (TextView) rootView.findViewById(R.id.sub_title);
		subtitle.setVisibility(View.INVISIBLE);
		backButton.setOnClickListener(this);
		setupListeners();
		return rootView;
	}

	private void setupListeners() {
		refreshList.setOnLastItemVisibleListener(new AllOilReportLastItemListener(this));
		refreshList.setOnRefreshListener(new ReportRefreshListener(this));
		// The task runs 200 ms later, after createView has returned, so refreshList is set by
		// then.
		handler.postDelayed(new ReportRefreshRunnable(this), 200);
	}

	/**
	 * Builds no views: createView must run before updateReportData or showError, which both use
	 * refreshList.
	 */
	public AllOilReportView(MapActivity activity, AllOilReortController all_oil_report_controller) {
		this.activity = activity;
		this.controller = all_oil_report_controller;
		// Shows the default avatar for an empty URI or a failed load, and caches images in memory
		// and on disk.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.tencentmap_icarlive_avatar_default)
				.resetViewBeforeLoading(false)
				.showImageOnFail(R.drawable.tencentmap_icarlive_avatar_default)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.build();
	}
	
	public void onPause() {
	}

	public void onResume() {
	}

	/**
	 * isFirst true replaces the list and false appends to it: with 10 reports held and a page of
	 * 10 passed with isFirst false, 20 remain. A null or empty page keeps the current reports and
	 * marks loading as over.
	 */
	public void updateReportData(ArrayList<gpc_our_gas_report_t> newList, boolean isFirst) {
		dataLoaded = true;
		// Runs before the branch so the footer stops in both the data and the empty case.
		refreshList.onRefreshCompleteWithFooter();
		if (newList == null || newList.isEmpty()) {
			showError(false);
		} else {
			if (reports == null) {
				this.reports = new ArrayList<gpc_our_gas_report_t>();
			}
			if (isFirst) {
				reports.clear();
			}
			reports.addAll(newList);
			// The adapter is made once, on the first non-empty page; later pages only notify it.
			if (adapter == null) {
				adapter = new ReportAdapter(this);
				refreshList.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
			
		}
	}

	/**
	 * true shows the load-failed text in the footer; false marks that no more data will come.
	 * Neither branch changes reports.
	 */
	public void showError(boolean clearData) {
		if (clearData) {
			refreshList.onRefreshErrorWithFooter(activity.getString(R.string.tencentmap_app_loadfailed));
		} else {
			refreshList.setLoadOver(true);
			refreshList.onRefreshOver();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			controller.goToBackState();
			break;
		}
	}

}
