/*
 * Runnable that hides the notify bar only when its current prompt is the forbidden-travel
 * reminder, so any other prompt type stays visible.
 */
package com.tencent.ixladex;

class ForbidenRemindTask implements Runnable {

    final MapActivity activity;

    ForbidenRemindTask(MapActivity activity){
        this.activity = activity;
    }

	// 只隐藏限行提醒
	@Override
	public void run() {
		if (activity.notifyType != null && activity.notifyType == PromptType.FORBIDEN_REMIND)
			activity.dismissNotifyOfType(PromptType.FORBIDEN_REMIND);
	}
}
