/*
 * Single-method callback receiving a reason code and an untyped payload.
 */
package com.tencent.ixladex.common;

public interface Observer {
    public void onResult(int nReason, Object param);
}
