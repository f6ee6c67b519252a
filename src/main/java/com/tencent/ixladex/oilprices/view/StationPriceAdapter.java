/*
 * Shows followed gas stations and their real-time prices in a list, backed by the list passed to
 * the constructor. Callers refill it through replacePrices, which clears the list, adds entries
 * while skipping duplicates and then notifies, but only on the main thread. getView binds each
 * station's name, address, distance and prices. It also attaches route and delete listeners that
 * look the station up again by position. StationConcernedView's editMode decides whether the route
 * logo or the delete action is visible.
 */
package com.tencent.ixladex.oilprices.view;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.GeoPoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ixladex.gpc_gas_price_t;
import ixladex.gpc_gas_station_basic_t;
import ixladex.gpss_real_time_price_t;

class StationPriceAdapter extends BaseAdapter {

    public StationPriceAdapter(StationConcernedView stationconcernedview, Context context, List list) {
        super();
        view = stationconcernedview;
        inflater = LayoutInflater.from(context);
        this.context = context;
        // The list is stored as given, not copied, so changes made here also show in the caller's
        // list.
        prices = list;
    }

    public int getCount() {
        int count;
        if (prices != null) {
            count = prices.size();
        } else {
            count = 0;
        }
        return count;
    }

    public List<gpss_real_time_price_t> getPrices() {
        return prices;
    }

    public Object getItem(int i) {
        // Goes straight to prices.get, so prices must be non-null and i must be in range.
        return prices.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public void addPrice(gpss_real_time_price_t price) {
        // Does nothing when prices is null, and skips any price already present by equals, so
        // adding the same record twice keeps a single entry.
        if (prices != null && !prices.contains(price)) {
            prices.add(price);
        }
    }

    public void addPrices(List<gpss_real_time_price_t> list) {
        if (list != null) {
            gpss_real_time_price_t price;
            // The loop advances by calling addPrice on each element, so duplicates inside list are
            // dropped as well.
            for (Iterator iterator = list.iterator(); iterator.hasNext(); addPrice(price)) {
                price = (gpss_real_time_price_t) iterator.next();
            }

        }
    }

    public void replacePrices(List<gpss_real_time_price_t> list) {
        clearPrices();
        addPrices(list);
        // Notifies only on the main thread; a caller on another thread must trigger
        // notifyDataSetChanged on the main thread itself.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyDataSetChanged();
        }
    }

    public void clearPrices() {
        // prices must be non-null here, because clear is called without a check.
        prices.clear();
    }

    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater layoutinflater = (LayoutInflater) this.view.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        StationViewHolder2 stationviewholder2;
        // The row view and its children are cached in a StationViewHolder2 set as the tag, so
        // recycled rows skip inflation and findViewById.
        if (view == null) {
            stationviewholder2 = new StationViewHolder2(this);
            view = layoutinflater.inflate(R.layout.oil_item_station_concerned2, null);
            stationviewholder2.nameView = (TextView) view.findViewById(R.id.station_name);
            stationviewholder2.addressView = (TextView) view.findViewById(R.id.address);
            stationviewholder2.distanceView = (TextView) view.findViewById(R.id.distance);
            stationviewholder2.logoView = (ImageView) view.findViewById(R.id.brand_logo);
            stationviewholder2.actionView = (TextView) view.findViewById(R.id.delete);
            stationviewholder2.pricesContainer = (LinearLayout) view.findViewById(R.id.price_list);
            view.setTag(stationviewholder2);
        } else {
            stationviewholder2 = (StationViewHolder2) view.getTag();
        }
        // New listeners carrying the current position are attached on every bind, so a recycled
        // row does not keep an old position.
        stationviewholder2.logoView.setOnClickListener(new StationRouteClickListener(this, position));
        stationviewholder2.actionView.setOnClickListener(new StationPoiClickListener(this, position));
        // Mode 0 shows the route logo and mode 1 shows the delete action; any other mode leaves
        // both as the recycled row had them.
        if (this.view.editMode == 0) {
            stationviewholder2.logoView.setVisibility(View.VISIBLE);
            stationviewholder2.actionView.setVisibility(View.GONE);
        } else if (this.view.editMode == 1) {
            stationviewholder2.logoView.setVisibility(View.GONE);
            stationviewholder2.actionView.setVisibility(View.VISIBLE);
        }
        // Price rows are cleared before the null checks, so a row without data shows no prices
        // from an earlier bind.
        stationviewholder2.pricesContainer.removeAllViews();
        if (prices != null && prices.size() > 0) {
            gpss_real_time_price_t price = prices.get(position);
            if (price != null) {
                gpc_gas_station_basic_t station = price.getGas_station();
                if (station != null) {
                    stationviewholder2.nameView.setText(station.getStation_name());
                    stationviewholder2.addressView.setText(station.getAddress());
                    // The no-position string stays in place if reading or formatting the distance
                    // throws.
                    String distanceText = this.view.activity.getString(R.string.poi_no_position);
                    try {
                        double distance = station.getDistance();
                        // Coordinates become integer micro-degrees by truncation; for example, a
                        // latitude of 39.5 gives 39500000.
                        GeoPoint geopoint = new GeoPoint((int) (station.lat * 1000000.0D), (int) (station.lng * 1000000.0D));
                        distanceText = this.view.controller.distanceFormat(distance, geopoint);
                    } catch (Exception exception) {
                    }
                    stationviewholder2.distanceView.setText(distanceText);
                }
                ArrayList<gpc_gas_price_t> oilPrices = price.getOil_prices();
                // StationConcernedView fills the cleared container with this station's oil prices.
                this.view.fillGasPrices(stationviewholder2.pricesContainer, oilPrices);
            }
        }
        return view;
    }

    private Context context;
    private LayoutInflater inflater;
    private List<gpss_real_time_price_t> prices;
    final StationConcernedView view;
}
