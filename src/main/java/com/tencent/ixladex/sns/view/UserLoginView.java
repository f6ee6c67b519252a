/*
 * Builds the account login screen and forwards user actions to UserLoginController. createView
 * must run before the setters or doLogin, because it creates the edit fields they use. It also
 * wires the clear, login, back and sync views to onClick and attaches helper watchers and
 * listeners that receive this view. doLogin checks that both fields are filled before calling
 * controller.login. The progress and toast methods cast the context to Activity, skip when it is
 * finishing, and post their work to the UI thread, so callers need not be on that thread.
 */
package com.tencent.ixladex.sns.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.controller.UserLoginController;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.MyViewUtil;

/**
 * 用户账号登陆界面
 * 
 */
public class UserLoginView extends RelativeLayout implements View.OnClickListener,
		View.OnTouchListener {


	ProgressDialog progressDialog = null;

	UserLoginController controller;
	private View rootView;
	private EditText userNameEdit;
	private EditText passwordEdit;
	private Button loginButton;
	private View backView;
	private TextView titleView;
	private View clearUserNameView;
	private View clearPasswordView;
	
	private CheckBox useLastPasswordCheck;
	private View syncWeiboView;

	/**
	 * These change only through the setters below. Sync starts on and last-password starts off.
	 */
	private boolean syncTencentWeibo = true;
	private boolean useLastPassword = false;
	
	public UserLoginView(Context context, UserLoginController controller) {
		super(context);
		this.controller = controller;
	}

	private String getUserName() {
		return userNameEdit.getText().toString();
	}

	public void setUserName(String userName) {
		userNameEdit.setText(userName);
	}

	private String getPassword() {
		return passwordEdit.getText().toString();
	}
	
	public void setPassword(String password) {
		passwordEdit.setText(password);
	}

	public void createView() {

		rootView = LayoutInflater.from(getContext()).inflate(
				R.layout.user_login_account, null);
		this.addView(rootView, new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		userNameEdit = (EditText) rootView.findViewById(R.id.user_name);
		passwordEdit = (EditText) rootView.findViewById(R.id.password);
		
		this.clearUserNameView = rootView.findViewById(R.id.clear_user_name);
		this.clearUserNameView.setOnClickListener(this);
		
		this.clearPasswordView = rootView.findViewById(R.id.clear_password);
		this.clearPasswordView.setOnClickListener(this);
		
		this.loginButton = (Button) rootView.findViewById(R.id.login_btn);
		this.loginButton.setOnClickListener(this);

		View headerView = rootView.findViewById(R.id.header_bar);
		this.titleView = (TextView) headerView.findViewById(R.id.common_title);
		titleView.setText("用户账号登录");

		this.backView = headerView.findViewById(R.id.btn_back);
		backView.setOnClickListener(this);

		
		this.syncWeiboView = rootView.findViewById(R.id.sync_weibo);
		this.syncWeiboView.setOnClickListener(this);
		
		this.useLastPasswordCheck = (CheckBox)rootView.findViewById(R.id.use_last_password);
		this.useLastPasswordCheck.setOnCheckedChangeListener(new UserLoginSyncCheckListener(this));
		userNameEdit.addTextChangedListener(new UserLoginEmptyTextWatcher(this));
		passwordEdit.addTextChangedListener(new UserLoginPasswordTextWatcher(this));
		passwordEdit.setOnEditorActionListener(new UserLoginEditorActionListener(this));
		
	}

	public boolean isSycTencentWeibo() {
		return syncTencentWeibo;
	}

	public void setSycTencentWeibo(boolean sycTencentWeibo) {
		this.syncTencentWeibo = sycTencentWeibo;
	}

	public boolean isUseLastPassword() {
		return useLastPassword;
	}

	public void setUseLastPassword(boolean isUserLastPassword) {
		this.useLastPassword = isUserLastPassword;
	}

	final void doLogin() {
		// The user name is checked first, so an empty form reports only the user-name message.
		if (getUserName() == null || getUserName().equals("")) {
			showToast("请输入QQ账号");
			return;
		}
		if (getPassword() == null || getPassword().equals("")) {
			showToast("请输入QQ密码");
			return;
		}
		
		String password = getPassword();
		// When set, an empty password is sent even though a typed password was required above. For
		// example, typing "abc" with useLastPassword true sends "". The third argument is always
		// empty.
		if(this.isUseLastPassword()){
			password = "";
		}
		controller.login(getUserName(), password, "");
	}

	@Override
	public void onClick(View view) {
		if (view == this.loginButton) {

			doLogin();

		} else if (view == this.backView) {
			this.controller.onBackKey();
		} else if(view == this.clearUserNameView || view == this.userNameEdit){
			openSoftKeyboardForUserAccount();
		}else if(view == this.clearPasswordView || view == this.passwordEdit){
			openSoftKeyboardForPassword();
		}else if(view == this.syncWeiboView){
			// Tapping the sync row toggles the use-last-password checkbox, whose change listener
			// was set in createView.
			useLastPasswordCheck.toggle();
		}
	}
	
	public void openSoftKeyboardForUserAccount() {
		MyViewUtil.openSoftKeyboardForView(this.userNameEdit);
	}
	
	public void openSoftKeyboardForPassword() {
		Log.d("UserLoginView", "openSoftKeyboardForPassword");
		MyViewUtil.openSoftKeyboardForView(this.passwordEdit);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(view == this.clearUserNameView || view == this.userNameEdit){
			openSoftKeyboardForUserAccount();
		}else if(view == this.clearPasswordView || view == this.passwordEdit){
			openSoftKeyboardForPassword();
		}
		// Returning true consumes every touch this receives, so the touched view's own default
		// handling does not run.
		return true;
	}

	final ProgressDialog createProgressDialog() {

		ProgressDialog progressDlg = new ProgressDialog(getContext());
		progressDlg.setMessage(getContext().getString(R.string.login_title));
		// Back cancels the dialog, and the cancel listener receives this view.
		progressDlg.setCancelable(true);
		progressDlg.setOnCancelListener(new UserLoginCancelListener(this));
		return progressDlg;
	}

	public void showLoginProgress() {

		// Requires the context to be an Activity; any other context type throws ClassCastException
		// at this cast.
		if (getContext() == null || ((Activity) getContext()).isFinishing()) {
			return;
		}

		((Activity) getContext()).runOnUiThread(new UserLoginShowDialogRunnable(this));

	}

	public void dismisLoginProgress() {
		if (getContext() == null || ((Activity) getContext()).isFinishing()) {
			return;
		}
		((Activity) getContext()).runOnUiThread(new UserLoginDismissDialogRunnable(this));

	}

	public void showToast(final String msg) {
		// Lets a message be posted from a background thread, and drops it when the activity is
		// already finishing.
		if (getContext() == null || ((Activity) getContext()).isFinishing()) {
			return;
		}
		((Activity) getContext()).runOnUiThread(new UserLoginToastRunnable(this, msg));
	}
	
	public void showToast(final int msgResId) {
		if (getContext() == null || ((Activity) getContext()).isFinishing()) {
			return;
		}
		((Activity) getContext()).runOnUiThread(new UserLoginToastResIdRunnable(this, msgResId));
	}

}
