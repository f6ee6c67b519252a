/*
 * Starts a camera image download on a new thread and, when the bytes come back, decodes them as
 * WebP and records the image in the shared CameraStreetImageUtil caches and on disk.
 */
package com.tencent.ixladex.navigation.util;

import android.graphics.Bitmap;

import com.google.webp.WebpApi;
import com.tencent.ixladex.sns.util.Log;

class CameraStreetImageDownloader {
    String url;
    private Runnable downloadTask;

    CameraStreetImageDownloader(CameraStreetImageUtil cameraStreetimageutil) {
        super();
    	imageUtil = cameraStreetimageutil;
        url = null;
        // One task serves every download and reads url when its thread runs, so url is state
        // shared with each download thread.
        downloadTask = new CameraStreetDownloadTask(this);
    }

    public void startDownload(String url) {
        this.url = url;
        Log.d("smart", "camera street url:" + url);
        (new Thread(downloadTask)).start();
    }

    public void onDownloadResult(boolean success, byte data[], String charset) {
        Log.d("smart", "camera result:" + success);
        if (success && data != null) {
            try {
                Bitmap bmp = WebpApi.getWebpImage(data);
                // A failed decode leaves every cache untouched; otherwise trimCache runs before
                // the new entry, queue key and file are added.
                if (bmp != null) {
                    String cameraId = imageUtil.extractCameraId(url);
                    imageUtil.trimCache();
                    imageUtil.bitmapCache.put(cameraId, bmp);
                    imageUtil.urlQueue.add(cameraId);
                    imageUtil.writeCameraFile(cameraId, data);
                }
            } catch (Exception exception) {
                Log.e("DownloadCameraStreet",
                        Log.getStackTraceString(exception));
            }
        }
    }

    final CameraStreetImageUtil imageUtil;

}
