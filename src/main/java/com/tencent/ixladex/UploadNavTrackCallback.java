/*
 * Handles the upload of the trip's share data that comes before sharing. Before the request it
 * shows a progress view. Afterwards it hides that view and closes the share dialog. On success it
 * stores the returned id on the trip info and in the driving sections database, keyed by the trip
 * file url, then calls the item's share with that id. Any other result shows a retry toast and
 * logs an error.
 */
package com.tencent.ixladex;

import android.content.Context;
import android.view.View;

import com.tencent.ixladex.sns.db.DrivingSectionsDBManager;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.ToastHelper;

import ixladex.share_info_o;

class UploadNavTrackCallback extends TafRemoteCommand.TafRemoteCommandCallback {
    final NavConclusionState state;
    final View view;
    final Object item;
    final Context context;
    
    UploadNavTrackCallback(NavConclusionState state, View view, Object item, Context context) {
        super();
        this.state = state;
        this.view = view;
        this.item = item;
        this.context = context;
    }
    @Override
    public void onPostExecute(String s, Object result) {
        handleUploadResult(s, (String)result);
    }
    @Override
    public void onPreExecute(String s, Object result) {
        showProgress(s, (Void)result);
    }
    
    public void showProgress(String s, Void result) {
        view.setVisibility(View.VISIBLE);
    }
    
    
    public void handleUploadResult(String callString, String resultObj) {
        // Only the exact string SERVER_SUCCESS counts as success; a null call string goes to the
        // failure branch.
        if ("SERVER_SUCCESS".equals(callString)) {
            //服务器操作成功，存储返回的id，再进行分享
            Log.d(NavConclusionState.TAG, "UploadNavTrackPageDataCommand success, id=" + resultObj);
            String tripId = state.drivingInfo.getFileurl();
            state.drivingInfo.setShareLocusId(resultObj);
            DrivingSectionsDBManager.getInstance().updateInfoShareLocusId(tripId, resultObj);

            view.setVisibility(View.INVISIBLE);
            state.dismissShareDialog();
            
            ((share_info_o) item).onShareClick(context, resultObj, state.drivingInfo);
        } else {
            view.setVisibility(View.INVISIBLE);
            state.dismissShareDialog();

            ToastHelper.showCustomToast(state.mMapActivity, "分享数据准备失败，请重试！");
            Log.e(NavConclusionState.TAG, "UploadNavTrackPageDataCommand fail");
        }
    }
}
