/*
 * A title bar inflated from XML. Its constructor inflates the title_bar layout into the bar
 * itself, and getters hand the left button, right button, title and subtitle views to callers to
 * configure.
 */
package com.tencent.ixladex.sns.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;

public class TitleBar extends LinearLayout {

	private View rootView;

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private TextView titleTV;
	private TextView subTitleTV;
	private Button rightBtn;
	private View leftBtnView;

	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
		        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the layout's views to this LinearLayout. The call
		// therefore returns the bar itself, not the layout's top element.
		rootView = inflater.inflate(R.layout.title_bar, this);

		leftBtnView = rootView.findViewById(R.id.leftBtn);
		rightBtn = (Button) rootView.findViewById(R.id.btn_more);
		titleTV = (TextView) rootView.findViewById(R.id.title);
		subTitleTV = (TextView) rootView.findViewById(R.id.common_sub_title);
	}

	public View getRoot() {
		return rootView;
	}

	public View getLeftBtn() {
		return leftBtnView;
	}

	public Button getRightBtn() {
		return rightBtn;
	}

	public TextView getTitleTV() {
		return titleTV;
	}

	public TextView getSubTitleTV() {
		return subTitleTV;
	}
}
