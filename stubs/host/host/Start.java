/*
 * The host's launcher (not app code): boots the app in Robolectric from its manifest's Application and
 * launcher activity, with the stand-in server up, and plays a script of user actions. After each step it
 * prints the activity (and map state) on top, on the map screen the map (centre, level, city, traffic, the
 * compass arrow, a bubble drawn on it), and the visible views. It stands in for the Android system's
 * activity manager only as far as a script needs: it starts the activities and services the app asks for
 * (an intent to a running singleTask activity, or CLEAR_TOP to a singleTop one, reaches it as a new intent)
 * and finishes what the app finishes.
 *
 * Run: ./start SCRIPT (or ./start < SCRIPT). Script lines (# starts a comment):
 *   tap NAME_OR_TEXT        click the view with that id name, else the first visible view showing that text
 *                           (in the top-most window: a dialog or popup first; a label in a list row clicks the row);
 *                           NAME/INDEX is the INDEX-th child of that view; a view with only a touch listener is
 *                           pressed and released
 *   longtap NAME_OR_TEXT    long-click it (a view with only a touch listener is held for a second)
 *   drag NAME X Y [DX DY]   press the view at X,Y (pixels in it), move by DX,DY, rest and release: a tap at
 *                           a point when DX,DY are left out
 *   press NAME              touch it at its centre for a second (a long press that a gesture detector sees)
 *                           (tap, longtap and press leave a disabled view, and tap one the app made unclickable,
 *                           alone, as a touch does, and say so)
 *   type ID_NAME TEXT       set the text of an EditText
 *   back                    the back key (a focusable popup over the activity takes it first)
 *   wait MS                 let MS milliseconds pass (clock, main looper and background work)
 *   fix LAT LON [SPEED [BEARING]]  feed a GPS location fix
 *   intent ACTION|- [DATA|-] [CLASS|-] [KEY=VALUE ...]  start an intent (activity, service or broadcast);
 *                           a VALUE of digits is an int extra, true/false a boolean one, else a string
 *   shot FILE.png           save a PNG of the top window
 *   sdcard removed|mounted  the SD card is taken out or put back (its state and the system's broadcast)
 *   obd advance SECONDS     the paired OBD box drives on for that long
 *   obd engine on|off       the box's engine
 *   obd height METRES       the car's height against the street (under ground: below 0), as the box tracks it
 *   obd pair SERIAL PIN     pair another box (lubao-OBD-<its serial's last four>) of that serial and PIN; the obd
 *                           steps then act on it
 *   rotate landscape|portrait  the device turns: a configuration change on the activity on top
 *   link ID_NAME URL        the page in that WebView goes to URL (a link or its script): its client decides
 *   js NAME METHOD [TEXT]   call the object the app bridged to a WebView's script under NAME, as the page would
 *                           (TEXT is split at spaces for a method of more than one argument)
 *   views                   print the screen again (an image button shows its picture's name: <cloud_open>)
 *   restart                 finish every activity and start the launcher again as a new process would (same data)
 * When the app ends its process (System.exit), the run says so, and the steps after it find no activity
 * until a restart starts the app again.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** The OBD box paired with the phone (the last one paired). */
    host.obd.ObdBox box;

    /** The running services, one instance a class, as Android keeps them. */
    final java.util.Map<Class<?>, org.robolectric.android.controller.ServiceController<? extends Service>> services =
            new java.util.HashMap<>();

    int startId;

    /** The started activities, the top last. */
    final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    @Test
    public void run() throws Exception {
        if (System.getProperty("host.log") != null) {
            ShadowLog.stream = System.out;
        }
        Host.startServer();
        Host.phone();
        box = host.obd.ObdBox.install();
        startActivity(launchIntent());
        settle(500);
        printScreen("start");
        String path = System.getProperty("script");
        if (path == null || path.isEmpty()) {
            return;
        }
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new AppExitGuard());
        try (BufferedReader in = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                try {
                    step(line);
                } catch (Throwable t) {
                    if (AppExitGuard.status == null) {
                        System.out.println("! " + line + ": " + t);
                        t.printStackTrace(System.out);
                    }
                }
                if (AppExitGuard.status != null) {
                    System.out.println("== after: " + line + "\n   the app ended its process (System.exit("
                            + AppExitGuard.status + ")); a restart starts it again");
                    endProcess();
                    continue;
                }
                printScreen(line);
            }
        } finally {
            System.setSecurityManager(before);
        }
    }

    /**
     * Lets everything but an exit of the JVM, which the app calls to end its own process: that keeps
     * the status and throws where the app called it.
     */
    static final class AppExitGuard extends SecurityManager {
        static volatile Integer status;

        @Override
        public void checkPermission(java.security.Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            AppExitGuard.status = status;
            throw new SecurityException("System.exit(" + status + ")");
        }
    }

    void step(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        switch (w[0]) {
            case "tap":
                click(target(line.substring(4).trim()));
                break;
            case "longtap": {
                View v = target(line.substring(8).trim());
                // a label in a list row: the long press goes to the row that takes it
                View row = v;
                while (!row.isLongClickable() && row.getParent() instanceof View
                        && !(row.getParent() instanceof android.widget.AdapterView)) {
                    row = (View) row.getParent();
                }
                v = row.isLongClickable() ? row : v;
                if (leftAlone(v, false)) {
                    break;
                }
                if (!v.performLongClick()) {
                    touch(v, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f);
                    settle(1000);
                    touch(v, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f);
                }
                break;
            }
            case "drag": {
                String[] d = line.split("\\s+");
                View v = target(d[1]);
                float x = Float.parseFloat(d[2]), y = Float.parseFloat(d[3]);
                float dx = d.length > 5 ? Float.parseFloat(d[4]) : 0, dy = d.length > 5 ? Float.parseFloat(d[5]) : 0;
                touch(v, MotionEvent.ACTION_DOWN, x, y);
                for (int k = 1; k <= 5 && (dx != 0 || dy != 0); k++) {
                    settle(20);
                    touch(v, MotionEvent.ACTION_MOVE, x + dx * k / 5, y + dy * k / 5);
                }
                if (dx != 0 || dy != 0) {
                    settle(150); // the finger rests before it lifts: no fling
                    touch(v, MotionEvent.ACTION_MOVE, x + dx, y + dy);
                }
                touch(v, MotionEvent.ACTION_UP, x + dx, y + dy);
                break;
            }
            case "sdcard": {
                if (w[1].equals("second")) { // a second, removable card in a slot of its own
                    java.io.File card = java.nio.file.Files.createTempDirectory("ixladex-sdcard2").toFile(); // an empty card
                    shadowOf((android.os.storage.StorageManager) RuntimeEnvironment.getApplication()
                            .getSystemService(android.content.Context.STORAGE_SERVICE)).addStorageVolume(
                            new org.robolectric.shadows.StorageVolumeBuilder("sdcard2", card, "SD card",
                                    android.os.Process.myUserHandle(), android.os.Environment.MEDIA_MOUNTED)
                                    .setIsRemovable(true).build());
                    org.robolectric.shadows.ShadowStatFs.registerStats(card, 1024 * 1024, 1024 * 1024, 1024 * 1024);
                    break;
                }
                boolean in = w[1].equals("mounted");
                org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(in ? android.os.Environment.MEDIA_MOUNTED
                        : android.os.Environment.MEDIA_REMOVED);
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(in ? Intent.ACTION_MEDIA_MOUNTED
                        : Intent.ACTION_MEDIA_REMOVED, Uri.fromFile(android.os.Environment.getExternalStorageDirectory())));
                break;
            }
            case "restart":
                restart();
                break;
            case "press": {
                View v = target(w[1]);
                if (leftAlone(v, false)) {
                    break;
                }
                long down = SystemClock.uptimeMillis();
                v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
                settle(1000);
                v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
                break;
            }
            case "type": {
                View v = target(w[1]);
                ((EditText) v).setText(w.length > 2 ? w[2] : "");
                break;
            }
            case "back": {
                if (dialog() != null) {
                    dialog().onBackPressed();
                    break;
                }
                Activity a = top();
                View over = a == null ? null : topRoot(a);
                if (over != null && over != a.getWindow().getDecorView() && (((android.view.WindowManager.LayoutParams) over.getLayoutParams()).flags
                        & android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                    // a focusable popup over the activity takes the key, as on a phone
                    over.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    over.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    break;
                }
                if (a != null && !a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))) {
                    a.onBackPressed();
                } else if (a != null) {
                    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            }
            case "wait":
                settle(Long.parseLong(w[1]));
                return;
            case "fix": {
                String[] f = line.split("\\s+");
                Host.fix(Double.parseDouble(f[1]), Double.parseDouble(f[2]), f.length > 3 ? Float.parseFloat(f[3]) : 0f,
                        f.length > 4 ? Float.parseFloat(f[4]) : 0f);
                break;
            }
            case "intent":
                startIntent(line.substring(6).trim().split("\\s+"));
                break;
            case "shot":
                shot(w[1]);
                return;
            case "views":
                return;
            case "rotate":
                RuntimeEnvironment.setQualifiers(w[1].equals("landscape") ? "+land" : "+port");
                stack.get(stack.size() - 1).configurationChange();
                break;
            case "link": {
                android.webkit.WebView web = (android.webkit.WebView) target(w[1]);
                if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, w[2])) {
                    web.loadUrl(w[2]);
                }
                break;
            }
            case "js": {
                // a page's script calling the object the app bridged under that name: js NAME METHOD [TEXT]
                Object bridge = host.shadows.ShadowJsBridgeWebView.bridge(w[1]);
                String[] j = line.split("\\s+", 4);
                Method m = null;
                for (Method named : bridge.getClass().getMethods()) {
                    m = named.getName().equals(j[2]) ? named : m;
                }
                if (!m.isAnnotationPresent(android.webkit.JavascriptInterface.class)) {
                    // Android hands a page only the methods marked for it
                    throw new IllegalArgumentException(j[2] + " is not marked @JavascriptInterface: the page cannot call it");
                }
                // TEXT is the one argument, or split at spaces for a method of more
                m.invoke(bridge, m.getParameterCount() == 0 ? new Object[0] : (Object[]) j[3].split("\\s+", m.getParameterCount()));
                break;
            }
            case "obd":
                if (w[1].equals("advance")) {
                    box.advance(Long.parseLong(w[2]));
                } else if (w[1].equals("height")) {
                    box.setHeight(Double.parseDouble(w[2]));
                } else if (w[1].equals("pair")) {
                    String[] p = w[2].split("\\s+");
                    box = host.obd.ObdBox.pair(p[0], p[1]);
                } else {
                    box.setEngine(w[2].equals("on"));
                }
                break;
            default:
                throw new IllegalArgumentException("unknown step " + w[0]);
        }
        settle(300);
    }

    /** Lets time pass in small slices, so that background threads can post their results. */
    void settle(long ms) throws InterruptedException {
        long slice = 50;
        for (long t = 0; t <= ms; t += slice) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(slice));
            Thread.sleep(5);
            followApp();
            if (top() != null) {
                frame(top().getWindow().getDecorView());
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        followApp();
    }

    /** The scrolling step of a drawn frame (Robolectric draws none): each view computes its scroll. */
    static void frame(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                frame(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** Does what the system would: starts what the app asked for, finishes what it finished. */
    void followApp() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication sa = shadowOf(app);
        boolean changed = true;
        while (changed) {
            changed = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (i >= stack.size()) {
                    continue; // a singleTask start cleared the activities above
                }
                Activity a = stack.get(i).get();
                org.robolectric.shadows.ShadowActivity.IntentForResult forResult;
                while ((forResult = shadowOf(a).getNextStartedActivityForResult()) != null) {
                    pendingRequests.add(new Object[] {forResult.intent, forResult.requestCode});
                }
                Intent next;
                while ((next = shadowOf(a).getNextStartedActivity()) != null) {
                    startActivity(next);
                    changed = true;
                }
            }
            Intent next;
            while ((next = sa.getNextStartedActivity()) != null) {
                startActivity(next);
                changed = true;
            }
            Intent service;
            while ((service = sa.getNextStartedService()) != null) {
                startService(service);
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing() || c.get().isDestroyed()) {
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i);
                    try {
                        if (!c.get().isDestroyed()) {
                            (c.get().isResumed() ? c.pause() : c).stop().destroy();
                        }
                    } catch (RuntimeException e) {
                        System.out.println("! finishing " + c.get().getClass().getName() + ": " + e);
                    }
                    if (wasTop && !stack.isEmpty()) {
                        ActivityController<? extends Activity> prev = stack.get(stack.size() - 1);
                        deliverResult(c.get(), prev.get());
                        prev.restart().resume();
                    }
                    changed = true;
                }
            }
        }
    }

    void deliverResult(Activity finished, Activity prev) {
        try {
            int code = shadowOf(finished).getResultCode();
            Intent data = shadowOf(finished).getResultIntent();
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            Integer requestCode = requestCodes.remove(finished);
            if (requestCode != null && requestCode >= 0) {
                m.invoke(prev, requestCode, code, data);
            }
        } catch (ReflectiveOperationException e) {
            System.out.println("! result: " + e);
        }
    }

    final java.util.Map<Activity, Integer> requestCodes = new java.util.HashMap<>();

    /** Intents started for a result, with their request codes, until the activity is built. */
    final List<Object[]> pendingRequests = new ArrayList<>();

    @SuppressWarnings("unchecked")
    void startActivity(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (ri == null || ri.activityInfo == null || !app.getPackageName().equals(ri.activityInfo.packageName)) {
                System.out.println("  (no activity of the app for " + intent + ")");
                return;
            }
            cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
            intent.setComponent(cn);
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(cn.getClassName());
            ActivityController<? extends Activity> running = reusable(cls, intent);
            if (running != null) {
                for (int i = stack.size() - 1; stack.get(i) != running; i--) {
                    stack.get(i).get().finish();
                }
                followApp();
                running.newIntent(intent);
                System.out.println("> new intent to " + cls.getName());
                return;
            }
            if (!stack.isEmpty()) {
                ActivityController<? extends Activity> prev = stack.get(stack.size() - 1);
                if (prev.get().isResumed()) { // the top pauses before the next resumes, finishing or not
                    prev.pause();
                }
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.add(c);
            for (Object[] p : pendingRequests) {
                if (((Intent) p[0]).filterEquals(intent)) {
                    requestCodes.put(c.get(), (Integer) p[1]);
                    pendingRequests.remove(p);
                    break;
                }
            }
            c.setup();
            c.visible();
            System.out.println("> started " + cls.getName());
        } catch (ClassNotFoundException e) {
            System.out.println("  (no class " + cn.getClassName() + ")");
        }
    }

    /**
     * The running activity that takes the intent as a new one, as Android's launch modes and flags
     * say (singleTask or singleInstance; CLEAR_TOP with singleTop; singleTop on top), else null.
     */
    ActivityController<? extends Activity> reusable(Class<? extends Activity> cls, Intent intent) {
        int mode;
        try {
            mode = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        boolean singleTop = mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().getClass() == cls && !c.get().isFinishing()) {
                boolean top = i == stack.size() - 1;
                if (mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK
                        || mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_INSTANCE
                        || (singleTop && (top || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0))) {
                    return c;
                }
                return null;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    void startService(Intent intent) {
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            System.out.println("  (service intent without component: " + intent + ")");
            return;
        }
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(cn.getClassName());
            org.robolectric.android.controller.ServiceController<? extends Service> c = services.get(cls);
            if (c == null) {
                c = Robolectric.buildService(cls, intent).create();
                services.put(cls, c);
            }
            c.withIntent(intent).startCommand(0, ++startId);
            System.out.println("> service " + cls.getName());
        } catch (ClassNotFoundException e) {
            System.out.println("  (no class " + cn.getClassName() + ")");
        } catch (RuntimeException e) {
            System.out.println("! service " + cn.getClassName() + ": " + e);
        }
    }

    void startIntent(String[] a) {
        Application app = RuntimeEnvironment.getApplication();
        Intent i = a[0].equals("-") ? new Intent() : new Intent(a[0]);
        if (a.length > 1 && !a[1].equals("-")) {
            i.setData(Uri.parse(a[1]));
        }
        if (a.length > 2 && !a[2].equals("-")) {
            i.setClassName(app, a[2]);
        }
        for (int k = 3; k < a.length; k++) {
            String[] kv = a[k].split("=", 2);
            String v = kv.length > 1 ? kv[1] : "";
            if (v.matches("-?\\d{1,9}")) {
                i.putExtra(kv[0], Integer.parseInt(v));
            } else if (v.equals("true") || v.equals("false")) {
                i.putExtra(kv[0], Boolean.parseBoolean(v));
            } else {
                i.putExtra(kv[0], v);
            }
        }
        PackageManager pm = app.getPackageManager();
        if (i.getComponent() != null && isService(i.getComponent())) {
            startService(i);
        } else if (i.getComponent() != null && pm.queryBroadcastReceivers(i, 0).size() > 0) {
            app.sendBroadcast(i); // to a receiver the manifest names
        } else if (i.getComponent() != null || pm.resolveActivity(i, 0) != null) {
            startActivity(i);
        } else {
            app.sendBroadcast(i);
        }
    }

    boolean isService(ComponentName cn) {
        try {
            return Service.class.isAssignableFrom(Class.forName(cn.getClassName()));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The last toast printed. */
    android.widget.Toast lastToast;

    /** The dialog showing over the activity, if any. */
    android.app.Dialog dialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The root views of the windows shown over the top activity (dialogs, popups), the top-most last. */
    @SuppressWarnings("unchecked")
    List<View> windowsOver(Activity a) {
        List<View> over = new ArrayList<>();
        try {
            Object wmg = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field f = wmg.getClass().getDeclaredField("mViews");
            f.setAccessible(true);
            boolean above = false;
            for (View v : new ArrayList<>((List<View>) f.get(wmg))) {
                if (v == a.getWindow().getDecorView()) {
                    above = true;
                } else if ((above || ownedBy(v.getContext(), a)) && v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE
                        && !(activityOf(v.getContext()) != null && activityOf(v.getContext()).isDestroyed())) {
                    // a dialog that the activity showed in onCreate comes before its own window; the
                    // windows of a destroyed activity went with it
                    over.add(v);
                }
            }
        } catch (ReflectiveOperationException e) {
            android.app.Dialog d = dialog();
            if (d != null) {
                over.add(d.getWindow().getDecorView());
            }
        }
        return over;
    }

    static boolean ownedBy(Context c, Activity a) {
        return activityOf(c) == a;
    }

    static Activity activityOf(Context c) {
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /** The top-most window's root: a dialog or popup over the activity, else the activity's. */
    View topRoot(Activity a) {
        List<View> over = windowsOver(a);
        return over.isEmpty() ? a.getWindow().getDecorView() : over.get(over.size() - 1);
    }

    /** Clicks a view; a view inside a list's row that has no click of its own clicks that row. */
    void click(View v) {
        if ((v instanceof EditText || v.isClickable()) && leftAlone(v, false)) {
            return; // a disabled view takes the touch and does nothing with it
        }
        if (v instanceof EditText) {
            // a finger on a text field: its touch listener sees the press and lift, as on a phone
            long t = SystemClock.uptimeMillis();
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
            return;
        }
        if (!v.hasOnClickListeners()) {
            View row = v;
            while (row.getParent() instanceof View && !(row.getParent() instanceof android.widget.AdapterView)) {
                row = (View) row.getParent();
            }
            if (row.getParent() instanceof android.widget.AdapterView && row.hasOnClickListeners()) {
                if (!leftAlone(row, true)) {
                    row.performClick(); // a row that handles its own clicks, as a finger on it would
                }
                return;
            }
            if (row.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                if (position != android.widget.AdapterView.INVALID_POSITION && !leftAlone(list, false)) {
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                    return;
                }
            }
            if (!v.isClickable()) {
                if (!leftAlone(v, false)) {
                    touch(v, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f);
                    touch(v, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f);
                }
                return;
            }
        }
        if (!leftAlone(v, true)) {
            v.performClick();
        }
    }

    /**
     * Whether a touch leaves the view alone, as on a phone: it is disabled, or, for a click, the app
     * made it unclickable (its click listener then does not run). Says so.
     */
    static boolean leftAlone(View v, boolean click) {
        String why = !v.isEnabled() ? "disabled" : click && !v.isClickable() ? "not clickable" : null;
        if (why != null) {
            String name = v.getClass().getSimpleName();
            try {
                name += " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                // a view without an id name
            }
            System.out.println("  (" + name + " is " + why + ": the touch leaves it alone)");
        }
        return why != null;
    }

    /** Hands the view a touch event at X,Y (pixels in the view). */
    void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Finishes every activity, as leaving the app does, and starts the launcher again as a new process.
     * The JVM and the sandbox's class loader stay (Robolectric initialises no app class again), so what
     * the start's jobs read and a new process starts without is set back by hand: the app and its map
     * are not running, it enters for the first time (it initialises again and reads its settings back
     * from its preferences), its location helper and the location SDK have no fix and are not started,
     * its usage counters are empty and off until their first flush, and the application is created
     * again on an event bus of its own.
     */
    void restart() throws Exception {
        endProcess();
        com.tencent.ixladex.MapApplication.isAppRunning = false;
        com.tencent.ixladex.MapApplication.isMapRunning = false;
        com.tencent.ixladex.MapApplication.isRunning = false;
        com.tencent.ixladex.WelcomeActivity.sIsFirstTimeEnter = true;
        renew(com.tencent.ixladex.locationx.LocationHelper.class, "INSTANCE");
        renew(com.tencent.ixladex.statistics.UserOpDataManager.class, "instance");
        renew(de.greenrobot.event.EventBus.class, "defaultInstance");
        java.lang.reflect.Field sdk = com.tencent.map.geolocation.TencentLocationManager.class.getDeclaredField("instance");
        sdk.setAccessible(true);
        sdk.set(null, null); // the location SDK's, with its last fix
        RuntimeEnvironment.getApplication().onCreate();
        startActivity(launchIntent());
    }

    /** The class's single instance, as a new process makes it (by its no-argument constructor). */
    static void renew(Class<?> cls, String field) throws ReflectiveOperationException {
        java.lang.reflect.Constructor<?> make = cls.getDeclaredConstructor();
        make.setAccessible(true);
        java.lang.reflect.Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, make.newInstance());
    }

    /**
     * The app's process ends: its activities are finished, the exits it still had queued run out, and
     * its services are destroyed.
     */
    void endProcess() throws InterruptedException {
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).get().finish();
        }
        do {
            AppExitGuard.status = null;
            try {
                settle(300);
            } catch (SecurityException e) {
                if (AppExitGuard.status == null) {
                    throw e;
                }
            }
        } while (AppExitGuard.status != null);
        for (org.robolectric.android.controller.ServiceController<? extends Service> c : services.values()) {
            try {
                c.destroy();
            } catch (RuntimeException e) {
                System.out.println("! destroying " + c.get().getClass().getName() + ": " + e);
            }
        }
        services.clear();
    }

    Intent launchIntent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
            launch.setClassName(app, found.get(0).activityInfo.name);
        }
        return launch;
    }

    View target(String key) {
        int slash = key.lastIndexOf('/');
        if (slash > 0 && key.substring(slash + 1).matches("\\d+")) {
            return ((ViewGroup) target(key.substring(0, slash))).getChildAt(Integer.parseInt(key.substring(slash + 1)));
        }
        Activity a = top();
        if (a == null) {
            throw new IllegalStateException("no activity");
        }
        View root = topRoot(a);
        int id = a.getResources().getIdentifier(key, "id", a.getPackageName());
        if (id == 0) {
            id = a.getResources().getIdentifier(key, "id", "android");
        }
        if (id != 0) {
            View v = root.findViewById(id);
            if (v != null) {
                return v;
            }
        }
        View v = byText(root, key);
        if (v == null) {
            throw new IllegalArgumentException("no view " + key);
        }
        // a click on a label goes to its nearest clickable parent, a list's row at most
        View c = v;
        while (c != null && !c.isClickable() && c.getParent() instanceof View
                && !(c.getParent() instanceof android.widget.AdapterView)) {
            c = (View) c.getParent();
        }
        return c != null && c.isClickable() ? c : v;
    }

    /** The first visible TextView showing the text, or showing any text when text is null. */
    View byText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && (text == null ? ((TextView) v).length() > 0 : text.contentEquals(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = byText(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    void printScreen(String step) {
        Activity a = top();
        System.out.println("== after: " + step);
        if (a == null) {
            System.out.println("   (no activity)");
            return;
        }
        String state = "";
        try {
            Object s = a.getClass().getMethod("getState").invoke(a);
            state = s == null ? "" : "  state " + s.getClass().getName();
        } catch (ReflectiveOperationException | RuntimeException e) {
            // not a map screen
        }
        System.out.println("   top " + a.getClass().getName() + state);
        if (a instanceof com.tencent.ixladex.MapActivity && ((com.tencent.ixladex.MapActivity) a).mapView != null) {
            com.tencent.ixladex.core.MapController c = ((com.tencent.ixladex.MapActivity) a).mapView.controller;
            com.tencent.ixladex.basemap.GeoPoint p = c.getCenter();
            host.shadows.ShadowMapEngineJNI engine = org.robolectric.shadow.api.Shadow.extract(c.jni);
            System.out.println(String.format("   map centre %.5f,%.5f level %d scale %.2f rotate %.0f skew %.0f city %s traffic %s%s%s",
                    p.getLatitudeE6() / 1e6, p.getLongitudeE6() / 1e6, c.getScaleLevel(), c.getGlScale(),
                    c.getRotateAngle(), c.getSkewAngle(), com.tencent.ixladex.core.MapController.getCurCity(),
                    c.isTraffic() ? "on" : "off", engine.trafficCities(),
                    ((com.tencent.ixladex.MapActivity) a).isShowNorthArrowCompass ? " compass shown" : ""));
            com.tencent.ixladex.common.view.BubbleManager bubbles = com.tencent.ixladex.common.view.BubbleManager.getInstance();
            View bubble = bubbleView(bubbles);
            if (bubbles.isBubbleShowing() && bubble != null) {
                System.out.println("   bubble drawn on the map:");
                printViews(bubble, "     ");
            }
        }
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
            if (text == null && toast.getView() instanceof ViewGroup) {
                View label = byText(toast.getView(), null);
                text = label == null ? null : ((TextView) label).getText().toString();
            }
            System.out.println("   toast \"" + text + "\"");
        }
        printViews(a.getWindow().getDecorView(), "   ");
        for (View w : windowsOver(a)) {
            System.out.println("   window over it");
            printViews(w, "     ");
        }
    }

    /** The view that the map draws as its bubble (the app keeps it out of the window). */
    static View bubbleView(com.tencent.ixladex.common.view.BubbleManager bubbles) {
        try {
            java.lang.reflect.Field f = bubbles.getClass().getDeclaredField("bubbleView");
            f.setAccessible(true);
            return (View) f.get(bubbles);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    void printViews(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = "";
        if (v.getId() != View.NO_ID) {
            try {
                name = v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                name = "0x" + Integer.toHexString(v.getId());
            }
        }
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        if (!name.isEmpty() || !text.isEmpty()) {
            StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
            if (!name.isEmpty()) {
                sb.append(" #").append(name);
            }
            if (!text.isEmpty()) {
                sb.append(" \"").append(text.replace('\n', ' ')).append('"');
            }
            if (!v.isEnabled()) {
                sb.append(" [disabled]");
            }
            if (v instanceof Checkable && ((Checkable) v).isChecked()) {
                sb.append(" [checked]");
            }
            if (v.isSelected()) {
                sb.append(" [selected]");
            }
            if (v instanceof android.widget.ImageView && v.hasOnClickListeners()
                    && ((android.widget.ImageView) v).getDrawable() != null) {
                try {
                    int res = shadowOf(((android.widget.ImageView) v).getDrawable()).getCreatedFromResId();
                    sb.append(res > 0 ? " <" + v.getResources().getResourceEntryName(res) + ">" : "");
                } catch (RuntimeException e) {
                    // a picture the app drew itself has no resource name
                }
            }
            System.out.println(sb);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                printViews(g.getChildAt(i), indent);
            }
        }
    }

    void shot(String file) throws Exception {
        View root = topRoot(top());
        int w = Math.max(1, root.getWidth());
        int h = Math.max(1, root.getHeight());
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("> saved " + file);
    }
}
