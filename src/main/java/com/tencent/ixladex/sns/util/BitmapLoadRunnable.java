/*
 * Background step of ImageLoader: loads the bitmap for the request's URL, stores it in the
 * loader's memory cache, then posts a BitmapDisplayRunnable to the ImageView so the image is set
 * on the UI thread.
 */
package com.tencent.ixladex.sns.util;

import android.graphics.Bitmap;

class BitmapLoadRunnable implements Runnable {
  final ImageLoader imageLoader;
  ImageLoadRequest request;

  BitmapLoadRunnable(ImageLoader imageLoader, ImageLoadRequest request) {
    this.imageLoader = imageLoader;
    this.request = request;
  }

  public void run() {
    if (this.imageLoader.isRequestStale(this.request))
      return;
    Bitmap bm = this.imageLoader.loadBitmap(this.request.url);
    this.imageLoader.memoryCache.put(this.request.url, bm);
    // Checked again because the request can go stale during the load; the bitmap stays cached
    // either way.
    if (this.imageLoader.isRequestStale(this.request))
      return;
    BitmapDisplayRunnable bd = new BitmapDisplayRunnable(this.imageLoader, bm, this.request);
    this.request.imageView.post(bd);
  }
}
