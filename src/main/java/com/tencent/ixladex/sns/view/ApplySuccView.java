/*
 * Auth page shown after a successful application, with one next button whose taps go to
 * ApplySuccClickListener. The constructor stores the controller and settings and builds the view
 * at once.
 */
package com.tencent.ixladex.sns.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.controller.AuthPageController;
import com.tencent.ixladex.util.Settings;

public class ApplySuccView extends AuthNormalView {

	private View contentView;
	private MapActivity mapActivity;
	AuthPageController pageController;
	Settings settings;
	public ApplySuccView(Context context, AuthPageController pageController, Settings settings) {
		super(context);
		// Only mapActivity depends on the context type; pageController and settings are stored
		// even when the context is not a MapActivity.
		if (context instanceof MapActivity) {
			mapActivity = (MapActivity) context;
		}
		this.pageController = pageController;
		this.settings = settings;

		initViews();
	}

	private void initViews() {
		contentView = LayoutInflater.from(getContext()).inflate(
				R.layout.authenticate_apply_succ_view, null);
		addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		View button = contentView.findViewById(R.id.next_button);
		button.setOnClickListener(new ApplySuccClickListener(this));
	}
}
