package host.shadows;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native fuel-cost engine "obdengine": it keeps the cost model it is given and gives
 * it back; training does not change it and the computed waste is 0.
 */
@Implements(className = "com.tencent.ixladex.obdjni.ObdEngineJni", isInAndroidSdk = false)
public class ShadowObdEngineJni {
    Object model;

    @Implementation
    protected void initObdOilCostModel(@ClassName("com.tencent.ixladex.obdjni.ObdOilCostModel") Object model) {
        this.model = model;
    }

    @Implementation
    protected Object getObdOilCostModel() {
        return model;
    }
}
