/*
 * Shows the user's reports as a pull-to-refresh list with a load-more footer, using
 * AllMyReportsModel for data and AllMyReportsController for navigation. The constructor registers
 * this view as a model observer. createView builds the layout, adapter and listeners. Each model
 * callback to updateListOfReportInfoForUser picks the empty view, sets the footer state and
 * refreshes the adapter. createView must run before the model first notifies, because the update
 * uses the views it creates.
 */
package com.tencent.ixladex.sns.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.controller.AllMyReportsController;
import com.tencent.ixladex.sns.model.AllMyReportsModel;
import com.tencent.ixladex.sns.model.AllMyReportsModel.ReportInfoForUserObserver;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.EndDetectOnScrollListener;
import com.tencent.pulltorefresh.library.PullToRefreshListView;

public class AllMyReportsView extends RelativeLayout implements View.OnClickListener,
		ReportInfoForUserObserver {
	
	/**
	 * Scroll listener set on the list in createView, with AllMyReportsLoadMoreCallback as its
	 * callback.
	 */
	private EndDetectOnScrollListener endDetectListener = new EndDetectOnScrollListener();
	private MyReportListViewAdapter adapter;
	
	private TextView titleView;
	private View backButton;
	private ListView listView;
	private View footerView;
	private TextView footerTextView;
	private View contentView;
	private View emptyView;
	private PullToRefreshListView pullToRefreshListView;
	private View emptyNoReportsView,emptyServerFailView;
	
	AllMyReportsController controller;
	private AllMyReportsModel model;

	public AllMyReportsView(Context context, AllMyReportsController controller,
			AllMyReportsModel model) {
		super(context);
		this.controller = controller;
		this.model = model;
		model.registerObserver(this);
	}
	
	public void createView(){
		contentView = LayoutInflater.from(getContext()).inflate(
				R.layout.all_my_reports_view, null);
		addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		
		emptyView = LayoutInflater.from(getContext()).inflate(
				R.layout.all_my_reports_list_empty_view, null);
		emptyNoReportsView = LayoutInflater.from(getContext()).inflate(
				R.layout.empty_view_no_reports, null);
		emptyServerFailView = LayoutInflater.from(getContext()).inflate(
				R.layout.empty_view_server_fail, null);
		
		pullToRefreshListView = (PullToRefreshListView) contentView
				.findViewById(R.id.all_my_reports_list);
		listView = pullToRefreshListView.getRefreshableView();

		// This plain empty view stays until the first update with no reports replaces it with the
		// no-reports or server-fail view.
		pullToRefreshListView.setEmptyView(emptyView);

		footerView = LayoutInflater.from(getContext()).inflate(
				R.layout.my_reports_list_footer_view, null);
		// The footer is added as non-selectable and starts GONE, so it takes no space until an
		// update shows it.
		listView.addFooterView(footerView, null, false);
		hideListViewFooter();
		footerView
				.setOnClickListener(new AllMyReportsLoadMoreListener(this));
		footerTextView = (TextView) footerView
				.findViewById(R.id.my_reports_load_more_view);

		adapter = new MyReportListViewAdapter(getContext(),
				model.getReports());
		listView.setAdapter(adapter);  
		adapter.notifyDataSetChanged();
		
		listView.setOnItemClickListener(new AllMyReportsItemClickListener(this));

		endDetectListener.setEndDetectCallback(new AllMyReportsLoadMoreCallback(this));
		listView.setOnScrollListener(endDetectListener);

		final View titleContainerView = contentView
				.findViewById(R.id.title_container);
		titleView = (TextView) titleContainerView
				.findViewById(R.id.common_title_view);
		titleView.setText(R.string.all_my_reports_title);

		backButton = (View) titleContainerView
				.findViewById(R.id.back_image);
		backButton.setOnClickListener(this);
	}
	
	/**
	 * Replaces the list's adapter, but updateListOfReportInfoForUser keeps feeding the adapter
	 * built in createView.
	 */
	public void setIncidentListViewAdapter(BaseAdapter adapter) {
		listView.setAdapter(adapter);   
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			controller.back();
		}  
	}

	@Override
	public void updateListOfReportInfoForUser() {
		// 更新列表的内容
		int oldCount = model.getReports().size();
		// With no reports, the empty view gives the reason: 0 reports with isServerFail true gives
		// the server-fail view, and 0 reports otherwise gives the no-reports view. With one or
		// more reports, the empty view is left unchanged.
		if(oldCount<=0){
			if(model.isServerFail()){
				pullToRefreshListView.setEmptyView(emptyServerFailView);
			}else{
				pullToRefreshListView.setEmptyView(emptyNoReportsView);
			}
		}

		// 更新列表下方的内容
		if (model.isNoMoreData()) {
			// 没有数据了，隐藏footer
			removeListViewFooter();
		} else if (model.getMaxPageIndexSoFar() == 0){
			// 当前没有一页的数据
			removeListViewFooter();
		} else {
			//显示加载更多
			showListViewFooterLoadMore();
		}
		
		// The model's list is passed again before notifying, so the adapter shows the model's
		// current list.
		adapter.setReportInfoList(model.getReports());
		adapter.notifyDataSetChanged();
		
		//被挤下线了
		if(model.getLoginedAtAnotherPlaceTime()>0){
			// The dialog is shown once for each stored time; resetting the time to 0 stops later
			// updates from showing it again.
			UserAccountManager.showLoginedAtAnotherPlaceDialog(getContext(), model.getLoginedAtAnotherPlaceTime());
			model.setLoginedAtAnotherPlaceTime(0);
		}
	}

	// Listview Footer相关操作函数
	// ////////////////////////////////////////////////////
	public void removeListViewFooter() {
		// Hides the footer but keeps it in the list, so showListViewFooter can show it again.
		hideListViewFooter();
	}

	/**
	 * The update calls this only when the model still has data and its max page index is above 0
	 * (e.g. 2); no more data, or index 0, hides the footer instead.
	 */
	public void showListViewFooterLoadMore() {
		showListViewFooter();
		setListViewFooterText("加载更多");
		setListViewFooterEnabled(true);
	}

	/**
	 * The footer is disabled while it reads 正在加载..., so it ignores taps until
	 * showListViewFooterLoadMore enables it again.
	 */
	public void showListViewFooterLoading() {
		showListViewFooter();
		setListViewFooterEnabled(false);
		setListViewFooterText("正在加载...");
	}
	
	

	public void showListViewFooter() {
		footerView.setVisibility(View.VISIBLE);
	}

	public void hideListViewFooter(){
		// GONE rather than INVISIBLE, so a hidden footer leaves no blank row under the list.
		footerView.setVisibility(View.GONE);
	}
	
	public void setListViewFooterText(String string) {
		footerTextView.setText(string);
	}

	public void setListViewFooterEnabled(boolean enabled) {
		footerView.setEnabled(enabled);
	}
}
