/*
 * Shares a fixed promotional title, description and URL, together with the dialog's bitmap, to the
 * target chosen by label. Each share first records a statistics event for its target. Unlike the
 * other share listeners, the text comes from constants rather than from dialog methods. Any
 * exception from tracking or sharing is caught and ignored without logging, and an unlisted label
 * does nothing.
 */
package com.tencent.obd.view;

import com.tencent.ixladex.R;
import android.app.Activity;

import com.tencent.ixladex.ShareManager.ClickShareListener;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.util.SharedUtil;

class ShareDialogClickListener implements ClickShareListener {
	final ShareDialog dialog;

    ShareDialogClickListener(ShareDialog sharedialog) {
        super();
        dialog = sharedialog;
    }

    public void onClickShare(String desc) {
        if(desc.equals("微信朋友圈")) {
            try {
            	// The event is tracked before the share call, so it is recorded even when the
            	// share then fails.
            	StatServiceUtil.trackEvent(StatisticsKey.OBD_TROUBLE_PAGE_SHARE_WEIXIN_PENGYOUQUAN);
                SharedUtil.shared2WeiXin(dialog.bitmap, false, "http://share.example/app/lubao/hezi/buy", "路宝盒子致力于智能驾车体验：能够随车进行安全扫描，防忽悠，经济绿色出行不再是梦想！", "示例路宝-安全驾驶伴侣");
            }
            catch(Exception exception) { }
        } else if(desc.equals("微信好友")) {
            try {
            	StatServiceUtil.trackEvent(StatisticsKey.OBD_TROUBLE_PAGE_SHARE_WEIXIN);
                SharedUtil.shared2WeiXin(dialog.bitmap, true, "http://share.example/app/lubao/hezi/buy", "路宝盒子致力于智能驾车体验：能够随车进行安全扫描，防忽悠，经济绿色出行不再是梦想！", "示例路宝-安全驾驶伴侣");
            }
            catch(Exception exception1) { }
        } else if(desc.equals("QQ空间")) {
            try {
            	StatServiceUtil.trackEvent(StatisticsKey.OBD_TROUBLE_PAGE_SHARE_QQ);
                // dialog.context must be an Activity here; otherwise the cast throws and the catch
                // below ignores it.
                SharedUtil.shared2QQ((Activity)dialog.context, dialog.bitmap, SharedUtil.long2ShortUrl("http://share.example/app/lubao/hezi/buy"), "路宝盒子致力于智能驾车体验：能够随车进行安全扫描，防忽悠，经济绿色出行不再是梦想！", "示例路宝-安全驾驶伴侣", true);
            }
            catch(Exception exception2) { }
        } else if(!desc.equals("腾讯微博") && desc.equals("新浪微博")) {
            try {
            	StatServiceUtil.trackEvent(StatisticsKey.OBD_TROUBLE_PAGE_SHARE_SINA_WEIBO);
                // The Sina text joins three parts with no separators: the fault_share_drive
                // string, the fixed slogan, then a URL.
                SharedUtil.shared2SinaWeiBo(dialog.context, dialog.bitmap, (new StringBuilder(String.valueOf(dialog.context.getString(R.string.fault_share_drive)))).append("路宝盒子致力于智能驾车体验：能够随车进行安全扫描，防忽悠，经济绿色出行不再是梦想！").append("http://share.example/lubao/").toString());
            }
            catch(Exception exception4) { }
        }
    }
}
