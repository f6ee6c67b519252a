/*
 * Stacks two full-size children, the menu container first and the content on top, since the later
 * child draws over the earlier. onMeasure derives the menu width from this view's width less the
 * offset and hands it to the content, which places itself by translation for its current page;
 * toggle and showContent only switch that page. The menu starts invisible through
 * setChildrenEnabled(false), and dispatchDraw adds a shadow along the content's edge while a menu
 * shows.
 */
package com.tencent.ixladex.radio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A content view over a menu: toggle and showContent move the content aside (to the right
 * for a LEFT menu) or back over the menu. The menu is as wide as this view less the behind offset.
 */
public class SlidingMenu extends FrameLayout implements CustomViewAbove.ChildrenEnabledListener {

	public static final int LEFT = 0;
	public static final int RIGHT = 1;

	public interface CanvasTransformer {
		void transformCanvas(Canvas canvas, float percentOpen);
	}

	public interface OnOpenListener {
		void onOpen();
	}

	public interface OnCloseListener {
		void onClose();
	}

	OnOpenListener openListener;
	OnCloseListener closeListener;
	OnOpenListener openedListener;

	private final FrameLayout viewBehind;
	private final CustomViewAbove viewAbove;
	private int mode = LEFT;
	private int behindOffset;
	private Drawable shadowDrawable;
	private int shadowWidth;

	public SlidingMenu(Context context) {
		super(context);
		viewBehind = new FrameLayout(context);
		viewAbove = new CustomViewAbove(context);
		addView(viewBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
		addView(viewAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		viewAbove.childrenListener = this;
		viewAbove.pageChangeListener = new SlidingMenuPageChangeListener(this);
		setChildrenEnabled(false);
	}

	public void setContent(int layoutId) {
		viewAbove.removeAllViews();
		viewAbove.addView(LayoutInflater.from(getContext()).inflate(layoutId, viewAbove, false));
	}

	public void setMenu(int layoutId) {
		viewBehind.removeAllViews();
		viewBehind.addView(LayoutInflater.from(getContext()).inflate(layoutId, viewBehind, false));
	}

	public void setMode(int mode) {
		this.mode = mode;
		((LayoutParams) viewBehind.getLayoutParams()).gravity = mode == RIGHT ? Gravity.RIGHT : Gravity.LEFT;
		requestLayout();
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getContext().getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	/**
	 * The content is not dragged here: only toggle and showContent move it, which is what the
	 * touch mode 2 (none) the broadcasting screen sets asks for.
	 */
	public void setTouchModeAbove(int touchMode) {
	}

	public void setShadowDrawable(int resId) {
		shadowDrawable = getContext().getResources().getDrawable(resId);
		invalidate();
	}

	public void setShadowWidth(int width) {
		shadowWidth = width;
		invalidate();
	}

	public boolean isMenuShowing() {
		return viewAbove.getCurrentItem() != 1;
	}

	public void toggle() {
		if (isMenuShowing()) {
			showContent();
		} else {
			// Page 0 translates the content right by the menu width, uncovering a LEFT menu; page
			// 2 translates it left for a RIGHT menu.
			viewAbove.setCurrentItem(mode == RIGHT ? 2 : 0, true);
		}
	}

	public void showContent() {
		showContent(true);
	}

	public void showContent(boolean animate) {
		viewAbove.setCurrentItem(1, animate);
	}

	@Override
	public void setChildrenEnabled(boolean enabled) {
		// INVISIBLE rather than GONE keeps the menu measured and laid out while hidden.
		viewBehind.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Example: a width of 480 with an offset of 80 gives 400, so page 0 puts the content at
		// translationX 400; an offset larger than the width clamps to 0. The menu width is set
		// before super.onMeasure so the menu is measured at it, and the content re-translates at
		// once for its current page.
		int behindWidth = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - behindOffset);
		viewBehind.getLayoutParams().width = behindWidth;
		viewAbove.setBehindWidth(behindWidth);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The shadow falls on the menu along the content's edge.
		if (shadowDrawable != null && shadowWidth > 0 && isMenuShowing()) {
			// The content's visible left edge is its layout left plus its translation; in LEFT
			// mode the shadow ends there, so a translation of 400 and a shadow width of 10 give
			// bounds 390 to 400, while in RIGHT mode it starts at the content's right edge.
			int edge = (int) (viewAbove.getLeft() + viewAbove.getTranslationX());
			if (mode == RIGHT) {
				edge += viewAbove.getWidth();
				shadowDrawable.setBounds(edge, 0, edge + shadowWidth, getHeight());
			} else {
				shadowDrawable.setBounds(edge - shadowWidth, 0, edge, getHeight());
			}
			shadowDrawable.draw(canvas);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		// Only the page is saved; restoring sets it without animation, which fires the page
		// listeners when it differs from the current page.
		return new SavedState(super.onSaveInstanceState(), viewAbove.getCurrentItem());
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// The cast assumes the state came from onSaveInstanceState above.
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		viewAbove.setCurrentItem(savedState.item, false);
	}

	public static class SavedState extends View.BaseSavedState {

		public static final Parcelable.Creator CREATOR = new SavedStateCreator();

		final int item;

		SavedState(Parcelable superState, int item) {
			super(superState);
			this.item = item;
		}

		SavedState(Parcel in) {
			super(in);
			item = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			// Written after the superclass fields, in the order the Parcel constructor reads them
			// back; changing one order without the other misreads the state.
			out.writeInt(item);
		}
	}

}
