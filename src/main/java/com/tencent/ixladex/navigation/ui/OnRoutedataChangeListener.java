package com.tencent.ixladex.navigation.ui;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.navigation.data.CrossingInfo;
import com.tencent.ixladex.navigation.ui.MapStateGrade.ElecEyeResult;

/**
 * 底部数据到来的callback
 */
public interface OnRoutedataChangeListener {
    /**
     * 当一个新的Gps点来的时候
     * 
     * @param point
     *            新的点
     * @param dir
     *            方向
     */
    void onLocationChanged(GeoPoint point, float dir);

    /**
     * 路口数据刷新
     * 
     * @param data
     *            路口数据
     */
    void onNaviDataChanged(CrossingInfo data);

    /**
     * 终点到达
     */
    void onNaviFinish();

    /**
     * 电子眼数据刷新
     * 
     * @param elecData
     *            电子眼数据
     */
    void onElecEyeDataChanged(ElecEyeResult elecData);

    /**
     * 电子眼导航结束
     */
    void onElecEyeFinish();
}
