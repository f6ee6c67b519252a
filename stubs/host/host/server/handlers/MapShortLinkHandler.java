// Part of the stand-in backend server (test scope): the short-link service of the map's links.
package host.server.handlers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import host.server.BackendServer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * GET http://map.soso.com/?l=KEY answers the link that the short key stands for, as text; an
 * unknown key answers 404. The server holds a few keys.
 */
public final class MapShortLinkHandler implements HttpHandler {

    static final String PREFIX = "http://map.soso.com/?l=";

    private static final Map<String, String> LINKS = new HashMap<String, String>();
    static {
        LINKS.put("tam", "sosomap://map/geocoder?coord=39.9087,116.3975");
        LINKS.put("gas", "sosomap://map/search?keyword=%E5%8A%A0%E6%B2%B9%E7%AB%99&city=%E5%8C%97%E4%BA%AC");
        LINKS.put("home", "sosomap://map/routeplan?type=drive&fromcoord=CurrentLocation&to=%E5%8C%97%E4%BA%AC%E7%AB%99&tocoord=39.9029,116.4272");
    }

    public void registerWith(BackendServer server) {
        server.registerUrl(PREFIX, this);
    }

    public void handle(HttpExchange exchange) throws IOException {
        String url = exchange.getRequestURI().toString();
        String key = url.substring(url.indexOf("?l=") + 3);
        int end = key.indexOf('&');
        if (end >= 0) {
            key = key.substring(0, end);
        }
        String link = LINKS.get(key);
        byte[] body = link == null ? new byte[0] : link.getBytes("UTF-8");
        exchange.sendResponseHeaders(link == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
