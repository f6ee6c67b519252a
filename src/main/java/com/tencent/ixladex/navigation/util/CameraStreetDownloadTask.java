/*
 * Downloads one camera image on whatever thread runs it. It reads the downloader's url, fetches it
 * over HTTP and reports the bytes back through the downloader's onDownloadResult. A response other
 * than 200 reports failure with null data. An exception is only logged, and no result callback is
 * made.
 */
package com.tencent.ixladex.navigation.util;

import com.tencent.ixladex.sns.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class CameraStreetDownloadTask implements Runnable {

    public void run() {
        downloadCameraImage();
    }

    private void downloadCameraImage() {
        byte target[] = null;
        try {
            // Requests the hwebp form unless the URL already ends with it, e.g. a/1.jpg becomes
            // a/1.jpg?type=hwebp. The rewritten URL is stored back on the downloader, which later
            // takes the camera id from it.
            if (!downloader.url.endsWith("hwebp")) {
            	downloader.url = downloader.url + "?type=hwebp";
            }

            URL url = new URL(downloader.url);

            HttpURLConnection httpconn = (HttpURLConnection) url
                    .openConnection();
            httpconn.setConnectTimeout(30000);
            httpconn.setReadTimeout(30000);

            int errcode = httpconn.getResponseCode();
            Log.d("smart", "camera down return:" + errcode);
            if (errcode != 200) {
            	downloader.onDownloadResult(false, target, "utf8");
            } else {
                InputStream data = httpconn.getInputStream();
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                byte bufferByte[] = new byte[4096];
                // Copies the body in 4096-byte chunks until read returns -1; the whole image is
                // held in memory before the callback.
                do {
                    int len = data.read(bufferByte);
                    if (-1 == len)
                        break;
                    outStream.write(bufferByte, 0, len);
                } while (true);
                target = outStream.toByteArray();
                downloader.onDownloadResult(true, target, "utf8");
                outStream.close();
                data.close();
            }
        } catch (Exception exception) {
            Log.d("CameraStreetImageUtil.download",
                    Log.getStackTraceString(exception));
        }
    }

    final CameraStreetImageDownloader downloader;

    CameraStreetDownloadTask(CameraStreetImageDownloader cameraStreetImageDownloader) {
        super();
        downloader = cameraStreetImageDownloader;
    }
}
