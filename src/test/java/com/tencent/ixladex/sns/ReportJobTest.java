/*
 * Sends report, gift, cancel and invalid commands to the local backend and reads the results back
 * through activities, the map's event overlay and further commands. The run helper is the common
 * path: it attaches a callback to any TafRemoteCommand, executes it, and polls until the callback
 * has stored the final state string and result. The report helper builds a one-point track and
 * reports it through run. Some tests register a second user and later save the reporter's account
 * back, because the backend refuses a gift from a reporter on their own report. The account store
 * and EventDataManager.instance stay alive between tests, so the tests that report register a
 * device first.
 */
package com.tencent.ixladex.sns;

import static com.tencent.ixladex.sns.UserLoginJobTest.registerDevice;
import static com.tencent.ixladex.sns.UserLoginJobTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.activity.AllMyReportsActivity;
import com.tencent.ixladex.sns.activity.MapStateReport;
import com.tencent.ixladex.sns.activity.ThanksFromOthersActivity;
import com.tencent.ixladex.sns.controller.MainMenuController;
import com.tencent.ixladex.sns.controller.ReportManager;
import com.tencent.ixladex.sns.model.AddGiftCommand;
import com.tencent.ixladex.sns.model.AddHelpManager;
import com.tencent.ixladex.sns.model.AddReportCommand;
import com.tencent.ixladex.sns.model.CancelReportCommand;
import com.tencent.ixladex.sns.model.GetMyReportsCommand;
import com.tencent.ixladex.sns.model.Incident;
import com.tencent.ixladex.sns.model.SetIncidentInvalidCommand;
import com.tencent.ixladex.sns.model.common.TafRemoteCommand;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountDao;
import com.tencent.ixladex.sns.model.useraccount.UserAccountManager;
import com.tencent.ixladex.sns.model.useraccount.UserDataCount;
import com.tencent.ixladex.sns.model.useraccount.UserDataCountDAO;

import com.tencent.ixladex.traffic.event.EventDataManager;
import com.tencent.ixladex.traffic.ui.GLEventDotOverlay;
import com.tencent.ixladex.traffic.ui.GLEventOverlay;
import com.tencent.locationshare.data.LocationShareMgr;
import com.tencent.pulltorefresh.library.PullToRefreshListView;

import host.server.BackendServer;

import ixladex.get_user_reports_res_t;
import ixladex.gps_info_t;

import nornefen.OnMapEvent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Road event reports: reported events show in "my reports", and a cancelled one leaves the list;
 * gifts other users give for a report show among the reporter's thanks, and their help counts on
 * it; a report is among the
 * map's event dots, beside other users' events, which can be thanked there; the report menu offers
 * the whole list of types of the city the user is in, and its page can take a screen shot; a report can be
 * marked invalid from where the user is.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportJobTest {

    @BeforeClass
    public static void startServer() {
        // The backend starts once for the whole class, before any test sends a command.
        BackendServer.start();
    }

    /** Runs the command and returns the state and result its callback gets at the end. */
    static <R> Object[] run(TafRemoteCommand<?, R> command) throws Exception {
        // The array lets the anonymous callback store its values. done[0] is the state and done[1]
        // the result. A null state means the command has not finished, and that is the condition
        // waitFor polls on.
        final Object[] done = new Object[2];
        ((TafRemoteCommand) command).setCallback(new TafRemoteCommand.TafRemoteCommandCallback<Object, R>() {
            public void onPreExecute(String state, Object param) {
            }

            public void onPostExecute(String state, R result) {
                done[0] = state;
                done[1] = result;
            }
        });
        command.execute();
        // execute returns before the backend has answered, so the helper blocks here until
        // onPostExecute has stored a state.
        waitFor(() -> done[0] != null);
        return done;
    }

    static Incident report(int type, double x, double y) throws Exception {
        // x is longitude and y is latitude, which is why callers pass 116.39 before 39.90.
        gps_info_t at = new gps_info_t();
        at.x = x;
        at.y = y;
        ArrayList<gps_info_t> track = new ArrayList<gps_info_t>();
        track.add(at);
        Object[] done = run(new AddReportCommand(type, track));
        // Any state other than SERVER_SUCCESS fails the calling test. On success the result is
        // cast to Incident.
        assertEquals("SERVER_SUCCESS", done[0]);
        return (Incident) done[1];
    }

    private static int listed(Activity activity, int listId) {
        PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(listId);
        ListAdapter adapter = list.getRefreshableView().getAdapter();
        // PullToRefreshListView wraps the list's adapter in a HeaderViewListAdapter. Counting the
        // wrapped adapter leaves out the header and footer rows, so 20 loaded gifts count as 20
        // even while a load-more footer is shown.
        return ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount();
    }

    /** The map's event dot of that id, once the dots around the map's centre are loaded again. */
    private static OnMapEvent dot(int eventId) {
        // The loop works on a copy of the shared showEvents list. A null return stands for both
        // "not loaded yet" and "gone after cancelling".
        for (OnMapEvent event : new ArrayList<OnMapEvent>(EventDataManager.instance.showEvents)) {
            if (event.eventId == eventId) {
                return event;
            }
        }
        return null;
    }

    @Test
    public void aReportIsAmongTheMapsEventDotsBesideOthersThatCanBeThanked() throws Exception {
        host.Host.openMap();
        UserAccount me = registerDevice();
        Incident ice = report(8, 116.4030, 39.9090);
        // setCenter takes degrees times one million as integers, so 39909000, 116403000 is 39.909,
        // 116.403, the point the report was made at.
        MapActivity.getInstance().mapView.controller.setCenter(39909000, 116403000);
        MapActivity.getInstance().mapView.controller.setScaleLevel(15);
        // This asks for the dots of the new range. The wait needs the report's dot and at least
        // one more event, so that an event from another user is there to be thanked.
        GLEventDotOverlay.mLoader.onMapRangeChanged();
        waitFor(() -> dot(ice.getIncidentId()) != null && EventDataManager.instance.showEvents.size() > 1);
        assertEquals(me.getUserId(), dot(ice.getIncidentId()).user_id);

        // Another user's event on the map takes a gift; my own report does not.
        OnMapEvent other = EventDataManager.instance.showEvents.get(0);
        // Element 0 is assumed to be another user's event; these two assertions check that
        // assumption before it is given a gift.
        assertNotEquals(ice.getIncidentId(), other.eventId);
        assertNotEquals(me.getUserId(), other.user_id);
        assertEquals("SERVER_SUCCESS", run(new AddGiftCommand(AddGiftCommand.GiftType.GIFT_1, other.eventId))[0]);

        // A tap on its dot opens its popup: its words on a card of their own, clear of the map's search box and
        // traffic words
        GLEventDotOverlay dots = ((GLEventOverlay) MapActivity.getInstance().mapView.getOverlay(GLEventOverlay.class.getName())).mDotOverlay;
        // getItem returns null past the last dot, which ends the loop; focusing the dot with the
        // other event's id opens its popup.
        for (int i = 0; dots.getItem(i) != null; i++) {
            if (dots.getItem(i).getEvent().eventId == other.eventId) {
                dots.focusOnItem(i);
            }
        }
        View popup = MapActivity.getInstance().getIncidentPopupController().getIncidentPopupView();
        waitFor(() -> popup.isShown());
        Rect words = new Rect(), card = new Rect(), map = new Rect();
        // getGlobalVisibleRect returns false when the view is not on screen at all, so this also
        // checks that the report time is visible.
        assertTrue(popup.findViewById(R.id.reportTime).getGlobalVisibleRect(words));
        popup.findViewById(R.id.body).getGlobalVisibleRect(card);
        assertTrue(card.contains(words));
        // An opaque card background means the map cannot show through behind the words.
        assertEquals(PixelFormat.OPAQUE, popup.findViewById(R.id.body).getBackground().getOpacity());
        for (int id : new int[] {R.id.search_box_area, R.id.sky, R.id.top_layout}) {
            View under = MapActivity.getInstance().findViewById(id);
            // Each of the three map views passes if it is hidden, has no visible area, or does not
            // overlap the card.
            assertTrue(!under.isShown() || !under.getGlobalVisibleRect(map) || !Rect.intersects(map, card));
        }
        // The same gift on the user's own report has to be refused with SERVER_RESPOND_ERROR.
        assertEquals("SERVER_RESPOND_ERROR", run(new AddGiftCommand(AddGiftCommand.GiftType.GIFT_1, ice.getIncidentId()))[0]);

        assertEquals("SERVER_SUCCESS", run(new CancelReportCommand(ice.getIncidentId()))[0]);
        // Clearing first makes the wait below pass only after a fresh load; without it, the old
        // list that still holds the dot would end the wait at once.
        EventDataManager.instance.showEvents.clear();
        GLEventDotOverlay.mLoader.sendLoadRequest();
        waitFor(() -> !EventDataManager.instance.showEvents.isEmpty());
        assertNull(dot(ice.getIncidentId()));
    }

    @Test
    public void theReportMenuOffersTheCitysWholeListOfTypes() throws Exception {
        host.Host.openMap();
        // A fix in the city is given so that the city's report types can be fetched for it.
        host.Host.fix(39.9087, 116.3975, 0, 0);
        // the city's answer replaces the app's default types
        waitFor(() -> ReportManager.getInstance(MapActivity.getInstance()).getShowEventTypes().contains(7));
        MapActivity.getInstance().findViewById(R.id.menu_report).performClick();
        List<String> offered = new ArrayList<String>();
        // Three lines with three slots each give nine labels in order, line by line and slot by
        // slot, and all nine are compared with the expected list.
        for (int id : new int[] {R.id.layer_report_item_container_first_line, R.id.layer_report_item_container_second_line,
                R.id.layer_report_item_container_third_line}) {
            ViewGroup line = (ViewGroup) MapActivity.getInstance().findViewById(id);
            for (int type : new int[] {R.id.layer_report_type, R.id.layer_report_type2, R.id.layer_report_type3}) {
                offered.add(((TextView) line.findViewById(type)).getText().toString());
            }
        }
        assertEquals(Arrays.asList("Jam", "Accident", "Construction", "开心", "难过", "油价", "积水", "结冰", "查酒驾"), offered);
    }

    @Test
    public void theReportPageTakesAndClearsAScreenShot() throws Exception {
        host.Host.openMap();
        MapActivity.getInstance().findViewById(R.id.menu_report).performClick();
        MapStateReport page = (MapStateReport) MapActivity.getInstance().getState();
        // This test only checks that taking and clearing the screen shot do not throw.
        page.setScreenShot();
        page.clearScreenShot();
    }

    @Test
    public void aReportIsMarkedInvalidFromTheUsersOwnPlace() throws Exception {
        host.Host.openMap();
        host.Host.fix(39.9087, 116.3975, 0, 0);
        // The test waits until a location is known before reporting and marking, so the invalid
        // command runs once the user's place is available.
        waitFor(() -> LocationShareMgr.getInstance().getMyLastLocationResult() != null);
        registerDevice();
        Incident jam = report(1, 116.39, 39.90);
        assertEquals("SERVER_SUCCESS", run(new SetIncidentInvalidCommand(jam.getIncidentId()))[0]);
        // After registerDevice the first page (offset 0, up to 10) holds only this report, so
        // element 0 is the jam, and its invalid field has to read 1.
        assertEquals(1, ((get_user_reports_res_t) run(new GetMyReportsCommand(0, 10))[1]).reports.get(0).event_report.invalid);
    }

    @Test
    public void theMainMenusReportEntryOpensTheReportState() throws Exception {
        host.Host.openMap();
        View entry = new MainMenuController(MapActivity.getInstance()).getView().findViewById(R.id.takephoto);
        // A down event followed by an up event at the same point is a tap. After the up, the entry
        // must no longer be pressed.
        entry.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        entry.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(MapActivity.getInstance().getState() instanceof MapStateReport);
        assertFalse(entry.isPressed());
    }

    @Test
    public void reportedEventsAreListedUntilCancelled() throws Exception {
        registerDevice();
        Incident jam = report(1, 116.39, 39.90);
        report(2, 116.40, 39.91);

        AllMyReportsActivity mine = Robolectric.buildActivity(AllMyReportsActivity.class).setup().get();
        // The list is filled asynchronously, so the test waits until both reports are listed, then
        // checks that the list can be seen on screen.
        waitFor(() -> listed(mine, R.id.all_my_reports_list) == 2);
        assertTrue(mine.findViewById(R.id.all_my_reports_list).getGlobalVisibleRect(new Rect()));

        assertEquals("SERVER_SUCCESS", run(new CancelReportCommand(jam.getIncidentId()))[0]);
        // A new activity is built so that the list is fetched again after the cancel; the wait
        // passes once only the other report is left.
        AllMyReportsActivity after = Robolectric.buildActivity(AllMyReportsActivity.class).setup().get();
        waitFor(() -> listed(after, R.id.all_my_reports_list) == 1);
    }

    @Test
    public void giftsFromOthersShowAmongTheThanks() throws Exception {
        UserAccount reporter = registerDevice();
        Incident jam = report(1, 116.39, 39.90);

        // Another device's user thanks the reporter with a gift; the reporter's own gift is refused.
        UserAccountManager.registerForUid(null, false);
        waitFor(() -> UserAccountDao.getInstance().getUserAccount().getUserId() != reporter.getUserId());
        assertEquals("SERVER_SUCCESS", run(new AddGiftCommand(AddGiftCommand.GiftType.GIFT_2, jam.getIncidentId()))[0]);
        // The reporter's account is stored again, so the next gift comes from the reporter and the
        // thanks page reads the reporter's gifts.
        UserAccountManager.saveUserAccount(reporter);
        assertEquals("SERVER_RESPOND_ERROR", run(new AddGiftCommand(AddGiftCommand.GiftType.GIFT_1, jam.getIncidentId()))[0]);

        ThanksFromOthersActivity thanks = Robolectric.buildActivity(ThanksFromOthersActivity.class).setup().get();
        // Only the other user's gift counts, so exactly one row is expected.
        waitFor(() -> listed(thanks, R.id.pull_refresh_list) == 1);
    }

    @Test
    public void theThanksPageBringsAllTheGiftsPageByPage() throws Exception {
        UserAccount reporter = registerDevice();
        Incident jam = report(1, 116.38, 39.89);
        UserAccountManager.registerForUid(null, false);
        waitFor(() -> UserAccountDao.getInstance().getUserAccount().getUserId() != reporter.getUserId());
        // 25 gifts from the second user is more than the first page shows, so the thanks page has
        // more pages to load.
        for (int i = 0; i < 25; i++) {
            assertEquals("SERVER_SUCCESS", run(new AddGiftCommand(AddGiftCommand.GiftType.GIFT_1, jam.getIncidentId()))[0]);
        }
        // The reporter is stored again so that the thanks page lists the gifts received by the
        // reporter.
        UserAccountManager.saveUserAccount(reporter);
        // the account's last count saw the first 5 of them as new
        UserDataCount counted = new UserDataCount();
        counted.setUserId(reporter.getUserId());
        counted.setNumNewGifts(5);
        UserDataCountDAO.getInstance().save(counted);

        ThanksFromOthersActivity thanks = Robolectric.buildActivity(ThanksFromOthersActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) thanks.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The first page shows 20 of the 25 gifts.
        waitFor(() -> listed(thanks, R.id.pull_refresh_list) == 20);
        // "load more" below the list, as often as it is offered
        for (int i = 0; i < 3; i++) {
            // The last position of the header-view adapter is the footer row, which is why
            // getCount minus one is used.
            View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
            if (footer.getVisibility() == View.VISIBLE && footer.isEnabled()) {
                footer.performClick();
                waitFor(() -> footer.isEnabled() || footer.getVisibility() != View.VISIBLE);
            }
        }
        assertEquals(25, listed(thanks, R.id.pull_refresh_list));
        // Once all 25 gifts are loaded, the load-more footer must be GONE.
        assertEquals(View.GONE, list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).getVisibility());
    }

    @Test
    public void anotherUsersHelpCountsOnTheReport() throws Exception {
        UserAccount reporter = registerDevice();
        Incident ice = report(8, 116.41, 39.91);

        // Another device's user opens the event's popup, which tells the server it helped.
        UserAccountManager.registerForUid(null, false);
        waitFor(() -> UserAccountDao.getInstance().getUserAccount().getUserId() != reporter.getUserId());
        // addHelp2 runs while the second user is stored, so the help is counted as coming from
        // someone other than the reporter.
        AddHelpManager.addHelp2(ice.getIncidentId());
        UserAccountManager.saveUserAccount(reporter);

        // The command is sent again on every poll until the report's help count reads 1, because
        // the count may not be updated yet on the first read.
        waitFor(() -> ((get_user_reports_res_t) run(new GetMyReportsCommand(0, 10))[1]).reports.get(0).event_report.help == 1);
    }
}
