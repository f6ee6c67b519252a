package com.tencent.ixladex.common.view;

import com.tencent.ixladex.basemap.GeoPoint;

/**
 * Grid entry. filterPinyin selects whether filtering compares the pinyin or the name.
 */
public class SuggestionGridView$ListItem implements ListFilter$Filterable {
    public int iconResId;

    public String name;
    public String city;
    public String address;
    public String pinyin;
    /**
     * Stays empty when the five-argument constructor is used; point then stays null.
     */
    public String uid = "";
    public boolean filterPinyin;
    public GeoPoint point;

    public SuggestionGridView$ListItem(int iconResId, String name, String addr, String city, String pinyin) {
        this.iconResId = iconResId;
        this.name = name;
        this.address = addr;
        this.pinyin = pinyin;
        this.city = city;
    }

    public SuggestionGridView$ListItem(int iconResId, String name, String addr, String city, String pinyin, String uid, GeoPoint point) {
        this.iconResId = iconResId;
        this.name = name;
        this.address = addr;
        this.pinyin = pinyin;
        this.city = city;
        this.uid = uid;
        this.point = point;
    }

    @Override
    public String getValue() {
        return filterPinyin ? pinyin : name;
    }

    /**
     * Equal to a String with the same name, or to another item with the same name. Any other type
     * falls back to identity.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (o instanceof String) {
            return o.equals(name);
        } else if (o instanceof SuggestionGridView$ListItem) {
            return name.equals(((SuggestionGridView$ListItem) o).name);
        }
        return super.equals(o);
    }

}
