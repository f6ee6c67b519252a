/*
 * Exposes a set of radio tables in one SQLite database through a content provider. Each plain path
 * such as radio_channel maps to one table for query, insert, update and delete, while sub-paths
 * such as radio_channel/favorite are accepted only by update and write a channel row plus a row in
 * a linked table. A static UriMatcher built at class load turns each URI into an integer code, and
 * every operation switches on that code. onCreate stores the SQLite helper in a static field that
 * the other methods read, so it must run before any of them. Successful inserts and updates on a
 * known code notify observers of the URI they were called with, and queried cursors are registered
 * on that same URI.
 */
package com.tencent.ixladex.radio.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.tencent.ixladex.radio.provider.RadioProviderConfigs.RadioChannelImpl;
import com.tencent.ixladex.radio.provider.RadioProviderConfigs.RadioDownloadImpl;
import com.tencent.ixladex.radio.provider.RadioProviderConfigs.RadioFavoriteImpl;
import com.tencent.ixladex.radio.provider.RadioProviderConfigs.RadioHistoryImpl;
import com.tencent.ixladex.radio.provider.RadioProviderConfigs.RadioKeywordImpl;
import com.tencent.ixladex.radio.provider.RadioProviderConfigs.RadioProgramImpl;
import com.tencent.ixladex.radio.provider.RadioProviderConfigs.RadioRecommendImpl;
import com.tencent.ixladex.sns.util.Log;

import java.util.ArrayList;

public class RadioProvider extends ContentProvider {
	/**
	 * Maps paths to codes 1 to 14. Codes 1 to 7 and 13 each name one table, while 8 to 12 and 14
	 * are sub-paths that only update handles.
	 */
	private static final UriMatcher uriMatcher;
	/**
	 * Assigned only in onCreate and shared by every instance. Each operation asks it for a
	 * readable or writable database on every call.
	 */
	public static RadioSQLiteHelper mRadioSQLiteHelper;

	/**
	 * Every path is registered under the same authority, and matching is exact. For example, a URI
	 * with path radio_channel/favorite yields 9, radio_channel yields 1, and an unregistered path
	 * yields NO_MATCH (-1).
	 */
	private static UriMatcher buildUriMatcher() {
		UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
		matcher.addURI("com.tencent.ixladex.radio.provider.RadioProvider", "radio_channel", 1);
		matcher.addURI("com.tencent.ixladex.radio.provider.RadioProvider", "radio_program", 2);
		matcher.addURI("com.tencent.ixladex.radio.provider.RadioProvider", "radio_recommend_channel", 3);
		matcher.addURI("com.tencent.ixladex.radio.provider.RadioProvider", "radio_favorite_channel", 4);
		matcher.addURI("com.tencent.ixladex.radio.provider.RadioProvider", "radio_download_channel", 5);
		matcher.addURI("com.tencent.ixladex.radio.provider.RadioProvider", "radio_search_kw", 7);

		matcher.addURI("com.tencent.ixladex.radio.provider.RadioProvider", "radio_channel/recommend", 8);
		matcher.addURI("com.tencent.ixladex.radio.provider.RadioProvider", "radio_channel/favorite", 9);
		matcher.addURI("com.tencent.ixladex.radio.provider.RadioProvider", "radio_channel/download", 10);
		matcher.addURI("com.tencent.ixladex.radio.provider.RadioProvider", "radio_program/program_update", 12);
		matcher.addURI("com.tencent.ixladex.radio.provider.RadioProvider", "radio_category", 13);
		matcher.addURI("com.tencent.ixladex.radio.provider.RadioProvider", "radio_category/category_update", 14);

		matcher.addURI("com.tencent.ixladex.radio.provider.RadioProvider", "radio_channel/history", 11);
		// Code 6 is handled by delete, getType, insert and query but not by update, where it falls
		// to the default and returns -1.
		matcher.addURI("com.tencent.ixladex.radio.provider.RadioProvider", "radio_history_channel", 6);

		return matcher;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int affected = 0;

		final SQLiteDatabase db = mRadioSQLiteHelper.getWritableDatabase();
		final int match = uriMatcher.match(uri);
		switch (match) {
		case 1: {
			affected = db.delete("radio_channel_table", selection, selectionArgs);
			break;
		}
		case 2: {
			affected = db.delete("radio_program_table", selection, selectionArgs);
			break;
		}
		case 3: {
			affected = db.delete("radio_recommend_channel_table", selection, selectionArgs);
			break;
		}
		case 4: {
			affected = db.delete("radio_favorite_channel_table", selection, selectionArgs);
			break;
		}
		case 5: {
			affected = db.delete("radio_download_channel_table", selection, selectionArgs);
			break;
		}
		case 6: {
			affected = db.delete("radio_history_channel_table", selection, selectionArgs);
			break;
		}
		case 7: {
			affected = db.delete("radio_search_kw_table", selection, selectionArgs);
			break;
		}
		case 13: {
			affected = db.delete("radio_category_table", selection, selectionArgs);
			break;
		}
		default: {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		}
		return affected;
	}

	@Override
	public String getType(Uri uri) {
		String type = null;
		final int match = uriMatcher.match(uri);
		switch (match) {
		case 1: {
			type = "vnd.android.cursor.dir/vnd.tencent.ixladex.radio.db.radiochannel";
			break;
		}
		case 2: {
			type = "vnd.android.cursor.dir/vnd.tencent.ixladex.radio.db.radioprogrem";
			break;
		}
		case 3: {
			type = "vnd.android.cursor.dir/vnd.tencent.ixladex.radio.db.radiorecommend";
			break;
		}
		case 4: {
			type = "vnd.android.cursor.dir/vnd.tencent.ixladex.radio.db.radiofavorite";
			break;
		}
		case 5: {
			type = "vnd.android.cursor.dir/vnd.tencent.ixladex.radio.db.radiodownload";
			break;
		}
		case 6: {
			type = "vnd.android.cursor.dir/vnd.tencent.ixladex.radio.db.radiohistory";
			break;
		}
		case 7: {
			type = "vnd.android.cursor.dir/vnd.tencent.ixladex.radio.db.radiokeyword";
			break;
		}
		case 13: {
			type = "vnd.android.cursor.dir/vnd.tencent.ixladex.radio.db.classifyinfo";

			break;
		}
		default:
			throw new UnsupportedOperationException("Unknown uri: " + uri);
		}

		return type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri insertedUri = null;
		final SQLiteDatabase db = mRadioSQLiteHelper.getWritableDatabase();
		final int match = uriMatcher.match(uri);
		long rowId;

		switch (match) {
		case 1: {
			rowId = db.insertWithOnConflict("radio_channel_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
			// Only a positive row id counts as success. Observers of the exact URI passed in are
			// told, with no request to sync to the network.
			if (rowId > 0) {
				getContext().getContentResolver().notifyChange(uri, null, false);
			}
			insertedUri = RadioChannelImpl.buildChannelPathUri(String.valueOf(rowId));
			break;
		}
		case 2: {
			rowId = db
					.insertWithOnConflict("radio_program_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
			if (rowId > 0) {
				getContext().getContentResolver().notifyChange(uri, null, false);
			}
			insertedUri = RadioProgramImpl.buildProgramPathUri(String.valueOf(rowId));
			break;
		}
		case 3: {
			rowId = db.insertWithOnConflict("radio_recommend_channel_table", null, values,
					SQLiteDatabase.CONFLICT_REPLACE);
			if (rowId > 0) {
				getContext().getContentResolver().notifyChange(uri, null, false);
			}
			insertedUri = RadioRecommendImpl.buildRecommendPathUri(String.valueOf(rowId));
			break;
		}
		case 4: {
			rowId = db.insertWithOnConflict("radio_favorite_channel_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
			if (rowId > 0) {
				getContext().getContentResolver().notifyChange(uri, null, false);
			}
			insertedUri = RadioFavoriteImpl.buildFavoritePathUri(String.valueOf(rowId));
			break;
		}
		case 5: {
			rowId = db.insertWithOnConflict("radio_download_channel_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
			if (rowId > 0) {
				getContext().getContentResolver().notifyChange(uri, null, false);
			}
			insertedUri = RadioDownloadImpl.buildDownloadPathUri(String.valueOf(rowId));
			break;
		}
		case 6: {
			rowId = db.insertWithOnConflict("radio_history_channel_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
			if (rowId > 0) {
				getContext().getContentResolver().notifyChange(uri, null, false);
			}
			insertedUri = RadioHistoryImpl.buildHistoryPathUri(String.valueOf(rowId));
			break;
		}
		case 7: {
			rowId = db.insertWithOnConflict("radio_search_kw_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
			if (rowId > 0) {
				getContext().getContentResolver().notifyChange(uri, null, false);
			}
			insertedUri = RadioKeywordImpl.buildKeywordPathUri(String.valueOf(rowId));
			break;
		}
		case 13: {
			// Categories are inserted through code 13; the category_update sub-path (14) is
			// written only through update.
			rowId = db.insertWithOnConflict("radio_category_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
			if (rowId > 0) {
				getContext().getContentResolver().notifyChange(uri, null, false);
			}
			insertedUri = RadioKeywordImpl.buildKeywordPathUri(String.valueOf(rowId));
			break;
		}
		}

		return insertedUri;
	}

	@Override
	public boolean onCreate() {
		Log.d("panzz", "RadioProvider--onCreate");
		mRadioSQLiteHelper = new RadioSQLiteHelper(getContext());
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor retCursor = null;
		final int match = uriMatcher.match(uri);
		final SQLiteDatabase db = mRadioSQLiteHelper.getReadableDatabase();

		switch (match) {
		case 1: {
			Log.d("panzz", "sortOrder-->" + sortOrder);
			retCursor = db.query("radio_channel_table", projection, selection, selectionArgs, null, null,
					sortOrder);
			if (retCursor != null) {
				retCursor.setNotificationUri(getContext().getContentResolver(), uri);
			}
			break;
		}

		case 2: {
			retCursor = db.query("radio_program_table", projection, selection, selectionArgs, null, null,
					sortOrder);
			if (retCursor != null) {
				retCursor.setNotificationUri(getContext().getContentResolver(), uri);
			}
			break;
		}

		case 3: {
			retCursor = db.query("radio_recommend_channel_table", projection, selection, selectionArgs, null, null,
					sortOrder);
			if (retCursor != null) {
				retCursor.setNotificationUri(getContext().getContentResolver(), uri);
			}
			break;
		}

		case 4: {
			retCursor = db.query("radio_favorite_channel_table", projection, selection, selectionArgs, null, null,
					sortOrder);
			if (retCursor != null) {
				retCursor.setNotificationUri(getContext().getContentResolver(), uri);
			}
			break;
		}

		case 5: {
			retCursor = db.query("radio_download_channel_table", projection, selection, selectionArgs, null, null,
					sortOrder);
			if (retCursor != null) {
				retCursor.setNotificationUri(getContext().getContentResolver(), uri);
			}
			break;
		}
		case 6: {
			retCursor = db.query("radio_history_channel_table", projection, selection, selectionArgs, null, null,
					sortOrder == null ? "timestamp desc" : sortOrder);
			if (retCursor != null) {
				retCursor.setNotificationUri(getContext().getContentResolver(), uri);
			}
			break;
		}

		case 7: {
			retCursor = db.query("radio_search_kw_table", projection, selection, selectionArgs, null, null,
					sortOrder);
			if (retCursor != null) {
				retCursor.setNotificationUri(getContext().getContentResolver(), uri);
			}
			break;
		}

		case 13: {
			retCursor = db.query("radio_category_table", projection, selection, selectionArgs, null, null,
					sortOrder == null ? "category_sort_id desc " : sortOrder);
			if (retCursor != null) {
				retCursor.setNotificationUri(getContext().getContentResolver(), uri);
			}
			break;
		}

		}

		return retCursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int affected = 1;
		final SQLiteDatabase db = mRadioSQLiteHelper.getWritableDatabase();
		final int match = uriMatcher.match(uri);

		switch (match) {
		case 1: {
			affected = db.update("radio_channel_table", values, selection, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null, false);
			break;
		}
		case 2: {
			affected = db.update("radio_program_table", values, selection, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null, false);
			break;
		}
		case 3: {
			affected = db.update("radio_recommend_channel_table", values, selection, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null, false);
			break;
		}
		case 4: {
			affected = db.update("radio_favorite_channel_table", values, selection, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null, false);
			break;
		}
		case 5: {
			affected = db.update("radio_download_channel_table", values, selection, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null, false);
			break;
		}
		case 7: {
			affected = db.update("radio_search_kw_table", values, selection, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null, false);
			break;
		}
		// Upserts the channel, then writes a recommend row holding only channel_id and timestamp.
		// Unlike codes 9 to 11 there is no prior update, so whether an older row for the same
		// channel is replaced or duplicated depends on the table's unique constraints. The result
		// stays at the initial 1.
		case 8: {
			updateOrInsertChannel(db, values, selection, selectionArgs);
			ContentValues recommendValues = new ContentValues();
			recommendValues.put("channel_id", values.getAsInteger("channel_id"));
			recommendValues.put("timestamp", values.getAsInteger("timestamp"));
			db.insertWithOnConflict("radio_recommend_channel_table", null, recommendValues,
					SQLiteDatabase.CONFLICT_REPLACE);
			getContext().getContentResolver().notifyChange(uri, null, false);
			break;
		}

		case 9: {
			updateOrInsertChannel(db, values, selection, selectionArgs);
			ContentValues favoriteValues = new ContentValues();
			favoriteValues.put("channel_id", values.getAsInteger("channel_id"));
			// favorite_state is set to 0 on every write through this path, and the channel's
			// latest update time is copied into last_update_time.
			favoriteValues.put("favorite_state", 0);
			favoriteValues.put("timestamp", values.getAsInteger("timestamp"));
			favoriteValues.put("last_update_time",
					values.getAsInteger("channel_latest_update_time"));
			// The linked row is matched by channel_id written into the SQL text, so channel_id 42
			// gives "channel_id = 42". If channel_id is absent, the text becomes "channel_id =
			// null", which matches no row, so an insert follows.
			affected = db.update("radio_favorite_channel_table", favoriteValues, "channel_id = "
					+ values.getAsInteger("channel_id"), null);
			// Zero matched rows means no favorite row exists yet, so one is inserted and a
			// positive row id is reported as one affected row.
			if (affected == 0) {
				long rowId = db.insertWithOnConflict("radio_favorite_channel_table", null, favoriteValues,
						SQLiteDatabase.CONFLICT_REPLACE);
				if (rowId > 0) {
					affected = 1;
				}
			}

			getContext().getContentResolver().notifyChange(uri, null, false);
			break;
		}

		case 10: {
			updateOrInsertChannel(db, values, selection, selectionArgs);
			ContentValues downloadValues = new ContentValues();
			downloadValues.put("channel_id", values.getAsInteger("channel_id"));
			downloadValues.put("timestamp", values.getAsInteger("timestamp"));
			// The download row is upserted the same way as the favorite row, but only channel_id
			// and timestamp are stored.
			affected = db.update("radio_download_channel_table", downloadValues, "channel_id = "
					+ values.getAsInteger("channel_id"), null);
			if (affected == 0) {
				long rowId = db.insertWithOnConflict("radio_download_channel_table", null, downloadValues,
						SQLiteDatabase.CONFLICT_REPLACE);
				if (rowId > 0) {
					affected = 1;
				}
			}

			getContext().getContentResolver().notifyChange(uri, null, false);
			break;
		}

		case 11: {
			updateOrInsertChannel(db, values, selection, selectionArgs);
			ContentValues historyValues = new ContentValues();
			historyValues.put("channel_id", values.getAsInteger("channel_id"));
			historyValues.put("timestamp", values.getAsInteger("timestamp"));
			// The history row is upserted the same way, but the row count from the update or
			// insert is not kept.
			if (db.update("radio_history_channel_table", historyValues, "channel_id = "
					+ values.getAsInteger("channel_id"), null) == 0) {
				db.insertWithOnConflict("radio_history_channel_table", null, historyValues,
						SQLiteDatabase.CONFLICT_REPLACE);
			}

			getContext().getContentResolver().notifyChange(uri, null, false);
			// history updates always report zero affected rows
			affected = 0;
			break;
		}
		case 12: {
			// Program upsert: the full values set is updated by the caller's selection and
			// inserted whole when no row matched. With a null selection every program row is
			// updated, so an insert happens only when the table is empty.
			affected = db.update("radio_program_table", values, selection, selectionArgs);
			if (affected == 0) {
				long rowId = db.insertWithOnConflict("radio_program_table", null, values,
						SQLiteDatabase.CONFLICT_REPLACE);
				if (rowId > 0) {
					affected = 1;
				}
			}
			getContext().getContentResolver().notifyChange(uri, null, false);
			break;
		}
		case 13: {
			affected = db.update("radio_category_table", values, selection, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null, false);
			break;
		}
		case 14: {
			// Category upsert, following the same update-then-insert rule as code 12.
			affected = db.update("radio_category_table", values, selection, selectionArgs);
			if (affected == 0) {
				long rowId = db.insertWithOnConflict("radio_category_table", null, values,
						SQLiteDatabase.CONFLICT_REPLACE);
				if (rowId > 0) {
					affected = 1;
				}
			}
			getContext().getContentResolver().notifyChange(uri, null, false);
			break;
		}
		default:
			// Unmatched codes, including 6, return -1 instead of throwing, unlike delete and
			// getType.
			affected = -1;
			break;
		}
		return affected;
	}

	/**
	 * Update-then-insert for channel rows. The selection picks the rows to update with all given
	 * values, and only if it matches none are the same values inserted with CONFLICT_REPLACE. The
	 * row count from update is held in a long named rowId. A null selection updates every channel
	 * row, so an insert happens only when the table is empty.
	 */
	private void updateOrInsertChannel(final SQLiteDatabase db, ContentValues values, String selection,
			String[] selectionArgs) {
		long rowId;
		rowId = db.update("radio_channel_table", values, selection, selectionArgs);
		if (rowId == 0) {
			db.insertWithOnConflict("radio_channel_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		}
	}

	@Override
	public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) {
		final int numOperations = operations.size();
		final ContentProviderResult[] results = new ContentProviderResult[numOperations];
		final SQLiteDatabase db = mRadioSQLiteHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			for (int i = 0; i < numOperations; i++) {
				results[i] = operations.get(i).apply(this, results, i);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			// The failure is logged and rethrown, so the caller learns that the batch was rolled
			// back.
			Log.e("panzz", Log.getStackTraceString(e));
			throw new IllegalStateException(e);
		} finally {
			if (null != db) {
				try {
					db.endTransaction();
				} catch (IllegalStateException e) {
					Log.e("panzz", Log.getStackTraceString(e));
				}
			}
		}

		return results;
	}

	static {
		// Runs at class load, so the matcher is ready before onCreate or any other call.
		uriMatcher = buildUriMatcher();
	}
}
