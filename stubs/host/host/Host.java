/*
 * The host's side of the start and the tests (not app code): brings the stand-in server up once per JVM
 * and points the app's plain HTTP at it through the JVM's proxy settings; sets up the phone the app runs
 * on: Wi-Fi connected, free storage, media files that play, a camera and Bluetooth.
 */
package host;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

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
        for (String name : new String[] {PackageManager.FEATURE_CAMERA, PackageManager.FEATURE_BLUETOOTH}) {
            FeatureInfo feature = new FeatureInfo();
            feature.name = name;
            shadowOf(context.getPackageManager()).addSystemAvailableFeature(feature);
        }
    }
}
