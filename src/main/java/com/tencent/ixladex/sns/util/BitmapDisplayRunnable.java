/*
 * Final UI-thread step of ImageLoader's pipeline: BitmapLoadRunnable posts it to the target view,
 * and it sets the loaded bitmap on the request's ImageView.
 */
package com.tencent.ixladex.sns.util;

import android.graphics.Bitmap;

class BitmapDisplayRunnable implements Runnable {
  final ImageLoader imageLoader;
  Bitmap bitmap;
  ImageLoadRequest request;

  public BitmapDisplayRunnable(ImageLoader imageLoader, Bitmap bm,
      ImageLoadRequest request) {
    this.imageLoader = imageLoader;
    this.bitmap = bm;
    this.request = request;
  }

  public void run() {
    // Leaves the view's current image untouched when ImageLoader.isRequestStale says so or the
    // load produced no bitmap.
    if (imageLoader.isRequestStale(this.request) || this.bitmap == null)
      return;
    this.request.imageView.setImageBitmap(this.bitmap);
  }
}
