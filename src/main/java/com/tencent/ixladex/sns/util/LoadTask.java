/*
 * Background job of SmartImageLoader. When the loader needs refresh or the request's view is not
 * current, it tries the file cache, then downloads from the server if nothing was cached or a
 * forced refresh applies. Each bitmap found is put in the memory cache and handed to the UI thread
 * in a LoadResultRunnable, and a PreLoadRunnable signals onPreLoad before each download. A cache
 * hit without refresh, a failed download or a skipped request sends LOAD_COMPLETE through
 * notifyOnUiThread instead.
 */
package com.tencent.ixladex.sns.util;

import android.app.Activity;
import android.graphics.Bitmap;

class LoadTask implements Runnable {
  final SmartImageLoader loader;
  LoadRequest request;
  private boolean useFileCache = true;

  public LoadTask(SmartImageLoader loader, LoadRequest request, boolean useFileCache)
  {
    this.loader = loader;
    this.request = request;
    this.useFileCache = useFileCache;
  }

  public void run() {
    if ((this.loader.needRefresh) || (!this.loader.isViewCurrent(this.request))) {
      Bitmap bm = null;

      // When useFileCache is false the cache is skipped and bm stays null, so the download branch
      // always runs.
      if (this.useFileCache) {
        bm = this.loader.loadFromFileCache(this.request.url);
        if (bm != null) {
          Log.d(SmartImageLoader.logTag, "use bitmap for url " + this.request.url + " from file cache");
          showBitmap(bm, SmartImageLoader.LoaderType.FROM_FILE_CACHE);
        }
      }
      // A cache hit is shown first; a download still follows when the loader needs refresh and the
      // request forces it, so the server image replaces the cached one. The view's context is cast
      // to Activity here and in showBitmap, so it must be an Activity.
      if ((bm == null) || ((this.loader.needRefresh) && (this.request.forceRefresh))) {
        ((Activity)this.request.imageView.getContext()).runOnUiThread(new PreLoadRunnable(this));

        bm = this.loader.downloadImage(this.request.url);
        if (bm != null) {
          Log.d(SmartImageLoader.logTag, "use bitmap for url " + this.request.url + " from server");
          showBitmap(bm, SmartImageLoader.LoaderType.FROM_SERVER);
        }
        else {
          Log.d(SmartImageLoader.logTag, "get bitmap for url " + this.request.url + " from server failed");
          // Download failed: nothing to show, only the completion notice.
          this.loader.notifyOnUiThread(this.request.imageView, this.request.listener, SmartImageLoader.LoaderType.LOAD_COMPLETE);
        }
      } else {
        // Cache hit with no forced refresh: the cached image was already posted, so only
        // completion is sent.
        this.loader.notifyOnUiThread(this.request.imageView, this.request.listener, SmartImageLoader.LoaderType.LOAD_COMPLETE);
      }
    } else {
      // Skipped entirely: the loader does not need refresh and the view is already current.
      this.loader.notifyOnUiThread(this.request.imageView, this.request.listener, SmartImageLoader.LoaderType.LOAD_COMPLETE);
    }
  }

  /**
   * Caches the bitmap under its URL whatever happens next, then posts it for display only if the
   * run() guard still holds.
   */
  private void showBitmap(Bitmap bm, int loaderType)
  {
    this.loader.memoryCache.put(this.request.url, bm);
    if ((this.loader.needRefresh) || (!this.loader.isViewCurrent(this.request))) {
      LoadResultRunnable runnable = new LoadResultRunnable(this.loader, bm, this.request, loaderType);
      ((Activity)this.request.imageView.getContext()).runOnUiThread(runnable);
    }
  }
}
