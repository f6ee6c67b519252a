/*
 * Drives the feed page through Robolectric: a row click in FeedListActivity's adapter starts
 * FeedH5Activity, whose WebView loads the feed's URL and whose web view client routes the page's
 * links. The application's shadow records every activity started here, and each
 * getNextStartedActivity call removes one. The asserts therefore read launches in the order they
 * were made, and a null means nothing more was started. The second test hands a new intent to a
 * page that is already created, through its controller. The third passes view intents to
 * OpenWithAppActivity, which must finish in both cases and forward only the app-scheme link to
 * MapActivity.
 */
package com.tencent.icarlive.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.tencent.icarlive.bean.Feed;
import com.tencent.ixladex.MapActivity;
import com.tencent.ixladex.R;
import com.tencent.ixladex.citydownload.ui.OffMapDownloadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A feed opens in its own page; the page's app links open the map at a place or the offline map
 * list, other links stay in the page; a lubao:// link from outside reaches the map.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedH5ActivityTest {

    /**
     * The shadow of this application queues the intents started by any activity in the test, so
     * launches made from the adapter, the web client and OpenWithAppActivity can all be read from
     * one place.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void feedOpensInItsPageWhoseAppLinksOpenTheMapOrTheCityList() {
        FeedListActivity list = Robolectric.buildActivity(FeedListActivity.class).create().get();
        Feed feed = new Feed();
        feed.mWebUrl = "http://feed.example/feeds/105.html";
        feed.mTitle = "周末出行提示";
        // The click is called straight on the adapter with the feed object and a null second
        // argument, so no row view has to be laid out.
        list.adapter.onItemClick(feed, null);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedH5Activity.class.getName(), open.getComponent().getClassName());

        // The recorded launch intent is replayed into a fresh page, so the extras the list put on
        // it decide the loaded URL, the logo's visibility and the title.
        FeedH5Activity page = Robolectric.buildActivity(FeedH5Activity.class, open).create().get();
        WebView web = (WebView) page.findViewById(R.id.wv_act_campaign);
        assertEquals(feed.mWebUrl, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.title_layout_logo).getVisibility());
        assertEquals(feed.mTitle, page.getFeedTitle());

        // The client is taken from the WebView's shadow and called directly, as if the page
        // navigated; after each call the started-activity queue is checked.
        FeedH5WebViewClient client = (FeedH5WebViewClient) shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, "lubao://locationByPOI?name=a");
        Intent map = shadowOf(app).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The map receives the whole link unchanged as its data, so reading the place name is left
        // to the map side.
        assertEquals(Uri.parse("lubao://locationByPOI?name=a"), map.getData());
        client.shouldOverrideUrlLoading(web, "lubao://downloadMap");
        assertEquals(OffMapDownloadActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        client.shouldOverrideUrlLoading(web, "http://feed.example/feeds/104.html");
        // An ordinary web link starts nothing and is loaded in the same WebView instead, as the
        // last loaded URL shows.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("http://feed.example/feeds/104.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aSecondFeedOpenedOverThePageShowsThatFeed() {
        // Each startActivityWithNewTask call only queues an intent on the application's shadow;
        // the test takes it off the queue and builds or updates the activity with it.
        FeedH5Activity.startActivityWithNewTask(app, "活动", "http://feed.example/feeds/105.html", "周末出行提示", "", null);
        org.robolectric.android.controller.ActivityController<FeedH5Activity> controller =
                Robolectric.buildActivity(FeedH5Activity.class, shadowOf(app).getNextStartedActivity()).setup();
        FeedH5Activity.startActivityWithNewTask(app, "活动", "http://feed.example/feeds/104.html", "限行提醒", "", null);
        // newIntent delivers the second launch to the same activity instance, so the asserts check
        // that the page reloads with the new URL and replaces the title instead of keeping the
        // first feed.
        controller.newIntent(shadowOf(app).getNextStartedActivity());
        FeedH5Activity page = controller.get();
        assertEquals("http://feed.example/feeds/104.html", shadowOf((WebView) page.findViewById(R.id.wv_act_campaign)).getLastLoadedUrl());
        assertEquals("限行提醒", page.getFeedTitle());
    }

    @Test
    public void outsideLinkOpensTheMapOnlyWhenItIsTheAppsOwn() {
        Intent locate = new Intent(Intent.ACTION_VIEW, Uri.parse("lubao://locationByPOI?name=b"));
        // The activity is finishing right after create, whether or not it forwards the link.
        assertTrue(Robolectric.buildActivity(OpenWithAppActivity.class, locate).create().get().isFinishing());
        Intent map = shadowOf(app).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(locate.getData(), map.getData());

        Intent other = new Intent(Intent.ACTION_VIEW, Uri.parse("http://feed.example/feeds/101.html"));
        assertTrue(Robolectric.buildActivity(OpenWithAppActivity.class, other).create().get().isFinishing());
        // For a link outside the app's scheme the queue stays empty: nothing is forwarded or
        // opened.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
