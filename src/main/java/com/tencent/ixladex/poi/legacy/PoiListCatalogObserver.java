/*
 * Re-runs the list search with the chosen catalog from obj, keeping the sort held in the sort
 * button's tag; what is not read and no equality check is made.
 */
package com.tencent.ixladex.poi.legacy;

import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.poi.data.Catalog;
import com.tencent.ixladex.poi.data.Sort;

class PoiListCatalogObserver implements Observer {
	
	final PoiListActivity activity;
	
	PoiListCatalogObserver(PoiListActivity activity){
		this.activity = activity;
	}

    @Override
    public void onResult(int what, Object obj) {
        // 改变查询条件并回搜
        activity.searchWithSort((Catalog) obj, (Sort) activity.sortButton.getTag());
    }

}
