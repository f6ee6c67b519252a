/*
 * Runs the OBD main screen as the view half of OBDMainPagePresenter, which onCreate builds and
 * which pushes connection state, car data, live fuel readings, safety, VOC and tire-pressure
 * states into the IMainPageView callbacks here. Clicks on the connect area, action button,
 * reconnect panel and feature rows all go to one ObdMainPageClickListener built with this
 * activity. The state field set by showState decides whether the action button starts a connection
 * or offers to disconnect. Live fuel readings are mapped by computeOilCostRatio onto a 48-slot
 * color bar, using the displacement, turbo and transmission values that showCarInfo stores.
 * refreshInstantData depends on showState(STATE_CONNECTED) having run first, because only that
 * branch looks up the bar and text views it writes to.
 */
package com.tencent.obd.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ixladex.R;
import com.tencent.ixladex.common.view.ConfirmDialog;
import com.tencent.ixladex.sns.util.Log;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.ixladex.sns.util.ToastHelper;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.core.OBDManager;
import com.tencent.obd.core.data.Model;
import com.tencent.obd.presenter.IConnectConstant;
import com.tencent.obd.presenter.OBDMainPagePresenter;
import com.tencent.obd.provider.OBDCarProviderHelper;
import com.tencent.obd.view.BaseActivity;
import com.tencent.obd.view.BluetoothDevicesListActivity;
import com.tencent.obd.view.ColorRectBar;
import com.tencent.obd.view.IMainPageView;
import com.tencent.obd.view.LoadingDialog;
import com.tencent.obd.view.fullscreen.ObdFullScreenActivity;

public class ObdMainPageActivity extends BaseActivity implements IMainPageView {
   
   private final String TAG = "ObdMainPageActivity";
   
   //  待连接
   private final int STATE_WAITING_CONNECTED = 101;
   //  已连接
   private final int STATE_CONNECTED         = 102;
   
   View connectArea;
   
   OBDMainPagePresenter presenter;
   /**
    * Written by showState with whatever value it receives. A value other than the two constants
    * changes no views, and connectOrShowDisconnectDialog treats it as connected.
    */
   private int state = STATE_WAITING_CONNECTED;
   /**
    * Holds the most recent loading dialog; dismissLoading only dismisses it and keeps the
    * reference, so a later isShowing check guards against dismissing twice.
    */
   private Dialog loadingDialog;
   
   private TextView titleText;
   
   private ImageView carImageView;
   private TextView carNameText;
   private TextView sumMileageText;
   
   /**
    * Both dialogs are built lazily on first use and then reused for every later show.
    */
   ConfirmDialog disconnectDialog;
   ConfirmDialog retryDialog;
   
   View reconnectPanel;
   /**
    * These four views and the two fields below are looked up only in the STATE_CONNECTED branch of
    * showState, and stay null until that branch runs.
    */
   private View drivingStateView;
   private View idleStateView;
   private TextView instantOilCostText;
   private ColorRectBar oilCostBar;
   
   private TextView safeLevelText;
   private TextView connectedStatusText;
   private TextView vocStateText;
   private TextView tpmsStateText;
   private View safeLevelRow;
   private View connectedStatusRow;
   private View connectedActionRow;
   private View connectedExtraRow;
   
   // 检测连接按钮
   Button actionButton; 
   
   View safeScanRow;
   View carConditionRow;
   View vocRow;
   private View vocBarView;
   View tpmsRow;
   private View tpmsBarView;
   View historyListRow;
   View historyChartRow;
   
   // 瞬时百公里油耗
   private float lastOilCost = 0.0f;
   
   /**
    * Set only through enableFullScreenInstantDataView and disableFullScreenInsanteDataView, and
    * read by startFullScreenIfNeeded.
    */
   private boolean fullScreenEnabled = false;
   
   // 变速箱类型
   private String transmissionType = "";
   /**
    * Defaults used by computeOilCostRatio when showCarInfo finds no model or cannot parse its
    * displacement; 1.6 falls in the 1.5–1.7 table rows.
    */
   private double engineDisplacement = 1.6;
   /**
    * Only ever switched to true, in showCarInfo; nothing shown here sets it back to false.
    */
   private  boolean turbocharged = false;
   
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.obd_main_page_fragment);
	
	presenter = new OBDMainPagePresenter(this, getSupportLoaderManager());
	
	connectArea = findViewById(R.id.layout_connect_area);
	
	titleText = (TextView) findViewById(R.id.title_view);
	actionButton = (Button) findViewById(R.id.title_right_view);
	titleText.setText(getString(R.string.obd_title_obd));
	
	carNameText = (TextView) findViewById(R.id.car_name);
	carImageView = (ImageView) findViewById(R.id.car_icon_pic);
	sumMileageText = (TextView) findViewById(R.id.txt_sum_mileage);
	
	reconnectPanel = findViewById(R.id.div_reconnect_panel);
	
	safeScanRow = findViewById(R.id.row_safe_scan);
	carConditionRow = findViewById(R.id.row_car_condition);
	vocRow = findViewById(R.id.row_voc);
	tpmsRow = findViewById(R.id.row_tpms);
	historyListRow = findViewById(R.id.row_drive_list);
	historyChartRow = findViewById(R.id.row_drive_chart);
	
	safeLevelText = (TextView) findViewById(R.id.txt_safe_level);
	connectedStatusText = (TextView) findViewById(R.id.txt_connect_status);
	vocStateText = (TextView) findViewById(R.id.txt_voc_state);
	tpmsStateText = (TextView) findViewById(R.id.txt_tpms_state);
	
	safeLevelRow = findViewById(R.id.layout_safe_level);
	connectedStatusRow = findViewById(R.id.layout_connect_status);
	connectedActionRow = findViewById(R.id.layout_connect_action);
	connectedExtraRow = findViewById(R.id.layout_connect_extra);
	
	vocBarView = findViewById(R.id.layout_voc_bar);
	tpmsBarView = findViewById(R.id.layout_tpms_bar);

	// Listeners are attached only after every view lookup above, so each row handed to
	// clickListener is already non-null.
	connectArea.setOnClickListener(clickListener);
	actionButton.setOnClickListener(clickListener);
	safeScanRow.setOnClickListener(clickListener);
	carConditionRow.setOnClickListener(clickListener);
	vocRow.setOnClickListener(clickListener);
	tpmsRow.setOnClickListener(clickListener);
	historyListRow.setOnClickListener(clickListener);
	historyChartRow.setOnClickListener(clickListener);
	reconnectPanel.setOnClickListener(clickListener);
	
	// 总里程暂时没有
	sumMileageText.setVisibility(View.GONE);
}
	
	/**
	 * Field initializers run when the activity is constructed, before onCreate, so this listener
	 * already exists when onCreate wires it to the views.
	 */
	private View.OnClickListener clickListener = new ObdMainPageClickListener(this);
	
	// 点击检测连接按钮
	final void connectOrShowDisconnectDialog() {
		// 待连接状态下发起连接
		if (STATE_WAITING_CONNECTED == state && presenter != null) {
			// 连接重置为空
			BluetoothDevicesListActivity.setCacheDeviceName(null);

			// Reached only when state equals STATE_WAITING_CONNECTED and presenter is non-null;
			// any other stored state goes to the disconnect dialog branch instead.
			presenter.connectOBD();
			
			StatServiceUtil.trackEvent(StatisticsKey.OBD_OLD_USER_CONNECT_BTN_CLICK);
		} else {
			StatServiceUtil.trackEvent(StatisticsKey.OBD_CONNECTED_BTN_CLICK);
			// 其他的状态为连接状态，点击显示对话框
			showDisconnectDialog();
		}
	}

	
	// start安全测试
	final void openSafeScan() {
		StatServiceUtil.trackEvent(StatisticsKey.OBD_SAFE_SCAN);
		
        Intent intent = new Intent(this, ObdSafeScanActivity.class);
        startActivity(intent);
	}
	
	// 故障检测
	final void openCarCondition() {
		Intent intent = new Intent(this, CarConditionActivity.class);
	    startActivity(intent);
	}
	
	// 尾气检测
	final void openCarVoc() {
		StatServiceUtil.trackEvent(StatisticsKey.OBD_CLICK_AQI);
		
	    Intent intent = new Intent(this, CarVocActivity.class);
	    startActivity(intent);
	}
	
	// 胎压
	final void openTirePressPage() {
        Intent intent = null;
        // The presenter's TPMS flag chooses between the tire-check page and the install page; the
        // click event is tracked only on the check page path.
        if (presenter.isTPMSEnable() == true) {
        	StatServiceUtil.trackEvent(StatisticsKey.OBD_CLICK_TIRE_PRESSURE);
        	
        	intent = new Intent(this, ObdTireCheckActivity.class);
        } else {
        	intent = new Intent(this, ObdTirePressInstall.class);
        }
        startActivity(intent);
	}
	
	
	// 行车历史
	final void openHistoryList() {
		Intent intent = new Intent(this, ObdHistoryListActivity.class);
	    startActivity(intent);
	}
	
	final void openHistoryChart() {
		Intent intent = new Intent(this, ObdHistoryChartActivity.class);
        startActivity(intent);
	}
	
	/**
	 * Cancel and Disconnect are each bound to a listener object that holds this activity.
	 */
	private void showDisconnectDialog() {
		if (disconnectDialog == null) {
			disconnectDialog = new ConfirmDialog(this);
			disconnectDialog.setMsg(getString(R.string.obd_disconnect_tip));
			
			disconnectDialog.getNegativeButton().setText(getString(R.string.cancel));
			disconnectDialog.getNegativeButton().setOnClickListener(new
					ObdMainDismissClickListener(this));
			
			disconnectDialog.getPositiveButton().setText(getString(R.string.obd_disconnect));
			disconnectDialog.getPositiveButton().setOnClickListener(new
					ObdMainDisconnectClickListener(this));
		}
		
		// The default message is set only when the dialog is first built, while this override is
		// applied on every show where isFMEnable() returns 1.
		if (OBDManager.getInstance().isFMEnable() == 1) {
			disconnectDialog.setMsg("\u662f\u5426\u65ad\u5f00\u8def\u5b9d\u76d2\u5b50\u8fde\u63a5\uff1f\n\u76d2\u5b50FM\u4fe1\u53f7\u4f1a\u65ad\u5f00");
		}
		
		disconnectDialog.show();
	}
	
	/**
	 * Shown by onStartProgress for CONNECT_NEW_DEVICE; Not Now and Connect Now are each bound to a
	 * listener object that holds this activity.
	 */
	private void showRetryDialog() {
		if (retryDialog == null) {
			retryDialog = new ConfirmDialog(this);
			retryDialog.setMsg(getString(R.string.obd_disconnect_tip2));
			
			retryDialog.getNegativeButton().setText(getString(R.string.obd_connect_not_now));
			retryDialog.getNegativeButton().setOnClickListener(new
					ObdMainDismissListener(this));
			
			retryDialog.getPositiveButton().setText(getString(R.string.obd_connect_now));
			retryDialog.getPositiveButton().setOnClickListener(new
					ObdMainConnectClickListener(this));
		}
		
		retryDialog.show();
	}
	
	
	/**
	 * Dismisses any showing loading dialog first, so two loading dialogs are never stacked by this
	 * method.
	 */
	private void showLoading(int textId) {
		dismissLoading();
		loadingDialog = LoadingDialog.show(this, textId);
	}
	
	private void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Sets the slide-left transition before finishing; startFullScreenIfNeeded later overrides it
	 * with its own fade pair.
	 */
	@Override
	public void finish() {
		overridePendingTransition(R.anim.obd_slide_left_in, R.anim.obd_slide_left_out);
		super.finish();
	}
	
	/**
	 * Goes through the overridden finish() so the slide-left transition is set before the default
	 * back handling runs.
	 */
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	/**
	 * The presenter is told to stop before super.onPause, and in onResume it is resumed before
	 * super.onResume.
	 */
	@Override
	public void onPause() {
		if (presenter != null) {
			presenter.onViewStop();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		if (presenter != null) {
			presenter.onViewResume();
		}
		super.onResume();
	}

	// 显示连接状态
	@Override
	public void showState(int state) {
		// Stored before the switch, so getState reports the new value even when it matches neither
		// case.
		this.state = state;
		switch (state) {
			case STATE_WAITING_CONNECTED:
				// 更改按钮文字
				actionButton.setText(R.string.obd_detect_connect);
				
				reconnectPanel.setVisibility(View.GONE);
				safeLevelRow.setVisibility(View.VISIBLE);
				safeLevelText.setText(R.string.obd_no_safe_score);
				
				connectedStatusRow.setVisibility(View.VISIBLE);
				connectedStatusText.setVisibility(View.VISIBLE);
				connectedStatusText.setText(R.string.obd_no_safe_score);
				
				connectedActionRow.setVisibility(View.VISIBLE);
				connectedExtraRow.setVisibility(View.VISIBLE);
				
				safeScanRow.setClickable(false);
				carConditionRow.setClickable(false);
				vocRow.setClickable(false);
				tpmsRow.setClickable(false);
				
				// 0x80000000 is half-transparent black in Android's ARGB format, greying the
				// labels while their rows are unclickable.
				safeLevelText.setTextColor(0x80000000);
				connectedStatusText.setTextColor(0x80000000);
				vocStateText.setTextColor(0x80000000);
				tpmsStateText.setTextColor(0x80000000);
				
				break;
			case STATE_CONNECTED:
				// 更改按钮文字
				actionButton.setText(R.string.obd_connect_complete);
				
				reconnectPanel.setVisibility(View.VISIBLE);
				
				// Looked up here rather than in onCreate; refreshInstantData uses these
				// references, so it relies on this branch having run.
				instantOilCostText = (TextView) findViewById(R.id.instant_oil_cost_num);
				oilCostBar = (ColorRectBar) findViewById(R.id.color_obd_bar);
				drivingStateView = findViewById(R.id.layout_instant_driving);
				idleStateView = findViewById(R.id.layout_instant_idle);
				
				safeLevelRow.setVisibility(View.GONE);
				
				connectedStatusRow.setVisibility(View.GONE);
				connectedStatusText.setVisibility(View.GONE);
				connectedActionRow.setVisibility(View.GONE);
				connectedExtraRow.setVisibility(View.GONE);
				
				// 可以点击的行
				safeScanRow.setClickable(true);
				carConditionRow.setClickable(true);
				vocRow.setClickable(true);
				tpmsRow.setClickable(true);
				
				// Opaque ARGB blue replaces the grey used while waiting for a connection.
				safeLevelText.setTextColor(0xff007bf9);
				connectedStatusText.setTextColor(0xff007bf9);
				vocStateText.setTextColor(0xff007bf9);
				tpmsStateText.setTextColor(0xff007bf9);
				break;
			default:
				break;
		}
	}

	// 获取当前状态
	@Override
	public int getState() {
		return state;
	}
	
	// 显示车辆
	@Override
	public void showCarInfo(String carName, Bitmap carImage) {
		carNameText.setText(carName);
		carImageView.setImageBitmap(carImage);

		// 获取车辆的信息
		Model model = new OBDCarProviderHelper().getModelFromDefault(getContext());
		if (null != model) {
			String engineCCStr = model.getFEngineDisplacement();
			try {
				// On a parse failure the exception is only logged and engineDisplacement keeps its
				// earlier value, 1.6 at first.
				engineDisplacement = Double.parseDouble(engineCCStr);
			} catch (Exception e) {
				Log.d(TAG, Log.getStackTraceString(e));
			}
		
			transmissionType = model.getFTransmissionType();
			
			// Any of the four turbocharged resource strings sets turbocharged; nothing here clears
			// it.
			String inletWay = model.getFinletWay();
			if (inletWay.equals(getString(R.string.finlet_turbocharged)) ||
					inletWay.equals(getString(R.string.finlet_turbocharged_1)) ||
					inletWay.equals(getString(R.string.finlet_turbocharged_2)) ||
					inletWay.equals(getString(R.string.finlet_turbocharged_3))) {
				turbocharged = true;
			}
		}
	}
	
	@Override
	public void showInstantDataView() {
	}

	@Override
	public void hideInstantDataView() {
	}
	
	// 瞬时油耗
	@Override
	public void refreshInstantData(float speed, float instantFuel, float rpm, 
			float engineLoad) {
		// 是否为怠速状态
		boolean idleState = !OBDManager.getInstance().isCarRunning();
		
		// While driving, a reading above 40 is replaced by the last accepted one; idle readings
		// are always accepted and stored, whatever their size.
		if (!idleState && instantFuel > 40.f) {
			Log.d(TAG, "skip unvalid instant oil cost");
			instantFuel = lastOilCost;
		} else {
			lastOilCost = instantFuel;
		}
		
		// 计算油耗比率
		float ratio = (float) computeOilCostRatio(instantFuel, idleState, rpm);
		Log.d(TAG, "instantOilCostToColorBarRatio, ratio="+ratio);
		
		// 几格
		int colorNum = oilCostBar.ratioToNumBars(ratio);
		// 怠速
		if (idleState) {
			// Idle starts the bar at slot 11 and runs it backwards; driving starts at slot 12 and
			// runs it forwards.
			oilCostBar.setStartPos(11);
			oilCostBar.setPositiveDirection(false);
			
			drivingStateView.setVisibility(View.INVISIBLE);
			idleStateView.setVisibility(View.VISIBLE);
		} 
		// 行车
		else {
			oilCostBar.setStartPos(12);
			oilCostBar.setPositiveDirection(true);
			
			// More than 27 slots shows the high-consumption tip in red; 27 or fewer shows the low
			// tip in green.
			if (colorNum > 27) {
				instantOilCostText.setText(getString(R.string.obd_instant_tip_high));
				instantOilCostText.setTextColor(0xffee1510);
			} else {
				instantOilCostText.setText(getString(R.string.obd_instant_tip_low));
				instantOilCostText.setTextColor(0xff16a82e);
			}
			
			drivingStateView.setVisibility(View.VISIBLE);
			idleStateView.setVisibility(View.INVISIBLE);
		}
		
		// 变化
		oilCostBar.animationToRatio(ratio, 200, 2, new ObdMainRatioListener(this));
	}
	
	/**
	 * 百公里油耗转为的相对系数
	 * 
	 * @param instantOilCost
	 * @return ratio 色块中的表示位置的系数
	 */
	private double computeOilCostRatio(float instantOilCost, boolean isIdle, float rpm) {
		// 各区间的色块数
		double greenBarNum = 18.0f;
		// Driving uses 18 green + 9 left red + 9 right red = 36 of 48 slots, so the largest ratio
		// is 36/48 = 0.75. Idle uses 0 + 6 + 6 = 12 slots, a maximum of 12/48 = 0.25. Each row of
		// matrixParams is {min displacement, max displacement, low cost bound, high cost bound};
		// tables 0 and 2 are picked below, table 1 is never chosen here.
		double rightRedBarNum = 9.0f;
		double leftRedBarNum = 9.0f;
		
		// 每个表示范围的数据
		double[][][] matrixParams =  { {
			// 引擎量
			{0.8, 0.8, 6.5, 8.0},
			{1.0, 1.2, 7.0, 8.5},
			{1.3, 1.4, 8.0, 9.5},
			{1.5, 1.7, 9.5, 11.0},
			{1.8, 2.0, 10.5, 13.0},
			{2.2, 2.6, 11.5, 14.0},
			{2.7, 3.5, 12.5, 15.0},
			{3.6, 4.1, 13.5, 17.0},
			{4.2, Double.MAX_VALUE, 15.0, 19.0},
			{-1.0, -1.0, 9.5, 11.0}
		}, {
			// 引擎量
			{0.8, 0.8, 6.5, 7.0},
			{1.0, 1.2, 7.0, 8.0},
			{1.3, 1.4, 7.5, 8.5},
			{1.5, 1.7, 9.0, 11.0},
			{1.8, 2.0, 10.0, 12.0},
			{2.2, 2.6, 11.0, 13.0},
			{2.7, 3.5, 13.0, 15.0},
			{3.6, 4.1, 14.0, 16.0},
			{4.2, Double.MAX_VALUE, 15.0, 17.0},
			{-1.0, -1.0, 9.0, 11.0}
		}, {
			// 引擎量
			{0.8, 0.8, 0.6, 1.0},
			{1.0, 1.2, 1.0, 1.4},
			{1.3, 1.4, 1.4, 1.6},
			{1.5, 1.7, 1.6, 1.8},
			{1.8, 2.0, 1.8, 2.0},
			{2.2, 2.6, 2.0, 2.2},
			{2.7, 3.5, 2.2, 2.4},
			{3.6, 4.1, 2.4, 2.6},
			{4.2, Double.MAX_VALUE, 2.6, 2.8},
			{-1.0, -1.0, 1.6, 1.8}
		}
		};
		
		// 行驶状态取0：
		int matrixIndex = 0;
		// Idle switches to table 2 and drops the green band entirely.
		if (isIdle) {
			// 怠速状态下没有绿色区间
			greenBarNum = 0;
			leftRedBarNum = 6.0f;
			rightRedBarNum = 6.0f;
			
			matrixIndex = 2;
		}

		// 遍历矩阵，这个矩阵就3X10个元素，可以遍历
		double instantOilCostTmp = instantOilCost;
		double engineDisplacementTmp = engineDisplacement;
		int matrixRows = matrixParams[matrixIndex].length;
		// Starts at the last row, the {-1, -1} fallback, which is kept when no range matches; e.g.
		// 1.45 lies between the 1.3–1.4 and 1.5–1.7 rows and falls back to 9.5/11.0 while driving.
		int tmpRow = matrixRows-1;
		for (int row=0; row<matrixParams[matrixIndex].length; row++) {
			double[] rows = matrixParams[matrixIndex][row];
			// 未匹配时使用最后的[-1, -1]行
			double displacementMin = rows[0];
			double displacementMax = rows[1];
			// Both bounds are inclusive and the first match wins: 1.6 matches {1.5, 1.7, 9.5,
			// 11.0} in the driving table.
			if (displacementMin <= engineDisplacementTmp && engineDisplacementTmp <= displacementMax) {
				tmpRow = row;
				break;
			}
		}
		// Columns 2 and 3 become the band edges below.
		double displacementOilCostMin = matrixParams[matrixIndex][tmpRow][2];
		double displacementOilCostMax = matrixParams[matrixIndex][tmpRow][3];
		
		// 将MAX上限设置为40
		double setilCostHasGreenStart = 0;
		// Driving bands for 1.6: green 0–9.5, left red 9.5–11.0, right red 11.0–40.0; any reading
		// above 40 is pinned to the top of the scale.
		double setilCostHasGreenEnd = displacementOilCostMin;
		double setilCostHasLeftRedStart = displacementOilCostMin;
		double setilCostHasLeftRedEnd = displacementOilCostMax;
		
		double setilCostHasRightRedStart = displacementOilCostMax;
		double setilCostHasRightRedEnd = 40.0f;
		// Idle bands for 1.6 from table 2: green collapses to 0–0, left red 0–1.6, right red
		// 1.6–1.8.
		if (isIdle) {
			setilCostHasGreenStart = 0;
			setilCostHasGreenEnd = 0;
			setilCostHasLeftRedStart = 0;
			setilCostHasLeftRedEnd = displacementOilCostMin;
			
			setilCostHasRightRedStart = displacementOilCostMin;
			setilCostHasRightRedEnd = displacementOilCostMax;
		}
		
		// 增压
		if (!isIdle && turbocharged) {
			// Turbo scales every driving edge except the fixed 40 ceiling by 1.15: 9.5 becomes
			// 10.925 and 11.0 becomes 12.65.
			setilCostHasGreenEnd = setilCostHasGreenEnd*1.15;
			setilCostHasLeftRedStart = setilCostHasLeftRedStart*1.15;
			setilCostHasLeftRedEnd = setilCostHasLeftRedEnd*1.15;
			setilCostHasRightRedStart = setilCostHasRightRedStart*1.15;
		}
		
		// 变速箱类型
		if (!isIdle && !transmissionType.equalsIgnoreCase(
				getString(R.string.transmission_type_tag))) {
			// Applies when the model's transmission type does not match the resource tag, ignoring
			// case, and stacks with the turbo factor: 9.5 × 1.15 × 1.10 ≈ 12.02.
			setilCostHasGreenEnd = setilCostHasGreenEnd*1.10;
			setilCostHasLeftRedStart = setilCostHasLeftRedStart*1.10;
			setilCostHasLeftRedEnd = setilCostHasLeftRedEnd*1.10;
			setilCostHasRightRedStart = setilCostHasRightRedStart*1.10;
		}
		
		// 怠速且转速低于1000时，油耗不超过左红区间上限
		if (isIdle && rpm < 1000) {
			// At idle below 1000 rpm the reading cannot pass the left-red end: for 1.6, a reading
			// of 1.7 becomes 1.6, giving 6/48 = 0.125 instead of 9/48.
			instantOilCostTmp = (float) Math.min(instantOilCostTmp, setilCostHasLeftRedEnd);
		}
		
		// 比率按48格计算
		// 从0到greenbarnum为绿色
		double ratio = 0;
		// Bands are tested in order with inclusive upper edges, so a reading exactly on an edge
		// takes the lower band.
		if (instantOilCostTmp <= setilCostHasGreenEnd) {
			// 可能有一个是0
			if (setilCostHasGreenEnd-setilCostHasGreenStart < 1e-12) {
				// An empty band returns its top slot; at idle a reading of 0 lands here with
				// greenBarNum 0, giving ratio 0.
				ratio = greenBarNum/48.0;
			} else {
				// Driving, 1.6, no adjustments: reading 5.0 gives 5/9.5 ≈ 0.526, × 18 / 48 ≈
				// 0.197.
				ratio = 1*(instantOilCostTmp-setilCostHasGreenStart)/(
					setilCostHasGreenEnd-setilCostHasGreenStart);
				ratio = ratio*greenBarNum/48.0;
			}
		}
		// 从greenBarNum到leftRedBarNum为左红
		else if (instantOilCostTmp <= setilCostHasLeftRedEnd) {
			if (setilCostHasLeftRedEnd-setilCostHasLeftRedStart < 1e-12) {
				ratio = (greenBarNum+leftRedBarNum)/48.0;
			} else {
				// Driving, 1.6: reading 10.25 gives (10.25 − 9.5)/1.5 = 0.5, then (0.5 × 9 +
				// 18)/48 = 0.469. At idle, 0.8 gives (0.5 × 6 + 0)/48 = 0.0625.
				ratio = 1*(instantOilCostTmp-setilCostHasLeftRedStart)/(
					setilCostHasLeftRedEnd-setilCostHasLeftRedStart);
				ratio = (ratio*leftRedBarNum+greenBarNum)/48.0;
			}
		}
		// 从leftbar到右红
		else if (instantOilCostTmp <= setilCostHasRightRedEnd) {
			if (setilCostHasRightRedEnd-setilCostHasRightRedStart < 1e-12) {
				ratio = (leftRedBarNum+greenBarNum+rightRedBarNum)/48.0;
			} else {
				// Driving, 1.6: reading 25.5 gives (25.5 − 11)/29 = 0.5, then (0.5 × 9 + 27)/48 =
				// 0.656.
				ratio = 1*(instantOilCostTmp-setilCostHasRightRedStart)/(
					setilCostHasRightRedEnd-setilCostHasRightRedStart);
				ratio = (ratio*rightRedBarNum+(greenBarNum+leftRedBarNum))/48.0;
			}
		} else {
			// Anything above the right-red end saturates at the last colored slot, 36/48 while
			// driving or 12/48 at idle.
			ratio = (leftRedBarNum+greenBarNum+rightRedBarNum)/48.0;
		}
		
		return ratio;
	}
	
	// 设置检测按钮生效
	@Override
	public void setInspectionButtonEnable(boolean enable) {
		// Inflates a fresh copy of the inspection dialog layout on every call and toggles the top
		// button inside that copy.
		View inspectionButton = View.inflate(this, R.layout.obd_inspection_dialog, null);
		
		// 启动安全测试
		inspectionButton = inspectionButton.findViewById(R.id.obd_inspection_button_top);
		inspectionButton.setEnabled(enable);
	}

	@Override
	public void showHistoryView() {
		
	}

	@Override
	public void hideHistoryView() {
		
	}

	@Override
	public void refreshHistoryData(long time, long leftTime, long rightTime, 
			float fuel, float fuelRatio, float saveFuel, long saveMoney) {
	}

	@Override
	public void refreshTimeAndSavingCost(long time, float cost) {
	}

	@Override
	public void refreshSafeLevel(int level, int score) {
		// Only the three graded levels change anything here; each hides the label row and sets the
		// level text.
		switch (level) {
			case SAFE_LEVEL_ONE:
				safeLevelRow.setVisibility(View.GONE);
				safeLevelText.setText(R.string.obd_safe_level_shilisanjia);
				break;
			case SAFE_LEVEL_TWO:
				safeLevelRow.setVisibility(View.GONE);
				safeLevelText.setText(R.string.obd_safe_level_shilijia);
				break;
			case SAFE_LEVEL_THREE:
				safeLevelRow.setVisibility(View.GONE);
				safeLevelText.setText(R.string.obd_safe_level_zhuyi);
				break;
			default:
				break;
		}
	}

	@Override
	public void enableFullScreenInstantDataView() {
		fullScreenEnabled = true;
	}

	@Override
	public void disableFullScreenInsanteDataView() {
		fullScreenEnabled = false;
	}

	@Override
	public void autoOpenFullScreenInstantDataView() {
		// 直接开启
		startFullScreenIfNeeded();
		// The auto-enter event is tracked on every call, whether or not a full-screen page was
		// actually started.
		StatServiceUtil.trackEvent(StatisticsKey.OBD_AUTO_ENTER_FULL_SCREEN);
	}
	
	// 自动连接
	@Override
	public void showAutoConnectResult(int connectState, Bundle data) {
		// connectState 3 reads EXTRA_RESULT, 1 marks completion, and 2 reads EXTRA_ERROR; any
		// other value only logs.
		IxlaDexLog.d("AutoConnect", "MyAccountMainView::showAutoConnectResult::resultCode = "
				+ connectState);
		// 固件升级或初始化
		if (3 == connectState) {
			// With no bundle, state 3 leaves the button text unchanged; result codes other than
			// 1000 and 1002 do the same.
			if (null != data) {
				int resultCode = data.getInt("com.tencent.ixladex.EXTRA_RESULT");
				// 固件升级开始
				if (1000 == resultCode) {
					// 升级安全分析开始
					actionButton.setText(R.string.obd_connect_analy);
					IxlaDexLog.d("AutoConnect", "MyAccountMainView::showAutoConnectResult::固件升级");
				} else if (1002 == resultCode) {
					actionButton.setText(R.string.obd_connect_ing_data);
					IxlaDexLog.d("AutoConnect", "MyAccountMainView::showAutoConnectResult::初始化");
				}
			}
		}
		// 连接成功
		else if (1 == connectState) {
			actionButton.setText(R.string.obd_connect_complete);
		} 
		// 连接失败
		else if (2 == connectState && null != data) {
			// Reached only when the bundle is non-null; a failure with null data leaves the button
			// text as it was.
			actionButton.setText(R.string.obd_detect_connect);
			
			// Error codes other than -105 and -107 reset the button text but show no toast.
			int error = data.getInt("com.tencent.ixladex.EXTRA_ERROR");
			// 超时不处理
			if (-101 != error && -102 != error && -106 != error) {
				// 用户未开启蓝牙
				if (-105 == error) {
					ToastHelper.showCustomToast(this, getContext()
					.getString(R.string.obd_failed_bluetooth_off), Toast.LENGTH_SHORT);
			     // 蓝牙内部错误，需要用户手动重启蓝牙
				} else if (-107 == error) {
					ToastHelper.showCustomToast(this, getContext()
					.getString(R.string.obd_failed_bluetooth_error), Toast.LENGTH_SHORT);
				}
			}
		}
	}
	
	@Override
	public void onSuccess(int what) {
		// Only CONNECT_SUCCESS produces feedback; other codes are ignored.
		switch (what) {
			// 成功mic测试
			case IConnectConstant.CONNECT_SUCCESS:
				ToastHelper.showCustomToast(getContext(), getContext()
						.getString(R.string.obd_microphone_test_success), Toast.LENGTH_SHORT);
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(int what) {
		// Each handled failure code tracks its own statistics event, except DISCONNECT_FAILED and
		// FW_UPDATE_FAILED, and shows a toast.
		switch (what) {
			// mic测试失败
			case IConnectConstant.CONNECT_FAILED:
				StatServiceUtil.trackEvent(StatisticsKey.OLD_USER_OBD_CONNECT_FAILED);
				ToastHelper.showCustomToast(getContext(), getContext()
						.getString(R.string.obd_microphone_test_failed), Toast.LENGTH_SHORT);
			break;
			
			case IConnectConstant.PROTOCOL_STATUS_FAILED: 
				StatServiceUtil.trackEvent(StatisticsKey.OLD_USER_OBD_CONNECT_PROTOCO_FAILED);
				ToastHelper.showCustomToast(getContext(), getContext()
						.getString(R.string.obd_micro_permission_tip), Toast.LENGTH_SHORT);
			break;
			
			case IConnectConstant.PROTOCOL_NOT_MATCH:
				StatServiceUtil.trackEvent(StatisticsKey.OLD_USER_OBD_CONNECT_NO_SUPPORT_PROTOCOL);
				ToastHelper.showCustomToast(getContext(), getContext()
						.getString(R.string.obd_voice_busy), Toast.LENGTH_LONG);
			break;
			case IConnectConstant.DISCONNECT_FAILED:
				ToastHelper.showCustomToast(getContext(), getContext()
						.getString(R.string.obd_safe_level_failed), Toast.LENGTH_LONG);
			break;
			// 蓝牙内部错误，需要用户手动重启蓝牙
			case IConnectConstant.FW_UPDATE_FAILED:
				ToastHelper.showCustomToast(getContext(), getContext()
						.getString(R.string.obd_failed_bluetooth_error), Toast.LENGTH_SHORT);
			break;
			default:
			break;
		}
	}
	
	// 打开或者关闭进度条
	@Override
	public void onStartProgress(int what) {
		// 连接超时
		if (IConnectConstant.CONNECT_NEW_DEVICE == what) {
			// This code opens the retry dialog instead of a loading dialog; codes not listed here
			// show nothing.
			showRetryDialog();
		// 测试麦克风
		} else if (IConnectConstant.CONNECT_PROGRESS == what) {
			showLoading(R.string.obd_microphone_test_loading);
		}else if(IConnectConstant.FW_UPDATE_PROGRESS == what){
			showLoading(R.string.obd_write_analysis_text);
		} else if(IConnectConstant.DISCONNECT_PROGRESS == what){
			showLoading(R.string.obd_read_errcodes_text);
		}
	}

	@Override
	public void onStopProgress(int what) {
		// Dismisses whatever loading dialog is showing, whatever the code; it does not close the
		// retry dialog.
		dismissLoading();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are forwarded to the presenter only; this activity handles none itself.
		if(presenter != null){
			presenter.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	final void startFullScreenIfNeeded() {
		// Starts full screen only when the full-screen activity's static start flag is off and
		// full screen was enabled through enableFullScreenInstantDataView.
		if (!ObdFullScreenActivity.sIsStart && fullScreenEnabled) {
			Intent intent = new Intent(this, ObdFullScreenActivity.class);
			startActivity(intent);
			
			// This page is finished so it is replaced rather than stacked; the fade transition set
			// right after replaces the slide pair set inside finish().
			this.finish();
			
			// anim满屏动画
			overridePendingTransition(R.anim.obd_fade_in, R.anim.obd_face_out);
		}
	}

	@Override
	public void showVOCBar(int state) {
		// Both the row and its bar become visible before the state text is refreshed.
		vocRow.setVisibility(View.VISIBLE);
		vocBarView.setVisibility(View.VISIBLE);
		
		refreshVOCState(state);
	}

	@Override
	public void hideVOCBar() {
		vocRow.setVisibility(View.GONE);
		vocBarView.setVisibility(View.GONE);
	}

	@Override
	public void refreshVOCState(int vocState) {
		IxlaDexLog.d("VOC", "ObdMainPageActivity::refreshVOCState::vocState = " + vocState);
		// VOC_STATE_* values not listed leave the previous text in place.
		switch (vocState) {
			case VOC_STATE_UNCONNECTED:
				vocStateText.setText(getString(R.string.obd_no_safe_score));
				break;
			case VOC_STATE_DETECTING:
				vocStateText.setText(getString(R.string.obd_safe_level_checking));
				break;
			case VOC_STATE_EXCELLENT:
				vocStateText.setText(getString(R.string.obd_safe_level_disliked));
				break;
			case VOC_STATE_GOOD:
				vocStateText.setText(getString(R.string.obd_safe_level_unhealthy));
				break;
			case VOC_STATE_BAD:
				vocStateText.setText(getString(R.string.obd_safe_level_slightly_contaminated));
				break;
			case VOC_STATE_WORST:
				vocStateText.setText(getString(R.string.obd_safe_level_health));
				break;
			default:
				break;
		}
	}

	@Override
	public void showTPMSBar(int state) {
		tpmsRow.setVisibility(View.VISIBLE);
		tpmsBarView.setVisibility(View.VISIBLE);
		
		refreshTPMSState(state);
	}

	@Override
	public void hideTPMSBar() {
		tpmsRow.setVisibility(View.GONE);
		tpmsBarView.setVisibility(View.GONE);
	}

	@Override
	public void refreshTPMSState(int tpmsState) {
		IxlaDexLog.d("TPMS", "ObdMainPageActivity::refreshTPMSState::tpmsState = " + tpmsState);
		// 400 clears the text, and values outside 400–407 leave it unchanged.
		switch(tpmsState) {
			case 400:
				tpmsStateText.setText("");
				break;
			case 401:
				tpmsStateText.setText(getString(R.string.obd_no_safe_score));
				break;
			case 402:
				tpmsStateText.setText(getString(R.string.obd_safe_level_checking));
				break;
			case 403:
				tpmsStateText.setText(getString(R.string.obd_safe_level_assesss));
				break;
			case 404:
				tpmsStateText.setText(getString(R.string.obd_safe_level_excellent));
				break;
			case 405:
				tpmsStateText.setText(getString(R.string.obd_safe_level_goods));
				break;
			case 406:
				tpmsStateText.setText(getString(R.string.obd_safe_level_poor));
				break;
			case 407:
				tpmsStateText.setText("\u5f85\u884c\u9a76\u68c0\u6d4b");
				break;
			default:
				break;
		}
	}

	@Override
	public void refreshSafeLevel(int level) {
		// Only SAFE_LEVEL_UNCONNECT shows the label row; every other handled level hides it while
		// setting its text.
		switch (level) {
			case SAFE_LEVEL_ONE:
				safeLevelRow.setVisibility(View.GONE);
				safeLevelText.setText(R.string.obd_safe_level_shilisanjia);
				break;
			case SAFE_LEVEL_TWO:
				safeLevelRow.setVisibility(View.GONE);
				safeLevelText.setText(R.string.obd_safe_level_shilijia);
				break;
			case SAFE_LEVEL_THREE:
				safeLevelRow.setVisibility(View.GONE);
				safeLevelText.setText(R.string.obd_safe_level_zhuyi);
				break;
			case SAFE_LEVEL_UNCONNECT:
				// 显示安全等级 label
				safeLevelRow.setVisibility(View.VISIBLE);
				safeLevelText.setText(getString(R.string.obd_no_safe_score));
				break;
			case SAFE_LEVEL_DETECTING:
				safeLevelRow.setVisibility(View.GONE);
				safeLevelText.setText(getString(R.string.obd_safe_level_checking));
				break;
			case SAFE_LEVEL_PROTOCOL_FAIL:
				safeLevelRow.setVisibility(View.GONE);
				safeLevelText.setText(getString(R.string.obd_check_last_time));
				break;
			default:
				break;
		}
	}
	
	@Override
	public void showSumMilege(long totalLength) {
		// Shows the mileage view hidden in onCreate and writes the resource prefix, the raw
		// number, then the km unit string.
		sumMileageText.setVisibility(View.VISIBLE);
		sumMileageText.setText(getString(R.string.obd_total_distance_value) + totalLength + 
				getString(R.string.km));
	}
}
