/*
 * Routes a choice from the share dialog to a share call, using the URL, title, description and
 * icon that FeedH5Activity provides. The dialog is dismissed first, then the label string picks
 * one branch, and a label that matches none does nothing. In each active branch the statistics
 * event is tracked only after the share call returns, and any exception is just logged, so a
 * failed share records no event.
 */
package com.tencent.icarlive.view;

import com.tencent.ixladex.ShareManager.ClickShareListener;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.util.SharedUtil;

class FeedShareClickListener implements ClickShareListener {
	final FeedH5Activity activity;
	FeedShareClickListener(FeedH5Activity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onClickShare(String desc) {
        activity.dismissShareDialog();
        // Matching is by exact label text, so these literals must equal the labels the share
        // dialog passes in.
        if (desc.equals("微信朋友圈")) {
            try {
				// The boolean is false here and true in the next branch; that flag and the tracked
				// key are the only differences between the two calls.
				SharedUtil.shared2WeiXin(activity.getShareIcon(), false, activity.getFeedUrl(), activity.getFeedTitle(), activity.getFeedDesc());
				StatServiceUtil.trackEvent(StatisticsKey.ICARLIVE_SHARE_WEIXIN_FRIENDS);
			} catch (IllegalStateException e) {
				Log.d("weixinShare", "weixinShare--IllegalStateException");
			} catch (Exception e) {
				Log.d("weixinShare", "weixinShare--Exception");
			}
        } else if (desc.equals("微信好友")) {
            try {
				SharedUtil.shared2WeiXin(activity.getShareIcon(), true, activity.getFeedUrl(), activity.getFeedTitle(), activity.getFeedDesc());
				StatServiceUtil.trackEvent(StatisticsKey.ICARLIVE_SHARE_WEIXIN);
			} catch (IllegalStateException e) {
				Log.d("weixinShare", "weixinShare--IllegalStateException");
			} catch (Exception e) {
				Log.d("weixinShare", "weixinShare--Exception");
			}
        } else if (desc.equals("QQ空间")) {
            try {
                // 生成短域名
                String originalUrl = activity.getFeedUrl();
				// If shortening throws, the catch below skips both the share and its event.
				String hrefurl = SharedUtil.long2ShortUrl(originalUrl);
				SharedUtil.shared2QQByImageUrl(activity, activity.webIconUrl, hrefurl, activity.getFeedTitle(), activity.getFeedDesc(), true, null);
				StatServiceUtil.trackEvent(StatisticsKey.ICARLIVE_SHARE_QZONE);
			} catch (IllegalStateException e) {
				Log.d("weixinShare", "weixinShare--IllegalStateException");
			} catch (Exception e) {
				Log.d("weixinShare", "weixinShare--Exception");
			}
        } else if (desc.equals("腾讯微博")) {
        	
        } else if (desc.equals("新浪微博")) {
            try {
				// This target gets the shareIcon field and getShareText instead of a URL, title
				// and description.
				SharedUtil.shared2SinaWeiBo(activity, activity.shareIcon, activity.getShareText());
				StatServiceUtil.trackEvent(StatisticsKey.ICARLIVE_SHARE_SINA_WEIBO);
			} catch (IllegalStateException e) {
				Log.d("weixinShare", "weixinShare--IllegalStateException");
			} catch (Exception e) {
				Log.d("weixinShare", "weixinShare--Exception");
			}
        }

    }
}
