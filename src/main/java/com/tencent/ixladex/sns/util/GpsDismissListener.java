/*
 * Click listener that dismisses the shared GpsSetting.confirmDialog, doing nothing when it is
 * null.
 */
package com.tencent.ixladex.sns.util;

import android.view.View;

/**
 * 关闭GpsSetting对话框
 * 
 */
final class GpsDismissListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		if(GpsSetting.confirmDialog!=null)
			GpsSetting.confirmDialog.dismiss();
	}
}
