/*
 * Tells a LoadTask request's listener, if any, through onPreLoad that a server download is
 * starting.
 */
package com.tencent.ixladex.sns.util;

class PreLoadRunnable implements Runnable {
  final LoadTask owner;

  PreLoadRunnable(LoadTask task) {
    this.owner = task;
  }

  public void run() {
    if (this.owner.request.listener != null)
      this.owner.request.listener.onPreLoad(SmartImageLoader.LoaderType.FROM_SERVER);
  }
}
