/*
 * Forwards each POI search result to a new PoiSearchHelper built on the adapter's map activity,
 * then clears the shared static PoiParser.sIsLimit flag.
 */
package com.tencent.ixladex.poi.taf;

import com.tencent.ixladex.poi.data.PoiSearchParam;
import com.tencent.ixladex.poi.search.PoiParser;
import com.tencent.ixladex.poi.search.PoiSearchListener;
import com.tencent.ixladex.poi.ui.PoiSearchHelper;

class LimitResetPoiListener
    implements PoiSearchListener
{

    final SearchCommandAdapter adapter;

    LimitResetPoiListener(SearchCommandAdapter commandAdapter)
    {
        super();
        adapter = commandAdapter;
    }

    @Override
    public void onGetPoiResult(int i, PoiSearchParam param)
    {
        PoiSearchHelper helper = new PoiSearchHelper(adapter.mapActivity);
        helper.onGetPoiResult(i, param);
        // The flag is cleared only after the helper has handled the result, so the helper still
        // sees whatever value it held when the result arrived.
        PoiParser.sIsLimit = false;
    }
}
