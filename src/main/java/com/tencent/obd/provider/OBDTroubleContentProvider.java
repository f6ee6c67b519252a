/*
 * Serves one collection of trouble-code rows through a ContentProvider, backed by a SQLite helper
 * that onCreate stores in a static field. A UriMatcher maps the authority plus the trouble path to
 * code 1, and each operation switches on that code. Insert and update notify the request URI,
 * which query registers on its cursors, so open cursors learn of writes. applyBatch runs a list of
 * operations in one transaction on the same database.
 */
package com.tencent.obd.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.tencent.ixladex.sns.util.Log;

import java.util.ArrayList;

public class OBDTroubleContentProvider extends ContentProvider{
	/**
	 * Static and assigned in onCreate, so every other method needs onCreate to have run first.
	 */
	public static OBDTroubleSQLiteHelper mOBDTroubleSQLiteHelper;
	private static final UriMatcher URI_MATCHER = createUriMatcher();
	
	private static UriMatcher createUriMatcher() {
		// Only the exact trouble path matches. A URI with an extra segment, such as one from
		// ToubleCodeColumnsImpl.buildUri, returns NO_MATCH.
		final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
		matcher.addURI(OBDTroubleProviderConfigs.AUTHORITY,
				OBDTroubleProviderConfigs.TROUBLES, 1);
		return matcher;
	}
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		Log.d("ObdDebug", "delete uri = "+uri);
		SQLiteDatabase db = mOBDTroubleSQLiteHelper.getWritableDatabase();
		final int match = URI_MATCHER.match(uri);
		switch (match) {
		case 1:
			// Returns the number of deleted rows. An unmatched URI leaves the switch and reaches
			// the exception below.
			return db.delete("toubles_table", selection, selectionArgs);
		}
		throw new IllegalArgumentException("Unknown URI " + uri);
	}

	@Override
	public String getType(Uri uri) {
		final int match = URI_MATCHER.match(uri);
		switch (match) {
		case 1:
			// A directory MIME type, because the one matched URI names the whole collection.
			return "vnd.android.cursor.dir/vnd.tencent.ixladex.obd.trouble";
		default: {
			throw new UnsupportedOperationException("Unknown uri: " + uri);
		}
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri fulluri = null;
		Log.d("ObdDebug", "insert uri = "+uri);
		SQLiteDatabase db = mOBDTroubleSQLiteHelper.getWritableDatabase();
		final int match = URI_MATCHER.match(uri);
		switch (match) {
		case 1:
			final SQLiteDatabase database = db;
			// CONFLICT_REPLACE deletes any row that clashes on a unique key, then inserts the new
			// one. On failure the result is -1.
			long id = database.insertWithOnConflict(
					"toubles_table", null, values,
					SQLiteDatabase.CONFLICT_REPLACE);
			// Listeners are notified only when a real row id comes back. With -1 nobody is told,
			// but the URI below is still built from -1.
			if (id > 0) {
				final Context context = getContext();
				final ContentResolver resolver = context.getContentResolver();
				resolver.notifyChange(uri, null, false);
			}
			fulluri = OBDTroubleProviderConfigs.ToubleCodeColumnsImpl
					.buildUri(String.valueOf(id));
			break;
		}
		return fulluri;
	}

	@Override
	public boolean onCreate() {
		mOBDTroubleSQLiteHelper = new OBDTroubleSQLiteHelper(getContext());
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor cursor = null;
		final int match = URI_MATCHER.match(uri);
		Log.d("ObdDebug", "query uri = "+uri);
		SQLiteDatabase db = mOBDTroubleSQLiteHelper.getReadableDatabase();
		switch (match) {
		case 1:
			// Rows come ordered by trouble_code_level, highest first, in place of any sortOrder
			// argument.
			cursor = db.query("toubles_table",
					projection, selection, selectionArgs, null, null,
					"trouble_code_level desc");
			if (cursor != null) {
				// Registering the request URI ties this cursor to the notifyChange calls in insert
				// and update.
				cursor.setNotificationUri(getContext().getContentResolver(),
						uri);
			}
			break;
		}
		return cursor;
	}
	
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		// Stays -1 when the URI does not match, which tells that case apart from 0 rows updated.
		int updateResult = -1;
		SQLiteDatabase db = mOBDTroubleSQLiteHelper.getWritableDatabase();
		final int match = URI_MATCHER.match(uri);
		Log.d("ObdDebug", "uri = " + uri + " match " + match);
		switch (match) {
		case 1: {
			updateResult = db.update("toubles_table",
					values, selection, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null, false);
			break;
		}
		}
		return updateResult;
	}

	@Override
	public ContentProviderResult[] applyBatch(
			ArrayList<ContentProviderOperation> operations) {
		final int numOperations = operations.size();

		final ContentProviderResult[] results = new ContentProviderResult[numOperations];
		final SQLiteDatabase db = mOBDTroubleSQLiteHelper
				.getWritableDatabase();
		// All operations share one transaction, because each apply calls back into this provider's
		// insert, update or delete on the same database. If one throws, the error is logged,
		// nothing is committed, and the failure is rethrown to the caller.
		db.beginTransaction();
		try {
			for (int i = 0; i < numOperations; i++) {
				// Passing results lets an operation read earlier results as back references.
				results[i] = operations.get(i).apply(this, results, i);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e("ObdDebug", Log.getStackTraceString(e));
			throw new IllegalStateException(e);
		} finally {
			if (db != null) {
				// An IllegalStateException while ending the transaction is swallowed, so it cannot
				// replace an exception already leaving the try block.
				try {
					db.endTransaction();
				} catch (IllegalStateException e) {
					// nothing
				}
			}
		}
		return results;
	}
}
