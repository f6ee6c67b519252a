/*
 * Handles share result codes on this handler's thread. Codes 10, 11 and 12, the values
 * QqShareListener sends, log the outcome and delete the temporary screenshot, and 12 also shows a
 * failure toast. Codes -1, 0 and 1 record a statistics event and show a toast.
 */
package com.tencent.ixladex.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.ToastHelper;

final class ShareResultHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 10:// qq complete
            LogUtil.i(SharedUtil.TAG, "qq分享：Complete()");
            ScreenShotUtils.delTmpShot();
            break;
        case 11:// qq cancel
            LogUtil.i(SharedUtil.TAG, "qq分享：onCancel()");
            ScreenShotUtils.delTmpShot();
            break;
        case 12:// qq error
            LogUtil.i(SharedUtil.TAG, "qq分享：onError()");
            ScreenShotUtils.delTmpShot();
            ToastHelper.showCustomToast(
                    MapApplication.getContext(), "分享失败", Toast.LENGTH_LONG);
            break;
        // -1 and 0 record the same event, 156, and differ only in the toast text: the
        // network-abnormal string versus the share-cancel string.
        case -1:
            // 分享失败
            StatServiceUtil.trackEvent(156);
            ToastHelper.showCustomToast(MapApplication.getContext(),
                    MapApplication.getContext().getString(R.string.net_abnormal),
                    Toast.LENGTH_LONG);
            break;
        case 0:
            // 分享失败
            StatServiceUtil.trackEvent(156);
            ToastHelper.showCustomToast(MapApplication.getContext(),
                    MapApplication.getContext().getString(R.string.share_cancel),
                    Toast.LENGTH_LONG);
            break;
        case 1:
            // 分享成功
            StatServiceUtil.trackEvent(155);
            ToastHelper.showCustomToast(
                    MapApplication.getContext(), "分享成功", Toast.LENGTH_LONG);
            break;
        // Any other code is ignored.
        default:
            break;
        }

    }
}
