/*
 * Uploads each file in the upload directory on a background handler thread, one at a time,
 * starting 30 seconds after startInstance and quitting when no files remain. uploadFiles snapshots
 * the directory listing. uploadNext takes the head file, parses it as LubaoPath JSON, finds a
 * score id from the first segment's lineId and runs an UploadNavTrackPageDataCommand. That
 * command's UploadCallback calls uploadNext again with the rest of the list. commandLock guards
 * currentCommand so that shutdown can cancel the running upload.
 */
package com.tencent.ixladex.sns.model.navconclusion;

import android.os.Handler;
import android.os.HandlerThread;

import com.google.gson.Gson;
import com.tencent.ixladex.sns.db.DrivingSectionsDBManager;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.MyFileUtil;

import java.io.File;
import java.util.ArrayList;

class NavTrackUploadThread extends HandlerThread {
  private static NavTrackUploadThread instance = null;
  private static byte[] LOCK = new byte[0];
  
  private boolean enabled = true;
  
  private Handler handler;
  
  UploadNavTrackPageDataCommand currentCommand;
  byte[] commandLock = new byte[0];
  
  /**
   * getLooper needs a started thread (it returns null otherwise), so super.start must run before
   * the Handler is built.
   */
  private NavTrackUploadThread() {
    super("UploadHandlerThread");
    super.start();
    handler = new Handler(this.getLooper());
  }
  
  public static void startInstance() {
    synchronized(LOCK) {
      // A thread that has quit is replaced, so calling startInstance again after a finished pass
      // schedules a fresh pass 30 seconds later.
      if(instance == null || (!instance.isAlive())) {
        instance = new NavTrackUploadThread();
        instance.start();
      }
    }
  }
  
  public static void stopInstance() {
    synchronized(LOCK) {
      if(instance != null) {
        instance.shutdown();
        instance = null;
      }
    }
  }
  
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
  
  // The thread itself is started in the constructor; this only schedules the upload pass.
  @Override
  public void start() {
    handler.postDelayed(new UploadTaskRunnable(this), 1000 * 30);
  }
  
  /**
   * Cancelling under commandLock keeps it from interleaving with UploadCallback clearing
   * currentCommand. The quit then discards the pending delayed run if it has not fired yet.
   */
  public void shutdown() {
    synchronized(this.commandLock) {
      if(currentCommand != null) {
        currentCommand.cancel();
      }
      super.quit();
    }
    setEnabled(false);
  }

  final void uploadFiles() {
    Log.d(OriginalLubaoPathUploadManager.TAG, "call uploadFiles");
    File uploadDir = OriginalLubaoPathUploadManager.getUploadDir();
    if(uploadDir != null && uploadDir.exists() && uploadDir.isDirectory()) {
      // listFiles returns null on an I/O error; both null and an empty array end the pass.
      File[] files = uploadDir.listFiles();
      if(files == null || files.length == 0) {
        Log.e(OriginalLubaoPathUploadManager.TAG, "no file exist in " + uploadDir.toString());
        shutdown();
      }
      else {
        ArrayList<File> fileList = new ArrayList<File>();
        for(File f : files) {
          fileList.add(f);
        }
        uploadNext(fileList);
      }
    }
    else {
      Log.e(OriginalLubaoPathUploadManager.TAG, "upload dir in not valid");
      shutdown();
    }
  }

  void uploadNext(ArrayList<File> list) {
    if(list.isEmpty()) {
      shutdown();
    }
    else {
      if(isAlive()) {
        File f = list.get(0);
        // The head is removed before uploading, so a failed file is not retried in this pass; it
        // stays on disk for a later pass.
        list.remove(f);
        Log.d(OriginalLubaoPathUploadManager.TAG, "upload file=" + f.toString());
        String jsonStr = null;
        try {
          jsonStr = MyFileUtil.loadTextFromFile(f);
        } catch(Exception e) {
          Log.e(OriginalLubaoPathUploadManager.TAG, Log.getStackTraceString(e));
        }
        if(jsonStr == null) {
          uploadNext(list);
        }
        else {
          Log.d(OriginalLubaoPathUploadManager.TAG, "jsonStr=" + jsonStr);
          Gson gson = new Gson();
          LubaoPath lubaoPath = null;
          try {
            lubaoPath = gson.fromJson(jsonStr, LubaoPath.class);
          } catch(Exception e) {
            Log.e(OriginalLubaoPathUploadManager.TAG, Log.getStackTraceString(e));
          }
          // An empty string is sent when parsing failed, the JSON has no track segments, or the
          // first segment lacks a lineId.
          String uploadScoreId = "";
          if(lubaoPath != null && lubaoPath.track != null
              && lubaoPath.track.segments != null && !lubaoPath.track.segments.isEmpty()) {
            LubaoPath.TrackSegment trackSegment = lubaoPath.track.segments.get(0);
            // look up the score id recorded for the first segment's line
            if(trackSegment != null && trackSegment.lineId != null
                && !trackSegment.lineId.equals("")) {
              uploadScoreId = DrivingSectionsDBManager.getInstance()
                  .queryUploadScoreIdByLineId(trackSegment.lineId);
              Log.d(OriginalLubaoPathUploadManager.TAG, "lineId=" + trackSegment.lineId + ", relationId=" + uploadScoreId);
            }
          }
          synchronized(commandLock) {
            currentCommand = new UploadNavTrackPageDataCommand(jsonStr, uploadScoreId);
            currentCommand.setCallback(new UploadCallback(this, f, list));
            currentCommand.execute();
          }
        }
      }
    }
  }


}
