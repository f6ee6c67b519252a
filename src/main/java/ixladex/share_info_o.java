/*
 * Holds one chosen share target and sends a driving-track summary to it. setDataType must run
 * first: it records the target string, the host Activity, an icon and label, and the bitmap to
 * attach. onShareClick then builds the text from a DrivingSectionsInfo and appends the track tag
 * to the base link. It logs a statistics event and hands the link, title, text and bitmap to the
 * SharedUtil call for that target. Targets are compared by reference with ==, so callers pass the
 * class's own constants.
 */
package ixladex;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.db.DrivingSectionsInfo;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.util.SharedUtil;

public class share_info_o {
	private String infoType;
	public SharedUtil mSharedUtil;
	public Drawable icon;
	public static final String WEIXIN_FRIEND = "微信朋友圈";
	public static final String WEIXIN = "微信";
	public static final String QQ = "qq";
	public static final String TENGXUN_WEIBO = "腾讯微博";
	public static final String XINLANG_WEIBO = "新浪微博";
	public static final String MAIL = "邮件";
	public String appName;
	public static String WEB_URL = "http://map.example/app/track/index.html?id=";
	public Activity mContext;
	public static final String TITLE = "我的自驾路线";
	private String shareText;
	public Bitmap bitmap;

	public String getInfoType() {
		return infoType;
	}

	/**
	 * 通过UI选择的分享 必须调用此方法 否则不能正常运行
	 * 
	 * @param dataType
	 *            此参数为朋友圈 微信 等
	 */
	public void setDataType(String dataType, Context activity,Bitmap bitmap2) {
		if (dataType != null) {
			if (activity instanceof Activity) {
				this.mContext = (Activity) activity;
			}
			this.infoType = dataType;
			if (WEIXIN_FRIEND == dataType) {
				icon = activity.getResources().getDrawable(
						R.drawable.share_weixin_pyq_quote);
				appName = "微信朋友圈";
				this.bitmap = bitmap2;
			} else if (WEIXIN == dataType) {
				icon = activity.getResources().getDrawable(
						R.drawable.share_weixin_quote);
				appName = "微信好友";
				this.bitmap = bitmap2;
			} else if (QQ == dataType) {
				icon = activity.getResources().getDrawable(
						R.drawable.webshare_qq_quote);
				appName = "QQ";
				this.bitmap = bitmap2;
			} else if (TENGXUN_WEIBO == dataType) {
				icon = activity.getResources().getDrawable(
						R.drawable.share_qqwb_quote);
				appName = "腾讯微博";
				this.bitmap = bitmap2;
			} else if (XINLANG_WEIBO == dataType) {
				icon = activity.getResources().getDrawable(
						R.drawable.share_xlwb_quote);
				appName = "新浪微博";
				this.bitmap =  bitmap2;
			} else if (MAIL == dataType) {
				icon = activity.getResources().getDrawable(
						R.drawable.share_email_quote);
				appName ="邮件";
				this.bitmap =  bitmap2;
			}
		}
	}

	/**
	 * 点击分享的时候调用此方法
	 */
	public void onShareClick(Context context,String trackTag,DrivingSectionsInfo sectionsInfo) {
		if(infoType!=null){
			shareText = sectionsInfo.getDriving_distance()+"公里"
			+ "," + "用时" + sectionsInfo.getDriving_time() + ","
			+ "得分" + sectionsInfo.getTotalScore() + "," + "求关注";
			String trackUrl = WEB_URL + trackTag;
			// These two targets share the same SharedUtil call and differ only in its boolean
			// argument: false for the first constant and true for the second.
			if (WEIXIN_FRIEND == infoType) {
				StatServiceUtil.trackEvent("114");
				SharedUtil.shared2WeiXin(bitmap,
						false, trackUrl, TITLE, shareText);
			} else if (WEIXIN == infoType) {
				StatServiceUtil.trackEvent("115");
				SharedUtil.shared2WeiXin(bitmap,
						true, trackUrl, TITLE, shareText);
			} else if (QQ == infoType) {
				StatServiceUtil.trackEvent("116");
				// This branch casts context to Activity, so the caller must pass an Activity when
				// this target is selected.
				SharedUtil.shared2QQ((Activity) context, bitmap,
						trackUrl, TITLE, shareText, false);
			} else if (TENGXUN_WEIBO == infoType) {
			} else if (XINLANG_WEIBO == infoType) {
				StatServiceUtil.trackEvent("118");
				// This call takes no separate link or title, so the link is placed in the text
				// itself, after a tag prefix.
				shareText = "#为驾驶而生#" + shareText
						+ trackUrl;

				SharedUtil.shared2SinaWeiBo(context, bitmap,
						shareText);
			} else if (MAIL == infoType) {
				StatServiceUtil.trackEvent("119");
			}
		}
	}


}
