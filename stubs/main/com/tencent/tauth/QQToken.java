// Stand-in for the QQ open SDK (com.tencent.tauth): the app's token; it never holds a session here.
package com.tencent.tauth;

public class QQToken {
    private final String appId;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
