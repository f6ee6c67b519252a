/*
 * Provides a loader for the offline city list, but loadCityData returns null, so callers must
 * accept a null result.
 */
package com.tencent.ixladex.citydownload.data.loader;

import com.tencent.ixladex.citydownload.data.CityData;

import java.util.List;

/**
 * 获取离线地图的数据列表 CityDataLoader
 */
public class CityDataLoader {

    public List<CityData> loadCityData() {
        return null;
    }

}
