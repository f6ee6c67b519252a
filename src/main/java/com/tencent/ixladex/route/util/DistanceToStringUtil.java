/*
 * Formats meters for display, in meters below 1000 and in kilometers from 1000 up.
 */
package com.tencent.ixladex.route.util;

import android.content.Context;

import java.text.DecimalFormat;

/**
 * 距离转为显示文字，比如 850 → "850米"，1234 → "1.2公里"
 */
public class DistanceToStringUtil {

    public static String distance2string(Context context, int distance) {
        if (distance < 1000) {
            return distance + "米";
        }
        // The pattern drops a zero decimal, so 2000 gives 2公里.
        return new DecimalFormat("0.#").format(distance / 1000.0) + "公里";
    }

    /**
     * 忽略零头：1公里以下取整到10米，10公里以上不带小数。比如 347 → "340米"，12345 → "12公里"
     */
    public static String distanceToStringIgnoreSmallValue(Context context, int distance) {
        if (distance < 1000) {
            // Integer division truncates rather than rounds; 999 gives 990.
            return distance / 10 * 10 + "米";
        }
        if (distance >= 10000) {
            return distance / 1000 + "公里";
        }
        return distance2string(context, distance);
    }
}
