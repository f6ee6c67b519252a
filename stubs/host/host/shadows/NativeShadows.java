package host.shadows;

/**
 * The Robolectric shadows that stand in for the app's native engines (System.loadLibrary). A shadowed
 * class is instrumented, so its System.loadLibrary calls do nothing and its native methods reach
 * these shadows (a native method with no shadow here gives 0, false or null). Register them with
 * {@code @Config(shadows = ...)} or the {@code shadows=} line of robolectric.properties.
 */
public final class NativeShadows {
    public static final Class<?>[] ALL = {
        ShadowMapEngineJNI.class,
        ShadowNavigationJNI.class,
        ShadowParkingLotJNI.class,
        ShadowParkTraceJNI.class,
        ShadowObdEngineJni.class,
        ShadowElecDogJni.class,
        ShadowQbarCore.class,
    };

    private NativeShadows() {
    }
}
