package host.shadows;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native camera-alert engine "elecdog". It keeps the data path it was opened with
 * and the last car location; it holds no camera data, so it never calls back with a camera.
 */
@Implements(className = "com.tencent.ixladex.elecdogjni.ElecDogJni", isInAndroidSdk = false)
public class ShadowElecDogJni {
    String dataPath;
    Object lastCarLocation;

    @Implementation
    protected int openElecDog(String dataPath) {
        this.dataPath = dataPath;
        return 0;
    }

    @Implementation
    protected void updateCarLocation(@ClassName("com.tencent.ixladex.elecdogjni.CarLocation") Object carLocation) {
        if (dataPath != null) {
            lastCarLocation = carLocation;
        }
    }

    @Implementation
    protected void closeElecDog() {
        dataPath = null;
        lastCarLocation = null;
    }
}
