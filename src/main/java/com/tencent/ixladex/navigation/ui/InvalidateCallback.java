/*
 * Remote-command callback for marking another user's incident as cleared. On success it shows a
 * thank-you toast and records the event id as cleared by this user; on error it maps server return
 * codes to toast messages. The untyped hooks cast their payload to String and forward to typed
 * handlers.
 */
package com.tencent.ixladex.navigation.ui;

import com.tencent.ixladex.R;
import android.widget.Toast;
import com.tencent.ixladex.sns.model.AddHelpManager;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.ToastHelper;

import ixladex.return_type;

class InvalidateCallback extends TafRemoteCommand.TafRemoteCommandCallback
{

    InvalidateCallback(final MapStateNavigation  mapstatenavigation) {
        super();
        navigation = mapstatenavigation;
    }

    public void handlePreExecute(String status, String result)
    {
    }

    public void handlePostExecute(String status, String result)
    {
        // Any status other than SERVER_SUCCESS does nothing in this method.
        if(status.equals("SERVER_SUCCESS"))
        {
            ToastHelper.showCustomToast(navigation.mMapActivity, navigation.mMapActivity.getText(R.string.thank_feedback).toString(), Toast.LENGTH_SHORT);
            // The id is read from navigation.currentEvent when the response arrives, so it is
            // whichever event is current at that moment.
            AddHelpManager.addIncidentsClearedByMe(navigation.currentEvent.getEventId());
        }
    }

    public void onPostExecute(String status, Object obj)
    {
        handlePostExecute(status, (String)obj);
    }

    public void onPreExecute(String status, Object obj)
    {
        handlePreExecute(status, (String)obj);
    }

    public void onRespondError(int i)
    {
        // Every positive code goes to the logged-in-elsewhere dialog along with the code, before
        // any return_type comparison is tried.
        if(i > 0)
        {
            UserAccountManager.showLoginedAtAnotherPlaceDialog(navigation.mMapActivity, i);
            return;
        }
        // ACCURACY_ERR and NOT_ON_ROAD show the same event_no_exit_fail1 text; EVENT_TYPE_ERR and
        // EVENTID_NOTEXSIT both show event_clean_fail.
        if(i == return_type.ACCURACY_ERR.value())
        {
            ToastHelper.showCustomToast(navigation.mMapActivity, navigation.mMapActivity.getText(R.string.event_no_exit_fail1).toString(), Toast.LENGTH_SHORT);
            return;
        }
        if(i == return_type.TIME_LIMIT.value())
        {
            ToastHelper.showCustomToast(navigation.mMapActivity, navigation.mMapActivity.getText(R.string.event_no_exit_fail2).toString(), Toast.LENGTH_SHORT);
            return;
        }
        if(i == return_type.NOT_ON_ROAD.value())
        {
            ToastHelper.showCustomToast(navigation.mMapActivity, navigation.mMapActivity.getText(R.string.event_no_exit_fail1).toString(), Toast.LENGTH_SHORT);
            return;
        }
        if(i == return_type.CHECK_USER_ERR.value())
        {
            ToastHelper.showCustomToast(navigation.mMapActivity, navigation.mMapActivity.getText(R.string.event_no_exit_fail3).toString(), Toast.LENGTH_SHORT);
            return;
        }
        if(i == return_type.EVENT_TYPE_ERR.value())
        {
            ToastHelper.showCustomToast(navigation.mMapActivity, navigation.mMapActivity.getText(R.string.event_clean_fail).toString(), Toast.LENGTH_SHORT);
            return;
        }
        if(i == return_type.EVENTID_NOTEXSIT.value())
        {
            ToastHelper.showCustomToast(navigation.mMapActivity, navigation.mMapActivity.getText(R.string.event_clean_fail).toString(), Toast.LENGTH_SHORT);
            return;
        } else
        {
            // Any code not matched above falls back to the base class handling.
            super.onRespondError(i);
            return;
        }
    }

    final MapStateNavigation navigation;
}
