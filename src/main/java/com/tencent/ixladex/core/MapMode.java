/*
 * Map display modes as distinct bit values, so several can be combined with | and tested with &.
 */
package com.tencent.ixladex.core;

public class MapMode {

    public static final int NORMAL     = 1;
    public static final int SATELLITE  = 1 << 1;
    public static final int NAVIGATION = 1 << 2;
    public static final int TRAFFIC    = 1 << 3;
    public static final int GRAY       = 1 << 4;

}
