/*
 * Grid adapter for a fixed set of POI categories, each with an icon, a name resource and an op
 * string. Items are built once per notRs value from the parallel iconIds and nameIds arrays and
 * kept in one of two static caches, so all adapters with the same flag share the same item
 * objects. getView inflates a new row on every call and fills in its icon and name.
 */
package com.tencent.ixladex.poi.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ixladex.R;

public class PoiCategoryGridViewAdapter extends BaseAdapter {

	/**
	 * POI分类栏图标资源id
	 */
	private static int[] iconIds = {
		R.drawable.poi_category_banks,
		R.drawable.poi_category_fillstation,
		R.drawable.poi_category_parkinglot,
		R.drawable.poi_category_parking_trip,
		R.drawable.poi_category_wc,
		R.drawable.poi_category_inside_traffic,
		R.drawable.poi_category_hospitals,
		R.drawable.poi_category_storeshop,
		R.drawable.poi_category_chinga,
		R.drawable.poi_category_breakfast,
		R.drawable.poi_category_hasden,
		R.drawable.poi_category_rotary
	};

	/**
	 * POI分类栏文字资源id
	 */
    private static int[] nameIds = {
    	R.string.poi_search_local_option_banks,
    	R.string.poi_search_local_option_fillstation,
    	R.string.poi_search_local_option_parkinglot,
    	R.string.title_parking_trip_search_bar,
    	R.string.poi_search_local_option_wc,
    	R.string.title_inside_traffic_bar,
    	R.string.poi_search_local_option_hospitals,
    	R.string.poi_search_local_option_storeshop,
    	R.string.poi_search_local_option_chinga,
    	R.string.poi_search_local_option_breakfast,
    	R.string.poi_search_local_option_hasden,
    	R.string.title_rotary_search_bar
    };

    /**
     * Cache for notRs true, holding A_RS_KW_ op strings.
     */
    private static PoiCategoryGridViewAdapter.PoiCategoryItem[] cachedRsItems = null;

    /**
     * Cache for notRs false, holding A_S_KW_ op strings.
     */
    private static PoiCategoryGridViewAdapter.PoiCategoryItem[] cachedItems = null;

    private PoiCategoryGridViewAdapter.PoiCategoryItem[] items;

    public PoiCategoryGridViewAdapter(boolean notRs) {
    	// Reuses the cache for this flag; only the first adapter with each flag builds the items.
    	items = notRs ? cachedRsItems : cachedItems;
    	if (items == null) {
	    	int[] icons = iconIds;
	    	int[] names = nameIds;
	    	String prefix = notRs ? "A_RS_KW_" : "A_S_KW_";
	    	// 初始化分类项
	    	items = new PoiCategoryGridViewAdapter.PoiCategoryItem[icons.length];
	    	// The length comes from iconIds, so nameIds must hold at least as many entries.
	    	for (int i = 0; i < icons.length; i++) {
	    		items[i] = new PoiCategoryGridViewAdapter.PoiCategoryItem();
	    		items[i].icon = icons[i];
	    		items[i].name = names[i];
	    		// op is the prefix plus the 1-based position, e.g. index 0 with notRs false gives
	    		// A_S_KW_1, and index 11 with notRs true gives A_RS_KW_12.
	    		items[i].op = prefix + (i + 1);
	    	}

	    	if (notRs) {
	    		cachedRsItems = items;
	    	} else {
	    		cachedItems = items;
	    	}
    	}
    }

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so only the position identifies an item.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so each call inflates a new row.
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.poi_category_item, null);
		ImageView iconImageView = (ImageView) v.findViewById(R.id.icon);
		TextView nameTextView = (TextView) v.findViewById(R.id.name);
		PoiCategoryGridViewAdapter.PoiCategoryItem item = items[position];
		iconImageView.setImageResource(item.icon);
		nameTextView.setText(item.name);
		return v;
	}

    /**
     * POI分类栏的item
     */
    public static class PoiCategoryItem {
    	/**
    	 * 图片资源id
    	 */
    	public int icon;
    	/**
    	 * 文字资源id
    	 */
    	public int name;

    	public String op;
    }
}
