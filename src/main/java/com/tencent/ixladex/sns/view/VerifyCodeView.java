/*
 * Screen for typing a code shown as an image. creatView inflates the layout and wires the title
 * bar, image, refresh view and input field, and every click goes through onClick to the
 * controller. Methods that can be called off the UI thread post runnables through the hosting
 * Activity and do nothing once it is finishing. creatView must run before any click or
 * clearVerificationCodeInput, because the fields are null until then.
 */
package com.tencent.ixladex.sns.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.controller.VerifyCodeController;

public class VerifyCodeView extends RelativeLayout implements View.OnClickListener {
	private static final String LOG_TAG = VerifyCodeView.class.getSimpleName();
	/**
	 * Receives each user action: refresh, back, and submitting the code.
	 */
	VerifyCodeController controller;
	
	private View contentView;
	private TextView titleView;
	/**
	 * Package-visible so that VerifyCodeBitmapRunnable can set the image.
	 */
	ImageView codeImageView;
	private EditText codeInput;

	private View refreshView;
	private View submitView;
	private View backView;
	public VerifyCodeView(Context context, VerifyCodeController controller) {
		super(context);
		this.controller = controller;
	}

	public void creatView() {
		contentView = LayoutInflater.from(getContext()).inflate(
				R.layout.svc_verify_code, null);
		addView(contentView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));

		View titleLayout = contentView.findViewById(R.id.title_bar);
		titleView = (TextView) titleLayout.findViewById(R.id.title);
		titleView.setText("验证码");

		backView = titleLayout.findViewById(R.id.back);
		backView.setOnClickListener(this);

		submitView = titleLayout.findViewById(R.id.btn_sumbit);
		submitView.setOnClickListener(this);

		codeImageView = (ImageView) contentView.findViewById(R.id.image_code);
		// Tapping the image itself requests a new code, just like the refresh view.
		codeImageView.setOnClickListener(this);
		refreshView = contentView.findViewById(R.id.refresh);
		refreshView.setOnClickListener(this);

		codeInput = (EditText) contentView.findViewById(R.id.input_code);
		codeInput.setOnEditorActionListener(new VerifyCodeEditorActionListener(this));
	}

	@Override
	public void onClick(View v) {
		if (v == refreshView || v == codeImageView) {
			controller.refreshVerificationCode();
		} else if (v == backView) {
			controller.back();
		} else if (v == submitView) {
			String code = codeInput.getText().toString();
			// An empty entry shows the prompt instead of sending. The code is sent exactly as
			// typed, without trimming.
			if (code == null || code.equals("")) {
				showToast("请输入验证码");
				return;
			}
			controller.sendVerificationCode(code);
		}
	}

	public void setVerifyCode(Bitmap bitmap) {
		// The context is cast to Activity, so the view must be created with one. A finishing
		// Activity receives no update.
		if(getContext() != null && !((Activity)getContext()).isFinishing()) {
			((Activity)getContext()).runOnUiThread(new VerifyCodeBitmapRunnable(this, bitmap));
		}
	}
	
	public void showToast(String prompt) {
		if(getContext() != null && !((Activity)getContext()).isFinishing()) {
			((Activity)getContext()).runOnUiThread(new VerifyCodeToastRunnable(this, prompt));
		}
	}
	
	public void showToast(int resId) {
		if(getContext() != null && !((Activity)getContext()).isFinishing()) {
			((Activity)getContext()).runOnUiThread(new VerifyCodeToastResIdRunnable(this, resId));
		}
	}

	public void clearVerificationCodeInput() {
		codeInput.setText("");
	}

}
