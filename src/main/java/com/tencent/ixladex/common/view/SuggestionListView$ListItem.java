package com.tencent.ixladex.common.view;

import com.tencent.ixladex.basemap.GeoPoint;

/**
 * List entry. filterPinyin selects whether filtering compares the pinyin or the name.
 */
public class SuggestionListView$ListItem implements ListFilter$Filterable {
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

	public SuggestionListView$ListItem(int iconResId, String name, String addr, String city, String pinyin) {
		this.iconResId = iconResId;
		this.name = name;
		this.address = addr;
		this.pinyin = pinyin;
		this.city = city;
	}

    public SuggestionListView$ListItem(int iconResId, String name, String addr, String city, String pinyin, String uid, GeoPoint point) {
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
	 * Equal to a String with the same name. Two items are equal when their points are equal,
	 * whatever their names.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		} else if (o instanceof String) {
			return o.equals(name);
		} else if (o instanceof SuggestionListView$ListItem) {
			return point.equals(((SuggestionListView$ListItem) o).point);
		}
		return super.equals(o);
	}

}
