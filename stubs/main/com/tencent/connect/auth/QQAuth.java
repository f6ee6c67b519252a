// Stand-in for the QQ open SDK (com.tencent.connect.auth.QQAuth): holds the app's token.
package com.tencent.connect.auth;

import android.content.Context;

import com.tencent.tauth.QQToken;

public class QQAuth {
    private final QQToken token;

    private QQAuth(String appId) {
        token = new QQToken(appId);
    }

    public static QQAuth createInstance(String appId, Context context) {
        return new QQAuth(appId);
    }

    public QQToken getQQToken() {
        return token;
    }
}
