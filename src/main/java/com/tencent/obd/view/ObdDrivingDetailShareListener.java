/*
 * Sends a driving-detail share to the target chosen by its label. The two labels that use
 * shared2WeiXin differ only in the boolean flag. The QQ label shortens the URL first, and the Sina
 * label posts the weibo content with the URL appended. The icon, image, title, description and URL
 * all come from the owning dialog. An exception inside a share call is caught and logged under the
 * weixinShare tag instead of reaching the caller.
 */
package com.tencent.obd.view;

import com.tencent.ixladex.ShareManager.ClickShareListener;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.SharedUtil;

class ObdDrivingDetailShareListener implements ClickShareListener {

    /**
     * Owning dialog, which supplies every share field and the activity.
     */
    final ShareDialogForObdDrivingDetail dialog;

    public void onClickShare(String desc) {
        // Labels are compared exactly, and any label not listed here, including 腾讯微博, does
        // nothing.
        if(desc.equals("微信朋友圈")) {
            try {
                // The second argument is false here and true for the next label; the calls are
                // otherwise identical.
                SharedUtil.shared2WeiXin(dialog.loadShareIcon(), false, dialog.getShareUrl(), dialog.getShareTitle(), dialog.getShareDescription());
            }
            catch(IllegalStateException illegalstateexception) {
                Log.d("weixinShare", "weixinShare--IllegalStateException");
            }
            catch(Exception exception) {
                Log.d("weixinShare", "weixinShare--Exception");
            }
        } else if(desc.equals("微信好友")) {
            try {
                SharedUtil.shared2WeiXin(dialog.loadShareIcon(), true, dialog.getShareUrl(), dialog.getShareTitle(), dialog.getShareDescription());
            }
            catch(IllegalStateException illegalstateexception1) {
                Log.d("weixinShare", "weixinShare--IllegalStateException");
            }
            catch(Exception exception1) {
                Log.d("weixinShare", "weixinShare--Exception");
            }
        } else if(desc.equals("QQ空间")) {
            try {
                String shareUrl = dialog.getShareUrl(); 
                // This is the only target whose URL passes through long2ShortUrl before sharing.
                SharedUtil.shared2QQ(dialog.activity, dialog.loadShareIcon(), SharedUtil.long2ShortUrl(shareUrl), dialog.getShareTitle(), dialog.getShareDescription(), true);
            }
            catch(IllegalStateException illegalstateexception2) {
                Log.d("weixinShare", "weixinShare--IllegalStateException");
            }
            catch(Exception exception2) {
                Log.d("weixinShare", "weixinShare--Exception");
            }
        } else if(!desc.equals("腾讯微博") && desc.equals("新浪微博")) {
            try {
                // Uses getShareImage rather than the icon. The text is the weibo content followed
                // directly by the URL, with no separator, and a null content becomes the text
                // "null".
                SharedUtil.shared2SinaWeiBo(dialog.activity, dialog.getShareImage(), (new StringBuilder(String.valueOf(dialog.getWeiboContent()))).append(dialog.getShareUrl()).toString());
            }
            catch(IllegalStateException illegalstateexception3) {
                Log.d("weixinShare", "weixinShare--IllegalStateException");
            }
            catch(Exception exception4) {
                Log.d("weixinShare", "weixinShare--Exception");
            }
        }
    }

    ObdDrivingDetailShareListener(ShareDialogForObdDrivingDetail sharedialogforobddrivingdetail) {
        super();
        dialog = sharedialogforobddrivingdetail;
    }
}
