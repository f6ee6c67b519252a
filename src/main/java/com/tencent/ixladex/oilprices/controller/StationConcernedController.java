/*
 * Drives the screen listing the user's concerned gas stations, with a StationConcernedView bound
 * to this controller. It loads the list with GetStationConcernedCommand and removes a station with
 * DelSubStationCommand. Each command first shows the view's progress dialog and sends its reply to
 * a callback holding this controller. It moves between map states through the given
 * MapStateStationConcerned and starts a nearby gas-station search around the location POI. It also
 * formats station distances for display, computing one from the latest location fix when none is
 * given.
 */
package com.tencent.ixladex.oilprices.controller;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.oilprices.net.DelSubStationCommand;
import com.tencent.ixladex.oilprices.net.GetStationConcernedCommand;
import com.tencent.ixladex.oilprices.state.MapStateStationConcerned;
import com.tencent.ixladex.oilprices.view.StationConcernedView;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.taf.SearchDataManager;
import com.tencent.ixladex.poi.taf.SearchParams;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.util.SystemUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

import ixladex.gpc_gas_station_basic_t;
import ixladex.gpss_real_time_price_t;
import ixladex.sps_gas_price_t;
import ixladex.sps_rn_req_t;

public class StationConcernedController {

    private static final String TAG = StationConcernedController.class.getSimpleName();
    MapActivity activity;
    StationConcernedView stationView;
    ArrayList<gpss_real_time_price_t> realTimePrices;
    /**
     * May be null; every use in this class checks it first.
     */
    MapStateStationConcerned state;

    public StationConcernedController(MapActivity activity,
            MapStateStationConcerned state) {
        super();
        this.activity = activity;
        // The view gets a reference back to this controller; its layout is only built later
        // through getView.
        stationView = new StationConcernedView(this.activity, this);
        this.state = state;
    }

    /**
     * Delegates to createView on every call; no view is cached here.
     */
    public View getView() {
        return stationView.createView();
    }

    public void goToBackState() {
        if (state != null) {
            state.goToBackState();
        }
    }

    /**
     * Without a network connection it shows a toast and the view's error state and sends nothing.
     * Otherwise the progress dialog appears before the command runs, and StationListCallback2
     * receives the reply.
     */
    public void getStationConcernedList() {
        if (!SystemUtil.hasNetworkConnection()) {
            ToastHelper.showCustomToast(activity,
                    activity.getString(R.string.net_error_tip),
                    1000);
            stationView.showErrorView();
            return;
        }
        stationView.progressSetTitle(R.string.loading_wait);
        stationView.progressShow();
        GetStationConcernedCommand command = new GetStationConcernedCommand();
        command.setCallback(new StationListCallback2(this));
        command.execute();
    }

    public void gotoOilStationDetail(gpc_gas_station_basic_t stationObject) {
        if (state != null) {
            state.setMapStateOilStationDetail(stationObject);
        }
    }

    /**
     * No network check is made here, unlike the list load. The same poiUid goes to the command and
     * to RemoveStationCallback, so the reply handler gets the uid that was removed.
     */
    public void delStation(String poiUid) {
        stationView.progressSetTitle(R.string.canceling_subscribing);
        stationView.progressShow();
        DelSubStationCommand command = new DelSubStationCommand(poiUid);
        command.setCallback(new RemoveStationCallback(this, poiUid));
        command.execute();
    }

    /**
     * Returns silently when there is no location POI, no point or an empty city, since the request
     * below reads all three.
     */
    public void gotoPoi() {
        Poi locationPoint = getLocationPoi();
        if (locationPoint == null || locationPoint.point == null
                || TextUtils.isEmpty(locationPoint.city)) {
            return;
        }

        SearchParams params = new SearchParams();
        sps_rn_req_t req = new sps_rn_req_t();
        req.city = locationPoint.city;
        req.wd = activity.getString(R.string.map_oil_station);
        req.lat = locationPoint.point.getLat();
        req.lon = locationPoint.point.getLng();
        // pn 0 and rn 10 ask for the first page of 10 results; radius is 5000 and details are not
        // requested.
        req.pn = 0;
        req.rn = 10;
        req.need_detail = false;
        req.radius = 5000;
        params.setSpsRnReq(req);
        // Earlier search data is cleared and the search type set before doSearch, whose results go
        // to SearchResultListener.
        SearchDataManager.getInstance().clearData();
        SearchDataManager.getInstance().setSearchType(1);
        SearchDataManager.getInstance().doSearch(activity, new SearchResultListener(this), params);
    }

    private Poi getLocationPoi() {
        return SearchDataManager.getLocationPoi();
    }

    /**
     * Reads the city from the activity's map view controller, so mapView must already exist.
     */
    public String getCurrentCity() {
        return activity.mapView.controller.getCurCity();
    }

    public void refreshFromDetail(ArrayList<sps_gas_price_t> gases) {
        stationView.refreshFromDetail(gases);

    }

    /**
     * Reloads the list only when the activity was restarted; otherwise nothing is requested.
     */
    public void populate(boolean isActivityRestart) {
        if(isActivityRestart){
            getStationConcernedList();
        }

    }

    /**
     * A distance of zero or less is replaced by a haversine distance between the latest location
     * fix and location, but only when both have positive coordinates. The int cast drops the
     * fraction. If the value is still zero or less, the "none" string is returned.
     */
    public String distanceFormat(double distance, GeoPoint location) {
        // try my location and location of station to caculate distance if
        // distance is invalid - distance <= 0
        if (distance <= 0 && location != null) {
            LocationResult locationResult = LocationHelper.getInstance()
                    .getLastestResult();
            if(locationResult != null && locationResult.latitude > 0 && locationResult.longitude > 0
                && location != null && location.getLat() > 0 && location.getLng() > 0){
                distance = (int)Utils.distanceByHaversine(
                        locationResult.longitude, locationResult.latitude,
                        location.getLng(), location.getLat());
            }
        }
        
        if (distance <= 0) {
            return activity.getString(R.string.map_station_distance_none);
        }

        String distanceFormat = "%s%s";
        StringBuilder sb = new StringBuilder();
        Resources res = activity.getResources();
        // Below 1000 the value is shown whole with R.string.traffic_m appended, e.g. 856.4 gives
        // "856".
        if (distance < 1000) {
            sb.append(String.format(distanceFormat,
                    new DecimalFormat("#").format(distance),
                    res.getString(R.string.traffic_m)));
        } else {
            // From 1000 up it is divided by 1000. Above 100 it is shown whole, otherwise with at
            // most one decimal, then R.string.traffic_km is appended. E.g. 2340 gives "2.3", 1000
            // gives "1" and 150000 gives "150".
            double currentDistance = distance / 1000.0;
            DecimalFormat df = currentDistance > 100 ? new DecimalFormat("#")
                    : new DecimalFormat("#.#");
            sb.append(String.format(distanceFormat,
                    df.format(currentDistance),
                    res.getString(R.string.traffic_km)));
        }

        return sb.toString();

    }

    public boolean removeSettingView() {
        return stationView.removeSettingView();
    }

}
