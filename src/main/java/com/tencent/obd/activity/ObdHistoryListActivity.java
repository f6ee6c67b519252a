/*
 * Shows the driving-history list inside a PullToAppear wrapper, with a header view and
 * pull-to-appear turned off. The adapter starts with a null cursor, and loader 1 is started
 * through HistoryLoaderCallbacks to supply the data. PixelUtils is initialised and a statistics
 * event is sent before the layout is set. onDestroy destroys the same loader id. A single lazily
 * created dialog fragment is recognised by reference in the dialog callbacks.
 */
package com.tencent.obd.activity;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.LoaderManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.PullToAppear;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.util.MyDialogFragment;
import com.tencent.ixladex.util.PixelUtils;
import com.tencent.obd.provider.OBDProviderConfigs;
import com.tencent.obd.view.BaseActivity;
import com.tencent.pulltorefresh.library.PullToRefreshListView;

public class ObdHistoryListActivity extends BaseActivity implements MyDialogFragment.DialogFragmentListener {
	final static String TAG = ObdHistoryListActivity.class.getSimpleName();

	// 页面
	private MyDialogFragment dialogFragment = null;

	// 列表
	View emptyView;
	private PullToRefreshListView listView;
	HistoryListAdapter adapter;

	// 标题
	private TextView titleView;
	PullToAppear pullToAppear;

	// Loader
	int loaderId = 1;
	/**
	 * Built by appending "/history" to the provider's base content URI.
	 */
	Uri historyUri= Uri.parse(OBDProviderConfigs.BASE_CONTENT_URI + "/history");

	// 监听器
	private BaseActivity.GestureEvent gestureListener5 = new ListGestureListener(this);
	private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new HistoryLoaderCallbacks(this);
	private View.OnClickListener shareClickListener = new ListFinishClickListener(this);
	private View.OnClickListener infoClickListener = new ListReloadClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		//  在初始化屏幕之前调用相应的设备
		PixelUtils.init(this);

		StatServiceUtil.trackEvent(StatisticsKey.OBD_HISTORY_DETAIL);

		this.setContentView(R.layout.obd_history_list_create_layout);

		// 初始化头部
		initHeader();

		// 初始化 List View
		initListView();

		// 启动加载数据
		this.getSupportLoaderManager().initLoader(loaderId, null, loaderCallbacks);

		// Turns on gesture detection and routes gestures to ListGestureListener.
		supportGestureDetector(true, null, gestureListener5);

	}

	@Override
	public void onDialogPositiveClick(DialogFragment dialog) {
		// Compared by identity, so callbacks from other dialog fragments are ignored.
		if (dialogFragment == dialog) {
			Log.d(TAG, "chart info dialog: onDialogPositiveClick");

			dialogFragment.dismiss();
		}
	}

	@Override
	public void onDialogNegativeClick(DialogFragment dialog) {
		if (dialogFragment == dialog) {
			Log.d(TAG, "chart info dialog: onDialogNegativeClick");
		}
	}

	final void showChartDialog() {

		// Created once and reused for every later call.
		if (dialogFragment == null) {
			dialogFragment = MyDialogFragment.newInstance(R.style.ObdInfoDialog, R.layout.obd_history_chart_dialog_fragment_layout);
		}

		// 显示对话框
		dialogFragment.show(getSupportFragmentManager(), "MyDialogFragment");
	}

	private void initHeader() {
		// 头部
		titleView = (TextView)this.findViewById(R.id.title_center);
		titleView.setText("行车记录");

		this.findViewById(R.id.obd_history_share_parent).setOnClickListener(shareClickListener);
	}


	private void initListView() {

		// 初始化EmptyLayout
		emptyView = this.findViewById(R.id.empty_layout);

		// 初始化 PullToAppear
		pullToAppear = (PullToAppear) this.findViewById(R.id.history_list_view);

		View headerView = LayoutInflater.from(this).inflate(R.layout.obd_history_list_header_view_layout, null, false);
		pullToAppear.setHeaderView(headerView);
		// The header view is attached but pull-to-appear stays disabled.
		pullToAppear.setPullToAppearEnabled(false);

		// 初始化 ListView
		listView = pullToAppear.getPullToRefreshListView();
		// Created with a null cursor, so the list starts empty.
		adapter = new HistoryListAdapter(this, this, null); 
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new HistoryItemClickListener(this));
	}

	@Override
	protected void onResume() {

		super.onResume();

	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		//destroyLoader
		this.getSupportLoaderManager().destroyLoader(loaderId);
	}
}
