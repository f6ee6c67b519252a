/*
 * Stand-in for the map's real-time traffic service (host side, not app code): the plain HTTP request
 * qt=rtt to either rtt host, for the city named in c. The answer is what the app checks before it hands
 * the rest to the map engine: byte 1 is the status (0 served, 1 no traffic for that city), bytes 2 to 5
 * the data's time (Unix seconds, little-endian), then the city's roads and their states (0 clear,
 * 1 slow, 2 jammed), one "road state" line each, from the small table below (the whole country's
 * highways under the name the app sends for it, 全国).
 */
package host.server.handlers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import host.server.BackendServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class MapRttHandler implements HttpHandler {

    /** The roads of each city that has traffic, with their states. */
    static final String[][] ROADS = {
            {"全国", "京港澳高速 1", "京沪高速 2", "沈海高速 0"},
            {"北京市", "长安街 1", "二环路 2", "三环路 0", "四环路 1"},
            {"上海市", "延安高架路 2", "南北高架路 1", "内环高架路 0"},
            {"广州市", "环市路 1", "内环路 0"},
            {"深圳市", "深南大道 2", "北环大道 0"},
    };

    public void registerWith(BackendServer server) {
        server.registerUrl("http://rtt.example/?qt=rtt", this);
        server.registerUrl("http://rtt2.example/?qt=rtt", this);
    }

    public void handle(HttpExchange exchange) throws IOException {
        String city = RouteSearchHandler.parseQuery(exchange.getRequestURI().toString()).get("c");
        byte[] body = answer(city, System.currentTimeMillis() / 1000);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    static byte[] answer(String city, long time) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String[] roads = null;
        for (String[] r : ROADS) {
            if (r[0].equals(city)) {
                roads = r;
            }
        }
        out.write(0);
        out.write(roads == null ? 1 : 0);
        for (int i = 0; i < 4; i++) {
            out.write((int) (time >> (8 * i)));
        }
        for (int i = 1; roads != null && i < roads.length; i++) {
            byte[] line = (roads[i] + "\n").getBytes(StandardCharsets.UTF_8);
            out.write(line, 0, line.length);
        }
        return out.toByteArray();
    }
}
