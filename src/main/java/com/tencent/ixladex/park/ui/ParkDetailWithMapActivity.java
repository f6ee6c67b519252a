/*
 * Shows an indoor parking lot map for the current lot and lets the user pick a floor and type a
 * space name, then stores the result as the last parking record. onCreate binds the views, and
 * initParkingLotEngine then reads the intent, loads lot data from ParkingJudgeManager and the
 * parking lot engine, draws the map, sets up the mode UI and floor picker, and optionally starts
 * phone pick-up detection. The action button switches between an editable state and a confirmed
 * summary, and both it and the back key check the typed position before saving to preferences.
 * Floor and position typed here pass to and from the list page through static ParkConstants
 * fields. onDestroy stops detection and calls parkOut on ParkingJudgeManager.
 */
package com.tencent.ixladex.park.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.lbs.pickdetect.PickDetectionMan;
import com.tencent.lbs.pickdetect.SensorProvider;
import com.tencent.map.parkinglot.Parking2DPoint;
import com.tencent.map.parkinglot.ParkingFloor;
import com.tencent.map.parkinglot.ParkingLonLatPoint;
import com.tencent.map.parkinglot.ParkingLotView;
import com.tencent.map.parkinglot.ParkingPosition;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.locationx.LocationHelper;
import com.tencent.ixladex.locationx.LocationResult;
import com.tencent.ixladex.park.bean.ParkingInfoBean;
import com.tencent.ixladex.park.manager.ParkingJudgeManager;
import com.tencent.ixladex.park.util.ParkConstants;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.KeyObjectPreferences;
import com.tencent.obd.core.OBDManager;
import com.tencent.obd.core.data.MatchedFusionData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 有图保存停车点AC
 *
 */
public class ParkDetailWithMapActivity extends ParkBaseActivity implements View.OnClickListener {

    private static final String TAG = ParkDetailWithMapActivity.class.getSimpleName();
    // 离线库存在 没有室内停车场概率
    private static final int MODE_NO_PARK_LOT = 0;
    // 离线库不存在
    private static final int MODE_EDIT = 1;
    // 停车位已确认
    private static final int MODE_CONFIRMED = 3;
    
    /** 地图全屏查看状态 */
    boolean isInEditMode = false;
    /** TitleBar返回按钮 */
    private View backButton; 
    /** 保存状态下保存按钮 */
    private Button actionButton;
    private View listButton;
    private View editCancelView;
    private RelativeLayout bottomBar;
    
    /**
     * Read from the IS_NEED_ENGINE_OFF_LISTENER extra; when true, initialization starts pick
     * detection and onDestroy stops it.
     */
    private boolean needEngineOffListener;
    /**
     * Read from IS_FROM_LIST; only then does parseIntent restore floor and position from the
     * ParkConstants trace fields.
     */
    private boolean isFromList;
    
    private RelativeLayout infoLayout;
    private LinearLayout mapLayout;
    // 离线库是否存在
    boolean offlineParkExists;
    /**
     * Handler for pick-detection messages. updateParkingInfo creates a new one on every
     * initialization, so startPickDetection and stopPickDetection must run after it.
     */
    private ParkDetailHandler pickDetectCallback;
    
    // Saver 相关
    ParkingInfoBean parkingInfo;
    private String parkName = "";
    private TextView parkNameText;
    private TextView parkTimeText;
    TextView floorText;
    EditText positionEdit;
    private TextView parkInfoText;
    private LinearLayout floorPickLayout;
    
    private LinearLayout editLayout;
    private LinearLayout positionLayout;
    
    private RelativeLayout floorInputLayout;
    private EditText floorEdit;
    private LinearLayout floorHintLayout;
    
    PickDialog pickDialog;//楼层pickerdialog     
    /** MSG_PICK_DETECT_STATBLE 手机静止 */
    public static final int MSG_PICK_DETECT_STATBLE = 0;
    /** MSG_PICK_DETECT_PICKING 手机被拿起 */
    public static final int MSG_PICK_DETECT_PICKING = 1;
    
    private TextView titleText;
    
    private RelativeLayout mapContainer;
    /**
     * Loaded from the engine only when the offline lot exists. While it is null, getFloorByName
     * and getFloorById return null and initFloorPicker tries to load it again.
     */
    private List<ParkingFloor> parkingFloors;//楼层信息

    /**
     * Fused position taken from the intent; when present it supplies floor, angle, map point and
     * position name in updateParkingInfo.
     */
    private MatchedFusionData matchedFusionData;
    
    private ImageView obdIcon;
    private boolean obdConnected;
    /**
     * applyModeUi chooses between MODE_NO_PARK_LOT and MODE_EDIT from offlineParkExists, and the
     * action button toggles between MODE_NO_PARK_LOT and MODE_CONFIRMED.
     */
    private int mode;// 界面模式选择
    /**
     * Two-step confirmation: 0 means no warning has been shown yet, 1 means the invalid-position
     * toast was shown once, so the next action press or back key saves anyway and resets it to 0.
     */
    private int exitConfirmState = 0;
    boolean initialized = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parking_detail_with_map_fragment);
        
        backButton = this.findViewById(R.id.btn_return);
        backButton.setOnClickListener(this);
        titleText = (TextView) this.findViewById(R.id.caption);
        titleText.setText(R.string.park_title);
        actionButton = (Button) this.findViewById(R.id.go_my);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setOnClickListener(this);
        
        infoLayout = (RelativeLayout)this.findViewById(R.id.savepark_saved_layout);
        listButton = this.findViewById(R.id.park_detail_list_button);
        listButton.setOnClickListener(this);
        editCancelView = this.findViewById(R.id.park_save_cancel_button);
        parkNameText = (TextView)this.findViewById(R.id.savepark_saved_name);
        positionEdit = (EditText)this.findViewById(R.id.saver_input_pos);
        floorHintLayout = (LinearLayout)this.findViewById(R.id.savepark_edit_layout);
        obdIcon = (ImageView)this.findViewById(R.id.park_obd_icon);
        mapLayout = (LinearLayout)this.findViewById(R.id.maplayout);
        mapContainer = (RelativeLayout)this.findViewById(R.id.mappark_container);
        bottomBar = (RelativeLayout)this.findViewById(R.id.mappark_bottom);
        positionEdit.addTextChangedListener(new ParkPositionWatcher(this));
        parkInfoText = (TextView)this.findViewById(R.id.text_parking_info);
        
        floorPickLayout = (LinearLayout)this.findViewById(R.id.park_floor_pick_layout);
        floorPickLayout.setOnClickListener(this);
        parkTimeText = (TextView)this.findViewById(R.id.savepark_saved_time);
        // The time stamp is taken once, when the activity is created, and saveParkingInfo later
        // stores it as the park time; a new intent does not refresh it.
        parkTimeText.setText(getCurrentTime());
        editLayout = (LinearLayout)this.findViewById(R.id.savepark_edit_button);
        editLayout.setOnClickListener(this);
        
        floorText = (TextView) this.findViewById(R.id.saver_text_floor);
        floorText.setOnClickListener(this);
        floorInputLayout = (RelativeLayout)this.findViewById(R.id.saver_input_floor_layout);
        floorEdit = (EditText)this.findViewById(R.id.saver_input_floor);
        positionLayout = (LinearLayout) this.findViewById(R.id.park_position_layout);
        // Created before initParkingLotEngine because initFloorPicker fills its values and OK
        // listener.
        pickDialog = new PickDialog(this);
        
        //地图
        mParkingLotView = (ParkingLotView) this.findViewById(R.id.parking_view);
        mParkingLotView.inflateView(true);
        mParkingLotView.setClickable(true);
        mParkingLotView.setOnClickListener(new ParkDetailExpandListener(this));
        
        // Runs last so every view it touches, including floorText, positionEdit and pickDialog, is
        // already bound.
        initParkingLotEngine();
    }
    
    /**
     * setIntent is called so that getIntent() returns the new intent and parseIntent reads its
     * extras here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Reruns the full initialization. parkingInfo is not cleared, so values from the previous
        // intent remain unless the new one overwrites them.
        initParkingLotEngine();
    }
    
    private void initParkingLotEngine() {
        // Order matters: parseIntent may create parkingInfo and restore list-page values.
        // updateParkingInfo then loads the lot and floors that refreshMapView and initFloorPicker
        // read, and it creates pickDetectCallback, which startPickDetection needs.
        parseIntent();
        updateParkingInfo();
        refreshMapView();
        // Runs after the map is drawn, so showEditMode reads the floor and position already placed
        // in parkingInfo.
        applyModeUi();
        initFloorPicker();
        if(needEngineOffListener) {
            startPickDetection();
        }
    }
    
    private void updateParkingInfo() {
        // 更新离线库信息
        mParkingLotId = ParkingJudgeManager.getInstance().getParkId();
        parkName = ParkingJudgeManager.getInstance().getParkName();
        offlineParkExists = mParkingLotEngine.isOfflineParkExist(mParkingLotId);
        
        // 初始化 评估数据等信息
        obdConnected = OBDManager.getInstance().isDeviceConnected();
        pickDetectCallback = new ParkDetailHandler(this, this);
        
        // 从车位评估获得的结果会在parseIntent方法中初始化
        if (parkingInfo == null) {
            parkingInfo = new ParkingInfoBean();
        }
        parkingInfo.setParkId(mParkingLotId);
        parkingInfo.setParkName(parkName);
        if(offlineParkExists) {
            // 设置停车场id
            mParkingLotEngine.setParkingLot(mParkingLotId);
            parkingFloors = mParkingLotEngine.getParkingFloors();
        }
        
        if (matchedFusionData != null) {
            // The fused level id is matched against floorId values, so the floor name is set only
            // when the floor list was loaded; without an offline lot the level keeps any earlier
            // value.
            mParkingLotEngine.setFloorId(matchedFusionData.mLevelId);
            ParkingFloor matchedFloor = getFloorById(matchedFusionData.mLevelId);
            if(matchedFloor != null) {
                parkingInfo.setParkLevel(matchedFloor.floorName);
            }
            parkingInfo.setAngle(matchedFusionData.mAngle);
            // Fused X and Y become the saved map point, and the engine is asked which
            // ParkingPosition lies there; when one is found, its name becomes the saved position.
            Parking2DPoint parking2DPoint = new Parking2DPoint(matchedFusionData.mX,matchedFusionData.mY);
            if(parking2DPoint != null){
               parkingInfo.setParking2DPoint(parking2DPoint);
               if (mParkingLotEngine != null) {
                   ParkingPosition parkPos = mParkingLotEngine.getParkingPosition(parking2DPoint);
                   if (parkPos != null) {
                       parkingInfo.setParkPosition(parkPos.positionName);
                   }
               }
            }
        }
    }
    
    public void parseIntent() {
        // Extracted by ParkPageHelper; when it is null, updateParkingInfo skips the fused branch.
        matchedFusionData = ParkPageHelper.getMatchedFusionData(getIntent());
        needEngineOffListener = getIntent().getBooleanExtra("IS_NEED_ENGINE_OFF_LISTENER", false);
        isFromList = getIntent().getBooleanExtra("IS_FROM_LIST", false);
        // 从列表页返回 将已输入信息带入保存页
        if(isFromList) {
            // Values are restored only when the trace belongs to the current park, so floor and
            // position typed for another lot are not carried over. Both the views and parkingInfo
            // get them, so showEditMode and saveParkingInfo see them.
            if(ParkConstants.TRACE_PARK_ID != null && ParkConstants.TRACE_PARK_ID.equals(ParkingJudgeManager.getInstance().getParkId())){
                if(parkingInfo == null){
                    parkingInfo = new ParkingInfoBean();
                }
                if(ParkConstants.TRACE_PARK_FLOOR !=null){
                    floorText.setText(ParkConstants.TRACE_PARK_FLOOR);
                    parkingInfo.setParkLevel(ParkConstants.TRACE_PARK_FLOOR);
                }
                if(ParkConstants.TRACE_PARK_POS != null){
                    positionEdit.setText(ParkConstants.TRACE_PARK_POS);
                    parkingInfo.setParkPosition(ParkConstants.TRACE_PARK_POS);
                }
            }
        }
    }
    
    final void refreshMapView() {
        // The map is drawn only when the engine has the offline lot; otherwise the container and
        // hint keep their current visibility.
        if (parkingInfo != null && mParkingLotEngine != null && mParkingLotEngine.isOfflineParkExist(mParkingLotId)) {
            mapContainer.setVisibility(View.VISIBLE);
            floorHintLayout.setVisibility(View.GONE);
            mParkingLotView.populate(mParkingLotEngine, mParkingLotId);
            // Holds the floorId of the floor whose name equals the saved level, or -1 when the
            // level is missing or unknown. showFloorOutLine receives -1 in that case, and the
            // method returns before placing a marker.
            int floorIndex = -1;
            if(parkingInfo.getParkLevel() != null) {
                ParkingFloor floor = getFloorByName(parkingInfo.getParkLevel());
                if(floor != null) {
                    floorIndex = floor.floorId;
                }
            }
            mParkingLotView.showFloorOutLine(floorIndex);
            if (floorIndex == -1) {
                return;
            }
            if (parkingInfo.getParking2DPoint() != null) {
                // The marker is drawn at the saved point with the saved angle, and the camera then
                // follows it; with no point, only the floor outline shows.
                mParkingLotView.updateStaticPosition(floorIndex, parkingInfo.getParking2DPoint(), parkingInfo.getAngle());
                moveCameraToPosition();
            }
        }
    }
    
    private void applyModeUi() {
        // Only MODE_NO_PARK_LOT and MODE_CONFIRMED have UI handlers below. MODE_EDIT, chosen when
        // no offline lot exists, falls to the default branch and leaves the layout as inflated.
        if(offlineParkExists) {
            mode = MODE_NO_PARK_LOT;
        } else {
            mode = MODE_EDIT;
        }
        // A null or empty name leaves the name view unchanged.
        if(parkName != null && !"".equals(parkName)) {
            parkNameText.setText(parkName);
        }
        
        switch (mode) {
        case MODE_NO_PARK_LOT:
            showEditMode();
            break;
        case MODE_CONFIRMED:
            showConfirmedMode();
            break;
        default:
            break;
        }
    }
    
    private void showEditMode() {
        // 展示父view
        mapContainer.setVisibility(View.VISIBLE);
        
        // 设置【保存Button】状态
        actionButton.setText(R.string.saver_default_text);
        
        // 设置listButton状态
        listButton.setClickable(true);
        editCancelView.setVisibility(View.VISIBLE);
        
        positionEdit.setEnabled(true);
        
        // 确定成功后显示停车信息文字
        parkInfoText.setVisibility(View.GONE);
        
        floorPickLayout.setVisibility(View.VISIBLE);
        floorInputLayout.setVisibility(View.GONE);
        positionLayout.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.VISIBLE);
        positionEdit.setBackgroundResource(R.drawable.saver_pos_edit_bg);
        
        // Restored or fused values from parkingInfo are shown, and the cursor moves to the end of
        // the position text.
        if (parkingInfo != null) {
            if (parkingInfo.getParkPosition() != null) {
                positionEdit.setText(parkingInfo.getParkPosition());
            }
            
            if (positionEdit.getText() != null) {
                positionEdit.setSelection(positionEdit.getText().length());
            }
            
            // "".endsWith(level) is true only for an empty level, so this branch runs for any
            // non-empty floor name. Otherwise the placeholder is shown and the action button is
            // dimmed.
            if (parkingInfo.getParkLevel() != null && !"".endsWith(parkingInfo.getParkLevel())) {
                floorText.setText(parkingInfo.getParkLevel());
                floorHintLayout.setVisibility(View.GONE);
            } else {
                
                floorText.setText(R.string.save_park_floor_empty);
                floorHintLayout.setVisibility(View.VISIBLE);
                
                updateConfirmButton();
            }
        } else {
            floorHintLayout.setVisibility(View.VISIBLE);
            floorText.setText(R.string.save_park_floor_empty);
        }
        
        // The OBD icon shows only when no OBD device was connected at initialization.
        if (obdConnected) {
            obdIcon.setVisibility(View.GONE);
        } else {
            obdIcon.setVisibility(View.VISIBLE);
        }
        
        // Runs again at the end so the button state matches the final floor and position texts.
        updateConfirmButton();
    }
    
    private void showConfirmedMode() {
        // 确定后按钮显示
        actionButton.setText(R.string.saver_park_edit);
        
        // 设置listButton状态
        listButton.setClickable(false);
        editCancelView.setVisibility(View.INVISIBLE);
        
        positionEdit.setEnabled(false);
        
        // 确定成功展示文本框
        parkInfoText.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.VISIBLE);
        positionEdit.setBackgroundResource(R.drawable.saver_pos_edit_bg);
        
        // Joins floor and position with a dash: floor B1 and position A12 give B1-A12, and an
        // empty position still leaves the dash, as in B1-.
        String parkInfoStr = "";
        if (floorText.getText() != null) {
            parkInfoStr += floorText.getText();
        }
        if (positionEdit.getText() != null) {
            parkInfoStr += "-" + positionEdit.getText();
        }
        
        parkInfoText.setText(parkInfoStr);
        
        // 确定成功后不显示楼层选择Layout
        floorPickLayout.setVisibility(View.GONE);
        
    }
    
    private String getCurrentTime() {
        // The pattern gives year-month-day and 24-hour hours and minutes in the default locale and
        // time zone.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = sDateFormat.format(new Date());
        return time;
    }
    
    @Override
    public void onClick(View v) {
        if(v == listButton) {
            exitToParkList();
        } else if(v == backButton) {
            onBackKey();
        } else if(v == actionButton) {
            switch (mode) {
                // 编辑模式点击【完成】
                case MODE_NO_PARK_LOT:
                    // The check runs on each press. A valid status saves at once; any other status
                    // saves only when the warning was already shown once (exitConfirmState 1).
                    // Saving switches to MODE_CONFIRMED and clears the flag.
                    if(((checkPositionStatus() != CHECK_STATUS_VALID_CONTINUE) && (exitConfirmState == 1)) 
                            || (checkPositionStatus() == CHECK_STATUS_VALID_CONTINUE)){
                        // 停车位有效，可以保存
                        // 写入saverBean
                        saveParkingInfo(false);
                        exitConfirmState = 0;
                        // 切换至停车位已确认状态
                        mode = MODE_CONFIRMED;
                        showConfirmedMode();
                    } else {
                        ToastHelper.showCustomToast(this, getString(R.string.save_park_pos_check), Toast.LENGTH_SHORT);
                        // The first press with a position the engine does not know only warns and
                        // arms the second-press save.
                        exitConfirmState = 1;
                    }
                    break;
                // 确定模式点击【编辑】
                case MODE_CONFIRMED:
                    // Edit from the confirmed view returns to MODE_NO_PARK_LOT without clearing
                    // the entered values.
                    mode = MODE_NO_PARK_LOT;
                    showEditMode();
                    break;
                default:
                    break;
            }
        } else if(v == editLayout){
            // Opens the expanded view through setEditMode(true); onBackKey closes it again.
            setEditMode(true);
        } else if(v == floorText || v==floorPickLayout ){
            // The picker has floor values only after initFloorPicker ran with an offline lot.
            if(pickDialog != null){
                pickDialog.show();
            }
        }
    }
    
    private void initFloorPicker() {
        if(offlineParkExists){
            // Names are collected in floor-list order, and floors with a null name are skipped.
            List<String> mItems = new ArrayList<String>();
            //show选择楼层dialog
            if(parkingFloors == null || parkingFloors.size() <=0){// 二次初始化 此时停车场已经setParkingLotId 需要获取一次存楼层信息
                // Loaded again here in case the list was null or empty when updateParkingInfo read
                // it.
                parkingFloors = mParkingLotEngine.getParkingFloors();
            }
            if(parkingFloors != null && parkingFloors.size()>0){
                ParkingFloor mFloor;
                for(int i = 0; i < parkingFloors.size(); i++){
                    mFloor = parkingFloors.get(i);
                    if(mFloor.floorName != null){
                        mItems.add(mFloor.floorName);
                    }
                }
                pickDialog.setValues(mItems);
            }
            // mItems 为楼层名称ArrayList对象
            pickDialog.setValues(mItems);
            // The OK listener is set only when an offline lot exists; otherwise this method gives
            // the dialog no floors and no listener.
            pickDialog.getOkBtn().setOnClickListener(new ParkLevelPickListener(this));
        }
    }
    
    /**
     * Results of checkPositionStatus: 0 means valid, -1 means the position name is unknown to the
     * engine, -2 means the floor or position is missing.
     */
    private final static int CHECK_STATUS_VALID_CONTINUE = 0;
    private final static int CHECK_STATUS_INVALID_EXIT = -1;
    private final static int CHECK_STATUS_EMPTY = -2;
    
    /**
     * The empty check comes first: an empty position, or floor text equal to the placeholder
     * literal, returns EMPTY. Next the typed position must exist in the engine, matched by name
     * only; a null engine skips that test and counts as valid.
     */
    private int checkPositionStatus() {
        if (positionEdit.getText() == null || "".equals(positionEdit.getText().toString())
                || floorText.getText() == null || "请选择".equals(floorText.getText().toString())) {
            return CHECK_STATUS_EMPTY;
        } else if(positionEdit.getText() != null && mParkingLotEngine != null && !mParkingLotEngine.isParkingPositionExist(positionEdit.getText().toString())) {
            // 这里有个问题 就是两个一样的position 比如B02，直接就去对比了，没有先对比楼层 这里还是要改
            return CHECK_STATUS_INVALID_EXIT;
        } else {
            // 正确
            return CHECK_STATUS_VALID_CONTINUE;
        }
    }
    
    /**
     * isExit only selects the toast text; both paths store the same data.
     */
    private void saveParkingInfo(boolean isExit) {
        if(parkingInfo == null){
            parkingInfo = new ParkingInfoBean();
        }
      
        parkingInfo.setParkWithMap(true);
        
        // showEditMode hides floorInputLayout, so the level normally comes from floorText; the
        // free-text floorEdit is read only when that layout is visible.
        if(floorInputLayout.getVisibility() == View.VISIBLE){
            if(floorEdit.getText() != null){
                parkingInfo.setParkLevel(floorEdit.getText().toString());
            }
        }else{
            if(floorText.getText() != null){
                parkingInfo.setParkLevel(floorText.getText().toString());
            }
        }
        
        if(positionEdit.getText() != null){
            parkingInfo.setParkPosition(positionEdit.getText().toString());
            // The typed name is turned into a position id and then into a map point, which
            // replaces any point set from fused data.
            int parkId = mParkingLotEngine.getParkingPositionId(positionEdit.getText().toString());
            Parking2DPoint parkDot = mParkingLotEngine.getParkingPoint(parkId);
            parkingInfo.setParking2DPoint(parkDot);
        }
        
        // The geographic position prefers the one held by ParkingJudgeManager and falls back to
        // the last location fix, narrowed to float; with neither available, the earlier value
        // stays.
        if(ParkingJudgeManager.getInstance().getParkPos() != null){
            parkingInfo.setParkPos(ParkingJudgeManager.getInstance().getParkPos());
        } else {
            LocationResult location = LocationHelper.getInstance().getLastestResult();
            if(location != null){
                ParkingLonLatPoint point = new ParkingLonLatPoint((float)location.longitude, (float)location.latitude);
                parkingInfo.setParkPos(point);
            }
        }
        
        if(parkNameText.getText() != null){
            parkingInfo.setParkName(parkNameText.getText().toString());
        }
        
        if(parkTimeText.getText() != null){
            parkingInfo.setParkTime(parkTimeText.getText().toString());
        }
        parkingInfo.setDialogShowed(false);
        
        // 保存停车信息
        KeyObjectPreferences parkPref = new KeyObjectPreferences(MapApplication.getInstance().getApplicationContext(), "parking", MODE_PRIVATE);
        parkPref.putObject("last_parking_info", parkingInfo);
        if(isExit){
            ToastHelper.showCustomToast(this, getString(R.string.save_park_save_success), Toast.LENGTH_SHORT);
        } else{
            ToastHelper.showCustomToast(this, getString(R.string.save_park_edit_success), Toast.LENGTH_SHORT);
        }
        StatServiceUtil.trackEvent(StatisticsKey.PARK_UNDERGROUND_RECORD);
        // Runs after the preferences write, so the main map is asked to add its park overlay only
        // once the new record is stored.
        updateMapOverlay();
    }
    
    private void updateMapOverlay() {
        // Nothing happens when no MapActivity instance exists.
        if (parkingInfo != null && MapActivity.getInstance() != null) {
            MapActivity.getInstance().addParkOverlay();
            MapActivity.getInstance().removeParkPopupWindowView();
        }
    }
    
    final void setEditMode(boolean isInEdit) {
        // The flag is set before refreshMapView, so moveCameraToPosition picks the camera target
        // for the new state.
        this.isInEditMode = isInEdit;
        refreshMapView();
        // Entering hides the action button, bottom bar and both map containers; leaving shows all
        // four again.
        if(isInEdit) {
            actionButton.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            mapContainer.setVisibility(View.GONE);
            mapLayout.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            mapContainer.setVisibility(View.VISIBLE);
            mapLayout.setVisibility(View.VISIBLE);
        }
    }
    
    private void moveCameraToPosition() {
        if(offlineParkExists) {
            // In the expanded state the camera goes to 0,0; otherwise it centers on the saved
            // point's x and y. Without an offline lot, nothing moves.
            if(isInEditMode){
                // 切换楼层重置到全局视图
                mParkingLotEngine.setCameraXY(0.0f, 0.0f);
            } else if (parkingInfo != null && parkingInfo.getParking2DPoint() != null) {
                mParkingLotEngine.setCameraXY(parkingInfo.getParking2DPoint().x, parkingInfo.getParking2DPoint().y);
            }
        }
    }
    
    private void exitToParkList() {
        // The trace is written unless the page was opened from the list for a different park,
        // which keeps that park's trace intact. parseIntent reads it back when this page is next
        // opened with IS_FROM_LIST.
        if(!isFromList || (ParkConstants.TRACE_PARK_ID != null && ParkConstants.TRACE_PARK_ID.equals(ParkingJudgeManager.getInstance().getParkId()))){
            ParkConstants.TRACE_PARK_ID = ParkingJudgeManager.getInstance().getParkId();
            ParkConstants.TRACE_PARK_POS = positionEdit.getText().toString();
            ParkConstants.TRACE_PARK_FLOOR = floorText.getText().toString();
        } 
        // This page finishes once the list page is started.
        ParkPageHelper.enterParkListPage(this);
        finish();
    }
    
    public void onBackKey() {
        // Back first leaves the expanded view. In MODE_NO_PARK_LOT it saves and finishes on a
        // valid position, asks through a dialog when fields are empty, and for an unknown position
        // warns once and saves on the second press. Other modes finish without saving.
        if (isInEditMode) {
            setEditMode(false);
        } else if(mode == MODE_NO_PARK_LOT){
            if((checkPositionStatus() == CHECK_STATUS_VALID_CONTINUE)){
                saveParkingInfo(true);
                finish();
            }else if((checkPositionStatus() == CHECK_STATUS_EMPTY)){
                showExitDialog();
            }else if((checkPositionStatus() == CHECK_STATUS_INVALID_EXIT)) {
                if(exitConfirmState == 1){
                    saveParkingInfo(true);
                    exitConfirmState = 0;
                    finish();
                }else{
                    // 非法退出提示
                    ToastHelper.showCustomToast(this, getString(R.string.save_park_pos_check), Toast.LENGTH_SHORT);
                    exitConfirmState = 1;
                }
            }
        } else {
            finish();
        }
    }
    
    @Override
    public void onBackPressed() {
        onBackKey();
    }
    
    private void showExitDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // The content view is set after show() so the custom layout replaces the AlertDialog body.
        // The contactname view becomes the quit button and phonenum the cancel button, and both
        // listeners receive the dialog.
        LinearLayout onlineSaverLayout = (LinearLayout) inflater.inflate(R.layout.savepark_pop, null);
        Dialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.setContentView(onlineSaverLayout);
        TextView message = (TextView)onlineSaverLayout.findViewById(R.id.alert_message);
        message.setText(R.string.save_park_exit);
        message.setVisibility(View.VISIBLE);
        ((TextView)onlineSaverLayout.findViewById(R.id.contactname)).setText(R.string.save_park_quit);
        ((TextView)onlineSaverLayout.findViewById(R.id.phonenum)).setText(R.string.save_park_cancel);
        onlineSaverLayout.findViewById(R.id.phonenum).setOnClickListener(new ParkDetailDismissListener(this, alertDialog));
        onlineSaverLayout.findViewById(R.id.contactname).setOnClickListener(new ParkDetailCloseListener(this, alertDialog));
    }

    final void updateConfirmButton() {
        // In MODE_NO_PARK_LOT the action button is disabled and greyed while floor or position is
        // missing, using the same test as the empty case of checkPositionStatus. MODE_CONFIRMED
        // always enables it, and MODE_EDIT leaves it unchanged.
        switch (mode) {
        case MODE_NO_PARK_LOT:
            if (positionEdit.getText() == null || "".equals(positionEdit.getText().toString())
                    || floorText.getText() == null || "请选择".equals(floorText.getText().toString())) {
                actionButton.setClickable(false);
                actionButton.setTextColor(0xFFF0F0F0);
            } else {
                actionButton.setClickable(true);
                actionButton.setTextColor(0xFF007BF9);
            }
            break;
        case MODE_CONFIRMED:
            actionButton.setClickable(true);
            actionButton.setTextColor(0xFF007BF9);
            break;
        default:
            break;
        }
    }
    
    /**
     * Linear search that returns the first floor whose name equals name, or null when none matches
     * or the floors are not loaded.
     */
    public ParkingFloor getFloorByName(String name) {
        if (parkingFloors != null) {
            for (ParkingFloor floor : parkingFloors) {
                if (floor.floorName != null && floor.floorName.equals(name)) {
                    return floor;
                }
            }
        }
        return null;
    }
    
    /**
     * Same search keyed by floorId; updateParkingInfo uses it to turn the fused level id into a
     * floor name.
     */
    public ParkingFloor getFloorById(int id) {
        if (parkingFloors != null) {
            for (ParkingFloor floor : parkingFloors) {
                if (floor.floorId == id) {
                    return floor;
                }
            }
        }
        return null;
    }
    
    void startPickDetection() {
        // Detection runs only when no OBD device is connected. The sensor provider starts before
        // the detector, which posts its results to pickDetectCallback.
        if (!OBDManager.getInstance().isDeviceConnected()) {
            SensorProvider.getProvider().start(this);
            PickDetectionMan.getInstance().start(pickDetectCallback);
        }
    }
    
    final void stopPickDetection() {
        // Pending messages are removed first so none reach the handler after the detector and
        // sensors stop; these stop in the reverse of their start order.
        pickDetectCallback.removeCallbacksAndMessages(null);
        PickDetectionMan.getInstance().stop();
        SensorProvider.getProvider().stop();
    }
    
    @Override
    protected void onDestroy() {
        // Stops detection only when this page asked for it; parkOut then runs on every destroy,
        // including after a save.
        if (needEngineOffListener && pickDetectCallback != null) {
            stopPickDetection();
        }
        super.onDestroy();
        ParkTraceLog.getInstance().logParkEnter("有图保存页退出，走出库逻辑");
        ParkingJudgeManager.getInstance().parkOut();
    }
}
