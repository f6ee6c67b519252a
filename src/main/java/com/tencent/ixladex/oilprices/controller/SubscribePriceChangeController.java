/*
 * Drives the screen for subscribing to price changes at one gas station, with a
 * SubscribePriceChangeView bound to this controller. It adds a subscription with
 * AddOilStationCommand or removes one with DelSubStationCommand. Both commands show the progress
 * dialog with the subscribing title before they run, and their replies go to AddSubscribeCallback
 * or CancelSubscribeCallback holding this controller. It returns to the previous map state through
 * MapStateSubscribePriceChange, optionally passing a station info.
 */
package com.tencent.ixladex.oilprices.controller;

import android.view.View;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.oilprices.net.AddOilStationCommand;
import com.tencent.ixladex.oilprices.net.DelSubStationCommand;
import com.tencent.ixladex.oilprices.state.MapStateSubscribePriceChange;
import com.tencent.ixladex.oilprices.view.SubscribePriceChangeView;

import java.util.ArrayList;

import ixladex.gpc_gas_station_basic_t;
import ixladex.sps_poi_base_info_t;
import ixladex.sps_poi_info_t;

public class SubscribePriceChangeController {

    private static final String TAG = SubscribePriceChangeController.class
            .getSimpleName();
    MapActivity activity;
    SubscribePriceChangeView subscribeView;
    private MapStateSubscribePriceChange state;

    public SubscribePriceChangeController(MapActivity activity,
            MapStateSubscribePriceChange state) {
        super();
        this.activity = activity;
        subscribeView = new SubscribePriceChangeView(this.activity, this);
        this.state = state;
    }

    public View getView() {
        return subscribeView.createView();
    }

    public void goToBackState() {
        if (state != null) {
            state.goToBackState();
        }
    }

    /**
     * Passes tempStationInfo on to the state when going back; does nothing without a state.
     */
    public void goToBackState(sps_poi_info_t tempStationInfo) {
        if (state != null) {
            state.goToBackState(tempStationInfo);
        }
    }

    /**
     * Does nothing, not even the progress dialog, when either argument is null; an empty gunNos
     * list is still sent.
     */
    public void addUserOilStation(sps_poi_base_info_t poiBaseInfo,
            ArrayList<Integer> gunNos) {

        if (poiBaseInfo != null && gunNos != null) {

            subscribeView.progressSetTitle(R.string.subscribing);
            subscribeView.progressShow();
            // Copies the POI's uid, name, address, coordinates, city, adcode and phone into a
            // station object, with 0.0 as the last value.
            gpc_gas_station_basic_t stationObject = new gpc_gas_station_basic_t(
                    poiBaseInfo.getPoi_uid(), poiBaseInfo.getName(),
                    poiBaseInfo.getAddr(), poiBaseInfo.getLat(),
                    poiBaseInfo.getLon(), poiBaseInfo.getCity(),
                    poiBaseInfo.getAdcode(), poiBaseInfo.getPhone(), 0.0);
            AddOilStationCommand command = new AddOilStationCommand();
            command.initData(stationObject, gunNos);
            command.setCallback(new AddSubscribeCallback(this));
            command.execute();
        }

    }

    /**
     * Reads from state without a null check, unlike goToBackState, so state must be set.
     */
    public sps_poi_info_t getStationInfo() {
        return state.getStationInfo();
    }

    public void delUserOilStation(String poiUid) {
        // Shows the same progress title as addUserOilStation.
        subscribeView.progressSetTitle(R.string.subscribing);
        subscribeView.progressShow();
        DelSubStationCommand command = new DelSubStationCommand(poiUid);
        command.setCallback(new CancelSubscribeCallback(this));
        command.execute();
    }

}
