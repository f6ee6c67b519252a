/*
 * Forwards each POI result to a new PoiSearchHelper on the adapter's map activity, after marking
 * whether the search came from the common-place setting.
 */
package com.tencent.ixladex.poi.taf;

import com.tencent.ixladex.poi.data.PoiSearchParam;
import com.tencent.ixladex.poi.search.PoiSearchListener;
import com.tencent.ixladex.poi.ui.PoiSearchHelper;

class SettingPoiResultListener
    implements PoiSearchListener
{

    final SearchCommandAdapter adapter;

    SettingPoiResultListener(SearchCommandAdapter commandAdapter)
    {
        super();
        adapter = commandAdapter;
    }

    @Override
    public void onGetPoiResult(int i, PoiSearchParam param)
    {
        PoiSearchHelper helper = new PoiSearchHelper(adapter.mapActivity);
        // This is set before onGetPoiResult so that the helper's handling of this result already
        // sees the setting-page flag.
        helper.setIsFromSettingPage(adapter.isFromCommonPlaceSetting);
        helper.onGetPoiResult(i, param);
    }
}
