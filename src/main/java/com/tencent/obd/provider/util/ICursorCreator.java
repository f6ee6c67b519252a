/*
 * Defines how a Cursor is turned into an object of type T, leaving the details to each
 * implementation.
 */
package com.tencent.obd.provider.util;

import android.database.Cursor;

public interface ICursorCreator<T> {
    public T createFormCursor(Cursor cursor);
}
