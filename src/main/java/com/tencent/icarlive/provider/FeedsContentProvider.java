/*
 * Exposes the three tables of FeedsDatabase through content URIs: a UriMatcher turns each incoming
 * URI into one of five codes, and each CRUD method switches on that code to pick a table and a
 * statement. The SQLiteOpenHelper is created in onCreate and shared by every call, and applyBatch
 * wraps a list of operations in one transaction on it. Only some code and method pairs are
 * handled; in query, insert, update and delete an unhandled pair returns null, 0 or -1 instead of
 * throwing, while getType throws. Changes to feeds are broadcast on the feeds collection URI,
 * which cursors from feeds queries watch.
 */
package com.tencent.icarlive.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.tencent.ixladex.util.IxlaDexLog;

import java.util.ArrayList;

public class FeedsContentProvider extends ContentProvider {

	/**
	 * Created in onCreate; getReadableDatabase and getWritableDatabase open the file lazily and
	 * run onCreate or onUpgrade on first use.
	 */
	private FeedsDatabase database;
	
	private static final int FEEDS = 1;
	private static final int FEEDS_ID = 2;
	private static final int UPDATE_FAILD_FEEDS = 3;
	private static final int UPDATE_FAILED_FEEDS_FEED_ID = 4;
	private static final int FAVORITE_LOCATION = 5;
	
	/**
	 * Built once when the class loads; the five codes below are the only values the switches
	 * handle.
	 */
	private static final UriMatcher URI_MATCHER = buildUriMatcher();
	
	@Override
	public boolean onCreate() {
		database = new FeedsDatabase(getContext());
		return true;
	}

	@Override
	public String getType(Uri uri) {
		String type;
		// Collection and item URIs of a table share the same dir MIME type, e.g. feeds gives
		// vnd.android.cursor.dir/vnd.tencent.icarlive.feeds; favorite_location URIs fall to the
		// default and throw.
		switch (URI_MATCHER.match(uri)) {
		case FEEDS:
		case FEEDS_ID:
			type = FeedsDatabase.CONTENT_TYPE_PREFIX + FeedsDatabase.Table.FEEDS;
			break;
		case UPDATE_FAILD_FEEDS:
		case UPDATE_FAILED_FEEDS_FEED_ID:
			type = FeedsDatabase.CONTENT_TYPE_PREFIX + FeedsDatabase.Table.UPDATE_FAILED_FEEDS;
			break;
		default:
			throw new UnsupportedOperationException("Unknown uri: " + uri);
		}
		return type;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		SQLiteDatabase db = database.getWritableDatabase();
		int match = URI_MATCHER.match(uri);
		IxlaDexLog.d("FeedsContentProvider", "uri = " + uri + " match " + match);
		int result = -1;
		// Only item URIs of feeds are updated; selection and selectionArgs are ignored and any
		// other URI returns -1.
		switch (match) {
			case FEEDS_ID:
				// The number in the path is matched against the feed_id column, not _id, so
				// feeds/42 updates every row whose feed_id is 42 and returns how many rows
				// changed.
				result = db.update(FeedsDatabase.Table.FEEDS, values, FeedsContract.Feeds.FEED_ID + " =?", new String[]{String.valueOf(FeedsContract.Feeds.parseIdFromUri(uri))});
				// Notifies the collection URI so cursors from feeds queries reload; the false
				// argument keeps the change from being synced to the network.
				getContext().getContentResolver().notifyChange(FeedsContract.Feeds.CONTENT_URI, null, false);
				break;
		}
		return result;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		int match = URI_MATCHER.match(uri);
		IxlaDexLog.d("FeedsContentProvider", "query uri = " + uri);
		SQLiteDatabase db = database.getReadableDatabase();
		Cursor cursor = null;
		switch (match) {
		case FEEDS:
			cursor = db.query(FeedsDatabase.Table.FEEDS, projection, selection, selectionArgs, null, null, sortOrder);
			if (null != cursor) {
				// Only feeds cursors are registered for change notification, so the notifyChange
				// calls in update, delete and insert reach them; cursors from the other two tables
				// do not refresh.
				cursor.setNotificationUri(getContext().getContentResolver(), uri);
			}
			break;
		case UPDATE_FAILD_FEEDS:
			cursor = db.query(FeedsDatabase.Table.UPDATE_FAILED_FEEDS, projection, selection, selectionArgs, null, null, sortOrder);
			break;
		case FAVORITE_LOCATION:
			cursor = db.query(FeedsDatabase.Table.FAVORITE_LOCATION, projection, selection, selectionArgs, null, null, sortOrder);
			break;
		}
		// Null for any URI other than the three collection URIs, item URIs included.
		return cursor;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		IxlaDexLog.d("FeedsContentProvider", "delete uri = " + uri);
		int match = URI_MATCHER.match(uri);
		SQLiteDatabase db = database.getWritableDatabase();
		int result = 0;
		switch (match) {
		case FEEDS:
			// Empties the whole table regardless of selection, and the result is fixed at 1 rather
			// than a row count.
			db.execSQL("delete from " + FeedsDatabase.Table.FEEDS);
			getContext().getContentResolver().notifyChange(FeedsContract.Feeds.CONTENT_URI, null, false);
			IxlaDexLog.d("FeedsContentProvider", "delete::Feeds cache ");
			result = 1;
			break;
		case UPDATE_FAILED_FEEDS_FEED_ID:
			// Removes every row whose feed_id equals the path number; the result stays 0 however
			// many rows went.
			db.delete(FeedsDatabase.Table.UPDATE_FAILED_FEEDS, 
					FeedsContract.UpdateFailedFeeds.FEED_ID + " =?", new String[]{String.valueOf(FeedsContract.UpdateFailedFeeds.parseFeedIdFromUri(uri))});
			break;
		case FAVORITE_LOCATION:
			db.delete(FeedsDatabase.Table.FAVORITE_LOCATION, selection, selectionArgs);
			break;
		// Item URIs of feeds are accepted but delete nothing.
		case FEEDS_ID:
			break;
		}
		return result;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		IxlaDexLog.d("FeedsContentProvider", "insert uri = " + uri);
		int match = URI_MATCHER.match(uri);
		SQLiteDatabase db = database.getWritableDatabase();
		Uri result = null;
		switch (match) {
		case FEEDS:
			// insertOrThrow throws SQLException on a constraint failure such as a missing NOT NULL
			// column, so a returned id is the new row id.
			long id = db.insertOrThrow(FeedsDatabase.Table.FEEDS, null, values);
			if (id > -1) {
				getContext().getContentResolver().notifyChange(uri, null, false);
			}
			// Built from the row _id, while update reads the same path position as a feed_id.
			result = FeedsContract.Feeds.buildUriForId(id);
			break;
		case UPDATE_FAILD_FEEDS:
			id = db.insertOrThrow(FeedsDatabase.Table.UPDATE_FAILED_FEEDS, null, values);
			if (id > 0) {
				getContext().getContentResolver().notifyChange(uri, null, false);
			}
			result = FeedsContract.UpdateFailedFeeds.buildItemUri(id);
			break;
		case FAVORITE_LOCATION:
			id = db.insertOrThrow(FeedsDatabase.Table.FAVORITE_LOCATION, null, values);
			// Favorite locations send no change notification.
			result = FeedsContract.FavoriteLocation.buildUriForId(id);
			break;
		}
		return result;
	}
	
	@Override
	public ContentProviderResult[] applyBatch(
			ArrayList<ContentProviderOperation> operations)
			throws OperationApplicationException {
		final int size = operations.size();
		final ContentProviderResult[] results = new ContentProviderResult[size];
		final SQLiteDatabase db = database.getWritableDatabase();
		// Each operation's apply calls back into insert, update or delete here, which fetch the
		// same cached SQLiteDatabase, so all of them join this transaction; passing results lets a
		// later operation refer back to an earlier one by index.
		db.beginTransaction();
		try {
			for (int i =0; i < size; i ++) {
				results[i] = operations.get(i).apply(this, results, i);
			}
			// Reached only if every operation returned; an exception skips it, so endTransaction
			// rolls back all earlier writes while notifyChange calls already made still stand.
			db.setTransactionSuccessful();
		} finally {
			// An IllegalStateException from endTransaction is logged and not rethrown.
			try {
				db.endTransaction();
			} catch (IllegalStateException e) {
				IxlaDexLog.e("FeedsContentProvider", e.getMessage(), e);
			}
		}
		return results;
	}
	
	/**
	 * # matches a numeric segment, so feeds/42 maps to FEEDS_ID while feeds/abc matches nothing;
	 * favorite_location has no item pattern.
	 */
	private static UriMatcher buildUriMatcher() {
		UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
		final String CONTENT_AUTHORITY = FeedsContract.CONTENT_AUTHORITY;
		matcher.addURI(CONTENT_AUTHORITY, FeedsDatabase.Table.FEEDS, FEEDS);
		matcher.addURI(CONTENT_AUTHORITY, FeedsDatabase.Table.FEEDS + "/#", FEEDS_ID);
		matcher.addURI(CONTENT_AUTHORITY, FeedsDatabase.Table.UPDATE_FAILED_FEEDS, UPDATE_FAILD_FEEDS);
		matcher.addURI(CONTENT_AUTHORITY, FeedsDatabase.Table.UPDATE_FAILED_FEEDS + "/#", UPDATE_FAILED_FEEDS_FEED_ID);
		matcher.addURI(CONTENT_AUTHORITY, FeedsDatabase.Table.FAVORITE_LOCATION, FAVORITE_LOCATION);
		return matcher;
	}

}
