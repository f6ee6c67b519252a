/*
 * Presenter for the OBD main page. It picks the page state (connected, disconnected but known, or
 * no device purchased) and drives the Loaders that feed instant, VOC, TPMS, safe-check and
 * trouble-code data to the view. It also switches OBDManager polling between instant data and
 * history or check-state polling as the page shows and hides. onViewResume and onViewStop must be
 * paired: resume registers five broadcast receivers and stop unregisters them. Connecting goes
 * through a BuletoothSettingsPresenter that is given this presenter as its connector, and connect
 * and disconnect outcomes come back through the two nested ResultReceivers.
 */
package com.tencent.obd.presenter;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.util.Pair;

import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.acount.data.OBDBasicInfo;
import com.tencent.obd.activity.ObdShowActivity;
import com.tencent.obd.core.ConnectionStateBroadcast;
import com.tencent.obd.core.IAutoConnectResultListener;
import com.tencent.obd.core.OBDManager;
import com.tencent.obd.core.TPMSBindStateBroadcast;
import com.tencent.obd.core.TPMSBindStateBroadcast.TPMSStateBroadcastReceiver;
import com.tencent.obd.core.TroubleCodeBroadcast;
import com.tencent.obd.core.TroubleCodeManager;
import com.tencent.obd.core.connect.BlueToothClientSocketProxy;
import com.tencent.obd.core.connect.BluetoothHelper;
import com.tencent.obd.core.device.EngineStateBroadcast;
import com.tencent.obd.core.device.EngineStateBroadcast.EngineStateBroadcastReceiver;
import com.tencent.obd.core.device.LangRenOBD;
import com.tencent.obd.core.device.OBDDevice;
import com.tencent.obd.core.device.ProtocolStateBroadcast;
import com.tencent.obd.core.device.ProtocolStateBroadcast.ProtocolStateBroadcastReceiver;
import com.tencent.obd.provider.OBDCarProviderConfigs;
import com.tencent.obd.provider.OBDCarProviderHelper;
import com.tencent.obd.provider.OBDProviderConfigs;
import com.tencent.obd.provider.OBDProviderHelper;
import com.tencent.obd.view.IMainPageView;
import android.os.ResultReceiver;

/**
 * 
 * OBD主界面的Presenter
 * 
 *
 */
public class OBDMainPagePresenter implements IAutoConnectResultListener, IBluetoothConnector, IConnectConstant {
	
	final static String TAG = OBDMainPagePresenter.class.getSimpleName();
	
	/**
	 * Package-private; ConnectionResultReceiver and DisconnectResultReceiver below read it
	 * directly.
	 */
	IMainPageView view;
	OBDCarProviderHelper carProviderHelper;
	OBDProviderHelper providerHelper;
	LoaderManager loaderManager;
	
	private ConnectionStateBroadcast.ConnnectionStateBroadcastReceiver connectionReceiver;
	private EngineStateBroadcast.EngineStateBroadcastReceiver engineReceiver;
	private ProtocolStateBroadcast.ProtocolStateBroadcastReceiver protocolReceiver;
	private TPMSBindStateBroadcast.TPMSStateBroadcastReceiver tpmsReceiver;
	private TroubleCodeBroadcast.TCBroadcastReceiver troubleCodeReceiver;
	
	private OBDManager obdManager;
	private BluetoothHelper bluetoothHelper;
	private BuletoothSettingsPresenter bluetoothSettingsPresenter;
	/**
	 * Written only by initVocAndTpmsBars from the stored device info. Neither resetVocAndTpmsBars
	 * nor a disconnect clears it.
	 */
	private boolean tpmsEnable = false;
	
	/**
	 * Starts at -1 so the first connectOBD call always passes the 500 ms debounce.
	 */
	private long lastConnectTime = -1L;
	
	
	/**
	 * 构造函数
	 * @param v
	 * @param manager
	 */
	public OBDMainPagePresenter(IMainPageView v, LoaderManager manager){
		// Receivers are only created in this constructor; onViewResume registers them. Setting
		// this as the auto-connect listener routes results to onReceiveResult below.
		this.view = v;
		carProviderHelper = new OBDCarProviderHelper();
		providerHelper = new OBDProviderHelper();
		
		obdManager = OBDManager.getInstance();
		connectionReceiver = new MainPageConnectionStateReceiver(this);
		engineReceiver = new MainPageEngineStateReceiver(this);
		protocolReceiver = new MainPageProtocolStateReceiver(this);
		tpmsReceiver = new MainPageTpmsStateReceiver(this);

		bluetoothHelper = new BluetoothHelper();
		loaderManager = manager;
		bluetoothSettingsPresenter = new BuletoothSettingsPresenter(view, this);
	
		OBDManager.getInstance().setIAutoConnectResultListener(this);
	
		troubleCodeReceiver = new MainPageTroubleCodeReceiver(this);
	}
	
	
	public boolean isTPMSEnable(){
		return tpmsEnable;
	}


	/**
	 * The instant values are zeroed before the loader delivers data. The inspection button is
	 * enabled only while the engine is off, and full-screen instant data is enabled only while it
	 * is on.
	 */
	final void showConnectedState(){
		view.showState(IMainPageView.STATE_CONNECTED);
		IxlaDexLog.d("SHOWIDIDID", "showConnectedState ");
		//重置各个数据
		view.refreshInstantData(0, 0, 0, 0);
		//显示出即实数据控件
		view.showInstantDataView();
		//有没有点火来操作开启全屏按钮
		if(obdManager.isEngineON()){
			view.setInspectionButtonEnable(false);
			view.enableFullScreenInstantDataView();
		}else{
			view.setInspectionButtonEnable(true);
			view.disableFullScreenInsanteDataView();
		}
		//初始化VOC和TPMS条
		initVocAndTpmsBars();
		//装载实时数据ContentProvider
		Bundle instantBundle = new Bundle();
		instantBundle.putParcelable("com.tencent.obd.EXTRA_URI", OBDProviderConfigs.InstantDatas.INSTANT_URI);
		// initLoader reuses an existing loader with id 100001 instead of restarting it, so
		// repeated resumes do not reload it. showDisconnectedState and onViewStop destroy it.
		loaderManager.initLoader(100001,
				instantBundle, new MainPageInstantDataLoaderCallbacks(this));
		//显示安全条数据
		refreshSafeLevel();
	}


	/**
	 * Only hardware version 2.0 shows the VOC and TPMS bars; any other version, or no default
	 * info, hides both. For 2.0, VOC loader 100004 always starts. TPMS loader 100005 starts, with
	 * bar state 402, only when mIsTPMSEnable is nonzero; a value of 0 shows bar state 400 and
	 * leaves tpmsEnable false.
	 */
	private void initVocAndTpmsBars() {
		OBDBasicInfo basicInfo = carProviderHelper.getOBDDefaultInfo(view.getContext());
		// This is an exact float comparison: a stored 2.0 matches and 2.1 does not.
		if(basicInfo != null && basicInfo.mHWVersion == 2.0f){
			view.showVOCBar(301);
			Bundle vocBundle = new Bundle();
			vocBundle.putParcelable("com.tencent.obd.EXTRA_URI",
					OBDProviderConfigs.VocDatas.VOC_URI);
			loaderManager.initLoader(100004, vocBundle,
					new VocLoaderCallbacks(this));

			if (basicInfo.mIsTPMSEnable == 0) {
				tpmsEnable = false;
				view.showTPMSBar(400);
			} else {
				tpmsEnable = true;
				view.showTPMSBar(402);
				Bundle tpmsBundle = new Bundle();
				tpmsBundle.putParcelable("com.tencent.obd.EXTRA_URI",
						OBDProviderConfigs.TPMSCache.TPMS_URI);
				loaderManager.initLoader(100005, tpmsBundle,
						new MainPageTpmsLoaderCallbacks(this));
			}
		}else{
			view.hideVOCBar();
			view.hideTPMSBar();
		}
	}
	
	
	/**
	 * Disconnected counterpart of initVocAndTpmsBars. For version 2.0 it shows bar states 300 and
	 * 401 and destroys loaders 100004 and 100005; destroying a loader id that was never started
	 * does nothing.
	 */
	private void resetVocAndTpmsBars() {
		OBDBasicInfo basicInfo = carProviderHelper.getOBDDefaultInfo(view.getContext());
		if(basicInfo != null && basicInfo.mHWVersion == 2.0f){
			view.showVOCBar(300);
			if(loaderManager != null){
				loaderManager.destroyLoader(100004);
			}
			
			view.showTPMSBar(401);
			if(loaderManager != null){
				loaderManager.destroyLoader(100005);
			}
		}else{
			view.hideVOCBar();
			view.hideTPMSBar();
		}
	}


	
	/**
	 * 根据协议连接状态和手动安全检查结果刷新安全等级
	 */
	final void refreshSafeLevel() {
		// Stays DETECTING when the protocol is connected but the manual check's level is none of
		// the three known levels.
		int safeMode = IMainPageView.SAFE_LEVEL_DETECTING;
		if (!OBDManager.getInstance().isProtocolConnected() ) {
		    safeMode = IMainPageView.SAFE_LEVEL_PROTOCOL_FAIL;
	    } else {
	    	switch (OBDManager.getInstance().getTroubleCodeManager().getManualSafeCheckResult().mSafeLevel) {
            case TroubleCodeManager.ManualSafeCheckResult.SAFE_LEVEL_ONE:
                safeMode = IMainPageView.SAFE_LEVEL_ONE;
                break;
            case TroubleCodeManager.ManualSafeCheckResult.SAFE_LEVEL_TWO:
                safeMode = IMainPageView.SAFE_LEVEL_TWO;
                break;
            case TroubleCodeManager.ManualSafeCheckResult.SAFE_LEVEL_THREE:
                safeMode = IMainPageView.SAFE_LEVEL_THREE;
                break;
            default:
                break;
		    }
	    }
	    view.refreshSafeLevel(safeMode);
	}
	
  
	/**
	 * 销毁loader后延迟重新装载
	 */
	final void resetTroubleLoaderDelayed() {
		// The Handler is bound to the calling thread's Looper, so this must run on a thread that
		// has one, such as the UI thread.
		loaderManager.destroyLoader(100003);
		new Handler().postDelayed(new MainPageObdInfoLoaderStarter(this),500L);
	}

	/**
	 * 激活OBD设备
	 */
	public void activeOBD() {
		// Also reached from ConnectionResultReceiver when a connection fails with error -101.
		view.onNavigate(ObdShowActivity.class);
	}
	
	/**
	 * 连接OBD设备
	 */
	public void connectOBD(){
		// Debounce that only counts accepted calls. For example, calls at 1000 and 1300 ms start
		// one connect (300 is not over 500), and a third call at 1600 ms starts another (600 is
		// over 500).
		if(System.currentTimeMillis() - lastConnectTime > 500){
			lastConnectTime = System.currentTimeMillis();
			bluetoothSettingsPresenter.processConnect(true);
		}

	}
	
	/**
	 * 添加新的OBD设备
	 */
	public void goConnect(){
		bluetoothSettingsPresenter.goConnect();
	}
	
	/**
	 * 断开OBD设备
	 */
	public void disconnectOBD(){
		// DisconnectResultReceiver stops this progress for every result code.
		view.onStartProgress(DISCONNECT_PROGRESS);
		obdManager.closeConnection(view.getContext(),
				new OBDMainPagePresenter.DisconnectResultReceiver(this,new Handler()));
	}
	
	
	/**
	 * 页面显示的时候调
	 */
	public void onViewResume(){
		IxlaDexLog.d("onViewResume", "onViewResume() begin");
		// Cleared again in onViewStop.
		OBDManager.getInstance().setIsInstantViewShowing(true);
		if (OBDManager.getInstance().isDeviceConnected()) {
			IxlaDexLog.d("onViewResume", "onViewResume()::isDeviceConnected");
		    AutoFullScreenHelper.getInstance().resetOpenState();
		    showConnectedState();
		    // Polling moves from history data to instant data. Check-state polling is stopped only
		    // when instant polling has to be started here; if instant polling is already running,
		    // check-state polling is left as it is.
		    if(obdManager.isHistoryDataPolling()){
		    	obdManager.stopHistoryDataReadPolling();
		    }
		    if (view != null && !obdManager.isInstantDataPolling()) {//启动实时数据轮询
				obdManager.startInstantDataReadPolling(view.getContext());
				//如果故障检测在轮询，停掉它
				if(obdManager.isCheckStatePolling()){
					obdManager.stopCheckStatePolling();
				}
			}
		} else if (hasDefaultOBDInfo()) {
		    IxlaDexLog.d("onViewResume", "onViewResume()::hasDefaultOBDInfo");
			//已有默认设备信息但未连接，显示未连接状态
		    showDisconnectedState();
		} else {
		    IxlaDexLog.d("onViewResume", "onViewResume()::STATE_NON_PURCHASED");
		    //未购买设备状态
		    if (view != null) {
		        view.showState(IMainPageView.STATE_NON_PURCHASED);
		    }
		}
		// Both delayed loader reloads run on every resume, whatever the connection state.
		resetSafeCheckLoaderDelayed();
		resetTroubleLoaderDelayed();
		
		// Each receiver registered here is unregistered in onViewStop. The trouble-code receiver
		// is registered separately at the end of this method.
		if(view != null){
			//注册连接状态广播
			ConnectionStateBroadcast.getInstance().registerBroadcastListener(
					view.getContext(), connectionReceiver);
			//注册发动机点火状态广播
			EngineStateBroadcast.getInstance().registerBroadcastListener(
					view.getContext(), engineReceiver);
			//注册协议状态广播
			ProtocolStateBroadcast.getInstance().registerBroadcastListener(
					view.getContext(), protocolReceiver);
			//注册TPMS绑定状态广播
			TPMSBindStateBroadcast.getInstance().registerBroadcastListener(view.getContext(), tpmsReceiver);
		}
		// Replays OBDManager's current auto-connect result, if it has one, so the view shows it on
		// resume. Later results arrive through onReceiveResult.
		Pair<Integer,Bundle> currentAutoConnectResult = obdManager.getCurrentAutoConnectResult();
		if(view!= null && currentAutoConnectResult != null){
			view.showAutoConnectResult(
					currentAutoConnectResult.first, currentAutoConnectResult.second);
		}
		
		TroubleCodeBroadcast.getInstance().registerBroadcastListener(view.getContext(), troubleCodeReceiver);
	}


	/**
	 * Used on resume for a known but unconnected device and after a successful disconnect. It
	 * destroys only instant loader 100001, plus the VOC and TPMS loaders through
	 * resetVocAndTpmsBars; loaders 100002 and 100003 are left running.
	 */
	final void showDisconnectedState() {
		//将“检查”按钮变为不可点击状态
		view.setInspectionButtonEnable(false);
		//显示未连接状态
		view.showState(IMainPageView.STATE_DISCONNECTED);
		//销毁实时数据loader
		if(loaderManager != null){
			loaderManager.destroyLoader(100001);
		}
		//隐藏实时数据
		view.hideInstantDataView();
		view.refreshSafeLevel(IMainPageView.SAFE_LEVEL_UNCONNECT);
		resetVocAndTpmsBars();
	}


	/**
	 * Same delayed reload as resetTroubleLoaderDelayed, applied to safe-check loader 100002.
	 */
	private void resetSafeCheckLoaderDelayed() {
		loaderManager.destroyLoader(100002);
		new Handler().postDelayed(new MainPageHistoryLoaderStarter(this),500L);
	}


	/**
	 * True when at least one device info row is cached under CACHE_UID. This separates a known but
	 * disconnected device from having no device at all.
	 */
	private boolean hasDefaultOBDInfo() {
		int infoCount = carProviderHelper.getOBDInfoCount(view.getContext(),
				OBDCarProviderConfigs.CACHE_UID, null);
		return infoCount > 0;
	}


	/**
	 * Reverses onViewResume. It destroys all five loaders, unregisters the five receivers, and
	 * moves polling from instant data back to history data plus check-state polling. Each start or
	 * stop is guarded by its polling check, so a job already in the wanted state is left alone.
	 */
	public void onViewStop() {
	    obdManager.setIsInstantViewShowing(false);
		if(loaderManager != null){
			loaderManager.destroyLoader(100001);
			loaderManager.destroyLoader(100002);
			loaderManager.destroyLoader(100003);
			loaderManager.destroyLoader(100004);
			loaderManager.destroyLoader(100005);
		}
		
		ConnectionStateBroadcast.getInstance().unregisterBroadcastListener(view.getContext(), connectionReceiver);
		EngineStateBroadcast.getInstance().unregisterBroadcastListener(view.getContext(), engineReceiver);
		ProtocolStateBroadcast.getInstance().unregisterBroadcastListener(view.getContext(), protocolReceiver);
		TPMSBindStateBroadcast.getInstance().unregisterBroadcastListener(view.getContext(), tpmsReceiver);
		
		
		//开始历史数据轮询
		if(!obdManager.isHistoryDataPolling()){
			obdManager.startHistoryDataReadPolling(view.getContext());
		}
		//结束实时数据轮询
		if (obdManager.isInstantDataPolling()) {
			obdManager.stopInstantDataReadPolling();
		}
		
		//启动故障检测轮询
		if(!obdManager.isCheckStatePolling()){
			obdManager.startCheckStatePolling(view.getContext());
		}
		
		TroubleCodeBroadcast.getInstance().unregisterBroadcastListener(view.getContext(), troubleCodeReceiver);
	}

	/**
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// All results are passed on, whatever the request code.
		bluetoothSettingsPresenter.onActivityResult(requestCode, resultCode, data);
	}
	
	


	@Override
	public void onConnect(BluetoothDevice device) {
		IxlaDexLog.d("CONNECT", "BuletoothSettingsPresenter::onConnect::begin");
		// Wraps the Bluetooth device in a LangRenOBD over a client socket proxy and names it after
		// the Bluetooth device. It is installed in OBDManager before the protocol connection is
		// built, so the connection uses it.
		OBDDevice device2 = new LangRenOBD(
				new BlueToothClientSocketProxy(device));
	
		device2.setDeviceName(device.getName());
		obdManager.initDeivce(device2);
		 
		obdManager.buildProtocolConnection(view.getContext(), new OBDMainPagePresenter.ConnectionResultReceiver(this,new Handler()));
		IxlaDexLog.d("CONNECT", "BuletoothSettingsPresenter::onConnect::done");
	}

	/* (non-Javadoc)
	 * @see com.tencent.obd.core.IAutoConnectResultListener#onReceiveResult(int, android.os.Bundle)
	 */
	@Override
	public void onReceiveResult(int resultCode, Bundle resultData) {
		// Auto-connect results are dropped while there is no view.
		if(view != null){
			view.showAutoConnectResult(resultCode, resultData);
		}
	}
	

    /**
     * Maps connection results to the view: 1 is success, 2 is failure with the reason in the
     * EXTRA_ERROR extra, and 3 shows FW_UPDATE_PROGRESS. Connect and firmware-update progress are
     * stopped first for every code, so code 3 stops and then restarts the update progress. Codes
     * other than 1, 2 and 3 only stop progress.
     */
    static class ConnectionResultReceiver extends ResultReceiver {
    	final OBDMainPagePresenter presenter;
	 
    	public ConnectionResultReceiver(OBDMainPagePresenter p_presenter,Handler handler) {
    		super(handler);
    		presenter = p_presenter;
    	}
	
    	@Override
    	protected void onReceiveResult(int resultCode, Bundle resultData) {
    		super.onReceiveResult(resultCode, resultData);
    		presenter.view.onStopProgress(CONNECT_PROGRESS);
    		IxlaDexLog.d("CONNECT", "BuletoothSettingsPresenter::ConnectionResultReceiver::onReceiveResult::mView.stopProgress(CONNECT_PROGRESS);");
    		presenter.view.onStopProgress(FW_UPDATE_PROGRESS);
    		if (1 == resultCode) {
    			presenter.view.onSuccess(CONNECT_SUCCESS);
    		}
		
    		if (2 == resultCode) {
    			// Error -101 leads to activation, and -102, -106 and -107 map to specific errors.
    			// Anything else gives CONNECT_FAILED. For example, getInt returns 0 for an absent
    			// key, so a Bundle without the extra, or a null Bundle, ends in CONNECT_FAILED.
    			if (resultData != null
    					&& -101 == resultData
    							.getInt("com.tencent.ixladex.EXTRA_ERROR")) {
    				presenter.activeOBD();
    			} else if (resultData != null
    					&& -102 == resultData
    							.getInt("com.tencent.ixladex.EXTRA_ERROR")) {
    				presenter.view.onError(PROTOCOL_NOT_MATCH);
    			} else if (resultData != null
    					&& -106 == resultData
    							.getInt("com.tencent.ixladex.EXTRA_ERROR")) {
    				presenter.view.onError(PROTOCOL_STATUS_FAILED);
    			} else if (resultData != null
    					&& -107 == resultData
    					.getInt("com.tencent.ixladex.EXTRA_ERROR")) {
    				presenter.view.onError(FW_UPDATE_FAILED);
    			} else {
    				presenter.view.onError(CONNECT_FAILED);
    			}
    		}
		
    		if(3 == resultCode){
    			presenter.view.onStartProgress(FW_UPDATE_PROGRESS);
    		}
	
    	}
    }

    /**
     * Any result code other than 1 counts as a failure. Only success switches the page to the
     * disconnected state.
     */
    static class DisconnectResultReceiver extends ResultReceiver {
    	final OBDMainPagePresenter presenter;
	 
    	public DisconnectResultReceiver(OBDMainPagePresenter p_presenter ,Handler handler) {
    		super(handler);
    		presenter = p_presenter;
    	}
	
    	@Override
    	protected void onReceiveResult(int resultCode, Bundle resultData) {
    		super.onReceiveResult(resultCode, resultData);
    		//关闭进度条
    		presenter.view.onStopProgress(DISCONNECT_PROGRESS);
    		if (1 == resultCode) {
    			//显示未连接状态
    			presenter.showDisconnectedState();
    			presenter.view.onSuccess(DISCONNECT_SUCCESS);
    		}else{
    			presenter.view.onError(DISCONNECT_FAILED);
    		}

    	}
    }
}
