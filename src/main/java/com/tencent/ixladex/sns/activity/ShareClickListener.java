/*
 * Shares the PK summary to the target the user picked, identified by the label text passed to
 * onClickShare. The share panel is dismissed first. Each target uses the activity's default title,
 * and exceptions from a share call are logged and swallowed, so a failed share leaves the screen
 * as it is.
 */
package com.tencent.ixladex.sns.activity;

import com.tencent.ixladex.ShareManager.ClickShareListener;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.SharedUtil;

class ShareClickListener implements ClickShareListener
{
  final NavSummaryPKActivity activity;

  ShareClickListener(NavSummaryPKActivity activity)
  {
    this.activity = activity;
  }
  public void onClickShare(String text) {
    this.activity.dismissShare();
    // The labels must match the share panel's texts exactly. An unmatched label only dismisses the
    // panel.
    if (text.equals("微信朋友圈")) {
      try {
        // The boolean picks the shared2WeiXin variant: false here and true for the friend label
        // below, with the other arguments the same.
        SharedUtil.shared2WeiXin(this.activity.getShareIcon(), false, this.activity.getShareUrl(), this.activity.getDefaultTitle(), this.activity.getDefaultDesc());
      }
      catch (IllegalStateException e)
      {
        Log.d("weixinShare", "weixinShare--IllegalStateException");
      } catch (Exception e) {
        Log.d("weixinShare", "weixinShare--Exception");
      }
    }
    else if (text.equals("微信好友"))
      try {
        SharedUtil.shared2WeiXin(this.activity.getShareIcon(), true, this.activity.getShareUrl(), this.activity.getDefaultTitle(), this.activity.getDefaultDesc());
      } catch (IllegalStateException e) {
        Log.d("weixinShare", "weixinShare--IllegalStateException");
      } catch (Exception e) {
        Log.d("weixinShare", "weixinShare--Exception");
      }
    else if (text.equals("QQ空间"))
      try {
        String shareUrl = this.activity.getShareUrl();
        // The long share URL is shortened before it is passed to shared2QQ.
        SharedUtil.shared2QQ(this.activity, this.activity.getShareIcon(), SharedUtil.long2ShortUrl(shareUrl), this.activity.getDefaultTitle(), this.activity.getDefaultDesc(), true);
      }
      catch (IllegalStateException e)
      {
        Log.d("weixinShare", "weixinShare--IllegalStateException");
      } catch (Exception e) {
        Log.d("weixinShare", "weixinShare--Exception");
      }
    else if (text.equals("腾讯微博"));
    else if (text.equals("新浪微博"))
      try {
        // This target shares a captured screen image with text built from a fixed tag, the default
        // title and a fixed link instead of the share URL.
        SharedUtil.shared2SinaWeiBo(this.activity, this.activity.captureShareImage(), "#为驾驶而生#" + this.activity.getDefaultTitle() + "http://map.example/app/");
      }
      catch (IllegalStateException e)
      {
        Log.d("weixinShare", "weixinShare--IllegalStateException");
      } catch (Exception e) {
        Log.d("weixinShare", "weixinShare--Exception");
      }
  }
}
