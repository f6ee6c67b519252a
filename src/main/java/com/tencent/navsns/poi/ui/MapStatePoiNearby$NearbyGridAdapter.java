package com.tencent.navsns.poi.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.navsns.R;

/**
 * Grid adapter for one nearby category. category (0 to 4) indexes both labelResIds and gridCounts.
 */
public class MapStatePoiNearby$NearbyGridAdapter extends BaseAdapter {
    public static final int DRIVE_SERVICE = 0;

    public static final int FOOD_DRINK = 1;

    public static final int HOTEL = 2;

    public static final int ENTERTAINMENT = 3;

    public static final int LIFE_SERVICE = 4;

    int category;

    private int textColor;

    private float textSize;

    final MapStatePoiNearby owner;

    public MapStatePoiNearby$NearbyGridAdapter(MapStatePoiNearby owner, int category) {
        this.owner = owner;
        this.category = category;
        this.textColor = owner.mMapActivity.getResources().getColor(
                R.color.solid_white);
        this.textSize = 14;
    }

    @Override
    public int getCount() {
        // Count comes from gridCounts, not the array length, so only the first N labels are shown.
        return MapStatePoiNearby.gridCounts[category];
    }

    @Override
    public Object getItem(int position) {
        // No item objects; onItemClick reads the label array itself by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused cells have their label rewritten every time.
        View itemView = convertView;
        if (itemView == null) {
            itemView = owner.mMapActivity.getLayoutInflater().inflate(
                    R.layout.nearby_item, null,false);
        }

        TextView label = (TextView) itemView.findViewById(R.id.nearby_name);
        label.setText(getLabel(position));
        return itemView;
    }

    private String getLabel(int position) {
        // The string array is reloaded from resources on every call.
        return owner.mMapActivity.getResources().getStringArray(MapStatePoiNearby.labelResIds[category])[position];
    }
}
