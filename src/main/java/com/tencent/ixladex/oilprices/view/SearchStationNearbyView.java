/*
 * Builds and runs the nearby gas station search screen. createView inflates the layout and wires
 * the search title bar. It sets up a list with pull-down refresh turned off and a "load more"
 * footer, then asks for recommended stations if the device is online. User taps go through onClick
 * to the controller (text search, back, voice search). Results come back into
 * updateStationInfoListView and updateReccommandGasListView, which redraw the list and the
 * two-section recommendation panel. createView must run first, because every other method uses the
 * views it assigns. One progress dialog is created lazily; it is shown before a search and
 * dismissed when results arrive or when progressDismiss is called.
 */
package com.tencent.ixladex.oilprices.view;

import android.annotation.SuppressLint;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.audio.AudioRecognizeDialog;
import com.tencent.ixladex.audio.AudioRecognizeListener;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.oilprices.controller.SearchStationNearbyController;
import com.tencent.ixladex.poi.view.ViewSearchTitle;
import com.tencent.ixladex.radio.service.AudioManagerProxy;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.SystemUtil;
import com.tencent.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import ixladex.get_recommend_gas_res_t;
import ixladex.gpc_gas_station_basic_t;
import ixladex.gpc_gas_station_t;
import ixladex.sps_poi_info_t;

/**
 * 
 * @ClassName: SearchStationNearbyView
 * @Description: 附近搜索
 * 
 */
@SuppressLint("ResourceAsColor")
public class SearchStationNearbyView implements View.OnClickListener,
		View.OnKeyListener {
	MapActivity activity;
	SearchStationNearbyController controller;
	private View rootView;
	ViewSearchTitle searchTitle;
	private SearchStationAdapter adapter;
	private PullToRefreshListView refreshListView;
	ListView listView;
	private View footerView;
	private TextView footerTextView;
	private ScrollView scrollView;
	private CustomerProgressDialog progressDialog;
	/**
	 * Created on the first voice tap and reused after that, so repeated taps do not stack new
	 * dialogs.
	 */
	AudioRecognizeDialog audioDialog = null;

	public SearchStationNearbyView(MapActivity activitymap,
			SearchStationNearbyController controller) {
		this.activity = activitymap;
		this.controller = controller;
	}

	public View createView() {
		rootView = LayoutInflater.from(activity).inflate(
				R.layout.layout_search_station_nearby_view, null);
		scrollView = (ScrollView) rootView
				.findViewById(R.id.recommend_scrollView);
		// 标题搜索栏
		searchTitle = (ViewSearchTitle) rootView.findViewById(R.id.search_title);
		searchTitle.setListener(this);
		searchTitle.setTextWatcher(textWatcher);
		searchTitle.setTextHint(R.string.oil_station_search_num_hint);
		searchTitle.setBtnHint(R.string.oil_station_search_num_hint);
		refreshListView = (PullToRefreshListView) rootView
				.findViewById(R.id.oil_station_nearby_search_result_list_view);
		// 禁止下拉刷新
		refreshListView.setPullToRefreshEnabled(false);
		// Reaching the end of the list is passed to LoadMoreOnLastItemListener, which gets this
		// view to drive paging.
		refreshListView
				.setOnLastItemVisibleListener(new LoadMoreOnLastItemListener(
						this));
		listView = refreshListView.getRefreshableView();
		footerView = LayoutInflater.from(activity).inflate(
				R.layout.list_item_load_more_progress, null);
		// The footer is added before setAdapter at the next step because older Android versions
		// throw if a footer is added after an adapter is set. Passing false makes it a
		// non-selectable row, so taps on it arrive only through the click listener set on the
		// footer itself.
		listView.addFooterView(footerView, null, false);
		// 使得有分割线
		listView.setFooterDividersEnabled(true);
		footerView.setOnClickListener(new LoadMoreClickListener(this));
		footerTextView = (TextView) footerView.findViewById(R.id.textViewLoadMore);

		// The footer stays hidden until a search result says more pages exist.
		hideListViewFooter();

		// The adapter starts empty; each search result replaces its whole content.
		adapter = new SearchStationAdapter(this, activity,
				new ArrayList<sps_poi_info_t>());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new StationItemClickListener(this));
		// The edit box listener below is a second route into onClick, besides the title bar
		// listener set at setListener.
		searchTitle.showMethod();

		// Tapping the edit box reaches onClick as R.id.edit_search, which hides the recommendation
		// panel.
		EditText edit = searchTitle.getmViewEdit();
		if (edit != null)
			edit.setOnClickListener(this);
		// The recommendation request goes out only when a network is available; its answer is
		// drawn by updateReccommandGasListView.
		getReccommandGas();

		return rootView;
	}

	/**
	 * Field initializers run during construction, so this watcher and audioListener already exist
	 * when createView passes them on, even though they are declared below it.
	 */
	TextWatcher textWatcher = new SearchTextWatcher(this);

	/**
	 * 用户点击事件处理
	 * */
	@Override
	public void onClick(View v) {
		// One handler serves the title bar, the edit box and the progress dialog's negative
		// button, so cases are told apart only by view id.
		switch (v.getId()) {
		case R.id.edit_search:
			hideScrollView();
			break;
		case R.id.view_search:
			// When offline, the search stops here with a toast: no dialog appears and the current
			// list is kept.
			if (!SystemUtil.hasNetworkConnection()) {// 网络不好
				ToastHelper.showCustomToast(activity,
						activity.getString(R.string.no_netwrok), 1000);
				break;
			}
			StatServiceUtil.trackEvent(StatisticsKey.REPORT_SEARCH_CLICK);
			String searchword = searchTitle.getText();
			getProgressDialog().show();
			// The old results are cleared before the query goes out, so stale stations are not
			// shown while the new search runs.
			adapter.clearStations();
			controller.updateStationInfoList(searchword, false);
			break;
		case R.id.title_back_view:
			// 返回上一页面
			onBackKey();
			break;
		case R.id.route_delete:
			searchTitle.setText("");
			break;

		// 点击搜索输入框的语音搜索
		case R.id.voice_layout:
			// The recommendation panel is emptied and hidden before the network check, so it
			// disappears even when the voice search is then refused.
			scrollView.removeAllViews();
			scrollView.setVisibility(View.GONE);
			if (!SystemUtil.hasNetworkConnection()) {
				// 无网络
				SystemUtil.showOpenNetConfirmDlg(activity);
				break;
			}

			if (audioDialog == null) {
				audioDialog = new AudioRecognizeDialog(activity, audioListener);
			}
			// The dialog is shown, and the radio paused, only when the dialog is not already up,
			// so a second tap does neither again.
			if (!audioDialog.isShowing()) {
				audioDialog.show();
				// 停止电台播放
				AudioManagerProxy.getInstance(MapApplication.getContext()).pause();
			}
			break;
		}

	}

	/**
	 * Removing the children leaves the scroll view with no children, so any later
	 * updateReccommandGasListView call sees a child count of zero and draws nothing.
	 */
	final void hideScrollView() {
		if (scrollView != null && scrollView.getVisibility() == View.VISIBLE) {
			scrollView.removeAllViews();
			scrollView.setVisibility(View.GONE);
		}
	}

	private AudioRecognizeListener audioListener = new VoiceRecognizeListener(
			this);

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Returning false leaves every key event to the default handling.
		return false;
	}

	public void gotoReportState(sps_poi_info_t stationInfo) {
		controller.gotoReportState(stationInfo);
	}

	public void gotoReportState(gpc_gas_station_t stationInfo) {
		controller.gotoReportState(stationInfo);
	}

	public void onBackKey() {
		controller.goToBackState();
	}

	/**
	 * 获取加油站数据结束，更新显示
	 */
	public void updateStationInfoListView(
			ArrayList<sps_poi_info_t> stations,
			boolean isRefresh, boolean isLoadMoreDisabled, int searchPageNum,
			boolean isLoadMore) {
		// The dialog is dismissed first, on every path, including null results.
		getProgressDialog().dismiss();
		// A null list is treated as a network failure: a toast is shown and the list, footer and
		// scroll position stay as they were.
		if (stations == null) {
			ToastHelper.showCustomToast(activity,
					activity.getString(R.string.no_netwrok), 1000);
		} else {
			// For an empty result, both toasts can fire (isRefresh and page 1). The empty list is
			// still passed on below, so the displayed list becomes empty.
			if (stations.size() <= 0) {
				if (isRefresh)
					ToastHelper.showCustomToast(activity,
								activity.getString(R.string.no_netwrok), 1000);
				if (searchPageNum == 1)
					ToastHelper.showCustomToast(activity,
								activity.getString(R.string.searching_more_info_result), 1000);
			}

			if (isLoadMoreDisabled) {
				hideListViewFooter();
			} else {
				showListViewFooterLoadMore();
			}

			// The adapter content is replaced rather than added to, so after a load-more the rows
			// shown are exactly the list passed in. Only a new search (isLoadMore false) jumps
			// back to the top, so paging keeps the scroll position.
			adapter.replaceStations(stations);
			adapter.notifyDataSetChanged();
			if (!isLoadMore) {
				listView.setSelection(0);
			}
		}
	}

	/**
	 * 显示'加载更多'状态的List view footer
	 */
	public void showListViewFooterLoadMore() {
		showListViewFooter();
		setListViewFooterText("加载更多");
		setListViewFooterEnabled(true);
	}

	/**
	 * 显示'正在加载...'状态的List view footer
	 */
	public void showListViewFooterLoading() {
		showListViewFooter();
		// The footer is disabled while loading, so taps on it do nothing until
		// showListViewFooterLoadMore enables it again.
		setListViewFooterEnabled(false);
		setListViewFooterText("正在加载...");
	}

	/**
	 * 显示ListView的footer
	 */
	public void showListViewFooter() {
		footerView.setVisibility(View.VISIBLE);
		footerTextView.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏ListView的footer
	 */
	public void hideListViewFooter() {
		// Both the footer and its text are hidden, so no empty row shows at the end of the list.
		footerView.setVisibility(View.GONE);
		footerTextView.setVisibility(View.GONE);
	}

	/**
	 * 设置ListView的footer文本
	 * 
	 * @param text
	 *            文字信息
	 */
	public void setListViewFooterText(String text) {
		footerTextView.setText(text);
	}

	/**
	 * 设置ListView的footer视图是否设置为可用
	 * 
	 * @param enabled
	 *            是否可用
	 */
	public void setListViewFooterEnabled(boolean enabled) {
		footerView.setEnabled(enabled);
	}

	private CustomerProgressDialog getProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new CustomerProgressDialog(activity);
			// The dialog's negative button is routed into onClick.
			progressDialog.getNegativeButton().setOnClickListener(this);
			progressDialog.setTitle(R.string.dialog_default_title);
		}
		return progressDialog;
	}

	/***
	 * 获取推荐加油站
	 */
	public void getReccommandGas() {
		if (SystemUtil.hasNetworkConnection()) { // 获取推荐加油站
			controller.getRecommendGas();
		}
	}

	/**
	 * 更新推荐加油站列表
	 * 
	 */
	public void updateReccommandGasListView(
			get_recommend_gas_res_t recommendGasResInfo) {
		// The panel is filled only while the scroll view still holds its children; after
		// hideScrollView or a voice tap has emptied it, results are ignored. It becomes visible if
		// either list has at least one entry.
		if (recommendGasResInfo != null && scrollView.getChildCount() > 0) {
			List<gpc_gas_station_t> reportedStations = recommendGasResInfo
					.getReported_gas();
			List<gpc_gas_station_t> recommendStations = recommendGasResInfo
					.getRecommend_gas();

			if ((reportedStations != null && reportedStations.size() > 0)
					|| ((recommendStations != null && recommendStations.size() > 0))) {
				scrollView.setVisibility(View.VISIBLE);
				// 填充报价站列表
				if (reportedStations != null && reportedStations.size() > 0) {
					LinearLayout reportedlistlayout = (LinearLayout) rootView
							.findViewById(R.id.reported_gps_layout);
					reportedlistlayout.setVisibility(View.VISIBLE);
					gpc_gas_station_t stationInfo = null;
					// At most the first two entries are drawn: with 5 reported stations 2 rows
					// appear, with 1 only 1 row. A null entry, or one with no basic info, is
					// skipped but still uses one of the two slots.
					int station_size = reportedStations.size() >= 2 ? 2
							: reportedStations.size();
					for (int i = 0; i < station_size; i++) {
						stationInfo = reportedStations.get(i);
						if (stationInfo == null)
							continue;
						gpc_gas_station_basic_t stationbakinfo = stationInfo
								.getBasic();
						if (stationbakinfo == null)
							continue;
						// 填充
						View item = LayoutInflater.from(activity).inflate(
								R.layout.layout_report_station_item, null);
						TextView stationName = (TextView) item
								.findViewById(R.id.recommend_station_name);
						TextView stationAddress = (TextView) item
								.findViewById(R.id.recommend_station_address);
						if (stationbakinfo.getStation_name() != null)
							stationName.setText(stationbakinfo.getStation_name());
						if (stationbakinfo.getAddress() != null)
							stationAddress.setText(stationbakinfo.getAddress());
						reportedlistlayout.addView(item);
						// Reported stations open through GasStationReportClickListener, while
						// recommended ones below use SearchStationClickListener; both get the full
						// station object.
						item.setOnClickListener(new GasStationReportClickListener(
								this, stationInfo));
					}
				}

				// 推荐加油站
				if (recommendStations != null && recommendStations.size() > 0) {
					LinearLayout recommendStationslayout = (LinearLayout) rootView
							.findViewById(R.id.recommend_gps_layout);
					recommendStationslayout.setVisibility(View.VISIBLE);
					gpc_gas_station_t stationInfo = null;
					int recommendStations_size = recommendStations.size() >= 2 ? 2
							: recommendStations.size();
					for (int i = 0; i < recommendStations_size; i++) {
						stationInfo = recommendStations.get(i);
						if (stationInfo == null)
							continue;
						gpc_gas_station_basic_t stationbakinfo = stationInfo
								.getBasic();
						if (stationbakinfo == null) {
							continue;
						}
						// 填充
						View item = LayoutInflater.from(activity).inflate(
								R.layout.layout_report_station_item, null);
						TextView stationName = (TextView) item
								.findViewById(R.id.recommend_station_name);
						TextView stationAddress = (TextView) item
								.findViewById(R.id.recommend_station_address);
						if (stationbakinfo.getStation_name() != null)
							stationName.setText(stationbakinfo.getStation_name());
						if (stationbakinfo.getAddress() != null)
							stationAddress.setText(stationbakinfo.getAddress());
						recommendStationslayout.addView(item);
						item.setOnClickListener(new SearchStationClickListener(
								this, stationInfo));
					}
				}
			}
		}
	}

	public void progressDismiss() {
		getProgressDialog().dismiss();
	}
}
