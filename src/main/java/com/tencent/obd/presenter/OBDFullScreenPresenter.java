/*
 * Runs the full-screen OBD display. At construction it picks a display mode from MapActivity's
 * navigation or grading state, and in those two modes it subscribes to the matching route-data
 * source. onViewResume switches OBDManager from history polling to instant polling, refreshes the
 * view and registers the loader and broadcast listeners. onViewPause undoes this and restarts
 * background polling, and destroy removes the route listener. The expected order is constructor,
 * resume/pause pairs, then destroy.
 */
package com.tencent.obd.presenter;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.navigation.ui.OnRoutedataChangeListener;
import com.tencent.ixladex.sns.util.StatServiceUtil;
import com.tencent.ixladex.sns.util.StatisticsKey;
import com.tencent.obd.core.ConnectionStateBroadcast;
import com.tencent.obd.core.OBDManager;
import com.tencent.obd.core.TroubleCodeBroadcast;
import com.tencent.obd.core.TroubleCodeManager;
import com.tencent.obd.core.device.EngineStateBroadcast;
import com.tencent.obd.core.device.EngineStateBroadcast.EngineStateBroadcastReceiver;
import com.tencent.obd.provider.OBDProviderConfigs;
import com.tencent.obd.view.fullscreen.IOBDFullScreenView;
import com.tencent.obd.view.fullscreen.ITroubleLayout;
import com.tencent.obd.view.fullscreen.OBDFullScreenBase;

public class OBDFullScreenPresenter {
    IOBDFullScreenView view;
    private OnRoutedataChangeListener routeListener;
    /**
     * The listener objects are created once in the constructor, so the same instances are passed
     * to register and unregister on every resume and pause.
     */
    private TroubleCodeBroadcast.TCBroadcastReceiver troubleCodeReceiver;
    private FullScreenConnectStateReceiver connectionStateReceiver;
    private EngineStateBroadcast.EngineStateBroadcastReceiver engineStateReceiver;
    private LoaderManager loaderManager;
    public OBDFullScreenPresenter(IOBDFullScreenView view, LoaderManager loaderManager) {
        troubleCodeReceiver = new TroubleCodeReceiver(this);
        connectionStateReceiver = new FullScreenConnectStateReceiver(this);
        engineStateReceiver = new EngineStateReceiver(this);
        this.loaderManager = loaderManager;
        this.view = view;
        // NORMAL is only a default; updateMode overrides it right after.
        view.setMode(OBDFullScreenBase.Mode.NORMAL);
        updateMode();
        //内部需要添加路线数据的监听
        registerRouteListener();
    }

    /**
     * Must run after updateMode because it reads the view's mode; in NORMAL mode, or with no
     * MapActivity, nothing is registered.
     */
    private void registerRouteListener(){
        MapActivity mapActivity = MapActivity.getInstance();
        if(null!=mapActivity){
            if(view.getMode() == OBDFullScreenBase.Mode.NAVIGATION){
                // Created lazily and reused, so one listener object serves whichever source is
                // chosen.
                if(null==routeListener){
                    routeListener = new NaviDataListener(this);
                }
                mapActivity.mNavState.addRouteDataChangeListener(routeListener);
            }else if(view.getMode() == OBDFullScreenBase.Mode.ELECEYE){
                if(null==routeListener){
                    routeListener = new NaviDataListener(this);
                }
                mapActivity.mGradeMapState.addRouteDataChangeListener(routeListener);
            }
        }
    }

    /**
     * Picks the source from the current view mode, so it removes from the right one only if the
     * mode is unchanged since registerRouteListener ran.
     */
    final void unregisterRouteListener(){
        MapActivity mapActivity = MapActivity.getInstance();
        if(null!=mapActivity){
            if(view.getMode() == OBDFullScreenBase.Mode.NAVIGATION && mapActivity.mNavState!= null){
                mapActivity.mNavState.removeRouteDataChangeListener(routeListener);
            }else if(view.getMode() == OBDFullScreenBase.Mode.ELECEYE && mapActivity.mGradeMapState!= null){
                mapActivity.mGradeMapState.removeRouteDataChangeListener(routeListener);
            }
        }
    }

    /**
     * 改变全屏的模式
     */
    private void updateMode(){
        // Navigation takes priority over grading, and each branch records a statistics event
        // naming the mode chosen. With no MapActivity, the mode is NORMAL.
        MapActivity mapActivity = MapActivity.getInstance();
        if(null==mapActivity){
            StatServiceUtil.trackEvent(StatisticsKey.OBD_COMMON_FULL_SCREEN);
            view.setMode(OBDFullScreenBase.Mode.NORMAL);
        }else{
            if(MapActivity.isNavigating() && mapActivity.mNavState!= null){
                StatServiceUtil.trackEvent(StatisticsKey.OBD_NAVIGATION_FULL_SCREEN);
                view.setMode(OBDFullScreenBase.Mode.NAVIGATION);
            }else if(MapActivity.isGrading() && mapActivity.mGradeMapState!= null){
                StatServiceUtil.trackEvent(StatisticsKey.OBD_CAMERA_FULL_SCREEN);
                view.setMode(OBDFullScreenBase.Mode.ELECEYE);
            }else{
                StatServiceUtil.trackEvent(StatisticsKey.OBD_COMMON_FULL_SCREEN);
                view.setMode(OBDFullScreenBase.Mode.NORMAL);
            }
        }
    }

    /**
     * Marks the instant view as showing, then switches polling. Each start or stop runs only when
     * the polling state check says it is needed.
     */
    public void onViewResume(){
        OBDManager.getInstance().setIsInstantViewShowing(true);
        //暂停历史数据查询
        if(OBDManager.getInstance().isHistoryDataPolling()){
            OBDManager.getInstance().stopHistoryDataReadPolling();
        }
        //启动即时数据查询
        if(!OBDManager.getInstance().isInstantDataPolling()){
            OBDManager.getInstance().startInstantDataReadPolling(view.getContext());
            //close the timer-polling temp
            if(OBDManager.getInstance().isCheckStatePolling()){
                // Check-state polling is stopped only when this call started instant polling; if
                // instant polling was already on, it is left alone.
                OBDManager.getInstance().stopCheckStatePolling();
            }
        }

        // The view is filled from current state before the listeners are registered, so it shows
        // data without waiting for a broadcast.
        refreshTroubleLevel();
        view.getConnectStateLayoutProxy().onConnectStateChange(OBDManager.getInstance().isDeviceConnected());
        // Only the layout for the current mode gets refreshed from MapActivity.
        if(view.getMode() == OBDFullScreenBase.Mode.ELECEYE && MapActivity.getInstance().mGradeMapState!=null){
            view.getElecEyeLayoutProxy().refreshElecEyeData(MapActivity.getInstance().mGradeMapState.getElecEyeResult());
        }
        if(view.getMode() == OBDFullScreenBase.Mode.NAVIGATION&& MapActivity.getInstance().mNavState!=null){
            view.getNaviLayoutProxy().refreshNaviData(MapActivity.getInstance().mNavState.getCurrentNaviData());
        }
        registerReceivers();
    }

    private void refreshTroubleLevel(){
        int lvl = OBDManager.getInstance().getTroubleCodeManager().getManualSafeCheckResult().mSafeLevel;
        // The three safe levels map one to one; any other value is shown as LEVEL_THREE.
        switch(lvl){
            case TroubleCodeManager.ManualSafeCheckResult.SAFE_LEVEL_ONE:
                view.getTroubleLayoutProxy().setTroubleLevel(ITroubleLayout.LEVEL_ONE);
                break;
            case TroubleCodeManager.ManualSafeCheckResult.SAFE_LEVEL_TWO:
                view.getTroubleLayoutProxy().setTroubleLevel(ITroubleLayout.LEVEL_TWO);
                break;
            case TroubleCodeManager.ManualSafeCheckResult.SAFE_LEVEL_THREE:
                view.getTroubleLayoutProxy().setTroubleLevel(ITroubleLayout.LEVEL_THREE);
                break;
            default:
                view.getTroubleLayoutProxy().setTroubleLevel(ITroubleLayout.LEVEL_THREE);
        }
    }

    /**
     * Pairs with onViewResume: it unregisters what was registered there and restores background
     * polling.
     */
    public void onViewPause(){
        unregisterReceivers();
    }

    public void destroy(){
        unregisterRouteListener();
    }

    private void registerReceivers(){
        Bundle b = new Bundle();
        b.putParcelable("com.tencent.obd.EXTRA_URI", OBDProviderConfigs.InstantDatas.INSTANT_URI);
        // Loader id 110 must match the destroyLoader call in unregisterReceivers. The bundle
        // carries the instant-data URI under the EXTRA_URI key.
        loaderManager.initLoader(110, b,new FullScreenInstantDataLoaderCallbacks(this));

        // All three broadcast listeners are registered with the view's context, which
        // unregisterReceivers uses again.
        TroubleCodeBroadcast.getInstance().registerBroadcastListener(view.getContext(),troubleCodeReceiver);
        ConnectionStateBroadcast.getInstance().registerBroadcastListener(view.getContext(),connectionStateReceiver);
        EngineStateBroadcast.getInstance().registerBroadcastListener(view.getContext(), engineStateReceiver);

    }

    private void unregisterReceivers(){
        TroubleCodeBroadcast.getInstance().unregisterBroadcastListener(view.getContext(),troubleCodeReceiver);
        ConnectionStateBroadcast.getInstance().unregisterBroadcastListener(view.getContext(), connectionStateReceiver);
        EngineStateBroadcast.getInstance().unregisterBroadcastListener(view.getContext(), engineStateReceiver);

        // The instant-view flag is cleared and loader 110 destroyed before polling is switched
        // back from instant to history data.
        OBDManager.getInstance().setIsInstantViewShowing(false);
        if(null!=loaderManager){
            loaderManager.destroyLoader(110);
        }
        //恢复历史数据查询
        if(!OBDManager.getInstance().isHistoryDataPolling()){
            OBDManager.getInstance().startHistoryDataReadPolling(view.getContext());
        }
        //停止实时数据查询
        if(OBDManager.getInstance().isInstantDataPolling()){
            OBDManager.getInstance().stopInstantDataReadPolling();
        }

        //re-open the timer-polling
        if(!OBDManager.getInstance().isCheckStatePolling()){
            // Check-state polling is restarted whenever it is off, even if onViewResume did not
            // stop it.
            OBDManager.getInstance().startCheckStatePolling(view.getContext());
        }
    }
}
