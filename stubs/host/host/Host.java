/*
 * The host's side of the start and the tests (not app code): brings the stand-in server up once per JVM
 * and points the app's plain HTTP at it through the JVM's proxy settings; sets up the phone the app runs
 * on: Wi-Fi connected, free storage, media files that play, a camera and Bluetooth; the tests' way into the
 * map (a returning user's start), their GPS fixes and the wait for the app's work.
 */
package host;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.location.Location;
import android.location.LocationManager;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.tencent.ixladex.Guide;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.util.Settings;

import org.junit.Assert;
import org.robolectric.Robolectric;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

public final class Host {

    private static boolean started;

    private Host() {
    }

    public static synchronized void startServer() {
        if (started) {
            return;
        }
        started = true;
        host.server.BackendServer.start();
    }

    /**
     * The phone: an SD card, connected by Wi-Fi, 4 GB free on its storage, media files that play, and its
     * features (a camera without a flash, Bluetooth).
     */
    public static void phone() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        int blocks = 1024 * 1024;
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), blocks, blocks, blocks);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), blocks, blocks, blocks);
        ShadowStatFs.registerStats(context.getFilesDir().getParentFile(), blocks, blocks, blocks);
        MediaFiles.install();
        // Robolectric's native graphics look up java.io.FileDescriptor and the java.nio buffers (JniConstants) on
        // their first use that needs them, once for the JVM, but not safely for two threads at once: the
        // route favourites' picture loaders decoding files together aborted the JVM. Here they start on this thread.
        try (FileInputStream none = new FileInputStream("/dev/null")) {
            BitmapFactory.decodeFileDescriptor(none.getFD());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (String name : new String[] {PackageManager.FEATURE_CAMERA, PackageManager.FEATURE_BLUETOOTH}) {
            FeatureInfo feature = new FeatureInfo();
            feature.name = name;
            shadowOf(context.getPackageManager()).addSystemAvailableFeature(feature);
        }
    }

    /**
     * The map as a user who has been here before opens it: the server up, the EULA accepted, the guide
     * and the disclaimer seen, MapActivity built and its start-up work given three seconds, and its end.
     */
    public static ActivityController<MapActivity> openMap() {
        startServer();
        // a map of an earlier test in this JVM is gone with its application
        MapApplication.isRunning = false;
        Settings.getInstance().put("eula.accepted", true);
        Guide.setShown();
        Guide.setDisclaimerShown();
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class,
                MapActivity.getIntentToMe(MapActivity.KEEP_MAP_STATE, RuntimeEnvironment.getApplication())).setup();
        pump(3000);
        // the start-up work runs on a worker (InitTask), which a busy machine can keep past those seconds
        if (!controller.get().isBrowserReady()) {
            await(50, () -> controller.get().isBrowserReady());
            pump(1000);
        }
        return controller;
    }

    /** Lets the main looper and the app's own threads work for that much wall time. */
    public static void pump(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            SystemClock.sleep(20);
        }
    }

    /**
     * Waits for work the app does on a real thread (a worker, a Timer, an answer of the stand-in server): the main
     * looper runs, its clock moved by step ms a round (only where the app's own timers need it), until done holds
     * or two minutes of real time have passed. Says whether done holds.
     */
    public static boolean await(long step, Callable<Boolean> done) {
        long end = System.nanoTime() + Duration.ofMinutes(2).toNanos();
        try {
            while (!done.call()) {
                if (System.nanoTime() - end > 0) {
                    return false;
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
                Thread.sleep(10);
            }
            return true;
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until the app's download has written the whole of this text file: the downloader sizes the file
     * at its start and fills it as the data comes, so its length alone says nothing.
     */
    public static boolean awaitDownloaded(File file) {
        return await(0, () -> file.length() > 0
                && new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).indexOf('\0') < 0);
    }

    /** Whether cover, opaque, lies over the whole of what shows of under (e.g. a page over the map's search box). */
    public static boolean hides(View cover, View under) {
        Rect c = new Rect(), u = new Rect();
        return cover.getBackground() != null && cover.getBackground().getOpacity() == PixelFormat.OPAQUE
                && cover.getGlobalVisibleRect(c) && under.getGlobalVisibleRect(u) && c.contains(u);
    }

    /** A GPS fix, as the phone's location provider gives it. */
    public static void fix(double lat, double lon, float speed, float bearing) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(10f);
        l.setSpeed(speed);
        l.setBearing(bearing);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(l);
    }

    /** Runs a backend command as the app does and returns the server's answer, which must have come. */
    @SuppressWarnings("unchecked")
    public static <P, R> R run(TafRemoteCommand<P, R> command) {
        final Object[] answer = new Object[2];
        command.setCallback(new TafRemoteCommand.TafRemoteCommandCallback<P, R>() {
            public void onPreExecute(String state, P param) {
            }

            public void onPostExecute(String state, R result) {
                answer[0] = state;
                answer[1] = result;
            }
        });
        command.execute();
        await(0, () -> answer[0] != null);
        Assert.assertEquals("SERVER_SUCCESS", answer[0]);
        return (R) answer[1];
    }
}
