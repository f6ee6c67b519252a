// Part of the stand-in backend server (test scope): the offline city data files, the version
// configuration (mtv2.cfg) and each city's data package, served as plain HTTP with Range requests.
package host.server.handlers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import host.server.BackendServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A few cities of the app's city list, each with a data version. The configuration is the JSON
 * the app parses (domain, dirNew, fileversion and updateData: pinyin, ver, size, md5 of each
 * package), deflated. A package "&lt;pinyin&gt;&lt;ver&gt;.zip" holds the city's map data
 * (&lt;pinyin&gt;.dat, whose fourth byte 'M' marks a manual download and fifth byte is the version),
 * its road pictures and index and the parking data (park.zip). A request with "Range: bytes=a-"
 * or "bytes=a-b" gets 206 and that part; a file that is not there gets 404. Files are sent at about 1 MB/s.
 */
public final class CityDataHandler {

    public static final String HOST = "http://files.example/soso_map/lubaos/";
    public static final String DATA_DIR = "offmap";

    /** Version of the configuration; the app refreshes its city data when it is above its own (79). */
    static final int FILE_VERSION = 80;

    /** Cities: pinyin, data version, size of the map data in bytes. */
    private static final Object[][] CITIES = {
        {"beijingshi", 3, 1000 * 1024},
        {"shanghaishi", 2, 900 * 1024},
        {"shenzhenshi", 2, 700 * 1024},
        {"guangzhoushi", 1, 800 * 1024},
    };

    private static final int CHUNK = 50 * 1024;

    private final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

    public CityDataHandler() {
        StringBuilder json = new StringBuilder();
        json.append("{\"domain\":\"").append(HOST.substring("http://".length(), HOST.length() - 1))
            .append("\",\"dirNew\":\"/").append(DATA_DIR)
            .append("\",\"fileversion\":\"").append(FILE_VERSION).append("\",\"updateData\":[");
        for (int i = 0; i < CITIES.length; i++) {
            String pinyin = (String) CITIES[i][0];
            int ver = (Integer) CITIES[i][1];
            byte[] zip = cityPackage(pinyin, ver, (Integer) CITIES[i][2]);
            files.put(HOST + DATA_DIR + "/" + pinyin + ver + ".zip", zip);
            json.append(i == 0 ? "" : ",").append("{\"pinyin\":\"").append(pinyin).append("\",\"ver\":").append(ver)
                .append(",\"size\":").append(zip.length).append(",\"md5\":\"").append(md5(zip)).append("\"}");
        }
        json.append("]}");
        files.put(HOST + "mtv2.cfg", deflate(json.toString().getBytes(StandardCharsets.UTF_8)));
    }

    public void registerWith(BackendServer server) {
        server.registerUrl(HOST, new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String uri = exchange.getRequestURI().toString();
                String url = uri.startsWith("http") ? uri : "http://" + exchange.getRequestHeaders().getFirst("Host") + uri;
                serve(exchange, files.get(url));
            }
        });
    }

    /** Answers with the whole file (200), the part a Range header asks for (206), or 404 without one. */
    public static void serve(HttpExchange exchange, byte[] file) throws IOException {
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        int from = 0;
        int to = file.length - 1;
        String range = exchange.getRequestHeaders().getFirst("Range");
        int status = 200;
        if (range != null && range.startsWith("bytes=")) {
            String[] ends = range.substring("bytes=".length()).split("-", -1);
            from = Integer.parseInt(ends[0].trim());
            if (ends.length > 1 && !ends[1].trim().isEmpty()) {
                to = Math.min(to, Integer.parseInt(ends[1].trim()));
            }
            if (from > to) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + file.length);
                exchange.sendResponseHeaders(416, -1);
                exchange.close();
                return;
            }
            status = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
        }
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(status, to - from + 1);
        OutputStream out = exchange.getResponseBody();
        // At about 1 MB/s, as over a phone's link, so that a download can be paused midway.
        for (int at = from; at <= to; at += CHUNK) {
            out.write(file, at, Math.min(CHUNK, to - at + 1));
            out.flush();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        out.close();
    }

    static byte[] cityPackage(String pinyin, int ver, int size) {
        byte[] data = new byte[size];
        data[0] = 'T';
        data[1] = 'M';
        data[2] = 'D';
        data[3] = 'M';
        data[4] = (byte) ver;
        byte[] rest = new byte[size - 5];
        new java.util.Random(pinyin.hashCode() + ver).nextBytes(rest);
        System.arraycopy(rest, 0, data, 5, rest.length);
        Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
        entries.put(pinyin + ".dat", data);
        entries.put(pinyin + "_drivepic.dat", (pinyin + " road pictures v" + ver).getBytes(StandardCharsets.UTF_8));
        entries.put(pinyin + "_drivepic.index", (pinyin + " road picture index v" + ver).getBytes(StandardCharsets.UTF_8));
        Map<String, byte[]> park = new LinkedHashMap<String, byte[]>();
        park.put(pinyin + "_park.dat", (pinyin + " parking lots v" + ver).getBytes(StandardCharsets.UTF_8));
        entries.put("park.zip", zip(park));
        return zip(entries);
    }

    static byte[] zip(Map<String, byte[]> entries) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ZipOutputStream zip = new ZipOutputStream(bytes);
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(e.getKey()));
                zip.write(e.getValue());
                zip.closeEntry();
            }
            zip.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        while (!deflater.finished()) {
            out.write(chunk, 0, deflater.deflate(chunk));
        }
        deflater.end();
        return out.toByteArray();
    }

    static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
