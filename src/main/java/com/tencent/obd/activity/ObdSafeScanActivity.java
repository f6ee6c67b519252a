/*
 * Runs a manual car safety scan over the OBD connection and shows a result for each vehicle
 * system. refreshScanState picks the starting state from three checks: whether the device is
 * connected, whether the protocol is connected, and whether the car is running. The scanState
 * field then decides what a tap on the status button does. In BEFORE_SCAN, a tap asks OBDManager
 * to start the scan with a ScanResultReceiver. That receiver reads the result from
 * TroubleCodeManager, stores it in safeCheckResult, maps its overall level into scanState and
 * starts the car progress bar. updateSystemIcons paints the body, power, chassis and electric
 * icons from the same stored result. Drive, connection and protocol broadcast listeners are
 * registered in initViews and removed in onDestroy. State polling starts in onStart and stops in
 * onStop and onDestroy.
 */
package com.tencent.obd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.obd.core.ConnectionStateBroadcast;
import com.tencent.obd.core.OBDManager;
import com.tencent.obd.core.TroubleCodeManager;
import com.tencent.obd.core.device.DriveStateBroadcast;
import com.tencent.obd.core.device.ProtocolStateBroadcast;
import com.tencent.obd.view.BaseActivity;
import com.tencent.obd.view.CarProgressBar;
import com.tencent.obd.view.CarProgressBar.CarProgressBarClick;
import com.tencent.obd.view.CarProgressBar.CarProgressBarListener;
import android.os.ResultReceiver;

/**
 * 安全扫描界面
 */
public class ObdSafeScanActivity extends BaseActivity implements View.OnClickListener {

    public static int mTop = 0;

    // 当前UI状态
    int scanState = BEFORE_SCAN;
    // 扫描过程中标志位
    boolean progressRunning = false;

    /**
     * Starts hidden. onResume hides the detail entry whenever this text is not visible.
     */
    TextView resultText;

    /**
     * Its click handling is turned on or off by refreshScanState. ScanResultReceiver starts it,
     * and it is paused and resumed with the activity.
     */
    CarProgressBar carProgressBar;

    View scanButton;
    ProgressBar progressIndicator;
    TextView statusText;
    ImageView scanIcon;
    View resultPanel;
    View detailEntry;

    private ImageView bodyIcon, powerIcon, chassisIcon, electricIcon;
    private ImageView bodyStatus, powerStatus, chassisStatus, electricStatus;

    /**
     * Written by ScanResultReceiver and may be null. updateSystemIcons does nothing until it is
     * set.
     */
    TroubleCodeManager.ManualSafeCheckResult safeCheckResult;

    // 扫描前状态
    private static final int BEFORE_SCAN = 0;
    // 扫描完成 - 安全
    private static final int SCAN_COMPLETE_SAFE = 1;
    // 扫描完成 - 异常
    private static final int SCAN_COMPLETE_EXCEPTION = 2;
    // 扫描完成 - 危险
    private static final int SCAN_COMPLETE_DANGER = 3;
    // 扫描不可用
    private static final int SCAN_NOT_AVAILABLE = 4;
    // 设备不支持扫描
    private static final int SCAN_UNSUPPORTED = 5;

    /**
     * The three listener instances are kept in fields so onDestroy can unregister exactly the
     * objects that were registered.
     */
    private ObdSafeScanProtocolStateReceiver protocolListener;
    private ObdSafeScanDriveStateReceiver driveStateListener;
    private ObdSafeScanConnectionStateReceiver connectionListener;

    private CarProgressBar.CarProgressBarClick carProgressClick = new ObdSafeScanCarClickListener(this);
    private CarProgressBar.CarProgressBarListener carProgressListener = new ObdSafeScanProgressListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // History data polling is stopped as soon as this screen is created; nothing in this class
        // restarts it.
        OBDManager.getInstance().stopHistoryDataReadPolling();
        setContentView(R.layout.activity_obd_more_safe_scaner);
        initViews();
    }

    /**
     * 初始化UI控件
     */
    private void initViews(){
        // 标题
        ((TextView)this.findViewById(R.id.mapauto_layout_title_text)).setText(R.string.mapauto_navi_obd_more_scaner_title);
        // 返回按钮
        findViewById(R.id.mapauto_layout_back_layout).setOnClickListener(this);

        scanButton = this.findViewById(R.id.scaner_status_button);
        statusText = (TextView) this.findViewById(R.id.scaner_status);
        scanButton.setOnClickListener(this);
        progressIndicator = (ProgressBar) this.findViewById(R.id.scaner_status_indicator);
        // The progress spinner, result panel, scan icon, detail entry and result text all start
        // hidden. They are shown later only by the scan flow.
        progressIndicator.setVisibility(View.GONE);
        resultPanel = this.findViewById(R.id.scaner_result_info_layout);
        resultPanel.setVisibility(View.GONE);
        scanIcon = (ImageView) this.findViewById(R.id.scaner_status_icon);
        scanIcon.setVisibility(View.GONE);
        detailEntry = this.findViewById(R.id.car_safe_scaner_detail);
        detailEntry.setVisibility(View.GONE);
        bodyIcon = (ImageView) this.findViewById(R.id.safe_scaner_body_icon);
        bodyStatus = (ImageView) this.findViewById(R.id.safe_scaner_body_status);
        powerIcon = (ImageView) this.findViewById(R.id.safe_scaner_power_icon);
        powerStatus = (ImageView) this.findViewById(R.id.safe_scaner_power_status);
        chassisIcon = (ImageView) this.findViewById(R.id.safe_scaner_chassis_icon);
        chassisStatus = (ImageView) this.findViewById(R.id.safe_scaner_chassis_status);
        electricIcon = (ImageView) this.findViewById(R.id.safe_scaner_electric_icon);
        electricStatus = (ImageView) this.findViewById(R.id.safe_scaner_electric_status);


        resultText = (TextView) this.findViewById(R.id.car_engine_scaner_result_panel);
        resultText.setVisibility(View.GONE);

        carProgressBar = (CarProgressBar) this.findViewById(R.id.car_safe_scaner_layout_car);
        carProgressBar.setCarProgressBarListener(carProgressListener);
        carProgressBar.setCarProgressBarClick(carProgressClick);

        // Must run after every view above is assigned, because each state method writes to
        // scanButton, statusText and carProgressBar.
        refreshScanState();

        driveStateListener = new ObdSafeScanDriveStateReceiver(this);
        DriveStateBroadcast.getInstance().registerBroadcastListener(this, driveStateListener);

        connectionListener = new ObdSafeScanConnectionStateReceiver(this);
        ConnectionStateBroadcast.getInstance().registerBroadcastListener(this, connectionListener);

        protocolListener = new ObdSafeScanProtocolStateReceiver(this);
        ProtocolStateBroadcast.getInstance().registerBroadcastListener(this, protocolListener);
    }

    /**
     * 初始化扫描页面状态
     */
    final void refreshScanState(){
        // The checks run in a fixed order, and the first failure decides the message. Example: a
        // connected device with no protocol connection shows the protocol-disconnected text and
        // disables car clicks, whatever the running state. A running car sets SCAN_NOT_AVAILABLE
        // but leaves car clicks enabled. Only a fully connected, stopped car reaches the ready
        // state.
        if( !OBDManager.getInstance().isDeviceConnected() ){
            showDeviceDisconnected();
            carProgressBar.setEnableClick(false);
        } else if( !OBDManager.getInstance().isProtocolConnected() ){
            showProtocolDisconnected();
            carProgressBar.setEnableClick(false);
        } else if( OBDManager.getInstance().isCarRunning() ){
            StatServiceUtil.trackEvent(StatisticsKey.OBD_SAFE_SCAN_CAR_RUNNING);
            showCarRunningState();
            carProgressBar.setEnableClick(true);
        } else {
            showReadyState();
            carProgressBar.setEnableClick(true);
        }
    }

    /**
     * For each of the four systems, a zero trouble count shows the normal icon with the safe
     * badge. A nonzero count defers to setSystemIcon with that system's trouble level. Each status
     * badge is made visible whether or not it has trouble.
     */
    void updateSystemIcons(int index) {
        TroubleCodeManager.ManualSafeCheckResult safeCheckResult = this.safeCheckResult;
        if (safeCheckResult != null) {
            if (safeCheckResult.mBodySystemTroubleCount == 0) {
                bodyIcon.setImageResource(R.drawable.car_safe_scaner_system_board_scaner_icon);
                bodyStatus.setImageResource(R.drawable.car_safe_scaner_system_icon_safe_status);
            } else {
                setSystemIcon(1, safeCheckResult.mBodySystemTroubleLevel);
            }
            bodyStatus.setVisibility(View.VISIBLE);

            if (safeCheckResult.mPowerSystemTroubleCount == 0) {
                powerIcon.setImageResource(R.drawable.car_safe_scaner_system_engine_scaner_icon);
                powerStatus.setImageResource(R.drawable.car_safe_scaner_system_icon_safe_status);
            } else {
                setSystemIcon(2, safeCheckResult.mPowerSystemTroubleLevel);
            }
            powerStatus.setVisibility(View.VISIBLE);

            if (safeCheckResult.mChassisSystemTroubleCount == 0) {
                chassisIcon.setImageResource(R.drawable.car_safe_scaner_system_speed_board_scaner_icon);
                chassisStatus.setImageResource(R.drawable.car_safe_scaner_system_icon_safe_status);
            } else {
                setSystemIcon(3, safeCheckResult.mChassisSystemTroubleLevel);
            }
            chassisStatus.setVisibility(View.VISIBLE);

            if (safeCheckResult.mElectricSystemTroubleCount == 0) {
                electricIcon.setImageResource(R.drawable.car_safe_scaner_system_electrics_scaner_icon);
                electricStatus.setImageResource(R.drawable.car_safe_scaner_system_icon_safe_status);
            } else {
                setSystemIcon(4, safeCheckResult.mElectricSystemTroubleLevel);
            }
            electricStatus.setVisibility(View.VISIBLE);
        }
    }

    /**
     *
     * @param sysType 1 车身系统 / 2 动力系统 / 3 底盘系统 / 4 电气系统
     * @param level 系统故障级别
     */
    private void setSystemIcon(int sysType, int level) {
        if (sysType == 1) {
            switch (level) {
                case 0:
                    bodyIcon.setImageResource(R.drawable.car_safe_scaner_system_board_error_scaner_icon);
                    bodyStatus.setImageResource(R.drawable.car_safe_scaner_system_icon_dangerous_status);
                    break;
                case 1:
                    bodyIcon.setImageResource(R.drawable.car_safe_scaner_system_board_warning_scaner_icon);
                    bodyStatus.setImageResource(R.drawable.car_safe_scaner_system_icon_suggestions_status);
                    break;
                case 2:
                    bodyIcon.setImageResource(R.drawable.car_safe_scaner_system_board_scaner_icon);
                    bodyStatus.setImageResource(R.drawable.car_safe_scaner_system_icon_exception_status);
                    break;
                default:
                    break;
            }
        } else if (sysType == 2) {
            switch (level) {
                case 0:
                    powerIcon.setImageResource(R.drawable.car_safe_scaner_system_engine_error_scaner_icon);
                    powerStatus.setImageResource(R.drawable.car_safe_scaner_system_icon_dangerous_status);
                    break;
                case 1:
                    powerIcon.setImageResource(R.drawable.car_safe_scaner_system_engine_warning_scaner_icon);
                    powerStatus.setImageResource(R.drawable.car_safe_scaner_system_icon_suggestions_status);
                    break;
                case 2:
                    powerIcon.setImageResource(R.drawable.car_safe_scaner_system_engine_scaner_icon);
                    powerStatus.setImageResource(R.drawable.car_safe_scaner_system_icon_exception_status);
                    break;
                default:
                    break;
            }
        } else if (sysType == 3) {
            switch (level) {
                case 0:
                    chassisIcon.setImageResource(R.drawable.car_safe_scaner_system_speed_board_error_scaner_icon);
                    chassisStatus.setImageResource(R.drawable.car_safe_scaner_system_icon_dangerous_status);
                    break;
                case 1:
                    chassisIcon.setImageResource(R.drawable.car_safe_scaner_system_speed_board_warning_scaner_icon);
                    chassisStatus.setImageResource(R.drawable.car_safe_scaner_system_icon_suggestions_status);
                    break;
                case 2:
                    chassisIcon.setImageResource(R.drawable.car_safe_scaner_system_speed_board_scaner_icon);
                    chassisStatus.setImageResource(R.drawable.car_safe_scaner_system_icon_exception_status);
                    break;
                default:
                    break;
            }
        } else if (sysType == 4) {
            switch (level) {
                case 0:
                    electricIcon.setImageResource(R.drawable.car_safe_scaner_system_electrics_error_scaner_icon);
                    electricStatus.setImageResource(R.drawable.car_safe_scaner_system_icon_dangerous_status);
                    break;
                case 1:
                    electricIcon.setImageResource(R.drawable.car_safe_scaner_system_electrics_warning_scaner_icon);
                    electricStatus.setImageResource(R.drawable.car_safe_scaner_system_icon_suggestions_status);
                    break;
                case 2:
                    electricIcon.setImageResource(R.drawable.car_safe_scaner_system_electrics_scaner_icon);
                    electricStatus.setImageResource(R.drawable.car_safe_scaner_system_icon_exception_status);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 目前暂不可用
     */
    final void showUnsupportedState(){
        scanState = SCAN_UNSUPPORTED;
        scanButton.setEnabled(false);
        progressIndicator.setVisibility(View.GONE);
        statusText.setText(R.string.mapauto_navi_obd_more_safe_scaner_first_obd_unsupport);
    }

    /**
     * 初始化扫描结果状态
     */
    final void setScanResultLevel(int level){
        switch (level) {
            case TroubleCodeManager.ManualSafeCheckResult.SAFE_LEVEL_ONE:
                scanState = SCAN_COMPLETE_DANGER;
                break;
            case TroubleCodeManager.ManualSafeCheckResult.SAFE_LEVEL_TWO:
                scanState = SCAN_COMPLETE_EXCEPTION;
                break;
            case TroubleCodeManager.ManualSafeCheckResult.SAFE_LEVEL_THREE:
                scanState = SCAN_COMPLETE_SAFE;
                break;
        }
    }

    /**
     * 扫描前的状态
     */
    private void showReadyState(){
        scanState = BEFORE_SCAN;
        scanButton.setEnabled(true);
        scanIcon.setVisibility(View.GONE);
        progressIndicator.setVisibility(View.GONE);
        statusText.setText(R.string.mapauto_navi_obd_more_safe_scaner_click_to_scan);

    }

    /**
     * 启动车子状态
     */
    private void showCarRunningState(){
        // The running, protocol-disconnected and device-disconnected states share
        // SCAN_NOT_AVAILABLE; only the status text tells them apart.
        scanState = SCAN_NOT_AVAILABLE;
        scanButton.setEnabled(false);
        statusText.setText(R.string.mapauto_navi_obd_more_safe_scaner_running);

    }

    /**
     * 协议未连状态
     */
    private void showProtocolDisconnected(){
        scanState = SCAN_NOT_AVAILABLE;
        scanButton.setEnabled(false);
        statusText.setText(R.string.mapauto_navi_obd_more_safe_scaner_protocol_disconnect);
    }

    /**
     * 设备未连接
     */
    private void showDeviceDisconnected(){
        scanState = SCAN_NOT_AVAILABLE;
        scanButton.setEnabled(false);
        statusText.setText(R.string.mapauto_navi_obd_more_safe_scaner_device_disconnect);
    }

    /**
     * Every path out of this screen that goes through finish, including the back area in onClick,
     * plays the slide-right animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mapauto_layout_back_layout:
                finish();
                break;
            case R.id.scaner_status_button:
                switch (scanState) {
                    case SCAN_COMPLETE_DANGER:
                        StatServiceUtil.trackEvent(StatisticsKey.OBD_SAFE_SCAN_RESULT_NEED_STOP_CLICK);
                        startActivity(new Intent(this, CategoryScanDetailActivity.class));
                        StatServiceUtil.trackEvent(StatisticsKey.OBD_SAFE_SCAN_DETAIL_REPORT_HIGHT_TROUBLE);
                        break;
                    case SCAN_COMPLETE_EXCEPTION:
                        StatServiceUtil.trackEvent(StatisticsKey.OBD_SAFE_SCAN_RESULT_NEED_PREPAIR_CLICK);
                        startActivity(new Intent(this, CategoryScanDetailActivity.class));
                        StatServiceUtil.trackEvent(StatisticsKey.OBD_SAFE_SCAN_DETAIL_REPORT_LOW_TROUBLE);
                        break;
                    case BEFORE_SCAN:
                        // 开始扫描
                        StatServiceUtil.trackEvent(StatisticsKey.OBD_SAFE_SCAN_BEGIN);
                        statusText.setText(R.string.mapauto_navi_obd_more_safe_scaner_progress);
                        progressIndicator.setVisibility(View.VISIBLE);
                        // The button is disabled before the request is sent, so a second tap
                        // cannot start another scan while this one is pending.
                        scanButton.setEnabled(false);
                        // The Handler is created here on the UI thread, so onReceiveResult is
                        // delivered on the main looper and may touch views directly.
                        OBDManager.getInstance().startCarSafeScan(this, new ObdSafeScanActivity.ScanResultReceiver(this, new Handler()));
                        break;
                    case SCAN_NOT_AVAILABLE:
                    case SCAN_UNSUPPORTED:
                    case SCAN_COMPLETE_SAFE:
                    default:
                        startActivity(new Intent(this, CategoryScanDetailActivity.class));
                        StatServiceUtil.trackEvent(StatisticsKey.OBD_SAFE_SCAN_DETAIL_REPORT_NO_TROUBLE);
                        break;
                }

                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        carProgressBar.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 启动状态检查轮询
        if( !OBDManager.getInstance().isCheckStatePolling() ){
            OBDManager.getInstance().startCheckStatePolling( getApplicationContext() );
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The progress bar is resumed only once a scan result has started it. Before a scan
        // completes, there is nothing to resume.
        if (progressRunning) {
            carProgressBar.onResume();
        }
        // The detail entry is hidden whenever the result text is not visible.
        if (resultText.getVisibility() != View.VISIBLE || resultText.getText().toString() == null ) {
            detailEntry.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 停止状态检查轮询
        if( OBDManager.getInstance().isCheckStatePolling() ){
            OBDManager.getInstance().stopCheckStatePolling();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        carProgressBar.onDestroy();
        DriveStateBroadcast.getInstance().unregisterBroadcastListener(this, driveStateListener);
        ConnectionStateBroadcast.getInstance().unregisterBroadcastListener(this, connectionListener);
        ProtocolStateBroadcast.getInstance().unregisterBroadcastListener(this, protocolListener);
        // Polling is stopped again here without the isCheckStatePolling guard that onStop uses.
        OBDManager.getInstance().stopCheckStatePolling();
    }

    /**
     * 扫描结果接收
     */
    static class ScanResultReceiver extends ResultReceiver {

        final ObdSafeScanActivity activity;

        public ScanResultReceiver(ObdSafeScanActivity activity, Handler handler) {
            super(handler);
            this.activity = activity;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            // Result code 1 means the scan finished. The result itself is read from
            // TroubleCodeManager, not from resultData. A null result returns the screen to the ready state.
            if (1 == resultCode) {
                TroubleCodeManager.ManualSafeCheckResult result = OBDManager.getInstance().getTroubleCodeManager().getManualSafeCheckResult();
                activity.safeCheckResult = result;
                if (result != null) {
                    StatServiceUtil.trackEvent(StatisticsKey.OBD_SAFE_SCAN_BEGIN_OK);
                    activity.statusText.setText(R.string.mapauto_navi_obd_more_safe_scaner_progress);
                    activity.progressIndicator.setVisibility(View.VISIBLE);
                    activity.scanButton.setEnabled(false);
                    // scanState is set from the overall level while the button stays disabled. The
                    // next tap therefore depends on the button being enabled again.
                    activity.setScanResultLevel(result.mSafeLevel);
                    activity.carProgressBar.start();
                    activity.resultPanel.setVisibility(View.GONE);
                    // Marks the bar as running so that onResume resumes it after the activity
                    // comes back to the foreground.
                    activity.progressRunning = true;
                    activity.detailEntry.setVisibility(View.VISIBLE);
                } else {
                    activity.showReadyState();
                }
            } else {
                // 不可用处理
                activity.showUnsupportedState();
            }
        }

    }
}
