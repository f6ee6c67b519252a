/*
 * Turns QQ share outcomes into messages on SharedUtil.handler, what 10 for complete, 11 for cancel
 * and 12 for error, so the handling runs on that handler's looper thread.
 */
package com.tencent.ixladex.util;

import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QqShareListener implements IUiListener {
    @Override
    public void onCancel() {
        Message msg = new Message();
        msg.what = 11;
        SharedUtil.handler.sendMessage(msg);
    }

    @Override
    public void onComplete(Object response) {
        Message msg = new Message();
        msg.what = 10;
        SharedUtil.handler.sendMessage(msg);
    }

    @Override
    public void onError(UiError error) {
        Message msg = new Message();
        msg.what = 12;
        SharedUtil.handler.sendMessage(msg);
    }
}
