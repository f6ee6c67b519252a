/*
 * Reacts to the share target picked on the navigation conclusion screen. It first closes the share
 * dialog and logs a statistics event for the target. When the activity's shouldRefresh flag is
 * set, it logs a second event chosen by the activity's template type. It then takes the bitmap,
 * URL, title and summary from the activity and passes them to the matching SharedUtil call. Each
 * share call is wrapped so that any exception is only logged and the screen stays open.
 */
package com.tencent.ixladex.sns.activity;

import android.graphics.Bitmap;

import com.tencent.ixladex.ShareManager;
import com.tencent.ixladex.sns.model.H5Manager;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.util.SharedUtil;

/**
 * NavConclusionActivity的分享事件监听器。
 *
 */
class NavShareListener implements ShareManager.ClickShareListener {

	final NavConclusionActivity activity;
    NavShareListener(NavConclusionActivity activity) {
		this.activity = activity;
	}
    /**
     * shareTitle is matched by exact string equality, so a label that differs in any character
     * falls through and only the dialog is closed; a null title throws at the first equals call.
     */
    @Override
    public void onClickShare(String shareTitle) {
        // Dismissed before any branch, so the dialog closes even when the share itself fails.
        activity.dismissShareDialog();
        if (shareTitle.equals("微信朋友圈")) {
            StatServiceUtil.trackEvent("121");
            // Template-specific events are logged only when shouldRefresh is set; a template type
            // matching none of the three constants logs just the generic event above.
            if (activity.shouldRefresh) {
                if (activity.templateType == H5Manager.COMMON_TEMPLATE) {
                    StatServiceUtil.trackEvent(StatisticsKey.NAV_COMMON_TEMPLATE_SHARE_WEIXIN_FRIEDNS);
                }else if (activity.templateType == H5Manager.CAMERA_NORMAL_SPEED_TEMPLATE) {
                    StatServiceUtil.trackEvent(StatisticsKey.NAV_NORMAL_SPEED_TEMPLATE_SHARE_WEIXIN_FRIEDNS);
                }
                else if (activity.templateType == H5Manager.CAMERA_OVER_SPEED_TEMPLATE) {
                    StatServiceUtil.trackEvent(StatisticsKey.NAV_OVER_SPEED_TEMPLATE_SHARE_WEIXIN_FRIEDNS);
                }
            }

            // The arguments are identical to the friend branch's call except the second flag,
            // false here and true there, which is the only thing that tells the two WeChat targets
            // apart. An exception from building any argument or from the share is caught and
            // logged.
            try {
                SharedUtil.shared2WeiXin(activity.loadShareBitmap(), false, activity.buildShareUrl(), activity.shareTitleFor(activity.sectionsInfo), activity.buildDrivingSummary());
            } catch (IllegalStateException e) {
                Log.d("weixinShare", "weixinShare--IllegalStateException");
            } catch (Exception e) {
                Log.d("weixinShare", "weixinShare--Exception");
            }
        } else if (shareTitle.equals("微信好友")) {
            StatServiceUtil.trackEvent("120");
            if (activity.shouldRefresh) {
                if (activity.templateType == H5Manager.COMMON_TEMPLATE) {
                    StatServiceUtil.trackEvent(StatisticsKey.NAV_COMMON_TEMPLATE_SHARE_WEIXIN);
                }else if (activity.templateType == H5Manager.CAMERA_NORMAL_SPEED_TEMPLATE) {
                    StatServiceUtil.trackEvent(StatisticsKey.NAV_NORMAL_SPEED_TEMPLATE_SHARE_WEIXIN);
                }else if (activity.templateType == H5Manager.CAMERA_OVER_SPEED_TEMPLATE) {
                    StatServiceUtil.trackEvent(StatisticsKey.NAV_OVER_SPEED_TEMPLATE_SHARE_WEIXIN);
                }
            }
            try {
                SharedUtil.shared2WeiXin(activity.loadShareBitmap(), true, activity.buildShareUrl(), activity.shareTitleFor(activity.sectionsInfo),
                        activity.buildDrivingSummary());
            } catch (IllegalStateException e) {
                Log.d("weixinShare", "weixinShare--IllegalStateException");
            } catch (Exception e) {
                Log.d("weixinShare", "weixinShare--Exception");
            }
        } else if (shareTitle.equals("QQ空间")) {
            StatServiceUtil.trackEvent("122");
            if (activity.shouldRefresh) {
                if (activity.templateType == H5Manager.COMMON_TEMPLATE) {
                    StatServiceUtil.trackEvent(StatisticsKey.NAV_COMMON_TEMPLATE_SHARE_QQ);
                }else if (activity.templateType == H5Manager.CAMERA_NORMAL_SPEED_TEMPLATE) {
                    StatServiceUtil.trackEvent(StatisticsKey.NAV_NORMAL_SPEED_TEMPLATE_SHARE_QQ);
                }
                else if (activity.templateType == H5Manager.CAMERA_OVER_SPEED_TEMPLATE) {
                    StatServiceUtil.trackEvent(StatisticsKey.NAV_OVER_SPEED_TEMPLATE_SHARE_QQ);
                }
            }
            try {
                // QQ receives the shortened form of the URL that the WeChat branches pass in full;
                // if shortening throws, the share is skipped and only a log line remains.
                String long_url = activity.buildShareUrl();
                String short_url = SharedUtil.long2ShortUrl(long_url);
                SharedUtil.shared2QQ(activity, activity.loadShareBitmap(), short_url,
                        activity.shareTitleFor(activity.sectionsInfo), activity.buildDrivingSummary(), true);

            } catch (IllegalStateException e) {
                Log.d("weixinShare", "weixinShare--IllegalStateException");
            } catch (Exception e) {
                Log.d("weixinShare", "weixinShare--Exception");
            }
        } else if (shareTitle.equals("腾讯微博")) {
        } else if (shareTitle.equals("新浪微博")) {// 新浪微博分享
            StatServiceUtil.trackEvent("124");
            if(activity.shouldRefresh) {
                if(activity.templateType==H5Manager.COMMON_TEMPLATE) {
                    StatServiceUtil.trackEvent(StatisticsKey.NAV_COMMON_TEMPLATE_SHARE_SINA);
                }
                else if (activity.templateType == H5Manager.CAMERA_NORMAL_SPEED_TEMPLATE) {
                    StatServiceUtil.trackEvent(StatisticsKey.NAV_NORMAL_SPEED_TEMPLATE_SHARE_SINA);
                }
                else if (activity.templateType == H5Manager.CAMERA_OVER_SPEED_TEMPLATE) {
                    StatServiceUtil.trackEvent(StatisticsKey.NAV_OVER_SPEED_TEMPLATE_SHARE_SINA);
                }
            }
            try {
                // Unlike the other targets, this branch shares a screenshot of the screen instead
                // of the share bitmap. The message is the share text followed by a fixed download
                // link, with no separate title or URL.
                Bitmap bitmap = activity.captureScreenshot();
                String text = activity.buildShareText() + "http://www.app.example/download/";
                SharedUtil.shared2SinaWeiBo(activity, bitmap , text);
            } catch (IllegalStateException e) {
                Log.d("weixinShare", "weixinShare--IllegalStateException");
            } catch (Exception e) {
                Log.d("weixinShare", "weixinShare--Exception");
            }
        }
    }

}
