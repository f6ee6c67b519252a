/*
 * Activity that lists NavData's detail route through a SegmentAdapter and scrolls to the segment
 * already passed.
 */
package com.tencent.ixladex.navigation.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapBaseActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.navigation.data.NavData;

/**
 * 路线详情界面
 * 
 */
public class RouteInfoActivity extends MapBaseActivity {
	private ListView routeListView;// 路线详情listview
	private View backView;// 返回按钮
	private int passedSegment = 0;// 当前经过的线路segment

	@Override
	protected void initNavView() {

	}

	@Override
	protected void initBodyView() {
		mBodyView = inflate(R.layout.activity_route);
		routeListView = (ListView) mBodyView
				.findViewById(R.id.list);
		backView = mBodyView.findViewById(R.id.back);
		backView.setOnClickListener(new BackKeyClickListener(this));
		// The adapter's owner state is a fresh MapStateRouteDetail built on
		// MapActivity.getInstance().
		routeListView.setAdapter(new SegmentAdapter(new MapStateRouteDetail(MapActivity.getInstance()),
				NavData.getInstance().getDetailShowRoute()));
		// passedSegment holds NavData.mPassedSegment only if setContent ran before this method;
		// otherwise the list starts at row 0.
		routeListView.setSelection(passedSegment);
	}

	@Override
	protected void setContent(Intent data) {
		// Negative values are ignored, so passedSegment keeps its previous value, which is 0 at
		// first.
		if (NavData.getInstance().mPassedSegment >= 0)
			passedSegment = NavData.getInstance().mPassedSegment;
	}

}
