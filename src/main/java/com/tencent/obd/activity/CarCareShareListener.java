/*
 * Routes a tap on one share target, identified by its label text, to the matching SharedUtil call,
 * using the icon, image, URL, title and content that CarCareActivity supplies. The share panel is
 * dismissed first, and then the label picks one of five branches. Every branch that shares catches
 * any exception and only logs it, so a failed share never leaves onClickShare. One label has an
 * empty branch, and a label that matches none of them does nothing after the dismiss.
 */
package com.tencent.obd.activity;

import com.tencent.ixladex.ShareManager;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.util.SharedUtil;

class CarCareShareListener implements ShareManager.ClickShareListener {

    final CarCareActivity activity;

    CarCareShareListener(CarCareActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClickShare(String label){
        // Runs before any branch, so the panel closes even when the label matches nothing or the
        // share call fails.
        activity.dismissShare();
        // equals is called on label, so a null label throws NullPointerException.
        if (label.equals("微信朋友圈")) {
            try {
                // The boolean is false here and true in the next branch; it is the only argument
                // that differs between these two shared2WeiXin targets.
                SharedUtil.shared2WeiXin(activity.getShareIcon(), false, activity.getShareUrl(),
                        activity.getShareTitle(), activity.getShareContent());
            } catch (IllegalStateException e) {
                Log.d("weixinShare", "weixinShare--IllegalStateException");
            } catch (Exception e) {
                Log.d("weixinShare", "weixinShare--Exception");
            }
        } else if (label.equals("微信好友")) {
        	// Only this target records a statistics event, and it does so before the share
        	// attempt, so the event counts even if sharing throws.
        	StatServiceUtil.trackEvent("120");
            try {
                SharedUtil.shared2WeiXin(activity.getShareIcon(), true, activity.getShareUrl(),
                        activity.getShareTitle(), activity.getShareContent());
            } catch (IllegalStateException e) {
                Log.d("weixinShare", "weixinShare--IllegalStateException");
            } catch (Exception e) {
                Log.d("weixinShare", "weixinShare--Exception");
            }
        } else if (label.equals("QQ空间")) {
            try {
                String url = activity.getShareUrl();
                // Only this target passes the URL through long2ShortUrl; because that call is
                // inside the try, a failure there is caught and logged like a share failure.
                SharedUtil.shared2QQ(activity, activity.getShareIcon(), SharedUtil.long2ShortUrl(url),
                        activity.getShareTitle(), activity.getShareContent(), true);
            } catch (IllegalStateException e) {
                Log.d("qqShare", "qqShare--IllegalStateException");
            } catch (Exception e) {
                Log.d("qqShare", "qqShare--Exception");
            }
        } else if (label.equals("腾讯微博")) {
            // no sharing action for this target
        } else if (label.equals("新浪微博")) {
            try {
                // This target uses getShareImage rather than the icon, and gets one text: the
                // weibo content with the URL appended directly, with no separator.
                SharedUtil.shared2SinaWeiBo(activity, activity.getShareImage(),
                        activity.getShareWeiboContent() + activity.getShareUrl());
            } catch (IllegalStateException e) {
                Log.d("SinaWeiBoShare", "SinaWeiBoShare--IllegalStateException");
            } catch (Exception e) {
                Log.d("SinaWeiBoShare", "SinaWeiBoShare--Exception");
            }
        }
    }

}
