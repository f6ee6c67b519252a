/*
 * Abstract base activity that wraps any content in a shared title-bar layout. The single-view and
 * layout-ID overloads of setContentView both end in the two-argument one. That method inflates the
 * common layout, swaps the given view into its content container, sets the result as the window
 * content, and wires the left title-bar button to a BackClickListener. getTitleBar exposes the bar
 * for subclasses to customise.
 */
package com.tencent.ixladex.sns.activity;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.view.TitleBar;

/**
 * 自定义带标题栏的activity，有标题栏的页面都可以使用
 */
public abstract class TitleBarActivity extends FragmentActivity {
	/**
	 * Null until the first setContentView call; set again on every later call.
	 */
	private TitleBar titleBar;

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View parentView = layoutInflater.inflate(
				R.layout.activity_common_titlebar, null);
		titleBar = (TitleBar) parentView.findViewById(R.id.titlebar);

		ViewGroup content_ly = (ViewGroup) parentView
				.findViewById(R.id.content_ly);
		// Clears whatever the container already holds, so only the given view sits under the title
		// bar.
		content_ly.removeAllViews();
		content_ly.addView(view, params);
		super.setContentView(parentView);
		// A new back listener is attached on each call, after the wrapped layout becomes the
		// content.
		titleBar.getLeftBtn().setOnClickListener(new BackClickListener(this));// 返回键响应
	}

	@Override
	public void setContentView(View view) {
		// Views given without params fill the content area.
		setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(int layoutResID) {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null root drops the XML root's layout attributes; the match_parent
		// params from the one-argument overload are used instead.
		View view = layoutInflater.inflate(layoutResID, null);
		setContentView(view);
	}

	public TitleBar getTitleBar() {
		return titleBar;
	}
}
