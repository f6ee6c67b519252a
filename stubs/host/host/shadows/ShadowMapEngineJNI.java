package host.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the native map renderer "mapengine" (com.tencent.map.gl.JNI). It draws nothing; it
 * keeps what the map controller sets and reads back: the view size, the centre, scale level and
 * angles of the last frame and the map bounds they cover, the navigation, grey and building
 * switches, the traffic data of each city and the base data version. Every tile counts as drawn at
 * once, with nothing to download, and positions are not offset. Its city data is a small table
 * (CITIES: name and the box it covers); every city in it has real-time traffic.
 */
@Implements(className = "com.tencent.map.gl.JNI", isInAndroidSdk = false)
public class ShadowMapEngineJNI {
    /** Field of view of the perspective the renderer would set up, in degrees. */
    private static final double FIELD_OF_VIEW = 60;

    String dataPath;
    int width, height;
    int mapMode, scaleLevel;
    double centerX, centerY, skew, rotate, glScale;
    int navigatingState, grayMode, screenOrientation;
    boolean buildingsVisible = true;
    int dataVersion;
    final Map<String, byte[]> trafficByCity = new HashMap<String, byte[]>();

    /** The cities the engine's data names: name, then south, west, north, east in degrees. */
    static final Object[][] CITIES = {
            {"北京市", 39.44, 115.42, 41.06, 117.51},
            {"上海市", 30.68, 120.85, 31.87, 122.20},
            {"广州市", 22.56, 112.95, 23.93, 114.05},
            {"深圳市", 22.44, 113.75, 22.86, 114.63},
    };

    /** The city at a point given in level-20 world pixels (y from the top), or "" outside them all. */
    @Implementation
    protected String getCityName(float x, float y) {
        double world = 256.0 * (1 << 20);
        double lon = x / world * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / world))));
        for (Object[] c : CITIES) {
            if (lat >= (Double) c[1] && lon >= (Double) c[2] && lat <= (Double) c[3] && lon <= (Double) c[4]) {
                return (String) c[0];
            }
        }
        return "";
    }

    @Implementation
    protected int nativeInitEngine(String dataPath, String stylePath, float maxZoomLevel, int minZoomLevel,
            float scale, boolean needFilter) {
        this.dataPath = dataPath;
        return 0;
    }

    /** Returns the eye distance at which one map unit at the centre shows as one pixel. */
    @Implementation
    protected float nativeResize(int mapWidth, int mapHeight) {
        width = mapWidth;
        height = mapHeight;
        return (float) (mapHeight / 2.0 / Math.tan(Math.toRadians(FIELD_OF_VIEW / 2)));
    }

    /**
     * Keeps the frame's view; no tile needs drawing (needDrawCount 0), and the bounds are the
     * screen's extent around the centre at the frame's scale level. Returns 0: the level is unchanged.
     */
    @Implementation
    protected int nativePrepareRender(int mode, int ty, int level, double cx, double cy, double skewAngle,
            double rotateAngle, double zoom, int[] tileBuffer, int tileCount, int[] needDrawCount, int[] x,
            int[] y, int[] ids, int[] bounds) {
        mapMode = mode;
        scaleLevel = level;
        centerX = cx;
        centerY = cy;
        skew = skewAngle;
        rotate = rotateAngle;
        glScale = zoom == 0 ? 1 : zoom;
        needDrawCount[0] = 0;
        double halfWidth = width / 2.0 / glScale, halfHeight = height / 2.0 / glScale;
        bounds[0] = (int) (cx - halfWidth);
        bounds[1] = (int) (cy - halfHeight);
        bounds[2] = (int) (cx + halfWidth);
        bounds[3] = (int) (cy + halfHeight);
        return 0;
    }

    @Implementation
    protected int nativeDrawTile(int x, int y, int z, int level, int scale, int[] buffer, int[] vertexCount,
            int[] cuboidCount) {
        return 0;
    }

    @Implementation
    protected String[] nativeLoadText(int w, int h, int sw, int sh, int imgTop, int x, int y, int dpi,
            double gpsX, double gpsY, int[] buf, int[] dataLen) {
        if (dataLen != null && dataLen.length > 0) {
            dataLen[0] = 0;
        }
        return new String[0];
    }

    /** A written base-data block counts as accepted (0). */
    @Implementation
    protected int nativeWriteMapDataBlock(byte[] dataBlock, int offset) {
        return 0;
    }

    @Implementation
    protected int getDataVersion() {
        return dataVersion;
    }

    @Implementation
    protected int nativeIsCityHasTraffic(String cityCode) {
        for (Object[] c : CITIES) {
            if (c[0].equals(cityCode)) {
                return 1;
            }
        }
        return 0;
    }

    @Implementation
    protected void nativeRefreshTrafficData(byte[] data, int length, boolean isIncrementData, String city,
            boolean isAddData) {
        if (length == 0) {
            trafficByCity.clear(); // what the app hands over when traffic stops
        } else if (city != null && data != null) {
            byte[] copy = new byte[Math.min(length, data.length)];
            System.arraycopy(data, 0, copy, 0, copy.length);
            trafficByCity.put(city, copy);
        }
    }

    /** The cities whose traffic data the engine holds, e.g. " (data of [北京市])", or "". */
    public String trafficCities() {
        return trafficByCity.isEmpty() ? "" : " (data of " + trafficByCity.keySet() + ")";
    }

    @Implementation
    protected int nativeUpdateTrafficCfg(byte[] data, int length) {
        return 0;
    }

    @Implementation
    protected void QMapGpsEncrypt(double longitude, double latitude, double[] outLongitude, double[] outLatitude) {
        outLongitude[0] = longitude;
        outLatitude[0] = latitude;
    }

    @Implementation
    protected void nativeSetNav(int navigatingState) {
        this.navigatingState = navigatingState;
    }

    @Implementation
    protected void setGrayMode(int mode) {
        grayMode = mode;
    }

    @Implementation
    protected void setScreenOrientation(int orientation) {
        screenOrientation = orientation;
    }

    @Implementation
    protected void nativeToggleBuidlingsDisplay(int visible) {
        buildingsVisible = visible != 0;
    }

    @Implementation
    protected void nativeClearCache() {
        trafficByCity.clear();
    }

    @Implementation
    protected void nativeDestroyEngine() {
        dataPath = null;
        trafficByCity.clear();
    }
}
