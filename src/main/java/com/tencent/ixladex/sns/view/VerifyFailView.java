/*
 * Page shown after a rejected invite code. The constructor stores the page controller and
 * settings, then inflates the layout. It binds the confirm button and the title-bar back button to
 * one shared listener, which returns to the verify page. setMsg fills the tip text and works only
 * after the constructor has run.
 */
package com.tencent.ixladex.sns.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.controller.AuthPageController;
import com.tencent.ixladex.util.Settings;

/**
 * @breif 邀请码错误页面
 */
public class VerifyFailView extends AuthNormalView {
	private View rootView;
	private View containerView;
	private Button confirmButton;
	private Button retryButton;
	private TextView msgView;
	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * initView binds it.
	 */
	private View.OnClickListener clickListener = new VerifyFailClickListener(
			this);

	private MapActivity mapActivity;
	Settings settings;
	AuthPageController pageController;

	public VerifyFailView(Context context, AuthPageController pageController,
			Settings settings) {
		super(context);
		// mapActivity stays null unless the context is a MapActivity.
		if (context instanceof MapActivity) {
			this.mapActivity = (MapActivity) context;
		}
		this.pageController = pageController;
		this.settings = settings;
		initView();
	}

	private void initView() {
		rootView = LayoutInflater.from(getContext()).inflate(
				R.layout.svc_tencent_invite_code_wrong, null);
		addView(rootView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		confirmButton = (Button) rootView
				.findViewById(R.id.invite_code_confirm_btn);
		confirmButton.setOnClickListener(clickListener);
		msgView = (TextView) rootView.findViewById(R.id.invite_code_tips);

		containerView = rootView.findViewById(R.id.title_bar);
		// Holds the title bar's back button, which the shared listener treats the same as confirm.
		retryButton = (Button) containerView.findViewById(R.id.back);
		retryButton.setOnClickListener(clickListener);
	}

	public void setMsg(String msg) {
		msgView.setText(msg);
	}

};
