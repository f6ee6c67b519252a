/*
 * Turns a horizontal scroll view into a pager over the children of its single child container. At
 * most three pages stay visible around the current one, and the view scrolls so the current page
 * sits at offset 0 or one view width. Adding or removing a page recounts the pages and resets to
 * page 0. An initial page set earlier is applied on the next draw. A scroll that stops between
 * page boundaries posts a delayed HorizontalPageSnapTask carrying the scroll time and this view.
 */
package com.tencent.ixladex.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

public class HorizontalScrollViewPlus extends HorizontalScrollView implements ViewGroup.OnHierarchyChangeListener{

	public interface OnPageChangeListener {
		public void onPageChanged(int newPage);
	}

	private int initialPage;
	/**
	 * True when no initial page is pending; setInitialPage clears it until onDraw applies the
	 * page.
	 */
	private boolean pageApplied = true;
	
	int curPage = 0;
	private int pageCount;
	boolean suppressScroll = false;
	long lastScrollTime;
	int lastScrollX;
	int scrollTarget;
	
	private OnPageChangeListener pageChangeListener;
	
	public HorizontalScrollViewPlus(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		setOnHierarchyChangeListener(this);
	}

	public HorizontalScrollViewPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnHierarchyChangeListener(this);
	}

	public HorizontalScrollViewPlus(Context context) {
		super(context);
		
		setOnHierarchyChangeListener(this);
	}
	
	public void setOnPageChangeListener(OnPageChangeListener pageChangeListener){
		this.pageChangeListener = pageChangeListener;
	}
	
	public void setInitialPage(int page){
		initialPage = page;
		pageApplied = false;
	}

	@Override
	public void onChildViewAdded(View parent, View child) {
		updatePageCount();
	}

	@Override
	public void onChildViewRemoved(View parent, View child) {
		updatePageCount();
	}
	
	private void updatePageCount(){
		// The first child must be a ViewGroup; its children are the pages.
		pageCount = ((ViewGroup)getChildAt(0)).getChildCount();
		setCurPage(0);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Applied at draw time, after layout, so the getWidth() that setCurPage scrolls by is the
		// real width.
		if (!pageApplied){
			setCurPage(initialPage);
			pageApplied = true;
		}
	}
	
	public synchronized void setCurPage(int page){
		// Out-of-range pages, and every page when there are none, are ignored without notifying
		// the listener.
		if (page < pageCount && page >= 0){
			curPage = page;
			
			if (curPage == 0){
				for (int i=0; i<pageCount; i++){
					if (i < 2)
						((ViewGroup)getChildAt(0)).getChildAt(i).setVisibility(VISIBLE);
					else
						((ViewGroup)getChildAt(0)).getChildAt(i).setVisibility(GONE);
				}
				smoothScrollTo(0, 0);
				scrollTarget = 0;
			}else if (curPage == pageCount - 1){
				for (int i=0; i<pageCount; i++){
					// Last page: only the final two pages stay visible. With 5 pages, i > 2 keeps
					// pages 3 and 4, so the current page lies one width in.
					if (i > pageCount - 3)
						((ViewGroup)getChildAt(0)).getChildAt(i).setVisibility(VISIBLE);
					else
						((ViewGroup)getChildAt(0)).getChildAt(i).setVisibility(GONE);
				}
				if (pageCount > 1){
					smoothScrollTo(getWidth(), 0);
					scrollTarget = getWidth();
				}else{
					smoothScrollTo(0, 0);
					scrollTarget = 0;
				}
			}else{
				for (int i=0; i<pageCount; i++){
					// Middle page: one neighbour on each side stays visible, e.g. page 2 of 5
					// shows pages 1 to 3.
					if (i >= curPage - 1 && i <= curPage + 1)
						((ViewGroup)getChildAt(0)).getChildAt(i).setVisibility(VISIBLE);
					else
						((ViewGroup)getChildAt(0)).getChildAt(i).setVisibility(GONE);
				}
				smoothScrollTo(getWidth(), 0);
				scrollTarget = getWidth();
			}
						
			if (pageChangeListener != null)
				pageChangeListener.onPageChanged(curPage);
		}
	}
	
	public int getCurPage(){
		return curPage;
	}
	
	@Override
	protected void onScrollChanged (int x, int y, int oldx, int oldy){
		// While suppressScroll is set, the event is swallowed, including the superclass callback.
		if (suppressScroll)
			return;
		
		super.onScrollChanged(x, y, oldx, oldy);
				
		// Only offsets off a page boundary post a snap task. With a width of 400, x = 400 posts
		// nothing but x = 520 does. Each call posts a new task with its own timestamp.
		if (x > 0 && x%getWidth() != 0){
						
			lastScrollTime = System.currentTimeMillis();
			lastScrollX = x;
			
			postDelayed(new HorizontalPageSnapTask(lastScrollTime, this), 100);
		}
	}
}
