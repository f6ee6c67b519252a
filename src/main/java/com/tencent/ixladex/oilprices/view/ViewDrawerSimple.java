/*
 * A vertical drawer built on ScrollView: a card made of a handle and a content area slides open by
 * scrolling this view, from closed at offset 0 to half or full open. On every measure pass
 * checkChild finds the four children by fixed ids and reLayout sizes them to the screen.
 * onInterceptTouchEvent claims mostly vertical drags that start on the card and onTouchEvent moves
 * with the finger. On release, fling picks a target and starts mScroller, whose positions
 * computeScroll applies. Every offset passes through scrollTo, which tells mListener when the card
 * enters or leaves the open range, and delayed runnables are posted to run after the 300 ms
 * animation.
 */
package com.tencent.ixladex.oilprices.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.tencent.ixladex.R;

import java.lang.reflect.Field;

public class ViewDrawerSimple extends ScrollView implements PoiOnClickListener {

	/**
	 * Child view ids that checkChild looks up, so the layout must give its handle, content, empty
	 * and non-empty children these ids.
	 */
	public static final int HANDLE = 0;
	public static final int CONTENT = 1;
	public static final int EMPTY = 2;
	public static final int NOT_EMPTY = 3;
	
	/**
	 * Values of mExpandState; fling only ever picks EXPAND_FULL or CLOSE, and EXPAND_HALF is set
	 * only through openDirectly.
	 */
	public static final int EXPAND_FULL = 1;
	public static final int EXPAND_HALF = 2;
	public static final int CLOSE = 3;
	/**
	 * SNAP_VELOCITY is compared with pixels per second, because the tracker computes velocity in
	 * units of 1000 ms.
	 */
	protected static final int SNAP_VELOCITY = 300;
	protected static final int MAX_SNAP_VELOCITY = 600;
	protected static final int DEFAULT_FLING_DURATION = 300;
	protected static final int MAX_FLING_DURATION = 500;
	/**
	 * STATIC lasts until movement passes the slop. SCROLLING marks a mostly vertical drag, and
	 * INVALID_SCROLLING marks movement past the slop that is not mostly vertical. FLILNGING is set
	 * once a programmatic scroll starts.
	 */
	protected static final int TOUCH_STATE_STATIC = 0;
	protected static final int TOUCH_STATE_SCROLLING = 1;
	protected static final int TOUCH_STATE_FLILNGING = 2;
	protected static final int TOUCH_STATE_INVALID_SCROLLING = 3;

	/**
	 * Sets the half-open height, mMaxScrollY = 0.6 × screen height − title height; a 1920 px
	 * screen with a 150 px title gives 1152 − 150 = 1002.
	 */
	public static final float DETAIL_VIEW_FACTOR = 0.6f;
	/**
	 * scrollTo reports opening only above 6 px and closing only at 0 or below, so offsets of 1 to
	 * 6 px fire neither callback.
	 */
	protected static final int FULL_NAME_SWITCH_VALYE = 6;
	protected static final int DELAY_FOR_ANIMAITON = 300;

	/**
	 * Shared scratch rectangle, overwritten by the hit test in onInterceptTouchEvent, onTouchEvent
	 * and canIntercept.
	 */
	protected final Rect mFrame = new Rect();

	/** 打开卡片的监听器 **/
	protected ViewDrawerListener mListener;

	/** 把手部分 **/
	protected View mHandleView;

	/** 内容部分 **/
	protected View mContentView;

	/** 空白区域 **/
	protected View mEmptyView;

	/** 非空白区域 **/
	protected View mNotEmptyView;

	/** 卡片的展开状态 **/
	protected int mExpandState = CLOSE;

	/** 记录触摸事件的状态，静止？滚动？快速 **/
	protected int mTouchState = TOUCH_STATE_STATIC;

	/** 跟随手指滑动算法 **/
	protected float mLastMotionY;

	/** 点击前Y坐标 **/
	protected float mDownMotionY;

	/** 点击前X坐标 **/
	protected float mDownMotionX;

	/** 上次剩余的滑动坐标 **/
	private float scrollRemainder;

	/** 滑动 **/
	protected Scroller mScroller;

	/** 速度跟踪器 **/
	protected VelocityTracker mVelocityTracker; // 标记速度
	/**
	 * Must be an Activity, because getScreenHeight and getAppDisplayHeight cast it.
	 */
	protected Context mContext = null;

	/** y坐标开始的偏移量 **/
	protected int mYZeroBase = 0;

	/** 最大滑动到半屏幕时卡片的高度 **/
	protected int mMaxScrollY = 0;

	/** 最小滑动到半屏幕时卡片的高度(除了把手部分） **/
	protected int mMinScrollY = 100;

	/** 画笔 **/
	protected Paint mPaint = null;

	/** 为打开作准备 **/
	protected boolean mPrepareToOpen = false;

	/** 用于区分点击和移动 **/
	protected boolean mHasMoved = false;

	/**用于区分点击识选项卡的底部区域以及识选卡的滑动区域 */
	protected boolean mIsDownInCardArea = false;

	/**替代ScrollView的TouchSlop*/
	protected int mTouchSlop;
	
	/**卡片是否打开*/
	protected boolean mIsCardOpened = false;
	
	public int mTitleHeight = 0;
	
	/**
	 * When set, the full-open test in interception uses the tolerance of
	 * getViewGetHitRectWrongResult instead of exact equality.
	 */
	public static boolean sIsViewGetHitRectWrong = false;

	/**
	 * When set in portrait, reLayout reserves the fixed getSystemSmartBottomBarHeight value
	 * instead of the ui_bottom_height dimension.
	 */
	public static boolean isHasSystemSmartBottomBar = false;
	
	public ViewDrawerSimple(Context context) {
		super(context);
		mContext = context;
		// The title height is subtracted from the screen height in both the half-open and the
		// full-open target.
		mYZeroBase = mContext.getResources().getDimensionPixelSize(
				R.dimen.oil_stations_title_height);
		mMaxScrollY = (int) (ViewDrawerSimple.DETAIL_VIEW_FACTOR * getScreenHeight() - mYZeroBase);
		mPaint = new Paint();
		initScrollView();
	}

	public ViewDrawerSimple(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mYZeroBase = mContext.getResources().getDimensionPixelSize(
				R.dimen.oil_stations_title_height);
		mMaxScrollY = (int) (ViewDrawerSimple.DETAIL_VIEW_FACTOR * getScreenHeight() - mYZeroBase);
		mPaint = new Paint();
		initScrollView();
	}

	@SuppressLint("NewApi")
	private void initScrollView() {
		setVerticalFadingEdgeEnabled(false);
		setVerticalScrollBarEnabled(false);
		setHorizontalFadingEdgeEnabled(false);
		setHorizontalScrollBarEnabled(false);
		setFadingEdgeLength(0);
		// setOverScrollMode exists only from API 9, so older platforms skip it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			setOverScrollMode(OVER_SCROLL_NEVER);
		}
		// This interpolator shapes every snap animation run by mScroller, from fling, flingToOpen
		// and flingToClose.
		mScroller = new Scroller(getContext(), new CircleOutInterpolator());
		// Half the system slop, so a drag is claimed after half the usual distance.
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop()/2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Children are found and sized before each measure, so views added after construction are
		// still picked up.
		checkChild();
		reLayout();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercept = false;

		// Every event feeds the tracker, even one outside the card, so the tracker exists before
		// computeCurrentVelocity below.
		trackVelocity(ev);

		if (mContentView == null || mNotEmptyView == null) {
			return intercept;
		}

		float x = ev.getX();
		float y = ev.getY();

		final Rect frame = mFrame;
		mNotEmptyView.getHitRect(frame);

		// 因为与头部Y轴是绝对距离不可获得Itemlist.getHitRect
		frame.top -= getScrollY();
		// Both edges move by the scroll offset, which takes the content-space hit rect into this
		// view's coordinates to match the event; a top of 1500 at scrollY 400 becomes 1100.
		frame.bottom -= getScrollY();

		// An event outside the card passes only if mIsDownInCardArea is set, which only
		// ACTION_DOWN does and the next line clears, so just one event after a down on the card
		// may stray outside it.
		if (!frame.contains((int) x, (int) y) && !mIsDownInCardArea) {
			return intercept;
		}

		mIsDownInCardArea = false;
		frame.bottom -= mContentView.getHeight();// 减去内容部分后就是handler部分，卡片收起时Y轴两个坐标重叠。
		boolean contains = frame.contains((int) x, (int) y);
		// Units of 1000 give pixels per second; a negative Y velocity means the finger moves up,
		// which fling treats as opening.
		mVelocityTracker.computeCurrentVelocity(1000);
		int youHua = (int) mVelocityTracker.getYVelocity();
		final int action = ev.getAction();
		// Once a drag is claimed as scrolling, later moves are intercepted without the checks
		// below.
		if ((action == MotionEvent.ACTION_MOVE)
				&& (mTouchState == TOUCH_STATE_SCROLLING)) {
			intercept = true;
		} else {
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				mLastMotionY = y;
				mDownMotionY = y;
				mDownMotionX = x;
				scrollRemainder = 0;
				mHasMoved = false;
				mIsDownInCardArea = true;
				mTouchState = TOUCH_STATE_STATIC;
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				recycleVelocityTracker();
				break;
			case MotionEvent.ACTION_MOVE:
				// The inner QScrollView keeps the drag when all of these hold: the card is fully
				// open, the touch is off the handle, the inner view asks for the drag or the
				// finger moves up, and the inner view is scrolled or the finger is not moving
				// down.
				if (mContentView instanceof QScrollView) {
					QScrollView scrollView = (QScrollView) mContentView;
					// Full open here means scrolled by the non-empty area's height minus the
					// handle's, for example 1400 − 120 = 1280 px.
					int maxScrollY = mNotEmptyView.getHeight()
							- mHandleView.getHeight();

					// 卡片是否已展开到最大位置
					boolean bUpSlide = sIsViewGetHitRectWrong
							? getViewGetHitRectWrongResult(getScrollY(), maxScrollY)
							: getScrollY() == maxScrollY;

					if (bUpSlide && !contains
							&& (scrollView.intercept() || (youHua < 0))
							&& ((scrollView.getScrollY() != 0) || (youHua <= 0))) {
						return intercept;
					}
				}
				// A horizontal drag off the handle is left to the children; any other movement
				// past the slop ends the static state, and only a mostly vertical one becomes
				// SCROLLING. INVALID_SCROLLING still intercepts, since any state but STATIC does.
				if (mTouchState != TOUCH_STATE_SCROLLING) {
					final int xDiff = (int) Math.abs(x - mDownMotionX);
					final int yDiff = (int) Math.abs(y - mDownMotionY);
					if ((xDiff > (mTouchSlop)) && (xDiff > (yDiff)) && !contains) {
						return intercept;
					}
					if (xDiff > mTouchSlop || yDiff > mTouchSlop) {
						mTouchState = TOUCH_STATE_INVALID_SCROLLING;
					}
					if ((yDiff > mTouchSlop) && (yDiff > xDiff)) {
						mTouchState = TOUCH_STATE_SCROLLING;
					}
				}
				break;
			}
			intercept = mTouchState != TOUCH_STATE_STATIC;
		}

		return intercept;
	}

	/**
	 * Tolerant full-open test: true for any offset less than 2 px past the maximum, including
	 * every offset below it. With a maximum of 1280, 1281 gives true and 1282 gives false.
	 */
	public boolean getViewGetHitRectWrongResult(int nowScrollY, int maxScrollY) {
		int ret;
		ret = nowScrollY - maxScrollY;
		return ret < 2;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret = false;
		trackVelocity(event);
		// Without the three child views there is nothing to drag, so the event is not consumed.
		if (mEmptyView == null || mContentView == null
				|| mNotEmptyView == null) {

			return ret;
		}
		final float x = event.getX();
		final float y = event.getY();
		final Rect frame = mFrame;
		mNotEmptyView.getHitRect(frame);

		// 因为与头部Y轴是绝对距离不可获得Itemlist.getHitRect
		frame.top -= getScrollY();
		frame.bottom -= getScrollY();

		// A down outside the card is not consumed, so the rest of that gesture never reaches this
		// method; moves that stray out after a down inside are still handled.
		if (!frame.contains((int) x, (int) y)
				&& event.getAction() == MotionEvent.ACTION_DOWN) {
			return ret;
		}
		trackVelocity(event);

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownMotionY = y;
			mLastMotionY = y;
			mDownMotionX = x;
			scrollRemainder = 0;
			mHasMoved = false;
			mTouchState = TOUCH_STATE_STATIC;
			// A new touch stops any snap in progress, so the finger takes over from the current
			// offset.
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture animates the card closed.
			close();
			mTouchState = TOUCH_STATE_STATIC;
			recycleVelocityTracker();
			break;
		case MotionEvent.ACTION_UP:
			// A plain tap on a closed card starts no fling.
			if ((getScrollY() == 0) && !mHasMoved) {
				break;
			}
			mVelocityTracker.computeCurrentVelocity(1000);
			fling((int) mVelocityTracker.getYVelocity(), mDownMotionY, y);
			break;
		case MotionEvent.ACTION_MOVE:
			if (mTouchState != TOUCH_STATE_SCROLLING) {
				final int xDiff = (int) Math.abs(x - mDownMotionX);
				final int yDiff = (int) Math.abs(y - mDownMotionY);
				if ((yDiff > mTouchSlop) && (yDiff > xDiff)) {
					mTouchState = TOUCH_STATE_SCROLLING;
				}
			}
			if (mTouchState == TOUCH_STATE_SCROLLING) {
				// Scrolls by whole pixels and carries the fraction to the next move. With a last Y
				// of 500.0, a remainder of 0.4 and y of 497.7 the value is 2.7, so it scrolls 2
				// and keeps 0.7; a positive value means the finger went up and the card opens.
				final float scrollBy = mLastMotionY + scrollRemainder - y;
				final int scrollY = (int) scrollBy;

				scrollBy(0, scrollY);
				mLastMotionY = y;
				scrollRemainder = scrollBy - scrollY;
				// mHasMoved lets ACTION_UP tell a drag that opened the card from a plain tap.
				if (getScrollY() != 0) {
					mHasMoved = true;
				}
			}
			break;
		}
		ret = true;
		return ret;
	}

	// 松手后滑块滑动
	public void fling(int velocityY, float downY, float y) {
		// FLILNGING makes isActivited report the drawer as busy.
		mTouchState = TOUCH_STATE_FLILNGING;
		int scrollY;
		int curScrollY;
		int duration = DEFAULT_FLING_DURATION;
		int curExpandState = mExpandState;
		curScrollY = getScrollY();
		// The default target undoes the current offset, which closes the card; only the open
		// branches replace it.
		scrollY = -curScrollY;

		// A fast upward release opens fully and a fast downward one closes. A slow upward release
		// opens fully only past mMaxScrollY, and anything else closes; each close tells the
		// listener. At scrollY 900, with a maximum of 1002 and velocity −200, the card closes.
		if (Math.abs(velocityY) > SNAP_VELOCITY) {

			if (velocityY < 0) {
				// The full-open offset is the screen height minus the title height, 1920 − 150 =
				// 1770, so from 900 the delta is 870.
				scrollY = getScreenHeight() - mYZeroBase - curScrollY;
				mExpandState = EXPAND_FULL;
			} else {
				mExpandState = CLOSE;

				if (null != mListener) {
					mListener.onScroll(false, (Integer) getTag());
					mIsCardOpened = false;
				}
			}
		} else if (velocityY < 0) {

			if (curScrollY > mMaxScrollY) {
				scrollY = getScreenHeight() - mYZeroBase - curScrollY;
				mExpandState = EXPAND_FULL;
			} else {
				mExpandState = CLOSE;

				if (null != mListener) {
					mListener.onScroll(false, (Integer) getTag());
					mIsCardOpened = false;
				}
			}
		} else {
			mExpandState = CLOSE;

			if (null != mListener) {
				mListener.onScroll(false, (Integer) getTag());
				mIsCardOpened = false;
			}
		}
		// The Scroller only computes positions; invalidate leads to computeScroll, which applies
		// them, and the delayed runnable gets the state from before this fling.
		mScroller.startScroll(0, getScrollY(), 0, scrollY, duration);
		// 延时执行，等待动画完成
		this.postDelayed(new SimpleDrawerStateRunnable(this, curExpandState),
				DELAY_FOR_ANIMAITON);

		invalidate();
	}

	/**
	 * Animates to full open from the current offset without changing mExpandState or calling the
	 * listener; open does both around this call.
	 */
	public void flingToOpen() {
		int scrollY;
		int curScrollY;
		int duration = DEFAULT_FLING_DURATION;
		curScrollY = getScrollY();
		scrollY = getScreenHeight() - mYZeroBase - curScrollY;
		mScroller.startScroll(0, getScrollY(), 0, scrollY, duration);
		invalidate();
		return;
	}

	/**
	 * Acts only from CLOSE. It records EXPAND_FULL at once, before the animation ends, and posts
	 * the open runnable only when a listener is set.
	 */
	public void open() {
		if (mExpandState == CLOSE) {
			mTouchState = TOUCH_STATE_FLILNGING;

			flingToOpen();

			if (null != mListener) {
				this.postDelayed(new SimpleDrawerOpenRunnable(this), 300);
			}
			mExpandState = EXPAND_FULL;
		}
	}

	/**
	 * Posts a scroll runnable instead of starting mScroller; dest is a delta from the current
	 * offset, so half open from 300 gives 1002 − 300 = 702. CLOSE leaves dest at 0, and nothing
	 * runs if the state is already current.
	 */
	public void openDirectly(int state) {
		int dest = 0;
		int curScrollY = 0;
		curScrollY = getScrollY();
		Log.d("panzz", "curScrollY-->" + curScrollY);
		switch (state) {
		case CLOSE:
			break;
		case EXPAND_FULL:
			dest = getScreenHeight() - mYZeroBase - curScrollY;
			break;
		case EXPAND_HALF:
			dest = mMaxScrollY - curScrollY;
		default:
			break;
		}
		if (mExpandState != state) {
			mTouchState = TOUCH_STATE_FLILNGING;
			post(new SimpleDrawerScrollRunnable(this, dest));
			mExpandState = state;
		}
	}

	public void close() {
		// Also runs when the state is CLOSE but the offset is not 0; the close runnable is posted
		// whether or not a listener is set.
		if (mExpandState != CLOSE || getScrollY() != 0) {
			mTouchState = TOUCH_STATE_FLILNGING;
			flingToClose();

			this.postDelayed(new SimpleDrawerCloseRunnable(this), 300);
			mExpandState = CLOSE;
		}
	}

	/**
	 * Does nothing at offset 0. Otherwise it posts a delta scroll and records CLOSE whatever state
	 * was asked: CLOSE from 800 gives dest −800, and EXPAND_FULL gives 0.
	 */
	public void closeDirectly(int state) {
		int dest = 0;
		int curScrollY = 0;
		curScrollY = getScrollY();
		if (curScrollY != 0) {
			mTouchState = TOUCH_STATE_FLILNGING;
			switch (state) {
			case CLOSE:
				dest = -curScrollY;
				break;
			case EXPAND_FULL:
				break;
			case EXPAND_HALF:
				dest = mMaxScrollY - curScrollY;
			default:
				break;
			}
			post(new SimpleDrawerDelayedScrollRunnable(this, dest));
			mExpandState = CLOSE;
		}
	}

	/**
	 * Uses the longer 500 ms duration and returns at once at offset 0. The listener hears a close
	 * only while a drag or fling is under way, not when the state is STATIC or INVALID_SCROLLING.
	 */
	public void flingToClose() {
		int scrollY;
		int curScrollY;
		int duration = MAX_FLING_DURATION;
		curScrollY = getScrollY();
		scrollY = -curScrollY;
		if (curScrollY == 0) {
			return;
		}

		mScroller.startScroll(0, getScrollY(), 0, scrollY, duration);

		if (null != mListener && mTouchState != TOUCH_STATE_STATIC
				&& mTouchState != TOUCH_STATE_INVALID_SCROLLING) {
			mListener.onScroll(false, (Integer) getTag());
			mIsCardOpened = false;
		}
		invalidate();
		return;
	}

	@Override
	public void computeScroll() {
		// Each draw-time call moves to the Scroller's current Y and invalidates again until the
		// animation ends, so scrollTo fires its callbacks along the way.
		if (mScroller.computeScrollOffset()) {
			scrollTo(0, mScroller.getCurrY());
			invalidate();
		}
	}

	// 滑动过程中的回调
	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);

		// 滑动超过指定大小，则回调打开
		if (getScrollY() > FULL_NAME_SWITCH_VALYE) {
			// mPrepareToOpen makes each crossing report once: open on the first offset above 6 px,
			// close on the first return to 0 or below.
			if (!mPrepareToOpen) {
				mPrepareToOpen = true;
				if (null != mListener) {
					mListener.onScroll(true, (Integer) getTag());
				}
				mIsCardOpened = true;
				if (null != mHandleView) {
					mHandleView.setSelected(true);
				}
			}
		}
		// 回到顶部则回调关闭
		else if (getScrollY() <= 0) {
			if (mPrepareToOpen) {
				mPrepareToOpen = false;
				// Close is reported only if an open is still marked, since fling or flingToClose
				// may already have cleared mIsCardOpened.
				if (null != mListener && mIsCardOpened) {
					mListener.onScroll(false, (Integer) getTag());
					mIsCardOpened = false;
				}
				if (null != mHandleView) {
					mHandleView.setSelected(false);
				}
			}
		}
	}

	// 记录滑动速度
	private void trackVelocity(MotionEvent event) {
		// Obtained on first use and released by recycleVelocityTracker, after which the next event
		// obtains a fresh one.
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
	}

	// 释放资源
	private void recycleVelocityTracker() {
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	// 是否可以启动手势识别
	public boolean canIntercept(MotionEvent event) {
		// Same hit test as the touch handlers, without any gesture state: true only when the point
		// lies on the non-empty area at its on-screen position.
		if (mNotEmptyView == null) {
			return false;
		}

		float x = event.getX();
		float y = event.getY();

		final Rect frame = mFrame;
		mNotEmptyView.getHitRect(frame);

		// 因为与头部Y轴是绝对距离不可获得Itemlist.getHitRect
		frame.top -= getScrollY();
		frame.bottom -= getScrollY();

		if (!frame.contains((int) x, (int) y)) {
			return false;
		}
		return true;
	}

	public void setListener(ViewDrawerListener listener) {
		this.mListener = listener;
	}

	public ViewDrawerListener getListener() {
		return mListener;
	}

	public boolean isOpen() {
		return getScrollY() > 0 ? true : false;
	}

	/**
	 * True while a drag is claimed or after a programmatic scroll has been started.
	 */
	public boolean isActivited() {
		if (mTouchState == TOUCH_STATE_SCROLLING
				|| mTouchState == TOUCH_STATE_FLILNGING) {
			return true;
		}
		return false;
	}

	public int getExpandState() {
		return mExpandState;
	}

	/**
	 * Casts mContext to Activity and uses the default display's full height.
	 */
	protected int getScreenHeight() {
		Activity a = (Activity) mContext;
		return a.getWindowManager().getDefaultDisplay().getHeight();
	}

	// 保存handlerd的bitmap数据
	public void getImage(Bitmap bitmap) {
		// Clears the bitmap to transparent and draws the handle at its origin, only when a handle
		// exists.
		if (bitmap != null) {
			Canvas canvas = new Canvas();
			canvas.setBitmap(bitmap);
			if (null != mHandleView) {
				mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
				canvas.drawPaint(mPaint);
				mHandleView.draw(canvas);
			}
		}
	}

	@Override
	public void removeAllViews() {
		// Child references are dropped along with the views, so the touch code treats them as
		// absent until checkChild finds new ones.
		super.removeAllViews();
		mHandleView = null;
		mContentView = null;
		mEmptyView = null;
		mNotEmptyView = null;
	}

	protected void checkChild() {
		// Searches this view's subtree for ids 0 to 3; the empty area gets a new
		// DrawerTouchListener on every measure, replacing the old one.
		mHandleView = findViewById(HANDLE);
		mContentView = findViewById(CONTENT);
		mNotEmptyView = findViewById(NOT_EMPTY);
		mEmptyView = findViewById(EMPTY);
		if (mEmptyView != null) {
			mEmptyView.setOnTouchListener(new DrawerTouchListener(this));
		}
	}

	@Override
	public void onClicked() {
		// A closed card opens; full or half open both close.
		if (mExpandState == CLOSE) {
			open();
		} else {
			close();
		}
	}

	@Override
	public Object getTag() {
		final Object tag = super.getTag();
		// A null tag reads as 0 for the listener callbacks, which cast the tag, so any tag set on
		// this view must be an Integer.
		return tag == null ? 0 : tag;
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		// A configuration change resets the card to closed, then recomputes sizes for the new
		// screen.
		closeDirectly(CLOSE);
		reLayout();
	}

	protected void reLayout() {
		// The half-open height and the child heights are rebuilt from the current screen, so
		// rotation changes both.
		mMaxScrollY = (int) (ViewDrawerSimple.DETAIL_VIEW_FACTOR * getScreenHeight() - mYZeroBase);
		int miniH = 0;

		if (ViewDrawerSimple.isHasSystemSmartBottomBar
				&& getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			miniH = getSystemSmartBottomBarHeight();
		} else {
			miniH = getContext().getResources().getDimensionPixelSize(
					R.dimen.ui_bottom_height);
		}
		int hh = getAppDisplayHeight(mContext);
		Log.d("panzz", "---hh-->" + hh + "--miniH-->" + miniH);
		// The empty and content areas each get the app display height minus the bottom reserve,
		// for example 1920 − (75 + 150) − 144 = 1551 px.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, hh - miniH);
		if (mEmptyView != null) {
			mEmptyView.setLayoutParams(params);
		}
		if (mContentView != null) {
			mContentView.setLayoutParams(params);
		}
		requestLayout();
	}

	public int getSystemSmartBottomBarHeight() {
		int result = 330;
		return result;
	}

	public int getStatusBarHeight(Context context) {
		int result = 0;

		// Reads the platform's internal status_bar_height resource by reflection, and any failure
		// leaves it at 0. The title height is added, so the result is the total height above the
		// drawer area.
		try {
			Class cls = Class.forName("com.android.internal.R$dimen");
			Object object = cls.newInstance();
			Field field = cls.getField("status_bar_height");
			int resourceId = Integer.parseInt(field.get(object).toString());
			result = context.getResources().getDimensionPixelSize(resourceId);
		} catch (Exception e) {

		}
		result = result + mYZeroBase;
		return result;
	}

	public int getAppDisplayHeight(Context context) {
		Activity a = (Activity) context;

		return a.getWindowManager().getDefaultDisplay().getHeight() - getStatusBarHeight(context);
		
	}
}
