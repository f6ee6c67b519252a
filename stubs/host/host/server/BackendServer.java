// Stand-in for the app's backend servers (test scope): they are not rebuilt. An HTTP server on
// 127.0.0.1 that the app's plain HTTP reaches as its proxy (start() sets http.proxyHost and
// http.proxyPort), so requests arrive in absolute-URI form for whatever host the code names.
// A request whose URL starts with a registered prefix goes to that prefix's HttpHandler (e.g. a
// file download); any other POST is decoded as a UniPacket and dispatched on servant and function
// name to a TafHandler, and the reply is a UniPacket with the handler's code under "" and the
// values it put. The handlers of each feature live in host.server.handlers.
package host.server;

import com.qq.jce.wup.UniPacket;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import host.server.handlers.LoginHandler;
import host.server.handlers.MapRttHandler;
import host.server.handlers.MapShortLinkHandler;
import host.server.handlers.ObdHandler;
import host.server.handlers.MapTrafficEventsHandler;
import host.server.handlers.OilPriceHandler;
import host.server.handlers.ParkDataHandler;
import host.server.handlers.PeccancyViolateHandler;
import host.server.handlers.PoiFavoriteHandler;
import host.server.handlers.PoiHttpHandler;
import host.server.handlers.PoiSearchHandler;
import host.server.handlers.RouteCongestionHandler;
import host.server.handlers.RouteNavigationHandler;
import host.server.handlers.RouteSearchHandler;
import host.server.handlers.RouteSubscriptionHandler;
import host.server.handlers.SnsAccountHandler;
import host.server.handlers.SnsFeedbackHandler;
import host.server.handlers.SnsNavInfoHandler;
import host.server.handlers.SnsReportHandler;
import host.server.handlers.RadioHandler;
import host.server.handlers.BannerHandler;
import host.server.handlers.CityDataHandler;
import host.server.handlers.FeedHandler;
import host.server.handlers.UpgradeHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class BackendServer {

    private static BackendServer running;

    private final HttpServer http;
    private final Map<String, TafHandler> functions = new ConcurrentHashMap<String, TafHandler>();
    private final Map<String, HttpHandler> urls = new ConcurrentHashMap<String, HttpHandler>();

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                dispatch(exchange);
            }
        });
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        }));
        // The handlers of each feature.
        new LoginHandler().registerWith(this);
        new MapShortLinkHandler().registerWith(this);
        new MapRttHandler().registerWith(this);
        new PoiSearchHandler().registerWith(this);
        new PoiFavoriteHandler().registerWith(this);
        new PoiHttpHandler().registerWith(this);
        new RouteSearchHandler().registerWith(this);
        new RouteSubscriptionHandler().registerWith(this);
        new RouteCongestionHandler().registerWith(this);
        RouteNavigationHandler navigation = new RouteNavigationHandler();
        navigation.registerWith(this);
        SnsReportHandler reports = new SnsReportHandler(navigation);
        reports.registerWith(this);
        new MapTrafficEventsHandler(reports).registerWith(this);
        new SnsAccountHandler(reports).registerWith(this);
        new SnsNavInfoHandler().registerWith(this);
        new SnsFeedbackHandler().registerWith(this);
        new RadioHandler().registerWith(this);
        new OilPriceHandler().registerWith(this);
        new ParkDataHandler().registerWith(this);
        new PeccancyViolateHandler().registerWith(this);
        new ObdHandler().registerWith(this);
        new BannerHandler().registerWith(this);
        new CityDataHandler().registerWith(this);
        new UpgradeHandler().registerWith(this);
        new FeedHandler().registerWith(this);
    }

    /** Starts the server once on a free port, points the JVM's HTTP proxy at it and returns it. */
    public static synchronized BackendServer start() {
        if (running == null) {
            try {
                running = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the backend server", e);
            }
            running.http.start();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(running.port()));
        return running;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Answers the TAF calls of one servant function. */
    public void register(String servant, String function, TafHandler handler) {
        functions.put(servant + "." + function, handler);
    }

    /** Answers the plain HTTP requests whose URL (e.g. "http://host/path/") starts with the prefix. */
    public void registerUrl(String urlPrefix, HttpHandler handler) {
        urls.put(urlPrefix, handler);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String url = uri.isAbsolute() ? uri.toString()
                : "http://" + exchange.getRequestHeaders().getFirst("Host") + uri;
        String best = null;
        for (String prefix : urls.keySet()) {
            if (url.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        if (best != null) {
            urls.get(best).handle(exchange);
            return;
        }
        // a compressed request (Content-Encoding: gzip, as the track upload sends) is read unpacked
        byte[] body = readAll("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))
                ? new java.util.zip.GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody());
        UniPacket request = new UniPacket();
        request.setEncodeName("UTF-8");
        TafHandler handler = null;
        try {
            request.decode(body);
            handler = functions.get(request.getServantName() + "." + request.getFuncName());
        } catch (RuntimeException e) {
            System.err.println("backend server: not a UniPacket: " + exchange.getRequestMethod() + " " + url);
        }
        if (handler == null) {
            if (request.getFuncName() != null && !request.getFuncName().isEmpty()) {
                System.err.println("backend server: no handler for " + request.getServantName() + "." + request.getFuncName());
            }
            respond(exchange, 404, new byte[0]);
            return;
        }
        UniPacket reply = new UniPacket();
        reply.setEncodeName("UTF-8");
        reply.setRequestId(request.getRequestId());
        reply.setServantName(request.getServantName());
        reply.setFuncName(request.getFuncName());
        byte[] answer;
        try {
            reply.put("", handler.handle(request, reply));
            answer = reply.encode();
        } catch (RuntimeException e) {
            e.printStackTrace();
            respond(exchange, 500, new byte[0]);
            return;
        }
        respond(exchange, 200, answer);
    }

    private static void respond(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            bytes.write(chunk, 0, n);
        }
        return bytes.toByteArray();
    }
}
