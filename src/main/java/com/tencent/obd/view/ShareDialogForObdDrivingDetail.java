/*
 * Builds share content for one recorded trip and opens the share panel in mode 2, but only when
 * trip data was given. The package-private getters supply an icon, a title made from car brand,
 * distance, cost and top speed, a description string, the weibo content and a link. The link
 * carries the trip figures, a time range and, when the account check passes, the user's icon and
 * name as query parameters, and it is shortened before being returned. Each getter recomputes its
 * value, so the car brand query runs again on every title request.
 */
package com.tencent.obd.view;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.ixladex.R;
import com.tencent.ixladex.ShareManager;
import com.tencent.ixladex.ShareManager.ClickShareListener;
import com.tencent.ixladex.sns.config.TafServiceConfig;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.util.ObdUtil;
import com.tencent.ixladex.util.LogUtil;
import com.tencent.ixladex.util.SharedUtil;
import com.tencent.obd.acount.data.OBDBasicInfo;
import com.tencent.obd.core.data.Serial;
import com.tencent.obd.provider.OBDCarInfoProviderHelper;
import com.tencent.obd.provider.OBDCarProviderConfigs.OBDBaseInfoImpl;
import com.tencent.obd.provider.util.ObjectCursor;
import com.tencent.obd.vo.ObdDrivingData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;

public class ShareDialogForObdDrivingDetail {

    Activity activity;
    private ShareManager shareManager;
    private ClickShareListener shareListener;

    private final String productionShareUrl = "http://share.example/app/lubao/oilDetailShare.html";
    private final String testShareUrl = "http://test.share.example/Chart/samples/oilDetailShare.html";
    private ObdDrivingData drivingData;

    public ShareDialogForObdDrivingDetail(Activity activity, ObdDrivingData drivingData) {
        this.activity = activity;
        this.drivingData = drivingData;
        initShare();
    }

    /**
     * With null drivingData, no listener or manager is created and no panel is shown.
     */
    private void initShare() {
        if (this.drivingData != null) {
            if (shareListener == null) {
                shareListener = new ObdDrivingDetailShareListener(this);
            }

            if (shareManager == null) {
                shareManager = new ShareManager(activity, shareListener);
            }

            shareManager.showShareView(2);
        }
    }

    /**
     * Decodes the icon bitmap again on every call.
     */
    final Bitmap loadShareIcon() {
        return BitmapFactory.decodeResource(activity.getResources(), R.drawable.misc_share_loc);
    }

    final String getShareTitle() {
        String carBrand = getCarBrand();
        // Mileage is divided by 1000 before formatting, so 12500 becomes 12.5. Each value passes
        // through toString, so a null getter result throws NullPointerException.
        String distance = ObdUtil.numberObdFormat(Float.parseFloat(drivingData.getMileage().toString()) / 1000);
        String cost = ObdUtil.numberObdFormat(Float.parseFloat(drivingData.getMoneyCost().toString()));
        String maxSpeed = ObdUtil.numberObdFormat(Float.parseFloat(drivingData.getMaxSpeed().toString()));

        // The format string takes its arguments in this order: brand, distance, cost and top
        // speed.
        String shareTitle = activity.getString(R.string.driving_obd_share_exp, carBrand, distance, cost, maxSpeed);
        LogUtil.i("ShareDialogForObdDrivingDetail", "getShareTitle = " + shareTitle);
        return shareTitle;
    }

    final String getShareDescription() {
        String description = activity.getString(R.string.driving_obd_share_exp_min);
        return description;
    }

    final String getWeiboContent() {
        String mWeiboContent = activity.getString(R.string.driving_obd_exp_at_calc_weibo);
        // The three parts are joined without separators, and getShareTitle repeats the car brand
        // query.
        mWeiboContent += getShareTitle();
        mWeiboContent += getShareDescription();
        LogUtil.i("ShareDialogForObdDrivingDetail", "getContentForWeibo = " + mWeiboContent);
        return mWeiboContent;
    }

    final String getShareUrl() {
        // USE_TEST_ENVIRONMENT selects the test page in place of the production page.
        String baseUrl = TafServiceConfig.USE_TEST_ENVIRONMENT ? testShareUrl : productionShareUrl;
        long startTime = drivingData.getStartTime();

        // 行程时长，单位为秒
        long time = Long.valueOf(drivingData.getEndTime() - startTime) / 1000;

        // For a start of 0 and an end of 1,800,000 ms, time is 1800. Distance and oil are divided
        // by 1000 before formatting; the other figures are formatted as they are.
        StringBuilder sb = new StringBuilder(baseUrl);
        sb.append("?").append("time=").append(time).append("&cost=").append(ObdUtil.numberObdFormat(drivingData.getMoneyCost()));
        sb.append("&distance=").append(ObdUtil.numberObdFormat(drivingData.getMileage() / 1000));
        sb.append("&saveCost=").append(ObdUtil.numberObdFormat(drivingData.getMoneyWaste()));
        sb.append("&saveOil=").append(ObdUtil.numberObdFormat(drivingData.getOilWaste()));
        sb.append("&oil=").append(ObdUtil.numberObdFormat(drivingData.getOilCost() / 1000));
        sb.append("&maxSpeed=").append(ObdUtil.numberObdFormat(drivingData.getMaxSpeed()));
        sb.append("&averageSpeed=").append(ObdUtil.numberObdFormat(drivingData.getAverageSpeed()));

        ArrayList<Double> recentOilCostSpeed = drivingData.getRecentOilCostSpeedList();
        if (recentOilCostSpeed != null) {
            // Reverses the list held by drivingData in place, so each call flips its stored order.
            Collections.reverse(recentOilCostSpeed);
            StringBuilder sb2 = new StringBuilder();
            // Each value is scaled by 100 and the results are joined by commas, so [0.5, 0.25]
            // gives the formatted 50 and 25. An empty list leaves averageOilStr empty, and a null
            // list leaves the parameter out.
            for (int i = 0; i < recentOilCostSpeed.size(); i++) {
                Float tmp = Double.valueOf(recentOilCostSpeed.get(i) * 100).floatValue();
                if (i == 0) {
                    sb2.append(ObdUtil.numberObdFormat(tmp));
                } else {
                    sb2.append(",").append(ObdUtil.numberObdFormat(tmp));
                }
            }
            sb.append("&averageOilStr=").append(sb2);
        }
        sb.append("&timeStr=").append(getTimeRangeText());
        sb.append(getUserParams());
        LogUtil.i("ShareDialogForObdDrivingDetail", "getShareUrl = " + sb.toString());
        return SharedUtil.long2ShortUrl(sb.toString());
    }

    /**
     * Formats the start date with SimpleDateFormat in the default time zone, then adds the start
     * and end times as two-digit hours and minutes. A trip from 8:05 to 9:30 gives the date
     * followed by (08:05 - 09:30).
     */
    private String getTimeRangeText() {
        long startTime = drivingData.getStartTime();
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(startTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月d日");
        String date = sdf.format(calendar.getTime());
        int startHour = calendar.get(Calendar.HOUR_OF_DAY);
        int startMiuntes = calendar.get(Calendar.MINUTE);

        long endTime = drivingData.getEndTime();
        Calendar calendarEnd = new GregorianCalendar();
        calendarEnd.setTimeInMillis(endTime);

        int endHour = calendarEnd.get(Calendar.HOUR_OF_DAY);
        int endMiuntes = calendarEnd.get(Calendar.MINUTE);

        String range = date + "(" + String.format("%1$02d:%2$02d - %3$02d:%4$02d", startHour, startMiuntes, endHour,
                endMiuntes) + ")";
        if (!TextUtils.isEmpty(range)) {
            try {
                // URLEncoder encodes spaces as "+" and a literal "+" as %2B, so this replacement
                // turns only the spaces into %20. If encoding fails, the unencoded range is
                // returned.
                range = URLEncoder.encode(range, "UTF-8") ;
                range = range.replace("+", "%20");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return range;
    }

    /**
     * Returns an empty string unless an account exists and isLoginedQQ is true. The icon URL is
     * appended as it is, while the nickname is encoded like the time range and is left out when
     * empty or when encoding fails.
     */
    private String getUserParams() {
        String userParams = "";
        UserAccount account = UserAccountManager.getUserAccount();
        if (account != null && account.isLoginedQQ()) {
            userParams += "&icon=" + account.getUserIconUrl();

            String nickname = account.getNickname();
            if (!TextUtils.isEmpty(nickname)) {
                try {
                    userParams += "&name=" + URLEncoder.encode(nickname, "UTF-8").replace("+", "%20");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return userParams;
    }

    final Bitmap getShareImage() {
        return null ;
    }

    /**
     * Walks every row of the default OBD info query and keeps the last one. With no rows, info
     * stays null, and the resulting exception, like any other here, gives an empty brand. The
     * cursor is closed in every case.
     */
    private String getCarBrand() {
        OBDBasicInfo info = null;
        Cursor cursor = null;
        String tmpCarBrand;
        try {
            cursor = activity.getContentResolver().query(OBDBaseInfoImpl.OBD_INFO_DEFALLT_URI, null, null, null, null);
            final ObjectCursor<OBDBasicInfo> obdCursor = new ObjectCursor<OBDBasicInfo>(cursor, OBDBasicInfo.FACTORY);
            if (obdCursor.moveToFirst()) {
                do {
                    info = obdCursor.getModel();
                } while (obdCursor.moveToNext());
            }
            OBDCarInfoProviderHelper provider = new OBDCarInfoProviderHelper();
            Serial serial = provider.getSerial(activity, info.mCarInfo.mSeriesId);
            // 车型取车系的别名
            String carType = "";
            if (serial != null) {
                // A null or empty series alias adds nothing to the brand.
                carType = serial.getAlternateNames();
                if (TextUtils.isEmpty(carType)) {
                    carType = "";
                }
            }
            tmpCarBrand = info.mCarInfo.mBrand + carType;
        } catch (Exception e) {
            tmpCarBrand = "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A brand equal to the manual-input string is replaced by the common car brand string.
        if (activity.getString(R.string.manual_input).equals(tmpCarBrand)) {
            tmpCarBrand = activity.getString(R.string.common_car_brand);
        }
        LogUtil.i("ShareDialogForObdDrivingDetail", "getCarBrand = " + tmpCarBrand);
        return tmpCarBrand;
    }

}
