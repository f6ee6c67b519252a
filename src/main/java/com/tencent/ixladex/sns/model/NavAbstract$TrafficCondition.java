package com.tencent.ixladex.sns.model;

/**
 * Integer codes 0 to 3 for a segment's traffic state.
 */
public class NavAbstract$TrafficCondition {
    public static final int UNBLOCKED = 0;
    public static final int SLOW = 1;
    public static final int JAM = 2;
    public static final int NONE = 3;
}
