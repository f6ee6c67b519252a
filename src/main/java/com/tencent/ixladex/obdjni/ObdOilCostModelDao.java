/*
 * Saves and loads a single ObdOilCostModel in the private "obd_model" preferences file. The key is
 * the model class's canonical name, so save and load always address the same entry. A new
 * KeyObjectPreferences is built from the application context on every call, and the one DAO is
 * obtained through the Singleton subclass ObdOilCostModelDaoSingleton.
 */
package com.tencent.ixladex.obdjni;

import android.content.Context;

import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.util.KeyObjectPreferences;
import com.tencent.ixladex.util.Singleton;

public class ObdOilCostModelDao {
    private static final Singleton<ObdOilCostModelDao> instanceHolder = new ObdOilCostModelDaoSingleton();

    public static ObdOilCostModelDao getInstance() {
        return instanceHolder.get();
    }

    public boolean save(ObdOilCostModel obdOilCostModel) {
        return getPreferences().putObject(getModelKey(), obdOilCostModel);
    }

    public ObdOilCostModel load() {
        return getPreferences().getObject(getModelKey(), ObdOilCostModel.class);
    }

    ObdOilCostModelDao() {
    }

    private KeyObjectPreferences getPreferences() {
        return new KeyObjectPreferences(MapApplication.getInstance().getApplicationContext(), "obd_model",
                Context.MODE_PRIVATE);
    }

    private String getModelKey() {
        return ObdOilCostModel.class.getCanonicalName();
    }
}
