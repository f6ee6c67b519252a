/*
 * Turns a successful single parking lot lookup into a saved parking record. Only a
 * "SERVER_SUCCESS" status with a non-empty POI list does anything. In that case the first POI's id
 * and name, the current location and the current time go into a ParkingInfoBean, stored under
 * "last_parking_info" in the "parking" preferences, where FindCarActivity reads it back. The user
 * is then told with a toast, a stats event, a map overlay and, through the presenter, a
 * notification. Failures and empty lists end silently.
 */
package com.tencent.ixladex.park.presenter;

import android.content.Context;

import com.tencent.map.parkinglot.ParkingLonLatPoint;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.park.bean.ParkingInfoBean;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand.TafRemoteCommandCallback;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.KeyObjectPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

import ixladex.sps_poi_info_t;
import ixladex.sps_rn_req_t;
import ixladex.sps_rn_res_t;

class GetParkPoiCallback extends TafRemoteCommandCallback {

    final GetParkPoiPresenter presenter;

    GetParkPoiCallback(GetParkPoiPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onPreExecute(String params, Object request) {

        handlePreExecute(params, (sps_rn_req_t) request);
    }

    @Override
    public void onPostExecute(String params, Object result) {

        handleParkPoiResult(params, (sps_rn_res_t) result);
    }

    /**
     * 请求前回调，无处理
     */
    public void handlePreExecute(String params, sps_rn_req_t req) {

        // Returns either way, so this callback has no pre-request work.
        if (!"SERVER_SUCCESS".equals(params)) {
            return;
        }

    }

    public void handleParkPoiResult(String params, sps_rn_res_t res) {

        if ("SERVER_SUCCESS".equals(params)) {
            if (res != null && res.getPoi_infos() != null && res.getPoi_infos().size() > 0) {

                // Only the first POI is used; the rest of the list is ignored.
                sps_poi_info_t poiInfo = res.getPoi_infos().get(0);
                if (poiInfo != null && poiInfo.poi_base_info != null) {
                    ParkingInfoBean parkingInfo = new ParkingInfoBean();
                    parkingInfo.setParkId(poiInfo.poi_base_info.poi_uid);
                    parkingInfo.setParkName(poiInfo.poi_base_info.name);
                    parkingInfo.setUpFloor(true);

                    // With no location fix the record is saved without a position. Longitude goes
                    // first into the point, and both values are narrowed from double to float.
                    LocationResult locationResult = LocationHelper.getInstance().getLastestResult();
                    if (locationResult != null) {
                        parkingInfo.setParkPos(new ParkingLonLatPoint((float) locationResult.longitude,(float) locationResult.latitude));
                    }

                    // Minute precision, in the device's default time zone.
                    SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    parkingInfo.setParkTime(dataFormat.format(new Date()));
                    parkingInfo.setDialogShowed(false);//标记对话框尚未显示


                    // Each save overwrites the previous record under the same key, so only the
                    // latest parking is kept.
                    KeyObjectPreferences parkingPef = new KeyObjectPreferences(
                            MapApplication.getInstance()
                                    .getApplicationContext(), "parking", Context.MODE_PRIVATE);
                    
                    parkingPef.putObject("last_parking_info", parkingInfo);

                    ToastHelper.showCustomToast(presenter.context, presenter.context.getString(R.string.park_car_parking_completed));
                    StatServiceUtil.trackEvent(StatisticsKey.PARK_GROUND_RECORD);

                    MapActivity.getInstance().addParkOverlay();

                    // The presenter posts this only when the app is in the background and the name
                    // is not empty.
                    presenter.showParkNotification(presenter.context, poiInfo.poi_base_info.name);
                }
            }

        }

    }

    @Override
    public void onRespondError(int whichErr) {

        // Errors are handled only by the base class; nothing is saved or shown.
        super.onRespondError(whichErr);

    }

}
