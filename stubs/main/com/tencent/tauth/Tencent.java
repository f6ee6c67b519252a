// Stand-in for the QQ open SDK (com.tencent.tauth.Tencent). Plain stand-in: QQ is not installed, so a
// sign-in reports that error and no session is ever valid.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

public class Tencent {
    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(UiError.notInstalled());
        return -1;
    }

    public void logout(Context context) {
    }

    public QQToken getQQToken() {
        return token;
    }
}
