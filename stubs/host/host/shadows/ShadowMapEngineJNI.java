package host.shadows;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the native map renderer "mapengine" (com.tencent.map.gl.JNI). It draws nothing; it
 * keeps what the map controller sets and reads back: the view size, the centre, scale level and
 * angles of the last frame and the map bounds they cover, the navigation, grey and building
 * switches, the traffic data of each city and the base data version. Every tile counts as drawn at
 * once, with nothing to download, and positions are not offset. The city of a point is the one of the
 * app's city list (assets/city.json) whose centre lies nearest, within CITY_RANGE.
 */
@Implements(className = "com.tencent.map.gl.JNI", isInAndroidSdk = false)
public class ShadowMapEngineJNI {
    /** Field of view of the perspective the renderer would set up, in degrees. */
    private static final double FIELD_OF_VIEW = 60;
    /** How far from a city's centre its area reaches, metres. */
    private static final double CITY_RANGE = 100000;

    String dataPath;
    int width, height;
    int mapMode, scaleLevel;
    double centerX, centerY, skew, rotate, glScale;
    int navigatingState, grayMode, screenOrientation;
    boolean buildingsVisible = true;
    int dataVersion;
    final Map<String, byte[]> trafficByCity = new HashMap<String, byte[]>();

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

    /** The city at (x, y), pixels of level 20 with y from the top; "" outside every city. */
    @Implementation
    protected String getCityName(float x, float y) {
        double world = 256.0 * (1 << 20);
        double lon = x / world * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh((world / 2 - y) / (world / (2 * Math.PI)))));
        String city = "";
        double nearest = CITY_RANGE;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("city.json")) {
            JSONArray list = new JSONArray(new String(in.readAllBytes(), "UTF-8"));
            for (int i = 0; i < list.length(); i++) {
                JSONObject c = list.getJSONObject(i);
                JSONArray inner = c.optJSONArray("cityList");
                if (inner != null) {
                    for (int j = 0; j < inner.length(); j++) {
                        list.put(inner.getJSONObject(j));
                    }
                    continue;
                }
                double dLat = Math.toRadians(c.getInt("centerY") / 1E6 - lat);
                double dLon = Math.toRadians(c.getInt("centerX") / 1E6 - lon) * Math.cos(Math.toRadians(lat));
                double d = 6371000 * Math.sqrt(dLat * dLat + dLon * dLon);
                if (d < nearest) {
                    nearest = d;
                    city = c.getString("name");
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return city;
    }

    @Implementation
    protected int nativeIsCityHasTraffic(String cityCode) {
        return trafficByCity.containsKey(cityCode) ? 1 : 0;
    }

    @Implementation
    protected void nativeRefreshTrafficData(byte[] data, int length, boolean isIncrementData, String city,
            boolean isAddData) {
        if (city != null && data != null) {
            byte[] copy = new byte[Math.min(length, data.length)];
            System.arraycopy(data, 0, copy, 0, copy.length);
            trafficByCity.put(city, copy);
        }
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
