/*
 * Auth page that shows a failure message with retry and cancel buttons. Both buttons share one
 * ApplyFailClickListener. setMsg fills in the message text after the constructor has built the
 * views.
 */
package com.tencent.ixladex.sns.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.controller.AuthPageController;

public class ApplyFailView extends AuthNormalView {

	private View contentView;
	/**
	 * Built during field initialization, before the constructor body runs, so the listener gets
	 * this view while mapActivity and pageController are still unset.
	 */
	private OnClickListener clickListener = new ApplyFailClickListener(this);
	private TextView messageView;
	private Button cancelButton;
	private Button retryButton;
	private View buttonContainer;

	public interface ApplyFailCallBack {
		public void retry();
	}
	MapActivity mapActivity;
	AuthPageController pageController;

	public ApplyFailView(Context context, AuthPageController pageController) {
		super(context);
		// pageController is kept only when the context is a MapActivity; otherwise both it and
		// mapActivity stay null.
		if (context instanceof MapActivity) {
			mapActivity = (MapActivity) context;
			this.pageController = pageController;
		}
		initViews();
	}

	private void initViews() {
		contentView = LayoutInflater.from(getContext()).inflate(
				R.layout.authenticate_apply_fail_view, null);
		addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		messageView = (TextView) contentView.findViewById(R.id.apply_fail_message);

		buttonContainer = contentView.findViewById(R.id.title_container);
		// The retry button is the title bar's common_back_view.
		retryButton = (Button) buttonContainer.findViewById(R.id.common_back_view);
		retryButton.setOnClickListener(clickListener);
		
		cancelButton = (Button) contentView.findViewById(R.id.fail_cancel_button);
		cancelButton.setOnClickListener(clickListener);
	}

	public void setMsg(String msg) {
		messageView.setText(msg);
	}
}
