// Stand-in for the SlideLayout library (com.rey.slidelayout): a list row whose content slides left to
// show a right menu behind it. Children: the content and the right menu, by default the first and the
// second; the layout attributes sl_contentChild and sl_rightMenuChild pick other indexes. A swipe
// left opens the menu, a swipe right closes it; Data keeps the row's state (STATE_OPENED while open)
// so a recycled row shows the right one.
package com.rey.slidelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlideLayout extends FrameLayout {
    public static final int STATE_CLOSED = 0;
    public static final int STATE_OPENED = 2;

    /** The item shown in a row; state survives the row's recycling. */
    public static class Data {
        public int state = STATE_CLOSED;
        private SlideLayout view;

        public void setView(SlideLayout view, Object adapter) {
            if (this.view != null && this.view.data == this) {
                this.view.data = null;
            }
            this.view = view;
            if (view != null) {
                view.data = this;
            }
        }

        public SlideLayout getView() {
            return view;
        }
    }

    private int contentChild = 0;
    private int rightMenuChild = 1;
    private boolean dragEnable = true;
    private boolean rightMenuOpened;
    private float downX;
    private Data data;

    public SlideLayout(Context context) {
        this(context, null);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("sl_contentChild".equals(attrs.getAttributeName(i))) {
                    contentChild = attrs.getAttributeIntValue(i, contentChild);
                } else if ("sl_rightMenuChild".equals(attrs.getAttributeName(i))) {
                    rightMenuChild = attrs.getAttributeIntValue(i, rightMenuChild);
                } else if ("sl_dragEnable".equals(attrs.getAttributeName(i))) {
                    dragEnable = attrs.getAttributeBooleanValue(i, dragEnable);
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        show(false);
    }

    private View rightMenu() {
        return getChildAt(rightMenuChild);
    }

    private void show(boolean animate) {
        View content = getChildAt(contentChild);
        View menu = rightMenu();
        if (content == null || menu == null) {
            return;
        }
        menu.setVisibility(rightMenuOpened ? VISIBLE : GONE);
        float x = rightMenuOpened ? -Math.max(menu.getWidth(), menu.getMeasuredWidth()) : 0;
        if (animate) {
            content.animate().translationX(x).setDuration(200).start();
        } else {
            content.setTranslationX(x);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (rightMenuOpened) {
            show(false);
        }
    }

    public void setDragEnable(boolean enable) {
        dragEnable = enable;
    }

    public void openRightMenu(boolean animate) {
        setRightMenuOpened(true, animate);
    }

    public void closeRightMenu(boolean animate) {
        setRightMenuOpened(false, animate);
    }

    private void setRightMenuOpened(boolean opened, boolean animate) {
        rightMenuOpened = opened;
        if (data != null) {
            data.state = opened ? STATE_OPENED : STATE_CLOSED;
        }
        show(animate);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!dragEnable) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            return true;
        case MotionEvent.ACTION_UP:
            float dx = ev.getX() - downX;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (dx < -slop && !rightMenuOpened) {
                openRightMenu(true);
            } else if (dx > slop && rightMenuOpened) {
                closeRightMenu(true);
            }
            return true;
        default:
            return true;
        }
    }
}
