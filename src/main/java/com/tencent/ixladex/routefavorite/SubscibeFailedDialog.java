/*
 * Failure dialog for subscription requests, built from two codes. The errorType picks the title:
 * append, modify or delete, or GONE_ERROR to hide it. The network result code is first turned into
 * one of three internal codes, and that code picks the body text. The negative button is hidden,
 * and the positive button closes the dialog.
 */
package com.tencent.ixladex.routefavorite;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.CustomerDialog;

public class SubscibeFailedDialog extends CustomerDialog {
	/**
	 * errorType values that pick the title text in initViews.
	 */
	public static final int APPEND_ERROR = 0;
	public static final int MODIFY_ERROR = 1;
	public static final int DELETE_ERROR = 2;

	/**
	 * Internal content codes made by getStringRes from network results. Each one selects one body
	 * string in initViews.
	 */
	public static final int SUBSCIBE_HAS_FULL = -1;
	public static final int NET_EXCEPTION = -2;
	public static final int SERVICE_HURRY = -3;

	public static final int GONE_ERROR = 9;

	private int errorType = APPEND_ERROR;
	private int dialogType;

	private View contentView;

	public SubscibeFailedDialog(Context context, int dialogType) {
		this(context, dialogType, APPEND_ERROR);
	}

	/**
	 * @param dialogType 实际由网络层返回的错误
	 * @param errorType 订阅的时候错误类型类型
	 */
	public SubscibeFailedDialog(Context context, int dialogType, int errorType) {
		super(context);
		// The mapped code is stored, not the raw network value, so -13 becomes NET_EXCEPTION (-2).
		this.dialogType = getStringRes(dialogType);
		this.errorType = errorType;
		initViews();
	}

	private int getStringRes(int dialogType) {
		int stringRes;
		switch (dialogType) {
		// Only -12 and -13 are recognised. Any other network code, including 0, falls to
		// SERVICE_HURRY.
		case -12:
			stringRes = SUBSCIBE_HAS_FULL;
			break;
		case -13:
			stringRes = NET_EXCEPTION;
			break;
		default:
			stringRes = SERVICE_HURRY;
			break;
		}
		return stringRes;
	}

	@Override
	protected View initContentView() {
		contentView = View.inflate(context, R.layout.dialog_subscibe_failed,
				null);
		return contentView;
	}

	private void initViews() {
		// Dereferences contentView, so initContentView must already have assigned it when the
		// constructor reaches this call.
		TextView title = (TextView) contentView
				.findViewById(R.id.main_title);
		TextView content = (TextView) contentView
				.findViewById(R.id.fail_dialog_content);
		Button btnPositive = getPositiveButton();
		Button btnNegative = getNegativeButton();

		// An errorType outside these four cases leaves the title as the layout defines it.
		switch (errorType) {
		case APPEND_ERROR:
			title.setText(context.getString(R.string.dialog_subscibe_fail_title_0));
			break;
		case MODIFY_ERROR:
			title.setText(context.getString(R.string.dialog_subscibe_fail_title_1));
			break;
		case DELETE_ERROR:
			title.setText(context.getString(R.string.dialog_subscibe_fail_title_2));
			break;
		case GONE_ERROR:
			title.setVisibility(View.GONE);
			break;
		}

		// Every value getStringRes can return is handled here, so the body text is always set.
		switch (dialogType) {
		case SERVICE_HURRY:
			content.setText(context.getString(R.string.dialog_subscibe_fail_content_3));
			break;
		case NET_EXCEPTION:
			content.setText(context.getString(R.string.dialog_subscibe_fail_content_2));
			break;
		case SUBSCIBE_HAS_FULL:
			content.setText(context.getString(R.string.dialog_subscibe_fail_content_1));
			break;
		}

		btnNegative.setVisibility(View.GONE);
		btnPositive.setText(context
				.getString(R.string.dialog_subscibe_fail_positive));
		btnPositive.setOnClickListener(new DismissClickListener(this));
	}
}
