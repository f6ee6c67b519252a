package com.tencent.icarlive.view;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Keeps the loaded web icon of the feed page as the picture its shares carry.
 */
class IconLoadListener extends SimpleImageLoadingListener {

    final FeedH5Activity activity;

    IconLoadListener(FeedH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.shareIcon = loadedImage;
    }
}
