/*
 * Holds the state of trouble-code processing and runs decoding tasks one at a time on a lazily
 * created single-thread executor. processTroubleCode picks a DrawerCloseListener task when a
 * server query is wanted, or a HideTipTask otherwise, and hands it this manager. The shared lists
 * and ManualSafeCheckResult hold the outcome. resetState clears that outcome before the next
 * decoding run, and cancelTasks stops the running work.
 */
package com.tencent.obd.core;

import android.os.ResultReceiver;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.util.IxlaDexLog;
import com.tencent.obd.core.data.Trouble;
import com.tencent.obd.core.data.TroubleCode;
import com.tencent.obd.provider.OBDTroubleProviderHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TroubleCodeManager {
    private ExecutorService executor;
    public static final String TROUBLE_CODE_ACTION = "com.tencent.obd.troublenotify";
    public static final int TROUBLE_NOTIFY_ID = 10001;

    /**
     * A single result object is mutated in place, so getManualSafeCheckResult callers see later
     * changes.
     */
    TroubleCodeManager.ManualSafeCheckResult manualSafeCheckResult = new TroubleCodeManager.ManualSafeCheckResult();
    List<Trouble> cachedTroubleList;
    List<Trouble> pendingTroubles = new ArrayList<>();
    List<Trouble> processedTroubles = new ArrayList<>();
    List<Trouble> levelTroubles = new ArrayList<>();
    List<Trouble> safeTroubles = new ArrayList<>();
    //存储故障码工具类
    OBDTroubleProviderHelper troubleProviderHelper = new OBDTroubleProviderHelper();

    TroubleCodeManager() {

    }

    public List<Trouble> getCacheTroubleList() {
        // Null until it is assigned, and again after resetState.
        return cachedTroubleList;
    }

    public TroubleCodeManager.ManualSafeCheckResult getManualSafeCheckResult() {
        return manualSafeCheckResult;
    }

    /**
     * 重置故障码管理全局状态，以便于进行下一次故障码解码操作.
     */
    void resetState(){
        // Listeners are told that there is no trouble code before the counters are cleared.
        TroubleCodeBroadcast.getInstance().sendTroubleLevelBroadcast(MapApplication.getContext(),
                TroubleCodeBroadcast.NO_TROUBLE_CODE);
        manualSafeCheckResult.reset();
        // Overrides the UNCHECK level set by reset, so after resetState the result reads as no
        // fault found (203).
        manualSafeCheckResult.mSafeLevel = TroubleCodeManager.ManualSafeCheckResult.SAFE_LEVEL_THREE;
        cachedTroubleList = null;
    }

    void processTroubleCode(List<TroubleCode> troubleCodes, ResultReceiver receiver, boolean isNeedQueryTroubleFromServer) {
        IxlaDexLog.i("TC", "TroubleCodeManager::processTroubleCode");
        // Only the server-query variant receives the ResultReceiver.
        executeTask(isNeedQueryTroubleFromServer ? new DrawerCloseListener(this,
                receiver, troubleCodes) : new HideTipTask(this, troubleCodes));
    }

    /**
     * 执行故障码解析操作.
     * @param runnable 故障码解析任务
     */
    private void executeTask(Runnable runnable){
        // A new executor is created on first use and after cancelTasks.
        if(executor == null || executor.isShutdown()){
            executor = Executors.newSingleThreadExecutor();
        }

        executor.execute(runnable);
    }

    void cancelTasks(){
        if(executor != null){
            // shutdownNow interrupts the running task and drops the queued ones.
            executor.shutdownNow();
        }
    }

    public static class ManualSafeCheckResult {
        /**
        *   安全检查结果:<br>
        *     	200 未完成安全检查<br>
        *     	201 故障等级为1<br>
        *     	202 故障等级为2<br>
        *     	203 未发现故障<br>
        **/
        public static final int SAFE_LEVEL_UNCHECK = 200;
        public static final int SAFE_LEVEL_ONE = 201;
        public static final int SAFE_LEVEL_TWO = 202;
        public static final int SAFE_LEVEL_THREE = 203;

        /**
         * Starts at 200 until a check sets a level.
         */
        public int mSafeLevel = SAFE_LEVEL_UNCHECK;
        public int mLevelOneCount;
        public int mLevelTwoCount;
        public int mLevelThreeCount;
        public int mPowerSystemTroubleCount;         //动力系统
        public int mChassisSystemTroubleCount;    //底盘系统
        public int mBodySystemTroubleCount;     //车身电子
        public int mElectricSystemTroubleCount;    //车身电气
        public int mPowerSystemTroubleLevel = 2;//动力
        public int mChassisSystemTroubleLevel = 2;//底盘
        public int mBodySystemTroubleLevel = 2;//车身电子
        public int mElectricSystemTroubleLevel = 2;//车身电气

        /**
         * Sums the four per-system counts, not the per-level counts.
         */
        public int getTotalTroubleCount() {
            return mPowerSystemTroubleCount + mChassisSystemTroubleCount + mBodySystemTroubleCount + mElectricSystemTroubleCount;
        }

        /**
         * Restores the same values that the field initializers give.
         */
        void reset(){
            mLevelOneCount = 0;
            mLevelTwoCount = 0;
            mLevelThreeCount = 0;
            mPowerSystemTroubleCount = 0;
            mChassisSystemTroubleCount = 0;
            mBodySystemTroubleCount = 0;
            mElectricSystemTroubleCount = 0;
            mPowerSystemTroubleLevel = 2;
            mChassisSystemTroubleLevel = 2;
            mBodySystemTroubleLevel = 2;
            mElectricSystemTroubleLevel = 2;
            mSafeLevel = SAFE_LEVEL_UNCHECK;
        }
    }
}
