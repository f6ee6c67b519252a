/*
 * Lets the user pick a city for congestion subscriptions from a server-supplied list. populate
 * requests the city list when a network connection exists and binds an adapter over the cities
 * list, which onCityListResult refills in place. Item taps go to CongestionCitySelectListener,
 * taps on the city text go to CongestionCityInputListener, and back returns to the state given to
 * the constructor.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.routefavorite.search.CongestionReporterCommand;
import com.tencent.ixladex.routefavorite.search.GetAllLocation;
import com.tencent.ixladex.routefavorite.search.GetLocationDetail;
import com.tencent.ixladex.routefavorite.util.CongestionCityListAdapter;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import ixladex.city_info_s;
import ixladex.hot_and_all_locations_response_t;
import ixladex.location_info_t;
import ixladex.location_response_t;
import ixladex.predict_traffic_info_t;

public class CongestionCityListState extends MapState implements CongestionReporterCommand.ICongestionReporterCallback {

    final static String TAG = CongestionCityListState.class.getSimpleName();
    private View rootView;
    private View emptyView;
    private ImageView closeButton;
    TextView cityNameView;
    private ListView cityListView;
    private CongestionCityListAdapter cityAdapter;
    private CongestionReporterCommand reporter;

    // 城市选择完成后回退的状态
    private MapState returnState;
    private String cityName;
    /**
     * Set by the constructor only when returnState is a CityCongestionAddFavoriteState; null
     * otherwise.
     */
    CityCongestionAddFavoriteState addFavoriteState = null;
    /**
     * Refilled in place by onCityListResult rather than reassigned, so the adapter built in
     * populate sees the new contents.
     */
    List<city_info_s> cities = new ArrayList<city_info_s>();

    private AdapterView.OnItemClickListener itemClickListener = new CongestionCitySelectListener(this);

    public CongestionCityListState(MapActivity mapActivity, MapState returnState) {
        super(mapActivity);
        this.returnState = returnState ;
        if( returnState != null && returnState instanceof CityCongestionAddFavoriteState ) {
            addFavoriteState = (CityCongestionAddFavoriteState) this.returnState;
        }
    }

    @Override
    protected View inflateContentView(int i) {
        View inflate = mMapActivity.getLayoutInflater().inflate(R.layout.citylist, null, false);
        emptyView = inflate.findViewById(R.id.addfavorite_citycongestion_none_layout);
        closeButton = (ImageView) inflate.findViewById(R.id.title_left_btn);
        cityNameView = (TextView) inflate.findViewById(R.id.city_edittext);
        cityListView = (ListView) inflate.findViewById(R.id.citylist);
        rootView = inflate;
        return rootView;
    }

    @Override
    public void populate() {
        ((TextView) rootView.findViewById(R.id.title_middle_text)).setText("切换城市");

        // cityName comes from setCity, which must run before populate for the text to show that
        // value.
        cityNameView.setText(cityName);
        cityNameView.setOnClickListener(new CongestionCityInputListener(this));

        // With no connection, only a toast is shown; the list stays empty, but the adapter and
        // listeners are still attached below.
        if (!SystemUtil.hasNetworkConnection()) {
            ToastHelper.showCustomToast(MapApplication.getContext(), MapApplication.getContext().getString(R.string.no_network_connection), Toast.LENGTH_SHORT);
        } else {
            reporter = new CongestionReporterCommand(this);
            reporter.getCityList(); // 获取城市列表
        }

        closeButton.setOnClickListener(new CongestionCityListBackListener(this));
        // The adapter wraps the same cities list that onCityListResult clears and refills, so
        // notifyDataSetChanged refreshes it.
        cityAdapter = new CongestionCityListAdapter(mMapActivity, cities);
        cityListView.setAdapter(cityAdapter);
        cityListView.setOnItemClickListener(itemClickListener);
    }


    public void setCity(String cityName){
        this.cityName = cityName;
    }
    @Override
    public void onBackKey() {
        // With a null returnState, back does nothing and this page stays shown.
        if(returnState != null)mMapActivity.setState( returnState );
    }

    @Override
    public boolean switchFullScreen() {
        return false;
    }


    /**
     * These callbacks have empty bodies; only the city-list result is used here.
     */
    @Override
    public void onAllLocationResult(int i, GetAllLocation.AllLocation allLocation) {
    }

    @Override
    public void onCityListResult(int result, ArrayList<city_info_s> list) {
        Log.d(TAG,"result:"+result);
        // On success the list is replaced with the new entries; on failure the existing entries
        // are kept and the no_city_list toast is shown.
        if (CongestionReporterCommand.SUCCESS == result) {
            Log.d(TAG,"城市列表:"+list);
            if(cities.size() !=0) cities.clear();
            cities.addAll(list);
            cityAdapter.notifyDataSetChanged();
            Log.d(TAG, "notified");
        } else {
            ToastHelper.showCustomToast(MapApplication.getContext(), MapApplication.getContext().getString(R.string.no_city_list), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onHotLocationsResult(int i, ArrayList<location_info_t> arrayList) {
    }

    @Override
    public void onLocationDetailResult(int i, GetLocationDetail.LocationDetail locationDetail, String s) {
    }

    @Override
    public void onLocationListResult(int i, ArrayList<location_response_t> arrayList) {
    }

    @Override
    public void onPredictTrafficResult(int i, ArrayList<predict_traffic_info_t> arrayList) {
    }

    @Override
    public void onHotLocationsByCityNameResult(int i, ArrayList<location_info_t> arrayList) {
    }

    @Override
    public void onHotAndAllLocationsResult(int i, hot_and_all_locations_response_t hot_and_all_locations_response) {
    }

    @Override
    public void onHotAndAllLocationsByNameResult(int i, hot_and_all_locations_response_t hot_and_all_locations_response) {
    }

}
