/*
 * UI-thread step of SmartImageLoader that shows a bitmap LoadTask got from the file cache or the
 * server, tells the listener, and after a server load also sends LOAD_COMPLETE through
 * notifyOnUiThread.
 */
package com.tencent.ixladex.sns.util;

import android.graphics.Bitmap;

class LoadResultRunnable implements Runnable {
  final SmartImageLoader loader;
  Bitmap bitmap;
  LoadRequest request;
  int loaderType;

  public LoadResultRunnable(SmartImageLoader loader, Bitmap bm, LoadRequest request, int loaderType)
  {
    this.loader = loader;
    this.bitmap = bm;
    this.request = request;
    this.loaderType = loaderType;
  }

  public void run() {
    // Same guard as LoadTask: the bitmap is applied only while the loader needs refresh or
    // isViewCurrent is false for this request.
    if ((this.loader.needRefresh) || (!this.loader.isViewCurrent(this.request))) {
      if (this.bitmap != null) {
        this.request.imageView.setImageBitmap(this.bitmap);
        // The listener receives the loader type, so it can tell a file-cache result from a server
        // one.
        if (this.request.listener != null)
          this.request.listener.onLoadComplete(this.loaderType);
      }
      // After a server load LOAD_COMPLETE follows the display; the else branch below sends it too
      // when the view is skipped.
      if (this.loaderType == SmartImageLoader.LoaderType.FROM_SERVER)
        this.loader.notifyOnUiThread(this.request.imageView, this.request.listener, SmartImageLoader.LoaderType.LOAD_COMPLETE);
    }
    else if (this.loaderType == SmartImageLoader.LoaderType.FROM_SERVER)
      this.loader.notifyOnUiThread(this.request.imageView, this.request.listener, SmartImageLoader.LoaderType.LOAD_COMPLETE);
  }
}
