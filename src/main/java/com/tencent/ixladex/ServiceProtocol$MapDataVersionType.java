package com.tencent.ixladex;

/**
 * Int codes for ServiceProtocol's getters. NONE and unknown values get the type-2 endpoints.
 */
public class ServiceProtocol$MapDataVersionType {
    public static final int NONE = 0;
    public static final int GAODE = 1;
    public static final int SIWEI = 2;

    public ServiceProtocol$MapDataVersionType() {
    }
}
