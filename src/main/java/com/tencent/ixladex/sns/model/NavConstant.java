/*
 * Groups integer codes for how navigation ended or started, for subscription state, and a boundary
 * distance of 500. The _TEST variants use 10 to 14, apart from the plain codes 0 to 4.
 */
package com.tencent.ixladex.sns.model;

public class NavConstant {
    public static final int END_FROM_NOT_NAV_TEST = 10;
    public static final int END_FROM_FOLLOW_TEST = 12;
    public static final int END_FROM_NAV_TEST = 11;
    public static final int END_FROM_NOT_NAV = 0;
    public static final int END_FROM_NAV = 1;
    public static final int END_FROM_FOLLOW = 2;
    public static final int NO_NAV_TO_NAV_TEST = 13;
    public static final int NO_NAV_TO_FOLLOW_TEST = 14;
    public static final int NO_NAV_TO_NAV = 3;
    public static final int NO_NAV_TO_FOLLOW = 4;
    public final static int NAV_NOT_SUBSCIBE = 0;
    public final static int NAV_HAS_SUBSCIBE = 1;
    public final static int END_NAVIGATION_BOUNDARY_DISTANCE = 500;

}
