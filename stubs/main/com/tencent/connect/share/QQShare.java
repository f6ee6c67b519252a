// Stand-in for the QQ open SDK (com.tencent.connect.share.QQShare): QQ is not installed, so a share
// reports that error.
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.QQToken;
import com.tencent.tauth.UiError;

public class QQShare {
    public QQShare(Context context, QQToken token) {
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(UiError.notInstalled());
    }
}
