/*
 * Receives the result of a circum search and forwards it to the list activity, first swapping the
 * result page's catalog when the search succeeded.
 */
package com.tencent.ixladex.poi.legacy;

import com.tencent.ixladex.poi.data.Catalog;
import com.tencent.ixladex.poi.data.CircumSearchParam;
import com.tencent.ixladex.poi.data.PoiDataManager;
import com.tencent.ixladex.poi.data.PoiPage;
import com.tencent.ixladex.poi.search.CircumSearchListener;

class PoiCircumSearchListener implements CircumSearchListener {
	
	final PoiListActivity activity;
	final Catalog catalog;
	
	PoiCircumSearchListener(PoiListActivity activity, Catalog catalog){
		this.activity = activity;
		this.catalog = catalog;
	}
	
    @Override
    public void onGetCircumResult(int err, CircumSearchParam param) {
        if(err == 0){
            // 在返回结果之前，修改catalog
            PoiPage page = PoiDataManager.instance.getPage();
            // The catalog that came with the result is kept as topCatalog before the page is given
            // this listener's catalog instead.
            PoiDataManager.instance.topCatalog = page.result.catalog;
            page.result.catalog = catalog;
        }
        // 清除topKeyword
        param.topKeyword = null;
        // topKeyword is cleared on failure too, before the activity sees param.
        activity.onSearchFinished(err, param);
    }

}
