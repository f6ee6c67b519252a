/*
 * Shows a feedback form with a content field and a contact field, and sends what the user types
 * through FeedbackCommand. When the intent extra "isObdFault" is true, the screen uses different
 * title and label text, hides the contact field, and does not restore saved drafts. initBodyView
 * reads isObdFault and the views from the layout that initNavView sets up. The activity watches
 * the content field and enables the submit button only when it holds non-blank text. Pressing back
 * cancels any running command, dismisses the progress dialog and saves the drafts through
 * FeedbackDataManager.
 */
package com.tencent.ixladex.sns.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ixladex.MapBaseActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.model.FeedbackCommand;
import com.tencent.ixladex.sns.model.FeedbackDataManager;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.LogUtil;

/**
 * 反馈页面
 * 
 */
public class FeedbackActivity extends MapBaseActivity implements TextWatcher,
		View.OnClickListener {

	/**
	 * Starts disabled. onTextChanged turns it on or off from the trimmed content length.
	 */
	private Button submitButton;

	/**
	 * Set in initBodyView. hideImm uses it to close the soft keyboard.
	 */
	InputMethodManager imm;
	/** 意见反馈输入框 */
	EditText contentEdit = null;

	/** 联系方式输入框 */
	EditText contactEdit = null;

	/** 当前输入内容的长度 */
	private int inputLength = 0;

	/** 加载圈圈dialog */
	ProgressDialog progressDialog = null;

	/** 是否是obd过来的反馈 */
	Boolean isObdFault = false;

	/**
	 * Kept so onBackKey can cancel a submission still in progress. Each call to onSubmit replaces
	 * it.
	 */
	private FeedbackCommand feedbackCommand;

	/**
	 * 标题栏
	 */
	@Override
	protected void initNavView() {

		setContentView(R.layout.activity_feedback);
		// If there are no extras, isObdFault keeps its default of false.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			isObdFault = bundle.getBoolean("isObdFault", false);
		}
		TextView textView = (TextView) findViewById(R.id.title_text);

		if (isObdFault) {

			textView.setText(getString(R.string.suggest));

		} else {

			textView.setText(getString(R.string.feedback));
		}

		findViewById(R.id.back_image).setOnClickListener(
				new FeedbackBackClickListener(this));

		submitButton = (Button) findViewById(R.id.grayBtn);
		submitButton.setText(getString(R.string.submit));
		submitButton.setOnClickListener(this);
		// Stays disabled until the user types non-blank content.
		submitButton.setEnabled(false);
	}

	/**
	 * 反馈页 主体部分
	 */
	@Override
	protected void initBodyView() {
		TextView label = (TextView) findViewById(R.id.label);
		contactEdit = (EditText) findViewById(R.id.contact);
		contentEdit = (EditText) findViewById(R.id.content);
		// In OBD mode the contact field is hidden, and onSubmit never reads its value.
		if (isObdFault) {
			label.setText(getString(R.string.place_enter_content));
			contactEdit.setVisibility(View.GONE);

		} else {
			label.setText(getString(R.string.place_enter_feedback));
			contactEdit.setVisibility(View.VISIBLE);
			contentEdit.setHint(getString(R.string.place_enter_more_feedback));
		}
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		contentEdit.addTextChangedListener(this);

		// A saved draft is restored only in normal mode, and only when it is not the empty string.
		// The cursor is then moved to the end of the text.
		String feedbackString = FeedbackDataManager
				.getData();
		if (!feedbackString.equals("") && !isObdFault) {
			contentEdit.setText(feedbackString);
			contentEdit.setSelection(feedbackString.length());
		}

		String content = FeedbackDataManager
				.getContact();
		if (!content.equals("") && !isObdFault) {
			contactEdit.setText(content);
			contactEdit.setSelection(content.length());
		}

		// The keyboard is not shown at once. A runnable is posted on the content field with a 200
		// ms delay.
		showKeyboardDelayed();
	}

	private void showKeyboardDelayed() {
		contentEdit.postDelayed(new FeedbackShowKeyboardRunnable(this), 200);
	}

	@Override
	protected void setContent(Intent intent) {
	}

	@Override
	public void onClick(View v) {
		Log.d("panzz", "onClick");
		if (v == submitButton) {
			StatServiceUtil.trackEvent(StatisticsKey.OBD_TROUBLE_DETAIL_PAGE_RECODE_SUBMIT);
			onSubmit();
		}
	}

	@Override
	public void onBackKey() {
		LogUtil.i("sunzhuo", "意见反馈-----onBackKey");
		// Any submission still in progress is cancelled and its dialog dismissed before the
		// activity leaves.
		if (feedbackCommand != null) {
			feedbackCommand.cancel();
		}

		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		// The content draft is saved in both modes. The contact draft is saved only in normal
		// mode, where that field is visible.
		if (contentEdit != null) {

			FeedbackDataManager.saveData(contentEdit
					.getText().toString());
		}

		if (contactEdit != null && !isObdFault) {
			FeedbackDataManager.saveContact(contactEdit
					.getText().toString());
		}
		hideImm();
		super.onBackKey();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		StatServiceUtil.trackEvent(StatisticsKey.OBD_TROUBLE_DETAIL_PAGE_RECODE_BACK);

	}

	/**
	 * 提交反馈信息
	 */
	private void onSubmit() {
		hideImm();
		Log.d("panzz", "onSubmit");
		// Content that is null or empty, checked without trimming, shows a toast and stops here.
		if (!isInputValid()) {
			Log.d("panzz", "onSubmit11");
			ToastHelper.showCustomToast(this, getString(R.string.toast_hint_notice_content), Toast.LENGTH_SHORT);
			return;
		}
		Log.d("panzz", "onSubmit22");
		String content = contentEdit.getText().toString();

		// With id 0, the framework calls onCreateDialog the first time and reuses the same
		// ProgressDialog on later calls.
		showDialog(0);
		// The last constructor argument is 1 in OBD mode, where only content is sent. It is 0 in
		// normal mode, where content and contact are both sent.
		if (isObdFault) {
			feedbackCommand = new FeedbackCommand(
					content, 1);

		} else {
			String contact = contactEdit.getText().toString();
			feedbackCommand = new FeedbackCommand(
					content, contact, 0);

		}

		// The callback is attached before execute so the result comes back to this activity.
		feedbackCommand.setCallBack(new FeedbackCommandCallback(this));
		feedbackCommand.execute();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The dialog is stored in progressDialog so onBackKey can dismiss it. The id argument is
		// ignored.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(
				R.string.give_feedback_progress_dialog_msg));
		return progressDialog;
	}

	private boolean isInputValid() {
		return contentEdit != null
				&& !TextUtils.isEmpty(contentEdit.getText().toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Length is measured after trimming. For example, "  ab " gives 2 and enables the button,
		// while whitespace only gives 0 and disables it. At 500 or more a toast is shown and the
		// button keeps whatever state it had.
		inputLength = contentEdit.getText().toString().trim().length();
		LogUtil.i("sunzhuo", "mCurrentInputLenght-----"
				+ inputLength);
		if (inputLength == 0) {
			submitButton.setEnabled(false);
		} else if (inputLength >= 500) {
			ToastHelper.showCustomToast(getApplicationContext(),
					getString(R.string.available_remain_0),
					Toast.LENGTH_SHORT);
		} else {

			submitButton.setEnabled(true);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	protected void onPause() {
		super.onPause();
		// The keyboard is hidden every time the activity pauses.
		hideImm();

	}

	public void hideImm() {
		try {
			// Any exception here is caught and ignored, so a call before imm is set does not
			// interrupt onPause or onBackKey.
			if (contentEdit != null && imm.isActive()) {
				imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
			}
		} catch (Exception e) {

		}
	}

}
