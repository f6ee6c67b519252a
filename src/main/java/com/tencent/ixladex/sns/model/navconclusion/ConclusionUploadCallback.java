/*
 * Wraps another remote-command callback for an UploadConclusionCommand, and pre-execute events
 * pass straight through. On a SERVER_SUCCESS result, the returned string is first stored as the
 * upload score id for conclusionKey. The entry is then removed through the command, and only after
 * that is the wrapped callback told.
 */
package com.tencent.ixladex.sns.model.navconclusion;

import com.tencent.ixladex.sns.db.DrivingSectionsDBManager;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;

class ConclusionUploadCallback extends TafRemoteCommandCallback {
  final UploadConclusionCommand command;
  final TafRemoteCommandCallback callback;
  final String conclusionKey;

  ConclusionUploadCallback(UploadConclusionCommand command, TafRemoteCommandCallback callback,
      String conclusionKey) {
    this.command = command;
    this.callback = callback;
    this.conclusionKey = conclusionKey;
  }

  @Override
  public void onPostExecute(String key, Object result) {
    handlePostExecute(key, (String) result);
  }

  @Override
  public void onPreExecute(String key, Object result) {
    handlePreExecute(key, (Void) result);
  }

  public void handlePreExecute(String key, Void result) {
    callback.onPreExecute(key, result);
  }

  public void handlePostExecute(String key, String result) {
    if(key.equals("SERVER_SUCCESS")) {
      DrivingSectionsDBManager.getInstance().updateUploadScoreId(conclusionKey, result);
      command.DelFromDb(conclusionKey);
    }
    // The wrapped callback gets an empty string instead of the server result, whatever the key.
    callback.onPostExecute(key, "");
  }

}
