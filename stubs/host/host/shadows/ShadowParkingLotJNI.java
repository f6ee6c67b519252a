package host.shadows;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Array;

/**
 * Stand-in for the native indoor parking engine "parkinglot" (ParkingLotJNI). It holds no parking-lot
 * data, so floor, road, node, POI and parking-lot lists are empty and routes are not found; it keeps
 * what its callers set (the floor, camera and car position) and converts between longitude/latitude
 * and local metres around the first point converted.
 */
@Implements(className = "com.tencent.map.parkinglot.jni.ParkingLotJNI", isInAndroidSdk = false)
public class ShadowParkingLotJNI {
    private static final double METRES_PER_DEGREE = 111320.0;
    private static long lastHandle;

    long handle;
    int floorId;
    float cameraX, cameraY;
    float[] carPos;
    boolean hasOrigin;
    double originLon, originLat;

    @Implementation
    protected long nativeCreate(String packagePath, float density) {
        synchronized (ShadowParkingLotJNI.class) {
            handle = ++lastHandle;
        }
        return handle;
    }

    @Implementation
    protected void nativeDestroy(long ctx) {
        handle = 0;
    }

    @Implementation
    protected int nativeSetFloorId(long ctx, int floorId) {
        this.floorId = floorId;
        return 0;
    }

    @Implementation
    protected void nativeSetCameraXY(long ctx, float x, float y) {
        cameraX = x;
        cameraY = y;
    }

    @Implementation
    protected void nativeUpdateCarPos(long ctx, int floorId, float x, float y, float zoom, int angle) {
        this.floorId = floorId;
        carPos = new float[] {x, y, zoom, angle};
    }

    @Implementation
    protected Object nativeGetFloorList(long ctx, int floorId,
            @ClassName("com.tencent.map.parkinglot.jni.InternalFloor") Object data) {
        return Array.newInstance(data.getClass(), 0);
    }

    @Implementation
    protected int nativeGetPOICount(long ctx, int floorId, int type) {
        return 0;
    }

    @Implementation
    protected Object nativeGetFloorMapRoad(long ctx, int floorId, int zoom,
            @ClassName("com.tencent.map.parkinglot.jni.InternalRoad") Object data) {
        return Array.newInstance(data.getClass(), 0);
    }

    @Implementation
    protected Object nativeGetFloorMapNode(long ctx, int floorId, int zoom,
            @ClassName("com.tencent.map.parkinglot.jni.InternalNode") Object data) {
        return Array.newInstance(data.getClass(), 0);
    }

    @Implementation
    protected Object nativeMetaQuery(long ctx, int gridx, int gridy, int circleNum,
            @ClassName("com.tencent.map.parkinglot.jni.InternalParkingLot") Object data) {
        return Array.newInstance(data.getClass(), 0);
    }

    /** Longitude and latitude in 1e-5 degrees to local metres in thousandths. */
    @Implementation
    protected int[] nativeLonLatToLocal(long ctx, int lon_e5, int lat_e5) {
        double lon = lon_e5 / 1e5, lat = lat_e5 / 1e5;
        if (!hasOrigin) {
            hasOrigin = true;
            originLon = lon;
            originLat = lat;
        }
        double x = (lon - originLon) * METRES_PER_DEGREE * Math.cos(Math.toRadians(originLat));
        double y = (lat - originLat) * METRES_PER_DEGREE;
        return new int[] {(int) Math.round(x * 1000), (int) Math.round(y * 1000)};
    }

    /** Local metres in thousandths back to longitude and latitude in 1e-5 degrees. */
    @Implementation
    protected int[] nativeLocalToLonLat(long ctx, int x_e3, int y_e3) {
        double lat = originLat + y_e3 / 1000.0 / METRES_PER_DEGREE;
        double lon = originLon + x_e3 / 1000.0 / (METRES_PER_DEGREE * Math.cos(Math.toRadians(originLat)));
        return new int[] {(int) Math.round(lon * 1e5), (int) Math.round(lat * 1e5)};
    }
}
