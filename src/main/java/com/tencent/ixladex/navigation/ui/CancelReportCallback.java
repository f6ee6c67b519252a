/*
 * Remote-command callback for cancelling the user's own incident report. The untyped onPreExecute
 * and onPostExecute hooks cast their payload to Incident and forward to typed handlers, and only
 * the post hook acts.
 */
package com.tencent.ixladex.navigation.ui;

import com.tencent.ixladex.sns.model.Incident;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

class CancelReportCallback extends TafRemoteCommand.TafRemoteCommandCallback
{

    CancelReportCallback(final MapStateNavigation  myasynctask) {
        super();
        navigation = myasynctask;
    }

    public void handlePreExecute(String status, Incident incident)
    {
    }

    public void handlePostExecute(String status, Incident incident)
    {
        // Only the exact string SERVER_SUCCESS leads to onCancelSuccess; every other status goes
        // to onCancelFail.
        if(status.equals("SERVER_SUCCESS"))
            navigation.onCancelSuccess();
        else
            navigation.onCancelFail();
    }

    public void onPostExecute(String status, Object obj)
    {
        handlePostExecute(status, (Incident)obj);
    }

    public void onPreExecute(String status, Object obj)
    {
        handlePreExecute(status, (Incident)obj);
    }

    public void onRespondError(int i)
    {
    }

    final MapStateNavigation navigation;
}
