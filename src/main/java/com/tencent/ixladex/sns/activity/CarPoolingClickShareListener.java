/*
 * Routes a tap in the car-pooling share dialog to a sharing helper. The dialog is dismissed first,
 * and then the tapped button's label picks the target. The icon, URL, title and text are read from
 * the activity at tap time, not when the listener is created. Each branch catches every exception
 * thrown by the helper and only logs it, so a failed share never propagates out of onClickShare.
 */
package com.tencent.ixladex.sns.activity;

import com.tencent.ixladex.ShareManager.ClickShareListener;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.util.SharedUtil;

class CarPoolingClickShareListener implements ClickShareListener {

	final CarPoolingActivity activity;
	
	CarPoolingClickShareListener(CarPoolingActivity mActivity) {
		activity = mActivity;
	}
	
	@Override
	public void onClickShare(String buttonText) {
		activity.dismissShareDialog();
        // Labels are compared with equals, so buttonText must be non-null. A label that matches no
        // branch does nothing beyond the dismissal above.
        if(buttonText.equals("微信朋友圈")){
			try {
				// The first two labels both call shared2WeiXin with the same arguments except the
				// boolean second one, which is false here and true in the next branch.
				SharedUtil.shared2WeiXin(activity.getShareIcon(), false, activity.getShareUrl(), activity.getShareTitle(), activity.getShareContent());
			} catch (IllegalStateException e) {
				Log.d("weixinShare", "weixinShare--IllegalStateException");
			}catch (Exception e) {
				Log.d("weixinShare", "weixinShare--Exception");
			}

         } else if(buttonText.equals("微信好友")){

			 // The statistics event is recorded before the share attempt, so it is counted even
			 // when the share then throws.
			 StatServiceUtil.trackEvent("120");
			try {
				SharedUtil.shared2WeiXin(activity.getShareIcon(), true, activity.getShareUrl(), activity.getShareTitle(), activity.getShareContent());
			} catch (IllegalStateException e) {
				Log.d("weixinShare", "weixinShare--IllegalStateException");
			}catch (Exception e) {
				Log.d("weixinShare", "weixinShare--Exception");
			}
         } else if(buttonText.equals("QQ空间")){
			 try {
				 String shareUrl = activity.getShareUrl();
				 // Only this target receives the URL passed through long2ShortUrl. It also gets
				 // the activity as context and a trailing true flag.
				 SharedUtil.shared2QQ(activity, activity.getShareIcon(), SharedUtil.long2ShortUrl(shareUrl), activity.getShareTitle(), activity.getShareContent(),true);
			 } catch (IllegalStateException e) {
				 Log.d("qqShare", "qqShare--IllegalStateException");
			 }catch (Exception e) {
				 Log.d("qqShare", "qqShare--Exception");
			 }
        } else if(buttonText.equals("腾讯微博")){
        } else if(buttonText.equals("新浪微博")){
			try {
				// This target uses the default icon rather than getShareIcon. It also gets a
				// single text made of the weibo content with the share URL appended directly, with
				// no separator.
				SharedUtil.shared2SinaWeiBo(activity,activity.getDefaultShareIcon(),activity.getWeiboContent() + activity.getShareUrl());
			} catch (IllegalStateException e) {
				Log.d("SinaWeiBoShare", "SinaWeiBoShare--IllegalStateException");
			}catch (Exception e) {
				Log.d("SinaWeiBoShare", "SinaWeiBoShare--Exception");
			}
		}
	}

}
