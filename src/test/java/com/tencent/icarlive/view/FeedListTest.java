/*
 * Exercises the feed list against an in-process backend. setUp starts the server, saves a user
 * account and registers the feeds content provider before each test, so the list has an account
 * and its provider queries have a provider to reach. The first test waits for the adapter to fill,
 * checks the provider's first row, clicks a row and sends a like. The second test calls the paging
 * and new-count commands directly through Host.run. Both poll with Host.await instead of sleeping
 * a fixed time, because the adapter count and the server's like count change after the triggering
 * call returns.
 */
package com.tencent.icarlive.view;

import static host.Host.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.tencent.icarlive.bean.Feed;
import com.tencent.icarlive.provider.FeedsContentProvider;
import com.tencent.icarlive.provider.FeedsContract;
import com.tencent.icarlive.taf.GetFeedsCommand;
import com.tencent.icarlive.taf.GetNewFeedsNumCommand;
import com.tencent.ixladex.R;
import com.tencent.ixladex.sns.model.useraccount.UserAccount;
import com.tencent.ixladex.sns.model.useraccount.UserAccountDao;

import host.server.BackendServer;

import ixladex.feed_res_t;
import ixladex.feed_stat_res_t;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * Car-life feeds: the list fetches the newest feeds into the provider and shows them, a tap on a
 * row opens its page, a like reaches the server's counts, and the next page and the new-feed count
 * follow the app's last feed.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedListTest {

    @Before
    public void setUp() {
        BackendServer.start();
        UserAccount account = new UserAccount();
        // The clock gives each test a fresh user id, so accounts from earlier tests are not
        // reused.
        account.setUserId(System.nanoTime());
        account.setSessionId("session");
        UserAccountDao.getInstance().save(account);
        // Registering under the contract's authority lets queries on the feeds URI, made through
        // the activity's resolver, reach this provider.
        Robolectric.setupContentProvider(FeedsContentProvider.class, FeedsContract.CONTENT_AUTHORITY);
    }

    @Test
    public void listShowsTheNewestFeedsAndALikeCounts() {
        final FeedListActivity activity = Robolectric.buildActivity(FeedListActivity.class).create().start().resume().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Six rows is the size of the newest page the server is expected to return;
                // waitFor polls until the adapter reaches it.
                return activity.adapter.getCount() == 6;
            }
        });
        Cursor cursor = activity.getContentResolver().query(FeedsContract.Feeds.CONTENT_URI, null, null, null, "_id ASC");
        assertTrue(cursor.moveToFirst());
        // Sorted by _id ascending, the first stored row is feed 106, the newest one, so the list
        // stores feeds newest first.
        assertEquals(106, cursor.getInt(cursor.getColumnIndex("feed_id")));
        cursor.close();

        // a tap on a row's title goes to the row, which opens that feed's page
        View title = activity.adapter.getView(0, null, null).findViewById(R.id.title);
        // Climbs from the title to the first clickable ancestor, because the click listener sits
        // on the row and not on the title.
        while (!title.isClickable()) {
            title = (View) title.getParent();
        }
        title.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedH5Activity.class.getName(), open.getComponent().getClassName());
        // The feed's URL travels to the page as the FEED_EXTRA string extra.
        assertEquals("http://feed.example/feeds/106.html", open.getStringExtra("FEED_EXTRA"));

        Feed feed = new Feed();
        feed.mFeedId = 103;
        // Counting down from 106, index 3 of the first ten is feed 103, the one liked below. Its
        // count is read before the like, so the wait can look for exactly one more.
        int likes = page(-1, 0, 10).feeds.get(3).like;
        activity.presenter.updataFeedInfo(feed, Feed.LIKE_TYPE);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return page(-1, 0, 10).feeds.get(3).like == likes + 1;
            }
        });
    }

    @Test
    public void nextPageAndNewCountFollowTheLastFeed() {
        // A fromFeedId of -1 with the current time in seconds asks for the newest two feeds.
        feed_res_t first = page(-1, (int) (System.currentTimeMillis() / 1000), 2);
        assertEquals(2, first.num);
        int lastTime = first.feeds.get(1).time;
        // The next page starts from the last feed's id and time, so it continues with older feeds:
        // after 106 and 105 comes 104, with an earlier time.
        feed_res_t next = page(first.feeds.get(1).feed_id, lastTime, 2);
        assertEquals(104, next.feeds.get(0).feed_id);
        assertTrue(next.feeds.get(0).time < lastTime);

        // No feed is newer than 106, while two, 105 and 106, are newer than 104.
        assertEquals(0, ((feed_stat_res_t) run(new GetNewFeedsNumCommand("北京", 106, first.feeds.get(0).time))).num);
        assertEquals(2, ((feed_stat_res_t) run(new GetNewFeedsNumCommand("北京", 104, next.feeds.get(0).time))).num);
    }

    private static feed_res_t page(int fromFeedId, int fromTime, int num) {
        // City, start feed, start time and page size go into the command; the last argument is 1
        // in every call here.
        return run(new GetFeedsCommand("北京", fromFeedId, fromTime, num, 1));
    }

    private static void waitFor(Callable<Boolean> condition) {
        // The test fails if the condition still does not hold when Host.await gives up.
        assertTrue(host.Host.await(100, condition));
    }
}
