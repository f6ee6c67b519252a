// Stand-in for the pull-to-refresh library (com.tencent.pulltorefresh): a LinearLayout holding a
// header loading layout, the refreshable view and a footer loading layout. Dragging past the edge of
// the refreshable view by more than the header's size (at least 48dp) and letting go refreshes and
// calls the listener; onRefreshComplete resets it.
package com.tencent.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.pulltorefresh.library.internal.LoadingLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private static final int STATE_RESET = 0, STATE_PULL = 1, STATE_RELEASE = 2, STATE_REFRESHING = 3;

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private boolean building = true;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private int state = STATE_RESET;
    private boolean scrollingWhileRefreshing = true;
    private float initialMotion;
    private boolean dragging;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private int friction = 2;
    private final LoadingLayoutProxy loadingLayoutProxy = new LoadingLayoutProxy();

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? HORIZONTAL : VERTICAL);
        // No attributes are requested, so ptr attributes set in a layout (mode, animation style,
        // drawables) have no effect here. The library reads its PullToRefresh styleable at this
        // point.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[0]);
        headerLayout = createLoadingLayout(context, Mode.PULL_FROM_START, a);
        footerLayout = createLoadingLayout(context, Mode.PULL_FROM_END, a);
        refreshableView = createRefreshableView(context, attrs);
        handleStyledAttributes(a);
        a.recycle();
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutParams lp = getPullToRefreshScrollDirection() == Orientation.HORIZONTAL
                ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f);
        addView(refreshableView, lp);
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        building = false;
        headerLayout.setVisibility(GONE);
        footerLayout.setVisibility(GONE);
    }

    /** Children given in a layout go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (building) {
            super.addView(child, index, params);
        } else if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public abstract Orientation getPullToRefreshScrollDirection();

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /**
     * This always returns a plain LoadingLayout, whatever the mode or attributes. The library
     * builds a rotating or flipping layout chosen by its animation style.
     */
    protected LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
        return new LoadingLayout(context);
    }

    protected void handleStyledAttributes(TypedArray a) {
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
        if (mode.permitsPullFromStart() || mode.permitsPullFromEnd()) {
            currentMode = mode.permitsPullFromStart() ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
        }
    }

    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final boolean isPullToRefreshEnabled() {
        return mode.permitsPullFromStart() || mode.permitsPullFromEnd();
    }

    public void setPullToRefreshEnabled(boolean enable) {
        setMode(enable ? Mode.PULL_FROM_START : Mode.DISABLED);
    }

    /**
     * The argument is ignored here. In the library, this switch lets over-scrolling the list pull
     * the loading layout into view.
     */
    public final void setPullToRefreshOverScrollEnabled(boolean enabled) {
    }

    public final void setScrollingWhileRefreshingEnabled(boolean allow) {
        scrollingWhileRefreshing = allow;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /** Sets the labels of the header (pull from start) and, through the "Up" setters, of the footer. */
    public final class LoadingLayoutProxy {
        private int layoutStyle;

        public void setLastUpdatedLabel(CharSequence label) {
            headerLayout.setLastUpdatedLabel(label);
            footerLayout.setLastUpdatedLabel(label);
        }

        public void setPullLabel(CharSequence label) {
            headerLayout.setPullLabel(label);
        }

        public void setReleaseLabel(CharSequence label) {
            headerLayout.setReleaseLabel(label);
        }

        public void setRefreshingLabel(CharSequence label) {
            headerLayout.setRefreshingLabel(label);
        }

        public void setPullUpLabel(CharSequence label) {
            footerLayout.setPullLabel(label);
        }

        public void setReleaseUpLabel(CharSequence label) {
            footerLayout.setReleaseLabel(label);
        }

        public void setRefreshingUpLabel(CharSequence label) {
            footerLayout.setRefreshingLabel(label);
        }

        public void setLayoutStyle(int style) {
            layoutStyle = style;
        }
    }

    public final LoadingLayoutProxy getLoadingLayoutProxy() {
        return loadingLayoutProxy;
    }

    /** How many pixels of drag pull the header one pixel. */
    public final void setHeaderHeightFriction(int friction) {
        this.friction = Math.max(1, friction);
    }

    public final boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    public final void setRefreshing() {
        setRefreshing(true);
    }

    /** Shows the refreshing state without calling the listener, as when the app starts a load itself. */
    public final void setRefreshing(boolean doScroll) {
        // doScroll is ignored, and the header only becomes visible in place. In the library, a
        // true value scrolls the header smoothly into view.
        if (!isRefreshing()) {
            setState(STATE_REFRESHING, false);
        }
    }

    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(STATE_RESET, false);
        }
    }

    private LoadingLayout currentLayout() {
        return currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
    }

    private void setState(int newState, boolean notify) {
        state = newState;
        LoadingLayout layout = currentLayout();
        switch (newState) {
        case STATE_RESET:
            headerLayout.reset();
            footerLayout.reset();
            headerLayout.setVisibility(GONE);
            footerLayout.setVisibility(GONE);
            // The view jumps back at once. The library scrolls back to the start smoothly when a
            // refresh ends or is reset.
            scrollTo(0, 0);
            break;
        case STATE_PULL:
            layout.setVisibility(VISIBLE);
            layout.pullToRefresh();
            break;
        case STATE_RELEASE:
            layout.setVisibility(VISIBLE);
            layout.releaseToRefresh();
            break;
        case STATE_REFRESHING:
            layout.setVisibility(VISIBLE);
            layout.refreshing();
            if (notify) {
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh(this);
                } else if (onRefreshListener2 != null) {
                    if (currentMode == Mode.PULL_FROM_START) {
                        onRefreshListener2.onPullDownToRefresh(this);
                    } else {
                        onRefreshListener2.onPullUpToRefresh(this);
                    }
                }
            }
            break;
        }
    }

    private float motion(MotionEvent ev) {
        return getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? ev.getX() : ev.getY();
    }

    private int threshold() {
        int size = currentLayout().getContentSize();
        return Math.max(size, (int) (48 * getResources().getDisplayMetrics().density));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isPullToRefreshEnabled() || (isRefreshing() && scrollingWhileRefreshing)) {
            return false;
        }
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            initialMotion = motion(ev);
            dragging = false;
            break;
        case MotionEvent.ACTION_MOVE:
            float diff = motion(ev) - initialMotion;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (diff > slop && mode.permitsPullFromStart() && isReadyForPullStart()) {
                currentMode = Mode.PULL_FROM_START;
                dragging = true;
            } else if (diff < -slop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                currentMode = Mode.PULL_FROM_END;
                dragging = true;
            }
            break;
        default:
            break;
        }
        return dragging || isRefreshing();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isPullToRefreshEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            initialMotion = motion(ev);
            return isReadyForPullStart() || isReadyForPullEnd();
        case MotionEvent.ACTION_MOVE:
            if (dragging) {
                int pulled = Math.round(Math.abs(motion(ev) - initialMotion) / (float) friction);
                int offset = currentMode == Mode.PULL_FROM_START ? -pulled : pulled;
                if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
                    scrollTo(offset, 0);
                } else {
                    scrollTo(0, offset);
                }
                currentLayout().onPull(pulled / (float) threshold());
                if (state != STATE_REFRESHING) {
                    setState(pulled >= threshold() ? STATE_RELEASE : STATE_PULL, false);
                }
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (dragging) {
                dragging = false;
                if (state == STATE_RELEASE) {
                    setState(STATE_REFRESHING, true);
                } else if (state != STATE_REFRESHING) {
                    setState(STATE_RESET, false);
                }
                return true;
            }
            break;
        default:
            break;
        }
        return false;
    }
}
