/*
 * Re-runs the list search with the new sort from obj, keeping the catalog in the catalog button's
 * tag, but only when obj differs from the sort already tagged on the sort button.
 */
package com.tencent.ixladex.poi.legacy;

import com.tencent.ixladex.common.Observer;
import com.tencent.ixladex.poi.data.Catalog;
import com.tencent.ixladex.poi.data.Sort;

class PoiListSortObserver implements Observer {
	
	final PoiListActivity activity;
	
	PoiListSortObserver(PoiListActivity activity){
		this.activity = activity;
	}

    @Override
    public void onResult(int what, Object obj) {
        if(!obj.equals(activity.sortButton.getTag())){
            // 改变排序方法
            activity.searchWithSort((Catalog) activity.catalogButton.getTag(), (Sort) obj);
        }
    }

}
