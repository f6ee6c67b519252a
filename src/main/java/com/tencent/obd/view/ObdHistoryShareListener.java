/*
 * Sends an OBD history share to the target chosen by its label, using the owning dialog's icon,
 * title (built with false), footer and URL. The two labels that use shared2WeiXin differ only in
 * their boolean flag. The QQ target shortens the URL first, and the Sina target posts an image
 * with the weibo content plus the URL. Exceptions inside any share call are caught and logged
 * under the weixinShare tag, and an unlisted label does nothing.
 */
package com.tencent.obd.view;

import com.tencent.ixladex.ShareManager.ClickShareListener;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.SharedUtil;

class ObdHistoryShareListener implements ClickShareListener {

    /**
     * Owning dialog, which supplies every share field and the activity.
     */
    final ShareDialogForObdHistory dialog;

    public void onClickShare(String desc) {
        if(desc.equals("微信朋友圈")) {
            try {
                // The footer takes the description slot, and the boolean is false here and true
                // for the next label.
                SharedUtil.shared2WeiXin(dialog.getShareIcon(), false, dialog.getShareUrl(), dialog.getShareTitle(false), dialog.getShareFooter());
            }
            catch(IllegalStateException illegalstateexception) {
                Log.d("weixinShare", "weixinShare--IllegalStateException");
            }
            catch(Exception exception) {
                Log.d("weixinShare", "weixinShare--Exception");
            }
        } else if(desc.equals("微信好友")) {
            try {
                SharedUtil.shared2WeiXin(dialog.getShareIcon(), true, dialog.getShareUrl(), dialog.getShareTitle(false), dialog.getShareFooter());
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
                SharedUtil.shared2QQ(dialog.activity, dialog.getShareIcon(), SharedUtil.long2ShortUrl(shareUrl), dialog.getShareTitle(false), dialog.getShareFooter(), true);
            }
            catch(IllegalStateException illegalstateexception2) {
                Log.d("weixinShare", "weixinShare--IllegalStateException");
            }
            catch(Exception exception2) {
                Log.d("weixinShare", "weixinShare--Exception");
            }
        } else if(!desc.equals("腾讯微博") && desc.equals("新浪微博")) {
            try {
                // Uses getShareBitmap rather than the icon. The text is the weibo content followed
                // directly by the URL, with no separator.
                SharedUtil.shared2SinaWeiBo(dialog.activity, dialog.getShareBitmap(), (new StringBuilder(String.valueOf(dialog.getWeiboContent()))).append(dialog.getShareUrl()).toString());
            }
            catch(IllegalStateException illegalstateexception3) {
                Log.d("weixinShare", "weixinShare--IllegalStateException");
            }
            catch(Exception exception4) {
                Log.d("weixinShare", "weixinShare--Exception");
            }
        }
    }

    ObdHistoryShareListener(ShareDialogForObdHistory sharedialogforobdhistory) {
        super();
        dialog = sharedialogforobdhistory;
    }
}
