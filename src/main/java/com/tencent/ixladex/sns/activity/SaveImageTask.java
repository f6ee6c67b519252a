/*
 * Saves the rank screen's share image off the UI thread. onPreExecute creates the activity's wait
 * dialog if needed and shows it. doInBackground calls saveRankImage. onPostExecute hides the
 * dialog and shows a toast when saving returned false.
 */
package com.tencent.ixladex.sns.activity;

import android.os.AsyncTask;

import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.sns.util.ToastHelper;

class SaveImageTask extends AsyncTask<Void, Void, Boolean> {
	final WeekRankActivity activity;

	SaveImageTask(WeekRankActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return saveShareImage(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showSaveResult(result);
	}

	protected Boolean saveShareImage(Void... params) {
		return this.activity.saveRankImage();
	}

	protected void onPreExecute() {
		super.onPreExecute();
		if (this.activity.waitDialog == null) {
			this.activity.waitDialog = new CustomerProgressDialog(this.activity);
		}
		this.activity.waitDialog.setMessage("正在保存...");
		// The dialog can be dismissed neither by back nor by a tap outside it, so it stays until
		// the result arrives.
		this.activity.waitDialog.setCancelable(false);
		this.activity.waitDialog.setCanceledOnTouchOutside(false);
		this.activity.waitDialog.show();
	}

	protected void showSaveResult(Boolean result) {
		super.onPostExecute(result);
		if ((this.activity.waitDialog != null) && (this.activity.waitDialog.isShowing())) {
			this.activity.waitDialog.dismiss();
		}
		// Only a false result shows the failure toast. Success shows nothing more.
		if (!result.booleanValue())
			ToastHelper.ShowStandardToast("分享截图准备失败");
	}
}
