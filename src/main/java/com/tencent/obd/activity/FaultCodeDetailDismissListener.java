/*
 * Hides the activity's hint text view whenever the popup window this listener is attached to is
 * dismissed, reaching the view through the stored activity reference.
 */
package com.tencent.obd.activity;

import android.view.View;
import android.widget.PopupWindow;

// 弹窗关闭时隐藏提示
class FaultCodeDetailDismissListener implements PopupWindow.OnDismissListener {
	
	final ObdFaultCodeDetailActivity activity;
	
	FaultCodeDetailDismissListener(ObdFaultCodeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.hintTextView.setVisibility(View.GONE);
	}
}
