/*
 * Handles the result of a remote incident thanks command. On a SERVER_SUCCESS result it shows one
 * of three toasts, chosen from the mood value, and records incidentId through
 * AddHelpManager.addIncidentsThanksByMe. A positive error code opens the logged-in-elsewhere
 * dialog.
 */
package com.tencent.ixladex.navigation.util;

import com.tencent.ixladex.R;
import android.content.Context;

import com.tencent.ixladex.sns.model.AddHelpManager;
import com.tencent.ixladex.sns.model.Incident;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.ToastHelper;

final class IncidentThanksCallback extends TafRemoteCommand.TafRemoteCommandCallback {

	IncidentThanksCallback(int mood, Context ctx, int id)
	{
        moodIncidentId = mood;
        context = ctx;
        incidentId = id;
	}

    public void onPostExecute(String executeResult, Object arg1) {
        String result = executeResult;
        // arg1 is cast before use, so it must be a String or null; only the result drives the
        // toast choice.
        String actionResultType = (String) arg1;
        showThanksToast(result, actionResultType);
    }

    @Override
    public void onPreExecute(String s, Object obj) {
        String actionResultType = s;
        String result = (String) obj;
        onPreExecuteDone(actionResultType, result);
    }
    public void onPreExecuteDone(String s, String s1) {
    }

    /**
     * 弹出感谢提示
     */
    public void showThanksToast(String result, String s)
    {
        // result must not be null. A mood incident gets the favour text when happy and the comfort
        // text otherwise, and any other incident gets the thank text. The thanks is recorded only
        // on success, after the toast.
        if(result.equals("SERVER_SUCCESS")) {
        	if (Incident.isMoodIncident(moodIncidentId)) {
        		if (Incident.isMoodHappy(moodIncidentId)) {
        			ToastHelper.showHanderToast(context,
        					context.getText(R.string.favour_send_rider).toString(),
        					0);
        		} else {
        			ToastHelper.showHanderToast(context,
        					context.getText(R.string.comfort_send_rider).toString(),
        					0);
        		}
        	} else{
        		ToastHelper.showHanderToast(context,
        				context.getText(R.string.thank_send_rider).toString(),
        				0);
        	}
        	AddHelpManager.addIncidentsThanksByMe(incidentId);
        }
    }

    @Override
    public void onRespondError(int retcode) {
        // Positive codes open the dialog instead of the default handling; zero and negative codes
        // go to the superclass.
        if (retcode > 0) {
            UserAccountManager.showLoginedAtAnotherPlaceDialog(context, retcode);
        } else {
            super.onRespondError(retcode);
        }
    }

    final int moodIncidentId;
	final Context context;
	final int incidentId;
}
