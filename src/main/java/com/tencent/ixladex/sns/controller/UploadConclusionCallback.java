/*
 * Handles the reply to an upload of a drive score summary. On success, the id returned by the
 * server is stored in the database row keyed by the summary's file path. Any other outcome makes
 * the command save its score data to the database.
 */
package com.tencent.ixladex.sns.controller;

import com.tencent.map.navigation.data.NaviSummary;
import com.tencent.ixladex.sns.db.DrivingSectionsDBManager;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.model.navconclusion.UploadConclusionCommand;
import com.tencent.ixladex.util.LogUtil;

class UploadConclusionCallback extends TafRemoteCommand.TafRemoteCommandCallback {

    final DrivingSectionsMgr mgr;

    final NaviSummary summary;

    final UploadConclusionCommand command;

    UploadConclusionCallback(final DrivingSectionsMgr drivingSectionsMgr,
                             final NaviSummary naviSummary,
                             final UploadConclusionCommand uploadConclusionCommand) {
        this.mgr = drivingSectionsMgr;
        this.summary = naviSummary;
        this.command = uploadConclusionCommand;
    }

    /**
     * Every action other than "SERVER_SUCCESS" takes the save-to-database branch, not just a
     * specific error action.
     */
    public void handleUploadResult(String aAction, String aResult) {

        if (aAction.equals("SERVER_SUCCESS")) {

            DrivingSectionsDBManager.getInstance().updateUploadScoreId(summary.strFile, aResult);

            LogUtil.i(DrivingSectionsMgr.TAG, "uploadConclusion 上传结束： " + aResult);
        } else {
            //保存评分数据
            command.SaveToDb();
            LogUtil.i(DrivingSectionsMgr.TAG, "uploadConclusion 上传失败 ");
        }

    }

    public void handleUploadStart(String aAction, Void aResult) {
    }

    @Override
    public void onPostExecute(String aAction, Object aResult) {
        handleUploadResult(aAction, (String) aResult);
    }

    @Override
    public void onPreExecute(String aAction, Object aRequest) {
        // The request is cast to Void, so only null passes without an exception.
        handleUploadStart(aAction, (Void) aRequest);
    }
}
