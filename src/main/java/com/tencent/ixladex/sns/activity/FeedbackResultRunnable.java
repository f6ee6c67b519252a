/*
 * Runs after a feedback submission. On FAIL it shows a toast and saves the entered content, and
 * also the contact unless isObdFault is set. On SUCCESS it shows a toast and clears both saved
 * values. Any other result shows nothing. In every case the activity is finished at the end.
 */
package com.tencent.ixladex.sns.activity;

import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.model.FeedbackCommand.ReturnCase;
import com.tencent.ixladex.sns.model.FeedbackDataManager;
import com.tencent.ixladex.sns.util.ToastHelper;

class FeedbackResultRunnable implements Runnable {

	final FeedbackCommandCallback callback;
	final ReturnCase resultCode;
	
	FeedbackResultRunnable(FeedbackCommandCallback callback, ReturnCase resultCode) {
		this.callback = callback;
		this.resultCode = resultCode;
	}
	
	@Override
	public void run() {
		if (resultCode == ReturnCase.FAIL) {
            ToastHelper.showCustomToast(callback.activity, callback.activity.getString(R.string.feedback_fail), Toast.LENGTH_SHORT);
            // 提交失败，保存数据
			if (callback.activity.contentEdit != null) {
                FeedbackDataManager.saveData(callback.activity.contentEdit.getText().toString());
				// When isObdFault is true, the contact field is not saved, and any previously
				// saved contact is left as it was.
				if (!callback.activity.isObdFault){
                    FeedbackDataManager.saveContact(callback.activity.contactEdit.getText().toString());
				}
            }
        } else if (resultCode == ReturnCase.SUCCESS) {
            ToastHelper.showCustomToast(callback.activity, callback.activity.getString(R.string.feedback_success), Toast.LENGTH_SHORT);
            // 提交成功，清除数据
            FeedbackDataManager.clearData();
            FeedbackDataManager.clearContact();
        }
        callback.activity.finish();
	}

}
