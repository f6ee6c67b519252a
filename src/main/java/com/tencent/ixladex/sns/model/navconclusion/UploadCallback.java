/*
 * Completion callback for one nav-track file upload. It deletes the file only when the key is
 * SERVER_SUCCESS, leaving failed files for a later pass. It then clears the owner's currentCommand
 * and continues the chain with the remaining files.
 */
package com.tencent.ixladex.sns.model.navconclusion;

import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.sns.util.Log;

import java.io.File;
import java.util.ArrayList;

class UploadCallback extends TafRemoteCommandCallback {
  final NavTrackUploadThread owner;
  final File file;
  final ArrayList remainingFiles;
  UploadCallback(NavTrackUploadThread owner, File f, ArrayList list) {
    this.owner = owner;
    this.file = f;
    this.remainingFiles = list;
  }

  @Override
  public void onPostExecute(String key, Object result) {
    handlePostExecute(key, (String) result);
  }

  @Override
  public void onPreExecute(String key, Object result) {
    handlePreExecute(key, (Void) result);
  }

  public void handlePreExecute(String key, Void result) {}

  public void handlePostExecute(String key,
      String result) {
    if("SERVER_SUCCESS".equals(key)) {
      file.delete();
      Log.d(OriginalLubaoPathUploadManager.TAG, "upload file = " + file.toString() + " success, result=" + result);
    }
    else {
      Log.d(OriginalLubaoPathUploadManager.TAG, "upload file = " + file.toString() + " fail");
    }
    // Cleared under the same lock shutdown uses, before uploadNext assigns the next command, so
    // shutdown finds no finished command to cancel.
    synchronized(owner.commandLock) {
      owner.currentCommand = null;
    }
    owner.uploadNext(remainingFiles);
  }
  
}
