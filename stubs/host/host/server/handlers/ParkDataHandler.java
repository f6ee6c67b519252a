/*
 * Stand-in for the parking-lot map server (host side, not app code): serves the offline map file
 * "<park id>.dat" of each parking lot it holds at ParkDataDownloader's base URL, 404 for any other,
 * and gives the park info (park id, under ground) that a POI answer carries for a place of
 * PoiPlaces that is one of these lots. The file is UTF-8 text: a "lot <longitude> <latitude>" line
 * with the place's position, one "floor <id> <name> <height>" line a floor, lowest first, then a "poi"
 * line a parking place or lift (see ShadowParkingLotJNI).
 */
package host.server.handlers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import host.server.BackendServer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ixladex.sps_park_info_t;

public final class ParkDataHandler implements HttpHandler {

    static final String BASE_URL = "http://parkinglot.example/park_data/v1/";

    /** One lot: the PoiPlaces uid of its place, its park id, whether it lies under ground, its floors, its places and lifts. */
    static final class Lot {
        final String placeUid;
        final int parkId;
        final boolean underGround;
        final String[] floors;
        final List<String> pois = new ArrayList<String>();

        Lot(String placeUid, int parkId, boolean underGround, String... floors) {
            this.placeUid = placeUid;
            this.parkId = parkId;
            this.underGround = underGround;
            this.floors = floors;
        }

        /** A parking place or a lift (type 2): "FLOOR_NAME ID TYPE NAME X Y", metres into the floor. */
        Lot poi(String poi) {
            pois.add(poi);
            return this;
        }
    }

    static final Map<String, Lot> LOTS = new LinkedHashMap<String, Lot>();

    static {
        add(new Lot("p4", 100019, true, "-2 B2 -8", "-1 B1 -4").poi("B2 1 2 东 250 8").poi("B2 11 1 C01 300 0")
                .poi("B1 1 2 东 250 8").poi("B1 2 2 西 520 8").poi("B1 11 1 A11 280 0").poi("B1 12 1 A12 300 0")
                .poi("B1 13 1 A13 320 0"));
        add(new Lot("p5", 100023, false, "1 F1 0", "2 F2 4").poi("F2 1 2 北 0 5").poi("F2 11 1 P01 10 0"));
        add(new Lot("p10", 200007, true, "-1 B1 -4").poi("B1 1 2 南 0 5").poi("B1 11 1 B01 20 0"));
    }

    private static void add(Lot lot) {
        LOTS.put(lot.placeUid, lot);
    }

    public void registerWith(BackendServer server) {
        server.registerUrl(BASE_URL, this);
    }

    /** The park info of the place with this uid, or null when the place is no lot held here. */
    public static sps_park_info_t parkInfo(String placeUid) {
        Lot lot = LOTS.get(placeUid);
        if (lot == null) {
            return null;
        }
        sps_park_info_t info = new sps_park_info_t();
        info.park_info_vaild = true;
        info.sw_parking = lot.parkId;
        info.under_ground = lot.underGround ? 1 : 0;
        return info;
    }

    /** The map file of the lot whose id the path names, e.g. ".../100019.dat". */
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Lot found = null;
        for (Lot lot : LOTS.values()) {
            if (name.equals(lot.parkId + ".dat")) {
                found = lot;
            }
        }
        if (found == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        StringBuilder text = new StringBuilder();
        PoiPlaces.Place place = PoiPlaces.byUid(found.placeUid);
        if (place != null) {
            text.append("lot ").append(place.lon).append(' ').append(place.lat).append('\n');
        }
        for (String floor : found.floors) {
            text.append("floor ").append(floor).append('\n');
        }
        for (String poi : found.pois) {
            text.append("poi ").append(poi).append('\n');
        }
        byte[] body = text.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
