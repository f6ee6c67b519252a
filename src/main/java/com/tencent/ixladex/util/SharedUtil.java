package com.tencent.ixladex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.sns.util.QqOpenSdkHelper;
import com.tencent.ixladex.sns.util.WeixinOpenSdkHelper;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 分享到微信、QQ、QQ空间、新浪微博和短信。微信和微博的结果由各自的回调报回，QQ 的结果经 handler
 * 报回；设了 resultListener 时由它处理微信结果。
 */
public class SharedUtil {

	public static final String TAG = "SharedUtil";

	/** Set by a share that wants the WeChat result itself; null otherwise. */
	public static SharedResultListener resultListener;

	static Handler handler = new ShareResultHandler();

	public interface SharedResultListener {
		void onSharedSuccess();

		void onSharedFail();
	}

	static {
		WeixinOpenSdkHelper.getInstance().addOnRespListeners(new WeixinShareRespListener());
	}

	/**
	 * Shares a web page to WeChat: to a chat when toFriend, else to the timeline.
	 */
	public static void shared2WeiXin(Bitmap thumb, boolean toFriend, String url, String title, String description) {
		shared2WeiXin(thumb, toFriend, url, title, description, null);
	}

	public static void shared2WeiXin(Bitmap thumb, boolean toFriend, String url, String title,
			String description, SharedResultListener listener) {
		resultListener = listener;
		WXMediaMessage message = new WXMediaMessage();
		message.mediaObject = new WXWebpageObject(url);
		message.title = title;
		message.description = description;
		if (thumb != null) {
			Bitmap small = Bitmap.createScaledBitmap(thumb, 120, 120 * thumb.getHeight() / Math.max(1, thumb.getWidth()), true);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			small.compress(Bitmap.CompressFormat.JPEG, 85, out);
			message.thumbData = out.toByteArray();
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = message;
		req.scene = toFriend ? 0 : 1;
		WeixinOpenSdkHelper.getInstance().getWXAPI().sendReq(req);
	}

	/**
	 * Shares a link with the bitmap to QQ, or to Qzone when toQzone.
	 */
	public static void shared2QQ(Activity activity, Bitmap image, String url, String title, String summary,
			boolean toQzone) {
		shareToQQ(activity, image == null ? null : saveTmpShot(image), null, url, title,
				summary, toQzone, new QqShareListener());
	}

	public static void shared2QQ(Activity activity, Bitmap image, String url, String title, String summary,
			boolean toQzone, final SharedResultListener listener) {
		shareToQQ(activity, image == null ? null : saveTmpShot(image), null, url, title,
				summary, toQzone, new IUiListener() {
					@Override
					public void onComplete(Object o) {
						ScreenShotUtils.delTmpShot();
						listener.onSharedSuccess();
					}

					@Override
					public void onError(UiError e) {
						ScreenShotUtils.delTmpShot();
						listener.onSharedFail();
					}

					@Override
					public void onCancel() {
						ScreenShotUtils.delTmpShot();
					}
				});
	}

	/** As shared2QQ, with an image on the web; a null listener records the stat events. */
	public static void shared2QQByImageUrl(Activity activity, String imageUrl, String url, String title,
			String summary, boolean toQzone, IUiListener listener) {
		shareToQQ(activity, null, imageUrl, url, title, summary, toQzone,
				listener != null ? listener : new QqShareStatListener());
	}

	/** QQ share parameter keys and values, as the QQ open SDK reads them. */
	private static final String QQ_KEY_TYPE = "req_type";
	private static final int QQ_TYPE_DEFAULT = 1;
	private static final int QZONE_TYPE_IMAGE_TEXT = 1;
	private static final String QQ_TITLE = "title";
	private static final String QQ_SUMMARY = "summary";
	private static final String QQ_TARGET_URL = "targetUrl";
	private static final String QQ_IMAGE_URL = "imageUrl";
	private static final String QQ_IMAGE_LOCAL_URL = "imageLocalUrl";

	private static void shareToQQ(Activity activity, String imagePath, String imageUrl, String url,
			String title, String summary, boolean toQzone, IUiListener listener) {
		Bundle params = new Bundle();
		params.putString(QQ_TITLE, title);
		params.putString(QQ_SUMMARY, summary);
		params.putString(QQ_TARGET_URL, url);
		if (toQzone) {
			params.putInt(QQ_KEY_TYPE, QZONE_TYPE_IMAGE_TEXT);
			ArrayList<String> images = new ArrayList<String>();
			if (imagePath != null) {
				images.add(imagePath);
			} else if (imageUrl != null) {
				images.add(imageUrl);
			}
			params.putStringArrayList(QQ_IMAGE_URL, images);
			QqOpenSdkHelper.getInstance().doShareToQzone(activity, params, listener);
		} else {
			params.putInt(QQ_KEY_TYPE, QQ_TYPE_DEFAULT);
			if (imagePath != null) {
				params.putString(QQ_IMAGE_LOCAL_URL, imagePath);
			} else if (imageUrl != null) {
				params.putString(QQ_IMAGE_URL, imageUrl);
			}
			QqOpenSdkHelper.getInstance().doShareToQQ(activity, params, listener);
		}
	}

	/**
	 * Writes the bitmap where ScreenShotUtils.delTmpShot removes it, for QQ to read; null when it
	 * can't be written.
	 */
	private static String saveTmpShot(Bitmap bitmap) {
		File dir = MapApplication.getContext().getExternalCacheDir();
		if (dir == null) {
			return null;
		}
		File file = new File(dir, "tmp_shot.png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			return null;
		}
	}

	/** Shares the text and the bitmap to Sina Weibo. */
	public static void shared2SinaWeiBo(Context context, Bitmap image, String text) {
		WeiboMultiMessage message = new WeiboMultiMessage();
		TextObject textObject = new TextObject();
		textObject.text = text;
		message.textObject = textObject;
		if (image != null) {
			ImageObject imageObject = new ImageObject();
			imageObject.setImageObject(image);
			message.imageObject = imageObject;
		}
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = message;
		Activity activity = context instanceof Activity ? (Activity) context : null;
		SinaShareHelper.getInstance().setSharedActivity(activity);
		SinaShareHelper.mWeiboShareAPI.sendRequest(activity, request);
	}

	/**
	 * The Weibo share result, reported through handler as 1 success, 0 cancelled, -1 failed.
	 */
	public static void onSinaWeiboResponse(Context context, BaseResponse response) {
		Message msg = handler.obtainMessage();
		// Weibo's codes: 0 done, 1 cancelled, 2 failed.
		switch (response.errCode) {
		case 0:
			msg.what = 1;
			break;
		case 1:
			msg.what = 0;
			break;
		default:
			msg.what = -1;
			break;
		}
		handler.sendMessage(msg);
	}

	/** Opens the SMS editor with the text. */
	public static void share2Msg(Context context, String title, String text) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", text);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * The link to share. No shortening service is reachable from the app, so the long link is
	 * shared as it is; it opens the same page.
	 */
	public static String long2ShortUrl(String longUrl) {
		return longUrl;
	}
}
