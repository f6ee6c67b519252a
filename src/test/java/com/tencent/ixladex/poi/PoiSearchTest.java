/*
 * Tests the app's place-search, suggestion, held-mark, distance and favourite-sync managers
 * against the server that setUp starts, with a saved signed-in account. Requests leave through the
 * app's singleton managers, and their answers arrive on the paused main looper, which await runs
 * until a condition holds. The search helper captures the page that SearchDataManager hands its
 * listener. searchCity builds the keyword request for that helper. The favourite helpers read and
 * empty QRouteFastEntryManager's custom list, which persists between calls.
 */
package com.tencent.ixladex.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.ixladex.basemap.GeoPoint;
import com.tencent.ixladex.common.data.SearchHistory;
import com.tencent.ixladex.holdmark.data.DistanceListener;
import com.tencent.ixladex.holdmark.data.DistanceManager;
import com.tencent.ixladex.holdmark.data.HoldMarkDataManager;
import com.tencent.ixladex.holdmark.data.HoldMarkListener;
import com.tencent.ixladex.poi.data.Poi;
import com.tencent.ixladex.poi.suggestion.SuggestionData;
import com.tencent.ixladex.poi.suggestion.SuggestionManager;
import com.tencent.ixladex.poi.suggestion.SuggestionParam;
import com.tencent.ixladex.poi.taf.SearchCommandListener;
import com.tencent.ixladex.poi.taf.SearchData;
import com.tencent.ixladex.poi.taf.SearchDataManager;
import com.tencent.ixladex.poi.taf.SearchParams;
import com.tencent.ixladex.route.data.QRouteFastEntryManager;
import com.tencent.ixladex.route.fastentry.QRouteFastEntryView.QRouteFastEntryInfo;
import com.tencent.ixladex.sns.model.FavoritePoiSync;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountDao;
import com.tencent.ixladex.util.FileStorageUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import host.Host;
import ixladex.get_global_poi_search_req_t;
import ixladex.sps_rn_req_t;

/**
 * The POI jobs against the stand-in backend: keyword search and its city choice, search around a
 * point, suggestions while typing, the held mark's address and distance, saving a common place,
 * and favourite places kept with the account (added, deleted, brought back by a sync).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PoiSearchTest {

    /**
     * Latitude and longitude in degrees, sent as the user's own position in both keyword and
     * nearby searches.
     */
    static final double LAT = 39.9087;
    static final double LON = 116.3975;

    /**
     * Every test starts the server and saves account id 7 with a session and the logged-in flag,
     * so the managers' commands go out as that user.
     */
    @Before
    public void setUp() {
        Host.startServer();
        UserAccount account = new UserAccount();
        account.setUserId(7);
        account.setSessionId("session");
        account.setLoginedQQ(true);
        UserAccountDao.getInstance().save(account);
    }

    /** Runs the main looper until done. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Host.await's result is dropped here, so callers check their own condition afterwards, as
        // search does.
        host.Host.await(0, done::getAsBoolean);
    }

    /** Searches as the search screen does and returns the page the listener got. */
    static SearchData search(int type, SearchParams params) throws InterruptedException {
        // One-element arrays let the anonymous listener write results back, since it can only
        // capture effectively final locals.
        final SearchData[] page = new SearchData[1];
        final boolean[] done = new boolean[1];
        params.setShowDialog(false);
        // SearchDataManager is a singleton. The type is set and old data cleared first, so the
        // page and page count belong to this search only. Type 0 is used for keyword search, 1 for
        // nearby.
        SearchDataManager.getInstance().setSearchType(type);
        SearchDataManager.getInstance().clearData();
        SearchDataManager.getInstance().doSearch(RuntimeEnvironment.getApplication(), new SearchCommandListener() {
            public void updateData(SearchData data) {
                page[0] = data;
                done[0] = true;
            }
        }, params);
        // done is set even when the listener is handed null, so a search that finds nothing still
        // counts as answered and returns null.
        await(() -> done[0]);
        assertTrue("no answer", done[0]);
        return page[0];
    }

    /**
     * Builds a keyword request for one city from the fixed own position, with rn set to 10, and
     * runs it as type 0.
     */
    static SearchData searchCity(String word, String city) throws InterruptedException {
        get_global_poi_search_req_t req = new get_global_poi_search_req_t();
        req.wd = word;
        req.cur_city = city;
        req.self_lat = LAT;
        req.self_lon = LON;
        req.rn = 10;
        SearchParams params = new SearchParams();
        params.setGetGlobalPoiSearchReq(req);
        return search(0, params);
    }

    /**
     * Writes a history file from one entry, then a fresh one from another, and moves the first
     * file's bytes to the older file name. A new instance must list each entry once, newest first.
     */
    @Test
    public void olderHistoryFileJoinsTheHistoryOnce() throws Exception {
        File current = FileStorageUtil.getMemFile("history5.dat");
        // Starts from no file, so the saved bytes hold only the first entry.
        current.delete();
        // Clearing the static instance makes the next getInstance rebuild SearchHistory from the
        // files on disk.
        ReflectionHelpers.setStaticField(SearchHistory.class, "instance", null);
        SearchHistory.getInstance().add(RuntimeEnvironment.getApplication(), "故宫", "", "old", new GeoPoint(39916000, 116397000));
        byte[] older = Files.readAllBytes(current.toPath());
        current.delete();
        ReflectionHelpers.setStaticField(SearchHistory.class, "instance", null);
        SearchHistory.getInstance().add(RuntimeEnvironment.getApplication(), "北京站", "", "new", new GeoPoint(39902900, 116427000));
        // The older file now holds the first entry while history5.dat holds only the second.
        Files.write(FileStorageUtil.getMemFile("history3.dat").toPath(), older);

        ReflectionHelpers.setStaticField(SearchHistory.class, "instance", null);
        List<String> names = new ArrayList<String>();
        for (SearchHistory.SearchHistoryBean entry : SearchHistory.getInstance().getHistory()) {
            names.add(entry.mName);
        }
        // The entry from the current file comes first and the one from the older file follows,
        // with no repeat.
        assertEquals(Arrays.asList("北京站", "故宫"), names);
    }

    @Test
    public void keywordSearchListsTheCitysPlacesNearestFirst() throws Exception {
        SearchData page = searchCity("加油站", "北京市");
        assertEquals(2, page.getPoiTotal());
        assertEquals("中国石化加油站(前门东大街)", page.getPoiInfos().get(0).poi_base_info.name);
        assertEquals("中国石油加油站(西单)", page.getPoiInfos().get(1).poi_base_info.name);
        // Two results fit on a single page.
        assertEquals(1, SearchDataManager.getInstance().getPageCount());
    }

    @Test
    public void keywordFoundOnlyInAnotherCityOffersThatCity() throws Exception {
        SearchData page = searchCity("外滩", "北京市");
        // With no match in the current city, the page offers the other city instead.
        assertEquals(1, page.getCityInfos().size());
        assertEquals("上海市", page.getCityInfos().get(0).cname);
    }

    @Test
    public void wordThatNamesNoPlaceGivesNoPage() throws Exception {
        // No place matches, so the listener gets null and no page is counted.
        assertNull(searchCity("机场", "北京市"));
        assertEquals(0, SearchDataManager.getInstance().getPageCount());
    }

    @Test
    public void nearbySearchKeepsToTheRadius() throws Exception {
        sps_rn_req_t req = new sps_rn_req_t();
        req.wd = "停车场";
        req.city = "北京市";
        req.lat = LAT;
        req.lon = LON;
        // Radius in metres. The place at 1.30 km falls outside it, so only one remains.
        req.radius = 1300;
        req.rn = 10;
        SearchParams params = new SearchParams();
        params.setSpsRnReq(req);
        SearchData page = search(1, params);
        // 王府井停车场 lies 1.29 km away, 前门停车场 1.30 km, the Shanghai one far beyond.
        assertEquals(1, page.getPoiInfos().size());
        assertEquals("王府井停车场", page.getPoiInfos().get(0).poi_base_info.name);
    }

    @Test
    public void typingShowsTheCitysSuggestions() throws Exception {
        final SuggestionData[] shown = new SuggestionData[1];
        SuggestionParam param = new SuggestionParam();
        param.setCity("北京市");
        param.setKeyWord("停车");
        SuggestionManager.getInstance().setParam(param);
        // The listener is set before execute so the answer is not missed.
        SuggestionManager.getInstance().setListener(data -> shown[0] = data);
        SuggestionManager.getInstance().execute();
        await(() -> shown[0] != null);
        assertEquals(3, shown[0].getListSuggestion().size());
        assertEquals("王府井停车场", shown[0].getListSuggestion().get(0).name);
    }

    @Test
    public void heldMarkGetsTheAddressAndDistanceOfItsPlace() throws Exception {
        final Poi[] mark = new Poi[1];
        final String[] distance = new String[1];
        HoldMarkListener listener = (result, poi) -> mark[0] = poi;
        HoldMarkDataManager.instance.addListener(listener);
        // Microdegrees: 39908800 is 39.9088°, 116397600 is 116.3976°.
        GeoPoint point = new GeoPoint(39908800, 116397600);
        // reset starts the address lookup for the point, and the listener gets the place once it
        // is found.
        HoldMarkDataManager.instance.reset(point);
        // the manager holds its listener weakly: the test keeps it reachable until the answer came
        DistanceListener distanceListener = (result, d) -> distance[0] = d;
        // Longitude comes before latitude here. The point is 0.0098° south and 0.0064° east, about
        // 1.09 km and 0.55 km, so about 1.22 km in all, which matches the expected string 1218.
        DistanceManager.getInstance().onGet(116.4040, 39.8990, point, distanceListener);
        await(() -> mark[0] != null && mark[0].addr != null && distance[0] != null);
        // The manager is a singleton, so the listener is removed before a later test could trigger
        // it.
        HoldMarkDataManager.instance.removeListener(listener);
        DistanceManager.getInstance().setListener(distanceListener);
        assertEquals("北京市东城区东长安街", mark[0].addr);
        assertTrue(mark[0].name, mark[0].name.contains("天安门"));
        assertEquals("1218", distance[0]);
    }

    @Test
    public void savedHomeGetsTheServersId() throws Exception {
        Poi home = new Poi();
        home.name = "家";
        home.addr = "北京市东城区东长安街";
        home.point = new GeoPoint(39908700, 116397500);
        // The id stays 0 until the server's answer fills it in.
        QRouteFastEntryInfo info = new QRouteFastEntryInfo(home, 1, true);
        new FavoritePoiSync().syncFavoritePoiToServer(info);
        await(() -> info.id != 0);
        assertNotEquals(0L, info.id);
    }

    /**
     * Builds a custom-entry favourite whose address and alias are the name. Degrees become
     * microdegrees by ×1E6 truncated to int, so 39.8985 gives about 39898500.
     */
    static QRouteFastEntryInfo favourite(String name, double lat, double lon) {
        Poi poi = new Poi();
        poi.name = name;
        poi.addr = name;
        poi.point = new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6));
        QRouteFastEntryInfo info = new QRouteFastEntryInfo(poi, QRouteFastEntryManager.MAP_CUSTOM_ENTRY, true);
        info.alias_name = name;
        return info;
    }

    /**
     * Sorting makes the comparison independent of the order the list is stored in.
     */
    static List<String> favouriteNames() {
        List<String> names = new ArrayList<String>();
        for (QRouteFastEntryInfo info : QRouteFastEntryManager.getCustomDataList()) {
            names.add(info.alias_name);
        }
        Collections.sort(names);
        return names;
    }

    /**
     * Acts as a fresh device by dropping every custom entry locally only, then syncs from the
     * account and waits until some favourite comes back.
     */
    static List<String> syncedOnAnotherPhone() {
        for (QRouteFastEntryInfo info : QRouteFastEntryManager.getCustomDataList()) {
            QRouteFastEntryManager.removeDataFromLocal(info);
        }
        new FavoritePoiSync().syncFavoritePoiBetweenLocalAndServer();
        try {
            await(() -> !favouriteNames().isEmpty());
        } catch (InterruptedException e) {
            // The checked exception is wrapped because callers use this inside a BooleanSupplier,
            // which cannot throw it.
            throw new IllegalStateException(e);
        }
        return favouriteNames();
    }

    @Test
    public void favouritesSavedAndDeletedComeBackFromTheAccountOnAnotherPhone() throws Exception {
        QRouteFastEntryInfo duck = favourite("烤鸭", 39.8985, 116.3978);
        QRouteFastEntryInfo station = favourite("北京站", 39.9029, 116.4270);
        // Each save goes to the server, and the ids are set only when it answers.
        QRouteFastEntryManager.saveData(duck);
        QRouteFastEntryManager.saveData(station);
        await(() -> duck.id != 0 && station.id != 0);
        assertEquals(Arrays.asList("北京站", "烤鸭"), favouriteNames());

        // as the list's delete does: the entry type in force picks where the id is read from
        QRouteFastEntryManager.entryType = QRouteFastEntryManager.MAP_CUSTOM_ENTRY;
        // The delete removes the entry locally at once, as the next assertion checks.
        QRouteFastEntryManager.removeData(duck);
        assertEquals(Arrays.asList("北京站"), favouriteNames());
        // another phone of the account, with nothing saved: the sync brings what the account keeps
        // (once the delete has reached it)
        await(() -> Arrays.asList("北京站").equals(syncedOnAnotherPhone()));
        // The outer await repeats the whole sync until the account holds only the kept favourite.
        assertEquals(Arrays.asList("北京站"), favouriteNames());
    }
}
