/*
 * Shows the indoor map of the parking lot where the car was last saved, and the walking route from
 * the car to a lift. onCreate loads the record written by GetParkPoiCallback and points the
 * parking engine at its lot id. init then draws the floor, fills the lift picker, asks the engine
 * for a route start POI and writes the route text. These steps share floorId, floorName and
 * liftPoiId, so their order matters: the floor found while drawing feeds both route queries, and
 * liftPoiId is first set from the picker and may then be replaced by the route start. The parking
 * view, engine and lot id come from the base class.
 */
package com.tencent.ixladex.park.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.map.parkinglot.ParkingFloor;
import com.tencent.map.parkinglot.ParkingLotView;
import com.tencent.map.parkinglot.ParkingPoi;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.park.bean.ParkingInfoBean;
import com.tencent.ixladex.park.bean.ParkingRouteBean;
import com.tencent.ixladex.park.bean.ParkingRouteContentBean;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.util.KeyObjectPreferences;

import java.util.ArrayList;
import java.util.List;

public class FindCarActivity extends ParkBaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView pickFloorButton;
    private List<ParkingFloor> parkingFloors;
    private ParkingInfoBean parkingInfo;

    TextView liftNameView; //右上角电梯名称
    private TextView titleView; //标题栏
    PickDialog pickDialog;
    private List<ParkingPoi> liftPois;
    private TextView routeTextView;

    /**
     * -1 means the saved level matched no floor of the lot.
     */
    private int floorId = -1;
    private String floorName = "";
    /**
     * Stays 0 until the picker or the route start sets it.
     */
    int liftPoiId;
    private int parkPositionId;

    /**
     * Stays empty when no route is found, so the route view then shows empty text.
     */
    private String routeText = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_car);

        backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.title_center_text);
        titleView.setText(R.string.park_navi_title);

        liftNameView = (TextView) findViewById(R.id.lift_name_text);
        pickFloorButton = (TextView) findViewById(R.id.right_top_layout_pick_text);
        pickFloorButton.setOnClickListener(this);

        routeTextView = (TextView) findViewById(R.id.find_car_route_btn);

        // The view must exist before updateParms and init, which draw into it.
        mParkingLotView = (ParkingLotView) findViewById(R.id.mLotView);
        mParkingLotView.inflateView(true);
        // Must run before init, because every init step reads parkingInfo or the lot id set here.
        updateParms();//更新停车参数
        init(); //停车场显示入口
    }


    @Override
    protected void onPause() {
        
        super.onPause();
        mParkingLotView.onPause();
    }
    public void updateParms() {
        //更新停车 停车场id
        KeyObjectPreferences parkingPef = new KeyObjectPreferences( MapApplication.getInstance() .getApplicationContext(), "parking", Context.MODE_PRIVATE);
        // Null when nothing was saved; setParkingLot is then not called.
        parkingInfo = parkingPef.getObject("last_parking_info", ParkingInfoBean.class);
        if (parkingInfo != null) {
            mParkingLotId = parkingInfo.getParkId();
            mParkingLotEngine.setParkingLot(mParkingLotId);
        }
    }

    public void init() {

        showParkingLot();
        initPickDialog();
        queryRouteStartPoi();//获取起点poi id
        showRouteToLift();//路径规划
        updateRouteFlag();//更新路线设置状态

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_button:
            onBackKey();
            break;
        case R.id.right_top_layout_pick_text:
            showPickDialog();
            break;
        case R.id.mLotView:
            showPickDialog();
            break;
        default:
            break;
        }
    }

    /**
     * 创建电梯选择对话框，默认选中第一个电梯
     */
    private void initPickDialog() {
        pickDialog = new PickDialog(this);
        if(mParkingLotEngine !=null){
            liftPois = mParkingLotEngine.getLiftPoi();

            Log.d("FindCar", liftPois.size()+"");
            if(liftPois !=null && liftPois.size() > 0){
                List<String> values = new ArrayList<String>();
                for(int i = 0; i < liftPois.size() ; i++){
                    ParkingPoi poiInfo = liftPois.get(i);
                    if(poiInfo != null){
                        values.add(poiInfo.name);
                        // Lift names go into the picker in engine order; only index 0 becomes the
                        // default lift and label.
                        if(i == 0){
                            liftPoiId = poiInfo.id;
                            liftNameView.setText(poiInfo.name);
                        }
                    }
                }
                pickDialog.setValues(values);
                pickDialog.setTitle(getString(R.string.park_pick_floor_title));
                // Confirming a choice in the dialog is handled by CarPickerListener.
                pickDialog.getOkBtn().setOnClickListener(new CarPickerListener(this));
            }
        }
    }

    
    /**
     * Maps a picker index back to a lift POI id. Returns -1 when the list is empty, the index is
     * out of range or the entry is null; for example, index 3 of three lifts gives -1.
     */
    int getPoiIdByIndex(int index) {
        int poiId = -1;
        if(liftPois == null || liftPois.size() <= 0) return poiId;
        if(index >=0 && index < liftPois.size()){
            ParkingPoi poiInfo = liftPois.get(index);
            if(poiInfo != null){
                poiId = poiInfo.id;
            }
        }
        return poiId;
    }
    
    /**
     * Linear search that returns the name of the first lift with this id, or an empty string when
     * none matches.
     */
    private String getPoiNameById(int poiId) {
        String poiName = "";
        if(liftPois == null || liftPois.size() <= 0) return poiName;
        for(int i = 0; i < liftPois.size() ; i++){
            ParkingPoi poiInfo = liftPois.get(i);
            if(poiInfo != null && poiInfo.id == poiId){
                poiName = poiInfo.name;
                break;
            }
        }
        return poiName;
    }

    private void showPickDialog() {
        if (pickDialog != null) {
            pickDialog.show();
        }
    }
    
    private void showParkingLot() {

        // Nothing is drawn without a saved record and offline data for this lot, and floorId then
        // stays -1 for the later steps.
        if (parkingInfo == null || mParkingLotEngine == null ||!mParkingLotEngine.isOfflineParkExist(mParkingLotId)) {
            return;
        }
        mParkingLotView.populate(mParkingLotEngine, mParkingLotId);
        // Resets the camera before the floor is chosen.
        mParkingLotEngine.setCameraXY(0.0F, 0.0F);
        //初始化楼层信息
        parkingFloors = mParkingLotEngine.getParkingFloors();
        if (parkingInfo.getParkLevel() != null) {
            ParkingFloor parkingFoor = getFloorByName(parkingFloors, parkingInfo.getParkLevel());
            if (parkingFoor != null) {
                floorId = parkingFoor.floorId; //楼层id
                floorName = parkingFoor.floorName; //楼层名称
            }
        }
        // Set even when no floor matched, in which case -1 is passed on.
        mParkingLotEngine.setFloorId(floorId);
        mParkingLotView.showFloorOutLine(floorId);
        // The car marker needs both a known floor and a saved space number.
        if (floorId != -1 && parkingInfo.getParkPosition() != null) {
            parkPositionId = mParkingLotEngine.getParkingPositionId(parkingInfo.getParkPosition());
            mParkingLotView.updateStaticPosition(floorId, parkingInfo.getParking2DPoint(), parkingInfo.getAngle());
        }
        mParkingLotView.requestRender();
    }
    
    /**
     * Exact, case-sensitive match on floor name. The first match wins, and the result is null when
     * no floor matches or the list is null.
     */
    public ParkingFloor getFloorByName(List<ParkingFloor> parkingFloors, String floorName) {
        if (parkingFloors != null && parkingFloors != null) {
            for (ParkingFloor parkingFloor : parkingFloors) {
                if (parkingFloor.floorName.equals(floorName)) {
                    return parkingFloor;
                }
            }
        }
        return null;
    }
    
    /**
     * 更新路径设置
     */
    final void updateRouteFlag() {
        // liftPoiId is compared with -1, the value getPoiIdByIndex returns when there is no lift.
        if (mParkingLotEngine != null && liftPoiId != -1) {
            mParkingLotEngine.setRouteFlag(floorId, 1);
            if (mParkingLotView != null) {
                mParkingLotView.requestRender();
            }
        }

    }
    
    private void queryRouteStartPoi() {
        try {
            // Route queries need a numeric lot id; a non-numeric id leaves liftPoiId as the picker
            // set it.
            int parkingLotId = Integer.parseInt(mParkingLotId);
            String routeString = mParkingLotEngine.routeQueryOne2Many(parkingLotId,floorId,parkingInfo.getParking2DPoint().x,parkingInfo.getParking2DPoint().y); //路径规划返回值
            if (routeString != null) {
                ParkingRouteBean parkingRouteBean = new Gson().fromJson(routeString, ParkingRouteBean.class);
                // The route is used only when its error field is exactly "OK"; its start POI then
                // replaces the picker default.
                if (parkingRouteBean != null && "OK".equals(parkingRouteBean.getError()) && parkingRouteBean.getRoute() != null) {
                    liftPoiId = parkingRouteBean.getRoute().getStart_poi_id();
                }
            }
        } catch (NumberFormatException e1) {
        }
    }

    /**
     * 展示路径文案
     */
    final void showRouteToLift() {
        int parkingLotId;
        try {
            parkingLotId = Integer.parseInt(mParkingLotId);
        } catch (NumberFormatException e1) {
            // Shows the current routeText, empty on the first call, and skips the query.
            routeTextView.setText(routeText);
            return;
        }
        String routeString = mParkingLotEngine.routeQueryOne2Lift(parkingLotId,floorId,parkingInfo.getParking2DPoint().x,parkingInfo.getParking2DPoint().y,liftPoiId); //路径规划返回值
        if (routeString != null) {
            ParkingRouteBean parkingRouteBean = new Gson().fromJson(routeString, ParkingRouteBean.class);
            if (parkingRouteBean != null && "OK".equals(parkingRouteBean.getError()) && parkingRouteBean.getRoute() != null) {
                // For example, floor "B2" and lift "A" give "请出 B2层 A电梯口" plus a line break,
                // followed by the walking sentence.
                routeText = "请出 " + floorName + "层 "+getPoiNameById(liftPoiId) +"电梯口" + "\n";
                
                ParkingRouteContentBean routeContent = parkingRouteBean.getRoute();
                routeText += buildRouteText(routeContent);
            }
        }

        routeTextView.setText(routeText);
    }

    private String buildRouteText(ParkingRouteContentBean parkingRouteContent) {
        int value = 0;
        if (parkingRouteContent != null) {
            // Length is truncated, not rounded, so 35.8 becomes 35 and gives "按图中路线指示行走约35米".
            value = (int) parkingRouteContent.getLength();
        }

        String routeText = "按图中路线指示行走约" + value + "米";
        // The space number is appended only when one was saved, for example "到达12号车位".
        if (parkingInfo != null && parkingInfo.getParkPosition() != null) {
            routeText += "到达" + parkingInfo.getParkPosition() + "号车位";
        }
        return routeText;
    }

    public void onBackKey() {
        this.finish();
    }

    /**
     * The system back key and the title bar button both just close the screen.
     */
    @Override
    public void onBackPressed() {
        onBackKey();
    }

}
