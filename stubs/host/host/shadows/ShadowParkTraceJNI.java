/*
 * Robolectric runs these methods in place of those of the named class. matchPoint answers null
 * until init sets open, and again after close; the floors last passed to setFloors pick each
 * point's level, which stays 0 when there are none.
 */
package host.shadows;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the native indoor trace engine "parktrace". After init it asks for the floors, as the
 * engine does; it keeps the floors and their map data, and matches a point to the floor whose height
 * is nearest the point's height, keeping its position. It finds no stop position.
 */
@Implements(className = "com.tencent.ixladex.park.manager.ParkTraceJNI", isInAndroidSdk = false)
public class ShadowParkTraceJNI {
    Object callback;
    Object[] floors;
    boolean open;

    @Implementation
    protected void init(@ClassName("com.tencent.ixladex.park.manager.ParkTraceJNI") Object callback) {
        this.callback = callback;
        open = true;
        ReflectionHelpers.callInstanceMethod(callback, "getFloors");
    }

    @Implementation
    protected void setFloors(@ClassName("[Lcom.tencent.map.parkinglot.ParkingFloor;") Object floors, int len) {
        this.floors = (Object[]) floors;
    }

    @Implementation
    protected void setFloorMapData(int floor, @ClassName("[Lcom.tencent.map.parkinglot.ParkingRoad;") Object roads,
            @ClassName("[Lcom.tencent.map.parkinglot.ParkingNode;") Object nodes) {
    }

    @Implementation
    protected Object matchPoint(@ClassName("com.tencent.obd.core.data.RawFusionData") Object raw) throws Exception {
        if (!open || raw == null) {
            return null;
        }
        float z = ReflectionHelpers.getField(raw, "mZ");
        int level = 0;
        if (floors != null) {
            int best = Integer.MAX_VALUE;
            for (Object floor : floors) {
                int height = ReflectionHelpers.getField(floor, "height");
                if (Math.abs(height - z) < best) {
                    best = (int) Math.abs(height - z);
                    level = ReflectionHelpers.getField(floor, "floorId");
                }
            }
        }
        Class<?> type = Class.forName("com.tencent.obd.core.data.MatchedFusionData", true, raw.getClass().getClassLoader());
        return ReflectionHelpers.callConstructor(type,
                ClassParameter.from(int.class, (int) (long) (Long) ReflectionHelpers.getField(raw, "mId")),
                ClassParameter.from(float.class, ReflectionHelpers.getField(raw, "mX")),
                ClassParameter.from(float.class, ReflectionHelpers.getField(raw, "mY")),
                ClassParameter.from(float.class, z),
                ClassParameter.from(int.class, level),
                ClassParameter.from(float.class, 0f));
    }

    @Implementation
    protected void close() {
        open = false;
        floors = null;
    }
}
