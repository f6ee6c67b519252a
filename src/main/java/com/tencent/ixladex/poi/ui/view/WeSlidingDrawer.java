/*
 * Shows or hides a content child when its handle child is clicked, with no motion in between.
 * onFinishInflate finds both children by the ids read in the constructor, wires the click to this
 * view and starts the content hidden, because mOpened begins false. Each toggle goes through
 * moveTo, which fires the scroll callbacks, flips mOpened and the content's visibility, then tells
 * the open or close listener.
 */
package com.tencent.ixladex.poi.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.ixladex.R;

/**
 * Drawer of the POI result list: a handle (attribute wehandle) that opens and closes the content
 * (attribute wecontent) below it. The content is as high as setMeasureHeight says; setColumn keeps
 * the number of rows it shows.
 */
public class WeSlidingDrawer extends LinearLayout implements View.OnClickListener {

	public interface OnDrawerOpenListener {
		void onDrawerOpened();
	}

	public interface OnDrawerCloseListener {
		void onDrawerClosed();
	}

	public interface OnDrawerScrollListener {
		void onScrollStarted();

		void onScrolling();

		void onScrollEnded();
	}

	private final int mHandleId;
	private final int mContentId;
	private View mContent;
	private boolean mOpened;
	private int mMeasureHeight;
	private int mColumn;
	private OnDrawerOpenListener mOpenListener;
	private OnDrawerCloseListener mCloseListener;
	private OnDrawerScrollListener mScrollListener;

	public WeSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WeSlidingDrawer);
		// Either id falls back to 0 when its attribute is absent.
		mHandleId = a.getResourceId(R.styleable.WeSlidingDrawer_wehandle, 0);
		mContentId = a.getResourceId(R.styleable.WeSlidingDrawer_wecontent, 0);
		a.recycle();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		View handle = findViewById(mHandleId);
		if (handle != null) {
			handle.setOnClickListener(this);
		}
		mContent = findViewById(mContentId);
		if (mContent != null) {
			mContent.setVisibility(mOpened ? VISIBLE : GONE);
		}
	}

	public void onClick(View v) {
		if (mOpened) {
			animateClose();
		} else {
			animateOpen();
		}
	}

	public void setOnDrawerOpenListener(OnDrawerOpenListener listener) {
		mOpenListener = listener;
	}

	public void setOnDrawerCloseListener(OnDrawerCloseListener listener) {
		mCloseListener = listener;
	}

	public void setOnDrawerScrollListener(OnDrawerScrollListener listener) {
		mScrollListener = listener;
	}

	public boolean isOpened() {
		return mOpened;
	}

	public void setMeasureHeight(int height) {
		mMeasureHeight = height;
		// Before inflation finishes mContent is null and only the field is stored; afterwards the
		// height goes straight into the content's layout params.
		if (mContent != null) {
			ViewGroup.LayoutParams params = mContent.getLayoutParams();
			params.height = height;
			mContent.setLayoutParams(params);
		}
	}

	public void setColumn(int column) {
		mColumn = column;
	}

	public void animateOpen() {
		moveTo(true);
	}

	public void animateClose() {
		moveTo(false);
	}

	/**
	 * All three scroll callbacks run within this one call, before and after the visibility switch,
	 * so a listener sees start, scrolling and end with no frames between them; the open or close
	 * listener comes last, once mOpened already holds the new state.
	 */
	private void moveTo(boolean open) {
		if (mScrollListener != null) {
			mScrollListener.onScrollStarted();
			mScrollListener.onScrolling();
		}
		mOpened = open;
		if (mContent != null) {
			mContent.setVisibility(open ? VISIBLE : GONE);
		}
		if (mScrollListener != null) {
			mScrollListener.onScrollEnded();
		}
		if (open && mOpenListener != null) {
			mOpenListener.onDrawerOpened();
		} else if (!open && mCloseListener != null) {
			mCloseListener.onDrawerClosed();
		}
	}
}
