/*
 * A pull-to-refresh scroll view that swaps in custom loading layouts: a CustomLoadingLayout for
 * pulling from the start and an EmptyFooterView for pulling from the end.
 */
package com.tencent.ixladex.radio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.icarlive.view.CustomLoadingLayout;
import com.tencent.icarlive.view.EmptyFooterView;
import com.tencent.pulltorefresh.library.PullToRefreshBase;
import com.tencent.pulltorefresh.library.PullToRefreshScrollView;
import com.tencent.pulltorefresh.library.internal.LoadingLayout;

public class CustomPullToRefreshScrollView extends PullToRefreshScrollView{

	public CustomPullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
		LoadingLayout layout = null;
		if (Mode.PULL_FROM_START == mode) {
			layout = new CustomLoadingLayout(context, mode, getPullToRefreshScrollDirection(), attrs);
		}else if (PullToRefreshBase.Mode.PULL_FROM_END == mode) {
			layout = new EmptyFooterView(context);
	    }
		// Both kinds of layout start invisible; only the start and end modes get a layout
		// assigned.
		layout.setVisibility(View.INVISIBLE);
		return layout;
	}


	

}
