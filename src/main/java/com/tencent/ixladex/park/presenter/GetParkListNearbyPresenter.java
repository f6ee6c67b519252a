/*
 * Starts a nearby parking lot search from the latest location fix and the current city, logging
 * that fix first. The outcome goes to GetParkListNearbyCallback, which forwards it to the parking
 * judgement.
 */
package com.tencent.ixladex.park.presenter;

import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.oilprices.net.StationMatchingCommand;
import com.tencent.ixladex.park.ui.ParkTraceLog;
import com.tencent.ixladex.park.util.ParkUtil;

/**
 * 主要方法
 *     1.拉取附近停车场数据
 */
public class GetParkListNearbyPresenter {

    /**
     * 拉取停车场列表数据
     */
    public void getParkListNearby() {

        // The location is logged only when a fix exists; the command below is built either way.
        if (LocationHelper.getInstance().getLastestResult() != null) {
            ParkTraceLog.getInstance().logParkEnter("拉取数据前的位置信息：lat:" + LocationHelper.getInstance().getLastestResult().latitude 
                    + ",lon:" + LocationHelper.getInstance().getLastestResult().longitude 
                    + "," + "精度" +LocationHelper.getInstance().getLastestResult().accuracy);
        }


        // Searches with the keyword "停车场" and the values 200, 0 and 10. The single-lot presenter
        // makes the same call with 1 in place of 10.
        StationMatchingCommand command = new StationMatchingCommand("停车场",
                LocationHelper.getInstance().getLastestResult(), ParkUtil.getCurrentCity(),
                200, 0 , 10);
        command.setCallback(new GetParkListNearbyCallback(this));
        command.execute();
    }
}
