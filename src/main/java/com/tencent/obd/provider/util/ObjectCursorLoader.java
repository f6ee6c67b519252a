/*
 * Runs the query on the loader's background thread and wraps the cursor in an ObjectCursor. The
 * loader closes each cursor it replaces, cancels or resets, and redelivers its cached cursor when
 * it starts again.
 */
package com.tencent.obd.provider.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.AsyncTaskLoader;

/**
 * Loads a provider query as an ObjectCursor of T, and loads again whenever the data behind the
 * cursor changes.
 */
public class ObjectCursorLoader<T> extends AsyncTaskLoader<ObjectCursor<T>> {

	private final ForceLoadContentObserver observer = new ForceLoadContentObserver();

	private final Uri uri;
	private final String[] projection;
	private final String selection;
	private final String[] selectionArgs;
	private final String sortOrder;
	private final ICursorCreator<T> creator;

	private ObjectCursor<T> cursor;

	public ObjectCursorLoader(Context context, Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder, ICursorCreator<T> creator) {
		super(context);
		this.uri = uri;
		this.projection = projection;
		this.selection = selection;
		this.selectionArgs = selectionArgs;
		this.sortOrder = sortOrder;
		this.creator = creator;
	}

	@Override
	public ObjectCursor<T> loadInBackground() {
		Cursor c = getContext().getContentResolver().query(uri, projection, selection, selectionArgs,
				sortOrder);
		if (c == null) {
			return null;
		}
		// Counting makes the cursor fill its window now, on the background thread, rather than
		// later on the UI thread.
		c.getCount();
		// A change to the queried data fires the observer, which makes the loader load again.
		c.registerContentObserver(observer);
		return new ObjectCursor<T>(c, creator);
	}

	@Override
	public void deliverResult(ObjectCursor<T> data) {
		if (isReset()) {
			if (data != null) {
				data.close();
			}
			return;
		}
		ObjectCursor<T> old = cursor;
		cursor = data;
		if (isStarted()) {
			super.deliverResult(data);
		}
		// The old cursor is closed only after the new one has been delivered, so a consumer never
		// holds a closed cursor in between.
		if (old != null && old != data && !old.isClosed()) {
			old.close();
		}
	}

	@Override
	protected void onStartLoading() {
		if (cursor != null) {
			deliverResult(cursor);
		}
		// Loads when the data changed while the loader was stopped, or when nothing is cached yet.
		if (takeContentChanged() || cursor == null) {
			forceLoad();
		}
	}

	@Override
	protected void onStopLoading() {
		cancelLoad();
	}

	@Override
	public void onCanceled(ObjectCursor<T> data) {
		if (data != null && !data.isClosed()) {
			data.close();
		}
	}

	@Override
	protected void onReset() {
		super.onReset();
		onStopLoading();
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		cursor = null;
	}
}
