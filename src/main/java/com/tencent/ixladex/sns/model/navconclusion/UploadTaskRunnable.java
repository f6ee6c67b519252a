/*
 * Delayed task that starts an upload pass by calling the owner's uploadFiles on the handler
 * thread.
 */
package com.tencent.ixladex.sns.model.navconclusion;

class UploadTaskRunnable implements Runnable {
  final NavTrackUploadThread owner;

  UploadTaskRunnable(NavTrackUploadThread owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.uploadFiles();
    
  }
}
