package com.tencent.ixladex;

public interface MapActivity$onAuthBackListener {
    /**
     * Callback with no arguments, so implementers get no result from auth.
     */
    public void onAuthBack();
}
