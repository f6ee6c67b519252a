/*
 * Builds a dialog in code and anchors it to the bottom of the screen: a four-column grid of share
 * targets above a cancel button. Each show first closes the previous dialog and then replaces the
 * dialog field, so only the latest panel is held. The item and cancel listeners get this manager
 * and use its fields.
 */
package com.tencent.ixladex;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.Arrays;
import java.util.List;

/**
 * 分享面板：在屏幕底部弹出分享目标的网格，点中的目标名称交给 ClickShareListener。
 */
public class ShareManager {

	/** Targets every share listener handles, by the names they compare. */
	private static final List<String> SHARE_TARGETS = Arrays.asList("微信朋友圈", "微信好友", "QQ空间",
			"新浪微博");

	/**
	 * Receives the name of the tapped target.
	 */
	public interface ClickShareListener {
		void onClickShare(String shareTitle);
	}

	/**
	 * Package-visible so the grid and cancel listeners can reach them.
	 */
	final Context context;

	final ClickShareListener shareListener;

	Dialog dialog;

	public ShareManager(Context context, ClickShareListener shareListener) {
		this.context = context;
		this.shareListener = shareListener;
	}

	/**
	 * Shows the share grid. Type 1 is the panel that closes itself only when shown; the other
	 * types close on any cancel tap.
	 */
	public void showShareView(int type) {
		// Closes an earlier panel first, so repeated calls do not stack dialogs.
		dismissShareView();
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		GridView gridView = new GridView(context);
		gridView.setId(R.id.gv_share);
		// Four columns for the four targets, so they fit in one row.
		gridView.setNumColumns(4);
		gridView.setAdapter(new ShareListAdapter(this, SHARE_TARGETS));
		Button cancel = new Button(context);
		cancel.setId(R.id.bt_share_cancle);
		cancel.setText("取消");
		if (type == 1) {
			gridView.setOnItemClickListener(new ShareGridPanelItemClickListener(this, gridView));
			cancel.setOnClickListener(new ShareDialogDismissListener(this));
		} else {
			gridView.setOnItemClickListener(new ShareGridItemClickListener(this, gridView));
			cancel.setOnClickListener(new ShareDismissClickListener(this));
		}
		root.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		dialog = new Dialog(context);
		// Android requires window features to be requested before content is set, so this comes
		// before setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		Window window = dialog.getWindow();
		// Full width and bottom gravity are applied only when the dialog has a window.
		if (window != null) {
			window.setGravity(Gravity.BOTTOM);
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		dialog.show();
	}

	public void dismissShareView() {
		// Does nothing when no dialog was made yet or it is already closed.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
