/*
 * Full-screen route detail state that inflates a titled list and fills it through a SegmentAdapter
 * built from NavData's DetailShowRoute. It keeps the row for the current segment selected and
 * placed near the middle. refreshRouteList maps the current segment to a list row, setSelection
 * places that row, and refreshTask repeats the placement after a resize. The animating flag,
 * driven by the MAnimation push animations, blocks the back key and back button and delays
 * populate while a transition runs.
 */
package com.tencent.ixladex.navigation.ui;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.navigation.data.NavData;
import com.tencent.ixladex.route.data.DetailShowRoute;
import com.tencent.ixladex.sns.util.StatServiceUtil;

import java.util.ArrayList;

/**
 * 路线详情界面
 */
public class MapStateRouteDetail extends MapState implements View.OnClickListener {
	private String tag = MapStateRouteDetail.class.getSimpleName();
	private View contentView;

	private ListView routeListView;
	private SegmentAdapter adapter;

	public MapStateRouteDetail(MapActivity context) {
		super(context);
		activity = context;
	}

	MapActivity activity;

	@Override
	public View inflateContentView(int contentResourceId) {
		// 初始化工具栏
		contentView = activity.inflate(R.layout.routedetail_in_detailview);
		routeListView = (ListView) contentView
				.findViewById(R.id.routedetail_in_detailview_route_list);
		((TextView) contentView.findViewById(R.id.navi_bar_title))
				.setText(activity.getString(R.string.route_detail));
		contentView.findViewById(R.id.navi_bar_back).setOnClickListener(this);
		return contentView;
	}

	int scrollOffset = 0;

	
	/**
	 * Converts the current segment index to a row with findSegmentIndex, clamps it to 0, then
	 * counts rows from the end: with 5 rows and index 1, selectedIndex is 5 - 1 - 1 = 3. A new
	 * adapter is built when none exists. An existing adapter is updated only when the row changes;
	 * an unchanged row returns early without repositioning.
	 */
	final void refreshRouteList() {
		// 刷新路线列表
		DetailShowRoute route = NavData.getInstance().getDetailShowRoute();
		int index = NavData.getInstance().getCurrentSegmentIndex();
		if (route!=null) {
			index = findSegmentIndex(route.routeList, index);
		}
		if(index < 0) index = 0;
		if (adapter == null) {
			adapter = new SegmentAdapter(this, NavData.getInstance()
					.getDetailShowRoute());
			if (route != null && route.routeList != null && !route.routeList.isEmpty() 
					&& route.routeList.size() >= index + 1) {
				selectedIndex = route.routeList.size() - index - 1;
				adapter.setSelectedIndex(selectedIndex);
			}
			routeListView.setAdapter(adapter);
		} else {
			if (route != null && route.routeList != null && !route.routeList.isEmpty() 
					&& route.routeList.size() >= index + 1) {
				if (route.routeList.size() - index - 1 != selectedIndex) {
					selectedIndex = route.routeList.size() - index - 1;
					adapter.setSelectedIndex(selectedIndex);
					adapter.setRoute(route);
				} else {
					// 已经选中了，不需要管
					return;
				}
			}
		}
		setSelection();
	}

	@Override
	public void reCalculateMapVisibleSize(int height) {
		// Dropping the adapter forces refreshRouteList to rebuild it and place the row again;
		// scrollOffset is reset so refreshTask starts a new round of placements.
		adapter = null;
		refreshRouteList();
		scrollOffset = 0;
		handler.postDelayed(refreshTask, 100);
	}

	// 根据合并前的分段序号找到其所在的列表分段位置，找不到时返回0
	private int findSegmentIndex(
			ArrayList<DetailShowRoute.DetailSegment> detailSegments, int mIndex) {
		// Each list segment stands for mMergeNum + 1 raw segments, so ret counts raw segments:
		// with mMergeNum values 2, 0, 1 and mIndex 3, segment 0 covers 0 to 2 and segment 1 covers
		// 3, giving 1.
		int i = 0, ret = 0, segIndex = 0;
		for (DetailShowRoute.DetailSegment seg : detailSegments) {
			for (i = 0; i < seg.mMergeNum + 1; i++) {
				if (ret++ == mIndex) {
					return segIndex;
				}
			}
			segIndex++;
		}
		return 0;
	}

	Handler handler = new Handler();

	@Override
	public void populate() {
		// While a transition runs, the list is refreshed 600 ms later instead of now.
		if (animating) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					refreshRouteList();
				}
			}, 600);
		} else {
			refreshRouteList();
		}
	}

	@Override
	public void onBackKey() {
		// 如果在动画过程中，屏蔽掉返回键的响应
		if (animating) {
			return;
		} else {
			StatServiceUtil.trackEvent(mMapActivity, "64",
					"导航-详情-返回", "导航-详情-返回");
			mMapActivity.removeFullScreen(true);
		}

	}

	private int selectedIndex;

	@Override
	public boolean switchFullScreen() {
		return false;
	}

	boolean animating = false;
	private int titleHeight;

	class DetailAnimationListener implements Animation.AnimationListener {
		@Override
		public void onAnimationStart(Animation animation) {
			// 设置禁止使用后退键
			animating = true;
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// 解除禁止使用后退键
			animating = false;
		}
	}

	Animation.AnimationListener animationListener = new DetailAnimationListener();

	@Override
	public void layoutAnimate(View newPanel) {
		MAnimation.push_left_in.setAnimationListener(animationListener);
	}

	@Override
	public void removeAnimate(View oldPanel) {
		MAnimation.push_right_out.setAnimationListener(animationListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.navi_bar_back:
			if (!animating) {
				mMapActivity.removeFullScreen(true);
			}
			break;
		}
	}

	public void setSelection() {
		// Places the row at half the content height minus twice the title height: 800 and 60 give
		// 400 - 120 = 280 pixels from the top.
		titleHeight = contentView.findViewById(R.id.navi_bar).getMeasuredHeight();
		int mapHeight = contentView.getMeasuredHeight();
		int offset = mapHeight / 2 - titleHeight * 2;
		routeListView.setSelectionFromTop(selectedIndex, offset);
	}

	
	class DetailScrollRunnable implements Runnable {

		@Override
		public void run() {
			setSelection();
			scrollOffset++;
			// Runs twice through refreshTask and then once more through a one-off task, each 500
			// ms apart, so after the first 100 ms post setSelection is reapplied three times with
			// the heights measured at each moment.
			if (scrollOffset < 2) {
				handler.postDelayed(refreshTask, 500);
			} else {
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						setSelection();
					}
				}, 500);
			}
		}
	}

	Runnable refreshTask = new DetailScrollRunnable();
}
