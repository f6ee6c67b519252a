/*
 * Holds one share target, chosen by one of the class's string constants, and sends a share to the
 * matching SharedUtil method. setDataType must run first: it stores the type and the Activity that
 * later calls need, and it picks an icon and label. The onShareClick methods then branch on the
 * same stored type and pass a fixed link, title and description. Types are compared with ==, so
 * only these constants or identical interned literals match. Any other string leaves icon and
 * appName untouched and makes onShareClick do nothing.
 */
package ixladex;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.tencent.ixladex.R;
import com.tencent.ixladex.util.SharedUtil;

public class share_info_t {
	public static final String QQ = "qq";
	public static final String MSG = "短信";
	public static final String WEIXIN = "微信";
	public static final String TENGXUN_WEIBO = "腾讯微博";
	public static final String XINLANG_WEIBO = "新浪微博";
	public static final String WEIXIN_FRIEND = "微信朋友圈";
	private String infoType;
	public static final String TITLE = "推荐你一个好玩的应用，不仅能导航，还能给驾驶打分，让我们的车技更上一层楼。";
	public static final String WEB_URL = "http://app.example/navi";
	public static final String DESCRIPTION = "示例导航-安全驾驶伴侣";
	public String appName;
	public Drawable icon;
	public Activity mContext;
	public SharedUtil mSharedUtil;

	public String getInfoType() {
		return infoType;
	}

	public void setDataType(String infoType, Context ctx) {
		if (infoType != null) {
			if (ctx instanceof Activity) {
			}
			// mContext is kept for the QQ, Sina Weibo and SMS branches of onShareClick.
			mContext = (Activity) ctx;
			this.infoType = infoType;
			// Each branch pairs a drawable with a display label; an unmatched type keeps whatever
			// icon and appName were set before.
			if (WEIXIN_FRIEND == infoType) {
				icon = ctx.getResources().getDrawable(R.drawable.wxpyq);
				appName = "微信朋友圈";
			} else if (WEIXIN == infoType) {
				icon = ctx.getResources().getDrawable(R.drawable.wx);
				appName = "微信好友";
			} else if (QQ == infoType) {
				icon = ctx.getResources().getDrawable(R.drawable.qq_logo);
				appName = "QQ";
			} else if (TENGXUN_WEIBO == infoType) {
				icon = ctx.getResources().getDrawable(R.drawable.tencent_weibo);
				appName = "腾讯微博";
			} else if (XINLANG_WEIBO == infoType) {
				icon = ctx.getResources().getDrawable(R.drawable.weibo);
				appName = "新浪微博";
			} else if (MSG == infoType) {
				icon = ctx.getResources().getDrawable(R.drawable.short_message);
				appName = "短信";
			}
		}
	}

	/**
	 * Shares with the fixed TITLE; the friends-circle branch passes false and the chat branch
	 * passes true as the second argument to shared2WeiXin.
	 */
	public void onShareClick(Bitmap bmp) {

		if (infoType != null) {
			if (WEIXIN_FRIEND == infoType) {
				SharedUtil.shared2WeiXin(bmp, false, WEB_URL, TITLE,
						DESCRIPTION);
			} else if (WEIXIN == infoType) {
				SharedUtil.shared2WeiXin(bmp, true, WEB_URL, TITLE, DESCRIPTION);
			} else if (QQ == infoType) {
				SharedUtil.shared2QQ(mContext, bmp, WEB_URL, TITLE,
						DESCRIPTION, false);
			} else if (TENGXUN_WEIBO == infoType) {
				// Tencent Weibo sharing does nothing
			} else if (XINLANG_WEIBO == infoType) {
				// This branch discards the caller's bitmap and decodes a bundled drawable instead;
				// the text is a hashtag prefix, then DESCRIPTION and WEB_URL joined with no
				// separator.
				bmp = BitmapFactory.decodeResource(mContext.getResources(),
						R.drawable.xinlang_weibo);
				SharedUtil
						.shared2SinaWeiBo(mContext, bmp, "#示例-导航#  " + DESCRIPTION
								+ WEB_URL);
			} else if (MSG == infoType) {
				SharedUtil.share2Msg(mContext, TITLE, DESCRIPTION + WEB_URL);
			}
		}

	}

	/**
	 * Same dispatch as above, but the caller's title replaces TITLE for the WeChat, QQ and SMS
	 * branches; the Sina Weibo branch ignores title and posts the caller's bmp unchanged.
	 */
	public void onShareClick(Bitmap bmp, String title) {

		if (infoType != null) {
			if (WEIXIN_FRIEND == infoType) {
				SharedUtil.shared2WeiXin(bmp, false, WEB_URL, title,
						DESCRIPTION);
			} else if (WEIXIN == infoType) {
				SharedUtil.shared2WeiXin(bmp, true, WEB_URL, title, DESCRIPTION);
			} else if (QQ == infoType) {
				SharedUtil.shared2QQ(mContext, bmp, WEB_URL, title,
						DESCRIPTION, false);
			} else if (TENGXUN_WEIBO == infoType) {
				// Tencent Weibo sharing does nothing
			} else if (XINLANG_WEIBO == infoType) {
				SharedUtil.shared2SinaWeiBo(mContext, bmp, "#示例-导航#  "
						+ DESCRIPTION + WEB_URL);
			} else if (MSG == infoType) {
				SharedUtil.share2Msg(mContext, title, DESCRIPTION + WEB_URL);
			}
		}

	}
}
