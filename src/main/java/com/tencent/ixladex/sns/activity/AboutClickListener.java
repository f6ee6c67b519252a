/*
 * Dispatches clicks on the about screen by comparing the clicked view by reference with the
 * AboutActivity's fields: back closes the screen, the upgrade button starts the upgrade service,
 * and the checkUpdateText view opens the terms-of-use screen.
 */
package com.tencent.ixladex.sns.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.upgrade.AppUpgradeService;
import com.tencent.ixladex.util.SystemUtil;

/**
 * AboutActivity的事件监听器。
 *
 */
class AboutClickListener implements View.OnClickListener {

	final AboutActivity activity;
	
	AboutClickListener(AboutActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (v == activity.backView) {
			activity.closeActivity();
		} else if (v == activity.upgradeButton) {
			// 检查软件更新
			if (SystemUtil.hasNetworkConnection()) {
				// The service starts only when a network connection exists; otherwise the only
				// effect is a short network-unavailable toast.
				activity.startService(AppUpgradeService.getIntentToMe(activity, false));
			} else {
                ToastHelper.showCustomToast(activity,
                        activity.getString(R.string.sns_network_unavailable_hint_message),
                        Toast.LENGTH_SHORT);
			}
		} else if (v == activity.checkUpdateText) {
			// 查看使用协议
			Intent intent = new Intent(activity, TermsOfUseActivity.class);
			activity.startActivity(intent);
		}
	}

}
