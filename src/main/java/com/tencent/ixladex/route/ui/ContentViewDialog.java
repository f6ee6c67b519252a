/*
 * A dialog whose body is a view supplied at construction; initContentView returns that view to the
 * base dialog rather than building one.
 */
package com.tencent.ixladex.route.ui;

import android.content.Context;
import android.view.View;

import com.tencent.ixladex.common.view.CustomerDialog;

class ContentViewDialog extends CustomerDialog {
	final RouteSearchInputBox inputBox;
	final View contentView;

	ContentViewDialog(RouteSearchInputBox inputBox, Context context,
			View contentView) {
		super(context);
		this.inputBox = inputBox;
		this.contentView = contentView;
	}

	@Override
	protected View initContentView() {
		return contentView;
	}
}
