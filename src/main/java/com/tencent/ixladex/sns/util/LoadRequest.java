/*
 * One SmartImageLoader job: URL, target ImageView, optional listener, and whether a cached image
 * is still replaced by a fresh download while the loader needs refresh.
 */
package com.tencent.ixladex.sns.util;

import android.widget.ImageView;

class LoadRequest
{
  final SmartImageLoader loader;
  public String url;
  public ImageView imageView;
  public SmartImageLoader.SmartImageLoaderListener listener;
  public boolean forceRefresh;

  public LoadRequest(SmartImageLoader loader, String url, ImageView imageView, SmartImageLoader.SmartImageLoaderListener listener, boolean forceRefresh)
  {
    this.loader = loader;
    this.forceRefresh = true;
    this.url = url;
    this.imageView = imageView;
    this.listener = listener;
    this.forceRefresh = forceRefresh;
  }
}
