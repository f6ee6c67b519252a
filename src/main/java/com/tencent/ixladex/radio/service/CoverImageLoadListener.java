package com.tencent.ixladex.radio.service;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.ref.WeakReference;

/**
 * Keeps the loaded channel cover for the playing notification and reposts the notification with it.
 */
class CoverImageLoadListener extends SimpleImageLoadingListener {

	final RadioBroadcastingService service;

	CoverImageLoadListener(RadioBroadcastingService service) {
		this.service = service;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		service.channelBitmapRef = new WeakReference<Bitmap>(loadedImage);
		service.updateNotification();
	}

}
