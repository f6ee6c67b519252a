/*
 * Handles the result of the remote reminder request and shows the forbidden-travel reminder in the
 * notify bar when the server succeeds, the message is non-empty and the activity's filter accepts
 * the city list and reminder type.
 */
package com.tencent.ixladex;

import android.view.View;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.util.Utils;

import ixladex.reminder_res_t;

class ReminderCallback extends TafRemoteCommand.TafRemoteCommandCallback{

    final MapActivity activity;

    ReminderCallback(MapActivity activity){
        this.activity = activity;
    }
    @Override
    public void onPostExecute(String result, Object responce) {
        // The response is cast to reminder_res_t, so any other response type throws
        // ClassCastException here.
        showReminder(result, (reminder_res_t) responce);
    }

    @Override
    public void onPreExecute(String state, Object param) {
        // The pre-execute param is cast to String and passed to an empty hook.
        onPreExecuteResult(state, (String)param);
    }

    public void onPreExecuteResult(String state, String param) {

    }
    public void showReminder(String result, reminder_res_t responce) {
        // A null result or null response ends the callback without showing anything.
        if (result != null && responce != null) {
            if(result.equals("SERVER_SUCCESS")){
                //提示视图存在且不可见时才显示提醒
                View startupGuideView = activity.findViewInContainer(R.id.tips_first_container);
                if((startupGuideView != null) && (startupGuideView.getVisibility() != View.VISIBLE)){
                    String  amsg = responce.getReminder();
                    int reminderType = responce.getReminderType();
                    String reminderCityList = responce.getCitylist();
                    // Both the non-empty message check and the activity's city and type check must
                    // pass before the bar is shown.
                    if (!Utils.isNull(amsg) && activity.shouldShowForbiddenTip(reminderCityList, reminderType)) {
                        activity.showNotifyBar(PromptType.FORBIDEN_REMIND, amsg,null);
                        //先去掉之前设置的隐藏任务，然后重新设置10秒后隐藏
                        activity.delayHandler.removeCallbacks(activity.startupTask);
                        activity.delayHandler.postDelayed(activity.startupTask, 10000);
                    }
                }
            }
        }
    }
}
