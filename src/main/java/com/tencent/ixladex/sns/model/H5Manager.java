/*
 * Maps an H5 page url to a template type by checking it for substrings.
 */
package com.tencent.ixladex.sns.model;

import android.text.TextUtils;

public class H5Manager {

    public static final int COMMON_TEMPLATE = 1; //普通模板
    public static final int CAMERA_NORMAL_SPEED_TEMPLATE = 2; //摄像头正常速度模板
    public static final int CAMERA_OVER_SPEED_TEMPLATE = 3; //摄像头超速模板

    public static int getTemplateType(String url) {
        // The checks run in order, so an empty url or one containing index wins over the camera
        // matches; any url matching none of them returns 0.
        if (TextUtils.isEmpty(url) || url.contains("index")) {
            return COMMON_TEMPLATE;
        } else if (url.contains("camera_normal")) {
            return CAMERA_NORMAL_SPEED_TEMPLATE;
        } else if (url.contains("camera_over")) {
            return CAMERA_OVER_SPEED_TEMPLATE;
        }
		return 0;
    }
}
