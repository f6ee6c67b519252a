package host.shadows;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native camera-alert engine "elecdog". openElecDog reads the cameras from the data
 * file it is handed, one a line: "id lat lng type speedLimit" (lines that don't parse are skipped;
 * without the file it opens with none).
 * On each car location it calls the Java side back as the engine does: when a camera comes within
 * ALERT_DISTANCE metres, showElecEyesOnMap and the approach prompt (voicePrompt type 1, with distance
 * and speed); while near, visualPrompt and distanceToNextElecEyePrompt; within PASS_DISTANCE, or
 * moving away after being near, the pass prompt (voicePrompt type 2, with speed and timestamp, as
 * MapStateGrade reads them), then visualPrompt(null) and an empty showElecEyesOnMap. A passed camera
 * is not announced again until the car has left its range. The data has no street images, so
 * prepareElecEyes (their prefetch) is not called.
 */
@Implements(className = "com.tencent.ixladex.elecdogjni.ElecDogJni", isInAndroidSdk = false)
public class ShadowElecDogJni {
    static final int ALERT_DISTANCE = 500;
    static final int PASS_DISTANCE = 20;
    private static final String ELEC_EYE = "com.tencent.ixladex.elecdogjni.ElecEye";

    String dataPath;
    Object lastCarLocation;
    final List<double[]> cameras = new ArrayList<double[]>();
    Object nearEye;
    final java.util.Set<Integer> passed = new java.util.HashSet<Integer>();
    double nearDistance;

    @RealObject
    Object realElecDogJni;

    @Implementation
    protected int openElecDog(String dataPath) {
        this.dataPath = dataPath;
        cameras.clear();
        nearEye = null;
        passed.clear();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(dataPath), "UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] f = line.trim().split("\\s+");
                try {
                    if (f.length == 5) {
                        cameras.add(new double[] {Integer.parseInt(f[0]), Double.parseDouble(f[1]),
                                Double.parseDouble(f[2]), Integer.parseInt(f[3]), Integer.parseInt(f[4])});
                    }
                } catch (NumberFormatException e) {
                    // not a camera line
                }
            }
        } catch (Exception e) {
            // no data file: opened with no cameras
        }
        return 0;
    }

    @Implementation
    protected void updateCarLocation(@ClassName("com.tencent.ixladex.elecdogjni.CarLocation") Object carLocation) {
        if (dataPath == null) {
            return;
        }
        lastCarLocation = carLocation;
        double lat = ReflectionHelpers.<Double>getField(carLocation, "lat");
        double lng = ReflectionHelpers.<Double>getField(carLocation, "lng");
        double speed = ReflectionHelpers.<Double>getField(carLocation, "speed");
        double timestamp = ReflectionHelpers.<Double>getField(carLocation, "timestamp");
        if (nearEye != null) {
            double d = distance(lat, lng, ReflectionHelpers.<Double>getField(nearEye, "lat"),
                    ReflectionHelpers.<Double>getField(nearEye, "lng"));
            if (d <= PASS_DISTANCE || d > nearDistance) {
                call("voicePrompt", nearEye, "", 2, speed, timestamp);
                passed.add(ReflectionHelpers.<Integer>getField(nearEye, "id"));
                nearEye = null;
                call("visualPrompt", null, 0d);
                call("showElecEyesOnMap", eyes());
            } else {
                nearDistance = d;
                call("visualPrompt", nearEye, d);
                call("distanceToNextElecEyePrompt", d);
            }
            return;
        }
        for (double[] camera : cameras) {
            double d = distance(lat, lng, camera[1], camera[2]);
            if (d > ALERT_DISTANCE) {
                passed.remove((int) camera[0]);
            } else if (d > PASS_DISTANCE && !passed.contains((int) camera[0])) {
                Object eye = ReflectionHelpers.callConstructor(loadClass(ELEC_EYE));
                ReflectionHelpers.setField(eye, "id", (int) camera[0]);
                ReflectionHelpers.setField(eye, "lat", camera[1]);
                ReflectionHelpers.setField(eye, "lng", camera[2]);
                ReflectionHelpers.setField(eye, "type", (int) camera[3]);
                ReflectionHelpers.setField(eye, "speedLimit", (int) camera[4]);
                nearEye = eye;
                nearDistance = d;
                call("showElecEyesOnMap", eyes(eye));
                String text = camera[4] > 0 ? "前方有测速拍照，限速" + (int) camera[4] + "公里" : "前方有电子眼";
                call("voicePrompt", eye, text, 1, d, speed);
                call("visualPrompt", eye, d);
                return;
            }
        }
    }

    @Implementation
    protected void closeElecDog() {
        dataPath = null;
        lastCarLocation = null;
        cameras.clear();
        nearEye = null;
        passed.clear();
    }

    /** Metres between two points, on a sphere of the earth's radius (equirectangular, fine at this range). */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double x = Math.toRadians(lng2 - lng1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        double y = Math.toRadians(lat2 - lat1);
        return Math.hypot(x, y) * 6378137;
    }

    private Object eyes(Object... eyes) {
        Object array = java.lang.reflect.Array.newInstance(loadClass(ELEC_EYE), eyes.length);
        for (int i = 0; i < eyes.length; i++) {
            java.lang.reflect.Array.set(array, i, eyes[i]);
        }
        return array;
    }

    /** Calls the Java side's method of that name on the real ElecDogJni, which hands it to the callback. */
    private void call(String method, Object... args) {
        Class<?> eyeClass = loadClass(ELEC_EYE);
        ClassParameter<?>[] params = new ClassParameter<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            Object a = args[i];
            Class<?> type = a instanceof Integer ? int.class : a instanceof Double ? double.class
                    : a instanceof String ? String.class : a != null && a.getClass().isArray() ? a.getClass() : eyeClass;
            params[i] = new ClassParameter(type, a);
        }
        ReflectionHelpers.callInstanceMethod(realElecDogJni, method, params);
    }

    private Class<?> loadClass(String name) {
        try {
            return Class.forName(name, true, getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
