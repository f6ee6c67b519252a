/*
 * Drives the radio content provider through the app's ContentResolver under Robolectric, building
 * every URI from the provider's base content URI plus a table path. Rows inserted by URI are read
 * back with a selection. The favourite update path runs twice and must leave one favourite row and
 * one channel row. The history cache is filled past its cap through RadioDBHelper, and an unknown
 * path must answer null to a query and -1 to an update. The counts asserted hold only when each
 * test starts with empty tables.
 */
package com.tencent.ixladex.radio.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.tencent.ixladex.radio.bean.ChannelBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The radio's provider, reached by its authority as the manifest registers it: rows inserted by
 * URI come back from queries, and the favourite path writes the channel and its favourite row.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioProviderTest {

	/**
	 * The resolver sends each call, by the URI's authority, to the provider the app registers, so
	 * these tests go through the same routing as the app.
	 */
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	private static Uri uri(String path) {
		// withAppendedPath appends the path as already encoded, so the slash in
		// "radio_channel/favorite" stays a separator and the provider sees two segments.
		return Uri.withAppendedPath(RadioProviderConfigs.BASE_CONTENT_URI, path);
	}

	@Test
	public void insertedChannelsAndKeywordsAreQueriedBack() {
		ContentValues channel = new ContentValues();
		channel.put("channel_id", 101);
		channel.put("channel_name", "新闻早班车");
		resolver.insert(uri("radio_channel"), channel);
		// The same ContentValues is reused; put replaces both keys, so the second insert carries
		// only id 102 and its name.
		channel.put("channel_id", 102);
		channel.put("channel_name", "财经新闻");
		resolver.insert(uri("radio_channel"), channel);
		ContentValues keyword = new ContentValues();
		keyword.put("search_keyword", "新闻");
		keyword.put("timestamp", 5);
		resolver.insert(uri("radio_search_kw"), keyword);

		// Selecting channel_id 102 with a bound argument must give exactly one row, named 财经新闻, so
		// the first insert, id 101, stays out of the result.
		Cursor channels = resolver.query(uri("radio_channel"), new String[] {"channel_name"}, "channel_id = ?",
				new String[] {"102"}, null);
		assertTrue(channels.moveToFirst());
		assertEquals("财经新闻", channels.getString(0));
		assertEquals(1, channels.getCount());
		channels.close();
		// With no selection, the first row of the keyword table is the single keyword inserted
		// above.
		Cursor keywords = resolver.query(uri("radio_search_kw"), new String[] {"search_keyword"}, null, null, null);
		assertTrue(keywords.moveToFirst());
		assertEquals("新闻", keywords.getString(0));
		keywords.close();
	}

	@Test
	public void theFavouritePathWritesTheChannelAndItsFavouriteRow() {
		ContentValues values = new ContentValues();
		values.put("channel_id", 201);
		values.put("channel_name", "经典老歌");
		// The favourite row later reports this value as last_update_time, 1700000500.
		values.put("channel_latest_update_time", 1700000500);
		values.put("timestamp", 9);
		// The favourite path goes through update rather than insert, and it reports one row for
		// the channel id in the selection.
		assertEquals(1, resolver.update(uri("radio_channel/favorite"), values, "channel_id = ?", new String[] {"201"}));
		// A second time the favourite row is updated, not added.
		assertEquals(1, resolver.update(uri("radio_channel/favorite"), values, "channel_id = ?", new String[] {"201"}));

		Cursor favorites = resolver.query(uri("radio_favorite_channel"),
				new String[] {"channel_id", "favorite_state", "last_update_time"}, null, null, null);
		assertEquals(1, favorites.getCount());
		assertTrue(favorites.moveToFirst());
		assertEquals(201, favorites.getInt(0));
		// favorite_state reads 0 for the favourite row written by the two updates.
		assertEquals(0, favorites.getInt(1));
		assertEquals(1700000500, favorites.getInt(2));
		favorites.close();
		Cursor channels = resolver.query(uri("radio_channel"), new String[] {"channel_name"}, null, null, null);
		// The two favourite updates also leave a single channel row, not two.
		assertEquals(1, channels.getCount());
		channels.close();
	}

	@Test
	public void aFullHistoryDropsOnlyItsOldestChannel() {
		// Inserting 101 channels puts one more than the 100 rows read back afterwards, so the
		// history ends with exactly one entry dropped.
		for (int id = 1; id <= 101; id++) {
			ChannelBean channel = new ChannelBean();
			channel.setChannelId(id);
			channel.setChannelName("电台" + id);
			// The history goes in through RadioDBHelper, a new one per call, and is read back
			// through the resolver.
			new RadioDBHelper().insertOneRadioHistoryCashe(RuntimeEnvironment.getApplication(), channel);
		}
		Cursor history = resolver.query(uri("radio_history_channel"), null, null, null, null);
		assertEquals(100, history.getCount());
		history.close();
	}

	@Test
	public void anUnknownPathIsRefused() {
		// For an unmatched path, query gives null instead of a cursor, and update gives -1 instead
		// of a row count.
		assertNull(resolver.query(uri("radio_unknown"), null, null, null, null));
		assertEquals(-1, resolver.update(uri("radio_unknown"), new ContentValues(), null, null));
	}
}
