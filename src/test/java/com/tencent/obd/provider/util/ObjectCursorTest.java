/*
 * Wraps a MatrixCursor with brand columns in ObjectCursor and reads each row into a Brand through
 * getModel. It checks that a move past the last row fails and that closing the wrapper closes the
 * wrapped cursor.
 */
package com.tencent.obd.provider.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;

import com.tencent.obd.core.data.Brand;

import org.junit.Test;

/**
 * A provider cursor read row by row as the car brands the brand list shows.
 */
public class ObjectCursorTest {

	@Test
	public void eachRowIsReadAsAModel() {
		MatrixCursor rows = new MatrixCursor(new String[] { "car_brand_id", "car_brand_name",
				"car_brand_logo_name", "car_brand_first_latter" });
		rows.addRow(new Object[] { 7L, "Audi", "audi.png", "A" });
		rows.addRow(new Object[] { 9L, "Buick", "buick.png", "B" });

		ObjectCursor<Brand> cursor = new ObjectCursor<Brand>(rows, new Brand());
		assertTrue(cursor.moveToFirst());
		assertEquals(7L, cursor.getModel().getId());
		assertTrue(cursor.moveToNext());
		Brand second = cursor.getModel();
		assertEquals("Buick", second.getName());
		assertEquals("B", second.getFirstLatter());
		// Two rows only, so a third move returns false.
		assertFalse(cursor.moveToNext());
		cursor.close();
		assertTrue(rows.isClosed());
	}
}
