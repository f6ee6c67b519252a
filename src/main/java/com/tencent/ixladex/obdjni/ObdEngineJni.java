/*
 * Bridges Java to the native obdengine library. The native calls train parameters, return a
 * computed double from calculateObdEventWaste, and set or read the engine's model state. The two
 * Java helpers move that model between the engine and stored preferences through
 * ObdOilCostModelDao: initObdOilCostModel loads the model and pushes it in, and
 * saveObdOilCostModel pulls it out and stores it. The library loads once, during class
 * initialisation, before any native call can run.
 */
package com.tencent.ixladex.obdjni;

import com.tencent.ixladex.sns.util.Log;

/**
 * java类与obdengine c++融合库之间的接口
 * 
 */

public class ObdEngineJni {
    private static final String logTag = ObdEngineJni.class.getSimpleName();
    static {
        // Because loading happens in the static block, a missing library makes class
        // initialisation fail rather than a later native call.
        System.loadLibrary("obdengine");
    }

    /**
     * Returns the single instance that ObdEngineJniHolder creates when that holder class is first
     * touched.
     */
    public static ObdEngineJni getInstance() {
        return ObdEngineJniHolder.instance;
    }

    ObdEngineJni() {
    }

    /**
     * 1. 训练参数
     */
    public native void trainObdParamWithInstantData(int frameId, int index, double gas, double fe);

    /**
     * 2. 计算油耗模型
     */
    public native double calculateObdEventWaste(int frameId, int index, double gas, double fe, double si);

    /**
     * 3. 初始化引擎状态
     * 
     * @param obdOilCostModel
     */
    public native void initObdOilCostModel(ObdOilCostModel obdOilCostModel);

    /**
     * 4. 获得引擎状态
     * 
     * @return
     */
    public native ObdOilCostModel getObdOilCostModel();

    public void initObdOilCostModel() {
        ObdOilCostModel obdOilCostModel = ObdOilCostModelDao.getInstance().load();
        // When nothing is stored, no native call is made, so the engine keeps whatever state it
        // already had and only an error is logged.
        if (obdOilCostModel == null) {
            Log.e(logTag, "load fail: obdOilCostModel == null");
        } else {
            Log.d(logTag, "load success: " + obdOilCostModel.toString());
            initObdOilCostModel(obdOilCostModel);
        }
    }

    public void saveObdOilCostModel() {
        ObdOilCostModel obdOilCostModel = getObdOilCostModel();
        // A null model from the engine is only logged and nothing is written, so any previously
        // saved model stays in place.
        if (obdOilCostModel == null) {
            Log.e(logTag, "save fail: obdOilCostModel from engine == null");
        } else {
            Log.d(logTag, "save: " + obdOilCostModel.toString());
            ObdOilCostModelDao.getInstance().save(obdOilCostModel);
        }
    }
}
