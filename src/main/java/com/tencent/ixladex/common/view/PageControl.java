/*
 * Hosts child views as horizontal pages placed side by side, with the first one centered, and
 * moves between them by scrolling its own content, either following a finger or animated through a
 * Scroller. onInterceptTouchEvent claims a gesture once tryStartDrag sees a mostly horizontal move
 * past the touch slop. onTouchEvent then scrolls by the finger delta and, on release, moves to a
 * neighbouring page or snaps to the nearest one. scrollOffset tracks the scroll, with page i at i
 * * pageWidth, and computeScroll runs animations and commits targetIndex into currentIndex after
 * one ends. An optional PageControlNavigation hears of drawing, offsets and page changes, and
 * registered rectangles exempt areas from interception.
 */
package com.tencent.ixladex.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.tencent.ixladex.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

//横向分页滑动的ViewGroup
public class PageControl extends ViewGroup {
	int scaledTouchSlop = 0;  
	/**
	 * Page treated as shown; during an animation it keeps the old page until computeScroll commits
	 * targetIndex.
	 */
	private int currentIndex;
	private float lastMotionX, lastMotionY;
	private boolean needsShowOnLayout;
	private int pageWidth;
	private ChangeFocusListener focusListener;
	private boolean dragging;
	private int scrollState;
	private int minFlingVelocity;
	private VelocityTracker velocityTracker;
	private int deltaX;
	private PageControlNavigation navigation;
	/**
	 * Page an animation or jump is heading to; -1 once computeScroll has committed it, meaning
	 * nothing is pending.
	 */
	private int targetIndex;
	/**
	 * Horizontal content scroll kept in step with the view's scroll: 0 shows the first page,
	 * (count - 1) * pageWidth the last.
	 */
	private int scrollOffset;
	private int scrollY;
	private Scroller scroller;
	/**
	 * Set on each animation frame so computeScroll can tell the first idle call after an animation
	 * from later ones.
	 */
	private boolean isAnimating = false;

	/**
	 * When true, tryStartDrag starts a drag on horizontal movement alone, however far the finger
	 * moved vertically.
	 */
	private boolean neglectYTouchSlop;
	
	//触摸之后系统会记录一个touchSlop_，只有当这个值大于touchSlop_时，
	//当前视图才会有滑动的变化,等于或小于touchSlop_则处理子视图
	private int touchSlop;
	
	public interface ChangeFocusListener {
		void onFocusChange(int newFocus, int oldFocus);
	}
	
	public PageControl(Context context) {
		super(context);
		init();
	}
	
	public PageControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	@Override  
	public void addView(View child) {  
	    super.addView(child);  
	  
	    // pageWidth only grows here; onLayout later replaces it with the width of the last visible
	    // child it lays out.
	    int measuredWidth = child.getMeasuredWidth();  
	    pageWidth = Math.max(pageWidth, measuredWidth);  
	}  
	
	private void init() {  
	    touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	    // touchSlop comes from the context's configuration, but minFlingVelocity comes from one
	    // built without a context; it later serves as the time unit of the velocity computation.
	    ViewConfiguration viewConfiguration = new ViewConfiguration();  
        minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        
        //用于获取ScaledTouchSlop的
        scaledTouchSlop = viewConfiguration.getScaledTouchSlop();
        
	    // The decelerating interpolator makes page animations slow down as they near the target.
	    scroller = new Scroller(getContext(), new DecelerateInterpolator());
	}

	public void setNeglectYTouchSlop(boolean b) {
		neglectYTouchSlop = b;
	}

	@Override 
	public void removeAllViews() {  
	    super.removeAllViews();  
	    // init also replaces the Scroller, so a running animation is dropped; a targetIndex of 0
	    // makes the next computeScroll commit page 0.
	    init();  
	    scrollState = 0;  
	    scrollOffset = 0;  
	    scrollY = 0;  
	    currentIndex = 0;  
	    targetIndex = 0;  
	} 
	
	public void setFocusListener(ChangeFocusListener listener) {
		focusListener = listener;
	}
	
	public void setNavigation(PageControlNavigation navigation) {
		this.navigation = navigation;
	}
	
	//在尾部添加子View
	public void addViewTail(View child) {
		// Existing pages keep their place, so no scroll changes. The addView override is bypassed, so
		// the new child does not widen pageWidth.
		super.addView(child);
	}
	
	//在头部添加子View
	public void addViewHead(View child) {
		// Existing pages shift one page right, so the scroll and indexes follow them.
		if (getChildCount() > 0) {
			scrollOffset += pageWidth;
			scrollBy(pageWidth, 0);
			currentIndex++;
			// -1 means no pending target, so it must stay -1.
			if (targetIndex != -1) {
				targetIndex++;
			}
		}
		super.addView(child, 0);
	}
	
	@Override
	//Measure ViewGroup and all of its children.
	//pageControl自身的measure
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Sizes this view from the specs; children are then measured with padding and their
		// margins taken off the space.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);

			/* 测量所有子View的measure，不考虑View是否被设置为GONE */
			int leftMargin = 0;
			int topMargin = 0;
			int rightMargin = 0;
			int bottomMargin = 0;

			//判断layoutParams是否是ViewGroup.MarginLayoutParams的实例
			final ViewGroup.LayoutParams lp = child.getLayoutParams();
			if (lp instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lp;
				leftMargin = params.leftMargin;
				rightMargin = params.rightMargin;
				topMargin = params.topMargin;
				bottomMargin = params.bottomMargin;
			}

			/* 获得子view的widthMeasureSpec */
			final int childWidthMeasureSpec = getChildMeasureSpec(
					widthMeasureSpec, getPaddingLeft() + getPaddingRight()
							+ leftMargin + rightMargin, lp.width);
			/* 获得子view的heightMeasureSpec */
			final int childHeightMeasureSpec = getChildMeasureSpec(
					heightMeasureSpec, getPaddingTop() + getPaddingBottom()
							+ topMargin + bottomMargin, lp.height);
			
			child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
		}

	}
	
	//将Child Views在ViewGroup中layout起来
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		LogUtil.i("onLayout");
		
	    int n = getChildCount();  
	    // Left edge of the next child; the first visible child is centered, e.g. a 400 px page in
	    // a 480 px view starts at 40, the next at 440.
	    int startWidth = 0;  
	  
	    for(int i = 0; i < n; i++) {  
	        View v = getChildAt(i);  
	        try{
	        if(v.getVisibility() == GONE) {
				continue;
	        }

	        try {
	            int width = v.getMeasuredWidth();  
	            // Ends as the width of the last visible child, so scrolling assumes all pages
	            // share one width.
	            pageWidth = width;  
	              
	            // Zero means no child has been placed yet, so the centering offset is computed for
	            // the first visible one.
	            if (startWidth == 0) {
					startWidth = (getWidth() - width) / 2;
				}
	            
	            //为该子View设好layout
	            v.layout(startWidth, 0, startWidth + width, v.getMeasuredHeight());  
	  
	            startWidth += width;
	              
	  
	        } catch (Exception e) {  
	        }  
	        }
	        catch(Exception e){	        
	        }
	    }  
	  
	    // After a size change, re-applies currentIndex with the new pageWidth so the same page
	    // stays in view.
	    if (needsShowOnLayout) {  
	        showImmediately(currentIndex);  
	        needsShowOnLayout = false;  
	    }
	}

	
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		needsShowOnLayout = true;
	}

	
	//是否是不拦截点
	private boolean isPointInCannotInterceptRect(int x, int y) {
		// Returns true only when a registered rectangle holds the point: first those of this
		// PageControl, then those of the current page.
		if (cannotInterceptRects == null || cannotInterceptRects.isEmpty() == true) {
			return false;
		}
		
		//判断pageControl自身（PageControl中维护的HashMap）
		ArrayList<Rect> rects = cannotInterceptRects.get(PageControl.this);
		// Rects are compared to the raw event coordinates, with no scroll
		// adjustment.
		if (rects != null && rects.isEmpty() == false) {
			int rectCount = rects.size();
			for(int j = 0; j < rectCount; j++) {
				Rect rect = rects.get(j);
				if (rect.contains(x, y)) {
					return true;
				}
			}
		}
		// Only the page at currentIndex counts; rectangles registered for other pages are ignored.
		View currentView = getChildAt(currentIndex);
		rects = cannotInterceptRects.get(currentView);
		if (rects != null && rects.isEmpty() == false) {
			int rectCount = rects.size();
			for(int j = 0; j < rectCount; j++) {
				Rect rect = rects.get(j);
				if (rect.contains(x, y)) {
					return true;
				}
			}
		} else {
			return false;
		}
		return false;
	}
	
	//横向拖动开始后拦截事件，交给onTouchEvent处理
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		final int x = (int) ev.getX();
		final int y = (int) ev.getY();
		
		boolean result = false;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// A touch starting in an exempt rectangle is left to the children and no start
			// position is recorded.
			if (isPointInCannotInterceptRect(x, y)) {
				return false;
			}
			lastMotionX = x;
			lastMotionY = y;
			dragging = true;
			// If a page animation is still running, the touch is claimed at once by entering the
			// dragging state.
			if (scroller.isFinished()) {
				scrollState = SCROLL_STATE_IDLE;
			} else {
				scrollState = SCROLL_STATE_DRAGGING;
			}
			break;
		
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// onTouchEvent will handle these,即在onTouchEvent处理
			disableChildrenCache();
			break;

		case MotionEvent.ACTION_MOVE:
			if (isPointInCannotInterceptRect(x, y)) {
				return false;
			}
			//判断是否开始横向拖动
			tryStartDrag(x, y);
			break;
		default:
			break;
		}
		//如果tryStartDrag中scrollState已经赋值，则直接返回true
		result = scrollState != SCROLL_STATE_IDLE;
		return result;
	}

	public boolean isScrolling() {
		return !scroller.isFinished();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Events are refused while a page animation runs and are not fed to the velocity tracker.
		if (scroller.isFinished() == false) {
			return false;
		}

		final int action = ev.getAction();

		if (velocityTracker == null) {
			// Obtained lazily and released on up or cancel, so each gesture starts with a fresh
			// tracker.
			velocityTracker = VelocityTracker.obtain();
		}
		
		//把ev这个事件交给velocityTracker，记录到velocityTracker中，用于计算滑动速度
		velocityTracker.addMovement(ev);

		final float x = ev.getX();
		final float y = ev.getY();

		boolean result = true;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (isPointInCannotInterceptRect((int)x, (int)y)) {
				result = false;
				break;
			}
			// Remember where the motion event started
			lastMotionX = x;
			lastMotionY = y;
			break;
		
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (scrollState == SCROLL_STATE_DRAGGING) {
				final VelocityTracker velocityTracker = this.velocityTracker;
				// The argument is the time unit in milliseconds, so the velocity is pixels per
				// minFlingVelocity ms, compared against 50 below.
				velocityTracker.computeCurrentVelocity(minFlingVelocity);
				int initialVelocity = (int) velocityTracker.getXVelocity();

				// A positive velocity means the finger moved right, giving the previous page; a
				// fast move left gives the next; otherwise the nearest page is chosen.
				if (initialVelocity >= 50 && 
						currentIndex > 0) {
					scrollToPage(currentIndex - 1);
				} else if (initialVelocity <= -50 && 
						currentIndex < getChildCount() - 1) {
					scrollToPage(currentIndex + 1);
				} else {
					snapToNearestPage();
				}
				disableChildrenCache();
			}
			releaseVelocityTracker();
			
			dragging = false;
			scrollState = SCROLL_STATE_IDLE;
			break;
		
		case MotionEvent.ACTION_MOVE:
			tryStartDrag((int) x, (int) y);

			if (scrollState == SCROLL_STATE_DRAGGING) {
				// Positive when the finger moves left, which scrolls toward later pages.
				deltaX = (int) (lastMotionX - x);
		        lastMotionX = x;

				if (deltaX < 0) {
					// Limited to -scrollOffset so the offset stays at or above 0.
					if (scrollOffset > 0) {
						scrollContentBy(Math.max(-scrollOffset, deltaX));
					} else {
						try{
						// At offset 0 any negative step is rejected by the lower bound in
						// scrollContentBy.
						int availableToScroll = getChildAt(0).getRight() - scrollOffset - pageWidth;
						scrollContentBy(Math.min(availableToScroll, deltaX));
						}
						catch(Exception e){}
					}
				} else if (deltaX > 0) {
					try {
						// Content right of the shown page, e.g. three 400 px pages from x 0 at
						// offset 400: 1200 - 400 - 400 = 400.
						int availableToScroll = getChildAt(getChildCount() - 1).getRight() - scrollOffset - pageWidth;
						if (availableToScroll > 0) {
							scrollContentBy(Math.min(availableToScroll, deltaX));
						} else {
							scrollContentBy(Math.max(-scrollOffset, deltaX));
						}
					}catch(Exception e){}
				}
				if (navigation != null) {
					// Offset relative to the current page's start, measured with the view width
					// rather than pageWidth.
					navigation.onScrollOffset(scrollOffset - currentIndex
							* getWidth(), scrollY);
				}
			}
			break;
		}
		return result;
	}

	//This method modifies the scroll offset property.
	private void scrollContentBy(int dx) {
        // A step that would pass either end is dropped whole: with maxX 800 at offset 790, dx 20
        // moves nothing.
        float maxX = (getChildCount() - 1) * pageWidth;
        
        int x = scrollOffset;        // offset of content

        if (x + dx > maxX) {
            return;
        }

        if (x + dx < 0) {
            return;
        }

        scrollBy(dx, 0);
        // Must change together with scrollBy so scrollOffset keeps matching the view's scroll.
        scrollOffset += dx;

        postInvalidate();  //Invalidate whole the view. 
	}

	private void releaseVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	private void tryStartDrag(int x, int y) {
		final int xDiff = (int) Math.abs(x - lastMotionX);
		// The cast applies before dividing, so vertical movement counts a third: with touchSlop 8,
		// moving 10 right and 20 down gives yDiff 6 and starts a drag.
		final int yDiff = (int) Math.abs(y - lastMotionY)/3;
		boolean b = xDiff > touchSlop
				&& (neglectYTouchSlop == true || yDiff < touchSlop);
		if (b == true) {
			scrollState = SCROLL_STATE_DRAGGING;
			enableChildrenCache();
			// dragging is true only from the down event until the first drag start, so the long
			// press is cancelled once per gesture.
			if (dragging) {
				dragging = false;
				View currentView = getChildAt(currentIndex);
				if (currentView != null) {
					currentView.cancelLongPress();
				}
			}
			// Keeps ancestors from taking the rest of the gesture.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	public boolean show(int i) {
		scrollToPage(i);
		return true;
	}

	public boolean showImmediately(int i) {
		currentIndex = i;
		// currentIndex and scrollOffset are set before jumpToOffset, which moves the view only
		// when no animation runs.
		scrollOffset = i * pageWidth;
		jumpToOffset(scrollOffset, i);
		return true;
	}

	public boolean showNext() {
		// The check lets currentIndex + 1 equal the child count; scrollToPageAnimated clamps it
		// back to the last page.
		if (currentIndex < getChildCount() && scroller.isFinished()) {
			show(currentIndex + 1);
			return true;
		}
		return false;
	}

	public boolean showPrevious() {
		if (currentIndex > 0 && scroller.isFinished()) {
			show(currentIndex - 1);
			return true;
		}
		return false;
	}
	
	public void setFocus(int focus) {
		//未在滑动时，才更新index
		if (scroller.isFinished() == true) {
			currentIndex = focus;
		}
	}

	public void setStartIndex(int i) {
		LogUtil.i("pageControl setStartIndex:" + i);
		// Only the index changes; the scroll follows when showImmediately runs, as onLayout does
		// after a size change.
		currentIndex = i;
	}
	
	void scrollToPage(int whichPage){
		scrollToPageAnimated(whichPage, true);
	}

	void scrollToPageAnimated(int whichPage, boolean animated) {
		if (scroller.isFinished()) {
			// Clamped to 0..count - 1; with no children this gives 0.
			int clampedIndex = Math.max(0, Math.min(whichPage, getChildCount() - 1));
			boolean flag = clampedIndex != currentIndex;
			targetIndex = clampedIndex;
			View focusedChild = getFocusedChild();
			// Focus is cleared only when it sits in the page being left.
			if (focusedChild != null && flag && focusedChild == getChildAt(currentIndex)) {
				focusedChild.clearFocus();
			}
			// The listener gets the new index, then the old; unanimated moves and staying on the
			// same page are not reported.
			if (animated && flag && focusListener != null) {
				focusListener.onFocusChange(targetIndex, currentIndex);
			}
			int startOffset = scrollOffset;
			int delta = targetIndex * pageWidth - startOffset;
			
			if (delta != 0) {
				// Duration is half the distance in milliseconds, so 400 px takes 200 ms;
				// currentIndex stays until computeScroll commits targetIndex.
				scroller.startScroll(startOffset, 0, delta, 0, Math.abs(delta) / 2);
				invalidate();
			} else if (navigation != null) {
				// With nothing to animate, no computeScroll will report the end, so navigation is
				// told right away.
				navigation.onChange(targetIndex, currentIndex, getChildCount());
			}
		}
	}

	//调用时，这是有了scrollOffset.
	//被showImmediately调用
	void jumpToOffset(int scrollPageOffset, int currentIndex) {
		if (scroller.isFinished() == true) {
			this.currentIndex = currentIndex;
			View focusedChild = getFocusedChild();
			if (focusedChild != null && focusedChild == getChildAt(this.currentIndex)) {
				focusedChild.clearFocus();
			}
			// Equal to currentIndex, so the next computeScroll just clears it to -1 without a
			// navigation change.
			targetIndex = currentIndex;
			scrollOffset = scrollPageOffset;
			scrollTo(scrollPageOffset, 0);
			disableChildrenCache();
			invalidate();
		}
	}
	
	private void snapToNearestPage() {
		// Rounds to the nearest page: with pageWidth 400, offset 590 gives 1 and 610 gives 2;
		// pageWidth must be nonzero.
		int whichPage = (scrollOffset + pageWidth / 2) / pageWidth;
		scrollToPage(whichPage);
	}
	
	//绘制Canvas
	protected void dispatchDraw(Canvas canvas) {
        long drawingTime = getDrawingTime();  
        int childCount = getChildCount();  
          
        for(int i = 0; i < childCount; i++) {  
            View child = getChildAt(i);  
            // INVISIBLE and GONE children are both skipped.
            if(child.getVisibility() == View.VISIBLE) {  
                drawChild(canvas, child, drawingTime);  
            }  
        }
        
        if (navigation != null) {
        	// Starts at scrollOffset, the content x at the view's left edge, and spans one page.
        	Rect bounds = new Rect(
        			scrollOffset, 0,
        			scrollOffset + pageWidth, getHeight()
        	);
        	navigation.onDraw(canvas, bounds, getChildCount(), currentIndex);
        }
	}
	
	//Indicates whether this ViewGroup will always try to draw its 
	//children using their drawing cache. 
	void enableChildrenCache(){
		setChildrenDrawnWithCacheEnabled(true);
	}
	
	void disableChildrenCache(){
		setChildrenDrawnWithCacheEnabled(false);
	}
	
	//子View不获取焦点
	@Override
	protected boolean onRequestFocusInDescendants(int direction,
			Rect previouslyFocusedRect){
		// Returning false keeps requestFocus on this group from passing focus to any page.
		return false;
	}
	
	public boolean dispatchUnhandledMove(View view, int direction) {
		return super.dispatchUnhandledMove(view, direction);
	}
	

	//每个子View（或PageControl自身）上不拦截触摸事件的区域
	private HashMap<View, ArrayList<Rect>> cannotInterceptRects;
	
	/**
	 * Stores r under the first direct child that is v or contains v, so nested views count while
	 * that page is current; each call appends, and a v under no page throws.
	 */
	public void addCannotInterceptTouchEventChildRect(View v, Rect r) {
		boolean result = false;
		final int count = getChildCount();
		for(int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child == v || isAncestorOf(child, v)) {
				if (cannotInterceptRects == null) {
					cannotInterceptRects = new HashMap<View, ArrayList<Rect>>();
				}
				ArrayList<Rect> rects = cannotInterceptRects.get(child);
				if (rects == null) {
					rects = new ArrayList<Rect>();
				}
				rects.add(r);
				cannotInterceptRects.put(getChildAt(i), rects);
				result = true;
				break;
			}
		}
		if (result == false) {
			throw new IllegalArgumentException("Cannot find the argumnet child in children!");
		}
	}
	
	//添加PageControl自身的不拦截区域
	public void addCannotInterceptTouch(Rect r) {
		if (cannotInterceptRects == null) {
			cannotInterceptRects = new HashMap<View, ArrayList<Rect>>();
		}
		// Rectangles for the whole control are keyed by this PageControl.
		ArrayList<Rect> rects = cannotInterceptRects.get(PageControl.this);
		if (rects == null) {
			rects = new ArrayList<Rect>();
		}
		rects.add(r);
		cannotInterceptRects.put(PageControl.this, rects);
	}
	
	private boolean isAncestorOf(View parent, View child) {
		boolean result = false;
		// A plain View child cannot contain v, so it only matches by identity in the caller.
		if (parent instanceof ViewParent) {
			ViewParent parentView = child.getParent();
			while(parentView != null) {
				if (parentView == parent) {
					result = true;
					break;
				}
				parentView = parentView.getParent();
			}
		}
		return result;
	}
	
	private static final int SCROLL_STATE_DRAGGING = 1;  
	private static final int SCROLL_STATE_IDLE = 0;  
	public void computeScroll() {
		// While the Scroller runs, each call moves to its position and asks for another frame; the
		// first idle call after an animation reports the page change and the next commits
		// targetIndex.
		boolean more = scroller.computeScrollOffset();
		if (more) {
	        scrollOffset = scroller.getCurrX();
	        scrollY = scroller.getCurrY();
	        scrollTo(scrollOffset, scrollY);
	        postInvalidate();
	        isAnimating = true;
			
	        if (navigation != null) {
	        	navigation.onScrollOffset(scrollOffset - currentIndex * getWidth(), scrollY);
	        }
		} else if (!more && isAnimating) {
			isAnimating = false;
			postInvalidate();
			if (navigation != null) {
				// currentIndex still holds the old page here, so onChange gets the new index
				// first, then the old.
				if (targetIndex != currentIndex) {
					navigation.onChange(targetIndex, currentIndex, getChildCount());
				}
			}
		} else if (targetIndex != -1){
			// Runs on any idle frame with a pending target, including after jumpToOffset and
			// removeAllViews; clamped to the current child count.
			currentIndex = Math.max(0, Math.min(targetIndex, getChildCount() - 1));
			targetIndex = -1;
			disableChildrenCache();
		}
	}
	
	public int getFocusIndex() {
		return currentIndex;
	}
	
	public View getFocusView() {
		// Null when currentIndex lies outside the children, as getChildAt returns.
		return getChildAt(getFocusIndex());
	}
	
}
