/*
 * Handles the server reply to a thanks request for the incident in an IncidentPopupController.
 * Success shows a toast chosen by incident type and records the incident id. For errors, positive
 * codes open the logged-in-elsewhere dialog and all other codes go to the base callback.
 */
package com.tencent.ixladex.sns.controller;

import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.model.AddHelpManager;
import com.tencent.ixladex.sns.model.Incident;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.ToastHelper;

class ThanksIncidentCallback extends TafRemoteCommand.TafRemoteCommandCallback {

    final IncidentPopupController controller;

    ThanksIncidentCallback(final IncidentPopupController incidentPopupController) {
        this.controller = incidentPopupController;
    }

    /**
     * Only "SERVER_SUCCESS" is acted on. The toast depends on the type: a happy mood incident
     * shows thankful, any other mood incident shows congratulation, and a non-mood incident shows
     * thanks_upper_case. The id is recorded after the toast.
     */
    public void handleThanksResult(String aAction, String aResult) {

        if (aAction.equals("SERVER_SUCCESS")) {
            if (Incident.isMoodIncident(controller.incident.getIncidentType())) {
                if (Incident.isMoodHappy(controller.incident.getIncidentType())) {
                    ToastHelper.showCustomToast(controller.context,
                            controller.context.getText(R.string.thankful).toString(),
                            Toast.LENGTH_SHORT);
                } else {
                    ToastHelper.showCustomToast(controller.context,
                            controller.context.getText(R.string.congratulation).toString(),
                            Toast.LENGTH_SHORT);
                }
            } else {
                ToastHelper.showCustomToast(controller.context,
                        controller.context.getText(R.string.thanks_upper_case).toString(),
                        Toast.LENGTH_SHORT);
            }
            AddHelpManager.addIncidentsThanksByMe(controller.incident.getIncidentId());
        }
    }

    public void handlePreExecute(String aAction, String aResult) {
    }

    @Override
    public void onPostExecute(String aAction, Object aResult) {
        // The result is cast to String; a non-String value would throw ClassCastException.
        handleThanksResult(aAction, (String) aResult);
    }

    @Override
    public void onPreExecute(String aAction, Object aRequest) {
        handlePreExecute(aAction, (String) aRequest);
    }

    @Override
    public void onRespondError(int iRet) {
        // Positive codes are passed to the logged-in-elsewhere dialog; zero and negative codes are
        // left to the base class.
        if (iRet > 0) {
            UserAccountManager.showLoginedAtAnotherPlaceDialog(controller.context, iRet);
        } else {
            super.onRespondError(iRet);
        }
    }
}
