/*
 * Shows a modal prompt asking the user to log in. It reuses the `auth_dialog` layout with the
 * login title and content strings. The cancel button and divider are hidden, leaving only the
 * confirm button, whose click listener is given this wrapper.
 */
package com.tencent.ixladex.sns.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;

public class PleaseLoginDialog {
	/**
	 * Assigned anew on each `show()` call and left package-visible.
	 */
	AlertDialog dialog;
	private Context context;

	public PleaseLoginDialog(Context context) {
		this.context = context;
	}

	public void show() {
		// With no context, nothing is built or shown, and `dialog` keeps its previous value.
		if (context == null) {
			return;
		}
		dialog = new AlertDialog.Builder(context).create();
		dialog.setCanceledOnTouchOutside(false);
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.auth_dialog, null);
		// The content view is set after `show()`, because `AlertDialog` installs its own layout
		// when first shown and would otherwise replace this one.
		dialog.show();
		dialog.setContentView(layout);

		TextView title = (TextView) layout.findViewById(R.id.auth_dialog_title);
		title.setText(context
				.getString(R.string.auth_dialog_please_login_title));
		TextView content = (TextView) layout
				.findViewById(R.id.auth_dialog_content);
		content.setText(context
				.getString(R.string.auth_dialog_please_login_content));
		content.setClickable(false);
		TextView cancelButton = (TextView) layout
				.findViewById(R.id.auth_dialog_cancel_button);
		cancelButton.setVisibility(View.GONE);
		layout.findViewById(R.id.auth_dialog_button_divider).setVisibility(
				View.GONE);

		View confirmButton = layout
				.findViewById(R.id.auth_dialog_confirm_button);

		confirmButton.setOnClickListener(new PleaseLoginDismissClickListener(
				PleaseLoginDialog.this));
	}

}
