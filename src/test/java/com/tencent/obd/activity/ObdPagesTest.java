/*
 * Opens the OBD activities one at a time with Robolectric and acts on them as a user would:
 * clicks, item clicks, results fed back, a popup, a configuration change and a web view link. The
 * data a page shows is first written through the provider helpers or a manager. settle then lets
 * loader threads and the main thread run until the view shows that data, and fails otherwise.
 * Host.phone, Host.openMap and Host.startServer are called only by the tests whose pages use them.
 */
package com.tencent.obd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountDao;
import com.tencent.obd.bean.CarCareInfo;
import com.tencent.obd.core.CarCareEntryManager;
import com.tencent.obd.core.data.RouteHead;
import com.tencent.obd.core.data.TpmsData;
import com.tencent.obd.core.data.VOC;
import com.tencent.obd.provider.OBDCarInfoSQLiteHelper;
import com.tencent.obd.provider.OBDProviderHelper;
import com.tencent.obd.view.fullscreen.OBDFullScreenBase;
import com.tencent.obd.view.fullscreen.ObdFullScreenActivity;

import host.Host;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The OBD pages a user walks through, laid out as the phone shows them: choosing the car and its
 * petrol grade, the install page, the air quality reading, the driving history, the dashboard over
 * the electronic dog turned to landscape, and a purchase from the car care page.
 */
@RunWith(RobolectricTestRunner.class)
public class ObdPagesTest {

    @Test
    public void theBrandPickedFromTheListGoesBackToTheCarSelection() throws Exception {
        // Fills the car catalogue the brand list reads; the brand picked below is expected to have
        // id 1 there.
        new OBDCarInfoSQLiteHelper(RuntimeEnvironment.getApplication()).insertCarData();
        ShowObdBrandList page = Robolectric.buildActivity(ShowObdBrandList.class,
                new Intent().putExtra("selectedText", "")).setup().get();
        ListView list = (ListView) page.findViewById(R.id.country_lvcountry);
        // Rows appear only after the list's loader has run.
        settle(() -> list.getChildCount() > 0);
        int row = -1;
        // List positions are taken to match positions in page.brands, and the last matching index
        // is kept.
        for (int i = 0; i < list.getCount(); i++) {
            if ("大众".equals(page.brands.get(i).getName())) {
                row = i;
            }
        }
        // Clicking the row should finish the page with result code 100 and the brand's name and id
        // as extras.
        list.performItemClick(list.getChildAt(row), row, row);
        assertEquals(100, shadowOf(page).getResultCode());
        assertEquals("大众", shadowOf(page).getResultIntent().getStringExtra("brand"));
        assertEquals(1L, shadowOf(page).getResultIntent().getLongExtra("brandID", 0));
    }

    @Test
    public void aBrandPickedInTheCarSettingsBeforeAnyBoxIsStoredIsShown() {
        CarSettingObdActivity page = Robolectric.buildActivity(CarSettingObdActivity.class).setup().get();
        page.findViewById(R.id.aboutLayout_brand).performClick();
        // Answers the started picker with the same result code 100 and the extras the brand list
        // returns, as if the user had picked there.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), 100,
                new Intent().putExtra("brand", "大众").putExtra("brandID", 1L));
        assertEquals("大众", ((TextView) page.findViewById(R.id.chooseBrand)).getText().toString());
    }

    @Test
    public void theGradeChosenInTheCarSelectionsPriceWindowIsShown() {
        ObdShowActivity show = Robolectric.buildActivity(ObdShowActivity.class).setup().get();
        // This button starts the car selection page; its queued intent is used to build that page.
        show.findViewById(R.id.firstConn).performClick();
        Activity page = Robolectric.buildActivity(ObdSelectCarActivity.class,
                shadowOf(show).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.aboutLayout_oil).performClick();
        // The price window is shown through the main looper, so the looper is idled before the
        // popup is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(page.getString(R.string.oil_price),
                ((TextView) window.getContentView().findViewById(R.id.topic)).getText().toString());
        ListView grades = (ListView) window.getContentView().findViewById(R.id.list_window_lv);
        // Position 2 is the third grade, which should read as setting_list_oilnum3 after the back
        // button.
        grades.performItemClick(grades.getChildAt(2), 2, 2);
        window.getContentView().findViewById(R.id.backBtn).performClick();
        assertEquals(page.getString(R.string.setting_list_oilnum3),
                ((TextView) page.findViewById(R.id.chooseOil)).getText().toString());
        // Back both applies the chosen grade and closes the window.
        assertTrue(!window.isShowing());
    }

    @Test
    public void theInstallPageOpensOnAPhoneWithoutFlashAndLeadsToTheConnection() {
        Host.phone();
        // OBDLocation 1 selects the hint checked below, and the car model id must be carried on to
        // the next page.
        Intent intent = new Intent().putExtra("OBDLocation", 1)
                .putExtra("com.tencent.ixladex.EXTRA_CAR_MODEL_ID", 111L);
        ObdInstallActivity page = Robolectric.buildActivity(ObdInstallActivity.class, intent).setup().get();
        assertEquals("方向盘左下方", ((TextView) page.findViewById(R.id.install_detail_hint)).getText().toString());

        // The test phone has no flash, so the button only shows a toast; its text sits in the
        // toast view's message_text.
        page.findViewById(R.id.install_flash).performClick();
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message_text);
        assertEquals(page.getString(R.string.flash_not_available_toast), toast.getText().toString());

        // The action button should start the connection page with the same model id, 111, and
        // finish the install page.
        page.findViewById(R.id.install_action_button).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ObdBlueToothConnectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(111L, next.getLongExtra("com.tencent.ixladex.EXTRA_CAR_MODEL_ID", 0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void theAirQualityReadingShowsOnceTheSensorIsWarm() throws Exception {
        VOC voc = new VOC();
        // A prepare percent of 100 marks the sensor warm, and 308 is the density the page must
        // show.
        voc.setPreparePercent(100);
        voc.setCoDensity(308);
        voc.setVocState(1);
        new OBDProviderHelper().updateVocData(RuntimeEnvironment.getApplication(), voc);

        CarVocActivity page = Robolectric.buildActivity(CarVocActivity.class).setup().get();
        TextView value = (TextView) page.findViewById(R.id.car_voc_num);
        // Waits for the value to be visible with its text; getGlobalVisibleRect then shows it is
        // laid out on screen, not just set.
        settle(() -> value.getVisibility() == View.VISIBLE && "308".contentEquals(value.getText()));
        assertTrue(value.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void aTyreBothTooFullAndTooHotIsNamedSoOnTheTyrePage() {
        TpmsData tpms = new TpmsData(true);
        // Both pressure and temperature are set high on the left front tyre, which the page names
        // with one combined state.
        tpms.getLFItem().setmIsTPHight(true);
        tpms.getLFItem().setmIsTMPHigh(true);
        new OBDProviderHelper().updateTpmsData(RuntimeEnvironment.getApplication(), tpms);

        ObdTireCheckActivity page = Robolectric.buildActivity(ObdTireCheckActivity.class).setup().get();
        View tyre = page.findViewById(R.id.tire_left_front_widget);
        assertEquals("胎压胎温过高", ((TextView) tyre.findViewById(R.id.state_text)).getText().toString());
        // The info panel repeats the combined state at the end of its title and ends its message
        // with the expected closing phrase.
        View info = page.findViewById(R.id.tire_info_container);
        assertTrue(((TextView) info.findViewById(R.id.tire_title)).getText().toString().endsWith("胎压胎温过高"));
        assertTrue(((TextView) info.findViewById(R.id.tire_message)).getText().toString().endsWith("胎压会随之下降"));
    }

    @Test
    public void theHistoryListShowsEachDriveNewestFirst() throws Exception {
        List<RouteHead> drives = new ArrayList<RouteHead>();
        for (int i = 1; i <= 2; i++) {
            RouteHead drive = new RouteHead();
            drive.mRouteId = i;
            drive.mSN = "box";
            // Drive 1 starts at 1700007200 with mileage 10000 and oil 7.5. Drive 2 starts 7200
            // later with 20000 and 15. Newest first puts drive 2 on row 1 as 20公里 and 15, and
            // drive 1 on row 2 as 10公里.
            drive.mStartTime = 1700000000L + i * 7200;
            drive.mEndTime = drive.mStartTime + 1200;
            drive.mRouteMileage = 10000 * i;
            drive.mOilCost = 7.5f * i;
            drives.add(drive);
        }
        new OBDProviderHelper().insertHistorys(RuntimeEnvironment.getApplication(), drives);

        Activity page = Robolectric.buildActivity(ObdHistoryListActivity.class).setup().get();
        ListView list = (ListView) page.findViewById(android.R.id.list);
        settle(() -> list.getChildCount() >= 3); // the pull list's header row, then the drives
        assertEquals("20公里", ((TextView) list.getChildAt(1).findViewById(R.id.distance)).getText().toString());
        assertEquals("15", ((TextView) list.getChildAt(1).findViewById(R.id.fuel_consumption)).getText().toString());
        assertEquals("10公里", ((TextView) list.getChildAt(2).findViewById(R.id.distance)).getText().toString());
        assertTrue(list.getChildAt(1).findViewById(R.id.distance).getGlobalVisibleRect(new Rect()));
        // Clicking the first drive row should open its detail page.
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertEquals(ObdDrivingDetailActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The share parent view finishes the history page.
        page.findViewById(R.id.obd_history_share_parent).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theDashboardOverTheElectronicDogTurnsToLandscapeInPlace() {
        Host.openMap();
        // The map's button is pressed and time pumped before the dashboard opens; the dashboard is
        // then expected in ELECEYE mode.
        MapActivity.getInstance().findViewById(R.id.grade_button).performClick();
        Host.pump(1000);
        ActivityController<ObdFullScreenActivity> full = Robolectric.buildActivity(ObdFullScreenActivity.class).setup();
        ObdFullScreenActivity page = full.get();
        assertEquals(OBDFullScreenBase.Mode.ELECEYE, page.getMode());

        RuntimeEnvironment.setQualifiers("+land");
        full.configurationChange();
        // The same instance after configurationChange shows the activity handled the landscape
        // switch itself instead of being recreated.
        assertSame(page, full.get());
        assertEquals(View.VISIBLE, page.findViewById(R.id.icon_scanning_elec_eye).getVisibility());
        // a tap on the panel goes back to the map's menu
        page.findViewById(R.id.fullscreen_eleceye_root).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPayLinkOnTheCarCarePagePlacesTheOrderAndFindsNoWeChat() {
        Host.startServer();
        Host.phone();
        UserAccount account = new UserAccount();
        account.setUserId(700001);
        account.setSessionId("session");
        UserAccountDao.getInstance().save(account);
        // Saves the car care entry whose URL the page loads into its web view.
        CarCareEntryManager.getInstance().saveCarCareInfo(new CarCareInfo("惠保养", "http://upkeep.example/bj/index.html", ""));
        CarCareActivity page = Robolectric.buildActivity(CarCareActivity.class).setup().get();
        WebView web = page.findViewById(R.id.webview);
        assertNotNull(shadowOf(web).getLastLoadedUrl());

        // an order without its number is refused: no payment starts
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "lubao://pay?orderNumber=");
        // Pumping gives any reaction time to appear, and no toast at all may have shown.
        Host.pump(2000);
        assertNull(ShadowToast.getTextOfLatestToast());
        // With an order number the link is handled as a payment, and the page ends at the toast
        // the wait below watches for.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "lubao://pay?orderNumber=BJ1");
        Host.await(50, () -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** Lets the loaders' threads and the main thread work until cond holds. */
    private static void settle(Callable<Boolean> cond) throws Exception {
        // A false result from Host.await becomes a test failure.
        if (!Host.await(0, cond)) {
            fail("the page did not show it");
        }
    }
}
