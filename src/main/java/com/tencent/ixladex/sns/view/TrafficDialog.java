/*
 * Shows a one-time guide for real-time traffic, either as a full-screen transparent popup or, on
 * the multi-route path, as a dialog. All three entry points read and set "hasShowTrafficDialog" in
 * the "MapActivity" shared preferences, so whichever shows first suppresses the others. initView
 * must run before showAt, because it creates the popup. autoShowDialog waits one extra call after
 * the guide has been shown before it displays anything.
 */
package com.tencent.ixladex.sns.view;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.tencent.ixladex.Guide;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;

/**
 * 实时交通首次引导Dialog
 * 
 */
public class TrafficDialog {

	private View dialogView;

	private PopupWindow popupWindow;

	private View closeView;

	/**
	 * 初始化交通Dialog
	 * 
	 * @param context
	 */
	protected void initView(Context context) {
		dialogView = View.inflate(context, R.layout.traffic_dialog, null);
		View relativeLayout = dialogView.findViewById(R.id.traffic_dialog);
		closeView = dialogView.findViewById(R.id.tp_option);
		relativeLayout.setOnClickListener(new TrafficDialogClickListener(this));
		dialogView.findViewById(R.id.tip_retry)
				.setOnClickListener(new TrafficDialogRetryClickListener(this));
		popupWindow = new PopupWindow(dialogView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		// A fully transparent but non-null background lets the popup handle outside touches and
		// the back key.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
	}

	/**
	 * show Dialog 到地图上
	 */
	private void showAt(View parent) {
		// Without a map activity instance, the popup shows with no top padding.
		MapActivity mapActivity = MapActivity.getInstance();
		if (mapActivity != null) {
			int statebarHeight = mapActivity.getStatebarHeight();
			int containerHeight = mapActivity.getResources()
					.getDimensionPixelSize(R.dimen.tip_container_height);
			// Pushes the content below the status bar and tip container. For example, a status bar
			// of 50 px plus a container of 100 px gives 150 px of top padding.
			dialogView.setPadding(0, statebarHeight + containerHeight,
					0, 0);
		}
		popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * 关闭Dialog
	 */
	final void hideDialog() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * <code>自动启动Dialog</code>
	 * 
	 * @param parent
	 */
	public void autoShowDialog(View parent) {
		SharedPreferences sp = MapApplication.getContext()
				.getSharedPreferences("MapActivity", Context.MODE_PRIVATE);
		Editor edt = sp.edit();
		boolean hasShowTrafficDialog = sp.getBoolean("hasShowTrafficDialog",
				false);

		boolean isShouldShowTrafficDialog = sp.getBoolean(
				"isShouldShowTrafficDialog", false);
		// Trace: with the guide shown and the should-show flag false, this call only sets that
		// flag. The next call finds the flag true, shows the popup and marks it shown. If the
		// guide has not been shown and the flag is false, nothing happens.
		if (!hasShowTrafficDialog) {
			if (Guide.hasShown() && !isShouldShowTrafficDialog) {
				edt.putBoolean("isShouldShowTrafficDialog", true);
				edt.commit();
			} else if (isShouldShowTrafficDialog) {
				initView(parent.getContext());
				showAt(parent);
				edt.putBoolean("hasShowTrafficDialog", true);
				edt.commit();
			}
		}
	}

	/**
	 * 手动启动Dialog
	 * 
	 * @param parent
	 */
	public void clickShowDialog(View parent) {
		SharedPreferences sp = MapApplication.getContext()
				.getSharedPreferences("MapActivity", Context.MODE_PRIVATE);
		boolean hasShowTrafficDialog = sp.getBoolean("hasShowTrafficDialog",
				false);
		if (!hasShowTrafficDialog) {
			// Unlike autoShowDialog, this shows the popup at once if it has never been shown,
			// whatever the guide state.
			initView(parent.getContext());
			showAt(parent);
			Editor edt = sp.edit();
			edt.putBoolean("hasShowTrafficDialog", true);
			edt.commit();
		}
	}

	public void multiRouteFirstShow() {
		SharedPreferences sp = MapApplication.getContext()
				.getSharedPreferences("MapActivity", Context.MODE_PRIVATE);
		boolean hasShowTrafficDialog = sp.getBoolean("hasShowTrafficDialog",
				false);
		if (!hasShowTrafficDialog) {

			Dialog mDialog = new Dialog(
					MapActivity.getInstance(),
					R.style.common_dialog_style);

			mDialog.setContentView(R.layout.multiroute_first_dialog);

			// Neither an outside touch nor the back key closes this dialog. The listener set below
			// receives the dialog instance.
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.setCancelable(false);
			mDialog.show();
			mDialog.findViewById(R.id.traffic_dialog).setOnClickListener(
					new TrafficDialogDismissListener(this, mDialog));

			Editor edt = sp.edit();
			edt.putBoolean("hasShowTrafficDialog", true);
			edt.commit();

		}
	}

	/**
	 * Measure the view and its content to determine the measured width and the
	 * measured height.
	 */
	public static void measureView(View child) {
		// Measures a view before layout. Missing layout params default to MATCH_PARENT width and
		// WRAP_CONTENT height.
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}

		// With a parent spec of 0, which is UNSPECIFIED, a fixed width such as 120 becomes EXACTLY
		// 120. MATCH_PARENT and WRAP_CONTENT both leave the width unconstrained.
		int wMatch = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int hMatch;
		int hSpecSize = p.height;

		// A positive height is measured exactly, for example 80 becomes EXACTLY 80. WRAP_CONTENT
		// or MATCH_PARENT, which are negative, are measured unconstrained.
		if (hSpecSize > 0) {
			hMatch = MeasureSpec.makeMeasureSpec(hSpecSize,
					MeasureSpec.EXACTLY);
		} else {
			hMatch = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(wMatch, hMatch);
	}
}
