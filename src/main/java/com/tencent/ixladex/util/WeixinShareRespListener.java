/*
 * Turns WeChat share responses into feedback. Only SendMessageToWX.Resp is handled, and its
 * errCode selects success, authorization denied, user cancel, or the default branch, which every
 * other code reaches as a failure.
 */
package com.tencent.ixladex.util;

import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.sns.util.WeixinOpenSdkHelper;

final class WeixinShareRespListener implements WeixinOpenSdkHelper.OnRespListener {
    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendMessageToWX.Resp) {
            // The raw errCode is logged before branching, so codes that fall to the default branch
            // still show in the log.
            LogUtil.i(SharedUtil.TAG, "微信分享的errCode："
                    + resp.errCode);
            switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK://分享返回成功
                // With a resultListener registered, success is reported only to it, with no
                // statistics event or toast from here; the default failure branch follows the same
                // rule.
                if (SharedUtil.resultListener != null) {
                    SharedUtil.resultListener.onSharedSuccess();
                    
                } else {
                    StatServiceUtil.trackEvent(StatisticsKey.SCORE_SHARE_WEIXIN_SUCCESS);
                    ToastHelper.showCustomToast(
                            MapApplication.getContext(),
                            MapApplication.getContext().getString(
                                    R.string.share_success),
                            Toast.LENGTH_SHORT);
                }
                break;
            // Denial records the same cancel statistics key as a user cancel but also shows a
            // share-denied toast.
            case BaseResp.ErrCode.ERR_AUTH_DENIED://分享被明确禁止
                StatServiceUtil.trackEvent(StatisticsKey.SCORE_SHARE_WEIXIN_CANCLE);
                ToastHelper.showCustomToast(
                        MapApplication.getContext(),
                        MapApplication.getContext().getString(
                                R.string.share_denied), Toast.LENGTH_SHORT);

                break;
            // A user cancel records the event silently and never reaches resultListener, even when
            // one is set.
            case BaseResp.ErrCode.ERR_USER_CANCEL://分享被取消
                StatServiceUtil.trackEvent(StatisticsKey.SCORE_SHARE_WEIXIN_CANCLE);
                break;
            default:
                if (SharedUtil.resultListener != null) {
                    SharedUtil.resultListener.onSharedFail();
                    
                } else {
                    StatServiceUtil.trackEvent(StatisticsKey.SCORE_SHARE_WEIXIN_FAIL);
                    ToastHelper.showCustomToast(
                            MapApplication.getContext(),
                            MapApplication.getContext().getString(
                                    R.string.share_failed), Toast.LENGTH_SHORT);
                }
                break;
            }
        }
    }
}
