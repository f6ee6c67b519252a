/*
 * Shows a city's congestion points as an expandable list, with a hot-area group followed by one
 * group per county, and lets the user star or unstar points to subscribe. populate shows a
 * progress dialog and requests the city's hot and all locations, by id or by name. It also reads
 * the already-subscribed ids from LocationInfosDB. Either result callback rebuilds groupList and
 * childList, stars rows found in savedIds, and then reapplies changeMap. Star taps record pending
 * edits in changeMap, and onBackKey turns them into add and delete lists for a MapStateSubscribe
 * caller before switching back to it.
 */
package com.tencent.ixladex.routefavorite.ui;

import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.CustomerProgressDialog;
import com.tencent.ixladex.routefavorite.data.LocationInfosDB;
import com.tencent.ixladex.routefavorite.search.CongestionReporterCommand;
import com.tencent.ixladex.routefavorite.search.GetAllLocation;
import com.tencent.ixladex.routefavorite.search.GetLocationDetail;
import com.tencent.ixladex.routefavorite.util.CityCongestionAdapter;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.SystemUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ixladex.city_info_s;
import ixladex.county_info_t;
import ixladex.hot_and_all_locations_response_t;
import ixladex.location_info_t;
import ixladex.location_response_t;
import ixladex.predict_traffic_info_t;

/**
 * Acts as its own reporter callback; only the two hot-and-all-locations callbacks do any work, and
 * the other callbacks have empty bodies.
 */
public class CityCongestionAddFavoriteState extends MapState implements CongestionReporterCommand.ICongestionReporterCallback {
    private final static String TAG = CityCongestionAddFavoriteState.class.getSimpleName();

    // themap: 打开本页面的状态; previousState: 返回时要切换到的状态
    private MapState previousState = null ;
    private MapState themap ;

    /**
     * Its name fills the title bar, and a non-empty city_id selects the id-based request over the
     * name-based one in populate.
     */
    public city_info_s city_info;
    private View contentView;
    private View emptyView; // 显示无法连接的网络页面的View
    private ImageView backButton; // 返回键
    private TextView cityNameText; // 城市名
    private Button switchCityButton; // 切换城市按钮
    private ExpandableListView locationListView; // 热点区域和所有卡点

    private CongestionReporterCommand reporterCommand;
    private LocationInfosDB locationInfosDB = LocationInfosDB.instance;
    /**
     * Group titles. Index i here pairs with index i in childList; the adapter, onStarClick and
     * syncSubscribeState all loop groupList.size() times and index into childList.
     */
    private List<String> groupList = new ArrayList<String>();
    /**
     * Rows per group, cleared and refilled on each successful load. The same location_id can occur
     * in more than one group, so star changes are applied to every matching row.
     */
    List<List<CityCongestionAddFavoriteState.location_info_tIsSub>> childList = new ArrayList<List<CityCongestionAddFavoriteState.location_info_tIsSub>>();
    private CityCongestionAdapter adapter;
    private ArrayList<String> deleteIds = new ArrayList<String>();  // 要删除的卡点ID
    private ArrayList<Pair<String, String>> addData = new ArrayList<Pair<String, String>>(); // <卡点ID, 名称>

    /**
     * Pending edits keyed by location_id: an empty string means unsubscribe and a name means
     * subscribe. A later tap on the same point overwrites the value, so only the last choice per
     * point survives; LinkedHashMap keeps first-insertion order for the loops that read it.
     */
    private LinkedHashMap<String, String> changeMap = new LinkedHashMap<String, String>();
    /**
     * Snapshot of subscriptions read from the database in populate; savedIds holds their ids and
     * is the baseline that rows and onBackKey compare against.
     */
    private List<location_response_t> savedLocations = new ArrayList<location_response_t>();
    private List<String> savedIds = new ArrayList<String>();     // 已经订阅的， 用来判断当前订阅没订阅


    /**
     * Created and shown in populate; whichever result callback runs first hides it and sets it to
     * null, so a later callback skips it.
     */
    private CustomerProgressDialog progressDialog = null;

    /**
     * True by default. Cleared only by disableLoadFromNet, and set back to true by the next
     * populate.
     */
    private boolean loadFromNet = true;

    /**
     * One instance, registered in populate on both the back button and the switch-city button.
     */
    private View.OnClickListener clickListener = new CityCongestionClickListener(this);


    /**
     * mapState serves as both the page to return to and the case selector in onBackKey.
     * previousState is set to the same object when mapState is non-null and stays null otherwise.
     */
    public CityCongestionAddFavoriteState(MapActivity mapActivity, MapState mapState, city_info_s city_info_s) {
        super(mapActivity);
        this.city_info = city_info_s;
        this.themap = mapState;
        if( themap != null )this.previousState = themap;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected View inflateContentView(int screenOrientation) {
        // Only looks up views here; populate attaches listeners and data later and depends on
        // these fields having been set.
        View v = mMapActivity.getLayoutInflater().inflate(R.layout.addfavorite_citycongestion, null, false);
        emptyView = v.findViewById(R.id.addfavorite_citycongestion_none_layout);
        backButton = (ImageView) v.findViewById(R.id.title_left_btn);
        cityNameText = (TextView) v.findViewById(R.id.title_middle_text);
        switchCityButton = (Button) v.findViewById(R.id.title_right_btn);
        switchCityButton.setVisibility(View.VISIBLE);

        switchCityButton.setText("切换城市");
        locationListView = (ExpandableListView) v.findViewById(R.id.addfavorite_citycongestion_explistview);

        contentView = v;
        return contentView;
    }

    @Override
    public void populate() {
        // Listeners are attached on every populate call, whether or not the data is reloaded.
        backButton.setOnClickListener(clickListener);
        cityNameText.setText(city_info.name);
        switchCityButton.setOnClickListener(clickListener);

        // 首次进入需要从网络上加载
        if (loadFromNet) {
            // The dialog is shown before the requests so the result callback has something to
            // hide.
            progressDialog = new CustomerProgressDialog(mMapActivity);
            progressDialog.setMessage("加载中...");
            progressDialog.show();

            // Without a connection, a toast is shown and the city-list request is not sent; the
            // locations request below is issued in either case.
            if (!SystemUtil.hasNetworkConnection()) {
                ToastHelper.showCustomToast(MapApplication.getContext(), MapApplication.getContext().getString(R.string.no_network_connection), Toast.LENGTH_SHORT);
            } else {
                reporterCommand = new CongestionReporterCommand(this);
                reporterCommand.getCityList(); // 获取城市列表
            }

            // 获取热点区域及所有卡点, 有city_id就发送city_id, 没有就发送city名
            reporterCommand = new CongestionReporterCommand(this);

            // A null or empty city_id falls back to the name-based request. Each path answers
            // through its own callback: onHotAndAllLocationsByNameResult or
            // onHotAndAllLocationsResult.
            if (city_info.city_id == null || city_info.city_id.length() == 0) {
                reporterCommand.getHotAndAllLocationsByName(city_info.name);
            }else{
                reporterCommand.getHotAndAllLocations(city_info.city_id);
            }
            // 获取所有已订阅的卡点ID
            savedLocations = locationInfosDB.queryAllLocations();
            // savedIds is the baseline: rows start starred when their id is in it, and onBackKey
            // reports only the differences from it.
            for (int w = 0; w < savedLocations.size(); w++) {
                savedIds.add(savedLocations.get(w).location_id);
            }
            Log.d("devtrace","savedSub_point_info_tsId:"+savedIds);

            Log.d(TAG, "savedSub_point_info_tsId:" + savedIds);

            // The adapter receives the same groupList and childList objects that the callbacks
            // clear and refill, so notifyDataSetChanged is enough to refresh it.
            adapter = new CityCongestionAdapter(mMapActivity, city_info, childList, groupList,this);
            locationListView.setAdapter(adapter);

            locationListView.setOnGroupClickListener(new CongestionGroupClickListener(this));

            // 设置子项点击事件
            locationListView.setOnChildClickListener(new CongestionChildClickListener(this));
        } else {
            // 不从网上加载时, 与已修改的订阅状态同步
            loadFromNet = true;
            // Skipping the reload keeps the current rows. The flag is reset first so the following
            // populate loads again, and changeMap is reapplied to the existing rows.
            syncSubscribeState();
        }
    }


    // 点击子项的星标
    public void onStarClick(int groupId, int childId) {
        // Toggles based on the tapped row's current isSub. Example: tapping a starred point with
        // id X sets changeMap[X] to "" and unstars every row with id X in every group, so a point
        // listed under both the hot group and its county stays consistent.
        if (childList.get(groupId).get(childId).isSub) {
            childList.get(groupId).get(childId).isSub = false;
            changeMap.put(childList.get(groupId).get(childId).location_id, "");

            //如果选择了取消订阅，那么直接去掉星星
            for (int w = 0; w < groupList.size(); w++) {
                for (int h = 0; h < childList.get(w).size(); h++) {
                    if (childList.get(w).get(h).location_id.equals(childList.get(groupId).get(childId).location_id)) {
                        childList.get(w).get(h).isSub = false;
                    }
                    adapter.notifyDataSetChanged();
                }

            }
            adapter.notifyDataSetChanged();
            Log.d(TAG, "to cancel changeMap:" + changeMap);
            Log.d("devtrace", "to cancel changeMap:" + changeMap);
        } else {
            // Subscribing stores the row's name as the value; onBackKey later pairs that name with
            // the id in addData.
            childList.get(groupId).get(childId).isSub = true;

            changeMap.put(childList.get(groupId).get(childId).location_id, childList.get(groupId).get(childId).name);

            for (int w = 0; w < groupList.size(); w++) {
                for (int h = 0; h < childList.get(w).size(); h++) {
                    if (childList.get(w).get(h).location_id.equals(childList.get(groupId).get(childId).location_id)) {
                        childList.get(w).get(h).isSub = true;
                    }
                    adapter.notifyDataSetChanged();
                }

            }
            adapter.notifyDataSetChanged();
            Log.d(TAG, "to subscribe changeMap:" + changeMap);
            Log.d("devtrace", "to subscribe changeMap:" + changeMap);
        }
    }

    /**
     * Records an edit using the same encoding as onStarClick but leaves row isSub values unchanged
     * until syncSubscribeState next runs.
     */
    public void changeFav(String locationId , String name){
        if(changeMap != null)
            changeMap.put(locationId,name);
    }

    /**
     * Affects only the next populate, since populate sets the flag back to true.
     */
    public void disableLoadFromNet() {
        loadFromNet = false;
    }


    // 按返回键时, 需要判断是从哪里进入CityCongestionAddFavoriteState的，再自行跳转
    @Override
    public void onBackKey() {
        // Does nothing when no caller state was given, and also stays on this page when the caller
        // is of neither type handled below.
        if( themap != null  ){
        if( themap instanceof MapStateSubscribe ){
            // 集锦跳转过来
            deleteIds.clear();
            addData.clear();
            Log.d(TAG, "changeMap:" + changeMap);
            Log.d("devtrace", "changeMap:" + changeMap);

            // 包括添加/删除
            for (Map.Entry<String, String> entry : changeMap.entrySet()) {

                // 删除的情况
                if (entry.getValue().equals("") && savedIds.contains(entry.getKey())) {
                    // Only net changes are reported. Example: with savedIds [A] and changeMap
                    // {A:"", B:"Road", C:""}, A goes to deleteIds, B goes to addData, and C is
                    // dropped because it was never saved.
                    deleteIds.add(entry.getKey());
                }
                // 添加的情况
                else if (!entry.getValue().equals("") && !savedIds.contains(entry.getKey())) {
                    // A point that was saved and is re-starred has a name value but is already in
                    // savedIds, so it produces nothing.
                    Pair<String, String> pair = Pair.create(entry.getKey(), entry.getValue());
                    addData.add(pair);

                }


            }

            Log.d(TAG, "ids:" + deleteIds);
            Log.d("devtrace", "ids:" + deleteIds);
            Log.d(TAG, "data:" + addData);
            Log.d("devtrace", "data:" + addData);

            ((MapStateSubscribe) themap).addPointData(addData);
            ((MapStateSubscribe) themap).delPointData(deleteIds);
            ((MapStateSubscribe) themap).setFromAddPage();
            // addPointData and delPointData run before setFromAddPage and the state switch, so the
            // caller already holds the changes when it becomes active.
            mMapActivity.setState(themap );
        }else if( themap instanceof CityCongestionAddFavoriteState) {
            // 拥堵跳转过来
           mMapActivity.setState(previousState);
        }
        }
    }


    @Override
    public boolean switchFullScreen() {
        return false;
    }

    /**
     * These callbacks have empty bodies; this page only consumes the hot-and-all-locations
     * results.
     */
    @Override
    public void onAllLocationResult(int retCode, GetAllLocation.AllLocation allLocation) {
    }

    @Override
    public void onCityListResult(int retCode, ArrayList<city_info_s> cityList) {

    }


    @Override
    public void onHotLocationsResult(int retCode, ArrayList<location_info_t> hotList) {
    }


    @Override
    public void onLocationDetailResult(int retCode, GetLocationDetail.LocationDetail locationDetail, String location_id) {
    }

    @Override
    public void onLocationListResult(int retCode, ArrayList<location_response_t> locList) {
    }

    @Override
    public void onPredictTrafficResult(int retCode, ArrayList<predict_traffic_info_t> predictInfos) {
    }

    @Override
    public void onHotLocationsByCityNameResult(int retCode, ArrayList<location_info_t> hotList) {
    }

    @Override
    public void onHotAndAllLocationsResult(int retCode, hot_and_all_locations_response_t poiAllInfo) {
        // Any result, success or failure, closes the loading dialog.
        if (null != progressDialog) {
            progressDialog.hide();
            progressDialog = null;
        }
        if (retCode == CongestionReporterCommand.SUCCESS) {
            // Old rows are cleared so a repeated load replaces the data rather than appending to
            // it.
            if (!groupList.isEmpty() || !childList.isEmpty()) {
                groupList.clear();
                childList.clear();
            }
            Log.d(TAG, "热点区域size：" + poiAllInfo.hot_location_infos.size());
            Log.d(TAG, "所有堵点size：" + poiAllInfo.county_infos.size());
            // 热点区域和各区县数据都不为空时才填充列表
            if (!poiAllInfo.hot_location_infos.isEmpty() && !poiAllInfo.county_infos.isEmpty()) {
                // When either the hot part or the county part is empty, the success path leaves
                // both lists empty and the list shows no groups, without setting the empty view.
                ArrayList<CityCongestionAddFavoriteState.location_info_tIsSub> group_vale_arraylist = new ArrayList<CityCongestionAddFavoriteState.location_info_tIsSub>();
                List<location_info_t> hotLocations = poiAllInfo.hot_location_infos;
                int hotListSize = hotLocations.size();
                // The hot group is always index 0, and counties follow in response order. Example:
                // 3 hot points plus counties with 4 and 0 points give groupList size 3 and child
                // sizes [3, 4, 0].
                groupList.add("热点区域");
                List<CityCongestionAddFavoriteState.location_info_tIsSub> hotRows = new ArrayList<CityCongestionAddFavoriteState.location_info_tIsSub>();
                for (int h = 0; h < hotListSize; h++) {
                    // The initial star comes only from savedIds; pending changeMap edits are
                    // applied afterwards by syncSubscribeState.
                    if (savedIds.contains(hotLocations.get(h).location_id)) {
                        hotRows.add(new CityCongestionAddFavoriteState.location_info_tIsSub(this, hotLocations.get(h).type, hotLocations.get(h).location_id,hotLocations.get(h).name,true));
                    } else {
                        hotRows.add(new CityCongestionAddFavoriteState.location_info_tIsSub(this, hotLocations.get(h).type, hotLocations.get(h).location_id,hotLocations.get(h).name,false));
                    }
                }
                childList.add(hotRows);
                ArrayList<CityCongestionAddFavoriteState.location_info_tIsSub> hotListMLocation_info_tIsSub = new ArrayList<CityCongestionAddFavoriteState.location_info_tIsSub>();

                // 各区县数据
                List<county_info_t> counties = poiAllInfo.county_infos;
                int countySize = counties.size();
                Log.d(TAG, "countySize:" + countySize);

                Log.d("devtrace", "countySize:" + countySize);

                for (int j = 0; j < countySize; j++) {
                    // Each county appends its title and its rows in the same pass, which keeps the
                    // two lists aligned.
                    groupList.add(counties.get(j).countyName);
                    List<CityCongestionAddFavoriteState.location_info_tIsSub> countyRows = new ArrayList<CityCongestionAddFavoriteState.location_info_tIsSub>();
                    int locationsOfACounty = counties.get(j).location_infos.size();
                    for (int k = 0; k < locationsOfACounty; k++) {
                        if (savedIds.contains(counties.get(j).location_infos.get(k).location_id)) {
                            countyRows.add(new CityCongestionAddFavoriteState.location_info_tIsSub(this, counties.get(j).location_infos.get(k).type, counties.get(j).location_infos.get(k).location_id,counties.get(j).location_infos.get(k).name,true));
                        } else {
                            countyRows.add(new CityCongestionAddFavoriteState.location_info_tIsSub(this, counties.get(j).location_infos.get(k).type, counties.get(j).location_infos.get(k).location_id,counties.get(j).location_infos.get(k).name,false));
                        }
                    }



                    childList.add(countyRows);
                }

                Log.d("devtrace", "childList.size():" + childList.size());
                Log.d(TAG, "childList.size():" + childList.size());

                for (int k = 0; k < childList.size(); k++) {
                    for (int h = 0; h < childList.get(k).size(); h++) {
                        Log.d("devtrace", "isSub:" + childList.get(k).get(h).isSub);
                        Log.d(TAG, "isSub:" + childList.get(k).get(h).isSub);
                    }
                }



                int count = groupList.size();
                // Every group is expanded after loading, including groups with no rows.
                for (int i = 0; i < count; i++) {
                    locationListView.expandGroup(i);
                }

            }

            // Runs on every success, even when nothing was added, so cleared rows disappear from
            // the list.
            adapter.notifyDataSetChanged();
        } else {
            // On failure the empty view is attached and all rows are dropped.
            locationListView.setEmptyView(emptyView);
            groupList.clear();
            childList.clear();
        }
        // 与已修改的订阅状态同步
        syncSubscribeState();
    }

    /**
     * Performs the same steps as onHotAndAllLocationsResult, for the request sent with the city
     * name when city_id is empty.
     */
    @Override
    public void onHotAndAllLocationsByNameResult(int retCode, hot_and_all_locations_response_t poiAllInfo) {
        if (null != progressDialog) {
            progressDialog.hide();
            progressDialog = null;
        }
        if (retCode == CongestionReporterCommand.SUCCESS) {
            if (!groupList.isEmpty() || !childList.isEmpty()) {
                groupList.clear();
                childList.clear();
            }
            Log.d(TAG, "热点区域size：" + poiAllInfo.hot_location_infos.size());
            Log.d(TAG, "所有堵点size：" + poiAllInfo.county_infos.size());
            // 热点区域和各区县数据都不为空时才填充列表
            if (!poiAllInfo.hot_location_infos.isEmpty() && !poiAllInfo.county_infos.isEmpty()) {
                ArrayList<CityCongestionAddFavoriteState.location_info_tIsSub> group_vale_arraylist = new ArrayList<CityCongestionAddFavoriteState.location_info_tIsSub>();
                List<location_info_t> hotLocations = poiAllInfo.hot_location_infos;
                int hotListSize = hotLocations.size();
                groupList.add("热点区域");
                List<CityCongestionAddFavoriteState.location_info_tIsSub> hotRows = new ArrayList<CityCongestionAddFavoriteState.location_info_tIsSub>();
                for (int h = 0; h < hotListSize; h++) {
                    if (savedIds.contains(hotLocations.get(h).location_id)) {
                        hotRows.add(new CityCongestionAddFavoriteState.location_info_tIsSub(this, hotLocations.get(h).type, hotLocations.get(h).location_id,hotLocations.get(h).name,true));
                    } else {
                        hotRows.add(new CityCongestionAddFavoriteState.location_info_tIsSub(this, hotLocations.get(h).type, hotLocations.get(h).location_id,hotLocations.get(h).name,false));
                    }
                }
                childList.add(hotRows);
                ArrayList<CityCongestionAddFavoriteState.location_info_tIsSub> hotListMLocation_info_tIsSub = new ArrayList<CityCongestionAddFavoriteState.location_info_tIsSub>();

                // 各区县数据
                List<county_info_t> counties = poiAllInfo.county_infos;
                int countySize = counties.size();
                Log.d(TAG, "countySize:" + countySize);

                Log.d("devtrace", "countySize:" + countySize);

                for (int j = 0; j < countySize; j++) {
                    groupList.add(counties.get(j).countyName);
                    List<CityCongestionAddFavoriteState.location_info_tIsSub> countyRows = new ArrayList<CityCongestionAddFavoriteState.location_info_tIsSub>();
                    int locationsOfACounty = counties.get(j).location_infos.size();
                    for (int k = 0; k < locationsOfACounty; k++) {
                        if (savedIds.contains(counties.get(j).location_infos.get(k).location_id)) {
                            countyRows.add(new CityCongestionAddFavoriteState.location_info_tIsSub(this, counties.get(j).location_infos.get(k).type, counties.get(j).location_infos.get(k).location_id,counties.get(j).location_infos.get(k).name,true));
                        } else {
                            countyRows.add(new CityCongestionAddFavoriteState.location_info_tIsSub(this, counties.get(j).location_infos.get(k).type, counties.get(j).location_infos.get(k).location_id,counties.get(j).location_infos.get(k).name,false));
                        }
                    }



                    childList.add(countyRows);
                }

                Log.d("devtrace", "childList.size():" + childList.size());
                Log.d(TAG, "childList.size():" + childList.size());

                for (int k = 0; k < childList.size(); k++) {
                    for (int h = 0; h < childList.get(k).size(); h++) {
                        Log.d("devtrace", "isSub:" + childList.get(k).get(h).isSub);
                        Log.d(TAG, "isSub:" + childList.get(k).get(h).isSub);
                    }
                }

                int count = groupList.size();
                for (int i = 0; i < count; i++) {
                    locationListView.expandGroup(i);
                }

            }

            adapter.notifyDataSetChanged();
        } else {
            locationListView.setEmptyView(emptyView);
            groupList.clear();
            childList.clear();
        }
        // 与已修改的订阅状态同步
        syncSubscribeState();
    }

    // 按changeMap中的修改更新列表中各卡点的订阅状态
    private void syncSubscribeState() {
        // Reapplies each pending edit to every row with that id, treating null or empty values as
        // unsubscribe. Running it after a reload keeps user edits that savedIds-based rebuilding
        // would otherwise overwrite. Ids absent from the current city's rows are skipped here but
        // remain in changeMap for onBackKey.
        for (String id : changeMap.keySet()) {
            if (changeMap.get(id) == null || changeMap.get(id).length() == 0) {
                for (int j = 0; j < groupList.size(); j++) {
                    for (int k = 0; k < childList.get(j).size(); k++) {
                        if (childList.get(j).get(k).location_id.equals(id)) {
                            childList.get(j).get(k).isSub = false;
                        }
                    }
                }
            } else {
                for (int j = 0; j < groupList.size(); j++) {
                    for (int k = 0; k < childList.get(j).size(); k++) {
                        if ( childList.get(j).get(k).location_id.equals(id) ) {
                            childList.get(j).get(k).isSub = true;
                        }
                    }
                }
            }
        }
        // Refreshes once after all edits; this needs the adapter created by an earlier loading
        // populate.
        adapter.notifyDataSetChanged();
    }

    // 在location_info_t的基础上添加了isSub属性
    public static class location_info_tIsSub {
        /**
         * isSub is the only field changed after construction; onStarClick and syncSubscribeState
         * set it.
         */
        public boolean isSub;
        public String location_id;
        public String name;
        public int type;
        final CityCongestionAddFavoriteState owner;

        public  location_info_tIsSub(
                CityCongestionAddFavoriteState owner, int type, String location_id, String name , boolean isSub) {
            this.owner = owner;
            this.type = type;
            this.location_id = location_id;
            this.name = name;
            this.isSub = isSub;
        }
    }

    /**
     * Holds a location id, its name and the state that created it.
     */
    public static class LocationIdName {
        public String location_id;
        public String name;
        final CityCongestionAddFavoriteState owner;

        public LocationIdName(
                CityCongestionAddFavoriteState owner, String location_id, String name) {
            this.owner = owner;
            this.location_id = location_id;
            this.name = name;
        }
    }
}
