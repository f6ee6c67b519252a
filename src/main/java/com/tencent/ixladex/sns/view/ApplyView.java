/*
 * Auth page where the user types a phone number to apply. Submit, back and the phone field share
 * one ApplyViewClickListener, a touch listener watches the input frame, and isPhoneValid checks
 * the trimmed text. resume clears the field and posts ApplyViewFocusRunnable 100 ms later.
 * showInput and hideInput open or close the soft keyboard for the phone field.
 */
package com.tencent.ixladex.sns.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.controller.AuthPageController;
import com.tencent.ixladex.sns.controller.InviteManager;
import com.tencent.ixladex.sns.controller.InviteManager.InviteListener;
import com.tencent.ixladex.util.Settings;
import com.tencent.ixladex.util.StringUtil;

public class ApplyView extends AuthNormalView {

	private View contentView;
	EditText phoneEdit;
	Button submitButton;
	Button backButton;
	private View touchView;

	public interface AuthBackCallBack {
		public void back(String phone);
	}
	InviteListener inviteListener;
	InviteManager inviteManager;
	/**
	 * A boxed Boolean that stays null until resume first sets it to false.
	 */
	private Boolean inputReady;

	
	private OnClickListener clickListener = new ApplyViewClickListener(this);
	InputMethodManager inputMethodManager;
	MapActivity mapActivity;
	AuthPageController pageController;
	Settings settings;

	public ApplyView(Context context, AuthPageController pageController, Settings settings,
			InviteManager inviteManager, InviteListener inviteListener) {
		super(context);
		if (context instanceof MapActivity) {
			mapActivity = (MapActivity) context;
		}
		this.pageController = pageController;
		this.settings = settings;
		this.inviteManager = inviteManager;
		this.inviteListener = inviteListener;

		initViews();
	}
	
	/**
	 * Does nothing in this class.
	 */
	public void onBack() {}

	private void initViews() {
		contentView = LayoutInflater.from(getContext()).inflate(R.layout.authenticate_apply_view, null);
		addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		phoneEdit = (EditText) contentView.findViewById(R.id.apply_phoneNumber);
		submitButton = (Button) contentView.findViewById(R.id.apply_submit);
		submitButton.setOnClickListener(clickListener);

		View topView = contentView.findViewById(R.id.title_container);
		backButton = (Button) topView.findViewById(R.id.common_back_view);
		backButton.setOnClickListener(clickListener);
		
		phoneEdit.setOnClickListener(clickListener);
		touchView = contentView.findViewById(R.id.input_frame);

		inputMethodManager = (InputMethodManager) contentView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        touchView.setOnTouchListener(new ApplyViewTouchListener(this));
	}

	final boolean isPhoneValid() {
		// Leading and trailing spaces are dropped before StringUtil.isMobileNO decides, so "
		// 12345  " is checked as "12345".
		String phone = phoneEdit.getText().toString().trim();
		if (StringUtil.isMobileNO(phone)) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public void resume() {
		phoneEdit.setText("");
		phoneEdit.setHint("请输入手机号");
		inputReady = false;
		// Posting on phoneEdit runs the focus step 100 ms later on the UI thread, after the
		// cleared text and the hint are in place.
		phoneEdit.postDelayed(new ApplyViewFocusRunnable(this), 100);
	}
	
	public void showInput() {
		// SHOW_FORCED keeps the keyboard open until it is hidden explicitly, as hideInput does.
		inputMethodManager.showSoftInput(phoneEdit, InputMethodManager.SHOW_FORCED);
	}
	
	public void hideInput(Activity activity) {
		// Returns without doing anything when no activity is given, there is no manager, or no
		// input is active. The activity is only checked here; the window token comes from
		// phoneEdit.
		if (activity == null || inputMethodManager == null || inputMethodManager.isActive() == false) {
			return;
		}
		
		inputMethodManager.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
	}
}
