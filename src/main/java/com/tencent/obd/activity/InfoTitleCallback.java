/*
 * Receives the result of a remote info request for the fault-message screen. On success it shows
 * or hides the activity's news banner and stores the info URL that the news button later opens.
 */
package com.tencent.obd.activity;

import android.view.View;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.sns.util.Utils;

import ixladex.call_back_info_t;

class InfoTitleCallback extends TafRemoteCommandCallback {
    final ObdFaultMessageActivity activity;

    InfoTitleCallback(ObdFaultMessageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPostExecute(String errorMsg, Object resultData) {
        handleInfoResult(errorMsg, (call_back_info_t)resultData);
    }

    @Override
    public void onPreExecute(String errorMsg, Object resultData) {
        // The pre-execute result is cast to String and passed to onStringResult, which does
        // nothing.
        onStringResult(errorMsg, (String)resultData);
    }

    public void onStringResult(String errorMsg, String resultData) {
    }

    public void handleInfoResult(String errorMsg, call_back_info_t resultData) {
        // Acts only when errorMsg is exactly "SERVER_SUCCESS" and a result object is present. Any
        // other outcome leaves the banner and lubaoUrl unchanged.
        if (errorMsg.equals("SERVER_SUCCESS") && resultData != null)
        {
            String title = resultData.getInfo_title();
            // The banner is hidden when Utils.isNull reports the title as empty or when the server
            // sends the "no_data" marker.
            if (Utils.isNull(title) || title.equals("no_data"))
            {
                activity.newsLayout.setVisibility(View.GONE);
            }
            else
            {
                activity.sourceText.setText(resultData.getInfo_title());
                activity.newsLayout.setVisibility(View.VISIBLE);
            }

            // The URL is stored even when the banner is hidden.
            activity.lubaoUrl = resultData.getInfo_url();
        }
    }
}
