/*
 * Maps ElecEye data to drawable and string resource ids and to distance text through static,
 * stateless methods. For icons, a positive speed limit takes priority over the camera type.
 */
package com.tencent.ixladex.navigation.ui;

import android.content.Context;

import com.tencent.ixladex.R;
import com.tencent.ixladex.elecdogjni.ElecEye;
import com.tencent.ixladex.navigation.util.LanelineUtil;

/**
 * 显示UI帮助类
 */
public class ElecEyeViewHelper {
    /**
     * 返回电子眼图标ID,如果有限速的话，返回限速图标。反之，返回摄像头或者其他图标
     * 
     * @param ee
     * @return
     */
    public static int getElecEyeIconResId(ElecEye ee) {
        // ee must be non-null because it is dereferenced directly. The returned id comes from
        // LanelineUtil, and ElecDogPortView applies it only when it is above 0.
        int redId = 0;
        if (ee.speedLimit > 0) {
            redId = LanelineUtil.getRouteLimitSpeedIcon_no_mk(ee.speedLimit);
        } else {
            redId = LanelineUtil.getCameraTypeIcon(ee.type);
        }
        return redId;
    }
    
    /**
     * Follows the same priority as getElecEyeIconResId but uses the local tables, which return -1
     * for any speed or type they do not list.
     */
    public static int getWhiteElecEyeIconResId(ElecEye ee) {
        int redId = 0;
        if (ee.speedLimit > 0) {
            redId = getWhiteSpeedLimitIconResId(ee.speedLimit);
        } else {
            redId = getWhiteCameraTypeIconResId(ee.type);
        }
        return redId;
    }

    /**
     * 获得电子眼类型字符串，比如，测速摄像
     * 
     * @param type
     * @return
     */
    public static int getCameraType(int type) {
        // Types 3 and 4 share one string. Types 0, 2 and any unlisted value fall back to the
        // default camera text, so a valid string id is always returned.
        int textId = R.string.navi_default_camera;
        switch (type) {
            case 1:
                textId = R.string.navi_targetcamera;
                break;
            case 3:
            case 4:
                textId = R.string.route_liansu;
                break;
            case 5:
                textId = R.string.navi_wfbd;
                break;
            case 6:
                textId = R.string.navi_village_camera;
                break;
            case 7:
                textId = R.string.mult_vehicle_detection;
                break;
            case 8:
                textId = R.string.heavy_vehicle_detection;
                break;
        }
        return textId;
    }
    /**
     * 获取距离提示
     * 
     * @param context
     * @param dis
     * @return
     */
    public static String getDistanceText(Context context, int dis){
        String distance;
        // Zero, negative and short distances all give the off-distance text. For example, dis = 15
        // gives that text, while dis = 21 gives "21" plus the metre unit.
        if (dis <= 0) {
            distance = context.getResources().getString(R.string.default_off_distance);
        }else{
            if(dis>20)
                distance = dis + context.getString(R.string.navi_work_dis_unit);
            else
                distance = context.getResources().getString(R.string.default_off_distance);
        }
        return distance;
    }
    /**
     * 返回纯白色的限速图标
     * @param speed
     * @return
     */
    private static int getWhiteSpeedLimitIconResId(int speed) {
        // Covers every multiple of 5 from 10 to 100, plus 110 and 120. Any other value, such as
        // 105, returns -1.
        int mPicId = -1;
        switch (speed) {
            case 10:
                mPicId = R.drawable.navi_work_grade_speed_fist_10;
                break;
            case 15:
                mPicId = R.drawable.navi_work_grade_speed_fist_15;
                break;
            case 20:
                mPicId = R.drawable.navi_work_grade_speed_fist_20;
                break;
            case 25:
                mPicId = R.drawable.navi_work_grade_speed_fist_25;
                break;
            case 30:
                mPicId = R.drawable.navi_work_grade_speed_fist_30;
                break;
            case 35:
                mPicId = R.drawable.navi_work_grade_speed_fist_35;
                break;
            case 40:
                mPicId = R.drawable.navi_work_grade_speed_fist_40;
                break;
            case 45:
                mPicId = R.drawable.navi_work_grade_speed_fist_45;
                break;
            case 50:
                mPicId = R.drawable.navi_work_grade_speed_fist_50;
                break;
            case 55:
                mPicId = R.drawable.navi_work_grade_speed_fist_55;
                break;
            case 60:
                mPicId = R.drawable.navi_work_grade_speed_fist_60;
                break;
            case 65:
                mPicId = R.drawable.navi_work_grade_speed_fist_65;
                break;
            case 70:
                mPicId = R.drawable.navi_work_grade_speed_fist_70;
                break;
            case 75:
                mPicId = R.drawable.navi_work_grade_speed_fist_75;
                break;
            case 80:
                mPicId = R.drawable.navi_work_grade_speed_fist_80;
                break;
            case 85:
                mPicId = R.drawable.navi_work_grade_speed_fist_85;
                break;
            case 90:
                mPicId = R.drawable.navi_work_grade_speed_fist_90;
                break;
            case 95:
                mPicId = R.drawable.navi_work_grade_speed_fist_95;
                break;
            case 100:
                mPicId = R.drawable.navi_work_grade_speed_fist_100;
                break;
            case 110:
                mPicId = R.drawable.navi_work_grade_speed_fist_110;
                break;
            case 120:
                mPicId = R.drawable.navi_work_grade_speed_fist_120;
                break;
            default:
                mPicId = -1;
        }
        return mPicId;
    }

    /**
     * 返回纯白色的摄像头类型图标
     * @param type
     * @return
     */
    private static int getWhiteCameraTypeIconResId(int type) {
        // Types 0 and 2 share an icon. Types 3, 4 and any unlisted value leave the initial -1.
        int mPicId = -1;
        switch (type) {
            case 0:
            case 2: {
                mPicId = R.drawable.elec_eye_view_m_pic_id_0_2_icon;
                break;
            }
            case 1:
            {
                mPicId = R.drawable.elec_eye_view_m_pic_id_1_icon;
                break;
            }
            case 5:
            {
                mPicId = R.drawable.elec_eye_view_m_pic_id_5_icon;
                break;
            }
            case 6:
            {
                mPicId = R.drawable.elec_eye_view_m_pic_id_6_icon;
                break;
            }
            case 7:
            {
                mPicId = R.drawable.elec_eye_view_m_pic_id_7_icon;
                break;
            }
            case 8:
            {
                mPicId = R.drawable.elec_eye_view_m_pic_id_8_icon;
                break;
            }
        }
        return mPicId;

    }

}
