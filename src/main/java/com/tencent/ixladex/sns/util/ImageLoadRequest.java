/*
 * One ImageLoader job: the URL to fetch and the ImageView meant to show it, plus the owning
 * loader.
 */
package com.tencent.ixladex.sns.util;

import android.widget.ImageView;

class ImageLoadRequest
{
  final ImageLoader imageLoader;
  public String url;
  public ImageView imageView;

  public ImageLoadRequest(ImageLoader imageLoader, String url, ImageView imageView)
  {
    this.imageLoader = imageLoader;
    this.url = url;
    this.imageView = imageView;
  }
}
