/*
 * Flows its children left to right in rows, 10 px apart, and wraps to a new row once a child would
 * reach the width, with 15 px added between rows. onMeasure computes each child's rectangle into
 * childRects, and onLayout places children only from that map.
 */
package com.tencent.ixladex.oilprices.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Hashtable;

public class InviteFrientView extends RelativeLayout{
	private int left;
	private int top;
	private int right;
	private int bottom;
	private Hashtable<View, InviteViewHolder> childRects = new Hashtable<View, InviteViewHolder>();
	
	public InviteFrientView(Context context) {
		super(context);
	}
	
	public InviteFrientView(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	public InviteFrientView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();
		for(int i = 0; i < childCount; i++){
			View view = getChildAt(i);
			InviteViewHolder holder = childRects.get(view);
			if(holder != null){
				view.layout(holder.left, holder.top, holder.right, holder.bottom);
			}
		}
	}

	/**
	 * Sums the widths of the index children just before child mChind, plus 10 each: getPosition(2,
	 * 5) = width(3) + 10 + width(4) + 10.
	 */
	public int getPosition(int index, int mChind){
		if(index>0){
			return getPosition(index-1, mChind-1)+ getChildAt(mChind-1).getMeasuredWidth()+10;
		}else {
			return 0;  
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measures the children first, so getMeasuredWidth is valid below.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		left = 0;
		top = 0;
		right = 0;
		bottom = 0;
		int mChind = 0;
		int childCount = getChildCount();
		for(int i = 0; i < childCount; i++){
			InviteViewHolder holder = new InviteViewHolder(this);
			View childView = getChildAt(i);
			// mChind is the index of the first child in the current row, so i - mChind counts the
			// children before i in that row.
			left = getPosition(i-mChind, i);
			right = left + childView.getMeasuredWidth();
			if(right >= width){
				// i - i is 0, so a wrapped child starts at the left edge.
				left = getPosition(i-i, i) ;
				right = left + childView.getMeasuredWidth();
				// Advances by the wrapping child's own height plus 15.
				top = top + getChildAt(i).getMeasuredHeight() + 15;
				mChind = i;
			}
			bottom = top + childView.getMeasuredHeight();
			holder.left = left;
			holder.top = top;
			holder.right = right;
			holder.bottom = bottom;
			childRects.put(childView, holder);
		}
		// Height is the bottom of the last child, or 0 with no children.
		setMeasuredDimension(width, bottom);
	}
}
