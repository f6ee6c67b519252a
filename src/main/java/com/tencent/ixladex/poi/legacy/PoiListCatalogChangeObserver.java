/*
 * Re-runs the list search with the catalog passed in obj and the sort stored as the sort button's
 * tag, even when the catalog is unchanged; what is not read.
 */
package com.tencent.ixladex.poi.legacy;

import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.poi.data.Catalog;
import com.tencent.ixladex.poi.data.Sort;

class PoiListCatalogChangeObserver implements Observer {
	
	final PoiListActivity activity;
	
	PoiListCatalogChangeObserver(PoiListActivity activity){
		this.activity = activity;
	}

    @Override
    public void onResult(int what, Object obj) {
        // 改变查询条件并回搜
        activity.searchWithSort((Catalog) obj, (Sort) activity.sortButton.getTag());
    }

}
