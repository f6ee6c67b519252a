/*
 * POI search listener that ignores the result code and parameters. It only tells the adapter's
 * listener, if one is set, that the search command has finished.
 */
package com.tencent.ixladex.poi.taf;

import com.tencent.ixladex.poi.data.PoiSearchParam;
import com.tencent.ixladex.poi.search.PoiSearchListener;

class SearchFinishListener
    implements PoiSearchListener
{

    final SearchCommandAdapter adapter;

    SearchFinishListener(SearchCommandAdapter commandAdapter)
    {
        super();
        adapter = commandAdapter;
    }

    @Override
    public void onGetPoiResult(int i, PoiSearchParam param)
    {
        if (adapter.listener != null)
        {
            adapter.listener.onSearchCommandAdapterFinish();
        }
    }
}
