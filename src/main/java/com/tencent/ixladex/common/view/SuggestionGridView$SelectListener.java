package com.tencent.ixladex.common.view;

import com.tencent.ixladex.basemap.GeoPoint;

/**
 * Callbacks for selection, clearing history and toggling the soft keyboard.
 */
public interface SuggestionGridView$SelectListener {
    public void onSelected(String name, String addr, String city, GeoPoint point) ;
    public void onClear();
    public void hideSoft() ;
    public void showSoft();
}
