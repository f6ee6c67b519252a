/*
 * Map screen of nearby-search categories: five grids list keywords from string arrays, and tapping
 * one starts a POI search around the selected POI. The content view is inflated once in the
 * constructor and handed back by inflateContentView. doNearbySearch checks the network, the start
 * POI and the keyword, lets SearchDataManager decide the search type, then builds the matching
 * request and starts the search with a NearbySearchListener. While this screen is shown the oil
 * station overlay is hidden; back restores the parent state and shows the overlay again.
 */
package com.tencent.ixladex.poi.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.map.navigation.data.RouteGuidanceGPSPoint;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapState;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.kapalaiadapter.MobileIssueSettings;
import com.tencent.ixladex.navigation.data.NavData;
import com.tencent.ixladex.navigation.ui.GLOilStationOverlay;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.state.MapStateMyPoiSearch;
import com.tencent.ixladex.poi.state.SearchFromState;
import com.tencent.ixladex.poi.taf.SearchDataManager;
import com.tencent.ixladex.poi.taf.SearchParams;
import com.tencent.ixladex.sns.util.Utils;
import com.tencent.ixladex.util.SystemUtil;

import ixladex.get_global_poi_search_req_t;
import ixladex.get_nav_bound_search_req_t;
import ixladex.get_nav_poi_search_req_t;
import ixladex.sps_rn_req_t;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class MapStatePoiNearby extends MapState implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * Shared by every instance and recomputed by each constructor. Width is a third of the screen
     * after twice common_ui_space and 2 extra pixels, e.g. a 720 px screen and a 10 px space give
     * (720 - 20 - 2) / 3 = 232.
     */
    private static AbsListView.LayoutParams gridLayoutParams;

    /**
     * Indexed by the NearbyGridAdapter category constants 0 to 4; each array gives both the labels
     * and the search keywords of one grid.
     */
    static int[] labelResIds = { R.array.nearby_label_drive,
            R.array.nearby_label_food, R.array.nearby_label_hotel,
            R.array.nearby_label_entertainment, R.array.nearby_label_life };
    /**
     * Item count of each grid, parallel to labelResIds. Each label array needs at least this many
     * entries, or getLabel and onItemClick index past its end.
     */
    static int[] gridCounts = {
            6, 9, 6, 9, 9
    };

    /**
     * State restored by onBackKey.
     */
    private MapState parentState;

    /**
     * When true, populate makes the my-POI button invisible, though it still takes up its space.
     */
    private boolean showMyPoi;

    private View contentView;

    private View backButton;

    private View myPoiButton;

    private GridView driveGrid;

    private GridView foodGrid;

    private GridView hotelGrid;

    private GridView entertainmentGrid;

    private GridView lifeGrid;

    private Poi selectedPoi;

    public MapStatePoiNearby(MapActivity activity, boolean rotatable,
            MapState parentState, boolean showMyPoi) {
        super(activity, rotatable);
        this.parentState = parentState;
        this.showMyPoi = showMyPoi;

        int spacing = mMapActivity.getResources().getDimensionPixelSize(
                R.dimen.common_ui_space) * 2;
        int width = (mMapActivity.getWindowManager().getDefaultDisplay()
                .getWidth() - spacing - 2) / 3;
        int height = mMapActivity.getResources().getDimensionPixelSize(
                R.dimen.navi_grid_height);
        gridLayoutParams = new AbsListView.LayoutParams(width, height);

        initViews();
    }

    private void initViews() {
        contentView = mMapActivity.inflate(R.layout.poi_nearby);

        backButton = contentView.findViewById(R.id.header_back);
        myPoiButton = contentView.findViewById(R.id.my_poi);

        driveGrid = (GridView) contentView.findViewById(R.id.poi_nearby_drive);
        foodGrid = (GridView) contentView.findViewById(R.id.poi_nearby_food);
        hotelGrid = (GridView) contentView.findViewById(R.id.poi_nearby_hotel);
        entertainmentGrid = (GridView) contentView
                .findViewById(R.id.poi_nearby_entertainment);
        lifeGrid = (GridView) contentView.findViewById(R.id.poi_nearby_life);

        backButton.setOnClickListener(this);
        myPoiButton.setOnClickListener(this);

        // Each grid gets its own adapter, whose category later picks the label array in
        // onItemClick.
        driveGrid.setAdapter(new MapStatePoiNearby.NearbyGridAdapter(this,
                MapStatePoiNearby.NearbyGridAdapter.DRIVE_SERVICE));
        foodGrid.setAdapter(new MapStatePoiNearby.NearbyGridAdapter(this,
                MapStatePoiNearby.NearbyGridAdapter.FOOD_DRINK));
        hotelGrid.setAdapter(new MapStatePoiNearby.NearbyGridAdapter(this,
                MapStatePoiNearby.NearbyGridAdapter.HOTEL));
        entertainmentGrid.setAdapter(new MapStatePoiNearby.NearbyGridAdapter(this,
                MapStatePoiNearby.NearbyGridAdapter.ENTERTAINMENT));
        lifeGrid.setAdapter(new MapStatePoiNearby.NearbyGridAdapter(this,
                MapStatePoiNearby.NearbyGridAdapter.LIFE_SERVICE));

        driveGrid.setOnItemClickListener(this);
        foodGrid.setOnItemClickListener(this);
        hotelGrid.setOnItemClickListener(this);
        entertainmentGrid.setOnItemClickListener(this);
        lifeGrid.setOnItemClickListener(this);

        // During navigation the header shows the search label instead of the layout's title.
        if (MapActivity.isNavigating()) {
            ((TextView) contentView.findViewById(R.id.navigation_header_title))
                    .setText(R.string.label_search);
        }
    }

    /**
     * POI that every search starts from; it is also handed to the my-POI search screen.
     */
    public void setSelectPoi(Poi poi) {
        this.selectedPoi = poi;
    }

    /**
     * Ignores layoutId and returns the view built in initViews.
     */
    @Override
    protected View inflateContentView(int layoutId) {
        return contentView;
    }

    @Override
    public void populate() {
        if (showMyPoi) {
            myPoiButton.setVisibility(View.INVISIBLE);
        }
        GLOilStationOverlay oilStationOverlay = (GLOilStationOverlay) mMapActivity.mapView
                .getOverlay(GLOilStationOverlay.class.getName());
        if (oilStationOverlay != null) {
            oilStationOverlay.setVisible(false);
        }
        // On devices flagged by this setting, each grid is scrolled back to its first item every
        // time the screen is populated.
        if (MobileIssueSettings.isGridViewNotGetIndex) {
            driveGrid.setSelection(0);
            foodGrid.setSelection(0);
            hotelGrid.setSelection(0);
            entertainmentGrid.setSelection(0);
            lifeGrid.setSelection(0);
        }
    }

    @Override
    public void onBackKey() {
        // Switches to the parent state first, then shows the oil station overlay that populate
        // hid.
        mMapActivity.setState(parentState);
        GLOilStationOverlay oilStationOverlay = (GLOilStationOverlay) mMapActivity.mapView
                .getOverlay(GLOilStationOverlay.class.getName());
        if (oilStationOverlay != null) {
            oilStationOverlay.setVisible(true);
        }
    }

    @Override
    public boolean switchFullScreen() {
        return false;
    }

    @Override
    public void onClick(View v) {

        if (v == myPoiButton) {
            // The new state gets the same selected POI and this state as its parent.
            MapStateMyPoiSearch myPoiSearch = new MapStateMyPoiSearch(
                    mMapActivity);
            myPoiSearch.setSelectedPoi(selectedPoi);
            myPoiSearch.setParentMapState(this);
            mMapActivity.setState(myPoiSearch);
        } else if (v == backButton) {
            onBackKey();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only NearbyGridAdapter grids use this listener, so the cast holds. Its category picks
        // the label array, and the tapped position picks the keyword.
        MapStatePoiNearby.NearbyGridAdapter adapter = (MapStatePoiNearby.NearbyGridAdapter) parent.getAdapter();
        String[] labels = mMapActivity.getResources().getStringArray(
                labelResIds[adapter.category]);

        String keyWord = labels[position];
        // Passed as isInDrawerState, so grid searches always set the search type with that flag
        // true.
        boolean isShowHotWords = true;
        // 驾车服务中的第5项使用专门的搜索关键字
        if (adapter.category == MapStatePoiNearby.NearbyGridAdapter.DRIVE_SERVICE && position == 4) {
            keyWord = mMapActivity.getString(R.string.servicearea_keyword);
        }
        doNearbySearch(isShowHotWords, keyWord, selectedPoi);
    }


    /**
     * Shows a toast when SearchDataManager reports the POI as empty, so callers only need to
     * return.
     */
    private boolean isPoiEmpty(Poi poi) {
        boolean isEmptyPoi = SearchDataManager.isEmptyPoi(poi);
        if (isEmptyPoi) {
            Utils.showToast(mMapActivity.getString(R.string.no_use_poi_nearby_search), mMapActivity);
        }
        return isEmptyPoi;
    }

    private void setSearchType3(boolean isInDrawerState, boolean inScreen) {
        SearchDataManager.getInstance().setSearchType(isInDrawerState, inScreen);
    }

    /**
     * Each failed check returns before any search state changes: no network and an empty start POI
     * each show a toast, and an empty keyword returns silently.
     */
    private void doNearbySearch(boolean isInDrawerState, String keyWord, Poi startPoi) {
        boolean hasNetwork = SystemUtil.hasNetworkConnection();
        if (!hasNetwork) {
            String message = mMapActivity.getResources().getString(
                    R.string.no_network_tips);
            Utils.showToast(message, mMapActivity);
            return;
        }

        if (isPoiEmpty(startPoi)) {
            return;
        }
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }

        // The type is set from the drawer flag and whether the search lies inside the screen
        // bound, then read back to choose which request to build.
        setSearchType3(isInDrawerState,
                SearchDataManager.getInstance().isInScreenBound());

        SearchParams params = new SearchParams();
        GeoPoint center = null;
        int searchType = SearchDataManager.getInstance().getSearchType();
        switch (searchType) {
        case SearchDataManager.TYPE_GLOBAL_SEARCH:// 全局搜索
            // Every request built here asks for page 0 with 10 results.
            get_global_poi_search_req_t globalFindPoiReq = new get_global_poi_search_req_t();
            globalFindPoiReq.wd = keyWord;
            globalFindPoiReq.cur_city = startPoi.city;
            globalFindPoiReq.self_lat = startPoi.point.getLat();
            globalFindPoiReq.self_lon = startPoi.point.getLng();
            globalFindPoiReq.search_city_code = 0;
            globalFindPoiReq.nojump = 0;
            globalFindPoiReq.pn = 0;
            globalFindPoiReq.rn = 10;
            params.setGetGlobalPoiSearchReq(globalFindPoiReq);
            break;
        case SearchDataManager.TYPE_NEAR_BY_SEARCH:// 周边半径搜索
            // Radius search around the start POI, with radius 5000 and no details.
            sps_rn_req_t nearbySearchReq = new sps_rn_req_t();
            nearbySearchReq.city = startPoi.city;
            nearbySearchReq.wd = keyWord;
            nearbySearchReq.lat = startPoi.point.getLat();
            nearbySearchReq.lon = startPoi.point.getLng();
            nearbySearchReq.pn = 0;
            nearbySearchReq.rn = 10;
            nearbySearchReq.radius = 5000;
            nearbySearchReq.need_detail = false;
            params.setSpsRnReq(nearbySearchReq);
            break;
        case SearchDataManager.TYPE_NAV_NEAR_BY_SEARCH:// 以屏幕中心为范围搜索
        case SearchDataManager.TYPE_GRADE_NEAR_BY_SEARCH:
        case SearchDataManager.TYPE_GRADE_GLOBAL_SEARCH:
            // These three types share a bound search around the current map center, sending the
            // center's city and coordinates along with the start POI's.
            get_nav_bound_search_req_t getNavBoundSearchReq = new get_nav_bound_search_req_t();
            center = mMapActivity.mapView.controller.getCenter();
            getNavBoundSearchReq.screen_city = MapController.getCity(center);
            getNavBoundSearchReq.wd = keyWord;
            getNavBoundSearchReq.screen_lat = center.getLat();
            getNavBoundSearchReq.screen_lon = center.getLng();
            getNavBoundSearchReq.self_city = startPoi.city;
            getNavBoundSearchReq.self_lat = startPoi.point.getLat();
            getNavBoundSearchReq.self_lon = startPoi.point.getLng();
            getNavBoundSearchReq.pn = 0;
            getNavBoundSearchReq.rn = 10;
            params.setGetNavBoundSearchReq(getNavBoundSearchReq);
            break;
        case SearchDataManager.TYPE_NAV_GLOBAL_SEARCH:// 沿导航路线搜索
            get_nav_poi_search_req_t navPoiSearchReq = new get_nav_poi_search_req_t();
            navPoiSearchReq.city = startPoi.city;
            navPoiSearchReq.wd = keyWord;
            if (searchType == SearchDataManager.TYPE_GRADE_GLOBAL_SEARCH) {
                navPoiSearchReq.self_lat = startPoi.point.getLat();
                navPoiSearchReq.self_lon = startPoi.point.getLng();
            } else {
                // Without a navigation state the self coordinates are left unset. Otherwise the
                // matched point's integer coordinates are divided by 1,000,000, e.g. y 31230000
                // gives 31.23.
                if (mMapActivity.mNavState != null) {
                    RouteGuidanceGPSPoint curGPSPointData = mMapActivity.mNavState
                            .getMatchedPoint();
                    navPoiSearchReq.self_lat = curGPSPointData.mapPoint.y / 1000000.0;
                    navPoiSearchReq.self_lon = curGPSPointData.mapPoint.x / 1000000.0;
                }
            }
            navPoiSearchReq.pn = 0;
            navPoiSearchReq.rn = 10;
            navPoiSearchReq.sn = 0;
            // Route arguments, route id and current point index come from NavData. An index of -1
            // is sent as 0, so the search starts from the route's first point.
            navPoiSearchReq.args = NavData.getInstance().getArgs();
            navPoiSearchReq.routeid = NavData.getInstance().getRouteId();
            navPoiSearchReq.coor_start = NavData.getInstance().getCurPointIndex();
            if (-1 == navPoiSearchReq.coor_start) {
                navPoiSearchReq.coor_start = 0;
            }
            params.setGetNavPoiSearchReq(navPoiSearchReq);
            break;
        // Any other type leaves params without a request.
        default:
            break;
        }
        // Old results are cleared before the new search starts.
        SearchDataManager.getInstance().clearData();
        SearchDataManager.getInstance().doSearch(mMapActivity, new NearbySearchListener(this),
                params);
    }

    public void setSearchFromState(SearchFromState searchFromState) {
        this.searchFromState = searchFromState;
    }

    SearchFromState searchFromState;

    /**
     * Adapter for one category grid. Rows have no item objects, so getItem returns null and
     * getItemId returns 0, and onItemClick reads labels by position instead.
     */
    public static class NearbyGridAdapter extends BaseAdapter {
        public static final int DRIVE_SERVICE = 0;

        public static final int FOOD_DRINK = 1;

        public static final int HOTEL = 2;

        public static final int ENTERTAINMENT = 3;

        public static final int LIFE_SERVICE = 4;

        int category;

        private int textColor;

        private float textSize;

        final MapStatePoiNearby owner;

        public NearbyGridAdapter(MapStatePoiNearby owner, int category) {
            this.owner = owner;
            this.category = category;
            this.textColor = owner.mMapActivity.getResources().getColor(
                    R.color.solid_white);
            this.textSize = 14;
        }

        @Override
        public int getCount() {
            // The count comes from gridCounts, not from the label array's length.
            return MapStatePoiNearby.gridCounts[category];
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given and inflates a new row only otherwise.
            View itemView = convertView;
            if (itemView == null) {
                itemView = owner.mMapActivity.getLayoutInflater().inflate(
                        R.layout.nearby_item, null,false);
            }

            TextView label = (TextView) itemView.findViewById(R.id.nearby_name);
            label.setText(getLabel(position));
            return itemView;
        }

        /**
         * Loads the category's string array on each call and returns the entry at position.
         */
        private String getLabel(int position) {
            return owner.mMapActivity.getResources().getStringArray(MapStatePoiNearby.labelResIds[category])[position];
        }
    }
}
