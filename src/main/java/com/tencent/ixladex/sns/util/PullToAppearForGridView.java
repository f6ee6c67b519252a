/*
 * Wraps a pull-to-refresh grid in a vertical LinearLayout and lets the user drag the whole layout
 * to reveal an optional header placed above the grid. Negative top padding keeps the header out of
 * view. A vertical drag that starts while the grid's first item is at the top is caught in
 * onInterceptTouchEvent, then onTouchEvent turns each move into a scrollTo of half the finger
 * distance. On release, onReset smooth-scrolls either to keep the header child shown or back to
 * zero, and pull handling is switched off when that animation starts. pullState and isPulling are
 * shared by both touch methods and the scroll code.
 */
package com.tencent.ixladex.sns.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.tencent.ixladex.MapApplication;
import com.tencent.pulltorefresh.library.PullToRefreshGridView;
import com.tencent.pulltorefresh.library.internal.ViewCompat;

public class PullToAppearForGridView extends LinearLayout {
	public static final int SMOOTH_SCROLL_DURATION_MS = 200;
	private static final String TAG = PullToAppearForGridView.class.getSimpleName();

	/**
	 * Created in init, wrapped in gridContainer, and handed out through getPullToRefreshGridView.
	 */
	private PullToRefreshGridView refreshGridView;
	private GridView gridView;
	/**
	 * Holds the grid; refreshRefreshableViewSize forces its height to this view's full height, so
	 * the grid fills the viewport while the header sits above it.
	 */
	private FrameLayout gridContainer;
	/**
	 * Null until setHeaderView; the release and footer-pull paths read the height of its first
	 * child, the header view added there.
	 */
	private FrameLayout headerContainer;

	// 保存手指按下时及最近一次的坐标位置
	private float startY;
	private float startX;
	/**
	 * Until a pull begins, last equals the down point, so the slop test measures total travel
	 * since the down; once pulling, last follows each move.
	 */
	private float lastY;
	private float lastX;

	// 当前用户是否正在下拉
	private boolean isPulling = false;
	// PullToAppearGridView可能处于以下几种状态之一
	int pullState = PULL_TO_NOT_PULL;
	// 未拖动状态
	private static final int PULL_TO_NOT_PULL = 0;
	// 正在拖动状态
	private static final int PULL_TO_PULLING = 1;
	// 显示Header状态
	private static final int PULL_TO_RESETING_HEADER = 2;
	// 未显示Footer状态
	private static final int PULL_TO_NOT_APPEAR = 3;
	// 正在拖动Footer状态
	private static final int PULL_TO_PULLING_FOOTER = 4;
	// 显示Footer状态
	private static final int PULL_TO_RESETING_FOOTER = 5;
	/**
	 * Only the latest animation is kept; smoothScrollToLonger stops a running one before replacing
	 * it.
	 */
	private GridHeaderScrollRunnable scrollRunnable;
	DecelerateInterpolator interpolator;

	/**
	 * Cleared while a reset animation runs, which makes both touch methods ignore events;
	 * updatePadding also reads it to decide whether the header is hidden by padding.
	 */
	private boolean pullToAppearEnabled = true;
	// 手指移动超过这个像素值才认为用户开始拖动
	private float touchSlop = 2.0f;

	public PullToAppearForGridView(Context context) {
		super(context);
		init(context, null);
	}

	public PullToAppearForGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public void init(Context context, AttributeSet attrs) {
		// Scaled to the screen density, replacing the 2 px default before any touch arrives.
		touchSlop = ViewConfiguration.get(MapApplication.getInstance().getApplicationContext()).getScaledTouchSlop();
		android.util.Log.d(TAG, "mTouchSlop=" + touchSlop);
		// getPullOrientation returns VERTICAL, so the layout stacks header above grid and centres
		// children horizontally.
		switch (getPullOrientation()) {
		case LinearLayout.HORIZONTAL:
			setOrientation(LinearLayout.HORIZONTAL);
			setGravity(Gravity.CENTER_VERTICAL);
			break;
		default:
			setOrientation(LinearLayout.VERTICAL);
			setGravity(Gravity.CENTER_HORIZONTAL);
			break;
		}

		refreshGridView = new PullToRefreshGridView(context, attrs);
		// The same attrs are passed so XML attributes configure the inner grid; id -1 stops it
		// from taking the android:id read from those attrs.
		refreshGridView.setId(-1);
		gridContainer = new FrameLayout(context);
		gridContainer.addView(refreshGridView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		addView(gridContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		// isFirstItemVisible reads this inner GridView directly.
		gridView = this.refreshGridView.getRefreshableView();
	}

	public void setHeaderView(View headerView) {
		// The previous container is removed first, so a second call replaces the header rather
		// than stacking another one.
		if (headerContainer != null) {
			if (headerContainer.getParent() == this) {
				removeView(headerContainer);
			}
		}
		headerContainer = new FrameLayout(getContext());
		// Index 0 puts the header above the grid in this vertical layout.
		addView(headerContainer, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Bottom gravity pins the header view to the container's lower edge, next to the grid, so
		// a partial pull reveals its bottom first.
		lp.gravity = Gravity.BOTTOM;
		headerContainer.addView(headerView, lp);
		updatePadding();
	}

	/**
	 * 根据当前的方向加负的Padding，使Header初始时处于视图之外
	 */
	private void updatePadding() {
		if (headerContainer != null) {
			// 1.2 times half this view's size: height 1000 gives half 500 and inset 600, so a 600
			// px container is pushed 600 px above the top edge. Before the first layout
			// getHeight() is 0, which is why onSizeChanged calls this again.
			final int insetSize = (int) (getHalfOrientationSize() * 1.2f);
			int l, t, r, b;
			l = this.getPaddingLeft();
			t = this.getPaddingTop();
			r = this.getPaddingRight();
			b = this.getPaddingBottom();

			switch (getPullOrientation()) {
			case HORIZONTAL:
				if (isPullToAppearEnabled()) {
					setWidth(headerContainer, insetSize);
					l = -insetSize;
				} else {
					l = 0;
				}
				break;
			case VERTICAL:
				// When disabled, the top padding goes back to 0 and the header container is laid
				// out inside the view.
				if (isPullToAppearEnabled()) {
					setHeight(headerContainer, insetSize);
					t = -insetSize;
				} else {
					t = 0;
				}
				break;
			default:
				break;
			}
			android.util.Log.d(TAG, String.format("Setting Padding. L: %d, T: %d, R: %d, B: %d", l, t, r, b));
			setPadding(l, t, r, b);
		}
	}

	@Override
	protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
		android.util.Log.d(TAG, String.format("onSizeChanged. W: %d, H: %d", w, h));

		super.onSizeChanged(w, h, oldw, oldh);
		// The padding depends on the new height, so it is recomputed on every size change.
		updatePadding();
		refreshRefreshableViewSize(w, h);

		// Update the childs View
		post(new GridViewLayoutRunnable(this));
	}

	/**
	 * Re-measure the Refreshable View size so that it's the correct height!
	 * 
	 * @param width
	 * @param height
	 */
	protected final void refreshRefreshableViewSize(int width, int height) {
		LayoutParams lp = (LayoutParams) gridContainer.getLayoutParams();
		switch (getPullOrientation()) {
		case HORIZONTAL:
			if (lp.width != width) {
				lp.width = width;
				gridContainer.requestLayout();
			}
			break;
		case VERTICAL:
			// Compared first so requestLayout runs only on a real change; calling it
			// unconditionally from onSizeChanged would queue another layout pass each time.
			if (lp.height != height) {
				lp.height = height;
				gridContainer.requestLayout();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Helper method which just sets the height of the given view.
	 * 
	 * @param view
	 *            - View to change height for
	 * @param height
	 *            - Value in pixels to set the height to
	 */
	public final void setHeight(View view, int height) {
		// The view must already have layout params; setHeaderView adds the container with params
		// before updatePadding reaches here.
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.height = height;
		view.requestLayout();
	}

	/**
	 * Helper method which just sets the width of the given view.
	 * 
	 * @param view
	 *            - View to change width for
	 * @param width
	 *            - Value in pixels to set the width to
	 */
	public final void setWidth(View view, int width) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.width = width;
		view.requestLayout();
	}

	public boolean isPullToAppearEnabled() {
		return pullToAppearEnabled;
	}

	public void setPullToAppearEnabled(boolean pullToAppearEnabled) {
		this.pullToAppearEnabled = pullToAppearEnabled;
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false while disabled hands every event, moves included, to the grid, so it
		// scrolls normally during a reset animation.
		if (!isPullToAppearEnabled()) {
			return false;
		}

		boolean interceptEventHandled = false;

		final int action = ev.getAction();
		// A release ends a pull here even if onTouchEvent never saw it: a header pull settles at
		// minus the header child's height, keeping the header shown, and a footer pull settles at
		// 0, hiding it.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			// 抬起取消拖动
			isPulling = false;
			if (pullState == PULL_TO_PULLING) {
				// 拖动重置
				onReset(-headerContainer.getChildAt(0).getHeight());
				pullState = PULL_TO_RESETING_HEADER;
			} else if (pullState == PULL_TO_PULLING_FOOTER) {
				// 拖动重置
				onReset(0);
				pullState = PULL_TO_RESETING_FOOTER;
			}
			return false;
		}

		// 已经在拖动中，直接拦截
		if (action != MotionEvent.ACTION_DOWN && isPulling) {
			return true;
		}

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// A down only records a start point when the grid is at its top; canStartPull is
			// checked again on each move.
			if (canStartPull()) {
				startY = ev.getY();
				startX = ev.getX();
				lastY = startY;
				lastX = startX;
				isPulling = false;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			if (!canStartPull()) {
				break;
			}

			final float y = ev.getY();
			final float x = ev.getX();
			final float d;
			final float cd;
			switch (getPullOrientation()) {
			case HORIZONTAL:
				d = x - lastX;
				cd = y - lastY;
				break;
			default:
				d = y - lastY;
				cd = x - lastX;
				break;
			}

			// 主要依据: 沿拖动方向移动的距离超过touchSlop且大于另一方向的距离时，才开始拖动
			if (Math.abs(d) > touchSlop && Math.abs(d) > Math.abs(cd)) {
				if ((d >= 1f) && canStartPull()) {
					// 第一次下拉，记录下位置
					if (pullState == PULL_TO_NOT_PULL) {
						// last moves to the point where the pull starts while start keeps the down
						// point, so the first scroll already includes the slop distance.
						lastY = y;
						lastX = x;
						isPulling = true;
						pullState = PULL_TO_PULLING;
					}
					break;
				} else if ((d <= -1f) && canStartPull()) {
					if (pullState == PULL_TO_NOT_APPEAR) {
						lastY = y;
						lastX = x;
						isPulling = true;
						pullState = PULL_TO_PULLING_FOOTER;
					}
					break;
				}
			}
			break;
		default:
			break;
		}
		// Returning true takes the gesture from the grid: the grid gets a cancel and later moves
		// arrive at onTouchEvent.
		interceptEventHandled = isPulling;
		return interceptEventHandled;
	}

	/**
	 * Return the orientation of the Pull Header or Footer, as well as the
	 * Orientation that this View should swing.
	 * 
	 * @return - Vertical by default. This is the only orientation that is
	 *         currently supported.
	 */
	private int getPullOrientation() {
		return LinearLayout.VERTICAL;
	}

	/**
	 * Whether the view is in a state where the Pull can begin.
	 * 
	 * @return - true if the header or footer can start.
	 */
	private boolean canStartPull() {
		// Both pull directions, the footer pull included, need the first item at the top.
		return isFirstItemVisible();
	}

	@Override
	public final boolean onTouchEvent(MotionEvent ev) {
		boolean touchEventHandled = false;
		if (isPullToAppearEnabled()
				&& !(ev.getAction() == MotionEvent.ACTION_DOWN && ev.getEdgeFlags() != 0)) {
			switch (ev.getAction()) {
			/**
			 * 当拦截事件返回false时，在下拉中的用户可能选择松开手指。这是要检测pullEnabled状态以作出处理
			 */
			case MotionEvent.ACTION_DOWN: {
				// Returning true on down lets this view receive the rest of the gesture when no
				// child consumed the down.
				if (canStartPull()) {
					startY = ev.getY();
					startX = ev.getX();
					lastY = startY;
					lastX = startX;
					touchEventHandled = true;
				}
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				if (isPulling) {
					// 通知当前位置，实现弹簧效果
					lastY = ev.getY();
					lastX = ev.getX();
					updatePullScroll();
					touchEventHandled = true;
				}
				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Same settle targets as in onInterceptTouchEvent; this path runs once the gesture
				// has been intercepted.
				if (isPulling) {
					isPulling = false;
					if (pullState == PULL_TO_PULLING) {
						// 关闭拖动
						onReset(-headerContainer.getChildAt(0).getHeight());
						pullState = PULL_TO_RESETING_HEADER;
					} else if (pullState == PULL_TO_PULLING_FOOTER) {
						onReset(0);
						pullState = PULL_TO_RESETING_FOOTER;
					}
					touchEventHandled = true;
				}
				break;
			}
		}
		return touchEventHandled;
	}

	private void updatePullScroll() {
		android.util.Log.d(TAG, "pullEvent");
		float initialMotionValue = 0f, lastMotionValue = 0f;
		switch (getPullOrientation()) {
		case HORIZONTAL:
			initialMotionValue = startX;
			lastMotionValue = lastX;
			break;
		default:
		case VERTICAL:
			initialMotionValue = startY;
			lastMotionValue = lastY;
			break;
		}

		int value = 0;
		if (pullState == PULL_TO_PULLING) {
			// Header pull: min caps the value at 0 so moving back above the down point cannot
			// scroll past rest, and halving adds drag resistance. Down at y 100 with the finger at
			// 400 gives min(-300, 0) = -300, then / 2 = -150, so scrollTo(0, -150).
			value = Math.round(Math.min(initialMotionValue - lastMotionValue, 0) / 2.0f);
		} else if (pullState == PULL_TO_PULLING_FOOTER) {
			// Footer pull starts from the open position: with a 200 px header child and the finger
			// 100 px above the down point, 50 - 200 = -150, moving toward 0 as the finger rises;
			// there is no cap here.
			value = Math.round((initialMotionValue - lastMotionValue) / 2.0f
					+ -headerContainer.getChildAt(0).getHeight());
		} else {
			// Other states use the plain half distance, with the same sign rule as the header pull
			// but no cap.
			value = Math.round((initialMotionValue - lastMotionValue) / 2.0f);
		}
		setHeaderScroll(value);
	}

	protected final void setHeaderScroll(int value) {
		android.util.Log.d(TAG, "setHeaderScroll value=" + value);
		// A negative scroll exposes the header, so it is shown; exactly 0 hides it; positive
		// values leave visibility unchanged.
		if (value < 0) {
			headerContainer.setVisibility(View.VISIBLE);
		} else if (value <= 0) {
			headerContainer.setVisibility(View.INVISIBLE);
		}

		// The grid gets a hardware layer only while the layout is away from rest.
		ViewCompat.setLayerType(gridContainer, value != 0 ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE);

		switch (getPullOrientation()) {
		case HORIZONTAL:
			scrollTo(value, 0);
			break;
		case VERTICAL:
			// Scrolls this layout, moving header and grid together, not the grid's own content.
			scrollTo(0, value);
			break;
		}
	}

	public PullToRefreshGridView getPullToRefreshGridView() {
		return refreshGridView;
	}

	/**
	 * @return True if the grid is empty or its first item is fully visible at
	 *         the top.
	 */
	private boolean isFirstItemVisible() {
		final Adapter adapter = gridView.getAdapter();

		// No adapter or an empty adapter counts as being at the top, so pulls can start on an
		// empty grid.
		if (null == adapter || adapter.isEmpty()) {
			android.util.Log.d(TAG, "isFirstItemVisible. Empty View.");
			return true;
		} else {
			/**
			 * This check should really just be: mRefreshableView.getFirstVisiblePosition()
			 * == 0, but PtRListView internally use a HeaderView which messes the
			 * positions up. For now we'll just add one to account for it and rely
			 * on the short-circuit in the first if statement
			 */
			if (gridView.getFirstVisiblePosition() <= 1) {
				final View firstVisibleChild = gridView.getChildAt(0);

				if (firstVisibleChild != null) {
					// Position 0 or 1 passes only if the first child's top is at or below
					// gridView.getTop(); with no child laid out, the method falls through to
					// false.
					return (firstVisibleChild.getTop() >= gridView.getTop());
				}
			}
		}

		return false;
	}

	/**
	 * Called when a pull ends: stops pulling and smoothly scrolls to the given
	 * value.
	 */
	protected void onReset(int scrollValue) {
		// isPulling is cleared before animating, so a move arriving during the animation no longer
		// updates the scroll.
		isPulling = false;
		smoothScrollTo(scrollValue);
	}

	protected final void smoothScrollTo(int value) {
		smoothScrollToLonger(value, getPullToRefreshScrollDuration());
	}

	private final void smoothScrollToLonger(int value, long duration) {
		// Pull handling stays off while animating; within this method it is switched back on only
		// when no scroll is needed.
		setPullToAppearEnabled(false);
		smoothScrollToLonger(value, duration, 0, new GridViewScrollEndListener(this));
	}

	private final void smoothScrollToLonger(int newScrollY, long duration, long delayMillis,
			OnGridScrollEndListener listener) {
		if (null != scrollRunnable) {
			scrollRunnable.stop();
		}

		final int oldScrollY;
		switch (getPullOrientation()) {
		case HORIZONTAL:
			oldScrollY = getScrollX();
			break;
		default:
		case VERTICAL:
			oldScrollY = getScrollY();
			break;
		}
		// The animation starts from the current scroll, e.g. -150 mid-pull settling to -200 for a
		// 200 px header child.
		if (oldScrollY != newScrollY) {
			// Created on first use and kept for later animations.
			if (null == this.interpolator) {
				this.interpolator = new DecelerateInterpolator();
			}
			this.scrollRunnable = new GridHeaderScrollRunnable(this, oldScrollY, newScrollY, duration, listener);

			// The two-argument overload always passes 0, so the runnable is queued with post.
			if (delayMillis > 0) {
				postDelayed(scrollRunnable, delayMillis);
			} else {
				post(scrollRunnable);
			}
		} else {
			setPullToAppearEnabled(true);
		}
	}

	/**
	 * @return The duration to use for {@link #smoothScrollTo(int)}.
	 */
	protected int getPullToRefreshScrollDuration() {
		return SMOOTH_SCROLL_DURATION_MS;
	}

	/**
	 * @return Half the size of the View in the pull orientation. In the
	 *         Vertical orientation, this will be half the height of the View.
	 */
	private int getHalfOrientationSize() {
		switch (getPullOrientation()) {
		case HORIZONTAL:
			return Math.round(getWidth() / 2.0f);
		default:
			return Math.round(getHeight() / 2.0f);
		}
	}
}
