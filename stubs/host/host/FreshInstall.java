/*
 * The host's side of the tests (not app code): each test class runs in a JVM of its own, as a fresh
 * install of the app. Some of the app's stores name the device's data directory,
 * /data/data/com.tencent.ixladex, outright; on this machine that directory outlives a run, so it is
 * emptied before each test class.
 */
package host;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.File;

public class FreshInstall extends RunListener {

    static final File DATA = new File("/data/data/com.tencent.ixladex");

    @Override
    public void testRunStarted(Description description) {
        delete(DATA);
    }

    static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }
}
