package com.tencent.obd.provider.util;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * A cursor whose current row is read as one T by the given creator.
 */
public class ObjectCursor<T> extends CursorWrapper {

	private final ICursorCreator<T> creator;

	public ObjectCursor(Cursor cursor, ICursorCreator<T> creator) {
		super(cursor);
		this.creator = creator;
	}

	/** The current row as a T. */
	public T getModel() {
		return creator.createFormCursor(this);
	}
}
