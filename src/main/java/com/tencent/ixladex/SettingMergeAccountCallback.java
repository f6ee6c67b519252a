/*
 * Takes the account merge request's callbacks and passes them on, with casts, to typed methods.
 * The pre-execute step does nothing, and the post-execute step only logs the return case string
 * under the MergeAccount tag.
 */
package com.tencent.ixladex;

import android.util.Log;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand;

import ixladex.merge_res_t;

class SettingMergeAccountCallback extends TafRemoteCommand.TafRemoteCommandCallback {
    final SettingActivity activity;
    
    SettingMergeAccountCallback(SettingActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onPostExecute(String s, Object result) {
        logMergeResult(s, (merge_res_t)result);
    }
    @Override
    public void onPreExecute(String s, Object result) {
        onMergeRequestStarted(s, (String)result);
    }
    
    public void onMergeRequestStarted(String result, String ignore) {
        
    }
    
    public void logMergeResult(String s, merge_res_t result) {
        Log.d("MergeAccount", "mergeAccount--mReturnCase:" + s);
    }
    
}
