/*
 * Sets the map's view for location sharing from the state's entry info: with no center point it
 * fits the whole route on screen, otherwise it centers on that point at the stored scale.
 */
package com.tencent.icarlive.view;

/**
 * 位置分享时地图中心位置设置任务
 */
class ICarLiveLocationCenterRunnable implements Runnable
{
    private final ICarLiveLocationMapState state;
    
    ICarLiveLocationCenterRunnable(ICarLiveLocationMapState state)
    {
        this.state = state;
    }
    
    @Override
    public void run()
    {
        if (state.entryInfo.centerPoint == null)
        {
            state.fitRouteOnScreen();
        }
        else
        {
            state.mMapActivity.mapView.controller
                    .setCenter(state.entryInfo.centerPoint.getLatitudeE6(),
                            state.entryInfo.centerPoint.getLongitudeE6());
            // A scale outside 1 to 19, such as 0 or 20, becomes 13 and is written back to
            // entryInfo, so later reads see 13 as well.
            if (state.entryInfo.scale <= 0 || state.entryInfo.scale > 19)
            {
                state.entryInfo.scale = 13;
            }
            state.mMapActivity.mapView.controller.setScaleLevel(state.entryInfo.scale);
        }
    }
}
