/*
 * A pull-to-refresh list that shows a loading footer when the last item comes into view and passes
 * that event on to a caller's listener. The constructor hooks the base class's last-item callback
 * to this object and builds a hidden footer; setAdapter then attaches that footer to the inner
 * list. Callers hide the footer when loading ends, after a delay on error, or for good once there
 * is no next page.
 */
package com.tencent.ixladex.radio.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.tencent.icarlive.view.CustomLoadingLayout;
import com.tencent.pulltorefresh.library.PullToRefreshBase;
import com.tencent.pulltorefresh.library.PullToRefreshListView;

public class CustomPullListView extends PullToRefreshListView implements PullToRefreshBase.OnLastItemVisibleListener{
	
	private OnLastItemVisibleListener lastItemVisibleListener;
	private FrameLayout footerContainer;
	private CustomLoadingLayout footerLoadingLayout;
	private boolean noMoreData = false;
	
	public CustomPullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Goes straight to the base class, because the overriding setter below only stores the
		// caller's listener; the base therefore always calls onLastItemVisible here.
		super.setOnLastItemVisibleListener(this);
		
		FrameLayout.LayoutParams footerParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER_HORIZONTAL);
		
		footerContainer = new FrameLayout(getContext());
		footerLoadingLayout = new CustomLoadingLayout(getContext(), PullToRefreshBase.Mode.PULL_FROM_END, 
				PullToRefreshBase.Orientation.VERTICAL, null);
		footerLoadingLayout.refreshing();
		
		// Starts GONE so the footer takes no space until loading is first triggered.
		footerContainer.setVisibility(GONE);
        footerLoadingLayout.setVisibility(GONE);
        footerContainer.addView(footerLoadingLayout, footerParams);
	}
	
	@Override
	public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		this.lastItemVisibleListener = listener;
	}

	@Override
	public void onLastItemVisible() {
		// Once no next page is reported, nothing is shown or forwarded; no shown code clears this
		// flag.
		if (noMoreData)
			return;
		footerLoadingLayout.refreshing();
		footerContainer.setVisibility(VISIBLE);
        footerLoadingLayout.setVisibility(VISIBLE);

        if (lastItemVisibleListener != null)
        	lastItemVisibleListener.onLastItemVisible();
	}
	
	@Override
	public void setAdapter(ListAdapter adapter) {
		// Removing first keeps repeated setAdapter calls from adding the footer twice; passing
		// false makes the footer not selectable.
		getRefreshableView().removeFooterView(footerContainer);
    	getRefreshableView().addFooterView(footerContainer, null, false);
    	
    	getRefreshableView().setAdapter(adapter);
	}
	
	public void onRefeshOver(){
		// INVISIBLE keeps the footer's height in the list, unlike the GONE starting state.
		footerLoadingLayout.setVisibility(INVISIBLE);
		footerContainer.setVisibility(INVISIBLE);
	}
	
	/**
	 * 如果有列表出错的情况，需要出现footer错误提示用这个
	 */
	public void onRefreshErrorWithFooter(String errorTip) {
		footerLoadingLayout.setLastUpdatedLabel(errorTip);
		// The same tip also reaches the base class's loading layouts through its proxy.
		getLoadingLayoutProxy().setLastUpdatedLabel(errorTip);
		// The footer is hidden 3000 ms later, while the error tip is showing.
		new Handler().postDelayed(new PullListRefreshOverTask(this), 3000);
	}
	public void onRefrehNoNextPage(){
		footerLoadingLayout.setVisibility(INVISIBLE);
		footerContainer.setVisibility(INVISIBLE);
		noMoreData = true;
	}

}
