/*
 * Seeds two favourite channels through the radio content provider, runs the favourite update check
 * service, and waits for its RADIO_UPDATE_FAV_ACTION broadcast. Only after that broadcast does it
 * read which favourites are marked. hasBroadcast looks through every broadcast the application has
 * sent, so the database read happens after the service has told the favourite list.
 */
package com.tencent.ixladex.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;

import com.tencent.ixladex.radio.RadioJobs;
import com.tencent.ixladex.radio.provider.RadioDBHelper;
import com.tencent.ixladex.radio.provider.RadioProviderConfigs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * The favourite update check: favourites whose channel the server has updated since are marked,
 * and the favourite list is told.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckRadioFavoriteUpdateServiceTest {

	@Test
	public void favouritesUpdatedOnTheServerAreMarked() {
		RadioJobs.signIn();
		Application app = RuntimeEnvironment.getApplication();
		// News was last seen before the server's update; the old songs channel is up to date.
		favourite(app, 101, 1700000000);
		// Channel 201's last update time is 500 later than 101's, and only 101 is expected to be
		// marked.
		favourite(app, 201, 1700000500);

		Robolectric.buildService(CheckRadioFavoriteUpdateService.class, new Intent()).create().startCommand(0, 1);
		// The broadcast is the signal that the check has finished writing its marks.
		RadioJobs.await(() -> hasBroadcast(app));

		// getHasUpdateFavorite returns the marked favourites keyed by channel id; a size of 1 with
		// key 101 means 201 stayed unmarked.
		HashMap<Long, Long> updated = new RadioDBHelper().getHasUpdateFavorite(app);
		assertEquals(1, updated.size());
		assertTrue(updated.containsKey(101L));
	}

	/**
	 * Inserts a row into the radio_favorite_channel table with favorite_state 1 and the time the
	 * channel was last seen updated.
	 */
	private static void favourite(Application app, long channelId, int lastUpdateTime) {
		ContentValues values = new ContentValues();
		values.put("channel_id", channelId);
		values.put("favorite_state", 1);
		values.put("last_update_time", lastUpdateTime);
		app.getContentResolver().insert(Uri.withAppendedPath(RadioProviderConfigs.BASE_CONTENT_URI,
				"radio_favorite_channel"), values);
	}

	private static boolean hasBroadcast(Application app) {
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			// Matching is by action only, so any broadcast with this action counts.
			if (CheckRadioFavoriteUpdateService.RADIO_UPDATE_FAV_ACTION.equals(intent.getAction())) {
				return true;
			}
		}
		return false;
	}
}
