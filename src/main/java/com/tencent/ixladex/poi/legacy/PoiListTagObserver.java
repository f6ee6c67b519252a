/*
 * Starts a circum search with the radius string from obj, unless it equals the radius already
 * tagged on the radius button.
 */
package com.tencent.ixladex.poi.legacy;

import com.tencent.ixladex.common.Observer;

class PoiListTagObserver implements Observer {
	
	final PoiListActivity activity;
	
	PoiListTagObserver(PoiListActivity activity){
		this.activity = activity;
	}

    @Override
    public void onResult(int what, Object obj) {
        if(!obj.equals(activity.radiusButton.getTag())){
            // 填入距离
            String radius = (String) obj;
            activity.searchCircumRadius(radius);
        }
    }

}
