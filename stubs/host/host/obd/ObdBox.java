/*
 * Stand-in for the OBD car box (a device, not rebuilt): a Bluetooth box plugged into a car that
 * answers the com.zenrimex.Comm frames over an RFCOMM socket. It sits behind Robolectric's
 * Bluetooth shadows (see ShadowObdBluetoothDevice) and simulates a car: drives of a few minutes
 * with changing speed, RPM, coolant, battery voltage and fuel use, parked pauses between them,
 * fault codes that appear as the car is driven, tyre pressures that warm up, a VOC sensor, the FM
 * transmitter and the flash memory of finished drives.
 */
package host.obd;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import static org.robolectric.Shadows.shadowOf;

public final class ObdBox {

    /** The Bluetooth link's delay before an answer reaches the phone, in milliseconds. */
    static final int LINK_DELAY_MS = 20;

    /** How long a drive lasts and how long the car then stays parked, in seconds. */
    static final int DRIVE_SECONDS = 300;
    static final int PARK_SECONDS = 30;

    /** How far a car park's ramp runs for each metre of height, in metres. */
    static final int RAMP_RUN = 6;

    private static final Map<String, ObdBox> BOXES = new HashMap<>();

    /** The default box: name as the app looks for it, serial whose last six characters are the PIN. */
    public static final String NAME = "lubao-OBD";
    public static final String SN = "lubao00012345678";
    public static final String ADDRESS = "00:11:22:33:44:55";

    final String name;
    final String sn;
    private final byte[] pin;
    private long shift;
    private final long poweredAt = now();
    private final Random random = new Random();

    // the car
    private boolean engineOn = true;
    private long stateSince = poweredAt;
    private long lastUpdate = poweredAt;
    private double distanceM;
    private double fuelMl;
    private int maxSpeed;
    private double drivenSeconds;
    private final List<Integer> dtcs = new ArrayList<>();
    private int sharpEvents;
    private final List<byte[]> routes = new ArrayList<>();
    private final List<List<byte[]>> routeRecords = new ArrayList<>();
    private int nextRouteId = 1;

    // the box's settings
    private final Map<Integer, int[]> settings = new HashMap<>();
    private long clockOffset;
    private boolean fmEnabled;
    private int fmTenths = 902;
    private boolean trackEnabled;
    private double trackFrom;
    private int trackRecords;
    /** The car's height against the street, in metres (under ground: below 0); a script sets it. */
    private double heightM;
    private int tpmsHigh = 300;
    private int tpmsLow = 180;

    /** Faults the car develops as it is driven (see faultsDue): code id and its DTC type. */
    private static final int[][] FAULTS = {{0x0133, 0}, {0x0300, 0}, {0x4035, 1}};

    ObdBox(String name, String sn, String pin) {
        this.name = name;
        this.sn = sn;
        this.pin = pin.getBytes();
        // the flash already holds two earlier drives
        for (int i = 2; i > 0; i--) {
            long end = poweredAt / 1000 - i * 3600L;
            storeRoute(end - 1200, end, 9800 + i * 1500, 900 + i * 120, 78 + i, 1 + i);
        }
    }

    /**
     * Plugs a new default box into a car and pairs it with this phone: Bluetooth on, the box
     * among the bonded devices.
     */
    public static ObdBox install() {
        return install(NAME, SN, SN.substring(SN.length() - 6), ADDRESS);
    }

    /**
     * Pairs one more box, in another car, with its own serial and PIN: named by its serial's last
     * four characters after the default name, at the next free address.
     */
    public static synchronized ObdBox pair(String sn, String pin) {
        return install(NAME + "-" + sn.substring(sn.length() - 4), sn, pin,
                String.format("00:11:22:33:44:%02X", 0x55 + BOXES.size()));
    }

    /** The same for a box of another name (which the app finds by its "lubao" prefix), serial and PIN. */
    public static synchronized ObdBox install(String name, String sn, String pin, String address) {
        ObdBox box = new ObdBox(name, sn, pin);
        BOXES.put(address, box);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.enable();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadow = (ShadowBluetoothDevice) org.robolectric.shadow.api.Shadow.extract(device);
        shadow.setName(name);
        shadow.setBondState(BluetoothDevice.BOND_BONDED);
        Set<BluetoothDevice> bonded = new LinkedHashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
        return box;
    }

    static synchronized ObdBox forAddress(String address) {
        return BOXES.get(address);
    }

    /** The box's clock: the real one, moved on by advance. */
    private long now() {
        return System.currentTimeMillis() + shift;
    }

    /** Lets this much time pass for the car at once, as if it had been driven (or parked) on. */
    public synchronized void advance(long seconds) {
        shift += seconds * 1000;
        update();
    }

    /**
     * The car drives up or down a car park's ramp to this height against the street, so the track
     * moves on by the ramp's run even while the car otherwise stands.
     */
    public synchronized void setHeight(double metres) {
        distanceM += Math.abs(metres - heightM) * RAMP_RUN;
        heightM = metres;
    }

    /** Switches the engine on or off now; switching it off stores the drive in the flash. */
    public synchronized void setEngine(boolean on) {
        update();
        if (on != engineOn) {
            toggleEngine(now());
        }
    }

    /** Starts answering on a socket the app opened to this box. */
    void serve(BluetoothSocket socket) {
        ShadowBluetoothSocket shadow = (ShadowBluetoothSocket) org.robolectric.shadow.api.Shadow.extract(socket);
        Link link = new Link();
        shadow.setOutputStream(link);
        OutputStream answers = shadow.getInputStreamFeeder();
        Thread thread = new Thread(() -> session(link.requests, answers), "obd-box " + name);
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * The app's side of the socket's output: hands each write to the box at once (the app never
     * flushes, and a plain pipe would keep the box waiting); closing it ends the session.
     */
    static final class Link extends java.io.PipedOutputStream {
        final BlockingQueue<byte[]> requests = new LinkedBlockingQueue<>();

        @Override
        public void write(int b) {
            requests.add(new byte[] {(byte) b});
        }

        @Override
        public void write(byte[] b, int off, int len) {
            requests.add(java.util.Arrays.copyOfRange(b, off, off + len));
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
            requests.add(new byte[0]);
        }
    }

    void session(BlockingQueue<byte[]> in, OutputStream out) {
        Session state = new Session();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        while (true) {
            byte[] chunk;
            try {
                chunk = in.take();
            } catch (InterruptedException e) {
                return;
            }
            if (chunk.length == 0) {
                return;
            }
            buffer.write(chunk, 0, chunk.length);
            byte[] data = buffer.toByteArray();
            int used = 0;
            while (true) {
                int start = indexOfStart(data, used);
                if (start < 0 || data.length - start < 9) {
                    break;
                }
                int len = ((data[start + 4] & 0xFF) << 8) | (data[start + 5] & 0xFF);
                if (data.length - start < len + 9) {
                    break;
                }
                int seq = ((data[start + 2] & 0xFF) << 8) | (data[start + 3] & 0xFF);
                int[] payload = new int[len];
                for (int i = 0; i < len; i++) {
                    payload[i] = data[start + 8 + i] & 0xFF;
                }
                used = start + len + 9;
                try {
                    Thread.sleep(LINK_DELAY_MS);
                    answer(out, seq, payload, state);
                } catch (IOException | InterruptedException e) {
                    return;
                }
            }
            buffer.reset();
            buffer.write(data, used, data.length - used);
        }
    }

    private static int indexOfStart(byte[] data, int from) {
        for (int i = from; i + 1 < data.length; i++) {
            if ((data[i] & 0xFF) == 0x55 && (data[i + 1] & 0xFF) == 0xAA) {
                return i;
            }
        }
        return -1;
    }

    /** What one connection has agreed with the app: the challenge and whether the PIN passed. */
    static final class Session {
        byte[] challenge;
        boolean pinPassed;
    }

    private void answer(OutputStream out, int seq, int[] payload, Session session) throws IOException {
        // payload: group count, then each group as a two-byte length and its bytes; the command
        // is the first group
        int len = (payload[1] << 8) | payload[2];
        int[] cmd = new int[len];
        System.arraycopy(payload, 3, cmd, 0, len);
        List<int[]> groups;
        synchronized (this) {
            update();
            groups = handle(cmd, session);
        }
        out.write(frame(seq, new ArrayList<>()));
        if (!(cmd[0] == 0x60 && (cmd[1] == 0xC8 || cmd[1] == 0xC9))) {
            out.write(groups == null ? errorFrame(seq) : frame(seq, groups));
        }
        out.flush();
    }

    private static byte[] frame(int seq, List<int[]> groups) {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        payload.write(groups.size());
        for (int[] g : groups) {
            payload.write(g.length >> 8);
            payload.write(g.length & 0xFF);
            for (int b : g) {
                payload.write(b);
            }
        }
        return wrap(seq, payload.toByteArray());
    }

    private static byte[] errorFrame(int seq) {
        return wrap(seq, new byte[] {1, (byte) 0xFF, (byte) 0xFF});
    }

    private static byte[] wrap(int seq, byte[] payload) {
        int n = payload.length;
        byte[] f = new byte[n + 9];
        f[0] = (byte) 0xAA;
        f[1] = 0x55;
        f[2] = (byte) (seq >> 8);
        f[3] = (byte) seq;
        f[4] = (byte) (n >> 8);
        f[5] = (byte) n;
        f[6] = (byte) (~n >> 8);
        f[7] = (byte) ~n;
        System.arraycopy(payload, 0, f, 8, n);
        int check = 0;
        for (int i = 0; i < n + 8; i++) {
            check ^= f[i] & 0xFF;
        }
        f[n + 8] = (byte) check;
        return f;
    }

    private static List<int[]> one(int... bytes) {
        List<int[]> list = new ArrayList<>();
        list.add(bytes);
        return list;
    }

    private static int[] be(int value, int size) {
        int[] b = new int[size];
        for (int i = 0; i < size; i++) {
            b[i] = (value >>> (8 * (size - 1 - i))) & 0xFF;
        }
        return b;
    }

    private static int[] cat(int[]... parts) {
        int n = 0;
        for (int[] p : parts) {
            n += p.length;
        }
        int[] all = new int[n];
        int i = 0;
        for (int[] p : parts) {
            System.arraycopy(p, 0, all, i, p.length);
            i += p.length;
        }
        return all;
    }

    /** The reply groups for one command, or null for a command the box does not know. */
    private List<int[]> handle(int[] c, Session session) {
        int op = (c[0] << 8) | c[1];
        boolean locked = !session.pinPassed;
        switch (op) {
            case 0x60C0: // hardware 2.0, firmware 4.13
                return one(0, 2, 13, 4);
            case 0x60CB:
                return one(1);
            case 0x60C1: {
                if (locked) {
                    return one(0xFF, 0xFF);
                }
                byte[] s = sn.getBytes();
                rc4(s, pin);
                return one(unsigned(s));
            }
            case 0x6284:
                return one(unsigned(md5(sn.getBytes())));
            case 0x6283:
                return pinCommand(c, session);
            default:
                break;
        }
        if (c[0] == 0x62 && locked) {
            return one(0xFF, 0xFF);
        }
        switch (op) {
            case 0x6201:
                if (c.length == 6) {
                    long set = ((long) c[2] << 24) | (c[3] << 16) | (c[4] << 8) | c[5];
                    clockOffset = set - now() / 1000;
                    return one(1);
                }
                return one(be((int) (now() / 1000 + clockOffset), 4));
            case 0x6206:
                if (c.length > 3) {
                    settings.put(c[2], java.util.Arrays.copyOfRange(c, 3, c.length));
                    return one(1);
                }
                int[] value = settings.get(c[2]);
                return one(value != null ? value : (c[2] == 0x01 || c[2] == 0x06 ? new int[1] : new int[2]));
            case 0x6204:
                return dataStream(c);
            case 0x6208:
                dtcs.clear();
                return one(1);
            case 0x6209: {
                int[] r = new int[1 + dtcs.size() * 3];
                r[0] = dtcs.size();
                for (int i = 0; i < dtcs.size(); i++) {
                    r[1 + i * 3] = dtcs.get(i) >> 8;
                    r[2 + i * 3] = dtcs.get(i) & 0xFF;
                    r[3 + i * 3] = typeOf(dtcs.get(i));
                }
                return one(r);
            }
            case 0x620B:
                return one(sensorEvent());
            case 0x620C: // link state and protocol: the OBD bus answers only with the engine on
                return engineOn ? one(1, 6) : one(0, 0);
            case 0x62FF: {
                long now = now() / 1000;
                return one(cat(be(nextRouteId, 4), be((int) now, 4), be(routes.size() * 32, 4)));
            }
            case 0x6202:
                return flash(c);
            case 0x6401: { // VOC: warms up over the first minute, then reads the cabin air
                int warm = (int) Math.min(100, (now() - poweredAt) / 600);
                if (warm < 100) {
                    return one(0, 0, 0, warm);
                }
                int density = (int) (180 + 160 * Math.sin(secondsSince(poweredAt) / 120.0) + random.nextInt(20));
                return one(1, density >> 8, density & 0xFF, 100);
            }
            case 0x6302:
                return one(fmEnabled ? 1 : 0);
            case 0x6301:
                fmEnabled = c.length > 2 && c[2] == 1;
                return one(1);
            case 0x6901:
                fmTenths = (c[2] << 8) | c[3];
                return one(1);
            case 0x6902:
                return one(fmTenths >> 8, fmTenths & 0xFF);
            case 0x6903:
                return one(fmEnabled ? 1 : 0, fmTenths >> 8, fmTenths & 0xFF);
            case 0x6810:
                return one(tpms());
            case 0x6855:
                if (c[2] == 0x11) {
                    tpmsHigh = c[3] | (c[4] << 8);
                } else if (c[2] == 0x12) {
                    tpmsLow = c[3] | (c[4] << 8);
                }
                return one(104, 101, c[2]);
            case 0x6601:
                trackEnabled = c[2] == 1;
                trackFrom = distanceM;
                return one(1);
            case 0x6602: { // the newest track record (49 bytes: its number, x, y, z in millionths of a metre, sensors 0)
                if (!trackEnabled || !engineOn) {
                    return one(0);
                }
                int x = (int) (Math.min(2000, Math.max(0, distanceM - trackFrom)) * 1e6);
                return one(cat(new int[] {1}, be(++trackRecords, 4), be(x, 4), be(0, 4), be((int) (heightM * 1e6), 4), new int[33]));
            }
            case 0x6603: // height change since the engine started, in centimetres
                return one(be(engineOn ? (int) (distanceM % 700) : 0, 4));
            case 0x6607: // air pressure, hundredths of hPa
                return one(be(101325 - (int) (distanceM % 700) * 12, 4));
            default:
                return null;
        }
    }

    private List<int[]> pinCommand(int[] c, Session session) {
        switch (c[2]) {
            case 0x02:
                session.challenge = new byte[16];
                random.nextBytes(session.challenge);
                return one(unsigned(session.challenge));
            case 0x01: {
                if (session.challenge == null || c.length != 19) {
                    return one(0);
                }
                byte[] expected = session.challenge.clone();
                rc4(expected, pin);
                boolean ok = true;
                for (int i = 0; i < 16; i++) {
                    ok &= (expected[i] & 0xFF) == c[3 + i];
                }
                session.pinPassed = ok;
                return one(ok ? 1 : 0);
            }
            default:
                return one(session.pinPassed ? 1 : 0);
        }
    }

    // ---- the car

    private double secondsSince(long t) {
        return (now() - t) / 1000.0;
    }

    /** The car stands idling for the first minute after the engine starts (time for a safety scan), then drives. */
    private double speedAt(double t) {
        if (!engineOn || t < 60) {
            return 0;
        }
        return Math.max(0, 45 + 35 * Math.sin(2 * Math.PI * (t - 60) / 90));
    }

    /** Litres per 100 km while moving. */
    private static double fuelRate(double speed) {
        return speed > 0 ? 6.5 + (speed - 45) / 20 : 0;
    }

    /** Advances the car to now: distance, fuel, faults, and the drive/park cycle. */
    private void update() {
        long now = now();
        while (now > lastUpdate) {
            long step = Math.min(now - lastUpdate, 1000);
            long t = lastUpdate + step;
            if (engineOn) {
                double s = (t - stateSince) / 1000.0;
                double speed = speedAt(s);
                double dt = step / 1000.0;
                distanceM += speed / 3.6 * dt;
                fuelMl += speed > 0 ? fuelRate(speed) * speed / 3.6 * dt / 100.0 : 0.8 / 3.6 * dt;
                maxSpeed = Math.max(maxSpeed, (int) speed);
                int before = faultsDue(drivenSeconds);
                drivenSeconds += dt;
                int after = faultsDue(drivenSeconds);
                if (after > before && !dtcs.contains(FAULTS[after - 1][0])) {
                    dtcs.add(FAULTS[after - 1][0]);
                }
                if (speed > 70 && (int) (s % 90) == 28) {
                    sharpEvents++;
                }
            }
            lastUpdate = t;
            long phase = (engineOn ? DRIVE_SECONDS : PARK_SECONDS) * 1000L;
            if (t - stateSince >= phase) {
                toggleEngine(stateSince + phase);
            }
        }
    }

    /** How many faults the car has developed after this much driving: at 30 s, then every 2 min. */
    private static int faultsDue(double driven) {
        return driven < 30 ? 0 : (int) Math.min(FAULTS.length, 1 + (driven - 30) / 120);
    }

    private void toggleEngine(long at) {
        if (engineOn) {
            storeRoute(stateSince / 1000, at / 1000, distanceM, fuelMl, maxSpeed, sharpEvents);
            distanceM = 0;
            fuelMl = 0;
            maxSpeed = 0;
            sharpEvents = 0;
        }
        engineOn = !engineOn;
        stateSince = at;
        lastUpdate = Math.max(lastUpdate, at);
    }

    private static int typeOf(int code) {
        for (int[] f : FAULTS) {
            if (f[0] == code) {
                return f[1];
            }
        }
        return 0;
    }

    /** A finished drive as the flash keeps it: a 32-byte head and its 32-byte records. */
    private void storeRoute(long start, long end, double meters, double ml, int top, int events) {
        int id = nextRouteId++;
        int[] head = cat(be(id, 4), new int[] {0}, be((int) start, 4), be((int) end, 4),
                be((int) (ml * 1000), 4), be((int) (meters * 100), 4), new int[] {top},
                be(settingValue(0x02), 2), be(routes.size() * 32, 4), be(settingValue(0x07), 2), new int[2]);
        routes.add(toBytes(head));
        List<byte[]> records = new ArrayList<>();
        for (int i = 0; i < events; i++) {
            int at = (int) (start + (end - start) * (i + 1) / (events + 1));
            records.add(toBytes(cat(be(id, 4), new int[] {1, 100 + i % 3}, be(at, 4), be(2, 4),
                    new int[] {4 + i}, be(30 + i * 5, 4), be(2000 * (i + 1), 4), new int[9])));
        }
        int duration = (int) Math.max(1, end - start);
        records.add(toBytes(cat(be(id, 4), new int[] {3}, be(events, 2), be(duration / 10, 4),
                be(1, 2), be(duration * 8 / 10, 4), be(1, 2), be(duration / 10, 4), new int[9])));
        routeRecords.add(records);
    }

    private int settingValue(int key) {
        int[] v = settings.get(key);
        return v == null || v.length < 2 ? 0 : (v[0] << 8) | v[1];
    }

    private static byte[] toBytes(int[] v) {
        byte[] b = new byte[v.length];
        for (int i = 0; i < v.length; i++) {
            b[i] = (byte) v[i];
        }
        return b;
    }

    private static int[] unsigned(byte[] b) {
        int[] v = new int[b.length];
        for (int i = 0; i < b.length; i++) {
            v[i] = b[i] & 0xFF;
        }
        return v;
    }

    private List<int[]> flash(int[] c) {
        switch (c[2]) {
            case 0x05: { // route keys from an id (FFFFFFFF: the newest) in the asked direction
                long from = ((long) c[3] << 24) | (c[4] << 16) | (c[5] << 8) | c[6];
                boolean down = c[7] == 0;
                int count = c[8];
                List<int[]> keys = new ArrayList<>();
                List<Integer> ids = new ArrayList<>();
                for (int i = routes.size() - 1; i >= 0; i--) {
                    ids.add(i + 1);
                }
                if (!down) {
                    java.util.Collections.reverse(ids);
                }
                for (int id : ids) {
                    boolean inRange = from == 0xFFFFFFFFL || (down ? id <= from : id >= from);
                    if (inRange && keys.size() < count) {
                        keys.add(cat(be(id, 4), be((id - 1) * 32, 4)));
                    }
                }
                return keys;
            }
            case 0x02: { // heads of the routes whose keys are given
                List<int[]> heads = new ArrayList<>();
                for (int i = 0; i < c[3]; i++) {
                    int id = (c[4 + i * 8] << 24) | (c[5 + i * 8] << 16) | (c[6 + i * 8] << 8) | c[7 + i * 8];
                    heads.add(unsigned(routes.get(id - 1)));
                }
                return heads;
            }
            case 0x03: { // how many records a route has
                int id = (c[3] << 24) | (c[4] << 16) | (c[5] << 8) | c[6];
                return one(be(routeRecords.get(id - 1).size(), 2));
            }
            case 0x04: { // records of a route from an address, 32 bytes apart
                int n = c[3];
                int id = (c[4] << 24) | (c[5] << 16) | (c[6] << 8) | c[7];
                long address = ((long) c[8] << 24) | (c[9] << 16) | (c[10] << 8) | c[11];
                List<byte[]> records = routeRecords.get(id - 1);
                int first = (int) ((address - (id - 1) * 32L) / 32);
                List<int[]> out = new ArrayList<>();
                for (int i = first; i < first + n && i < records.size(); i++) {
                    out.add(unsigned(records.get(i)));
                }
                return out;
            }
            default:
                return null;
        }
    }

    /** The last sharp driving event of the drive, or a blank record before the first one. */
    private int[] sensorEvent() {
        int since = (int) (now() / 1000);
        return cat(new int[] {sharpEvents > 0 ? 100 : 0}, be(sharpEvents > 0 ? since - 30 : 0, 4),
                be(sharpEvents > 0 ? 2 : 0, 4), new int[] {sharpEvents > 0 ? 5 : 0},
                be(sharpEvents * 30, 4), be((int) distanceM, 4));
    }

    private List<int[]> dataStream(int[] c) {
        double t = engineOn ? secondsSince(stateSince) : 0;
        int speed = (int) speedAt(t);
        int rpm = engineOn ? 800 + speed * 30 + random.nextInt(40) : 0;
        int coolant = engineOn ? (int) Math.min(90, 35 + t * 0.5) : (int) Math.max(25, 90 - secondsSince(stateSince));
        int voltage = engineOn ? (int) (1390 + 10 * Math.sin(t / 5)) : 1250;
        List<int[]> groups = new ArrayList<>();
        int items = c[2];
        for (int i = 0; i < items && 3 + i < c.length; i++) {
            int id = c[3 + i];
            switch (id) {
                case 0: groups.add(cat(new int[] {0}, be(rpm, 2))); break;
                case 1: groups.add(new int[] {1, speed}); break;
                case 2: groups.add(new int[] {2, coolant + 40}); break;
                case 3: groups.add(cat(new int[] {3}, be(engineOn ? 100 + speed * 5 : 0, 2))); break;
                case 4: groups.add(cat(new int[] {4}, be(engineOn ? 200 + speed * 3 : 0, 2))); break;
                case 5: groups.add(cat(new int[] {5}, be(engineOn ? 200 + speed * 10 : 0, 4))); break;
                case 6: groups.add(new int[] {6, 25 + 40}); break;
                case 7: groups.add(new int[] {7, 101}); break;
                case 8: groups.add(cat(new int[] {8}, be(voltage, 2))); break;
                case 9: groups.add(new int[] {9, dtcs.size()}); break;
                case 10: groups.add(cat(new int[] {10}, be(engineOn ? (int) t + 1 : 0, 4))); break;
                case 11: groups.add(cat(new int[] {11}, be((int) (distanceM * 100), 4))); break;
                case 12: groups.add(cat(new int[] {12}, be((int) (fuelMl * 1000), 4))); break;
                case 13: groups.add(cat(new int[] {13}, be(engineOn && speed == 0 ? 80 : 0, 4))); break;
                case 14: groups.add(cat(new int[] {14}, be((int) (fuelRate(speed) * 100), 4))); break;
                case 15: groups.add(cat(new int[] {15}, be(sharpEvents, 2), new int[] {0})); break;
                case 16: groups.add(cat(new int[] {16}, be(engineOn ? 50 + random.nextInt(30) : 0, 2))); break;
                case 17: groups.add(cat(new int[] {17}, be((int) Math.min(65535, t), 2))); break;
                case 18: groups.add(cat(new int[] {18}, be((int) (fuelMl * 2.3), 4))); break;
                case 0x80: groups.add(cat(new int[] {0x80}, be(random.nextInt(20) & 0xFFFF, 2), be(0, 2), be(256, 2))); break;
                default: groups.add(new int[] {id}); break;
            }
        }
        return groups;
    }

    /** Four tyres, bound, warming with the drive; pressure in units of 2 kPa, temperature +40. */
    private int[] tpms() {
        double t = engineOn ? secondsSince(stateSince) : 0;
        int[] r = new int[15];
        r[0] = 104;
        r[1] = 32;
        r[2] = 16;
        int[] base = {118, 119, 117, 108};
        for (int i = 0; i < 4; i++) {
            int kpa2 = base[i] + (int) Math.min(8, t / 40);
            int temp = 22 + (int) Math.min(25, t / 12) + i;
            r[3 + i] = kpa2;
            r[7 + i] = temp + 40;
            int state = 1;
            if (kpa2 * 2 < tpmsLow) {
                state |= 0x10;
            } else if (kpa2 * 2 > tpmsHigh) {
                state |= 0x08;
            }
            r[11 + i] = state;
        }
        return r;
    }

    // ---- crypto the protocol needs

    static void rc4(byte[] data, byte[] key) {
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (key[i % key.length] & 0xFF)) & 0xFF;
            int tmp = s[i];
            s[i] = s[j];
            s[j] = tmp;
        }
        for (int k = 0, i = 0, j = 0; k < data.length; k++) {
            i = (i + 1) & 0xFF;
            j = (j + s[i]) & 0xFF;
            int tmp = s[i];
            s[i] = s[j];
            s[j] = tmp;
            data[k] ^= s[(s[i] + s[j]) & 0xFF];
        }
    }

    private static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
