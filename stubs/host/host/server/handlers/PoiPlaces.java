/*
 * Stand-in backend data (host side, not app code): the small set of places that the POI handlers
 * search, with the matching and distance rules they share.
 */
package host.server.handlers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class PoiPlaces {

    /** One place: uid, name, address, catalog words (lower case), city, city code, latitude, longitude, phones (";" between). */
    static final class Place {
        final String uid;
        final String name;
        final String addr;
        final String classes;
        final String city;
        final int cityCode;
        final double lat;
        final double lon;
        final String phone;

        Place(String uid, String name, String addr, String classes, String city, int cityCode, double lat, double lon, String phone) {
            this.uid = uid;
            this.name = name;
            this.addr = addr;
            this.classes = classes;
            this.city = city;
            this.cityCode = cityCode;
            this.lat = lat;
            this.lon = lon;
            this.phone = phone;
        }
    }

    static final List<Place> PLACES = new ArrayList<Place>();

    static {
        PLACES.add(new Place("p1", "天安门", "北京市东城区东长安街", "旅游景点;景点;sight;tiananmen", "北京市", 131, 39.9087, 116.3975, "010-65132255"));
        PLACES.add(new Place("p2", "中国石化加油站(前门东大街)", "北京市东城区前门东大街2号", "加油站;gas station;gas;oil station", "北京市", 131, 39.8990, 116.4040, "010-67012345"));
        PLACES.add(new Place("p3", "中国石油加油站(西单)", "北京市西城区西单北大街120号", "加油站;gas station;gas;oil station", "北京市", 131, 39.9130, 116.3740, "010-66012345"));
        PLACES.add(new Place("p4", "王府井停车场", "北京市东城区王府井大街255号", "停车场;parking;park", "北京市", 131, 39.9140, 116.4110, "010-65281234;010-65281235"));
        PLACES.add(new Place("p5", "前门停车场", "北京市东城区前门大街1号", "停车场;parking;park", "北京市", 131, 39.8970, 116.3980, "010-67021234"));
        PLACES.add(new Place("p6", "全聚德烤鸭店(前门店)", "北京市东城区前门大街30号", "餐饮;美食;中餐;food;roast duck", "北京市", 131, 39.8985, 116.3978, "010-67011379"));
        PLACES.add(new Place("p7", "公共厕所(南池子大街)", "北京市东城区南池子大街12号", "厕所;公共厕所;toilet;wc", "北京市", 131, 39.9100, 116.4010, ""));
        PLACES.add(new Place("p8", "北京站", "北京市东城区毛家湾胡同甲13号", "火车站;交通设施;railway", "北京市", 131, 39.9029, 116.4270, "010-51019999"));
        PLACES.add(new Place("p9", "上海站", "上海市静安区秣陵路303号", "火车站;交通设施;railway", "上海市", 289, 31.2497, 121.4560, "021-63179090"));
        PLACES.add(new Place("p10", "外滩停车场", "上海市黄浦区中山东一路1号", "停车场;parking;park", "上海市", 289, 31.2400, 121.4900, "021-63231234"));
        // about 140 m from 王府井停车场, a car park without a lot map
        PLACES.add(new Place("p11", "金鱼胡同停车场", "北京市东城区金鱼胡同8号", "停车场;parking;park", "北京市", 131, 39.9150, 116.4120, "010-65136789"));
        // eleven banks: more than a page (10) of results
        PLACES.add(new Place("b1", "中国银行(东城第1支行)", "北京市东城区东单北大街10号", "银行;bank", "北京市", 131, 39.9000, 116.4000, "010-65190001"));
        PLACES.add(new Place("b2", "中国银行(东城第2支行)", "北京市东城区东单北大街11号", "银行;bank", "北京市", 131, 39.9015, 116.4010, "010-65190002"));
        PLACES.add(new Place("b3", "中国银行(东城第3支行)", "北京市东城区东单北大街12号", "银行;bank", "北京市", 131, 39.9030, 116.4020, "010-65190003"));
        PLACES.add(new Place("b4", "中国银行(东城第4支行)", "北京市东城区东单北大街13号", "银行;bank", "北京市", 131, 39.9045, 116.4030, "010-65190004"));
        PLACES.add(new Place("b5", "中国银行(东城第5支行)", "北京市东城区东单北大街14号", "银行;bank", "北京市", 131, 39.9060, 116.4040, "010-65190005"));
        PLACES.add(new Place("b6", "中国银行(东城第6支行)", "北京市东城区东单北大街15号", "银行;bank", "北京市", 131, 39.9075, 116.4050, "010-65190006"));
        PLACES.add(new Place("b7", "中国银行(东城第7支行)", "北京市东城区东单北大街16号", "银行;bank", "北京市", 131, 39.9090, 116.4060, "010-65190007"));
        PLACES.add(new Place("b8", "中国银行(东城第8支行)", "北京市东城区东单北大街17号", "银行;bank", "北京市", 131, 39.9105, 116.4070, "010-65190008"));
        PLACES.add(new Place("b9", "中国银行(东城第9支行)", "北京市东城区东单北大街18号", "银行;bank", "北京市", 131, 39.9120, 116.4080, "010-65190009"));
        PLACES.add(new Place("b10", "中国银行(东城第10支行)", "北京市东城区东单北大街19号", "银行;bank", "北京市", 131, 39.9135, 116.4090, "010-65190010"));
        PLACES.add(new Place("b11", "中国银行(东城第11支行)", "北京市东城区东单北大街20号", "银行;bank", "北京市", 131, 39.9150, 116.4100, "010-65190011"));
    }

    private PoiPlaces() {
    }

    /**
     * A place matches when the word is part of its name or of its catalog words, or names one of
     * its catalog words (as "View search near by gas" names gas stations); letters in any case.
     */
    static boolean matches(Place p, String word) {
        if (word == null || word.trim().length() == 0) {
            return false;
        }
        String w = word.trim().toLowerCase();
        if (p.name.toLowerCase().contains(w) || p.classes.contains(w)) {
            return true;
        }
        for (String catalog : p.classes.split(";")) {
            if (w.contains(catalog)) {
                return true;
            }
        }
        return false;
    }

    /** The place with that uid, or null. */
    static Place byUid(String uid) {
        for (Place p : PLACES) {
            if (p.uid.equals(uid)) {
                return p;
            }
        }
        return null;
    }

    /** Places matching the word, nearest to (lat, lon) first; a null city means any city. */
    static List<Place> find(String word, String city, final double lat, final double lon) {
        List<Place> found = new ArrayList<Place>();
        for (Place p : PLACES) {
            if (matches(p, word) && (city == null || sameCity(p.city, city))) {
                found.add(p);
            }
        }
        Collections.sort(found, new Comparator<Place>() {
            public int compare(Place a, Place b) {
                return Double.compare(distance(lat, lon, a.lat, a.lon), distance(lat, lon, b.lat, b.lon));
            }
        });
        return found;
    }

    /** "北京" and "北京市" name the same city. */
    static boolean sameCity(String a, String b) {
        return a.startsWith(b) || b.startsWith(a);
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** The page pn (from 0) of rn rows. */
    static <T> List<T> page(List<T> all, int pn, int rn) {
        int size = rn > 0 ? rn : 10;
        int from = Math.max(0, pn) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
