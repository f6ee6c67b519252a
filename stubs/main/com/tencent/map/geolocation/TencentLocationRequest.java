// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): how often fixes are wanted.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    int requestLevel;
    long interval = 10000;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int level) {
        requestLevel = level;
        return this;
    }

    public TencentLocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }
}
