/*
 * Shows the route's detail segments in a list and keeps the row for the current navigation segment
 * selected. createView inflates the layout once and caches it, then updateDetailList reads the
 * route and current segment index from the NavData singleton, maps that index to a detail row, and
 * gives the adapter a position counted from the end of routeList. setSelection hooks a
 * DetailScrollListener into the list's layout pass, and show posts showTask after 50 ms.
 */
package com.tencent.ixladex.navigation.view;

import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.navigation.data.NavData;
import com.tencent.ixladex.navigation.util.NavUtil;
import com.tencent.ixladex.route.data.DetailShowRoute;
import com.tencent.ixladex.route.data.DetailShowRoute.DetailSegment;

import java.util.ArrayList;

public class DetailView {
	
	ListView listView;
	private DetailSegmentAdapter adapter;
	private View mainView;
	MapActivity mapActivity = null;
	/**
	 * Created with the constructing thread's Looper, so showTask runs on that thread.
	 */
	private Handler handler = new Handler();
	private Runnable showTask;
	boolean scrolling = false;
	int selectedIndex;
	
	public DetailView(MapActivity activity){
		mapActivity = activity;
		 showTask = new DetailSelectionRunnable(this);
	}
	
	public View createView(){
		if(mainView != null)
			return mainView;
		mainView = mapActivity.inflate(R.layout.nav_detail_main);
		listView = (ListView) mainView.findViewById(R.id.detail_list);
		TextView tv = (TextView) mainView.findViewById(R.id.tv_nav_menu_title);
		tv.setText(mapActivity.getString(R.string.nav_detail_guide));
		mainView.findViewById(R.id.tv_nav_title_left).setOnClickListener(new FullScreenCloseListener(DetailView.this));
		updateDetailList(true);
		return mainView;
	}
	
	public View getView(){
		return mainView;
	}
	
	public void show(){
		// Removing any pending post first means rapid show calls collapse into one run.
		handler.removeCallbacks(showTask);
		handler.postDelayed(showTask, 50L);
	}
	
	public void destroy(){
	}
	
	/**
	 * Walks the detail segments while counting the navigation segments they cover. Example:
	 * mMergeNum values 1, 0, 2 cover segments 0-1, 2 and 3-5, so a segIndex of 4 returns 2. A
	 * segIndex that is negative or past the end returns 0.
	 */
	private int findSegmentIndex(ArrayList<DetailSegment> routeList, int segIndex){
		int result = 0;
		int mergeIndex = -1;
		int sz = routeList.size();
		for(int i = 0; i < sz; ++i){
			DetailSegment ds = routeList.get(i);
			// 每个详情段包含 mMergeNum + 1 个导航段
			for(int j = 0; j < ds.mMergeNum + 1; ++j){
				++mergeIndex;
				if(mergeIndex == segIndex){
					return i;
				}
			}
		}
		return result;
	}
	
	public void updateDetailList(boolean autoScroll){
		DetailShowRoute route = NavData.getInstance().getDetailShowRoute();
		int segIndex = NavData.getInstance().getCurrentSegmentIndex();
		int detailIndex = (route != null && route.routeList != null) ? findSegmentIndex(route.routeList, segIndex) : 0;
		if(detailIndex < 0)
			detailIndex = 0;
		
		if(adapter == null){
			adapter = new DetailSegmentAdapter(DetailView.this, NavData.getInstance().getDetailShowRoute());
			// The size check keeps detailIndex inside routeList; with 5 rows and a detailIndex of
			// 1, selectedIndex becomes 3.
			if(route != null && route.routeList != null && !route.routeList.isEmpty() && route.routeList.size() >= detailIndex + 1){
				selectedIndex = route.routeList.size() - detailIndex -1;
				adapter.setSelectedIndex(selectedIndex);
			}
			listView.setAdapter(adapter);
		}else if(route != null && route.routeList != null && !route.routeList.isEmpty() && route.routeList.size() >= detailIndex + 1){
			// An unchanged selection returns here, which also skips the auto-scroll below.
			if(route.routeList.size() - detailIndex -1 == selectedIndex)
				return;
			
			selectedIndex = route.routeList.size() - detailIndex -1;
			adapter.setSelectedIndex(selectedIndex);
			adapter.setRoute(route);
		}
		
		 if(autoScroll)
			 setSelection();
	}
	
	public synchronized void setSelection(){
		    int height = NavUtil.SCREEN_HEIGHT > 0 ? NavUtil.SCREEN_HEIGHT: mainView.getMeasuredHeight();
			int titleBarHeight = mainView.getResources().getDimensionPixelSize(R.dimen.title_bar_height);
			// Example: a height of 1280 and a title bar of 96 give 640 - 192 = 448 px.
			int offset  =  height / 2 - titleBarHeight * 2;
			scrolling = false;
		    listView.getViewTreeObserver().addOnGlobalLayoutListener(new DetailScrollListener(DetailView.this,offset));
		}
}
