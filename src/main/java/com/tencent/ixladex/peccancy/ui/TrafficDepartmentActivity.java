/*
 * Lists law-enforcement stations for a violation record. The station list and current location
 * come from the intent; if no list is given, stations are looked up by the city of the last known
 * location in a local database. The title back button, the back key and an empty result all reopen
 * PeccancyDetailActivity with the same record list and index, and then close this screen.
 */
package com.tencent.ixladex.peccancy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.locationshare.data.LocationShareMgr;
import com.tencent.ixladex.R;
import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.core.MapController;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.peccancy.data.LawStationLocInfo;
import com.tencent.ixladex.peccancy.data.PeccancyInfo;
import com.tencent.ixladex.peccancy.db.LawStationLocDBManager;
import com.tencent.ixladex.sns.activity.SnsBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TrafficDepartmentActivity extends SnsBaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private ListView listView;
    ArrayList<PeccancyInfo> peccantList;
    private List<LawStationLocInfo> parkList;

    /**
     * Boxed from getInt, which yields 0 when the extra is missing, and unboxed again in onBackKey.
     */
    private Integer index;
    /**
     * lon and lat stay 0 when no location is found, and the adapter measures its distances from
     * them.
     */
    private double lon = 0;
    private double lat = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peccant_traffic_park);
        readIntentExtras();
        initTitleBar();
        initListView();
    }
    private void initListView() {
        listView = (ListView) findViewById(R.id.dig_listView);
        LinearLayout headerView = new LinearLayout(this);
        // A one-pixel, hidden header, so item positions the list reports are one ahead of adapter
        // positions.
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
        headerView.setVisibility(View.GONE);
        headerView.setClickable(false);
        listView.addHeaderView(headerView,null,true);

        TrafficDepartmentAdapter adapter = new TrafficDepartmentAdapter(this, parkList, lon, lat,peccantList,index);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TrafficItemClickListener(this));
    }
    private void initTitleBar(){
        View titleBar = this.findViewById(R.id.layout_title);
        TextView titleText = (TextView) titleBar.findViewById(R.id.textview_title);
        titleText.setText(R.string.peccancy_title_traffic_department);
        backButton = (ImageView)titleBar.findViewById(R.id.imgbtn_back);
        backButton.setOnClickListener(this);
    }
    private void readIntentExtras() {
        Bundle bundle = this.getIntent().getExtras();
        peccantList = (ArrayList<PeccancyInfo>)bundle.get("peccant_list");
        index = bundle.getInt("peccant_list_index");
        parkList = (List<LawStationLocInfo>)bundle.getSerializable("traffic_park_list");
        LocationResult locationResult = (LocationResult)bundle.getSerializable("peccant_current_location");
        // A location passed in the intent sets the reference point even when the station list is
        // also passed.
        if(locationResult != null){
            lon = locationResult.longitude;
            lat = locationResult.latitude;
        }
        // Without a passed list, the last known or on-route location is used; with neither, an
        // empty list is set and the screen leaves at once.
        if(parkList == null){
            locationResult = LocationShareMgr.getInstance().getLocationOnRouteOrLast();
            if(null == locationResult){
                parkList = new ArrayList<LawStationLocInfo>();
                onBackKey();
                return;
            }else{
                lon = locationResult.longitude;
                lat = locationResult.latitude;
            }
            //由经纬度取得所在城市
            GeoPoint geoPoint = new GeoPoint((int)(lat * 1e6), (int)(lon * 1e6));
            String city = MapController.getCity(geoPoint);
            LawStationLocDBManager DBManager = LawStationLocDBManager.getInstance();
            parkList = DBManager.findLawStationLocByCity(city,lon, lat);
        }
        // Also catches a passed-in empty list; finish takes effect only later, so onCreate still
        // goes on to build the title bar and list after this.
        if(parkList == null || parkList.size() == 0){
            onBackKey();
        }

    }
    @Override
    protected void onBackKey() {
        // Instead of only finishing, reopens the detail screen with jump type 2 and the original
        // record list and index.
        Intent intent = new Intent(TrafficDepartmentActivity.this, PeccancyDetailActivity.class);
        Bundle bb = new Bundle();
        bb.putInt("activity_jump_type", 2);
        bb.putSerializable("peccant_list", peccantList);
        bb.putInt("peccant_list_index", index);
        intent.putExtras(bb);
        this.startActivity(intent);
        finish();
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        // Only the title back button registers this listener, so every other id falls through.
        switch(v.getId()){
            case R.id.imgbtn_back:// 返回按钮点击
                onBackKey();
                break;
            default:
                break;
        }
    }
}
