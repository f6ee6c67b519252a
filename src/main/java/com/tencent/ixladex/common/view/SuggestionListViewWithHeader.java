/*
 * Builds a list header with a row of two fast-entry views split by a vertical divider and, below
 * it, a saved-places container rebuilt from QRouteFastEntryManager's custom data list. init()
 * builds and attaches the header before the superclass initialization runs. setHeadHeight switches
 * between showing the saved places and showing the entry row. The nested helper expands or
 * collapses the places list, saves the open state in GlobalConfigHelper and sends place clicks
 * into route search. onScrollChanged compares the header's top with the row and places heights,
 * and uses two flags to fire each listener callback once per crossing.
 */
package com.tencent.ixladex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.data.RouteSearchParams;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView.QRouteFastEntryInfo;
import com.tencent.ixladex.route.util.RouteUtil;
import com.tencent.ixladex.routefavorite.ui.RouteAddFavoriteState;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.ixladex.util.SystemUtil;
import com.tencent.ixladex.util.config.GlobalConfigHelper;

import java.util.List;

/**
 * 带列表头的suggestion
 */

public class SuggestionListViewWithHeader extends SuggestionListView {
	/** 首页家和公司的View **/
	QRouteFastEntryView leftFastEntryView = null;
	/**
	 * Both entry views are inflated in buildFastEntryRow, and each sits alone in its own wrapper
	 * layout, so the wrapper's visibility controls it.
	 */
	QRouteFastEntryView rightFastEntryView = null;

	/** 常驻的view */
	private View divider;
	/**
	 * Vertical root of the header, holding the entry row first and the saved-places container
	 * below it; its top goes negative as the list scrolls, which onScrollChanged reads.
	 */
	private LinearLayout headerLayout;

	/** 左右容器，分割线 */
	private LinearLayout leftEntryLayout;
	private LinearLayout rightEntryLayout;
	private LinearLayout entryRowLayout;// 这个layout,包括家按钮，公司按钮和右侧layout
	final static String TAG = SuggestionListViewWithHeader.class.getSimpleName();

	/** 收藏地点的处理器 **/
	CommonPlacesViewHelper commonPlacesHelper;

	/** 顶置或不顶置收藏地点监听器 **/
	private OnCommonPlacesScrollListener scrollListener;

	/** 顶置标志位 **/
	private boolean topOutFlag = true;

	/** 不顶置标志位 **/
	private boolean bottomOutFlag = true;

	public SuggestionListViewWithHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 初始化,加入家 公同 收藏 地点这些按钮和view
	@Override
	protected void init() {
		// Builds headerLayout and adds it as a header view, then lets the superclass finish
		// initialization.
		isPinyinMatch();
		super.init();
	}

	/**
	 * 获取收藏地点的处理器
	 *
	 * @return 处理器
	 */
	public CommonPlacesViewHelper getCommonPlacesViewHelper() {
		return commonPlacesHelper;
	}

	/**
	 * 设置收藏地点列表顶置监听器
	 *
	 * @param scrollListener
	 */
	public void setOnCommonPlacesScrollListener(OnCommonPlacesScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
		// Only acts once the helper has built a multi-item list that is showing and both heights
		// are measured; a zero height means layout has not happened yet.
		if (commonPlacesHelper != null
				&& commonPlacesHelper.isEnable()
				&& entryRowLayout != null
				&& headerLayout != null
				&& entryRowLayout.getHeight() != 0
				&& commonPlacesHelper.getMultiCommonPlacesItemsHeight() != 0) {
			// Example: row height 100 and places height 300; a header top of -150 gives 150, which
			// is above 100 and below 300, so this branch is taken, while a top of -50 or -400 goes
			// to the else branch.
			if (Math.abs(headerLayout.getTop()) > entryRowLayout.getHeight()
					&& commonPlacesHelper.getMultiCommonPlacesItemsHeight() > Math.abs(headerLayout
							.getTop())) {
				// 如果headerLayout的top绝对值大于entryRowLayout的高度，且小于收藏地点的高度
				if (topOutFlag) {
					// Both flags start true, so the first evaluation fires whichever callback
					// matches; after that, each callback fires again only after the other one has
					// fired.
					topOutFlag = false;
					bottomOutFlag = true;
					scrollListener.onCommonPlacesTopOutParent();
				}
			} else if (bottomOutFlag) {
				// Reached while the header is within the row height or has scrolled past the whole
				// places list.
				bottomOutFlag = false;
				topOutFlag = true;
				scrollListener.onCommonPlacesBottomOutParent();
			}
		}
	}

	private void isPinyinMatch() {
		/* add view first */
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		headerLayout = new LinearLayout(getContext());
		headerLayout.setOrientation(LinearLayout.VERTICAL);
		// The row is added before the places section, so it stays at index 0 of headerLayout and
		// the places container sits under it.
		buildFastEntryRow(headerLayout, mParams);
		addCommonPlacesSection(headerLayout, mParams);
		addHeaderView(headerLayout);
	}

	// 构建左右两个快捷入口及中间分割线
	private void buildFastEntryRow(LinearLayout headerLayout, LinearLayout.LayoutParams mParams) {
		// 左右布局
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Left and right wrappers get equal weights, so they share the row's width equally around
		// the fixed-width divider.
		params.weight = 1;

		entryRowLayout = new LinearLayout(getContext());
		entryRowLayout.setOrientation(LinearLayout.HORIZONTAL);
		// 左侧
		leftFastEntryView = (QRouteFastEntryView) inflateLayout(R.layout.qroute_fast_entry_view);
		rightFastEntryView = (QRouteFastEntryView) inflateLayout(R.layout.qroute_fast_entry_view_morebtn);

		leftEntryLayout = new LinearLayout(getContext());
		// A fresh params object is built for each addView, so no two children share the same
		// LayoutParams instance.
		leftEntryLayout.addView(leftFastEntryView, params);

		// 右侧
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		rightEntryLayout = new LinearLayout(getContext());
		rightEntryLayout.addView(rightFastEntryView, params);

		// 中间分割线
		LinearLayout.LayoutParams paramsDivider = new LinearLayout.LayoutParams(2, // 宽度，2个pixel
				LayoutParams.MATCH_PARENT);
		// Margins are raw pixels and shorten the 2-pixel divider at the top and bottom of the row.
		paramsDivider.topMargin = 16;
		paramsDivider.bottomMargin = 16;
		divider = inflateLayout(R.layout.layout_line_vertical_divider);

		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		// Child order left, divider, right is what setFastEntryVisible and setRightEntryVisible
		// toggle.
		entryRowLayout.addView(leftEntryLayout, params);
		entryRowLayout.addView(divider, paramsDivider);
		entryRowLayout.addView(rightEntryLayout, params);

		headerLayout.addView(entryRowLayout, mParams);
	}

	private void addCommonPlacesSection(LinearLayout headerLayout, LinearLayout.LayoutParams mParams) {
		// The helper is created once and reused if it already exists.
		if (commonPlacesHelper == null) {
			commonPlacesHelper = new CommonPlacesViewHelper();
		}
		commonPlacesHelper.addCommonPlacesView(headerLayout, mParams);
	}

	/**
	 * 设置列表头的高度，为0时隐藏列表头
	 *
	 */
	public void setHeadHeight(int height) {
		// Zero hides the places list and both entry sides and shrinks the row to zero height; any
		// other value shows the places, both entry sides and a wrap-content row.
		if (height == 0) {
			commonPlacesHelper.hideCommonPlaces();
			setFastEntryVisible(true);
			setRightEntryVisible(true);
			LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) entryRowLayout
					.getLayoutParams();
			mParams.height = 0;
			entryRowLayout.setLayoutParams(mParams);
		} else {
			commonPlacesHelper.showCommonPlaces();
			setFastEntryVisible(false);
			setRightEntryVisible(false);
			LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) entryRowLayout
					.getLayoutParams();
			mParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
			entryRowLayout.setLayoutParams(mParams);
		}
		// Both branches pass the same height on to the superclass's setFootHeight.
		super.setFootHeight(height);
	}

	void setFastEntryVisible(boolean flag) {
		// Passing true hides the left wrapper and the divider; false shows them.
		if (flag) {
			leftEntryLayout.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		} else {
			leftEntryLayout.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
		}
	}

	final void setRightEntryVisible(boolean flag) {
		// Passing true hides the right wrapper; false shows it.
		if (flag) {
			rightEntryLayout.setVisibility(View.GONE);
		} else {
			rightEntryLayout.setVisibility(View.VISIBLE);
		}
	}

	View inflateLayout(int layout) {
		// Inflates with no parent, so the root's layout attributes are not applied; callers supply
		// params when they add the view.
		return ((LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(layout, null);
	}

	public synchronized void refreshHeader() {
		// Posts onto this view's message queue, so the refresh task runs later on the UI thread;
		// the lock covers only the post call.
		post(new RefreshCommonPlacesTask(this));
	}

	public void setHearderBgColor(int color) {
		headerLayout.setBackgroundColor(color);
	}

	// 收藏地点的view处理器
	public static class CommonPlacesViewHelper {
		/**
		 * After refreshView with several items, its children are: 0 divider, 1 arrow row, 2 thin
		 * line, then a line and an item row for each place, then a closing divider;
		 * processHandlerOnClick depends on these indices.
		 */
		private LinearLayout commonPlacesContainer;// 收藏地点的容器
		/**
		 * Assigned only when there are two or more places; it stays null while a single place or
		 * none is shown.
		 */
		private CommonPlacesItemView arrowItemView;// 箭头的View
		private boolean commonPlacesVisible = false;// 收藏地点列表是否可见的标识
		/**
		 * Copied from the saved config on each refreshView.
		 */
		private boolean listOpen = false;

		public boolean isEnable() {
			// True only after a multi-item list has been built and is currently marked visible.
			return (arrowItemView != null) && commonPlacesVisible;
		}

		public int getMultiCommonPlacesItemsHeight() {
			// Expects the container to exist; onScrollChanged calls this only after isEnable
			// passes, which needs a list built inside a container.
			return commonPlacesContainer.getHeight();
		}

		// 隐藏收藏地点列表
		public void hideCommonPlaces() {
			if (commonPlacesContainer != null) {
				commonPlacesContainer.setVisibility(View.GONE);
				commonPlacesVisible = false;
			}
		}

		// 显示收藏地点列表
		public void showCommonPlaces() {
			if (commonPlacesContainer != null) {
				commonPlacesContainer.setVisibility(View.VISIBLE);
				commonPlacesVisible = true;
			}
		}

		public void addCommonPlacesView(LinearLayout header, LinearLayout.LayoutParams mParams) {
			IxlaDexLog.d(TAG, "addCommonPlacesView ");
			if (commonPlacesContainer == null) {
				commonPlacesContainer = new LinearLayout(header.getContext());
				commonPlacesContainer.setOrientation(LinearLayout.VERTICAL);
			}
			refreshView();
			// The container is reused, and addView fails if it already has a parent, so this
			// should run once per helper.
			header.addView(commonPlacesContainer, mParams);
			// The visible flag starts out matching the saved open state read during refreshView.
			commonPlacesVisible = listOpen;
		}

		// 清除收藏地点视图，并刷新视图数据
		public void refreshView() {
			if (commonPlacesContainer != null) {
				// Falls back to closed when the key was never stored.
				listOpen = GlobalConfigHelper.getBoolean("IS_COMMON_PLACE_LIST_OPEN", false);
				// Clearing first means repeated refreshes rebuild the list instead of adding
				// copies.
				commonPlacesContainer.removeAllViews();
				List<QRouteFastEntryInfo> customItems = QRouteFastEntryManager.getCustomDataList();
				// With a null or empty list, only the closing divider below is added.
				if (customItems != null && customItems.size() > 0) {
					LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

					// One place gives divider, item and closing divider, with no arrow row, and
					// the saved open state is not applied.
					if (customItems.size() == 1) {
						// 只有一条收藏地点
						addDividerView(commonPlacesContainer);
						CommonPlacesItemView itemView = (CommonPlacesItemView) inflateView(commonPlacesContainer
								.getContext(), R.layout.qroute_common_place_item_layout);
						itemView.changeMode(100, customItems.get(0));
						itemView.setTag(customItems.get(0));
						itemView.setOnClickListener(new CommonPlaceAliasClickListener(this));
						commonPlacesContainer.addView(itemView, mParams);
					} else {
						// 多条收藏地点
						addDividerView(commonPlacesContainer);
						arrowItemView = (CommonPlacesItemView) inflateView(commonPlacesContainer
								.getContext(), R.layout.qroute_common_place_item_layout);
						arrowItemView.changeMode(102, null);
						// The arrow points up while the list is closed, so it is up exactly when
						// listOpen is false.
						arrowItemView.setArrowUp(!listOpen);
						arrowItemView.setOnClickListener(new CommonPlaceHandlerClickListener(this));
						commonPlacesContainer.addView(arrowItemView, mParams);
						addExpandedItems(commonPlacesContainer, mParams, customItems);
					}
				}
				addDividerView(commonPlacesContainer);
			}
		}

		private View addDividerView(LinearLayout addLayout) {
			LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 2);
			LinearLayout dividerView = (LinearLayout) inflateView(addLayout
					.getContext(), R.layout.layout_line_horizontal_divider);
			addLayout.addView(dividerView, mParams);
			return dividerView;
		}

		private View addLineView(LinearLayout addLayout, boolean isShow) {
			LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 1);
			LinearLayout lineView = (LinearLayout) inflateView(addLayout.getContext(),
					R.layout.layout_line_horizontal_thin_divider);
			addLayout.addView(lineView, mParams);
			// The line is added to the layout even when it is hidden, so it still takes up a child
			// index.
			lineView.setVisibility(isShow ? View.VISIBLE : View.GONE);
			return lineView;
		}

		// 处理弹出搜素结果列表里面的点击效果
		void handlePoiClick(Poi poi) {
			// In add-favorite mode the picked place goes into the route endpoints before the
			// normal search path.
			if (MapActivity.sRouteAddFavorite) {
				MapState state = MapActivity.getInstance().getState();
				if (state instanceof RouteAddFavoriteState) {
					// When the origin value is 0, the place is stored as the start and the method
					// returns early, with no network check and no search.
					if (MapActivity.sRouteAddFavoriteFrom == 0) {
						((RouteAddFavoriteState) state).setStartData(poi);
						return;
					} else {
						Poi end = poi;
						Poi start = ((RouteAddFavoriteState) state).getStartData();
						// Without a stored start, the route runs from the current location to the
						// picked place.
						if (start != null) {
							RouteSearchParams.getInstance().changeFromInfo(3, start);
							RouteSearchParams.getInstance().changeToInfo(3, end);
						} else {
							// 从现在的查询页面 到 end
							RouteSearchParams.getInstance().setFromMyLocationToSomeWhere(end);
						}
					}
				}
			}

			// With no connection, a toast is shown when the activity exists and no search starts.
			if (!SystemUtil.hasNetworkConnection()) {
				MapActivity mapActivity = MapActivity.getInstance();
				if (mapActivity != null) {
					Utils.showToast(mapActivity.getResources().getString(R.string.no_network),
							mapActivity);
				}
				return;
			}
			// Resets roadId before starting the direct route search for the place.
			RouteSearchParams.getInstance().roadId = 0;
			RouteUtil.directRouteSearchFromHomeCompanyNotSaveHistory(poi,
					MapActivity.getInstance(), 1);
		}

		// 处理展开、收起收藏地点列表
		public void processHandlerOnClick() {
			if (arrowItemView != null) {
				// Arrow up means collapsed, so a tap turns it down, marks the list visible and
				// shows the rows; otherwise the reverse.
				boolean isArrowUp = arrowItemView.isArrowUp();
				if (isArrowUp) {
					commonPlacesVisible = true;
					isArrowUp = false;
				} else {
					commonPlacesVisible = false;
					isArrowUp = true;
				}
				arrowItemView.setArrowUp(isArrowUp);
				// Example: with two places there are 8 children, and indices 3 through 7 (line,
				// item, line, item, closing divider) are hidden when collapsed and shown when
				// expanded.
				for (int i = 3; i < commonPlacesContainer.getChildCount(); i++) {
					View childView = commonPlacesContainer.getChildAt(i);
					childView.setVisibility(isArrowUp ? View.GONE : View.VISIBLE);
				}
				// Index 2, the leading thin line, gets the opposite visibility: shown while
				// collapsed and hidden while expanded.
				if (2 < commonPlacesContainer.getChildCount()) {
					commonPlacesContainer.getChildAt(2).setVisibility(
							isArrowUp ? View.VISIBLE : View.GONE);
				}

				// Saves the expanded state so the next refreshView builds the list already open or
				// closed.
				GlobalConfigHelper.putBoolean("IS_COMMON_PLACE_LIST_OPEN",
						!isArrowUp);
				GlobalConfigHelper.commit();
			}
		}

		// 对已展开的条目处理
		private void addExpandedItems(LinearLayout commonPlacesContainer,
				LinearLayout.LayoutParams lParams, List<QRouteFastEntryInfo> customItems) {
			// This leading thin line becomes child 2 and starts out following the saved open
			// state.
			addLineView(commonPlacesContainer, listOpen);
			for (QRouteFastEntryInfo customItem : customItems) {
				addLineView(commonPlacesContainer, listOpen);
				CommonPlacesItemView itemView = (CommonPlacesItemView) inflateView(
						commonPlacesContainer.getContext(), R.layout.qroute_common_place_item_layout);
				// Items start hidden while the list is closed; processHandlerOnClick shows them
				// later.
				if (listOpen) {
					itemView.setVisibility(View.VISIBLE);
				} else {
					itemView.setVisibility(View.GONE);
				}
				itemView.changeMode(101, customItem);
				itemView.setTag(customItem);
				itemView.setOnClickListener(new CommonPlaceClickListener(this));
				commonPlacesContainer.addView(itemView, lParams);
			}
		}

		private View inflateView(Context context, int layout) {
			return ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(layout, null);
		}
	}

	/** 收藏地点列表滚动进行监听的接口 **/
	public interface OnCommonPlacesScrollListener {
		public void onCommonPlacesTopOutParent();

		public void onCommonPlacesBottomOutParent();
	}

}
