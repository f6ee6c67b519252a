/*
 * List adapter that shows one row per city, displaying the city's name. A row layout and its
 * CityViewHolder are created only when no convertView is supplied. Every call, including on a
 * recycled row, sets the name text for the current position.
 */
package com.tencent.ixladex.routefavorite.util;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.ixladex.R;

import java.util.List;

import ixladex.city_info_s;

public class CongestionCityListAdapter extends BaseAdapter {
    private static final String TAG = CongestionCityListAdapter.class.getSimpleName();
    private List<city_info_s> cities;
    private Context context;
    private LayoutInflater inflater;

    public CongestionCityListAdapter(Context context, List<city_info_s> cities) {
        this.context = context;
        this.cities = cities;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null city list is shown as empty. getItem and getView still index the list directly.
        return cities != null ? cities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.idrive_congestion_city_list_item, null);
            CityViewHolder holder = new CityViewHolder(this);
            // The city id is captured only when the row is first built, so recycled rows keep the
            // id of the position they were created for.
            holder.cityId = cities.get(position).city_id;
            holder.nameView = (TextView) convertView.findViewById(R.id.idrive_congestion_city_name);
            convertView.setTag(holder);
        }
        CityViewHolder holder = (CityViewHolder) convertView.getTag();
        Log.d(TAG, (String) cities.get(position).name);
        Log.d("devtag", cities.get(position).name);
        holder.nameView.setText(cities.get(position).name);
        return convertView;
    }
}
