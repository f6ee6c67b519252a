/*
 * Settles a ReportDriverDistanceCommand once its distance upload finishes. On success it clears
 * the stored total, then it saves any amount buffered during the upload, and it drops the
 * in-progress flag so the next report can start.
 */
package com.tencent.ixladex.navigation.data;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.util.Log;

/**
 * 里程上报结果的回调
 */
class DistanceReportCallback extends TafRemoteCommand.TafRemoteCommandCallback {
    
    final ReportDriverDistanceCommand command;
    
    DistanceReportCallback(ReportDriverDistanceCommand command) {
        this.command = command;
    }
    
    @Override
    public void onPostExecute(String result, Object data) {
        // The data object must be a String or null, or the cast throws.
        handlePostExecute(result, (String) data);
    }
    
    @Override
    public void onPreExecute(String result, Object data) {
        handlePreExecute(result, (String) data);
    }
    
    public void handlePreExecute(String result, String data) {
    
    }
    
    public void handlePostExecute(String result, String data) {
        Log.d("nav", result);
        if ("SERVER_SUCCESS".equals(result)) {
            command.clearDriverDistance();
        }
        if (command.cacheData > 0) {
            command.addDistance(command.cacheData);
            command.cacheData = 0.0f;
        }
        
        command.reporting = false;
    }
    
}
