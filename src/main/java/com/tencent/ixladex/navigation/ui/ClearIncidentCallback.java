/*
 * Handles the outcome of a remote clear-incident command for MapStateGrade. A SERVER_SUCCESS
 * post-execute status shows a success toast and records the route event's id as cleared by this
 * user through AddHelpManager. An error code is mapped either to the logged-in-elsewhere dialog or
 * to a toast text chosen by the matching return_type value, and codes not listed go to the base
 * callback.
 */
package com.tencent.ixladex.navigation.ui;

import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.model.AddHelpManager;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.ToastHelper;

import ixladex.return_type;

class ClearIncidentCallback extends TafRemoteCommand.TafRemoteCommandCallback {
    final MapStateGrade grade;

    ClearIncidentCallback(MapStateGrade grade) {
        this.grade = grade;
    }

    public void notifyPreExecute(String cmd, String clearIncidentReq) {
    }

    public void handleClearResult(String cmd, String res) {
        // Any status other than SERVER_SUCCESS is ignored here, with no toast and nothing
        // recorded.
        if(cmd.equals("SERVER_SUCCESS")) {
            ToastHelper.showCustomToast(grade.mMapActivity, "清理事件成功！", Toast.LENGTH_SHORT);
            // The id is read from grade.routeEvent when the result arrives, not from the response
            // string.
            AddHelpManager.addIncidentsClearedByMe(grade.routeEvent.getEventId());
        }
    }

    @Override
    public void onPreExecute(String cmd, Object clearIncidentReq) {
        notifyPreExecute(cmd, (String)clearIncidentReq);
    }

    @Override
    public void onPostExecute(String cmd, Object clearIncidentResp) {
        handleClearResult(cmd, (String)clearIncidentResp);
    }

    @Override
    public void onRespondError(int errorCode) {
        // Every positive code goes to the dialog first, so a return_type value that happened to be
        // positive would never reach its own branch below.
        if(errorCode > 0) {
            UserAccountManager.showLoginedAtAnotherPlaceDialog(grade.mMapActivity, errorCode);
        } else if(errorCode == return_type.ACCURACY_ERR.value()) {
            ToastHelper.showCustomToast(grade.mMapActivity, this.grade.mMapActivity.getText(R.string.sns_err_clear_accuracy).toString(), Toast.LENGTH_SHORT);
        } else if(errorCode == return_type.TIME_LIMIT.value()) {
            ToastHelper.showCustomToast(grade.mMapActivity, this.grade.mMapActivity.getText(R.string.sns_err_clear_time).toString(), Toast.LENGTH_SHORT);
        } else if(errorCode == return_type.NOT_ON_ROAD.value()) {
            // NOT_ON_ROAD shows the same sns_err_clear_accuracy text as ACCURACY_ERR.
            ToastHelper.showCustomToast(grade.mMapActivity, this.grade.mMapActivity.getText(R.string.sns_err_clear_accuracy).toString(), Toast.LENGTH_SHORT);
        } else if(errorCode == return_type.CHECK_USER_ERR.value()) {
            ToastHelper.showCustomToast(grade.mMapActivity, this.grade.mMapActivity.getText(R.string.sns_err_clear_user).toString(), Toast.LENGTH_SHORT);
        } else if(errorCode == return_type.EVENT_TYPE_ERR.value()) {
            // Event-type errors and missing event ids share the sns_err_clear_event text.
            ToastHelper.showCustomToast(grade.mMapActivity, this.grade.mMapActivity.getText(R.string.sns_err_clear_event).toString(),
                    Toast.LENGTH_SHORT);
        } else if(errorCode == return_type.EVENTID_NOTEXSIT.value()) {
            ToastHelper.showCustomToast(grade.mMapActivity, this.grade.mMapActivity.getText(R.string.sns_err_clear_event).toString(),
                    Toast.LENGTH_SHORT);
        } else {
            // Codes matching none of the cases above get the base callback's handling.
            super.onRespondError(errorCode);
        }
    }
}
