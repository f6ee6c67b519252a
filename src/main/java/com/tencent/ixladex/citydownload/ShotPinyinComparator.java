/*
 * Orders CityData objects by comparing their shortPinyin strings lexicographically; both must be
 * CityData with non-null shortPinyin.
 */
package com.tencent.ixladex.citydownload;

import com.tencent.ixladex.citydownload.data.CityData;

import java.util.Comparator;

final class ShotPinyinComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareShotPinyin((CityData) lhs, (CityData) rhs);
    }

    public int compareShotPinyin(CityData o1, CityData o2) {
        return o1.shotPinyin.compareTo(o2.shotPinyin);
    }
}
