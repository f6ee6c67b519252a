/*
 * Shows saved routes and addresses as swipeable pages of up to four items, plus an extra page for
 * the add item when needed. The list is read from RouteFavoriteDb in reloadData, split into pages
 * by initPages, and rebuilt after each subscribe, delete or full-list result from
 * RouteFavoriteCommand. A Handler loop refreshes traffic: scheduleRefresh queues periodicRefresh
 * after 1.5 s, and periodicRefresh requeues itself every 3 minutes. onPause stops this loop and
 * onResume starts it again. Drag reorders change only favoriteList and set orderChanged;
 * uploadRouteRank later sends the new order as a list of routeIds.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.text.format.Time;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.SnsActivityManager;
import com.tencent.ixladex.common.view.ConfirmDialog;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.routefavorite.SubscibeFailedDialog;
import com.tencent.ixladex.routefavorite.data.AddressFavoriteData;
import com.tencent.ixladex.routefavorite.data.FavoriteData;
import com.tencent.ixladex.routefavorite.data.RouteFavoriteData;
import com.tencent.ixladex.routefavorite.data.RouteFavoriteDb;
import com.tencent.ixladex.routefavorite.search.RouteFavoriteCommand;
import com.tencent.ixladex.routefavorite.search.RouteFavoriteCommand.IRouteFavoriteCallback;
import com.tencent.ixladex.routefavorite.ui.DragLinearView.OnRouteEventListener;
import com.tencent.ixladex.routefavorite.ui.SlideLinearLayout.OnViewSlide;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.sns.view.ShowPopupWindow;
import com.tencent.ixladex.sns.view.ShowPopupWindow.ShowPopupWindowListener;
import com.tencent.ixladex.util.DisplayUtil;
import com.tencent.ixladex.util.MathUtil;
import com.tencent.ixladex.util.config.GlobalConfigHelper;

import java.util.ArrayList;

/**
 * Receives drag, page and slide events from the page views and async results from
 * RouteFavoriteCommand, all on the same instance.
 */
public class RouteFavoriteActivity extends MapState implements View.OnClickListener,
		IRouteFavoriteCallback, OnRouteEventListener, OnViewSlide {
	/**
	 * tag
	 */
	private static final String logTag = RouteFavoriteActivity.class
			.getSimpleName();

	/**
	 * Holds one DragLinearView per page; getCurView, getChildAt and getChildCount are read by the
	 * refresh and result methods.
	 */
	private ScrollPageView pageView = null;

	/**
	 * Kept in step with pageView on every page switch; its getCurPage is used for reloads and for
	 * the saved page.
	 */
	SlideLinearLayout slideLayout = null;

	/**
	 * 返回按钮
	 */
	private Button backButton = null;

	/**
	 * 编辑按钮
	 */
	private Button editButton = null;

	/**
	 * 是否处于编辑状态
	 */
	boolean editMode = false;

	/**
	 * 常用路线列表
	 */
	private ArrayList<FavoriteData> favoriteList = null;
	
	/**
	 * 常用路线数目
	 */
	private int favoriteCount;

	/**
	 * 上下文
	 */
	Context context = null;

	/**
	 * 页面内容view
	 */
	private View contentView;

	/**
	 * 命令类
	 */
	RouteFavoriteCommand command = null;

	/**
	 * 进度对话框
	 */
	CustomerProgressDialog progressDialog = null;

	/**
	 * 上一模块
	 */
	private MapState previousState;

	/**
	 * 用于定时刷新
	 */
	private Handler handler = new Handler();

	/**
	 * 定时3分钟刷新一次
	 */
	private int refreshInterval = 180 * 1000;// 3min

	/**
	 * 刷新延时
	 */
	private int refreshDelay = 1500;

	/**
	 * 是否处于前台（允许定时刷新）
	 */
	private boolean isResumed = true;

	/**
	 * 空白状态
	 */
	private boolean isBlankRoute = false;

	/**
	 * When set, the next reloadData that does not restore a saved page jumps to the latest page
	 * and clears this flag.
	 */
	private boolean defaultToLatestPage = false;

	/**
	 * 是否等待跳转到最后一页
	 */
	private boolean pendingLatestPage = true;

	/**
	 * 顺序是否改变
	 */
	private boolean orderChanged = false;

	/*
	 * 是否直接从其他模块直接跳转订阅路况模块
	 */
	private boolean fromOtherState = false;
	
	/**
	 * The one-time hint image; showGuideView places it and shows it at most once, tracked by a
	 * shared preference.
	 */
	private ImageView guideView;

	/**
	 * Shared by scheduleRefresh, periodicRefresh and onPause, so removeCallbacks(refreshTask)
	 * cancels whichever run is pending.
	 */
	private Runnable refreshTask = new Runnable() {
		public void run() {
			periodicRefresh();
		}
	};

	/**
	 * 是否跳转到保存的当前页
	 */
	private boolean gotoCurrentPage = false;
	
	/**
	 * 构造函数
	 * 
	 * @param mapActivity
	 * @param previousState
	 */
	public RouteFavoriteActivity(MapActivity mapActivity,
			MapState previousState) {
		// super must run first because initViews inflates through mMapActivity.
		super(mapActivity);
		this.previousState = previousState;
		initViews();
		// Makes populate call reloadAndRank.
		fromOtherState = true;
	}
	
	public RouteFavoriteActivity(MapActivity mapActivity,
			MapState previousState, boolean defaultToLatestPage) {
		super(mapActivity);
		this.previousState = previousState;
		initViews();
		fromOtherState = true;
		// Set after initViews and read only by reloadData, so it takes effect on the first
		// populate.
		this.defaultToLatestPage = defaultToLatestPage;
	}

	public RouteFavoriteActivity(MapActivity mapActivity) {
		super(mapActivity);
		previousState = null;
		initViews();
		// With no previous state, populate skips reloadAndRank.
		fromOtherState = false;
	}

	public void setDefaultToLatestPage(boolean defaultToLatest) {
		this.defaultToLatestPage = defaultToLatest;
	}

	/**
	 * 初始化所有view
	 */
	private void initViews() {
		// Inflated once here; inflateContentView returns this same view for every orientation.
		contentView = mMapActivity.getLayoutInflater().inflate(
				R.layout.layout_route_favorite, null, false);

		pageView = (ScrollPageView) contentView.findViewById(R.id.scroll_view);
		slideLayout = (SlideLinearLayout) contentView.findViewById(R.id.app_body);
		slideLayout.setSlideListener(this);
		backButton = (Button) contentView.findViewById(R.id.backBtn);
		backButton.setOnClickListener(this);

		editButton = (Button) contentView.findViewById(R.id.btn_remove);
		editButton.setOnClickListener(this);
		
		guideView = (ImageView) contentView.findViewById(R.id.route_guide_view);

		editMode = false;

		// The command reports back through the IRouteFavoriteCallback methods of this instance.
		command = new RouteFavoriteCommand(this);
		context = mMapActivity;
		
		// Measuring with UNSPECIFIED gives each button its natural width before any layout pass
		// has run.
		editButton.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		backButton.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int editBtnWidth = editButton.getMeasuredWidth();
		int backBtnWidth = backButton.getMeasuredWidth();
		// adjust paddingLeft
		View app_content = contentView.findViewById(R.id.app_content);
		// Left padding is the width difference of the two buttons. For example, an edit button of
		// 120 px and a back button of 80 px give 40 px.
		app_content.setPadding(editBtnWidth - backBtnWidth, 0, 0, 0);
	}

	private void scheduleRefresh() {
		Log.d("smart", "dorefresh ...");
		// Removing first keeps at most one pending run. Quick page flips within 1.5 s therefore
		// collapse into a single refresh.
		handler.removeCallbacks(refreshTask);
		handler.postDelayed(refreshTask, refreshDelay);
	}

	final void periodicRefresh() {
		// When paused or editing it fetches nothing but still requeues, so the loop keeps running.
		if (!isResumed || editMode) {
			handler.postDelayed(refreshTask, refreshInterval);
			return;
		}
		
		int pageIndex = pageView.getCurScreen();
		// Each page keeps its own last-refresh time, under a key ending in the page index.
		long timeLast = GlobalConfigHelper.getLong("favorite_fresh_time_page_" + pageIndex);
		long timeCurrent = System.currentTimeMillis();
		long diffTime = timeCurrent - timeLast;
		Log.d("smart", "diff:" + diffTime + ",last:" + timeLast + ",cur:" + timeCurrent);
		// Example: a stamp of 1,000,000 ms and a current time of 1,200,000 ms give a diff of
		// 200,000, which exceeds 180,000, so every item on the page is refetched. Otherwise each
		// route item is checked by itself.
		if (diffTime > refreshInterval) {
			// refresh
			Log.d("smart", "begin refresh ....");
			// The stamp is saved before fetching, so the next ticks within 3 minutes take the
			// per-item branch.
			GlobalConfigHelper.putLong("favorite_fresh_time_page_" + pageIndex, timeCurrent);
			GlobalConfigHelper.commit();
			refreshAllData();
		} else {
			DragLinearView dragView = pageView.getCurView();
			ArrayList<FavoriteData> dataList = dragView.getDataList();
			if (dataList != null) {
				int pageSize = dataList.size();
				for (int i = 0; i < pageSize; i++) {
					FavoriteData data = dataList.get(i);
					// Only route items (type 1) with a nonzero routeId qualify. Their refreshTime
					// string is turned into a long for DragLinearView to compare.
					if (data != null && data.routeId != 0 && data.getDataType() == 1) {
						boolean needUpdate = dragView.needRefreshData(i, MathUtil.stringToLong(((RouteFavoriteData)data).refreshTime));
						if (needUpdate) {
							dragView.refreshRouteData((RouteFavoriteData)data, i);
						}
					}
				}
			}
		}

		// Requeued on both branches, so the loop runs every 3 minutes while the task is not
		// removed.
		handler.postDelayed(refreshTask, refreshInterval);
	}

	/**
	 * Fetches only the current page. Route items show a spinner and request traffic
	 * asynchronously. Address items refresh directly. Items of type 0 and items with routeId 0 are
	 * skipped.
	 */
	private void refreshAllData() {
		// skip while the app is in the background
		if (!SnsActivityManager.instance.appIsInBackground()) {
			DragLinearView view = pageView.getCurView();
			if (view != null) {
				ArrayList<FavoriteData> dataList = view.getDataList();
				if (dataList != null) {
					int pageSize = dataList.size();
					for (int i = 0; i < pageSize; i++) {
						FavoriteData data = dataList.get(i);
						if (data != null && data.routeId != 0) {
							if (data.getDataType() == 1) {
								view.setRouteProgressBarVisibility(i, View.VISIBLE);
								// The answer arrives in onRouteTrafficResult and is matched there
								// by routeId, not by this index.
								command.getRouteTraffic(data.routeId, i);
							} else if (data.getDataType() == 2) {
								view.refreshAddressData(data.routeId, i, (AddressFavoriteData)data);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 重新加载数据
	 */
	final void reloadData(boolean editMode, int currentPage) {
		// Both containers are cleared because the pages are rebuilt from scratch. The editMode
		// parameter shadows the field.
		pageView.removeAllViews();
		slideLayout.removeAllViews();
		RouteFavoriteDb routeFavoriteDb = RouteFavoriteDb.getInstance();
		// Replaces favoriteList with the database contents, which overwrites any list set earlier
		// by a callback.
		favoriteList = routeFavoriteDb.loadAllData();
		int totalCount = favoriteList.size();
		// Any stored data permanently clears the blank flag.
		if (totalCount > 0) {
			markRouteListNotBlank();
		}
		// Read after the possible clear above. It defaults to true when it was never stored.
		isBlankRoute = GlobalConfigHelper.getBoolean("isBlankRoute", true);
		// Counts only the pages that hold items; the add page is counted below.
		int pageSize = initPages(editMode);

		int favoriteCount;
		boolean needAdd = false;
		if (favoriteList == null || totalCount == 0) {  // no favorite data
			needAdd = true;
			favoriteCount = totalCount;
		}
		else {
			// An add page is needed when the list is empty, or when every page is full and fewer
			// than 20 items exist. For example, 8 items fill 2 pages, so a third page holds the
			// add item. At 20 items no add page is created, which matches the limit in
			// showAddPopup.
			if (totalCount % 4 == 0 && 20 > totalCount) {
				needAdd = true;
			}
			favoriteCount = totalCount;
		}
		
		if (needAdd) {
			// Built with pageView as its parent, so it becomes the extra page counted by
			// pageSize++.
			DragLinearView view = new DragLinearView(mMapActivity, pageView);
			pageSize++;

			RouteFavoriteData data = null;
			// While the list is still blank and empty, the add page holds the database's default
			// sample route. favoriteCount then becomes 1, which enables the edit button.
			if (isBlankRoute) {
				if (favoriteList == null || totalCount == 0) {
					favoriteCount ++;
					data = routeFavoriteDb.getDefaultRoute();
				}
			} else {
				hideGuideView();
			}
			view.setAdd(data);

			view.setListener(this);
			view.setRouteProgressBarVisibility(0, View.GONE);
			if (isBlankRoute) {
				showGuideView(pageView.getItemHeight());
			}
		}
		// The saved page wins, so returning from a detail opened in onRouteClick restores that
		// page. Otherwise the latest page is used, or else the caller's page with a snap.
		if (gotoCurrentPage) {
			int selPage = GlobalConfigHelper.getInt("favorite_current_page", 0);
			// A saved page larger than pageSize is ignored and the caller's page is kept.
			if (selPage <= pageSize) {
				currentPage = selPage;
			}
			pageView.setToScreen(currentPage);
		} else if (defaultToLatestPage) {
			defaultToLatestPage = false;
			// With an add page and no edit mode, pageSize - 2 picks the last page holding items.
			// For example, 8 items give pageSize 3 and page 1.
			currentPage = needAdd && !editMode ? pageSize - 2 : pageSize;
			pageView.setToScreen(currentPage);
		} else {
			pageView.snapToScreen(currentPage);
		}
		slideLayout.setPageSize(pageSize, currentPage);
		// Includes the default sample route, and onClick uses it to allow editing.
		this.favoriteCount = favoriteCount;
		if (this.favoriteCount == 0 && editMode) {
			exitEdit();
		}
	}

	public void setGotoCurrentPage(boolean gotoCurrentPage) {
		this.gotoCurrentPage = gotoCurrentPage;
	}

	/**
	 * Acts only when the stored flag is false (the default is true). It then reloads the list and
	 * uploads the order, which happens only if orderChanged is set.
	 */
	private void reloadAndRank() {
		SharedPreferences prefs = mMapActivity.getSharedPreferences(
				"sub_route_guide", Context.MODE_PRIVATE);
		boolean isUpdated = prefs.getBoolean("sub_route_rank_updated", true);
		if (!isUpdated) {
			RouteFavoriteDb routeFavoriteDb = RouteFavoriteDb.getInstance();
			favoriteList = routeFavoriteDb.loadAllData();
			uploadRouteRank();
		}
	}

	/**
	 * 初始化所有页面，每页最多4条
	 * @return 页数
	 */
	private int initPages(boolean editMode) {
		// Splits the list into chunks of 4. For example, 10 items give pages [0-3], [4-7] and
		// [8-9], and it returns 3. A null or empty list returns 0.
		Log.d(logTag, "initPage");
		FavoriteData fd_tmp = null;
		int pageCount = 0;
		if (favoriteList != null) {
			int totalCount = favoriteList.size();
			if (totalCount > 0) {
				pageView.removeAllViews();
				for (int i = 0; i < favoriteList.size(); i += 4) {
					fd_tmp = favoriteList.get(i);
					Log.d(logTag, "routeId=" + fd_tmp.routeId);
					DragLinearView view = new DragLinearView(mMapActivity, pageView);
					ArrayList<FavoriteData> arrayList = new ArrayList<FavoriteData>();
					for (int j = i; j < i + 4 && j < favoriteList.size(); j++) {
						FavoriteData fd = favoriteList.get(j);
						arrayList.add(fd);
					}
					view.setFavoriteDataList(arrayList, editMode);
					view.setListener(this);
					pageCount++;
				}
				if (pageView != null) {
					pageView.requestLayout();
					pageView.invalidate();
				}
			}
		}
		return pageCount;
	}

	/**
	 * 选择路线
	 */
	@Override
	public void onRouteClick(FavoriteData data) {
		// Type 0 is the add item.
		if (data.getDataType() == 0) {
			showAddPopup();
		} else {
			openFavoriteState(data);
			// The flag and the saved page let the next populate return to this page.
			gotoCurrentPage = true;
			saveCurrentPage();
		}
	}

	@Override
	public void onItemMove(FavoriteData fdFrom, FavoriteData fdTo) {
		// Set before the index check, so even a failed move marks the order as changed.
		orderChanged = true;
		// The target index is taken before the source is removed. For [A,B,C], moving A onto C
		// gives index 2, then [B,C], then [B,C,A]. Moving C onto A gives [C,A,B].
		int toFdIndex = favoriteList.indexOf(fdTo);
		if (toFdIndex == -1) {
			Log.e(logTag, "toFdIndex = -1");
			return;
		}

		favoriteList.remove(fdFrom);
		favoriteList.add(toFdIndex, fdFrom);
		Log.d(logTag, "move item " + fdFrom.routeId + ", to item "
				+ fdTo.routeId);
		pageView.requestLayout();
		pageView.invalidate();
	}

	/**
	 * 显示添加路线pop
	 */
	private void showAddPopup() {
		// 20 is the same maximum used in reloadData. The chosen entry is handled by
		// RouteFavoritePopupListener.
		if (favoriteList == null || favoriteList.size() < 20) {
			Log.d(logTag, "add subscribe");
			ArrayList<Integer> popItem_reject = new ArrayList<Integer>();
			popItem_reject.add(R.string.menu_sub_route);
			popItem_reject.add(R.string.menu_sub_address);
			ShowPopupWindow showPopupWindow = new ShowPopupWindow(mMapActivity);
			showPopupWindow.OpenPopup(pageView, popItem_reject, popupListener);
		} else {
			ToastHelper.ShowStandardToast("已经到达最大数，不能再添加");
		}
	}

	/**
	 * popuwindow的监听
	 */
	private ShowPopupWindowListener popupListener = new RouteFavoritePopupListener(this);

	/**
	 * Hands control to a detail state with this instance as its previous state. populate later
	 * resets sRouteLookFavorite to false.
	 */
	private void openFavoriteState(FavoriteData data) {
		if (data != null) {
			mMapActivity.hideBaseView();
			if (data.getDataType() == 1) {
				if (((RouteFavoriteData)data).isDefaultRoute) {
					StatServiceUtil.trackEvent(StatisticsKey.SUBSCIBE_SAMPLE_ROUTE);
				}
				RouteFavoriteState routeFavoriteState = new RouteFavoriteState(
						mMapActivity, this, null, (RouteFavoriteData)data);
				// Passes the blank-list flag, not the item's own isDefaultRoute.
				routeFavoriteState.setIsDefault(isBlankRoute);
				mMapActivity.setState(routeFavoriteState);
			} else {
				AddressFavoriteState addressFavoriteState = new AddressFavoriteState(
						mMapActivity, this, null, (AddressFavoriteData)data);
				mMapActivity.setState(addressFavoriteState);
			}
			MapActivity.sRouteLookFavorite = true;
		}
	}

	/**
	 * 顺序改变后上传新的排序
	 */
	private void uploadRouteRank() {
		// The flag is cleared before sending. The full current order of route and address ids is
		// sent, item for item.
		if (orderChanged) {
			orderChanged = false;
			ArrayList<Long> routeIds = new ArrayList<Long>();
			for (int i = 0; i < favoriteList.size(); i++) {
				FavoriteData fd = favoriteList.get(i);
				if (fd.getDataType() == 1) {
					RouteFavoriteData routeData = (RouteFavoriteData) fd;
					Log.d(logTag, "route from " + routeData.from + " to "
							+ routeData.to + ", routeId=" + fd.routeId);
				} else if (fd.getDataType() == 2) {
					AddressFavoriteData addressData = (AddressFavoriteData) fd;
					Log.d(logTag, "poi " + addressData.name + ", routeId="
							+ fd.routeId);
				}
				routeIds.add(favoriteList.get(i).routeId);
			}
			command.rankRouteTraffic(routeIds);
		}
	}

	@Override
	public void OnDelClick(FavoriteData data) {

		if (data != null) {
			if (data.getDataType() == 1) {
			} else if (data.getDataType() == 2) {
			}
			// Deletion itself happens in DeleteRouteDialogListener, and the result comes back in
			// onDelRoute.
			ConfirmDialog dialog = new ConfirmDialog(mMapActivity);
			dialog.setMsg("确定要删除本条路况订阅?");
			dialog.setListener(new DeleteRouteDialogListener(this, data));
			dialog.show();
		}
	}

	/**
	 * 页码发生改变
	 */
	@Override
	public void onPageChange(int page) {
		if (pageView != null) {
			// 1 means next page, -1 means previous page, and any other value springs back to the
			// current page. onSlidePage uses the opposite signs.
			if (page == 1) {// 切换到下一页
				pageView.nextPage();
				slideLayout.toNext();
				scheduleRefresh();
			} else if (page == -1) {// 切换到前一页
				slideLayout.toLast();
				pageView.prePage();
				scheduleRefresh();
			} else {
				pageView.backToCurScreen();
			}
		}
	}

	/**
	 * 页面移动中
	 */
	@Override
	public void onMovePage(int off) {
		if (pageView != null) {
			pageView.movePage(off);
		}
	}

	@Override
	public void onAllRouteResult(int result,
			ArrayList<FavoriteData> favoriteList) {
		Log.d(logTag, "onAllRouteResult");
		// Results 0 and -12 both store only the day of the month in GMT+8. For example, the 15th
		// stores 15.
		if(result == 0 || result == -12){
			SharedPreferences prefs = mMapActivity.getSharedPreferences(
					"sub_route_guide", Context.MODE_PRIVATE);
			Time date = new Time("GMT+8");
			date.setToNow();
			int currentTime = date.monthDay;
			prefs.edit().putInt("sub_route_getallroute_time", currentTime).commit();
		}

		if (result == 0) {
			// reloadData then rebuilds favoriteList from the database. The received list here only
			// drives logging and hiding the guide.
			this.favoriteList = favoriteList;
			for (int i = 0; i < this.favoriteList.size(); i++) {
				FavoriteData fFavoriteData = this.favoriteList.get(i);
				if (fFavoriteData.getDataType() == 1) {
					RouteFavoriteData dData = (RouteFavoriteData)fFavoriteData;
					Log.d(logTag, "route from " + dData.from + " to "
							+ dData.to + ", routeId=" + fFavoriteData.routeId);
					hideGuideView();
				} else if (fFavoriteData.getDataType() == 2) {
					AddressFavoriteData dData = (AddressFavoriteData)fFavoriteData;
					Log.d(logTag, "poi " + dData.name + ", routeId="
							+ fFavoriteData.routeId);
				}
			}
			reloadData(editMode, 0);
			// pendingLatestPage makes this jump happen at most once per instance. reloadData
			// clears defaultToLatestPage unless it restored a saved page, so this block runs only
			// after that branch.
			if (pendingLatestPage && defaultToLatestPage) {
				if (pageView != null && slideLayout != null) {
					pendingLatestPage = false;
					Log.d(logTag, "toLatestPage");
					// The last child may be the add page.
					pageView.setToScreen(pageView.getChildCount() - 1);
					slideLayout.setPageSize(pageView.getChildCount(),
							pageView.getChildCount() - 1);
				}
			}
		}
	}

	@Override
	public void onSubRouteResult(int result, FavoriteData favoriteData) {
		Log.d("smart", "on sub route resulte");

		if (result == 0) {
			if (favoriteList == null) {
				favoriteList = new ArrayList<FavoriteData>();
			}
			// reloadData reloads from the database right after, so this append does not outlast
			// that reload.
			favoriteList.add(favoriteData);
			reloadData(editMode, slideLayout.getCurPage());
			pageView.toLastPage();
		} else {
			ToastHelper.ShowStandardToast("订阅失败");
		}
	}

	/**
	 * 记录非空列表
	 */
	final void markRouteListNotBlank() {
		GlobalConfigHelper.putBoolean("isBlankRoute", false);
		GlobalConfigHelper.commit();
	}

	@Override
	public void onDelRoute(int result, long routeId) {
		Log.d("smart", "ondel route");
		// Dismissed before the result check, so it closes on both success and failure.
		if (progressDialog != null) {
			progressDialog.hide();
			progressDialog = null;
		}
		if (result == 0) {
			// Sends any order change still pending before the list is rebuilt at the current page.
			uploadRouteRank();
			reloadData(editMode, slideLayout.getCurPage());
		} else {
			new SubscibeFailedDialog(mMapActivity, result, 2).show();
		}
	}
	
	private void showGuideView(int headHeight) {
		// Already shown: it is not repositioned and the preference is not touched.
		if (guideView.getVisibility() == View.VISIBLE) {
			return;
		}
		SharedPreferences prefs = mMapActivity.getSharedPreferences(
				"sub_route_guide", Context.MODE_PRIVATE);
		boolean firstShow = prefs.getBoolean("sub_route_guide_details", false);
		
		// Once the preference records a first showing, later calls only hide the view.
		if (firstShow) {
			hideGuideView();
		} else {
			prefs.edit().putBoolean("sub_route_guide_details", true).commit();// 记录已经展现过了

			Resources res = mMapActivity.getResources();
			int titleBarHeight = res.getDimensionPixelSize(R.dimen.sns_map_bar_headerheight);
			// Placed below the title bar and the first item, plus 5 dp.
			int topMargin = titleBarHeight + headHeight + DisplayUtil.dip2px(mMapActivity, 5.0F);
			((RelativeLayout.LayoutParams)guideView.getLayoutParams()).topMargin = topMargin;
			// 24% of the screen width. For example, 1080 px gives 259 px.
			int leftMargin = (int) (DisplayUtil.getScreenWidth() * 0.24);
			((RelativeLayout.LayoutParams)guideView.getLayoutParams()).leftMargin = leftMargin;
			guideView.setVisibility(View.VISIBLE);
		}
		
	}

	private void hideGuideView() {
		if (guideView != null && guideView.getVisibility() == View.VISIBLE) {
			// INVISIBLE keeps the view's layout space.
			guideView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onRouteTrafficResult(int result, FavoriteData data,
										int screenPosition, long routeId) {
		Log.d(logTag, "onRouteTrafficResult: result=" + result);
		// Searches every page, because screenPosition is not used. break stops only the inner
		// loop, so each page updates its first matching route.
		for (int i = 0; i < pageView.getChildCount(); i++) {
			DragLinearView view = (DragLinearView) pageView.getChildAt(i);
			ArrayList<FavoriteData> fdList = view.getFavoriteDataList();
			if (fdList == null) {
				Log.d(logTag, "fdList == null");
				continue;
			}
			for (int j = 0; j < fdList.size(); j++) {
				FavoriteData fd = fdList.get(j);
				if (fd == null) {
					Log.d(logTag, "fd == null");
					continue;
				}
				if (fd.getDataType() == 1
						&& fd.routeId == routeId) {
					Log.d(logTag, "refresh route traffic on DragLinearView i="
							+ i + ", j=" + j);
					// Missing or mismatched data only hides the spinner of that item.
					if (data != null && data.routeId == routeId) {
						view.refreshRouteData(data.routeId, j,
								(RouteFavoriteData) data);
					} else {
						Log.d(logTag, "get traffic failed for routeid="
								+ routeId);
						view.setRouteProgressBarVisibility(j, View.GONE);
					}
					break;
				}
			}
		}
	}

	@Override
	public View inflateContentView(int screenOrientation) {
		return contentView;
	}

	@Override
	public boolean switchFullScreen() {
		return false;
	}

	@Override
	public void populate() {
		// Resets the flag that openFavoriteState sets.
		MapActivity.sRouteAddFavorite = true;
		MapActivity.sRouteLookFavorite = false;
		
		GLRouteFavoriteOverlay serviceOverlay = (GLRouteFavoriteOverlay) mMapActivity.mapView
				.getOverlay(GLRouteFavoriteOverlay.class.getName());
		// Removes any route overlay left on the map before the list is shown.
		if (serviceOverlay != null) {
			mMapActivity.mapView.removeOverlay(serviceOverlay);
		}
		
		if (fromOtherState) {
			reloadAndRank();
		}

		if (pageView != null) {
			// Always rebuilds outside edit mode at page 0, unless a saved or latest page overrides
			// it.
			reloadData(false, 0);
			scheduleRefresh();
			// Cleared after use, so the saved page is restored only once per return.
			gotoCurrentPage = false;
		}

	}

	@Override
	public void onBackKey() {
	}

	@Override
	public void onResume() {
		// Restarts the loop that onPause removed.
		isResumed = true;
		scheduleRefresh();
	}

	@Override
	public void onPause() {
		super.onPause();
		// This stops fetching and removes the refresh loop. onResume starts it again.
		isResumed = false;
		handler.removeCallbacks(refreshTask);
	}

	/**
	 * 进入编辑模式（当前不执行任何操作）
	 */
	private void startEdit() {
	}

	/**
	 * 退出编辑模式（当前不执行任何操作）
	 */
	private void exitEdit() {
	}

	private void saveCurrentPage() {
		// Read back by reloadData when gotoCurrentPage is set.
		GlobalConfigHelper.putInt("favorite_current_page", slideLayout.getCurPage());
		GlobalConfigHelper.commit();
	}
	
	/**
	 * 点击监听
	 */
	@Override
	public void onClick(View view) {
		// 返回按钮
		if (view == backButton) {// 返回
			onBackKey();
		} else if (view == editButton) {// 删除和完成
			if (editMode) {
				exitEdit();
			} else if (favoriteCount > 0) {
				startEdit();
			}
		}
	}

	@Override
	public void onSlidePage(int page) {
		if (pageView != null) {
			if (page == 1) {
				slideLayout.toLast();
				pageView.prePage();
				scheduleRefresh();
			} else if (page == -1) {
				slideLayout.toNext();
				pageView.nextPage();
				scheduleRefresh();
			} else {
				pageView.backToCurScreen();
			}
		}
	}

	@Override
	public void onSlideMove(int move) {
		if (pageView != null) {
			pageView.movePage(move);
		}
	}

	@Override
	public void onLongClick() {
		if (pageView != null) {
			startEdit();
		}
	}

}
