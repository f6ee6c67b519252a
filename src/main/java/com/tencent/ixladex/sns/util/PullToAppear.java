/*
 * Stacks a header container above a container holding a PullToRefreshListView in a vertical
 * LinearLayout, and hides the header by giving the layout a negative top padding equal to the
 * header's height. When the list shows its first item, a mostly vertical downward drag is
 * intercepted from the list, and onTouchEvent scrolls the layout's content to a negative Y of half
 * the drag distance, which brings the header into view. Releasing or cancelling the gesture calls
 * onReset, which posts a HeaderScrollRunnable to bring the scroll back to 0. The pulling flag, the
 * down and last touch coordinates and scrollTask are shared by the interception, touch and
 * scrolling methods.
 */
package com.tencent.ixladex.sns.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.pulltorefresh.library.PullToRefreshListView;
import com.tencent.pulltorefresh.library.internal.ViewCompat;

/**
 * 包含一个PullToRefreshListView和一个Header的布局，列表在顶部时下拉可以显示Header
 */
public class PullToAppear extends LinearLayout {
    private final static String logTag = PullToAppear.class.getSimpleName();
    
    /**
     * 是否正在拖动Header
     */
    private boolean pulling = false;
	/**
	 * 是否启用下拉显示Header，false时不拦截也不处理触摸事件
	 */
	private boolean pullToAppearEnabled = true;
	
	public static final int SMOOTH_SCROLL_DURATION_MS = 200;
	
	private PullToRefreshListView refreshListView;
	private ListView listView;
	
	private FrameLayout headerContainer;
	private FrameLayout listContainer;
	DecelerateInterpolator interpolator;
	private float downY;
	private float downX;
	private float lastTouchX;
	private float lastTouchY;
	/**
	 * A raw pixel threshold, not scaled by screen density.
	 */
	private float touchSlop = 2;
	/**
	 * At most one task is live; smoothScrollTo stops the previous one before building another.
	 */
	private HeaderScrollRunnable scrollTask;
	
	public PullToAppear(Context context) {
		super(context);
		init(context,null);
	}

	public PullToAppear(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);
	}
	
	public void init(Context context,AttributeSet attrs){
    	// getScrollAxis always returns VERTICAL, so the vertical branches here and elsewhere are
    	// the ones taken.
    	switch (getScrollAxis()) {
            case LinearLayout.HORIZONTAL:
                super.setOrientation(LinearLayout.HORIZONTAL);
                super.setGravity(Gravity.CENTER_VERTICAL);
                break;
            case LinearLayout.VERTICAL:
            default:
                super.setOrientation(LinearLayout.VERTICAL);
                super.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
        }
    	// The inner list receives this layout's attributes.
    	refreshListView = new PullToRefreshListView(context,attrs);
    	// -1 is View.NO_ID, so the inner list carries no id of its own.
    	refreshListView.setId(-1);
    	listContainer = new FrameLayout(context);
		// The two -1 values are MATCH_PARENT for width and height.
		listContainer.addView(refreshListView,-1,-1);
		
		//将listContainer加入本布局
		LayoutParams listParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
		addView(listContainer,listParams);
		
		// Cached for isFirstItemVisible, which decides whether a pull may start.
		listView = refreshListView.getRefreshableView();
	}
	
	public void setHeaderView(View headerView){
		// The old container is removed only if it is still this layout's child, so calling again
		// replaces the header instead of stacking a second one.
		if (null != headerContainer && headerContainer.getParent() == this) {
			removeView(headerContainer);
		}
		
		headerContainer = new FrameLayout(getContext());
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
		// Index 0 places the header before the list, so it sits above it in the vertical stack.
		addView(headerContainer,0,lp);
		//将headerView放入headerContainer
		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
		//headerView在headerContainer中居底部显示
		frameParams.gravity = Gravity.BOTTOM;
		headerContainer.addView(headerView,frameParams);
		// Before the first layout the height is 0, so the header gets size 0; onSizeChanged runs
		// this again with the real size.
		updateHeaderPadding();
	}
	
	//更新Header的padding值
	private void updateHeaderPadding() {
        if (null != headerContainer) {
        	// Example: a height of 800 gives half 400 and size 480, so the header is 480 tall and
        	// the top padding -480 pushes it just out of view.
        	int sizeModified = (int)(getHalfSize()*1.2f);
            int l = this.getPaddingLeft();
            int t = this.getPaddingTop();
            int r = this.getPaddingRight();
            int b = this.getPaddingBottom();

            switch (getScrollAxis()) {
                case HORIZONTAL:
                	if(this.isPullToAppearEnabled()){
	                    setWidth(headerContainer, sizeModified);
	                    l = -sizeModified;
                	}else{
                		l = 0;
                	}
                    break;
                case VERTICAL:
                default:
                	if(this.isPullToAppearEnabled()){
	                    setHeight(headerContainer, sizeModified);
	                    t = -sizeModified;
                	}else{
                		// When disabled the padding is 0 and the header height is left as it was,
                		// so the container stays in the flow above the list.
                		t = 0;
                	}
                    break;
            }

            Log.d(logTag, String.format("Setting Padding. L: %d, T: %d, R: %d, B: %d", l, t, r, b));
            setPadding(l, t, r, b);
        }
	}
	
	@Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        Log.d(logTag, String.format("onSizeChanged. W: %d, H: %d", w, h));
        super.onSizeChanged(w, h, oldw, oldh);
        // Padding is recomputed first because getHalfSize reads the new height; the list container
        // then takes the full view height so the list fills the view while the header sits above.
        updateHeaderPadding();
        refreshRefreshableViewSize(w, h);
        
        post(new PullToAppearRunnable(this));
    }
	
	protected final void refreshRefreshableViewSize(int width, int height) {
        // We need to set the Height of the ListView listContainer
        LayoutParams lp = (LayoutParams) listContainer.getLayoutParams();
        switch (getScrollAxis()) {
            case HORIZONTAL:
                // The size is written and relayout requested only when it differs, so repeated
                // size changes with the same value request no extra layout.
                if (lp.width != width) {
                    lp.width = width;
                    listContainer.requestLayout();
                }
                break;
            case VERTICAL:
                if (lp.height != height) {
                    lp.height = height;
                    listContainer.requestLayout();
                }
                break;
        }
    }
	
	public final void setHeight(View view, int valueCorrected){
        view.getLayoutParams().height = valueCorrected;
        view.requestLayout();
    }
	
	public final void setWidth(View view, int valueCorrected) {
        view.getLayoutParams().width = valueCorrected;
        view.requestLayout();
    }

    public boolean isPullToAppearEnabled() {
        return pullToAppearEnabled;
    }

    public void setPullToAppearEnabled(boolean pullToAppearEnabled) {
        // Only the flag changes; the header padding follows on the next size change or
        // setHeaderView.
        this.pullToAppearEnabled = pullToAppearEnabled;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isPullToAppearEnabled()) {
            return false;
        }

        final int action = event.getAction();

        // Up and cancel end the pull and let the children receive the event.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            pulling = false;
            return false;
        }
        

        if (action != MotionEvent.ACTION_DOWN && pulling) {
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_MOVE:
            	// Example: down at y 100, then a move to y 105 with x off by 1 gives diff 5, above
            	// the slop of 2 and above 1, so the pull starts.
            	if (canStartPull()) {
                    final float y = event.getY();
                    final float x = event.getX();

                    final float diff, oppositeDiff, absDiff;

                    switch (getScrollAxis()) {
                        case HORIZONTAL:
                            diff = x - lastTouchX;
                            oppositeDiff = y - lastTouchY;
                            break;
                        case VERTICAL:
                        default:
                            diff = y - lastTouchY;
                            oppositeDiff = x - lastTouchX;
                            break;
                    }
                    absDiff = Math.abs(diff);

                    if (absDiff > touchSlop && absDiff > Math.abs(oppositeDiff)) {
                        // Only a downward drag of at least one pixel starts a pull; an upward drag
                        // stays with the list.
                        if (diff >= 1f && canStartPull()) {
                            lastTouchY = y;
                            lastTouchX = x;
                            pulling = true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (canStartPull()) {
                    // downY is the fixed reference for handlePull's distance, while lastTouchY is
                    // updated as the gesture moves.
                    lastTouchY = downY = event.getY();
                    lastTouchX = downX = event.getX();
                    pulling = false;
                }
                break;
        }

        return pulling;
    }
    
    private int getScrollAxis() {
    	return LinearLayout.VERTICAL;
    }
    
    private boolean canStartPull() {
    	return isFirstItemVisible();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isPullToAppearEnabled()) {
            return false;
        }

        // A down touch on a screen edge is not handled here.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }

        switch (event.getAction()) {

            case MotionEvent.ACTION_MOVE: {

                if (pulling) {
                    lastTouchY = event.getY();
                    lastTouchX = event.getX();
                    handlePull();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
            	// Consuming the down touch while at the top makes later moves of this gesture
            	// arrive here.
            	if (canStartPull()) {
                    lastTouchY = downY = event.getY();
                    lastTouchX = downX = event.getX();
                    return true;
                }
                break;
            }
            // Cancel falls through to the up case, so both end the pull and start the return
            // scroll.
            case MotionEvent.ACTION_CANCEL: {
            }
            case MotionEvent.ACTION_UP: {
            	if (pulling) {
                    pulling = false;
                    onReset();
                    return true;
                }
                break;
            }
        }

        return false;
    }
	
    /**
     * 拖动Header
     */
	private void handlePull() {
		Log.d(logTag, "pullEvent");
		 // Work out the current pull scroll distance
        final float deltaValue;
        switch (getScrollAxis()) {
            case HORIZONTAL:
                deltaValue = downX - lastTouchX;
                break;
            case VERTICAL:
            default:
                deltaValue = downY - lastTouchY;
                break;
        }
        // Example: downY 100 and lastTouchY 300 give -200, halved to -100, showing 100 pixels of
        // header; a drag back above the start point is clamped to 0.
        int newScrollValue = Math.round(Math.min(deltaValue, 0) / 2.0f);
        
        if (null != headerContainer) {
            headerContainer.getHeight();
        }
        
        setHeaderScroll(newScrollValue);
	}
	
	/**
	 * 滚动Header view
	 * @param value 滚动距离，小于0时显示Header，等于0时隐藏Header
	 */
	protected final void setHeaderScroll(int value) {
		Log.d(logTag, "setHeaderScroll value="+value);
        // A positive value leaves visibility unchanged; without a header the scroll still happens.
        if (null == headerContainer) {
        } else if (value < 0) {
        	headerContainer.setVisibility(View.VISIBLE);
        } else if(value > 0) {
        } else {
        	headerContainer.setVisibility(View.INVISIBLE);
        }
		// 滚动过程中为列表开启硬件层，停止时关闭
		ViewCompat.setLayerType(this.listContainer, value != 0?
				View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE);
		
		switch (getScrollAxis()) {
	    	case HORIZONTAL:
	        	scrollTo(value, 0);
	        	break;
	    	case VERTICAL:
	    	default:
	        	// A negative Y moves the content down and uncovers the header hidden by the
	        	// negative top padding.
	        	scrollTo(0, value);
	        	break;
		}
	}
	

	public PullToRefreshListView getPullToRefreshListView() {
		return refreshListView;
	}

	//判断ListView第一个Item是否可见
	private boolean isFirstItemVisible() {
		 final Adapter adapter = listView.getAdapter();
         // An empty or missing adapter counts as at the top, so a pull works on an empty list.
         if (null == adapter || adapter.isEmpty()) {
             Log.d(logTag, "isFirstItemVisible. Empty View.");
             return true;
         } else if (listView.getFirstVisiblePosition() <= 1) {
             final View firstVisibleChild = listView.getChildAt(0);
             if (firstVisibleChild != null) {
                 return firstVisibleChild.getTop() >= listView.getTop();
             }
         }

         return false;
	}
	
	protected void onReset() {
		pulling = false;
		//滚动回到初始位置,使header隐藏
		smoothScrollTo(0);
	}
	
	protected final void smoothScrollTo(int scrollValue) {
        smoothScrollTo(scrollValue, getPullToRefreshScrollDuration());
    }
	
	private final void smoothScrollTo(int scrollValue, long duration) {
        smoothScrollTo(scrollValue, duration, 0, null);
    }
	
	private final void smoothScrollTo(int newScrollValue, long duration, long delayMillis,
            OnScrollEndListener listener) {
        // Stopping the running task first keeps two tasks from driving the scroll at once.
        if (null != scrollTask) {
            scrollTask.stop();
        }

        final int oldScrollValue;
        switch (getScrollAxis()) {
            case HORIZONTAL:
                oldScrollValue = getScrollX();
                break;
            case VERTICAL:
            default:
                oldScrollValue = getScrollY();
                break;
        }

        // When already at the target nothing is posted, and scrollTask still refers to the stopped
        // task.
        if (oldScrollValue != newScrollValue) {
            // The interpolator is created once, on the first scroll that needs a task.
            if (null == interpolator) {
                interpolator = new DecelerateInterpolator();
            }
            scrollTask = new HeaderScrollRunnable(this, oldScrollValue, newScrollValue, duration, listener);

            // Only a positive delay uses postDelayed; otherwise the task runs on the next pass of
            // the message queue.
            if (delayMillis > 0) {
                postDelayed(scrollTask, delayMillis);
            } else {
                post(scrollTask);
            }
        }
    }
	
	protected int getPullToRefreshScrollDuration() {
        return SMOOTH_SCROLL_DURATION_MS;
    }
	
	/**
	 * Example: a height of 801 gives round(400.5) = 401.
	 */
	private int getHalfSize() {
        switch (getScrollAxis()) {
            case HORIZONTAL:
                return Math.round(getWidth() / 2f);
            case VERTICAL:
            default:
                return Math.round(getHeight() / 2f);
        }
    }
}
