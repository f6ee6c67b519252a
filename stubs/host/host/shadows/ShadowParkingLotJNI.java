package host.shadows;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.tencent.map.parkinglot.jni.InternalFloor;
import com.tencent.map.parkinglot.jni.InternalParkingLot;
import com.tencent.map.parkinglot.jni.InternalPOIItem;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the native indoor parking engine "parkinglot" (ParkingLotJNI); it renders nothing.
 * It reads the lots the app downloaded into its data folder, "<park id>.dat" files of UTF-8 text
 * (a "lot <longitude> <latitude>" line, "floor <id> <name> <height>" lines, lowest first, and "poi <floor
 * name> <id> <type> <name> <x> <y>" lines, a parking place or a lift (type 2) x,y metres into the floor):
 * the floors of a lot, their places and lifts, and the lots within a radius of a point, from those files
 * and from the index of offline lots that the app places there ("pindex.dat": one "lot <park id>
 * <longitude> <latitude>" line a lot). The files hold no roads or nodes, so those lists are empty, and
 * the way to a lift is the straight line. It keeps what its
 * callers set (the floor, camera and car position) and converts between longitude/latitude and
 * local metres around the first point converted.
 */
@Implements(className = "com.tencent.map.parkinglot.jni.ParkingLotJNI", isInAndroidSdk = false)
public class ShadowParkingLotJNI {
    private static final double METRES_PER_DEGREE = 111320.0;
    private static long lastHandle;

    long handle;
    String dataPath;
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
        dataPath = packagePath;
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

    /** The floors of the lot; the engine passes the park id here. */
    @Implementation
    protected Object nativeGetFloorList(long ctx, int floorId,
            @ClassName("com.tencent.map.parkinglot.jni.InternalFloor") Object data) {
        List<InternalFloor> floors = new ArrayList<InternalFloor>();
        for (String[] line : readLot(new File(dataPath, floorId + ".dat"))) {
            if (line[0].equals("floor") && line.length >= 4) {
                InternalFloor floor = new InternalFloor();
                floor.name = line[2];
                floor.height = Integer.parseInt(line[3]);
                floors.add(floor);
            }
        }
        return floors.toArray(new InternalFloor[0]);
    }

    /** The POIs of a floor (the engine passes the park id and the floor's index): "poi" lines of that floor's name. */
    private List<String[]> pois(int parkId, int floor) {
        List<String[]> pois = new ArrayList<String[]>();
        String name = null;
        int index = 0;
        for (String[] line : readLot(new File(dataPath, parkId + ".dat"))) {
            if (line[0].equals("floor") && line.length >= 4 && index++ == floor) {
                name = line[2];
            } else if (line[0].equals("poi") && line.length >= 7 && line[1].equals(name)) {
                pois.add(line);
            }
        }
        return pois;
    }

    @Implementation
    protected int nativeGetPOICount(long ctx, int parkId, int floor) {
        return pois(parkId, floor).size();
    }

    @Implementation
    protected Object nativeGetPOIList(long ctx, int parkId, int floor,
            @ClassName("com.tencent.map.parkinglot.jni.InternalPOIItem") Object data, int startNo, int endNo) {
        List<String[]> pois = pois(parkId, floor);
        InternalPOIItem[] items = new InternalPOIItem[endNo - startNo];
        for (int i = startNo; i < endNo; i++) {
            items[i - startNo] = new InternalPOIItem();
            items[i - startNo].id = Integer.parseInt(pois.get(i)[2]);
            items[i - startNo].type = Integer.parseInt(pois.get(i)[3]);
            items[i - startNo].name = pois.get(i)[4];
        }
        return items;
    }

    /** The index of the nearest POI to x,y: a lift when lift is set, else a parking place; -1 when none. */
    private static int nearest(List<String[]> pois, double x, double y, boolean lift) {
        int best = -1;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < pois.size(); i++) {
            double d = Math.hypot(Double.parseDouble(pois.get(i)[5]) - x, Double.parseDouble(pois.get(i)[6]) - y);
            if (pois.get(i)[3].equals("2") == lift && d < bestDistance) {
                best = i;
                bestDistance = d;
            }
        }
        return best;
    }

    /** The parking place nearest to a point (thousandths of a metre): its index, as area and as place. */
    @Implementation
    protected int[] nativeGetParkingInfo(long ctx, int parkId, int floor, int x_e3, int y_e3) {
        int i = nearest(pois(parkId, floor), x_e3 / 1000.0, y_e3 / 1000.0, false);
        return i < 0 ? null : new int[] {i, i};
    }

    /** The point of the POI at this index, in thousandths of a metre. */
    @Implementation
    protected int[] nativeGetParkingPositionPoint(long ctx, int parkId, int floor, int index) {
        List<String[]> pois = pois(parkId, floor);
        if (index < 0 || index >= pois.size()) {
            return null;
        }
        String[] poi = pois.get(index);
        return new int[] {(int) (Double.parseDouble(poi[5]) * 1000), (int) (Double.parseDouble(poi[6]) * 1000)};
    }

    /** The way on foot from a point to the nearest lift of the floor. */
    @Implementation
    protected String nativeRouteQueryOne2Many(long ctx, int parkId, int floor, float x, float y) {
        List<String[]> pois = pois(parkId, floor);
        int i = nearest(pois, x, y, true);
        return i < 0 ? null : route(pois.get(i), x, y);
    }

    /** The way on foot from a point to the lift with this id. */
    @Implementation
    protected String nativeRouteQueryOne2Lift(long ctx, int parkId, int floor, float x, float y, int liftId) {
        for (String[] poi : pois(parkId, floor)) {
            if (poi[3].equals("2") && poi[2].equals(String.valueOf(liftId))) {
                return route(poi, x, y);
            }
        }
        return null;
    }

    private static String route(String[] lift, float x, float y) {
        double length = Math.hypot(Double.parseDouble(lift[5]) - x, Double.parseDouble(lift[6]) - y);
        return "{\"error\":\"OK\",\"route\":{\"length\":" + length + ",\"start_poi_id\":" + lift[2] + "}}";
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
        List<InternalParkingLot> lots = new ArrayList<InternalParkingLot>();
        File[] files = dataPath == null ? null : new File(dataPath).listFiles();
        Set<String> seen = new HashSet<String>();
        for (File file : files == null ? new File[0] : files) {
            String name = file.getName();
            boolean index = name.equals("pindex.dat");
            if (!index && !name.matches("[0-9]+\\.dat")) {
                continue;
            }
            for (String[] line : readLot(file)) {
                // A lot's own file: "lot LON LAT"; the index: "lot ID LON LAT".
                int at = index ? 2 : 1;
                if (line[0].equals("lot") && line.length >= at + 2) {
                    String pid = index ? line[1] : name.substring(0, name.length() - 4);
                    double lon = Double.parseDouble(line[at]), lat = Double.parseDouble(line[at + 1]);
                    int distance = (int) Math.round(distance(gridy / 1e5, gridx / 1e5, lat, lon));
                    if (distance <= circleNum && seen.add(pid)) {
                        InternalParkingLot lot = new InternalParkingLot();
                        lot.pid = pid;
                        lot.longitude = (int) Math.round(lon * 1e5);
                        lot.latitude = (int) Math.round(lat * 1e5);
                        lot.distance = distance;
                        lots.add(lot);
                    }
                }
            }
        }
        return lots.toArray(new InternalParkingLot[0]);
    }

    /** The lines of a lot's file split at spaces; none when the file is missing or unreadable. */
    private static List<String[]> readLot(File file) {
        List<String[]> lines = new ArrayList<String[]>();
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty()) {
                    lines.add(line.trim().split(" +"));
                }
            }
        } catch (IOException e) {
            // not downloaded
        }
        return lines;
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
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
