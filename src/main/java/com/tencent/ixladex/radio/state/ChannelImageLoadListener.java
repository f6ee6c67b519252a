package com.tencent.ixladex.radio.state;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Keeps the loaded channel cover for the program pages and rebuilds them so that they show it.
 */
class ChannelImageLoadListener extends SimpleImageLoadingListener {

	final RadioBroadcastingActivity activity;

	ChannelImageLoadListener(RadioBroadcastingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		activity.coverBitmap = loadedImage;
		activity.updatePagerData();
	}

}
