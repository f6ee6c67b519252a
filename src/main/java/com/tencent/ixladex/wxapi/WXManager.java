/*
 * Wraps the WeChat SDK as a lazily created singleton, delegating each IWXAPI method to one SDK
 * instance built on the application context. The share methods build a web-page message with a
 * title, description and URL, turn an image into a 160 by 160 JPEG thumbnail kept under 32768
 * bytes, and send it either to a chat (scene 0) or to the friend circle timeline (scene 1).
 * backToMap registers BackToMapObserver with MapReceiver before broadcasting, so the observer is
 * in place when the broadcast arrives.
 */
package com.tencent.ixladex.wxapi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.MapReceiver;
import com.tencent.ixladex.common.Observer;

import java.io.ByteArrayOutputStream;

public class WXManager implements ConstantsAPI, IWXAPI {

    public static final int FRIEND_API_LEVEL = 553713665;
    public static final int FRIEND_CIRCLE_API_LEVEL = 553779201;
    /**
     * Upper bound in bytes for the JPEG thumbnail; compressJpeg lowers quality until the data is
     * below it.
     */
    public static final int MAX_THUMB_SIZE = 32768;
    public static final String ACTION_BACK_SOSOMAP = "com.tencent.mm.plugin.openapi.Intent.ACTION_BACK_SOSOMAP";
    /**
     * Thumbnail width and height in pixels; the image is stretched to this square whatever its
     * aspect ratio.
     */
    public static final int THUMB_SIZE = 160;
    private static WXManager instance;
    private IWXAPI api;
    private Observer backToMapObserver;

    /**
     * The first call creates the instance, and with it the SDK API and its app registration; later
     * calls return the same object.
     */
    public static WXManager getInstance() {
        if (instance == null) {
            instance = new WXManager();
        }
        return instance;
    }

    private WXManager() {
        api = WXAPIFactory.createWXAPI(MapApplication.getContext(), "YOUR_WECHAT_APP_ID", false);
        // Registers under the same app id the API was created with, so callers need not call
        // registerApp before sending.
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public boolean registerApp(String s) {
        return api.registerApp(s);
    }

    public void unregisterApp() {
        api.unregisterApp();
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler iwxapieventhandler) {
        return api.handleIntent(intent, iwxapieventhandler);
    }

    public boolean isWXAppInstalled() {
        return api.isWXAppInstalled();
    }

    public boolean isWXAppSupportAPI() {
        return api.isWXAppSupportAPI();
    }

    public int getWXAppSupportAPI() {
        return api.getWXAppSupportAPI();
    }

    public boolean openWXApp() {
        return api.openWXApp();
    }

    public boolean sendReq(BaseReq basereq) {
        return api.sendReq(basereq);
    }

    public boolean sendResp(BaseResp baseresp) {
        return api.sendResp(baseresp);
    }

    public void detach() {
    }

    public void backToMap() {
        // The observer is built once and reused; it unregisters itself after handling the
        // broadcast, so each call registers it again.
        if (backToMapObserver == null) {
            backToMapObserver = new BackToMapObserver(this);
        }
        MapReceiver.getInstance().registerObserver(backToMapObserver);
        MapApplication.getContext()
                .sendBroadcast(new Intent(ACTION_BACK_SOSOMAP));
    }
    
    public void sendToFriend(String title, String desc, String url, int resId) {
        WXMediaMessage wxmediamessage = new WXMediaMessage();
        wxmediamessage.title = title;
        wxmediamessage.description = desc;
        WXWebpageObject wxwebpageobject = new WXWebpageObject(url);
        wxmediamessage.mediaObject = wxwebpageobject;
        // This bitmap belongs to the drawable loaded from resources, so it is scaled with
        // recycling off and never recycled here; the scaled copy is recycled after compression
        // only when it is a different object.
        Bitmap bitmap = ((BitmapDrawable)MapApplication.getContext().getResources().getDrawable(resId)).getBitmap();
        Bitmap thumb = scaleBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, false);
        wxmediamessage.thumbData = compressBitmap(thumb, thumb != bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Scene 0 targets a single chat session.
        req.scene = 0;
        req.message = wxmediamessage;
        api.sendReq(req);
    }

    public void sendToFriend(String title, String desc, String url, Bitmap bitmap) {
        WXMediaMessage wxmediamessage = new WXMediaMessage();
        wxmediamessage.title = title;
        wxmediamessage.description = desc;
        WXWebpageObject wxwebpageobject = new WXWebpageObject(url);
        wxmediamessage.mediaObject = wxwebpageobject;
        // The caller's bitmap gets recycled: scaleBitmap recycles it when it makes a copy, and
        // compressBitmap recycles whatever it receives, so the caller must not draw it afterwards.
        if (bitmap != null)
            wxmediamessage.thumbData = compressBitmap(scaleBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true), true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = 0;
        req.message = wxmediamessage;
        api.sendReq(req);
    }

    public void shareToFriendCircle(String title, String desc, String url, int resId) {
        WXMediaMessage wxmediamessage = new WXMediaMessage();
        wxmediamessage.title = title;
        wxmediamessage.description = desc;
        WXWebpageObject wxwebpageobject = new WXWebpageObject(url);
        wxmediamessage.mediaObject = wxwebpageobject;
        Bitmap bitmap = ((BitmapDrawable)MapApplication.getContext().getResources().getDrawable(resId)).getBitmap();
        Bitmap thumb = scaleBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, false);
        wxmediamessage.thumbData = compressBitmap(thumb, thumb != bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Scene 1 posts to the friend circle timeline.
        req.scene = 1;
        req.message = wxmediamessage;
        api.sendReq(req);
    }

    public void shareToFriendCircle(String title, String desc, String url, Bitmap bitmap) {
        WXMediaMessage wxmediamessage = new WXMediaMessage();
        wxmediamessage.title = title;
        wxmediamessage.description = desc;
        WXWebpageObject wxwebpageobject = new WXWebpageObject(url);
        wxmediamessage.mediaObject = wxwebpageobject;
        if (bitmap != null) {
            wxmediamessage.thumbData = compressBitmap(scaleBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true), true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = 1;
        req.message = wxmediamessage;
        api.sendReq(req);
    }
    
    /**
     * flag decides whether the bitmap is recycled once its JPEG bytes are taken.
     */
    private byte[] compressBitmap(Bitmap bitmap, boolean flag) {
        byte abyte0[] = compressJpeg(bitmap, 100);
        if (flag)
            bitmap.recycle();
        return abyte0;
    }

    private byte[] compressJpeg(Bitmap bitmap, int i) {
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, i, bytearrayoutputstream);
        byte abyte0[] = bytearrayoutputstream.toByteArray();
        try {
            bytearrayoutputstream.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        
        // Too large: retry with lower quality; give up if that does not shrink it
        if (abyte0 != null && abyte0.length >= MAX_THUMB_SIZE) {
            // Trace: at quality 100 a 40000-byte result is too large, so quality 90 is tried
            // recursively; if that gives 30000 bytes it is under the limit and smaller, so it is
            // kept. Each level lowers quality by 10, and no retry happens at 10 or below.
            if (i > 10) {
                byte[] result = compressJpeg(bitmap, i - 10);
                if (result.length < abyte0.length) {
                    abyte0 = result;
                } else {
                    abyte0 = null;
                }
            }
            else {
            	abyte0 = null;
            }
        }
        return abyte0;
    }
    
    private Bitmap scaleBitmap(Bitmap bitmap, int w, int h, boolean flag) {
        // createScaledBitmap returns the source itself when the size already matches, which is why
        // recycling checks identity.
        Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, w, h, true);
        if (flag && bitmap1 != bitmap)
            bitmap.recycle();
        return bitmap1;
    }
}
