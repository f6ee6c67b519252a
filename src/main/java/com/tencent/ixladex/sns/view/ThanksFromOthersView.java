/*
 * Builds the screen listing thanks received from others. It uses a pull-to-refresh list, a
 * load-more footer, and empty views that can be swapped. createView must run first: it inflates
 * the layout, wires the footer, item and back-button listeners, and registers with the model for
 * the "GIFT_INFO_LIST_CHANGED" and "LOGINED_AT_ANOTHER_PLACE" events through helper listener
 * objects that receive this view. refreshGiftList reads the model to choose the empty view and the
 * footer state, then hands the list to the adapter. checkLoginedElsewhere shows a one-time dialog
 * from a timestamp held in the model.
 */
package com.tencent.ixladex.sns.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.controller.ThanksFromOthersController;
import com.tencent.ixladex.sns.model.ThanksFromOthersModel;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.events.EventListener;
import com.tencent.pulltorefresh.library.PullToRefreshListView;

public class ThanksFromOthersView extends RelativeLayout implements android.view.View.OnClickListener {
	private ListView listView;
	private View footerView;
	private TextView footerText;
	private ThanksGiftListViewAdapter adapter;

	static final String TAG = ThanksFromOthersView.class.getSimpleName();

	ThanksFromOthersController controller;

	/**
	 * Created with the view but registered with the model only in createView.
	 */
	private EventListener giftListChangedListener = new ThanksRefreshEventListener(this);
	private EventListener loginElsewhereListener = new ThanksUpdateEventListener(this);

	private View serverFailView;
	
	private View noDataView;
	
	private View emptyView;
	
	private PullToRefreshListView pullRefreshList;

	private ThanksFromOthersModel model;
	private View rootView;
	private View backView;
	private TextView titleView;

	public ThanksFromOthersView(Context context, ThanksFromOthersController giftsController,
	        ThanksFromOthersModel giftListModel) {
		
		super(context);
		this.controller = giftsController;
		this.model = giftListModel;
	}

	public void createView() {
		rootView  = LayoutInflater.from(getContext()).inflate(R.layout.gift_main, null);
		
		this.addView(rootView, new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The loading view is the first empty view. refreshGiftList later swaps in the
		// server-failure view or the no-data view if the list is still empty.
		emptyView= LayoutInflater.from(getContext()).inflate(R.layout.loading_list, null);
		
		serverFailView= LayoutInflater.from(getContext()).inflate(R.layout.server_problem, null);
		
		noDataView= LayoutInflater.from(getContext()).inflate(R.layout.no_data_list, null);

		pullRefreshList = (PullToRefreshListView)rootView.findViewById(R.id.pull_refresh_list);
		
		pullRefreshList.setOnLastItemVisibleListener(new ThanksLastItemVisibleListener(this));

		listView = pullRefreshList.getRefreshableView();

		pullRefreshList.setEmptyView(emptyView);

		footerView = LayoutInflater.from(getContext()).inflate(R.layout.gift_loadmore, null);

		// Marked not selectable, so the footer does not fire the item-click listener; its own
		// click listener handles loading more. It is added before setAdapter, which older platform
		// versions require.
		listView.addFooterView(footerView, null, false);

		// Stays hidden until refreshGiftList finds more data to fetch.
		hideListViewFooter();

		footerView.setOnClickListener(new ThanksLoadMoreClickListener(this));

		this.footerText = (TextView) footerView.findViewById(R.id.text);

		// The adapter starts with the model's list at creation time; refreshGiftList supplies it
		// again on each refresh.
		adapter = new ThanksGiftListViewAdapter(getContext(), model.getGiftInfoList());
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new ThanksItemClickListener(this));

		model.addListener("GIFT_INFO_LIST_CHANGED",
		        giftListChangedListener);

		model.addListener("LOGINED_AT_ANOTHER_PLACE",
				loginElsewhereListener);
		
		View headerView = rootView.findViewById(R.id.header_bar);
		this.titleView = (TextView) headerView.findViewById(R.id.common_title);
		titleView.setText("消息");
		
		this.backView = headerView.findViewById(R.id.btn_back);
		backView.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if(v == backView){
			this.controller.back();
		}
	}

	final void refreshGiftList() {
		
		// Only chooses which empty view to show. The list itself is still passed to the adapter
		// below. An empty list plus a server failure shows serverFailView; an empty list without
		// one shows noDataView.
		if (model.getGiftInfoList().size() <= 0) {
			if (model.isServerFail()) {
				pullRefreshList.setEmptyView(serverFailView);
			} else {
				pullRefreshList.setEmptyView(noDataView);
			}
		} 
		// The footer is hidden when the model reports no more data or the highest page index so
		// far is 0. For example, with no-more-data false and page index 2, the footer shows "load
		// more".
		if (model.isNoMoreData()) {
			hideListViewFooter();
		} else if(model.getMaxPageIndexSoFar()==0){
			hideListViewFooter();
		}else{
			showListViewFooterLoadMore();
		}
		adapter.setGiftInfoList(model.getGiftInfoList());
		adapter.notifyDataSetChanged();
	}

	final void checkLoginedElsewhere() {
		// A time above 0 means a notice is pending. Resetting it to 0 after showing the dialog
		// keeps the same event from showing the dialog twice.
		if (model.getLoginedAtAnotherPlaceTime() > 0) {
			UserAccountManager.showLoginedAtAnotherPlaceDialog(getContext(), model.getLoginedAtAnotherPlaceTime());
			model.setLoginedAtAnotherPlaceTime(0);

		}
	}

	public void showListViewFooterLoadMore() {
		showListViewFooter();
		setListViewFooterText("加载更多");
		setListViewFooterEnabled(true);
	}

	public void showListViewFooterLoading() {
		showListViewFooter();
		// Disabling the footer while loading stops touches on it from starting another load.
		setListViewFooterEnabled(false);
		setListViewFooterText("正在加载...");
	}

	public void showListViewFooter() {
		footerView.setVisibility(View.VISIBLE);
	}

	public void hideListViewFooter() {
		footerView.setVisibility(View.GONE);
	}

	public void setListViewFooterText(String text) {
		footerText.setText(text);
	}

	public void setListViewFooterEnabled(boolean enabled) {
		footerView.setEnabled(enabled);
	}

}
