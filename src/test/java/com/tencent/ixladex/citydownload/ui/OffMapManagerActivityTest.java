package com.tencent.ixladex.citydownload.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static com.tencent.ixladex.citydownload.download.CityDataDownloaderTest.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.tencent.ixladex.citydownload.download.CityDataDownloaderTest;
import com.tencent.ixladex.MapApplication;
import com.tencent.ixladex.R;
import com.tencent.ixladex.citydownload.data.CityData;
import com.tencent.ixladex.citydownload.data.CityDataLocalMgr;
import com.tencent.ixladex.citydownload.data.CityDataManager;
import com.tencent.ixladex.util.StringUtil;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * The offline map manager off Wi-Fi: a city's download first asks about mobile data with the
 * download's size; declining keeps the city for Wi-Fi, agreeing downloads and installs it.
 */
@RunWith(RobolectricTestRunner.class)
public class OffMapManagerActivityTest {

    @Before
    public void setUp() {
        Context context = CityDataDownloaderTest.withoutCityData();
        CityDataLocalMgr.getInstance().saveWaitingCityDataPinyin(new java.util.ArrayList<String>());
        MapApplication.sHasSuggestWifi = false;
        CityDataManager.getInstance().init(context);
        CityDataDownloaderTest.checkVersions(context);
    }

    @Test
    public void mobileDataDownloadAsksFirst() {
        OffMapManagerActivity activity = Robolectric.buildActivity(OffMapManagerActivity.class).create().start().resume().get();
        final CityData guangzhou = CityDataManager.getInstance().getCityData("guangzhoushi");

        activity.prepToDownload(guangzhou);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        String message = ((TextView) ask.findViewById(R.id.dialog_message)).getText().toString();
        assertEquals(activity.getString(R.string.flow_download_hint,
                StringUtil.byte2MBFormat(guangzhou.getDataSize(), "")), message);
        ask.findViewById(R.id.dialog_btn3).performClick();
        assertFalse(ask.isShowing());
        assertTrue(CityDataLocalMgr.getInstance().loadWaitingWifiCityData().contains("guangzhoushi"));
        assertEquals(CityData.STATE_NODATA, guangzhou.getState());

        activity.prepToDownload(guangzhou);
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotNull(again);
        again.findViewById(R.id.dialog_btn1).performClick();
        assertTrue(MapApplication.sHasSuggestWifi);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Looked up again: the download reports to the city of the list that stands now.
                return CityDataManager.getInstance().getCityData("guangzhoushi").getState() == CityData.STATE_COMPLETE;
            }
        });
    }
}
