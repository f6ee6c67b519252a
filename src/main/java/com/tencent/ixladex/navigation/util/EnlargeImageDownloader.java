/*
 * Fetches two images in sequence through NetUser GET requests, first backUrl and then arrowUrl,
 * with currentUrl marking which one the pending response belongs to. Each decoded response is
 * saved with ImgUtil and cached in EnlargeImageUtil under the file name taken from its URL. Only
 * then is the arrow request sent.
 */
package com.tencent.ixladex.navigation.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.webp.WebpApi;
import com.tencent.ixladex.net.NetUser;
import com.tencent.ixladex.sns.util.Log;

class EnlargeImageDownloader extends NetUser {

    public void startDownload(String backUrl, String arrowUrl) {
        this.backUrl = backUrl;
        this.arrowUrl = arrowUrl;
        currentUrl = this.backUrl;
        Log.d("smart", "begin download,backurl:" + this.backUrl
                + ",arrowUrl:" + this.arrowUrl);
        sendGetRequest(this.backUrl, "", true);
    }

    public void onResult(int errCode, byte sourceByte[], String s) {

        Log.d("smart", "enlarg image result:" + errCode);
        if (errCode == 0 && sourceByte != null) {
            Bitmap bmp;
            // The decoder is picked by URL suffix: a URL ending in webp goes through WebpApi, and
            // any other goes through BitmapFactory.
            if (currentUrl.endsWith("webp")) {
                bmp = WebpApi.getWebpImage(sourceByte);
            } else {
                bmp = BitmapFactory.decodeByteArray(sourceByte, 0,
                        sourceByte.length);
            }
            if (bmp != null) {
                imageUtil.trimBitmapCache();
                ImgUtil.saveEnlargeImg(imageUtil.extractFileName(currentUrl),
                        sourceByte);
                Log.d("smart", "put bmp:" + bmp.toString());
                imageUtil.bitmapCache.put(
                        imageUtil.extractFileName(currentUrl), bmp);
                imageUtil.cacheKeys.add(imageUtil.extractFileName(currentUrl));
            }
            // This check is outside the bmp check, so an undecodable back image still leads to the
            // arrow request. A nonzero errCode or null data ends the chain, and when backUrl
            // equals arrowUrl only one request is sent.
            if (!currentUrl.equals(arrowUrl)) {

                currentUrl = arrowUrl;
                sendGetRequest(arrowUrl, "", true);
            }

        }
    }

    private String backUrl;
    private String arrowUrl;
    private String currentUrl;
    final EnlargeImageUtil imageUtil;

    EnlargeImageDownloader(EnlargeImageUtil enlargImageUtil) {
        super();
        backUrl = null;
        arrowUrl = null;
        currentUrl = null;
        imageUtil = enlargImageUtil;
    }
}
