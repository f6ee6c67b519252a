/*
 * Bridges a remote cancel-incident command to MapStateGrade: the untyped pre- and post-execute
 * callbacks are cast to Incident and forwarded, and the post-execute status decides between
 * onCancelSuccess and onCancelFail.
 */
package com.tencent.ixladex.navigation.ui;

import com.tencent.ixladex.sns.model.Incident;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

class CancelIncidentCallback extends TafRemoteCommand.TafRemoteCommandCallback {
    final MapStateGrade grade;

    CancelIncidentCallback(MapStateGrade grade) {
        this.grade = grade;
    }

    public void notifyPreExecute(String cmd, Incident reportIncident) {
    }

    public void handleCancelResult(String cmd, Incident result) {
        // Only the exact status SERVER_SUCCESS counts as success; every other status reports
        // failure, and a null cmd would throw here.
        if(cmd.equals("SERVER_SUCCESS")) {
            grade.onCancelSuccess();
        } else {
            grade.onCancelFail();
        }
    }

    @Override
    public void onPreExecute(String cmd, Object reportIncidentReq) {
        notifyPreExecute(cmd, (Incident)reportIncidentReq);
    }

    @Override
    public void onPostExecute(String cmd, Object reportIncidentsResp) {
        handleCancelResult(cmd, (Incident)reportIncidentsResp);
    }

    @Override
    public void onRespondError(int errCode) {
    }
}
