/*
 * List adapter for station search results. It keeps a list of POI entries, adds entries only if
 * they are not already present, and replaces the whole set on demand. Each row shows the station's
 * name and address through a view holder stored in the row's tag, so recycled rows skip view
 * lookups.
 */
package com.tencent.ixladex.oilprices.view;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.ixladex.R;

import java.util.List;

import ixladex.sps_poi_base_info_t;
import ixladex.sps_poi_info_t;

class SearchStationAdapter extends BaseAdapter {
    final SearchStationNearbyView searchView;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference: the list given to the constructor is the one that add and clear change,
     * so its owner sees every change.
     */
    private List<sps_poi_info_t> stations;

    public SearchStationAdapter(SearchStationNearbyView searchStationNearbyView, Context context, List list) {
        this.searchView = searchStationNearbyView;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.stations = list;
    }

    public int getCount() {
        if (this.stations != null) {
            return this.stations.size();
        }
        return 0;
    }

    public Object getItem(int position) {
        // Unlike getCount this has no null check, so callers must stay within 0 to getCount() - 1.
        return this.stations.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public void addStation(sps_poi_info_t station) {
        // Duplicates are judged by the equals of sps_poi_info_t; with no backing list the station
        // is dropped without error.
        if (this.stations != null && !this.stations.contains(station)) {
            this.stations.add(station);
        }
    }

    public void addStations(List<sps_poi_info_t> stations) {
        if (stations != null) {
            // Each entry goes through addStation, so repeats inside the incoming list are dropped
            // too, and the first copy is kept.
            for (sps_poi_info_t station : stations) {
                addStation(station);
            }
        }
    }

    public void replaceStations(List<sps_poi_info_t> stations) {
        // Needs a non-null backing list, because clearStations clears it without a check.
        clearStations();
        addStations(stations);
        // The adapter is notified only on the main thread; a call from any other thread changes
        // the data, and the caller must then post notifyDataSetChanged itself.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyDataSetChanged();
        }
    }

    public void clearStations() {
        this.stations.clear();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        StationViewHolder holder;
        // A new row gets a holder stored as its tag; a recycled row gets its holder back from the
        // tag.
        if (convertView == null) {
            v = ((LayoutInflater) this.searchView.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.oilstation_item, null);
            holder = new StationViewHolder(this);
            holder.nameView = (TextView) v.findViewById(R.id.tv_station_name);
            holder.addrView = (TextView) v.findViewById(R.id.tv_station_addr);
            v.setTag(holder);
        } else {
            holder = (StationViewHolder) convertView.getTag();
            v = convertView;
        }
        // Both text fields are rewritten on every bind, so a reused row never shows the previous
        // station's text.
        sps_poi_base_info_t stationInfo = this.stations.get(position).getPoi_base_info();
        holder.nameView.setText(stationInfo.name);
        holder.addrView.setText(stationInfo.addr);
        return v;
    }
}
