/*
 * The host's side of the start and the tests (not app code): brings the stand-in server up once per JVM
 * and points the app's plain HTTP at it through the JVM's proxy settings.
 */
package host;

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
}
