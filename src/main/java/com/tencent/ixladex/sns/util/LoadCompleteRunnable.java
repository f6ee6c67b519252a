/*
 * Runnable that passes the stored position value to a SmartImageLoader listener's onLoadComplete,
 * and does nothing when the listener is null.
 */
package com.tencent.ixladex.sns.util;

class LoadCompleteRunnable implements Runnable {
  final SmartImageLoader loader;
  final SmartImageLoader.SmartImageLoaderListener listener;
  final int position;

  LoadCompleteRunnable(SmartImageLoader loader, SmartImageLoader.SmartImageLoaderListener listener, int position)
  {
    this.loader = loader;
    this.listener = listener;
    this.position = position;
  }

  public void run() {
    if (this.listener != null)
      this.listener.onLoadComplete(this.position);
  }
}
