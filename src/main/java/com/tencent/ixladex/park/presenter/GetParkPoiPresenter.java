/*
 * Looks up the parking lot at the current location and, once GetParkPoiCallback has saved it, may
 * post a notification. The context given to the constructor is shared with the callback, which
 * uses it for the toast and notification text.
 */
package com.tencent.ixladex.park.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.oilprices.net.StationMatchingCommand;
import com.tencent.ixladex.park.util.ParkNotificationUtil;
import com.tencent.ixladex.park.util.ParkUtil;
import com.tencent.ixladex.util.SystemUtil;

/**
 * 主要方法
 *     1.拉取当前地点停车场数据
 */
public class GetParkPoiPresenter {

    Context context;

    public GetParkPoiPresenter(Context context) {
        this.context = context;
    }

    /**
     * 拉取当前地点停车场数据
     */
    public void getParkPoiInfo() {

        // Same search as the nearby list, but with 1 in place of 10 as the last value; the
        // callback reads only the first result.
        StationMatchingCommand command = new StationMatchingCommand("停车场",
                LocationHelper.getInstance().getLastestResult(), ParkUtil.getCurrentCity(),
                200, 0, 1);
        command.setCallback(new GetParkPoiCallback(this));
        command.execute();
    }

    /**
     * 停车拉取数据成功后，显示提示条
     *
     * @param context
     * @param parkName
     */
    final void showParkNotification(Context context, String parkName) {

        // In the foreground the user has already had the callback's toast, so no notification is
        // posted.
        if (SystemUtil.isAppInForeground(context)) {
            return;
        }

        if (TextUtils.isEmpty(parkName)) {
            return;
        }

        // The parking name fills the string resource's format argument.
        String text = context.getString(R.string.parking_notification_text, parkName);
        // Tapping the notification opens MapActivity.
        Intent intent = new Intent();
        intent.setClass(context, MapActivity.class);
        ParkNotificationUtil.showNotification(context, text, intent);
    }
}
