/*
 * Handles the server reply to a clear-incident request made from an IncidentPopupController. The
 * command framework calls onPreExecute and onPostExecute, which cast their Object arguments to
 * String and forward them to the handle methods. On success it shows a toast and records the
 * incident id through AddHelpManager. Error codes are mapped to user messages, and unmatched codes
 * go to the base callback.
 */
package com.tencent.ixladex.sns.controller;

import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.model.AddHelpManager;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.ToastHelper;

import ixladex.return_type;

class ClearIncidentCallback extends TafRemoteCommand.TafRemoteCommandCallback {

    final IncidentPopupController controller;

    ClearIncidentCallback(IncidentPopupController instance) {
        this.controller = instance;
    }

    /**
     * Only the action "SERVER_SUCCESS" does anything; any other action is ignored. aAction must
     * not be null because equals is called on it.
     */
    public void handleClearResult(String aAction, String aResult) {

        if (aAction.equals("SERVER_SUCCESS")) {
            ToastHelper.showCustomToast(controller.context,
                    controller.context.getString(R.string.clear_succeed),
                    Toast.LENGTH_SHORT);
            AddHelpManager.addIncidentsClearedByMe(controller.incident.getIncidentId());
        }
    }

    public void handlePreExecute(String aAction, String aResult) {
    }

    @Override
    public void onPostExecute(String aAction, Object aResult) {
        handleClearResult(aAction, (String) aResult);
    }

    @Override
    public void onPreExecute(String aAction, Object aRequest) {
        handlePreExecute(aAction, (String) aRequest);
    }

    @Override
    public void onRespondError(int iRet) {
        // Positive codes mean the account is logged in elsewhere and are passed to the dialog as
        // they are. Other codes are matched against return_type values in order. ACCURACY_ERR and
        // NOT_ON_ROAD share the weak-signal text. EVENT_TYPE_ERR and EVENTID_NOTEXSIT share the
        // server-busy text, the first with a leading space.
        if (iRet > 0) {
            UserAccountManager.showLoginedAtAnotherPlaceDialog(controller.context, iRet);
        } else if (iRet == return_type.ACCURACY_ERR.value()) {
            ToastHelper.showCustomToast(controller.context,
                    "卫星定位信号弱，请稍后再试");
        } else if (iRet == return_type.TIME_LIMIT.value()) {
            ToastHelper.showCustomToast(controller.context,
                    "动作太快啦！请稍后再试");
        } else if (iRet == return_type.NOT_ON_ROAD.value()) {
            ToastHelper.showCustomToast(controller.context,
                    "卫星定位信号弱，请稍后再试");
        } else if (iRet == return_type.CHECK_USER_ERR.value()) {
            ToastHelper.showCustomToast(controller.context,
                    "登录异常，请重新登录后再试");
        } else if (iRet == return_type.EVENT_TYPE_ERR.value()) {
            ToastHelper.showCustomToast(controller.context,
                    " 服务器忙，请稍后再试");
        } else if (iRet == return_type.EVENTID_NOTEXSIT.value()) {
            ToastHelper.showCustomToast(controller.context,
                    "服务器忙，请稍后再试");
        } else {
            super.onRespondError(iRet);
        }
    }
}
