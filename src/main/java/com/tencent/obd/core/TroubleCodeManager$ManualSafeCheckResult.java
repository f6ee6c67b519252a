package com.tencent.obd.core;

/**
 * Public mutable fields for one safety check; other classes write them directly, for example
 * mSafeLevel in resetState.
 */
public class TroubleCodeManager$ManualSafeCheckResult {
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

    public int mSafeLevel = SAFE_LEVEL_UNCHECK;
    public int mLevelOneCount;
    public int mLevelTwoCount;
    public int mLevelThreeCount;
    public int mPowerSystemTroubleCount;         //动力系统
    public int mChassisSystemTroubleCount;    //底盘系统
    public int mBodySystemTroubleCount;     //车身电子
    public int mElectricSystemTroubleCount;    //车身电气
    /**
     * Each system's level starts at 2 and reset() restores it to 2.
     */
    public int mPowerSystemTroubleLevel = 2;//动力
    public int mChassisSystemTroubleLevel = 2;//底盘
    public int mBodySystemTroubleLevel = 2;//车身电子
    public int mElectricSystemTroubleLevel = 2;//车身电气

    public int getTotalTroubleCount() {
        // Sums only the four per-system counts; the per-level counts are not included.
        return mPowerSystemTroubleCount + mChassisSystemTroubleCount + mBodySystemTroubleCount + mElectricSystemTroubleCount;
    }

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
        // resetState overwrites this right afterwards with SAFE_LEVEL_THREE.
        mSafeLevel = SAFE_LEVEL_UNCHECK;
    }
}
