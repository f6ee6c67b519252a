package com.tencent.ixladex.common.view;

import com.tencent.ixladex.basemap.GeoPoint;

/**
 * Callbacks for picking an entry, clearing history, and adjusting home, company and height.
 */
public interface SuggestionListView$SelectListener {

    public void onSelected(String name, String addr, String city, String id, GeoPoint point);
    public void onClear();

    public void onChangeHomeAndCompany(boolean showHome, boolean showCompany);

    public void onChangeHeight(boolean visible);
}
