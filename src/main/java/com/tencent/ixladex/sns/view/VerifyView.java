/*
 * Invite-code entry page. The constructor stores its collaborators and builds the layout, wiring
 * the verify button, back button and input field to VerifyViewClickListener and a touch area to
 * VerifyViewTouchListener. resume resets the field and schedules focusing. The click listener
 * checks the code with isInviteCodeValid before passing it to the invite manager. Fields those
 * listeners read are package-visible.
 */
package com.tencent.ixladex.sns.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.controller.AuthPageController;
import com.tencent.ixladex.sns.controller.InviteManager;
import com.tencent.ixladex.sns.controller.InviteManager.InviteListener;
import com.tencent.ixladex.util.Settings;
import com.tencent.ixladex.util.StringUtil;

public class VerifyView extends AuthNormalView {
	private View rootView;
	private View touchView; // 点击监听区域
	private Boolean inputReady;

	Settings settings;
	MapActivity mapActivity;
	AuthPageController pageController;

	Button backButton;
	Button verifyButton;
	EditText codeEdit;

	InviteManager inviteManager;
	InviteListener inviteListener;
	private View.OnClickListener clickListener = new VerifyViewClickListener(this);

	InputMethodManager inputMethodManager;

	public VerifyView(Context context, AuthPageController pageController,
			Settings settings, InviteManager inviteManager,
			InviteListener inviteListener) {
		super(context);
		if (context instanceof MapActivity) {
			this.mapActivity = (MapActivity) context;
		}
		this.pageController = pageController;
		this.settings = settings;
		this.inviteManager = inviteManager;
		this.inviteListener = inviteListener;
		initView();
	}

	private void initView() {
		rootView = LayoutInflater.from(getContext()).inflate(
				R.layout.svc_app_loading_page_verify_view, null);
		addView(rootView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		codeEdit = (EditText) rootView
				.findViewById(R.id.fl_verify_code_edit);
		verifyButton = (Button) rootView.findViewById(R.id.fl_verify_code_edit_btn);
		verifyButton.setOnClickListener(clickListener);

		backButton = (Button) rootView.findViewById(R.id.title_bar).findViewById(
				R.id.back);
		backButton.setOnClickListener(clickListener);

		codeEdit.setOnClickListener(clickListener);

		touchView = rootView.findViewById(R.id.rl_invite_code);
		inputMethodManager = (InputMethodManager) rootView.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		touchView.setOnTouchListener(new VerifyViewTouchListener(this));
	}

	/**
	 * Trims the entry before the format check, so surrounding spaces do not make a code invalid.
	 */
	final boolean isInviteCodeValid() {
		String verifyCode = codeEdit.getText().toString().trim();
		return StringUtil.isInviteCode(verifyCode);
	}

	@Override
	public void resume() {
		codeEdit.setText("");
		codeEdit.setHint("请输入邀请码");
		inputReady = false;
		// Focusing is done by VerifyViewFocusRunnable, posted on the field to run 150 ms after the
		// reset.
		codeEdit.postDelayed(new VerifyViewFocusRunnable(this), 150);
	}

	public void showInput() {
		// SHOW_FORCED keeps the keyboard open until it is hidden explicitly, as hideInput does.
		inputMethodManager.showSoftInput(codeEdit,
				InputMethodManager.SHOW_FORCED);
	}

	/**
	 * Returns without acting when the activity or the input manager is null, or the manager is not
	 * active. The activity is only checked; the window token comes from the code field.
	 */
	public void hideInput(Activity activity) {
		if (activity == null) {
			return;
		}
		if (inputMethodManager == null) {
			return;
		}
		if (inputMethodManager.isActive() == false) {
			return;
		}
		inputMethodManager.hideSoftInputFromWindow(
				codeEdit.getWindowToken(), 0);
		return;
	}

}
