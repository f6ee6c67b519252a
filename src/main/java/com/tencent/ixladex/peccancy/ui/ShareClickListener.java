/*
 * Routes a chosen share target, identified by its display name, to a SharedUtil call. Each call
 * gets a capture of the detail page's scroll view together with the page's share URL, content and
 * description. The share sheet is dismissed first in every case. Any exception from a share call
 * is only logged, and sharing ends without notice to the user.
 */
package com.tencent.ixladex.peccancy.ui;

import com.tencent.ixladex.ShareManager.ClickShareListener;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.SharedUtil;

class ShareClickListener implements ClickShareListener {

	final PeccancyDetailActivity activity;

	ShareClickListener(final PeccancyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClickShare(final String shareName) {
		activity.dismissShare();
		// Names are compared exactly, and an unmatched name does nothing beyond the dismissal;
		// captureScrollView runs inside each try, so its failures are caught too.
		if (shareName.equals("微信朋友圈")) {
			try {
				// This call differs from the next branch only in its boolean argument, false here
				// and true there.
				SharedUtil.shared2WeiXin(activity.captureScrollView(), false, activity.getShareUrl(),
				        activity.getShareContent(), activity.getShareDesc());
			} catch (IllegalStateException e) {
				Log.d("weixinShare", "weixinShare--IllegalStateException");
			} catch (Exception e) {
				Log.d("weixinShare", "weixinShare--Exception");
			}
		} else if (shareName.equals("微信好友")) {
			try {
				SharedUtil.shared2WeiXin(activity.captureScrollView(), true, activity.getShareUrl(),
				        activity.getShareContent(), activity.getShareDesc());
			} catch (IllegalStateException e) {
				Log.d("weixinShare", "weixinShare--IllegalStateException");
			} catch (Exception e) {
				Log.d("weixinShare", "weixinShare--Exception");
			}
		} else if (shareName.equals("QQ空间")) {
			try {
				// This call also takes the activity as context and ends with a true flag.
				SharedUtil.shared2QQ(activity, activity.captureScrollView(),
				        activity.getShareUrl(), activity.getShareContent(), activity.getShareDesc(), true);
			} catch (IllegalStateException e) {
				Log.d("weixinShare", "weixinShare--IllegalStateException");
			} catch (Exception e) {
				Log.d("weixinShare", "weixinShare--Exception");
			}
		} else if (shareName.equals("腾讯微博")) {
			// 腾讯微博不做处理
		} else if (shareName.equals("新浪微博")) {
			try {
				// This target gets one combined string: a fixed tag, then the content, then the
				// URL, with no separators.
				SharedUtil.shared2SinaWeiBo(activity, activity.captureScrollView(),
				        "#为驾驶而生#" + activity.getShareContent() + activity.getShareUrl());
			} catch (IllegalStateException e) {
				Log.d("weixinShare", "weixinShare--IllegalStateException");
			} catch (Exception e) {
				Log.d("weixinShare", "weixinShare--Exception");
			}
		}

	}
}
