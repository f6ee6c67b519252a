/*
 * Share-dialog callback for the week-rank screen. It first closes the share view. The third label
 * then starts an asynchronous capture of the rank image. Any exception thrown while starting the
 * capture is caught and only logged.
 */
package com.tencent.ixladex.sns.activity;

import com.tencent.ixladex.ShareManager.ClickShareListener;
import com.tencent.ixladex.sns.util.Log;

/**
 * 点击分享按钮的回调
 */
class WeekRankClickShareListener implements ClickShareListener {
	final WeekRankActivity activity;
	
	WeekRankClickShareListener(WeekRankActivity mActivity) {
		activity = mActivity;
	}

	@Override
	public void onClickShare(String buttonText) {
		activity.dismissShareView();
		if(buttonText.equals("微信朋友圈")){
		} else if(buttonText.equals("微信好友")){
		} else if(buttonText.equals("QQ空间")){
            try {
				activity.captureRankImageAsync();
			} catch (IllegalStateException e) {
				Log.d("weixinShare", "weixinShare--IllegalStateException");
			}catch (Exception e) {
				Log.d("weixinShare", "weixinShare--Exception");
			}
         } else if(buttonText.equals("腾讯微博")){
         } else if(buttonText.equals("新浪微博")){
        }
		
	}

}
